/*
 * Binder stub that defines no methods of its own; its only state is the owning MobilePayer.
 */
package unnamed;

import com.alipay.android.app.IRemoteServiceCallback;

/** 安全支付服务的回调，注册在 MobilePayer 的支付过程中 */
final class PayRemoteCallback extends IRemoteServiceCallback.Stub {

	final MobilePayer owner;

	PayRemoteCallback(MobilePayer owner) {
		this.owner = owner;
	}
}
