/*
 * Handles payment results delivered as messages. For what 1 it hides the progress indicator and
 * reads the status between the "resultStatus={" and "};memo=" markers in the result string. It
 * marks the activity's result OK only when that status is 9000. Parse errors are reported as a
 * failed payment, and other message codes are ignored.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.telbevio.beiwomimi.ui.mine.PrivateMessageBuyActivity;

public final class PayResultHandler extends Handler {

    final PrivateMessageBuyActivity activity;

    public PayResultHandler(PrivateMessageBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            String result = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    activity.hideProgress();
                    try {
                        // status "9000" inside resultStatus={...} means the payment went through
                        final String status = "resultStatus={";
                        int begin, end;
                        // For "resultStatus={9000};memo=..." begin is 0 and begin plus 14 is 14,
                        // while end is 18, so the substring is "9000". A null or malformed result
                        // throws into the catch below.
                        begin = result.indexOf("resultStatus=");
                        end = result.indexOf("};memo=");
                        String resultStatus = result.substring(begin + status.length(),end);
                        if (resultStatus.equals("9000")) {
                            MessageHelper.showNotification("支付成功");
                            // Only a successful payment sets RESULT_OK for whoever started the
                            // activity.
                            activity.setResult(Activity.RESULT_OK);
                        } else {
                            MessageHelper.showNotification("支付失败");
                        }
                    } catch (Exception e) {
                        MessageHelper.showNotification("支付失败");
                    }
                    break;
            }
        } catch (Exception ignored) {}
    }
}
