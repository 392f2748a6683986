/*
 * Changes the account password after checking that neither field is empty; valid input goes to
 * ModifyPasswordCallback.submit.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.telbevio.beiwomimi.R;

import unnamed.ModifyPasswordCallback;

public class ModifyPasswordActivity extends BaseActivity {

    private EditText oldPasswordInput, newPasswordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password_layout);

        oldPasswordInput = (EditText) findViewById(R.id.et_old_password);
        newPasswordInput = (EditText) findViewById(R.id.et_new_password);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Only the submit button is handled here.
            case R.id.btn_sub:
                View focusView = null;
                boolean hasError = false;

                oldPasswordInput.setError(null);
                newPasswordInput.setError(null);

                String oldPassword = oldPasswordInput.getText().toString();
                String newPassword = newPasswordInput.getText().toString();

                // The new password is checked before the old one. When both are empty, focus lands
                // on the old-password field because its assignment comes last.
                if (TextUtils.isEmpty(newPassword)) {
                    newPasswordInput.setError("请输入新密码");
                    focusView = newPasswordInput;
                    hasError = true;
                }
                if (TextUtils.isEmpty(oldPassword)) {
                    oldPasswordInput.setError("请输入老密码");
                    focusView = oldPasswordInput;
                    hasError = true;
                }

                if (hasError) {
                    focusView.requestFocus();
                } else {
                    // Both passwords are passed exactly as typed, without trimming.
                    new ModifyPasswordCallback(this, oldPassword, newPassword).submit();
                }
                break;
        }
    }

}
