/*
 * Shows one post, received as JSON in the "secretJson" extra, as a list header above its comments,
 * then starts a details load and, only when enableBulletin is 0, a comment load through callback
 * objects. Those helper classes share the paging state (page, hasNext, isLoadingComments,
 * firstTimestamp), the comment list and the adapter through the static accessors, so these fields
 * are where they hand data to this screen. Likes and new comments change the SecretList in place,
 * and renderSecret repaints the header from it. On finish the current counts go back to the caller
 * as the result.
 */
package com.telbevio.beiwomimi.ui.secret;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.response.SecretCommentList;
import com.telbevio.beiwomimi.entity.response.SecretList;
import com.telbevio.beiwomimi.ui.pub.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ImageLoader;
import unnamed.JsonConverter;
import unnamed.JsonException;
import unnamed.LoginManager;
import unnamed.ImageLoaderFactory;
import unnamed.SecretCommentAdapter;
import unnamed.SecretCommentsRefreshCallback;
import unnamed.SecretCountRecordTask;
import unnamed.SecretDetailCommentCallback;
import unnamed.SecretDetailFollowCallback;
import unnamed.SecretDetailItemClickListener;
import unnamed.SecretLikeAction;
import unnamed.SecretDetailRefreshListener;
import unnamed.SecretDetailScrollListener;
import unnamed.SecretDetailsCallback;
import unnamed.TimeAgoFormatter;

public class SecretDetailActivity extends BaseActivity {
	/**
	 * Wraps the comments list; any change to that list shows only after notifyDataSetChanged is
	 * called on this adapter.
	 */
	private BaseAdapter adapter;
	private View addCommentButton;
	private ImageView avatarImage;
	private ListView commentListView;
	private TextView commentCountText;
	private SecretList secret;
	private TextView contentText;
	private View dividerView;
	private ImageView favIcon;
	private View headerView;
	/**
	 * These paging fields, together with hasNext, firstTimestamp and page, are touched only by the
	 * static accessors; no other method here reads or writes them.
	 */
	private boolean isLoadingComments;
	private boolean hasNext;
	private ImageView likeIcon;
	private TextView likeCountText;
	private List<SecretCommentList> comments;
	private long firstTimestamp;
	private ListView hotCommentList;
	private View hotCommentLayout;
	private View moreInfoLayout;
	private TextView nameText;
	private int page;
	private ImageLoader imageLoader;
	private View progressBar;
	private TextView timeText;

	/**
	 * Like the other setters here, returns the assigned value so callers can use it as an
	 * expression.
	 */
	public static long setFirstTimestamp(SecretDetailActivity activity,
			long firstTimestamp) {
		activity.firstTimestamp = firstTimestamp;
		return firstTimestamp;
	}

	public static ListView getListView(SecretDetailActivity activity) {
		return activity.commentListView;
	}

	public static void bindSecret(SecretDetailActivity activity,
			SecretList secret) {
		activity.renderSecret(secret);
	}

	public static boolean setHasNext(SecretDetailActivity v, boolean hasNext) {
		v.hasNext = hasNext;
		return hasNext;
	}

	public static List<SecretCommentList> getComments(SecretDetailActivity activity) {
		return activity.comments;
	}

	public static boolean setLoadingComments(SecretDetailActivity activity,
			boolean loading) {
		activity.isLoadingComments = loading;
		return loading;
	}

	public static BaseAdapter getAdapter(
			SecretDetailActivity activity) {
		return activity.adapter;
	}

	public static boolean hasNext(SecretDetailActivity activity) {
		return activity.hasNext;
	}

	public static boolean isLoadingComments(SecretDetailActivity v) {
		return v.isLoadingComments;
	}

	/**
	 * Applies a like locally and records it: hadLike 0 also removes one unlike, -1 only adds the
	 * like, and 1 or any other value changes nothing. Example: hadLike 0, likeNum 5, unlikeNum 2
	 * gives unlikeNum 1, likeNum 6, hadLike 1.
	 */
	public static void likeSecret(SecretDetailActivity v) {
		switch (v.secret.getHadLike()) {
		case 0:
			// No break: after taking back the unlike, case 0 continues into the -1 steps.
			v.secret.setUnlikeNum(v.secret.getUnlikeNum() - 1L);
		case -1:
			v.secret.setHadLike(1);
			v.secret.setLikeNum(v.secret.getLikeNum() + 1L);
			// Repaints before recording, so the header shows the new count at once.
			v.renderSecret(v.secret);
			new SecretCountRecordTask(v, (byte) 0).submitRecord();
			break;
		}
	}

