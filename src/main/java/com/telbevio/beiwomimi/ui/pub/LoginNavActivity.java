/*
 * Offers login, registration or QQ login, then closes as soon as LoginManager reports a login.
 * Login and registration are started for a result with the same request code, 10001. There is no
 * onActivityResult handler here; the check in onResume finishes this screen when they return after
 * a login.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telbevio.beiwomimi.R;
import com.tencent.tauth.Tencent;

import unnamed.LoginManager;
import unnamed.QqAuthListener;

/**
 * Navigator for {@link LoginActivity}
 */
public class LoginNavActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_nav_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LoginManager.isLoggedIn()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving without a login broadcasts "unlogin", as LoginActivity does, so a waiting action is dropped.
        if (!LoginManager.isLoggedIn()) {
            sendBroadcast(new Intent("unlogin"));
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                activity.startActivityForResult(new Intent(activity, LoginActivity.class), 10001);
                break;
            case R.id.btn_register:
                activity.startActivityForResult(new Intent(activity, RegisterActivity.class), 10001);
                break;
            case R.id.btn_qq_login:
                showProgress("加载中，请稍后……");
                // This creates a new Tencent instance on each QQ click and passes it to the
                // listener together with this activity.
                Tencent tencent = Tencent.createInstance(getString(R.string.qq_appid), activity);
                tencent.login(activity, "", new QqAuthListener(this, tencent));
                break;
        }
    }

}
