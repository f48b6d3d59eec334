package app.util;

import java.lang.reflect.Type;

import org.json.JSONObject;

public final class JsonConverter {
	public static final JsonConverter instance = new JsonConverter();

	public final JSONObject toJsonObject(Object body) {
		try {
			// A null body gives an empty object.
			return body != null ? new JSONObject(JsonUtils.toJson(body)) : new JSONObject();
		} catch (Throwable e) {
			// Rethrows checked exceptions such as JSONException unchanged and unwrapped, without
			// declaring them.
			throw sneakyThrow(e);
		}
	}

	/**
	 * Parses json (a String, or a JSONObject/JSONArray given by its text) into the given type.
	 * Returns null for null input or text that does not parse.
	 */
	public final <T> T fromJson(Object json, Type type) {
		return json == null ? null : JsonUtils.<T>fromJsonType(json.toString(), type);
	}

	public final <T> T fromJsonType(String json, Type type) {
		return JsonUtils.fromJsonType(json, type);
	}

	public final <T> T fromJsonObject(JSONObject json, Type type) {
		return JsonUtils.fromJsonObjectType(json, type);
	}

	public final String toJson(Object body) {
		return JsonUtils.toJson(body);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
		throw (T)e;
	}

	private JsonConverter() {
	}
}
