/*
 * Background body of one payment. It waits on the owner's lock until payService is set, registers
 * the callback, and calls Pay with the order string. It then unregisters, unbinds and posts
 * message 1 with the result to the caller's handler. On an exception it runs the same cleanup and
 * posts the exception text as message 1 instead.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/** 支付任务 */
final class PayTask implements Runnable {

    final MobilePayer owner;
    final String orderInfo;
    final int messageWhat;
    final Handler handler;

    PayTask(MobilePayer owner, String orderInfo, Handler handler) {
        this.owner = owner;
        this.orderInfo = orderInfo;
        // Callers' handlers see this 1 for both results and errors.
        this.messageWhat = 1;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            synchronized (owner.lock) {
                // The null check happens under the lock, so a connection that arrives before the
                // wait is seen here rather than missed.
                if (owner.payService == null) {
                    // A single wait rather than a loop, woken by the notify in onServiceConnected.
                    owner.lock.wait();
                }
            }
            // register a Callback for the service
            owner.payService.registerCallback(owner.callback);
            String result = owner.payService.Pay(this.orderInfo);
            // busy is cleared before cleanup, so a new pay call can start while unregister and
            // unbind are still running.
            owner.busy = false;

            // 务必要调用unregisterCallback()
            owner.payService.unregisterCallback(owner.callback);
            owner.activity.getApplicationContext().unbindService(owner.serviceConnection);

            // 通知调用界面
            {
                Message msg = new Message();
                msg.what = this.messageWhat;
                msg.obj = result;
                this.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The service is let go as after a payment, though a dead one can't unregister.
            owner.busy = false;
            try {
                owner.payService.unregisterCallback(owner.callback);
            } catch (Exception ignored) {
            }
            owner.activity.getApplicationContext().unbindService(owner.serviceConnection);
            Message msg = new Message();
            msg.what = this.messageWhat;
            // An error differs from a result only by the text in obj, since what is 1 in both
            // cases.
            msg.obj = e.toString();
            this.handler.sendMessage(msg);
        }
    }

}
