/*
 * Broadcast receiver tied to one pending callback key. When it fires, it unregisters itself and an
 * optional partner receiver from the application, then discards the callback so it never runs.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telbevio.beiwomimi.App;

final class LoginCancelReceiver extends BroadcastReceiver {
	private int callbackKey;

	LoginCancelReceiver(int callbackId) {
		callbackKey = callbackId;
	}

	/**
	 * Set after construction. If it is null, only this receiver is unregistered.
	 */
	BroadcastReceiver partner;

	/**
	 * Runs on the "unlogin" broadcast. It removes both receivers and drops the stored callback
	 * without running it.
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		final Application app = App.application;
		// 无论结果如何，均必须移除广播侦听器
		try {
			app.unregisterReceiver(this);
			if (partner != null)
				app.unregisterReceiver(partner);
		} catch (Exception e) {
		}
		// 不执行回调，仅移除回调
		CallbackRegistry.unregister(callbackKey);
	}
}
