package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

/** 支付弹出框 */
public final class PayDialogFactory {

    public static ImageLoader create(FragmentActivity activity, int orderId) {
        final FragmentManager fm = activity.getSupportFragmentManager();

        // tag stays null, so TextUtils.isEmpty(tag) is true and PayChannel always receives "all".
        String tag = null;

        ImageLoader dialog = new ImageLoader(orderId);
        dialog.cache = ImageCache
                .obtain(activity, fm, new PayChannel(TextUtils.isEmpty(tag) ? "all" : tag));
        // Set only after cache is assigned.
        dialog.initialized = true;
        return dialog;
    }

}
