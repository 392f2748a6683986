/*
 * Shows a full-screen 4-digit PIN pad that blocks the app until the correct PIN is entered. Each
 * key press in onClick updates pinInput and the four indicator dots, then schedules a message on
 * delayHandler animTime ms later. checkPassword hashes the collected digits and compares the
 * result with the stored lock password. A match sets App.unlocked, may open the news or message
 * screen, and finishes; a mismatch vibrates, shows a toast and resets the input.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;

import java.util.LinkedList;

import unnamed.AliasHelper;
import unnamed.AppUtils;
import unnamed.PasswordCheckHandler;
import unnamed.MessageHelper;
import unnamed.UserPrefs;
import unnamed.ViewAnimator;

public class LockScreenActivity extends Activity {

    /**
     * These flags are static and shared across instances. On a successful unlock only one of them
     * is acted on and then cleared, and openNewsOnUnlock is checked first.
     */
    public static boolean openNewsOnUnlock, openMsgOnUnlock;

    /**
     * This returns without any action while fewer than 4 digits are entered. The digits are joined
     * in entry order, so pressing 1, 2, 3, 4 gives "1234", and that string is hashed with
     * AliasHelper.hash before comparing.
     */
    public static void checkPassword(LockScreenActivity activity) {
        if (activity.pinInput.size() >= 4) {
            StringBuilder builder = new StringBuilder();
            for (String pin : activity.pinInput) {
                builder.append(pin);
            }
            String tempPw = AliasHelper.hash(builder.toString());
            if (tempPw.equals(UserPrefs.getLockScreenPassword())) {
                App.unlocked = true;

                // When both flags are set, only the news screen opens and openMsgOnUnlock stays
                // true.
                if (openNewsOnUnlock) {
                    // MineMsgActivity and MineNewsActivity reload on the "Refresh" action in
                    // onNewIntent.
                    activity.startActivity(new Intent("Refresh")
                            .setComponent(new ComponentName(activity.getPackageName(), MineNewsActivity.class.getName())));
                    openNewsOnUnlock = false;
                } else if (openMsgOnUnlock) {
                    activity.startActivity(new Intent("Refresh")
                            .setComponent(new ComponentName(activity.getPackageName(), MineMsgActivity.class.getName())));
                    openMsgOnUnlock = false;
                }

                activity.finish();
            } else {
                AppUtils.vibrate(activity);
                MessageHelper.showToast("密码不正确");
                // The digits and the dots are cleared together so that the dot count keeps
                // matching pinInput.size().
                activity.pinInput.clear();
                activity.resetAllIndicators();
            }
        }
    }

    /**
     * There are exactly four indicators, one for each PIN digit. A dot's tag is "IS_SHOW" while it
     * is lit and null while it is dimmed.
     */
    private View[] pwIndicators;
    private LinkedList<String> pinInput;
    private int animTime;

    /**
     * The handler holds this activity, which is why onDestroy removes its pending messages.
     */
    private Handler delayHandler = new PasswordCheckHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_screen_layout);
        pinInput = new LinkedList<String>();

        pwIndicators = new View[4];
        pwIndicators[0] = findViewById(R.id.iv_pw_1);
        // A zero duration dims each dot to 0.3 straight away, with no visible animation.
        ViewAnimator.animate(pwIndicators[0]).duration(0).alpha(0.3f);
        pwIndicators[1] = findViewById(R.id.iv_pw_2);
        ViewAnimator.animate(pwIndicators[1]).duration(0).alpha(0.3f);
        pwIndicators[2] = findViewById(R.id.iv_pw_3);
        ViewAnimator.animate(pwIndicators[2]).duration(0).alpha(0.3f);
        pwIndicators[3] = findViewById(R.id.iv_pw_4);
        ViewAnimator.animate(pwIndicators[3]).duration(0).alpha(0.3f);

        animTime = getResources().getInteger(R.integer.config_shortAnimTime);
    }

    /**
     * Back is ignored so the lock cannot be dismissed without the PIN.
     */
    @Override
    public void onBackPressed() {
        // don't go back
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.dialog_hold, R.anim.dialog_exit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Whenever this screen comes to the front, the app counts as locked until checkPassword
        // succeeds.
        App.unlocked = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed so no delayed message reaches an activity that has been
        // destroyed.
        delayHandler.removeCallbacksAndMessages(null);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // pw
            case R.id.btn_1:
            case R.id.btn_2:
            case R.id.btn_3:
            case R.id.btn_4:
            case R.id.btn_5:
            case R.id.btn_6:
            case R.id.btn_7:
            case R.id.btn_8:
            case R.id.btn_9:
            case R.id.btn_0:
                // Presses beyond the fourth digit are ignored.
                if (pinInput.size() < 4) {
                    // Each digit button's tag holds its digit text.
                    pinInput.add(v.getTag().toString());
                    // The first dot not yet tagged "IS_SHOW" is lit, so the dots fill from left to
                    // right.
                    for (View pwIndicator : pwIndicators) {
                        if (!"IS_SHOW".equals(pwIndicator.getTag())) {
                            ViewAnimator.animate(pwIndicator)
                                    .duration(animTime)
                                    .interpolator(new AccelerateDecelerateInterpolator())
                                    .alpha(0.6f);
                            pwIndicator.setTag("IS_SHOW");
                            ((ImageView) pwIndicator).setImageResource(R.drawable.cb_c);
                            break;
                        }
                    }
                }
                break;
            // clear
            case R.id.btn_c:
                if (!pinInput.isEmpty()) {
                    pinInput.clear();
                    resetAllIndicators();
                }
                break;
            // back space
            case R.id.btn_b:
                if (!pinInput.isEmpty()) {
                    pinInput.removeLast();
                    resetLastIndicator();
                }
                break;
        }

        // Every click, including an ignored one, restarts the delay, so the message arrives
        // animTime ms after the last press.
        delayHandler.removeCallbacksAndMessages(null);
        delayHandler.sendEmptyMessageDelayed(0, animTime);
    }

    /**
     * The dots are scanned from the end so the highest lit dot is dimmed, matching
     * pinInput.removeLast.
     */
    private void resetLastIndicator() {
        for (int i = (pwIndicators.length - 1); i >= 0; i--) {
            View pwIndicator = pwIndicators[i];
            if ("IS_SHOW".equals(pwIndicator.getTag())) {
                pwIndicator.setTag(null);
                ViewAnimator.animate(pwIndicator)
                        .duration(animTime)
                        .interpolator(new AccelerateDecelerateInterpolator())
                        .alpha(0.3f);
                ((ImageView) pwIndicator).setImageResource(R.drawable.cb_n);
                break;
            }
        }
    }

    /**
     * All four dots are dimmed and untagged, whatever their state was.
     */
    private void resetAllIndicators() {
        for (View pwIndicator : pwIndicators) {
            pwIndicator.setTag(null);
            ViewAnimator.animate(pwIndicator)
                    .duration(animTime)
                    .interpolator(new AccelerateDecelerateInterpolator())
                    .alpha(0.3f);
            ((ImageView) pwIndicator).setImageResource(R.drawable.cb_n);
        }
    }

}
