/*
 * Sends a phone-number login request and, on success, stores the session and closes the login
 * screen with RESULT_OK. onRequestStart and onRequestEnd show and hide the activity's progress
 * indicator around the request.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.telbevio.beiwomimi.entity.request.LoginRequest;
import com.telbevio.beiwomimi.entity.response.LoginResponse;
import com.telbevio.beiwomimi.ui.pub.LoginActivity;

public final class PhoneLoginTask extends RequestSender<LoginResponse> {  // 手机号码登录
    final LoginActivity activity;
    String username, password;

    public PhoneLoginTask(final LoginActivity activity, final String username, final String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onSuccess(final LoginResponse result) {
        // Username, name and session token come from the response, not from the entered text; the
        // login kind is recorded as "phone".
        LoginManager.persistLoginInfo(result.getUsername(), result.getName(), result.getSessionToken(), "phone");
        // A broadcast with action "login" lets other receivers learn of the new session before the
        // activity finishes.
        activity.sendBroadcast(new Intent("login"));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public final void execute() {
        // The password is passed through AliasHelper.encode before sending, while the username
        // goes as typed.
        super.send(new LoginRequest(AliasHelper.encode(password), username));
    }

    @Override
    public final void onRequestStart() {
        activity.showProgress("加载中，请稍后……");
    }

    @Override
    public final void onRequestEnd() {
        activity.hideProgress();
    }
}
