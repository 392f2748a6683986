/*
 * Handles the result of the login UI for LoginActivity. On completion it starts a QqLoginTask with
 * the access token from the activity's tencent field. On an error it shows the error message and
 * hides the progress indicator; on cancel it shows a cancel notice and does the same.
 */
package unnamed;

import com.telbevio.beiwomimi.ui.pub.LoginActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public final class LoginUiListener implements IUiListener {

	final LoginActivity activity;

	public LoginUiListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(final Object response) {
		new QqLoginTask(activity, activity.tencent.getAccessToken()).execute();
	}

	@Override
	public final void onError(final UiError error) {
		MessageHelper.showNotification(error.errorMessage);
		activity.hideProgress();
	}

	@Override
	public final void onCancel() {
		MessageHelper.showNotification("登录取消");
		activity.hideProgress();
	}
}
