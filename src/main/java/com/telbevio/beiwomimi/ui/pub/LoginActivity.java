/*
 * Logs in by phone number and password, or through QQ, and closes itself once a login exists. A
 * phone login validates both fields and then runs PhoneLoginTask. A QQ login shows progress and
 * hands a LoginUiListener to the Tencent SDK. onResume returns RESULT_OK and finishes when
 * LoginManager reports a login, and onDestroy broadcasts "unlogin" when none exists.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.telbevio.beiwomimi.R;
import com.tencent.tauth.Tencent;

import unnamed.AppUtils;
import unnamed.LoginManager;
import unnamed.LoginUiListener;
import unnamed.PhoneLoginTask;
import unnamed.UserPrefs;

public class LoginActivity extends BaseActivity {

    public Tencent tencent;
    private EditText phoneInput, passwordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);

        // The SDK instance is created from the app id string resource, and the QQ login below
        // calls through it.
        tencent = Tencent.createInstance(getString(R.string.qq_appid), activity);

        phoneInput = (EditText) findViewById(R.id.et_name);
        passwordInput = (EditText) findViewById(R.id.et_password);

        // prefill the phone number if the last login was by phone
        String lastPhone = UserPrefs.getPhone();
        // Prefilling only happens when the saved login type is "phone", compared ignoring case.
        // Focus then moves to the password field.
        if (!TextUtils.isEmpty(lastPhone) &&
                "phone".equalsIgnoreCase(UserPrefs.getLoginType())) {
            phoneInput.setText(lastPhone);
            passwordInput.requestFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning here after a login has finished hands RESULT_OK to the caller and closes the
        // screen.
        if (LoginManager.isLoggedIn()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!LoginManager.isLoggedIn()) {
            // Closing without a login sends the "unlogin" broadcast.
            sendBroadcast(new Intent("unlogin"));
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                View focusView = null;
                boolean hasError;

                // Old errors are cleared first so that only the current problems are shown.
                phoneInput.setError(null);
                passwordInput.setError(null);

                final String phone = phoneInput.getText().toString();
                final String password = passwordInput.getText().toString();

                hasError = false;
                // The password is checked before the phone number. When both are wrong, focusView
                // ends on the phone field because its assignment comes last.
                if (TextUtils.isEmpty(password)) {
                    passwordInput.setError("请输入密码");
                    focusView = passwordInput;
                    hasError = true;
                }
                // The isEmpty check runs first, so AppUtils.isPhoneNumber only ever receives a
                // non-empty string.
                if (TextUtils.isEmpty(phone) || !AppUtils.isPhoneNumber(phone)) {
                    phoneInput.setError("手机号不正确");
                    focusView = phoneInput;
                    hasError = true;
                }
                if (hasError) {
                    focusView.requestFocus();
                } else {
                    new PhoneLoginTask(this, phone, password).execute();
                }
                break;
            case R.id.btn_forget:
                activity.startActivity(new Intent(activity, ResetPasswordActivity.class));
                break;
            case R.id.btn_qq_login:
                // The progress dialog is shown before the QQ login flow starts.
                showProgress("加载中，请稍后……");
                tencent.login(activity, "", new LoginUiListener(this));
                break;
        }
    }

}
