/*
 * Runs on MessageHelper's handler: sets the text and duration on the shared Toast, then shows it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class ToastHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Holds toastLock, the same lock cancelToast uses, so a cancel cannot run between setText
		// and show.
		synchronized (MessageHelper.toastLock) {
			MessageHelper.toast.setText((String) msg.obj);
			MessageHelper.toast.setDuration(msg.arg1);
			MessageHelper.toast.show();
		}
	}
}
