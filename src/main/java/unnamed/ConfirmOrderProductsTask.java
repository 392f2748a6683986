package unnamed;

import com.telbevio.beiwomimi.entity.ProductItem;
import com.telbevio.beiwomimi.ui.shop.ConfirmOrderActivity;

import java.util.List;

/**
 * List task bound to the confirm-order screen; it adds nothing beyond holding that screen.
 */
public final class ConfirmOrderProductsTask extends TypeToken<List<ProductItem>> {
    final ConfirmOrderActivity activity;

    public ConfirmOrderProductsTask(ConfirmOrderActivity activity) {
        super();
        this.activity = activity;
    }
}
