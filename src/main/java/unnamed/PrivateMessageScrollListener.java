/*
 * Starts loading the next page of private messages when the user scrolls near the end of the
 * activity's list.
 */
package unnamed;

import android.widget.AbsListView;

import com.telbevio.beiwomimi.ui.pub.MineMsgActivity;

public final class PrivateMessageScrollListener implements AbsListView.OnScrollListener {
    final MineMsgActivity activity;

    /**
     * Latest scroll state reported by the list; onScroll triggers a load only during touch scroll
     * or fling.
     */
    int scrollState;

    public PrivateMessageScrollListener(final MineMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(final AbsListView absListView, final int state) {
        scrollState = state;
    }

    @Override
    public final void onScroll(final AbsListView absListView, final int start, final int visible, final int total) {
        // Only while touch scrolling or flinging. Example: total 20, visible 8, start 9
        // leaves 3 rows below, which triggers a load.
        if(MineMsgActivity.hasNext(activity)
                && (SCROLL_STATE_TOUCH_SCROLL == scrollState || SCROLL_STATE_FLING == scrollState)
                && !MineMsgActivity.isLoadingMore(activity)
                && total - visible - start <= 3) {
            // A new task is made for each load. The loading-more flag, which the task sets in
            // onRequestStart, stops further starts while it runs.
            new PrivateMessageLoadMoreTask(activity).execute();
        }
    }
}
