/*
 * Requests a reset-password code for the phone number typed on the reset screen, after checking
 * that it is non-empty and passes AppUtils.isPhoneNumber. On success, only the code timestamp is
 * stored on the screen for ResetPasswordCallback; no toast is shown.
 */
package unnamed;

import android.text.TextUtils;

import com.telbevio.beiwomimi.entity.request.ResetPasswordVerificationCodeRequest;
import com.telbevio.beiwomimi.entity.response.ResetPasswordVerificationCodeResponse;
import com.telbevio.beiwomimi.ui.pub.ResetPasswordActivity;

public final class ResetPasswordCodeCallback extends RequestSender<ResetPasswordVerificationCodeResponse> {
    final ResetPasswordActivity activity;

    public ResetPasswordCodeCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResetPasswordVerificationCodeResponse response) {
        ResetPasswordActivity.setVerificationTime(this.activity, response.getCodeTimestamp());
    }

    public void requestCode() {
        String phone = ResetPasswordActivity.getPhoneEdit(activity).getText().toString();
        // A bad number sets an error on the field, focuses it, and returns without sending a
        // request.
        if (TextUtils.isEmpty(phone) || !AppUtils.isPhoneNumber(phone)) {
            ResetPasswordActivity.getPhoneEdit(activity).setError("手机号不正确");
            ResetPasswordActivity.getPhoneEdit(activity).requestFocus();
            return;
        }
        send(new ResetPasswordVerificationCodeRequest(phone));
    }
}
