package unnamed;

import android.content.DialogInterface;

import com.telbevio.beiwomimi.ui.shop.ProductInfoActivity;

/**
 * Dialog button that only closes the dialog; activity is not used.
 */
public final class ProductInfoDismissListener implements DialogInterface.OnClickListener {
    final ProductInfoActivity activity;

    public ProductInfoDismissListener(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
