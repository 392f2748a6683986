/*
 * Starts loading the next page when the user scrolls the fragment's list close to its end.
 */
package unnamed;

import android.widget.AbsListView;

final class MessageListScrollListener implements AbsListView.OnScrollListener {
    final MessageListFragment fragment;

    /**
     * Last reported scroll state. onScroll loads only while this is touch scroll or fling, so
     * onScroll calls made while idle start nothing.
     */
    int scrollState;

    MessageListScrollListener(final MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(final AbsListView absListView, final int state) {
        scrollState = state;
    }

    @Override
    public final void onScroll(final AbsListView absListView, final int start, final int visible, final int total) {
        // Rows left below the screen are total - visible - start. For example, total 30, visible
        // 10, start 18 leaves 2, which loads. Nothing starts while fragment.loading is true or
        // hasNext is false.
        if(fragment.hasNext && (SCROLL_STATE_TOUCH_SCROLL == scrollState || SCROLL_STATE_FLING == scrollState) && !fragment.loading
                && total - visible - start <= 3) {
            switch(fragment.type) {
            case 1:
                new PersonalMessageMoreCallback(fragment).loadMore();
                break;
            default:
                new GlobalMessageMoreCallback(fragment).loadMore();
                break;
            }
        }
    }
}
