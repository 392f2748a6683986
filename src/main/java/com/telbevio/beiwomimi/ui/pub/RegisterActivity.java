/*
 * Handles sign-up with phone, password, verification code and an optional referrer phone. The code
 * button disables itself, posts a delayed task with the button three seconds later, and asks
 * RegisterCodeCallback for a code. The submit button validates all fields locally and, only if
 * every check passes, hands them to RegisterCallback. verificationTime and phoneEdit are exposed
 * through static accessors so code outside the class can read and update them.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telbevio.beiwomimi.R;

import unnamed.AgreementSpan;
import unnamed.AppUtils;
import unnamed.DelayedEnableTask;
import unnamed.RegisterCallback;
import unnamed.RegisterCodeCallback;

public class RegisterActivity extends BaseActivity {

    private EditText phoneEdit, passwordEdit, verificationCodeEdit, referrerMobileEdit;
    private TextView privacyView;
    /**
     * Held for the static accessors; this class itself never reads or writes it.
     */
    private long verificationTime;

    public static long getVerificationTime(RegisterActivity activity) {
        return activity.verificationTime;
    }

    public static long setVerificationTime(RegisterActivity activity, long v) {
        activity.verificationTime = v;
        return v;
    }

    public static EditText getPhoneEdit(RegisterActivity activity) {
        return activity.phoneEdit;
    }

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
        phoneEdit = (EditText) findViewById(R.id.et_name);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        verificationCodeEdit = (EditText) findViewById(R.id.et_verification_code);
        referrerMobileEdit = (EditText) findViewById(R.id.et_referrer_mobile);
        privacyView = (TextView) findViewById(R.id.tv_about_privacy);
        // The span covers indexes 0 to 4, the whole four-character text, so a tap anywhere on it
        // reaches AgreementSpan; LinkMovementMethod is what makes the TextView pass taps to the
        // span.
        SpannableString spannableString = new SpannableString("免责声明");
        spannableString.setSpan(new AgreementSpan(this), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyView.setText(spannableString);
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());
	}

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verification_code:
                // Disabling the button before the request blocks repeated taps; DelayedEnableTask
                // gets the button and runs on the main thread after 3000 ms.
                v.setEnabled(false);
                new Handler().postDelayed(new DelayedEnableTask(this, v), 3000);
                new RegisterCodeCallback(this).requestVerificationCode();
                break;
            case R.id.btn_sub:
                // Errors are reset first so a message from an earlier attempt does not stay on a
                // field that now passes.
                phoneEdit.setError(null);
                passwordEdit.setError(null);
                verificationCodeEdit.setError(null);
                // Every failing field gets its own error, but each check overwrites focusView.
                // Focus therefore lands on the last failing check in this order: phone, then
                // password, code, referrer.
                boolean cancel = false;
                View focusView = null;
                String phone = phoneEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                String code = verificationCodeEdit.getText().toString();
                String referrerMobile = referrerMobileEdit.getText().toString();
                // The referrer is optional: empty text passes, but any text entered must pass the
                // phone-number check.
                if (!TextUtils.isEmpty(referrerMobile) && !AppUtils.isPhoneNumber(referrerMobile)) {
                    referrerMobileEdit.setError("手机号不正确");
                    focusView = referrerMobileEdit;
                    cancel = true;
                }
                if (TextUtils.isEmpty(code)) {
                    verificationCodeEdit.setError("请输入验证码");
                    focusView = verificationCodeEdit;
                    cancel = true;
                }
                if (TextUtils.isEmpty(password)) {
                    passwordEdit.setError("请输入密码");
                    focusView = passwordEdit;
                    cancel = true;
                }
                if (TextUtils.isEmpty(phone) || !AppUtils.isPhoneNumber(phone)) {
                    phoneEdit.setError("手机号不正确");
                    focusView = phoneEdit;
                    cancel = true;
                }
                // focusView is non-null whenever cancel is true, because every check sets both
                // together.
                if (cancel) {
                    focusView.requestFocus();
                } else {
                    // referrerMobile is passed exactly as typed, which may be an empty string.
                    new RegisterCallback(this, phone, password, code, referrerMobile).submit();
                }
                break;
        }
    }

}
