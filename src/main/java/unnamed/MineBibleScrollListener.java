/*
 * Starts loading the next page of MineBibleActivity's list when a user-driven scroll comes within
 * three items of the end. It reads the activity's more-to-load and loading states through static
 * accessors. MineBibleMoreLoader does the load. The last scroll state is kept, so scroll callbacks
 * while idle never trigger it.
 */
package unnamed;

import android.widget.AbsListView;

import com.telbevio.beiwomimi.ui.mine.MineBibleActivity;

public final class MineBibleScrollListener implements AbsListView.OnScrollListener {

    final MineBibleActivity activity;
    int scrollState; // 滚动状态

    public MineBibleScrollListener(MineBibleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int state) {
        this.scrollState = state;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // No load is started while idle, while one is already loading, or with more than three
        // items left below the window; e.g. 40 total, 9 visible and first at 28 leaves 3 and
        // loads.
        if (MineBibleActivity.hasMore(activity) && (SCROLL_STATE_TOUCH_SCROLL == scrollState || SCROLL_STATE_FLING == scrollState)
                && !MineBibleActivity.isLoading(activity) && (totalItemCount - visibleItemCount - firstVisibleItem <= 3)) {
            new MineBibleMoreLoader(activity).loadMore(); // 加载下一页
        }
    }
}
