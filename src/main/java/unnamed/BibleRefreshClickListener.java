/*
 * Restarts the Bible list on click: the refresh spinner is turned on and a new LoveListTask is
 * started for the fragment.
 */
package unnamed;

import android.view.View;

final class BibleRefreshClickListener implements View.OnClickListener {
  final BibleFragment fragment;

  BibleRefreshClickListener(BibleFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    // Scrolls to the top first, then reloads from page 1.
    fragment.listView.setSelection(0);
    // The spinner is set before the task starts, so it shows for the whole load.
    fragment.refreshLayout.setRefreshing(true);
    new LoveListTask(fragment).execute();
  }
}
