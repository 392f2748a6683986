package unnamed;

import com.telbevio.beiwomimi.entity.request.LoveCountAddRequest;
import com.telbevio.beiwomimi.entity.response.BaseResponse;
import com.telbevio.beiwomimi.ui.bible.BibleDetailActivity;

/**
 * Sends the add request for the love id cached on the detail screen. No callback is overridden, so
 * RequestSender handles every reply.
 */
public final class LoveCountAddTask extends RequestSender<BaseResponse> {
  final BibleDetailActivity activity;
  private boolean favorite;

  LoveCountAddTask(BibleDetailActivity activity, boolean favorite) {
    super();
    this.activity = activity;
    this.favorite = favorite;
  }

  // type 2 counts a favourite, type 1 a like
  public void execute() {
    super.send(new LoveCountAddRequest(BibleDetailActivity.getLove(activity).getLoveId(), favorite ? 2 : 1));
  }
}
