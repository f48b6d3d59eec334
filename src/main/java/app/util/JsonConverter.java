package app.util;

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

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
		throw (T)e;
	}

	private JsonConverter() {
	}
}
