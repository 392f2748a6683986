/*
 * Binds followed-secret entries to list rows and handles unfollowing them. Each row's delete
 * button opens one shared popup beside it. The popup's content view carries the row position as
 * its tag. When that view is clicked, the adapter sends the unfollow request, removes the entry
 * from the backing list and redraws. The list belongs to FollowSecretFragment, so removals are
 * seen there too.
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
import com.telbevio.beiwomimi.entity.response.FollowSecretList;

import java.util.List;

/**
 * 用户-密语适配器
 */
public final class FollowSecretAdapter extends BaseAdapter implements View.OnClickListener {
	
	private Context context;
	private List<FollowSecretList> secrets;
	private ImageLoader imageLoader;
	private PopupWindow popupWindow;
	private int popupWidth, popupHeight;
	
	public FollowSecretAdapter(Context context, List<FollowSecretList> data) {
		this.context = context;
		this.secrets = data;
		// The context is cast to FragmentActivity, so the adapter can only be built with one; the
		// size argument scales 96 by screen density, e.g. 192 at a density of 2.0.
		this.imageLoader = ImageLoaderFactory.create((FragmentActivity) context, (int) (96 * App.screenDensity));
		
		// 删除弹出
		View content = View.inflate(context, R.layout.pop_del_layout, null);
		content.postInvalidate();
		// Measured once with no constraints, so the popup's width and height are known before it
		// is ever shown and can feed the offsets in onClick.
		content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		popupWidth = content.getMeasuredWidth();
		popupHeight = content.getMeasuredHeight();
		popupWindow = new PopupWindow(View.inflate(context, R.layout.pop_del_layout, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// A background drawable set together with outside-touchable lets a tap outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
	}
	
	@Override
	public int getCount() {
		return secrets.size();
	}
	
	@Override
	public Object getItem(int position) {
		return secrets.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.fav_secret_item_layout, null);
			holder = new ViewHolder(convertView, R.id.tv_name, R.id.tv_content, R.id.tv_time,
					R.id.tv_comment_count, R.id.tv_xx_count, R.id.btn_del, R.id.iv_avatar);
			// The listener is set once per inflated row; only the tag changes when the row is
			// reused.
			holder.findView(R.id.btn_del).setOnClickListener(this);
		} else {
			holder = ViewHolder.from(convertView);
			// A recycled view without a holder is handed back unchanged, with no rebinding.
			if (null == holder) return convertView;
		}
		
		FollowSecretList item = secrets.get(position);
		// The position is written on every bind, so a recycled row's button reports its current
		// position, not the one it was inflated for.
		holder.findView(R.id.btn_del).setTag(position);
		holder.setText(R.id.tv_name, item.getAuthorDisplayName());
		holder.setText(R.id.tv_content, item.getContent());
		holder.setText(R.id.tv_xx_count, String.valueOf(item.getLikeNum()));
		holder.setText(R.id.tv_comment_count, String.valueOf(item.getCommentNum()));
		holder.setImageOrDefault(R.id.iv_avatar, imageLoader, item.getAvatarUrl(), R.drawable.icon_user);
		
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_del: {
				int position = (Integer) v.getTag();
				View content = popupWindow.getContentView();
				content.setTag(position);
				// The adapter also listens to the popup content; that view's id is not btn_del, so
				// its click falls to the default branch.
				content.setOnClickListener(this);
				// Places the popup left of the button with an 8 px gap, vertically centred: with
				// popup 100×40 and button height 60, x is -108 and y is -(40+60)/2 = -50.
				popupWindow.showAsDropDown(v, -popupWidth - 8, -(popupHeight + v.getHeight()) / 2);
			}
			break;
			default: { // 取消关注
				FollowSecretList item = secrets.get((Integer) v.getTag());
				ApiRequests.unfollowSecret(item.getSecretId());
				popupWindow.dismiss();
				// Removing by object, then notifyDataSetChanged rebinds the rows so their button
				// tags match the shifted positions.
				secrets.remove(item);
				notifyDataSetChanged();
			}
			break;
		}
	}
}
