/*
 * Dialog button handler that closes the dialog it was clicked in and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import com.telbevio.beiwomimi.ui.shop.ProductInfoNewActivity;

public final class ProductInfoNewDismissListener implements DialogInterface.OnClickListener {
    final ProductInfoNewActivity activity;

    public ProductInfoNewDismissListener(ProductInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
