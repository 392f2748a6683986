/*
 * Turns the pay flow's result message into feedback on the pay screen. Message 1 hides the
 * progress and parses the status code out of the result text. Code 9000 shows success, returns
 * RESULT_OK and closes the screen, while any other code or a parse error only shows the failure
 * notice.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.telbevio.beiwomimi.ui.shop.PayActivity;

/**
 * Reads the payment result string posted in message.obj and closes the pay screen on success.
 */
public final class OrderPayResultHandler extends Handler {
    final PayActivity activity;

    /**
     * The implicit Handler() call binds to the looper of the constructing thread, so this has to
     * be built on a thread that has one, such as the screen's main thread.
     */
    public OrderPayResultHandler(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        try {
            // A null obj passes this cast but makes indexOf throw inside the inner try, which
            // reports it as a failed payment.
            String resultInfo = (String) message.obj;
            switch (message.what) {
                // Only what 1 is handled; other messages are ignored.
                case 1:
                    // Runs before parsing, so the progress goes away whatever the outcome.
                    activity.hideProgress();
                    try {
                        String statusStart = "resultStatus=";
                        String memoStart = "};memo=";
                        // Takes the text between "resultStatus={" and "};memo=", e.g.
                        // "resultStatus={9000};memo=..." gives "9000". An exception while parsing
                        // is reported as a failed payment.
                        String status = resultInfo.substring(resultInfo.indexOf(statusStart)
                                + (statusStart + "{").length(), resultInfo.indexOf(memoStart));
                        // 简单验证结果
                        if (status.equals("9000")) {
                            // 显示成功
                            MessageHelper.showNotification("支付成功");
                            // RESULT_OK tells the calling screen the payment succeeded before this
                            // one closes.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else {
                            // 显示失败
                            MessageHelper.showNotification("支付失败");
                        }
                    } catch (Exception e) {
                        // 显示失败
                        MessageHelper.showNotification("支付失败");
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }
}
