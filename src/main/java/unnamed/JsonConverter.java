/*
 * Thin wrapper over one Gson instance. The Class overload delegates to the Type overload, so both
 * report parse errors the same way.
 */
package unnamed;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON to and from objects, over one Gson. null or "" reads as null; bad JSON throws JsonException.
 */
public final class JsonConverter {
	private final Gson gson = new Gson();

	public String toJson(Object src) {
		return gson.toJson(src);
	}

	public <T> T fromJson(String json, Class<T> classOfT) {
		return fromJson(json, (Type) classOfT);
	}

	public <T> T fromJson(String json, Type typeOfT) {
		try {
			return gson.fromJson(json, typeOfT);
		} catch (JsonParseException e) {
			// JsonSyntaxException is a subclass of JsonParseException, so malformed text lands
			// here too.
			throw new JsonException(e);
		}
	}
}
