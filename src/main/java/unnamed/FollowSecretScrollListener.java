/*
 * Starts loading the next page of followed secrets when a user-driven scroll comes near the end of
 * the list.
 */
package unnamed;

import android.widget.AbsListView;

final class FollowSecretScrollListener implements AbsListView.OnScrollListener {// 用户-密语滚动监听

    final FollowSecretFragment sf;
    /**
     * Last state from onScrollStateChanged; while it is idle, onScroll calls from layout changes
     * alone never start a load.
     */
    int scrollState; // 滚动状态

    FollowSecretScrollListener(FollowSecretFragment sf) {
        this.sf = sf;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int state) {
        this.scrollState = state;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (sf.hasNext && (SCROLL_STATE_TOUCH_SCROLL == scrollState || SCROLL_STATE_FLING == scrollState)
                && !sf.loading && (totalItemCount - visibleItemCount - firstVisibleItem <= 3)) {
            new FollowSecretLoadMoreTask(sf).loadNextPage(); // 加载下一页
        }
    }
}
