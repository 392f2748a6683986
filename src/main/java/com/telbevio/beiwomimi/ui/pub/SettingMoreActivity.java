/*
 * Shows the "more" settings menu, where each button in onClick opens another screen or starts an
 * action. Buttons go through ActivityNavigator, ApiRequests.checkUpdate or a direct Intent. The
 * only state it changes is the enabled flag of the change-password button, which follows the login
 * state.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telbevio.beiwomimi.R;

import unnamed.ActivityNavigator;
import unnamed.ApiRequests;
import unnamed.LoginManager;

/**
 * 更多
 */
public class SettingMoreActivity extends BaseActivity {

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_more_layout);
	}

    @Override public void onResume() {
        super.onResume();
        // Login state is read on each resume, so a login made from another screen enables the
        // button.
        boolean isLoggedIn = LoginManager.isLoggedIn();
        // Only the enabled state changes; the button stays visible when logged out.
        findViewById(R.id.btn_modify_password).setEnabled(isLoggedIn);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback:
                ActivityNavigator.startFeedback(activity);
                break;
            case R.id.btn_market:
                ActivityNavigator.openMarket(activity);
                break;
            case R.id.btn_update:
                ApiRequests.checkUpdate(activity, true);
                break;
            case R.id.btn_secure:
                ActivityNavigator.startSettingLockScreen(activity);
                break;
            case R.id.btn_modify_password:
                ActivityNavigator.startModifyPassword(activity);
                break;
            case R.id.btn_about:
                ActivityNavigator.startAbout(activity);
                break;
            case R.id.btn_recommend:
                // These two screens in this package are started with plain Intents rather than
                // through ActivityNavigator.
                startActivity(new Intent(activity, RecommendActivity.class));
                break;
            case R.id.btn_about_privacy:
                startActivity(new Intent(activity, AboutPrivacyActivity.class));
                break;
        }
    }

}