	public static SecretList getSecret(SecretDetailActivity v) {
		return v.secret;
	}

	/**
	 * Returns the new page number, always 1.
	 */
	public static int resetPage(SecretDetailActivity activity) {
		activity.page = 1;
		return 1;
	}

	public static long getFirstTimestamp(SecretDetailActivity v) {
		return v.firstTimestamp;
	}

	public static View getProgressBar(SecretDetailActivity v) {
		return v.progressBar;
	}

	public static View getDividerView(SecretDetailActivity v) {
		return v.dividerView;
	}

	/**
	 * Post-increment: returns the page before the step, e.g. page 3 returns 3 and leaves 4.
	 */
	public static int incrementPage(SecretDetailActivity v) {
		return v.page++;
	}

	public static ListView getHotCommentList (SecretDetailActivity v) {
		return v.hotCommentList;
	}

	public static View getHotCommentLayout(SecretDetailActivity v) {
		return v.hotCommentLayout;
	}

	public static int getPage(SecretDetailActivity v) {
		return v.page;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.secret_detail_layout);
		// The int passed is 48 scaled by the screen density and truncated, e.g. 96 at density 2.0.
		imageLoader = ImageLoaderFactory.create(this, (int) (48F * App.screenDensity));
		imageLoader.init();
		Intent intent = getIntent();
		// A JSON error or null result ends the screen here, before any view or listener exists.
		try {
			String json = intent.getStringExtra("secretJson");
			secret = (new JsonConverter()).fromJson(json, SecretList.class);
		} catch (JsonException e) {
			finish();
			return;
		}
		if (secret == null) {
			finish();
			return;
		}
		// Created before the adapter so the adapter and the getComments accessor share this one
		// list.
		comments = new ArrayList();
		addCommentButton = findViewById(R.id.btn_add_comment);
		progressBar = View.inflate(activity, R.layout.secret_detail_progressbar, null);
		headerView = View.inflate(activity, R.layout.secret_detail_head, null);
		dividerView = View.inflate(activity, R.layout.secret_detail_comment_divider,
				null);
		View hotCommentView = View.inflate(activity, R.layout.secret_detail_hot_comment,
				null);
		hotCommentLayout = hotCommentView.findViewById(R.id.ly_hot_comment);
		hotCommentList = (ListView) hotCommentView.findViewById(R.id.lv_);

		nameText = (TextView) headerView.findViewById(R.id.tv_name);
		timeText = (TextView) headerView.findViewById(R.id.tv_time);
		contentText = (TextView) headerView.findViewById(R.id.tv_content);
		likeCountText = (TextView) headerView.findViewById(R.id.tv_xx_count);
		commentCountText = (TextView) headerView.findViewById(R.id.tv_comment_count);
		avatarImage = (ImageView) headerView.findViewById(R.id.iv_avatar);
		likeIcon = (ImageView) headerView.findViewById(R.id.iv_xx);
		moreInfoLayout = headerView.findViewById(R.id.ly_more_info);
		favIcon = (ImageView) headerView.findViewById(R.id.btn_fav);

		commentListView = ((ListView) findViewById(R.id.lv_));
		commentListView.addHeaderView(headerView);
		// The progress, hot comment and divider headers exist only when enableBulletin is 0;
		// otherwise the list holds just the post header and no comments are loaded.
		if (secret.getEnableBulletin() == 0) {
			commentListView.addHeaderView(progressBar);
			commentListView.addHeaderView(hotCommentView);
			commentListView.addHeaderView(dividerView);
		}
		// Both start hidden; the divider appears once a comment is added in onActivityResult.
		dividerView.setVisibility(View.GONE);
		hotCommentLayout.setVisibility(View.GONE);
		adapter = new SecretCommentAdapter(activity, comments);
		commentListView.setAdapter(adapter);
		// Needs the header views and addCommentButton looked up above, or renderSecret would fail
		// on null views.
		renderSecret(secret);
		dividerView.setOnClickListener(new SecretDetailRefreshListener(this));
		commentListView.setOnItemClickListener(new SecretDetailItemClickListener(this));
		commentListView.setOnScrollListener(new SecretDetailScrollListener(this));

