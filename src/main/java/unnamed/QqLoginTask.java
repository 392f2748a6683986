/*
 * Logs in to the app's server with a QQ access token. On success it stores the session as kind
 * "qq", broadcasts "login" and finishes the LoginActivity with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.telbevio.beiwomimi.entity.request.ThirdPartyLoginRequest;
import com.telbevio.beiwomimi.entity.response.LoginResponse;
import com.telbevio.beiwomimi.ui.pub.LoginActivity;

public final class QqLoginTask extends RequestSender<LoginResponse> { // QQ登录
    final LoginActivity activity;
    private String token;

    QqLoginTask(final LoginActivity activity, final String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final void onSuccess(final LoginResponse result) {
        final String username = result.getUsername();
        // The stored username and name come from the server's response; the token given to this
        // task is not stored.
        LoginManager.persistLoginInfo(username, result.getName(), result.getSessionToken(), "qq");
        activity.sendBroadcast(new Intent("login"));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public final void execute() {
        // The token is the only value passed to the request.
        super.send(new ThirdPartyLoginRequest(token));
    }

    @Override
    public final void onRequestStart() {
        // onRequestStart and onRequestEnd bracket the request with the activity's progress
        // display.
        activity.showProgress("加载中，请稍后……");
    }

    @Override
    public final void onRequestEnd() {
        activity.hideProgress();
    }
}
