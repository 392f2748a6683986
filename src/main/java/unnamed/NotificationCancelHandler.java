/*
 * Handler that removes the notification with id 1 shown by MessageHelper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class NotificationCancelHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		MessageHelper.notificationManager.cancel(1);
	}
}
