/*
 * Gson type token for reading a list of OrderList entries.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.telbevio.beiwomimi.entity.response.OrderList;

import java.util.List;

final class OrderListTypeToken extends TypeToken<List<OrderList>> {
}
