package unnamed;

import android.content.DialogInterface;

import com.telbevio.beiwomimi.ui.shop.ProductInfoNewActivity;

/**
 * Dialog button that only closes the dialog; activity is not used.
 */
public final class ProductInfoDismissListener implements DialogInterface.OnClickListener {
    final ProductInfoNewActivity activity;

    public ProductInfoDismissListener(ProductInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
