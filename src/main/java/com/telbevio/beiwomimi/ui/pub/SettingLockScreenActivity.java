/*
 * Lets the user set a four-digit lock-screen PIN by entering it twice. The digit, backspace and
 * clear buttons edit currentInput, which points first at firstInput and then at confirmInput. Four
 * indicator views, marked lit by the IS_SHOW tag, mirror the digit count. After every click,
 * pending messages on the idle handler are dropped and a new one is queued animDuration later. The
 * static handlePinEntered moves to the confirm step after four digits; on a match it stores a hash
 * and finishes, and on a mismatch it starts over.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;

import java.util.Arrays;
import java.util.LinkedList;

import unnamed.AliasHelper;
import unnamed.AppUtils;
import unnamed.ClearPasswordClickListener;
import unnamed.PinEnteredHandler;
import unnamed.MessageHelper;
import unnamed.UserPrefs;
import unnamed.ViewAnimator;

public class SettingLockScreenActivity extends BaseActivity {

    /**
     * Created with the instance; onDestroy drops its pending messages so none is handled after the
     * activity is gone.
     */
    private Handler idleHandler = new PinEnteredHandler(this);

    private TextView titleView;
    private View[] pinIndicators;
    private View clearButton;

    private LinkedList<String> firstInput;
    private LinkedList<String> confirmInput;
    /**
     * Always an alias of firstInput or confirmInput, never a list of its own, so edits through it
     * change whichever step is active.
     */
    private LinkedList<String> currentInput;
    private boolean confirming; // 用户是否正在输入确认密码
    private int animDuration;

    /**
     * Does nothing until the active list holds four digits, so it can run after any key press.
     * Example: first entry 1,2,3,4 and confirmation 1,2,3,5 differ, so both lists are cleared, the
     * device vibrates and the title returns to the first prompt.
     */
    public static void handlePinEntered(SettingLockScreenActivity activity) {
        if (activity.confirming) {
            if (activity.confirmInput.size() >= 4) {
                if (Arrays.equals(activity.firstInput.toArray(), activity.confirmInput.toArray())) {
                    // The digits are joined into one string, for example "1234", and only its
                    // AliasHelper hash is stored.
                    StringBuilder sb = new StringBuilder();
                    for (String item : activity.firstInput) {
                        sb.append(item);
                    }
                    UserPrefs.setLockScreenPassword(AliasHelper.hash(sb.toString()));
                    App.unlocked = true;
                    MessageHelper.showNotification("密码设置成功");
                    activity.finish();
                } else {
                    // Clearing both lists and pointing currentInput back at firstInput makes the
                    // next digit start a fresh first entry.
                    activity.firstInput.clear();
                    activity.confirmInput.clear();
                    activity.currentInput = activity.firstInput;
                    activity.confirming = false;
                    AppUtils.vibrate(activity.activity);
                    MessageHelper.showNotification("两次密码输入不一致，请重新输入新密码");
                    activity.titleView.setText("设置新密码");
                    activity.clearIndicators();
                }
            }
        } else {
            if (activity.firstInput.size() >= 4) {
                // Switching the alias is enough: firstInput keeps its four digits for the later
                // comparison.
                activity.currentInput = activity.confirmInput;
                activity.confirming = true;
                activity.titleView.setText("请确认密码");
                activity.clearIndicators();
            }
        }
    }

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_lock_screen_layout);
        firstInput = new LinkedList<String>();
        confirmInput = new LinkedList<String>();
        currentInput = firstInput;
        // Each indicator starts dimmed at alpha 0.3, applied at once with a duration of 0.
        pinIndicators = new View[4]; {
            pinIndicators[0] = findViewById(R.id.iv_pw_1);
            ViewAnimator.animate(pinIndicators[0]).duration(0).alpha(0.3F);
            pinIndicators[1] = findViewById(R.id.iv_pw_2);
            ViewAnimator.animate(pinIndicators[1]).duration(0).alpha(0.3F);
            pinIndicators[2] = findViewById(R.id.iv_pw_3);
            ViewAnimator.animate(pinIndicators[2]).duration(0).alpha(0.3F);
            pinIndicators[3] = findViewById(R.id.iv_pw_4);
            ViewAnimator.animate(pinIndicators[3]).duration(0).alpha(0.3F);
        } // 4 pin indicators.
        clearButton = findViewById(R.id.btn_clear_password);
        clearButton.setOnClickListener(new ClearPasswordClickListener(this));
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("设置新密码");
        // Used both as the indicator animation length and as the delay before the idle message.
        animDuration = getResources().getInteger(R.integer.config_shortAnimTime);
	}

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_b: // backspace
                if (!currentInput.isEmpty()) {
                    currentInput.removeLast();
                    removeLastIndicator();
                }
                break;
            case R.id.btn_c: // clear
                if (!currentInput.isEmpty()) {
                    currentInput.clear();
                    clearIndicators();
                }
                break;
            case R.id.btn_1:
            case R.id.btn_2:
            case R.id.btn_3:
            case R.id.btn_4:
            case R.id.btn_5:
            case R.id.btn_6:
            case R.id.btn_7:
            case R.id.btn_8:
            case R.id.btn_9:
            case R.id.btn_0: // number.
                // Input is capped at four digits; a fifth is ignored, though the idle message is
                // still rescheduled below.
                if (currentInput.size() < 4) {
                    currentInput.add(v.getTag().toString());
                    // Lights the first indicator not tagged IS_SHOW, so indicators fill left to
                    // right and the lit count matches the list size.
                    for (View iv : pinIndicators) {
                        if (!"IS_SHOW".equals(iv.getTag())) {
                            ViewAnimator.animate(iv).duration(animDuration).interpolator(new AccelerateDecelerateInterpolator()).alpha(0.6F);
                            iv.setTag("IS_SHOW");
                            ((ImageView) iv).setImageResource(R.drawable.cb_c);
                            break;
                        }
                    }
                }
                break;
        }
        // Every click, including backspace and clear, restarts the delay, so the message is
        // delivered only after no key has been pressed for animDuration.
        idleHandler.removeCallbacksAndMessages(null);
        idleHandler.sendEmptyMessageDelayed(0, animDuration);
    }

    private void removeLastIndicator() {
        // Searches from the end so the rightmost lit indicator goes dark, which keeps the lit ones
        // contiguous from the left.
        for (int i = pinIndicators.length - 1; i >= 0; i--) {
            View iv = pinIndicators[i];
            if ("IS_SHOW".equals(iv.getTag())) {
                iv.setTag(null);
                ViewAnimator.animate(iv).duration(animDuration).interpolator(new AccelerateDecelerateInterpolator()).alpha(0.3F);
                ((ImageView) iv).setImageResource(R.drawable.cb_n);
                break;
            }
        }
    }

    private void clearIndicators() {
        for (View iv : pinIndicators) {
            iv.setTag(null);
            ViewAnimator.animate(iv).duration(animDuration).interpolator(new AccelerateDecelerateInterpolator()).alpha(0.3F);
            ((ImageView) iv).setImageResource(R.drawable.cb_n);
        }
    }

    @Override protected void onDestroy() {
		super.onDestroy();
        idleHandler.removeCallbacksAndMessages(null);
	}

}
