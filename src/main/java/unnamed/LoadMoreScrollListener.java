/*
 * Triggers paging for SecretListFragment. The scroll state is kept from onScrollStateChanged so
 * that onScroll loads only during a user drag or fling. The fragment's loadingMore flag is set and
 * cleared by SecretListLoadMoreCallback, and it blocks new requests while one is marked in
 * progress.
 */
package unnamed;

import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    int scrollState;
    final SecretListFragment fragment;

    LoadMoreScrollListener(SecretListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page while scrolling within three items of the end
        if ((this.fragment.hasNext) && ((SCROLL_STATE_TOUCH_SCROLL == this.scrollState) || (SCROLL_STATE_FLING == this.scrollState)) && (!this.fragment.loadingMore) && (totalItemCount - visibleItemCount - firstVisibleItem <= 3)) {
            // For example, 30 items with 8 visible starting at 19 leave 30 − 8 − 19 = 3 below,
            // which triggers a load.
            new SecretListLoadMoreCallback(this.fragment, (byte) 0).loadNextPage();
        }
    }
}
