/*
 * Shows a static privacy page: onCreate only inflates its layout, on top of the BaseActivity
 * setup.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.os.Bundle;

import com.telbevio.beiwomimi.R;

public class AboutPrivacyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_privacy_layout);
    }

}
