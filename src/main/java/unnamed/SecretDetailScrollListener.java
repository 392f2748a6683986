package unnamed;

import android.widget.AbsListView;

import com.telbevio.beiwomimi.ui.secret.SecretDetailActivity;

public final class SecretDetailScrollListener implements AbsListView.OnScrollListener
{
	final SecretDetailActivity activity;
	int scrollState;

	public SecretDetailScrollListener(SecretDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
		this.scrollState = scrollState;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Only while touch-scrolling or flinging. Three or fewer rows below the
		// visible ones load more, e.g. 50 total, 10 visible, first 37.
		if (SecretDetailActivity.hasNext(activity) && (SCROLL_STATE_TOUCH_SCROLL == scrollState || SCROLL_STATE_FLING == scrollState))
		{
			//接近列表底部时加载更多
			if (!SecretDetailActivity.isLoadingComments(activity) && totalItemCount - visibleItemCount - firstVisibleItem <= 3)
			{
				new SecretCommentsAppendCallback(activity).loadComments();
			}
		}
	}
}
