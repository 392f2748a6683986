/*
 * Stand-in for the Alipay secure-pay service interface (an AIDL interface in the real service app,
 * which is not served here). Only the members the app calls: Stub.asInterface, Pay,
 * registerCallback and unregisterCallback. The binder works in-process only; the service behind it
 * is AlixPayService.
 */
package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAlixPay extends IInterface {

	String Pay(String orderInfo) throws RemoteException;

	void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

	void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;

	abstract class Stub extends Binder implements IAlixPay {
		private static final String DESCRIPTOR = "com.alipay.android.app.IAlixPay";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/** The binder's own interface, or null when there is none (a null binder included). */
		public static IAlixPay asInterface(IBinder binder) {
			// A binder from another process gives null here, because no proxy is made; an
			// AIDL-generated Stub wraps such a binder in a Proxy that forwards the calls.
			return binder == null ? null : (IAlixPay) binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