		// The details load always runs; the comment refresh runs only under the same
		// enableBulletin check as the extra headers.
		new SecretDetailsCallback(this, (byte) 0).loadDetails();
		if (secret.getEnableBulletin() == 0) {
			new SecretCommentsRefreshCallback(this, false, (byte) 0).refresh();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results with request code 10002 are handled: the comment count rises by
		// one, the header is repainted, and the returned comment JSON is put at the top of the
		// list.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 10002:
				secret.setCommentNum(secret.getCommentNum() + 1L);
				renderSecret(secret);
				try {
					String json = data.getStringExtra("commentJson");
					SecretCommentList comment = new JsonConverter().fromJson(
							json, SecretCommentList.class);
					comments.add(0, comment);
					adapter.notifyDataSetChanged();
					dividerView.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					return;
				}
			}
		}
	}

	/**
	 * Before closing, returns the post id and its current comment, like, unlike and like-state
	 * values as RESULT_OK extras.
	 */
	@Override
	public void finish() {
		// secret is still null when the passed JSON could not be read
		if (secret != null) {
			Intent intent = new Intent();
			intent.putExtra("SecretId", secret.getSecretId()).putExtra("CommentNum",
					secret.getCommentNum());
			intent.putExtra("LikeNum", secret.getLikeNum()).putExtra("HadLike",
					secret.getHadLike());
			intent.putExtra("UnlikeNum", secret.getUnlikeNum());
			setResult(RESULT_OK, intent);
		}
		super.finish();
	}

	/**
	 * The avatar opens the author's user zone directly; like, comment and follow actions are
	 * passed to LoginManager.requireLogin, each wrapped in its action object.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_avatar:
			ActivityNavigator.startUserZone(activity, secret.getUserId(),
					secret.getAuthorDisplayName());
			break;
		case R.id.ly_xx:
			LoginManager.requireLogin(activity, new SecretLikeAction(this));
			break;
		case R.id.ly_comment:
		case R.id.btn_add_comment:
			LoginManager.requireLogin(activity, new SecretDetailCommentCallback(this));
			break;
		case R.id.btn_fav:
			LoginManager.requireLogin(activity, new SecretDetailFollowCallback(this, view));
		}
	}

	/**
	 * Repaints the whole header from the given SecretList; hadLike -1 and 0 both show the
	 * not-liked icon, 1 shows the liked icon, and other values leave the icon as it was.
	 */
	private void renderSecret(SecretList secret) {
		nameText.setText(secret.getAuthorDisplayName());
		timeText.setText(TimeAgoFormatter.formatTimeAgo(secret.getCreatedAt()));
		contentText.setText(secret.getContent());
		likeCountText.setText(String.valueOf(secret.getLikeNum()));
		commentCountText.setText(String.valueOf(secret.getCommentNum()));
		switch (secret.getHadLike()) {
		case -1:
			likeIcon.setImageResource(R.drawable.ic_not_xiao);
			break;
		case 0:
			likeIcon.setImageResource(R.drawable.ic_not_xiao);
			break;
		case 1:
			likeIcon.setImageResource(R.drawable.ic_xiao);
			break;
		}
		String avatarUrl = secret.getAvatarUrl();
		// A null or empty avatar URL falls back to the default user icon.
		if (TextUtils.isEmpty(avatarUrl)) {
			avatarImage.setImageResource(R.drawable.icon_user);
		} else {
			imageLoader.display(avatarUrl, avatarImage);
		}
		int favDrawable;
		// Any hadFollowSecret other than 0 counts as followed.
		if (secret.getHadFollowSecret() == 0) {
			favDrawable = R.drawable.ic_not_fav_action;
		} else {
			favDrawable = R.drawable.ic_fav_action;
		}
		favIcon.setImageResource(favDrawable);
		int visibility;
		// Only enableBulletin 1 hides the more-info layout and the add-comment button; every other
		// value shows them.
		if (secret.getEnableBulletin() == 1) {
			visibility = View.GONE;
		} else {
			visibility = View.VISIBLE;
		}
		moreInfoLayout.setVisibility(visibility);
		if (secret.getEnableBulletin() == 1) {
			visibility = View.GONE;
		} else {
			visibility = View.VISIBLE;
		}
		addCommentButton.setVisibility(visibility);
	}
}
