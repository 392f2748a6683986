/*
 * Sends a private message from AddMsgActivity and reacts to the server's answer. send rejects
 * blank text and disables the submit button, which is re-enabled at request end or on no network.
 * An empty error info closes the screen. Otherwise a dialog shows the error. When the recipient's
 * count is zero or less, that dialog offers to present messages or ignore. In the other case it
 * shows a single OK button, and the screen closes when the dialog is dismissed.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.telbevio.beiwomimi.entity.request.PrivateMessageRequest;
import com.telbevio.beiwomimi.entity.response.PrivateMessageResponse;
import com.telbevio.beiwomimi.ui.pub.AddMsgActivity;

public final class PrivateMessageSendTask extends RequestSender<PrivateMessageResponse> {

	final AddMsgActivity activity;

	public PrivateMessageSendTask(final AddMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final PrivateMessageResponse result) {
		// RESULT_OK is set before the branches, so the caller gets it even when an error dialog
		// follows.
		activity.setResult(Activity.RESULT_OK);

		final String errorInfo = result.getErrorInfo();
		if (TextUtils.isEmpty(errorInfo)) {
			activity.finish();
			MessageHelper.showNotification("发射成功");
		} else if (result.getToUserPrivateMessageNum() <= 0) {
			new AlertDialog.Builder(activity.activity)
				.setMessage(errorInfo)
				.setNegativeButton("我才不管", new IgnoreDialogListener(this))
				.setPositiveButton("送Ta纸条", new SendPaperDialogListener(this))
				.create()
				.show();
		} else {
			final AlertDialog alertDialog = new AlertDialog.Builder(activity.activity)
				.setMessage(errorInfo)
				.setPositiveButton("确定", new EmptyDialogListener(this))
				.create();
			// Finishing on dismiss, rather than in the button handler, also covers back presses
			// and outside taps.
			alertDialog.setOnDismissListener(new DismissFinishListener(this));
			alertDialog.show();
		}
	}

	@Override
	public final void onRequestEnd() {
		activity.hideProgress();
		AddMsgActivity.getSubmitButton(activity).setEnabled(true);
	}

	@Override
	public final void onRequestStart() {
		activity.showProgress("加载中，请稍后……");
	}

	@Override
	public final void onNoNetwork() {
		super.onNoNetwork();
		AddMsgActivity.getSubmitButton(activity).setEnabled(true);
	}

	public final void send() {
		final String content = AddMsgActivity.getContentInput(activity).getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			MessageHelper.showNotification("先写点什么吧");
			return;
		}

		AddMsgActivity.getSubmitButton(activity).setEnabled(false);

		super.send(new PrivateMessageRequest(AddMsgActivity.getToUserId(activity), content, AddMsgActivity.getParentId(activity)));
	}
}
