/*
 * Shows short messages as a single reused Toast, and shows brief status-bar notifications with the
 * fixed id 1. Toasts go through ToastHandler, so the update happens on that handler's thread.
 * Access to the shared Toast is guarded by toastLock. createToast must run before the first queued
 * toast is handled.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telbevio.beiwomimi.App;
import com.telbevio.beiwomimi.R;

/**
 * 用以显示Toast或者Notification
 * 
 * 
 */
public final class MessageHelper {
	/**
	 * Both handlers are built with the no-arg Handler constructor, so they bind to the looper of
	 * the thread that first loads this class.
	 */
	private static final Handler cancelHandler = new NotificationCancelHandler();

	private static final Context appContext = App.application.getBaseContext();

	static Toast toast;

	static final Object toastLock = new Object();

	private static final Handler toastHandler = new ToastHandler();

	static final NotificationManager notificationManager = (NotificationManager) appContext
			.getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Until this runs, toast is null and ToastHandler and cancelToast would fail.
	 */
	public static void createToast() {
		toast = Toast.makeText(appContext, "", Toast.LENGTH_SHORT);
	}

	/**
	 * <p>
	 * 显示Toast信息
	 * </p>
	 * 
	 * @param text
	 *            信息
	 */
	public static void showToast(String text) {
		// Posts the text instead of showing it directly, so the shared Toast is always changed on
		// the handler's thread.
		final Message msg = toastHandler.obtainMessage();
		msg.arg1 = Toast.LENGTH_SHORT;
			msg.obj = text;
		toastHandler.sendMessage(msg);
	}

	public static void showNotification(String message) {
		// The ticker text alone is not shown on current systems, so the message is also shown as a toast.
		showToast(message);
		final Notification notification = new Notification(
				R.drawable.ic_notification, message, System.currentTimeMillis());
		// The notification cancels itself when tapped. It opens an empty Intent and has no title
		// or body, so only the ticker carries the message.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		final Intent intent = new Intent();
		final PendingIntent contentIntent = PendingIntent.getActivity(
				appContext, 0, intent, 0);
		notification.setLatestEventInfo(appContext, null, null, contentIntent);
		notificationManager.notify(1, notification);
		// Drops any pending cancel and schedules a new one 1000 ms later. Repeated calls therefore
		// keep id 1 visible until one second after the last call.
		cancelHandler.removeMessages(0);
		cancelHandler.sendEmptyMessageDelayed(0, 1000);
	}

	public static void cancelToast() {
		synchronized (toastLock) {
			toast.cancel();
		}
	}

	public static void cancelNotification() {
		notificationManager.cancel(1);
	}
}
