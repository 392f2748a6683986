/*
 * Endless scrolling for MineSecretActivity. onScrollStateChanged records the latest scroll state,
 * and onScroll starts a MineSecretMoreLoader when the user is actively scrolling near the end and
 * the activity reports more pages and no load in progress.
 */
package unnamed;

import android.widget.AbsListView;

import com.telbevio.beiwomimi.ui.mine.MineSecretActivity;

public final class MineSecretScrollListener implements AbsListView.OnScrollListener {

    final MineSecretActivity activity;
    /**
     * Starts at 0, SCROLL_STATE_IDLE, so onScroll calls made during layout, before any touch,
     * never load.
     */
    int state;

    public MineSecretScrollListener(MineSecretActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int state) {
        this.state = state;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleCount, int totalCount) {
        // Loads only while hasMore is true (the last reply had another page), isLoading is false
        // (no more-request is running), and the user is scrolling.
        if (true == MineSecretActivity.hasMore(activity) && (SCROLL_STATE_TOUCH_SCROLL == state || SCROLL_STATE_FLING == state)
                && false == MineSecretActivity.isLoading(activity)) {
            // Fires within 3 rows of the end: total 20, visible 8, first 9 leaves 3 and loads;
            // first 8 leaves 4 and waits.
            if (totalCount - visibleCount - firstVisibleItem > 3)
                return;
            // A new loader instance is built for each load.
            new MineSecretMoreLoader(activity).loadMore();
        }
    }
}
