/*
 * Fetches the full record for the entry cached on the detail screen and writes the reply back into
 * that same object before redrawing.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.LoveDetailsRequest;
import com.telbevio.beiwomimi.entity.response.LoveDetailsResponse;
import com.telbevio.beiwomimi.ui.bible.BibleDetailActivity;

public final class LoveDetailsTask extends RequestSender<LoveDetailsResponse> {
  final BibleDetailActivity activity;

  public LoveDetailsTask(BibleDetailActivity activity) {
    super();
    this.activity = activity;
  }

  /**
   * Title, content, both counts and both flags are overwritten from the reply, then shown through
   * showLove.
   */
  @Override public void onSuccess(LoveDetailsResponse data) {
    BibleDetailActivity.getLove(activity).setTitle(data.getTitle());
    BibleDetailActivity.getLove(activity).setContent(data.getContent());
    BibleDetailActivity.getLove(activity).setLikeNum(data.getLikeNum());
    BibleDetailActivity.getLove(activity).setFavNum(data.getFavNum());
    BibleDetailActivity.getLove(activity).setHadFav(data.getHadFav());
    BibleDetailActivity.getLove(activity).setHadLike(data.getHadLike());
    BibleDetailActivity.showLove(activity, BibleDetailActivity.getLove(activity));
  }

  public void execute() {
    // The request uses the loveId of the cached entry, so that entry must be set before execute is
    // called.
    super.send(new LoveDetailsRequest(BibleDetailActivity.getLove(activity).getLoveId()));
  }
}
