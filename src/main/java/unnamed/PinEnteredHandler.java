/*
 * Handler bound to the creating thread's looper, so handlePinEntered always runs on that thread
 * however the message was sent; senders need set no fields, since none are read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telbevio.beiwomimi.ui.pub.SettingLockScreenActivity;

/**
 * Any message, whatever its contents, triggers the PIN-entered handling on the activity.
 */
public final class PinEnteredHandler extends Handler {
    final SettingLockScreenActivity activity;

    public PinEnteredHandler(SettingLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        SettingLockScreenActivity.handlePinEntered(activity);
    }
}
