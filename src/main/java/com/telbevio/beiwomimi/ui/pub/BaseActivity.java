/*
 * Supplies the shared behaviour that every screen extending it inherits: an optional custom theme,
 * public activity and application references, enter and exit transitions, statistics hooks, a PIN
 * lock check and one reusable progress dialog. onResume and onStop both read the stored lock
 * password. When it is non-empty and App.unlocked is false on resume, or the app has left the
 * foreground on stop, LockScreenActivity is started.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;

import unnamed.ActivityNavigator;
import unnamed.AppUtils;
import unnamed.StatisticsTracker;
import unnamed.ThemeHelper;
import unnamed.UserPrefs;

public class BaseActivity extends FragmentActivity {

    /**
     * Both fields are set in onCreate and are null until then; subclasses and helper tasks use
     * activity as their Context.
     */
    public Activity activity;
    public Application application;

    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, because a theme set after the window's views
        // are created would not take effect.
        if (ThemeHelper.isNativeBar()) {
            // set custom theme
            setTheme(R.style.MZAppTheme);
            // don't display title
            setTitle(null);
            ThemeHelper.applyActionBar(getActionBar());
        }
        super.onCreate(savedInstanceState);
        activity = this;
        application = getApplication();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every start through this activity, with or without a result, plays the enter transition
        // right after the launch call.
        AppUtils.applyEnterTransition(activity);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        AppUtils.applyEnterTransition(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsTracker.trackPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsTracker.trackResume(this);

        // App.unlocked is set true only after a correct PIN and cleared when the app leaves the
        // foreground, so a resume without it asks for the PIN.
        if (!TextUtils.isEmpty(UserPrefs.getLockScreenPassword())) {
            if (!App.unlocked) ActivityNavigator.startLockScreen(activity);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The lock is only armed when a PIN is stored. Clearing App.unlocked and starting the lock
        // screen while the app is in the background leaves it on top when the user returns.
        if (!TextUtils.isEmpty(UserPrefs.getLockScreenPassword())) {
            if (!AppUtils.isAppInForeground(activity)) {
                App.unlocked = false;
                ActivityNavigator.startLockScreen(activity);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish so that it replaces the default close
        // transition.
        activity.overridePendingTransition(R.anim.layout_exit_in, R.anim.layout_exit_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown on every subclass.
        return false;
    }

    public void onClickBack(View v) {
        finish();
    }

    /**
     * The dialog is created lazily on the first call and then reused, only its message changing.
     * It is indeterminate and can be cancelled by the user. Any exception thrown by show is
     * swallowed, so callers never see a failure.
     */
    public final void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
        }

        progressDialog.setMessage(msg);
        try {
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * This does nothing when showProgress was never called, and any exception from dismiss is
     * ignored.
     */
    public final void hideProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

}
