/*
 * Sends the present request built from the activity's gift count and recipient id, showing
 * progress while it runs. On success it shows a toast, reports RESULT_OK to the launching screen
 * and closes it.
 */
package unnamed;

import android.app.Activity;

import com.telbevio.beiwomimi.entity.request.PrivateMessagePresentRequest;
import com.telbevio.beiwomimi.entity.response.BaseResponse;
import com.telbevio.beiwomimi.ui.mine.PrivateMessagePresentActivity;

/**
 * Gifts messages to another user, using the count and recipient chosen on the present screen.
 */
public final class PrivateMessagePresentTask extends RequestSender<BaseResponse> {

	final PrivateMessagePresentActivity activity;

	public PrivateMessagePresentTask(final PrivateMessagePresentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final BaseResponse result) {
		MessageHelper.showToast("赠送成功");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public final void onRequestStart() {
		activity.showProgress("加载中，请稍后……");
	}

	@Override
	public final void onRequestEnd() {
		activity.hideProgress();
	}

	public final void send() {
		// Nothing is checked here; the count and id are sent exactly as the activity holds them.
		super.send(new PrivateMessagePresentRequest(PrivateMessagePresentActivity.getGiftCount(activity), PrivateMessagePresentActivity.getToUserId(activity)));
	}
}
