/*
 * Handles password reset by phone: the user requests a verification code, then submits the phone,
 * a new password and the code. The code button calls ResetPasswordCodeCallback directly, with no
 * local check or delay. The submit button validates locally and passes the three values to
 * ResetPasswordCallback only when all checks pass. verificationTime and phoneEdit are exposed
 * through static accessors for code outside the class.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.telbevio.beiwomimi.R;

import unnamed.AppUtils;
import unnamed.ResetPasswordCallback;
import unnamed.ResetPasswordCodeCallback;

public class ResetPasswordActivity extends BaseActivity {

    private EditText phoneEdit, passwordEdit, verificationCodeEdit;
    /**
     * Held for the static accessors; this class itself never reads or writes it.
     */
    private long verificationTime;

    public static long getVerificationTime(ResetPasswordActivity activity) {
        return activity.verificationTime;
    }

    public static long setVerificationTime(ResetPasswordActivity activity, long v) {
        activity.verificationTime = v;
        return v;
    }

    public static EditText getPhoneEdit(ResetPasswordActivity activity) {
        return activity.phoneEdit;
    }

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_password_layout);
        phoneEdit = (EditText) findViewById(R.id.et_name);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        verificationCodeEdit = (EditText) findViewById(R.id.et_verification_code);
	}

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verification_code:
                // Nothing is validated or disabled before this call, so each tap issues its own
                // request.
                new ResetPasswordCodeCallback(this).requestCode();
                break;
            case R.id.btn_sub:
                // Errors are cleared on each submit so only the current attempt's failures show.
                phoneEdit.setError(null);
                passwordEdit.setError(null);
                verificationCodeEdit.setError(null);
                boolean cancel = false;
                View focusView = null;
                String phone = phoneEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                String code = verificationCodeEdit.getText().toString();
                // Checks run in reverse of field order. Each failure overwrites focusView, so the
                // phone field, checked last, takes focus whenever it fails.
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
                // The phone must be non-empty and pass the phone-number check.
                if (TextUtils.isEmpty(phone) || !AppUtils.isPhoneNumber(phone)) {
                    phoneEdit.setError("手机号不正确");
                    focusView = phoneEdit;
                    cancel = true;
                }
                // focusView is set whenever cancel is, so requestFocus never runs on null.
                // Example: with an empty code and a bad phone, both fields get errors and focus
                // lands on the phone field.
                if (cancel) {
                    focusView.requestFocus();
                } else {
                    new ResetPasswordCallback(this, phone, password, code).submit();
                }
                break;
        }
    }

}
