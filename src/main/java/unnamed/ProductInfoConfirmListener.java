package unnamed;

import android.content.DialogInterface;

import com.telbevio.beiwomimi.ui.shop.ProductInfoNewActivity;

/**
 * Opens the shopping cart; the dialog is not dismissed here.
 */
public final class ProductInfoConfirmListener implements DialogInterface.OnClickListener {
    final ProductInfoNewActivity activity;

    public ProductInfoConfirmListener(ProductInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityNavigator.startShoppingCart(activity.activity);
    }
}
