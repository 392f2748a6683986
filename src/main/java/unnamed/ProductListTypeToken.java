/*
 * Gson reads the generic supertype of a TypeToken subclass, so getType() on an instance gives
 * List<ProductItem> for deserialising a product list; the stored screen plays no part in that.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.telbevio.beiwomimi.entity.ProductItem;
import com.telbevio.beiwomimi.ui.shop.ConfirmOrderActivity;

import java.util.List;

/**
 * Type token of a product list; beyond that it only holds the confirm-order screen.
 */
public final class ProductListTypeToken extends TypeToken<List<ProductItem>> {
    final ConfirmOrderActivity activity;

    public ProductListTypeToken(ConfirmOrderActivity activity) {
        super();
        this.activity = activity;
    }
}
