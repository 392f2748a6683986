/*
 * Shows the notification settings screen, with two local switches for sound and vibration and four
 * server-side push switches. onCreate fills the local switches from UserPrefs and enables the
 * server switches only when logged in. When logged in, it also starts PushSwitchListCallback to
 * load their states. Every switch change goes to onCheckedChanged, which reads the switch's view
 * tag as an integer type. Types -1 and -2 write preferences, -3 goes through
 * PrivateMessageSwitchCallback, and any other value is sent to the server as a push switch type
 * with 1 or 0.
 */
package com.telbevio.beiwomimi.ui.pub;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.telbevio.beiwomimi.R;
import com.telbevio.beiwomimi.entity.request.EnablePushSwitchRequest;

import unnamed.LoginManager;
import unnamed.NoOpResponseTask;
import unnamed.PrivateMessageSwitchCallback;
import unnamed.PushSwitchListCallback;
import unnamed.UserPrefs;

/**
 * 消息提醒
 */
public class NotificationSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private ToggleButton soundToggle, vibrateToggle;
    private ToggleButton secretReplyToggle, secretPraiseToggle, commentPraiseToggle, mineMsgToggle;

    /**
     * Static accessors give code outside this class access to the four server-backed toggles,
     * which are private fields.
     */
    public static ToggleButton getSecretReplyToggle(NotificationSettingActivity activity) {
        return activity.secretReplyToggle;
    }

    public static ToggleButton getSecretPraiseToggle(NotificationSettingActivity activity) {
        return activity.secretPraiseToggle;
    }

    public static ToggleButton getCommentPraiseToggle(NotificationSettingActivity activity) {
        return activity.commentPraiseToggle;
    }

    public static ToggleButton getMineMsgToggle(NotificationSettingActivity activity) {
        return activity.mineMsgToggle;
    }

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_setting_layout);
        soundToggle = (ToggleButton) findViewById(R.id.tbtn_sound_notification);
        vibrateToggle = (ToggleButton) findViewById(R.id.tbtn_vibrators_notification);
        secretReplyToggle = (ToggleButton) findViewById(R.id.tbtn_secret_reply_notification);
        secretPraiseToggle = (ToggleButton) findViewById(R.id.tbtn_secret_praise_notification);
        commentPraiseToggle = (ToggleButton) findViewById(R.id.tbtn_comment_praise_notification);
        mineMsgToggle = (ToggleButton) findViewById(R.id.tbtn_mine_msg_notification);
        // The listener is attached only after setChecked, so restoring stored values does not fire
        // onCheckedChanged and commit them again.
        soundToggle.setChecked(UserPrefs.isNotificationSound());
        vibrateToggle.setChecked(UserPrefs.isNotificationVibrate());
        // When logged out, the four server switches stay disabled and no fetch is made.
        boolean isLoggedIn = LoginManager.isLoggedIn();
        secretReplyToggle.setEnabled(isLoggedIn);
        secretPraiseToggle.setEnabled(isLoggedIn);
        commentPraiseToggle.setEnabled(isLoggedIn);
        mineMsgToggle.setEnabled(isLoggedIn);
        if (isLoggedIn) new PushSwitchListCallback(this).loadData();
        soundToggle.setOnCheckedChangeListener(this);
        vibrateToggle.setOnCheckedChangeListener(this);
        // The server switches get this listener once PushSwitchListCallback has set them.
	}

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle's tag must hold an integer string: a missing tag throws NullPointerException
        // and non-numeric text throws NumberFormatException. For example, a tag of "-2" writes the
        // vibrate preference, while a tag of "3" falls to the default case and is sent as push
        // switch type 3.
        int switchType = Integer.valueOf(buttonView.getTag().toString());
        switch (switchType) {
            case -1: // 音效
                // Each local write is committed right away, so the choice is stored even if the
                // screen is closed next.
                UserPrefs.editor.putBoolean("NotificationSound", isChecked);
                UserPrefs.commitEdits();
                break;
            case -2: // 振动
                UserPrefs.editor.putBoolean("NotificationVibrate", isChecked);
                UserPrefs.commitEdits();
                break;
            case -3:
                new PrivateMessageSwitchCallback(this, isChecked).submit();
                break;
            default: // 消息推送
                // The server takes the state as an int: checked sends 1, unchecked 0.
                int onoff = isChecked ? 1 : 0;
                new NoOpResponseTask().send(new EnablePushSwitchRequest(switchType, onoff));
                break;
        }
    }
}
