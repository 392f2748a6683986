/*
 * Gson type token for the product id to quantity map.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.HashMap;

final class ProductCountTypeToken extends TypeToken<HashMap<Long, Integer>> {
}
