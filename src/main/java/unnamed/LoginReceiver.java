/*
 * Runs once when the "login" broadcast arrives after requireLogin opened the login screen, then
 * dispatches the waiting callback.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telbevio.beiwomimi.App;

final class LoginReceiver extends BroadcastReceiver {
	private int callbackKey;

	LoginReceiver(int callbackId) {
		callbackKey = callbackId;
	}

	BroadcastReceiver partner;

	@Override
	public final void onReceive(Context context, Intent intent) {
		final Application app = App.application;
		// 无论结果如何，均必须移除广播侦听器
		try {
			// Unregisters itself and its partner, so neither one stays registered after this.
			// Exceptions are ignored, for example when one was already unregistered.
			app.unregisterReceiver(this);
			if (partner != null)
				app.unregisterReceiver(partner);
		} catch (Exception e) {
		}
		// 执行回调
		CallbackRegistry.dispatch(callbackKey);
	}
}
