package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures the generic type a subclass names, e.g. List&lt;OrderList&gt;, for JsonConverter.fromJson.
 */
public abstract class TypeToken<T> {
	public final Type type;

	public TypeToken() {
		type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}
}
