/*
 * Receives the result of the Tencent QQ authorisation and starts the app's QQ login with the
 * access token it gets. Errors and cancellation show a notification and hide the activity's
 * progress.
 */
package unnamed;

import android.text.TextUtils;

import com.telbevio.beiwomimi.ui.pub.LoginNavActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public final class QqAuthListener implements IUiListener {
    final Tencent tencent;
    final LoginNavActivity activity;

    public QqAuthListener(final LoginNavActivity activity, final Tencent tencent) {
        this.activity = activity;
        this.tencent = tencent;
    }

    @Override
    public final void onComplete(final Object response) {
        // The SDK object's token is tried first. If it is empty, the token is read from the
        // response's access_token field; a response that is not a JSONObject or lacks the field
        // leaves it empty.
        String token = tencent.getAccessToken();
        if(TextUtils.isEmpty(token)) {
            try {
                token = ((JSONObject) response).getString("access_token");
            } catch (Exception ignored) {
            }
        }
        // An empty token from both sources is reported the same way as a cancellation.
        if(TextUtils.isEmpty(token)) {
            MessageHelper.showNotification("登录取消");
        } else {
            // From here QqNavLoginTask shows and hides progress around its own request.
            new QqNavLoginTask(activity, token).execute();
        }
    }

    @Override
    public final void onError(final UiError uiError) {
        MessageHelper.showNotification(uiError.errorMessage);
        activity.hideProgress();
    }

    @Override
    public final void onCancel() {
        MessageHelper.showNotification("登录取消");
        activity.hideProgress();
    }
}
