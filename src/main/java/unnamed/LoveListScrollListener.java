/*
 * Loads the next page as the user scrolls near the end of the list. The last scroll state is kept
 * so that only touch scrolls and flings trigger a load.
 */
package unnamed;

import android.widget.AbsListView;

final class LoveListScrollListener implements AbsListView.OnScrollListener {
  final BibleFragment fragment;
  int scrollState;

  LoveListScrollListener(BibleFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
    // onScroll does not receive the scroll state, so it is stored here for that check.
    this.scrollState = scrollState;
  }

  // load the next page when the user scrolls within three items of the end
  @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // There must be more pages, a drag or fling in progress, and no load already running. For
    // example, total 20, visible 8 and first 9 leave 3 items, which triggers a load.
    if (fragment.hasNext
        && (SCROLL_STATE_TOUCH_SCROLL == scrollState || SCROLL_STATE_FLING == scrollState)
        && !fragment.loading
        && totalItemCount - visibleItemCount - firstVisibleItem <= 3) {
      new LoveListMoreLoader(fragment).loadPage();
    }
  }
}
