/*
 * Submits a comment from CommentActivity through RequestSender. send checks the trimmed text, then
 * builds the request from the activity's fields. While the request runs, the callbacks disable the
 * submit button and show progress. On success the response goes back to the caller as JSON in the
 * result intent, and the screen closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.telbevio.beiwomimi.entity.request.SecretCommentRequest;
import com.telbevio.beiwomimi.entity.response.SecretCommentResponse;
import com.telbevio.beiwomimi.ui.pub.CommentActivity;

public final class CommentSubmitTask extends RequestSender<SecretCommentResponse> {

	final CommentActivity activity;

	public CommentSubmitTask(final CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final SecretCommentResponse result) {
		try {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("commentJson", new JsonConverter().toJson(result)));
		} catch (final Exception e) {
			// 序列化失败时不设置结果，直接关闭
		}

		activity.finish();
	}

	@Override
	public final void onRequestStart() {
		CommentActivity.getSubmitButton(activity).setEnabled(false);
		activity.showProgress("加载中，请稍后……");
	}

	@Override
	public final void onRequestEnd() {
		activity.hideProgress();
		CommentActivity.getSubmitButton(activity).setEnabled(true);
	}

	public final void send() {
		final String content = CommentActivity.getContentInput(activity).getText().toString().trim();
		//判断为空
		if (TextUtils.isEmpty(content)) {
			MessageHelper.showNotification("先写点什么吧");
			return;
		}

		//判断字数是否少于4
		if (content.length() < 4) {
			MessageHelper.showNotification("内容有点短(最少4个字)");
			return;
		}

		// The incognito checkbox is sent as an int flag: 1 when checked, 0 otherwise. Example: "
		// abc " trims to length 3 and is stopped by the length check above, so it never gets here.
		super.send(new SecretCommentRequest(CommentActivity.getSecretId(activity), CommentActivity.getCommentId(activity), content, CommentActivity.getIncognitoCheckBox(activity).isChecked() ? 1 : 0));
	}
}
