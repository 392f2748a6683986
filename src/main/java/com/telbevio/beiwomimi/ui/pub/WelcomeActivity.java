/*
 * Shows a splash screen with the app version, then queues one message to WelcomeHandler after
 * config_longlongAnimTime. Back skips the wait by dropping that message and sending one at once,
 * and onDestroy drops any pending message.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.telbevio.beiwomimi.R;

import unnamed.AppUtils;
import unnamed.WelcomeHandler;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends Activity {

	private Handler handler = new WelcomeHandler(this);

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_layout);
        TextView versionView = (TextView) findViewById(R.id.tv_version_name);
		versionView.setText(String.format("V%s", AppUtils.getVersionName()));
        handler.sendMessageDelayed(handler.obtainMessage(), getResources().getInteger(R.integer.config_longlongAnimTime));
	}

    @Override public void onBackPressed() {
        // Removing first keeps the delayed message from also arriving after the immediate one.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(0);
    }

    @Override protected void onDestroy() {
		super.onDestroy();
        handler.removeCallbacksAndMessages(null);
	}

}
