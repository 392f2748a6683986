package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telbevio.beiwomimi.ui.shop.ProductInfoNewActivity;

/**
 * Any message, whatever its what value, dismisses the activity's loading dialog.
 */
public final class ProductInfoDismissHandler extends Handler {
    final ProductInfoNewActivity activity;

    public ProductInfoDismissHandler(ProductInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        ProductInfoNewActivity.getLoadingDialog(activity).dismiss();
    }
}
