/*
 * Asks the server to send a registration code to the phone number typed on the register screen.
 * The number must be non-empty and pass AppUtils.isPhoneNumber first. On success, the returned
 * code timestamp is stored on the screen for RegisterCallback to send, and a toast tells the user
 * to check their text messages.
 */
package unnamed;

import android.text.TextUtils;

import com.telbevio.beiwomimi.entity.request.RegisterVerificationCodeRequest;
import com.telbevio.beiwomimi.entity.response.RegisterVerificationCodeResponse;
import com.telbevio.beiwomimi.ui.pub.RegisterActivity;

public final class RegisterCodeCallback extends RequestSender<RegisterVerificationCodeResponse> {
    final RegisterActivity activity;

    public RegisterCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    public void requestVerificationCode() {
        String phone = RegisterActivity.getPhoneEdit(activity).getText().toString();

        // An invalid number puts an error on the field and focuses it, and no request is sent.
        if (TextUtils.isEmpty(phone) || !AppUtils.isPhoneNumber(phone)) {
            RegisterActivity.getPhoneEdit(activity).setError("手机号不正确");
            RegisterActivity.getPhoneEdit(activity).requestFocus();
            return;
        }

        send(new RegisterVerificationCodeRequest(phone));
    }

    @Override
    public void onSuccess(RegisterVerificationCodeResponse response) {
        RegisterActivity.setVerificationTime(this.activity, response.getCodeTimestamp());
        MessageHelper.showToast("已获取验证码，请您留意手机短信");
    }
}
