/*
 * Starts loading the next page of followed users when a user-driven scroll comes near the list's
 * end.
 */
package unnamed;

import android.widget.AbsListView;

final class FollowUserScrollListener implements AbsListView.OnScrollListener {// 用户-用户滚动监听

    final FollowUserFragment uf;
    /**
     * Updated by onScrollStateChanged; while it is idle, scroll callbacks from layout alone never
     * start a load.
     */
    int scrollState; // 滚动状态

    FollowUserScrollListener(FollowUserFragment uf) {
        this.uf = uf;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int state) {
        this.scrollState = state;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (uf.hasNext && (SCROLL_STATE_TOUCH_SCROLL == scrollState || SCROLL_STATE_FLING == scrollState)
                && !uf.loading && (totalItemCount - visibleItemCount - firstVisibleItem <= 3)) {
            new FollowUserLoadMoreTask(uf).loadNextPage(); // 加载下一页
        }
    }
}
