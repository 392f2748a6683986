/*
 * Shows the invite screen, where onClick handles a login button and a share button. onResume hides
 * the login button when the user is logged in, checking on every resume so that returning from the
 * login screen updates it. Sharing sends a fixed invitation text through a system chooser.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telbevio.beiwomimi.R;

import unnamed.ActivityNavigator;
import unnamed.LoginManager;

public class RecommendActivity extends BaseActivity {

    private View loginButton;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_layout);
        loginButton = findViewById(R.id.btn_login);
	}

    @Override public void onResume() {
        super.onResume();
        loginButton.setVisibility(LoginManager.isLoggedIn() ? View.GONE : View.VISIBLE);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                ActivityNavigator.startLogin(activity);
                break;
            case R.id.btn_share:
                String content = "『被窝秘密』App很有意思，你也来玩玩吧，点击 http://www.download.example/dl 下载，注册时邀请人填入我的手机号哦！";
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The same text goes as sms_body, which SMS apps read, and as EXTRA_TEXT for other
                // share targets.
                shareIntent.putExtra("sms_body", content);
                shareIntent.putExtra(Intent.EXTRA_TEXT, content);
                activity.startActivity(Intent.createChooser(shareIntent, "选择分享方式"));
                break;
        }
    }

}
