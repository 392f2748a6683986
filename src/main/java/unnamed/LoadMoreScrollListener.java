package unnamed;

import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    /**
     * 1 and 2 are SCROLL_STATE_TOUCH_SCROLL and SCROLL_STATE_FLING, so onScroll calls while idle
     * never load.
     */
    int scrollState;
    final SecretListFragment fragment;

    LoadMoreScrollListener(SecretListFragment paramSecretListFragment) {
        this.fragment = paramSecretListFragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
        this.scrollState = paramInt;
    }

    /**
     * With 40 items, 8 visible and the first visible at 29: 40 − 8 − 29 = 3, so the next page
     * loads.
     */
    @Override
    public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
        // Load the next page while scrolling within three items of the end
        if ((this.fragment.hasNext) && ((1 == this.scrollState) || (2 == this.scrollState)) && (!this.fragment.loadingMore) && (paramInt3 - paramInt2 - paramInt1 <= 3)) {
            new SecretListLoadMoreCallback(this.fragment, (byte) 0).loadNextPage();
        }
    }
}
