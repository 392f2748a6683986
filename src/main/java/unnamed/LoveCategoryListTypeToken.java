/*
 * Gson type token for reading a list of LoveCategoryList entries.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.telbevio.beiwomimi.entity.response.LoveCategoryList;

import java.util.List;

final class LoveCategoryListTypeToken extends
		TypeToken<List<LoveCategoryList>> {
}
