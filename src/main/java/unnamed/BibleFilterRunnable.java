/*
 * Wraps one BibleFilterActivity so that running it calls the activity's static populateTable with
 * that instance; it holds no other state.
 */
package unnamed;

import com.telbevio.beiwomimi.ui.bible.BibleFilterActivity;

public final class BibleFilterRunnable implements Runnable {
  final BibleFilterActivity activity;

  public BibleFilterRunnable(BibleFilterActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    BibleFilterActivity.populateTable(activity);
  }
}
