/*
 * Feeds the comment list on the post detail screen. getItemViewType keeps ad and comment rows in
 * separate recycling pools. All comment rows share one CommentClickListener, and its like callback
 * calls showLikePopup; a PopupDismissHandler then hides the popup after animDuration. Ad image
 * height follows the ad's aspect ratio scaled to adWidth, which is first estimated from the screen
 * width and then replaced by ImageWidthUpdater once the image view is laid out.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.FeedAd;
import com.telbevio.beiwomimi.entity.response.SecretCommentList;

import java.util.List;

/**
 * 评论列表
 * 两种类型Item：评论Item 和 广告Item
 */
public final class SecretCommentAdapter extends BaseAdapter
{
	private ImageLoader adImageLoader;
	private ImageLoader avatarImageLoader;

	private View.OnClickListener clickListener;

	/**
	 * Held by reference, not copied; the click listener and its callbacks look entries up in it by
	 * row index.
	 */
	List<SecretCommentList> comments;

	Activity activity;
	PopupWindow popupWindow; //点OO的Pop
	long animDuration; //点OO弹窗动画长度
	int adWidth; //广告宽度
	Handler handler = new PopupDismissHandler(this);

	void showLikePopup(View view)
	{
		// Drops any pending dismiss so that an earlier like's timer cannot close this newly shown
		// popup early.
		handler.removeCallbacksAndMessages(null);
		popupWindow.dismiss();
		// Offsets put the popup's top-left at the anchor's horizontal centre and half its height
		// above its bottom; a 60 by 40 button gives 30 and -20.
		popupWindow.showAsDropDown(view, view.getWidth() / 2, -(view.getHeight()) / 2);
		//延迟关闭PopupWindow
		handler.sendMessageDelayed(handler.obtainMessage(), animDuration);
	}

	public SecretCommentAdapter(Activity activity, List<SecretCommentList> comments)
	{
		this.activity = activity;
		this.comments = comments;

		clickListener = new CommentClickListener(this);

		avatarImageLoader = ImageLoaderFactory.create((FragmentActivity)activity, (int)(48*App.screenDensity));
		avatarImageLoader.init();

		popupWindow = new PopupWindow(View.inflate(activity, R.layout.oo_pop, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.OOPopupAnimation);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		animDuration = activity.getResources().getInteger(R.integer.config_longAnimTime);
	}

	@Override
	public final int getCount()
	{
		return comments.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return comments.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return comments.get(position).hashCode();
	}

	@Override
	public final int getViewTypeCount()
	{
		return 2;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent)
	{
		ViewHolder viewHolder;
		SecretCommentList comment = comments.get(position);
		FeedAd ad = comment.getAd();
		if (ad == null)
		{
			if (view == null)
			{
				view = View.inflate(activity, R.layout.secret_comment_item_layout, null);
				viewHolder = new ViewHolder(view, R.id.tv_name, R.id.tv_time, R.id.tv_content, R.id.tv_ret_content, R.id.tv_comment_count, R.id.iv_avatar, R.id.btn_comment, R.id.btn_add_msg, R.id.btn_comment_oo);
				// Listeners are attached once per inflated row; each bind below only refreshes the
				// position tags they read.
				viewHolder.findView(R.id.btn_comment).setOnClickListener(clickListener);
				viewHolder.findView(R.id.btn_comment_oo).setOnClickListener(clickListener);
				viewHolder.findView(R.id.iv_avatar).setOnClickListener(clickListener);
				viewHolder.findView(R.id.btn_add_msg).setOnClickListener(clickListener);
			}
			else
			{
				viewHolder = ViewHolder.from(view);
				if (viewHolder == null)
				{
					return view;
				}
			}
			viewHolder.findView(R.id.btn_comment).setTag(position);
			viewHolder.findView(R.id.btn_add_msg).setTag(position);
			viewHolder.findView(R.id.btn_comment_oo).setTag(position);
			viewHolder.findView(R.id.iv_avatar).setTag(position);

			long likeNum = comment.getLikeNum();
			// A count of 0 shows the text +1 instead of a number.
			viewHolder.setText(R.id.btn_comment_oo, likeNum == 0 ? "+1" : String.valueOf(likeNum));
			viewHolder.setText(R.id.tv_name, comment.getUserName());
			viewHolder.setText(R.id.tv_time, TimeAgoFormatter.formatTimeAgo(comment.getCommentTime()));
			viewHolder.setText(R.id.tv_content, comment.getContent());
			// Any parent user id other than -1 shows the quoted line as @name followed by the
			// parent text; -1 hides it.
			if (comment.getParentUserId() != -1)
			{
				viewHolder.show(R.id.tv_ret_content);
				viewHolder.setText(R.id.tv_ret_content, String.format("@%s %s", comment.getParentUserName(), comment.getParentContent()));
			}
			else
			{
				viewHolder.hide(R.id.tv_ret_content);
			}
			viewHolder.setImageOrDefault(R.id.iv_avatar, avatarImageLoader, comment.getAvatarUrl(), R.drawable.icon_user);
		}
		else
		{
			if (view == null)
			{
				view = View.inflate(activity, R.layout.ad_1, null);
				viewHolder = new ViewHolder(view, R.id.tv_title, R.id.tv_content, R.id.tv_num, R.id.ly_num, R.id.btn_look, R.id.iv_);
			}
			else
			{
				viewHolder = ViewHolder.from(view);
				if (viewHolder == null)
				{
					return view;
				}
			}
			viewHolder.setText(R.id.tv_title, ad.getTitle());
			viewHolder.setText(R.id.tv_content, ad.getContent());
			if (ad.getJoinNum() > 0)
			{
				viewHolder.show(R.id.ly_num);
				viewHolder.setText(R.id.tv_num, String.valueOf(ad.getJoinNum()));
			}
			else
			{
				// Invisible rather than gone, so the count area keeps its space when the join
				// count is 0 or less.
				viewHolder.setInvisible(R.id.ly_num);
			}
			View imageView = viewHolder.findView(R.id.iv_);
			// Runs while adWidth is not yet positive: it estimates the width and creates the ad
			// image loader for it, so that loader exists only after an ad row is bound.
			if (adWidth <= 0)
			{
				//先按屏幕宽度减32dp估算，布局完成后再取实际宽度
				adWidth = (int)(App.screenWidth - 32 * App.screenDensity);
				adImageLoader = ImageLoaderFactory.create((FragmentActivity)activity, adWidth);
				imageView.post(new ImageWidthUpdater(this, imageView));
			}
			// The 1.0f factor makes the division floating-point: an ad 600 by 300 at adWidth 1000
			// gives height 500, where integer division would give 0.
			int height = (int)(1.0f * ad.getHeight() / ad.getWidth() * adWidth);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)imageView.getLayoutParams();
			// A view with no params yet gets a MATCH_PARENT width; otherwise only the height is
			// changed in place.
			if (layoutParams == null)
			{
				imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
			}
			else
			{
				layoutParams.height = height;
			}
			viewHolder.setImage(R.id.iv_, adImageLoader, ad.getImgUrl());

		}
		return view;
	}

	public int getItemViewType(int position)
	{
		// An entry with an ad is type 1 and any other entry is type 0, matching the branch getView
		// takes.
		return comments.get(position).getAd() == null ? 0 : 1;
	}
}
