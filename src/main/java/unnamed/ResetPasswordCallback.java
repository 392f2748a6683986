/*
 * Submits a password reset with the phone number, the SMS code, the code timestamp stored by
 * ResetPasswordCodeCallback, and the new password encoded by AliasHelper. On success, the returned
 * session token is stored and the reset screen closes with RESULT_OK. A progress message covers
 * the request.
 */
package unnamed;

import android.app.Activity;

import com.telbevio.beiwomimi.entity.request.ResetPasswordRequest;
import com.telbevio.beiwomimi.entity.response.ResetPasswordResponse;
import com.telbevio.beiwomimi.ui.pub.ResetPasswordActivity;

public final class ResetPasswordCallback extends RequestSender<ResetPasswordResponse> {
    final ResetPasswordActivity activity;
    String phone;
    String newPassword;
    String code;

    public ResetPasswordCallback(ResetPasswordActivity activity, String phone, String newPassword, String code) {
        this.activity = activity;
        this.phone = phone;
        this.newPassword = newPassword;
        this.code = code;
    }

    public void submit() {
        // The timestamp is read at submit time, not at construction, so a code requested after
        // this object was built is still used.
        long verificationTime = ResetPasswordActivity.getVerificationTime(activity);
        send(new ResetPasswordRequest(phone,
                code,
                verificationTime,
                AliasHelper.encode(newPassword)));
    }

    @Override
    public void onSuccess(ResetPasswordResponse response) {
        LoginManager.setToken(response.getSessionToken());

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
