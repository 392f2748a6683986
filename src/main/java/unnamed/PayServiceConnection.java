/*
 * Connection callbacks that hand the bound pay service's interface to the owning MobilePayer and
 * wake the PayTask waiting for it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

/** 支付服务的连接 */
final class PayServiceConnection implements ServiceConnection {

    final MobilePayer owner;

    PayServiceConnection(MobilePayer owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The field is set and notify is called under the same lock PayTask holds for its null
        // check, so the wakeup cannot fall between that check and its wait.
        synchronized (owner.lock) {
            owner.payService = IAlixPay.Stub.asInterface(service);
            owner.lock.notify();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // Cleared without taking the lock. The next pay call binds again because the field is
        // null.
        owner.payService = null;
    }

}
