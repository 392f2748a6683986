/*
 * Gson type token for the product id to ProductItem map.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.telbevio.beiwomimi.entity.ProductItem;

import java.util.HashMap;

final class ProductTypeToken extends TypeToken<HashMap<Long, ProductItem>> {
}
