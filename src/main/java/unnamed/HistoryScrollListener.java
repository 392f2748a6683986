/*
 * Loads more purchase history as the user scrolls. The last scroll state is kept so that loading
 * starts only during touch scrolls or flings, only while more pages exist, and only when no load
 * is running.
 */
package unnamed;

import android.widget.AbsListView;

import com.telbevio.beiwomimi.ui.mine.PrivateMessageBuyHistoryActivity;

public final class HistoryScrollListener implements AbsListView.OnScrollListener {

	final PrivateMessageBuyHistoryActivity activity;
	int scrollState;

	public HistoryScrollListener(final PrivateMessageBuyHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (PrivateMessageBuyHistoryActivity.hasMore(activity) && (SCROLL_STATE_TOUCH_SCROLL == scrollState || SCROLL_STATE_FLING == scrollState)) {
			// Triggers when at most 3 items remain below the visible window; e.g. 30 total, 10
			// visible starting at 17 gives 30-10-17 = 3.
			if (!PrivateMessageBuyHistoryActivity.isLoading(activity) && totalItemCount - visibleItemCount - firstVisibleItem <= 3) {
				new PayLogLoadMoreTask(activity).send();
			}
		}
	}

}
