/*
 * List adapter for the user's own posts. The adapter is also the click listener for each row's
 * remove button and for the pop_del popup's content, and it tells them apart by view id. The
 * remove button opens the popup beside itself and passes its row index on through the tag. Any
 * other id dismisses the popup, calls ApiRequests.setEnableHide for that post and drops the row
 * locally.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.SecretList;

import java.util.List;

public final class MineSecretAdapter extends BaseAdapter implements View.OnClickListener
{

	private Context context;
	private List<SecretList> secrets;

	private PopupWindow popupWindow;
	private int popupWidth;
	private int popupHeight;

	private ImageLoader imageLoader;

	public MineSecretAdapter(Context context, List<SecretList> secrets)
	{
		this.context = context;
		this.secrets = secrets;
		this.imageLoader = ImageLoaderFactory.create((FragmentActivity)context, (int)(48*App.screenDensity));
		imageLoader.init();

		// This inflated copy is measured only to learn the popup's size; the popup itself gets a
		// second, fresh inflation.
		View layout = View.inflate(context, R.layout.pop_del_layout, null);
		// Unspecified in both directions, giving the popup's natural size for
		// positioning.
		layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		popupWidth = layout.getMeasuredWidth();
		popupHeight = layout.getMeasuredHeight();
		popupWindow = new PopupWindow(View.inflate(context, R.layout.pop_del_layout, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
	}

	@Override
	public int getCount()
	{
		return secrets.size();
	}

	@Override
	public Object getItem(int position)
	{
		return secrets.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent)
	{
		ViewHolder holder;
		if (contentView == null)
		{
			contentView = View.inflate(context, R.layout.mine_secret_item_layout, null);
			holder = new ViewHolder(contentView, R.id.tv_name, R.id.tv_time, R.id.tv_content, R.id.tv_xx_count, R.id.tv_oo_count, R.id.iv_avatar, R.id.tv_status_display, R.id.tv_comment_count, R.id.btn_remove);
			// The listener is attached once per inflated row; recycled rows keep it and only their
			// tag is refreshed below.
			holder.findView(R.id.btn_remove).setOnClickListener(this);
		}
		else
		{
			holder = ViewHolder.from(contentView);
			if (holder == null)
			{
				return contentView;
			}
		}
		SecretList secret = secrets.get(position);
		// The tag is rewritten on every bind because recycled rows move between positions, and
		// onClick reads the index back from it.
		holder.findView(R.id.btn_remove).setTag(position);
		holder.setText(R.id.tv_name, secret.getAuthorDisplayName());
		holder.setText(R.id.tv_content, secret.getContent());
		holder.setText(R.id.tv_xx_count, String.valueOf(secret.getLikeNum()));
		holder.setText(R.id.tv_oo_count, String.valueOf(secret.getUnlikeNum()));
		holder.setText(R.id.tv_comment_count, String.valueOf(secret.getCommentNum()));
		holder.setText(R.id.tv_status_display, secret.getStatusDisplay());
		holder.setImageOrDefault(R.id.iv_avatar, imageLoader, secret.getAvatarUrl(), R.drawable.icon_user);

		return contentView;
	}

	@Override
	public void onClick(View v)
	{
		int position = (Integer)v.getTag();
		SecretList secret = (SecretList)getItem(position);
		switch (v.getId())
		{
			default:
				popupWindow.dismiss();
				ApiRequests.setEnableHide(1, secret.getSecretId());
				// Removal shifts later rows up; notifyDataSetChanged rebinds them so each remove
				// button's tag matches its new index.
				secrets.remove(position);
				notifyDataSetChanged();
				break;
			case R.id.btn_remove:
				View contentView = popupWindow.getContentView();
				// One content view serves every row, so its tag is overwritten on each open to
				// point at the current row.
				contentView.setTag(position);
				contentView.setOnClickListener(this);
				// Example: popup 100 by 40 and v 30 high give x -108, so the popup's right edge is
				// 8 px left of v, and y -35, so the popup's centre sits 15 px above v's bottom,
				// the same as v's centre.
				popupWindow.showAsDropDown(v, -popupWidth - 8, -(popupHeight + v.getHeight()) / 2); //显示在v左侧，与v上下居中
				break;
		}
	}
}
