/*
 * When run, calls onPageShown with no arguments on the page at index 0 of MainActivity's fragment
 * list, as TabPageListener does for a page when it is selected.
 */
package unnamed;

import com.telbevio.beiwomimi.ui.MainActivity;

public final class FirstTabRefresher implements Runnable {
  final MainActivity activity;

  public FirstTabRefresher(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Notifies the first page; it must implement PageShownListener.
   */
  @Override public void run() {
    ((PageShownListener) MainActivity.getFragments(activity).get(0)).onPageShown();
  }
}
