/*
 * Stand-in for the Alipay secure-pay service's callback interface (AIDL in the real service app,
 * not served here). The app only creates one and hands it to IAlixPay.registerCallback /
 * unregisterCallback, so it has no methods of its own.
 */
package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRemoteServiceCallback extends IInterface {

	/**
	 * Unlike an AIDL-generated Stub, this one attaches no descriptor and handles no transactions.
	 */
	abstract class Stub extends Binder implements IRemoteServiceCallback {
		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
