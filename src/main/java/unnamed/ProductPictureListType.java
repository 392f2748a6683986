/*
 * Gson TypeToken subclass that captures the List of ProductDetailsPictureItem type, so JSON is
 * parsed into that element type rather than raw maps.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.telbevio.beiwomimi.entity.response.ProductDetailsPictureItem;
import com.telbevio.beiwomimi.ui.shop.ProductDetailActivity;

import java.util.List;

public final class ProductPictureListType extends TypeToken<List<ProductDetailsPictureItem>> {
    final ProductDetailActivity activity;

    public ProductPictureListType(ProductDetailActivity activity) {
        this.activity = activity;
    }
}
