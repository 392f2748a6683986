package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

/** 支付弹出框 */
public final class PayDialogFactory {

    public static PayDialog create(FragmentActivity activity, int orderId) {
        final m fm = activity.b;

        // tag stays null, so TextUtils.isEmpty(tag) is true and PayChannel always receives "all".
        String tag = null;

        PayDialog dialog = new PayDialog(activity, orderId);
        dialog.channelDialog = DialogHelper
                .createDialog(activity, fm, new PayChannel(TextUtils.isEmpty(tag) ? "all" : tag));
        // Set only after channelDialog is assigned.
        dialog.initialized = true;
        return dialog;
    }

}
