/*
 * Sends user feedback from FeedbackActivity. send rejects blank text, sorts the contact field into
 * email or qq, and then sends the request. The callbacks lock the submit button and show progress
 * while the request runs; success shows a thank-you notice and closes the screen.
 */
package unnamed;

import android.text.TextUtils;

import com.telbevio.beiwomimi.entity.request.FeedbackRequest;
import com.telbevio.beiwomimi.entity.response.BaseResponse;
import com.telbevio.beiwomimi.ui.pub.FeedbackActivity;

public final class FeedbackSubmitTask extends RequestSender<BaseResponse> {

	final FeedbackActivity activity;

	public FeedbackSubmitTask(final FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final BaseResponse result) {
		MessageHelper.showNotification("反馈已经收到，谢谢");
		activity.finish();
	}

	@Override
	public final void onRequestStart() {
		FeedbackActivity.getSubmitButton(activity).setEnabled(false);
		activity.showProgress("加载中，请稍后……");
	}

	@Override
	public final void onRequestEnd() {
		activity.hideProgress();
		FeedbackActivity.getSubmitButton(activity).setEnabled(true);
	}

	public final void send() {
		final String content = FeedbackActivity.getContentInput(activity).getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			MessageHelper.showNotification("先写点什么吧");
			return;
		}

		final String contact = FeedbackActivity.getContactInput(activity).getText().toString();
		final String email;
		final String qq;
		if (contact.contains("@")) {
			email = contact;
			qq = "";
		} else {
			email = "";
			qq = contact;
		}

		super.send(new FeedbackRequest(email, qq, content));
	}
}
