/*
 * Stand-in for the Alipay secure-pay service app (billing; not rebuilt). The app binds it with the
 * action "com.alipay.android.app.IAlixPay" (manifest: a <service> with that intent filter). It
 * takes no payment: Pay() answers unpaid ("resultStatus={unpaid}", which the app reads as failure)
 * unless a test has called setPaid(true).
 */
package com.alipay.android.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AlixPayService extends Service {

	private static volatile boolean paid;

	/** For tests only: makes Pay() answer paid ("resultStatus={9000}") or unpaid again. */
	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	private final IAlixPay.Stub binder = new IAlixPay.Stub() {
		@Override
		public String Pay(String orderInfo) {
			// Answers at once, with no screen and no check of the signed order, unlike Alipay's
			// own service.
			return "resultStatus={" + (paid ? "9000" : "unpaid") + "};memo={};result={" + orderInfo + "}";
		}

		// The stand-in shows no screens of its own, so it never calls the callback back.
		@Override
		public void registerCallback(IRemoteServiceCallback callback) {
		}

		@Override
		public void unregisterCallback(IRemoteServiceCallback callback) {
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
