/*
 * Shows the app version and routes four buttons from the about screen. onClick dispatches on view
 * id: it opens the disclaimer web page, opens feedback, opens the app market, or starts an update
 * check through ApiRequests. Clicks from any other view fall through the switch and do nothing.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telbevio.beiwomimi.R;

import unnamed.ActivityNavigator;
import unnamed.ApiRequests;
import unnamed.AppUtils;

public class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);

        TextView verTextView = (TextView) findViewById(R.id.tv_version_name);
        // The version name is prefixed with "V", so a version name of "1.2" displays as "V1.2".
        verTextView.setText(String.format("V%s", AppUtils.getVersionName()));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_about_privacy:
                // The third argument is the title shown for the web page.
                ActivityNavigator.startWeb(activity, "http://www.vendor.example/statement", "免责声明");
                break;
            case R.id.btn_feedback:
                ActivityNavigator.startFeedback(activity);
                break;
            case R.id.btn_market:
                ActivityNavigator.openMarket(activity);
                break;
            case R.id.btn_update:
                // The update check runs against the current activity, passing the flag true.
                ApiRequests.checkUpdate(activity, true);
                break;
        }
    }

}
