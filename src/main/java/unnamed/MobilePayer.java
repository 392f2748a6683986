/*
 * Runs one payment at a time through a bound remote pay service. pay sets busy, binds the service
 * when no interface is held, and starts a PayTask thread. PayServiceConnection fills in payService
 * and wakes that thread through lock. PayTask then clears busy and unbinds. The fields here are
 * the state these three classes share.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;

/** 支付宝移动支付 */
public final class MobilePayer {

    static String TAG = "MobileSecurePayer";
    /**
     * Monitor that PayTask waits on and PayServiceConnection notifies once the service interface
     * is set.
     */
    Integer lock = 0;
    IAlixPay payService = null;
    ServiceConnection serviceConnection = new PayServiceConnection(this);
    /**
     * Set in pay and cleared by PayTask, so a second pay call made while one is running returns
     * false.
     */
    boolean busy = false;
    Activity activity = null;
    /**
     * 安全支付服务的回调
     */
    IRemoteServiceCallback callback = new PayRemoteCallback(this);

    /** 调用支付宝SDK进行支付 */
    public boolean pay(final String orderInfo, final Handler callbackHandler, final Activity context) {
        if (busy) {
            return false;
        }
        busy = true;

        activity = context;
        /**
         * 向安全支付服务发起绑定请求
         */
        if (payService == null) {
            Intent intent = new Intent(IAlixPay.class.getName());
            // Service intents must be explicit from Android 5 on (for targets from 21, and always under Robolectric): the package serving the action is named.
            ResolveInfo service = activity.getPackageManager().resolveService(intent, 0);
            if (service != null) intent.setPackage(service.serviceInfo.packageName);
            this.activity.getApplicationContext().bindService(intent, serviceConnection,
                    Context.BIND_AUTO_CREATE);
        }

        // The payment runs on this thread, so pay returns true at once and the outcome arrives
        // later on callbackHandler as message 1.
        Thread payThread = new Thread(new PayTask(this, orderInfo, callbackHandler));
        payThread.start();

        return true;
    }

}
