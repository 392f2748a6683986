/*
 * Requests more product comments when the user drags the list close to its end, reading the
 * fragment's paging and loading flags.
 */
package unnamed;

import android.widget.AbsListView;

final class CommentScrollListener implements AbsListView.OnScrollListener {
    final ProductCommentFragment fragment;
    int scrollState;

    CommentScrollListener(ProductCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Only a finger drag counts, not a fling or an idle layout pass. With 20 items, the first
        // visible at 10 and 8 visible, 2 items remain below, so a request goes out.
        if (fragment.hasNext && SCROLL_STATE_TOUCH_SCROLL == scrollState && !fragment.loading
                && totalItemCount - visibleItemCount - firstVisibleItem <= 3) {
            new ProductCommentMoreCallback(fragment).loadNextPage();
        }
    }
}
