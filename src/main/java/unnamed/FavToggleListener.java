/*
 * Toggles the favourite state of the entry on the detail screen. It flips hadFav, moves favNum by
 * one, sends the matching add or cancel request with favorite set to true, and redraws the entry.
 */
package unnamed;

import com.telbevio.beiwomimi.ui.bible.BibleDetailActivity;

public final class FavToggleListener implements ActionListener {
  final BibleDetailActivity activity;

  public FavToggleListener(BibleDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onAction() {
    // Only 0 counts as not yet favoured. Any other value takes the cancel path.
    if (BibleDetailActivity.getLove(activity).getHadFav() == 0) {
      BibleDetailActivity.getLove(activity).setHadFav(1);
      BibleDetailActivity.getLove(activity).setFavNum(BibleDetailActivity.getLove(activity).getFavNum() + 1);
      new LoveCountAddTask(activity, true).execute();
    } else {
      BibleDetailActivity.getLove(activity).setHadFav(0);
      BibleDetailActivity.getLove(activity).setFavNum(BibleDetailActivity.getLove(activity).getFavNum() - 1);
      new LoveCountCancelTask(activity, true).execute();
    }
    // The screen is redrawn from the local change right away, without waiting for the request
    // reply.
    BibleDetailActivity.showLove(activity, BibleDetailActivity.getLove(activity));
  }
}
