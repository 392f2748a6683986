/*
 * Built on the creating thread's looper, so the static LockScreenActivity.checkPassword always
 * runs on that thread, even when the message is sent from elsewhere; the message's fields are
 * never read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telbevio.beiwomimi.ui.pub.LockScreenActivity;

/**
 * Every message, whatever its contents, runs the lock screen's password check.
 */
public final class PasswordCheckHandler extends Handler {

	final LockScreenActivity activity;

	public PasswordCheckHandler(final LockScreenActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		LockScreenActivity.checkPassword(activity);
	}

}
