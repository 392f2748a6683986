/*
 * Sends a cancel request for the entry cached on the detail screen, undoing a like or a favourite.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.request.LoveCountCancelRequest;
import com.telbevio.beiwomimi.entity.response.BaseResponse;
import com.telbevio.beiwomimi.ui.bible.BibleDetailActivity;

public final class LoveCountCancelTask extends RequestSender<BaseResponse> {
  final BibleDetailActivity activity;
  private boolean favorite;

  LoveCountCancelTask(BibleDetailActivity activity, boolean favorite) {
    super();
    this.activity = activity;
    this.favorite = favorite;
  }

  public void execute() {
    // As in the add task, type 2 means a favourite and type 1 a like.
    super.send(new LoveCountCancelRequest(BibleDetailActivity.getLove(activity).getLoveId(), favorite ? 2 : 1));
  }

  /**
   * Nothing is done on success, because the toggle listener has already changed the local counts.
   */
  @Override public void onSuccess(BaseResponse data) {
  }

  /**
   * Failures are left to RequestSender's handling.
   */
  @Override public void onFailure(String message, String exMessage) {
    super.onFailure(message, exMessage);
  }
}
