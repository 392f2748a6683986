/*
 * Gson's TypeToken reads the generic type from this subclass's superclass, which keeps the element
 * type that a plain List class would lose.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.telbevio.beiwomimi.entity.response.ProductDetailsPictureItem;

import java.util.List;

/**
 * Supplies the List<ProductDetailsPictureItem> type that onPageShown passes to fromJson.
 */
final class ProductDetailPictureListType extends TypeToken<List<ProductDetailsPictureItem>> {
    final ProductDetailFragment fragment;

    ProductDetailPictureListType(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }
}
