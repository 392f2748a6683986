/*
 * Toggles the like state of the entry on the detail screen. It flips hadLike, moves likeNum by
 * one, sends the matching add or cancel request with favorite set to false, and redraws the entry.
 */
package unnamed;

import com.telbevio.beiwomimi.ui.bible.BibleDetailActivity;

public final class LikeToggleListener implements ActionListener {
  final BibleDetailActivity activity;

  public LikeToggleListener(BibleDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onAction() {
    // Only 0 counts as not yet liked. Any other value takes the cancel path.
    if (BibleDetailActivity.getLove(activity).getHadLike() == 0) {
      BibleDetailActivity.getLove(activity).setHadLike(1);
      BibleDetailActivity.getLove(activity).setLikeNum(BibleDetailActivity.getLove(activity).getLikeNum() + 1);
      new LoveCountAddTask(activity, false).execute();
    } else {
      BibleDetailActivity.getLove(activity).setHadLike(0);
      BibleDetailActivity.getLove(activity).setLikeNum(BibleDetailActivity.getLove(activity).getLikeNum() - 1);
      new LoveCountCancelTask(activity, false).execute();
    }
    // The screen is redrawn from the local change right away, without waiting for the request
    // reply.
    BibleDetailActivity.showLove(activity, BibleDetailActivity.getLove(activity));
  }
}
