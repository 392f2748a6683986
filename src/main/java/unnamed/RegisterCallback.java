/*
 * Submits a phone registration with the username, verification code, the code timestamp stored on
 * the register screen, the encoded password, a null argument and the referral code. On success it
 * saves the returned username, name and session token with login type "phone", broadcasts a
 * "login" intent, and closes the screen with RESULT_OK. A progress message shows while the request
 * runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.telbevio.beiwomimi.entity.request.RegisterRequest;
import com.telbevio.beiwomimi.entity.response.RegisterResponse;
import com.telbevio.beiwomimi.ui.pub.RegisterActivity;

public final class RegisterCallback extends RequestSender<RegisterResponse> {
    final RegisterActivity activity;

    String username;
    String password;
    String verificationCode;
    String referralCode;

    public RegisterCallback(RegisterActivity activity, String username, String password, String verificationCode, String referralCode) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.verificationCode = verificationCode;
        this.referralCode = referralCode;
    }

    public void submit() {
        send(new RegisterRequest(
                username,
                verificationCode,
                RegisterActivity.getVerificationTime(activity),
                AliasHelper.encode(password),
                null,
                referralCode));
    }

    @Override
    public void onSuccess(RegisterResponse response) {
        LoginManager.persistLoginInfo(response.getUsername(), response.getName(),
                response.getSessionToken(), "phone");
        activity.sendBroadcast(new Intent("login"));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onRequestStart() {
        activity.showProgress("加载中，请稍后……");
    }

    @Override
    public void onRequestEnd() {
        activity.hideProgress();
    }
}
