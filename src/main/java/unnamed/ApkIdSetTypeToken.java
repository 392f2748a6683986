/*
 * Gson type token for deserializing a HashSet of string ids.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.HashSet;

final class ApkIdSetTypeToken extends TypeToken<HashSet<String>> {
}
