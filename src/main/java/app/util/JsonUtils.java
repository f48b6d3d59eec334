/*
 * Converts between JSON text, org.json JSONObject and Java objects using one shared Gson instance.
 * The parsing methods return null for null input, and they print parse errors and return null
 * instead of throwing. The extra names at the end forward to fromJson, fromJsonType or
 * fromJsonObjectType.
 */
package app.util;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

import org.json.JSONObject;

public class JsonUtils {

	private static final Gson gson = new Gson();

	public static <T> T fromJson(String json, Class<T> cls) {
		if (json == null) {
			return null;
		}

		try {
			return gson.fromJson(json, cls);
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	public static <T> T fromJsonType(String json, Type tpye) {
		if (json == null) {
			return null;
		}

		try {
			return gson.fromJson(json, tpye);
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	public static <T> T fromJsonObject(JSONObject jo, Class<T> cls) {
		if ( jo == null) {
			return null;
		}

		try {
			// The JSONObject is turned into text and parsed again by Gson. Because fromJson
			// already catches parse errors, a bad document returns null from fromJson itself.
			return fromJson(jo.toString(), cls);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	public static <T> T fromJsonObjectType(JSONObject jo, Type tpye) {
		if ( jo == null) {
			return null;
		}

		try {
			return fromJsonType(jo.toString(), tpye);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 把对象的属性放到json对象中.
	 */
	public static JSONObject putFieldsToJson(JSONObject json, Object src, String[] copyFields) {
		if (json == null) {
			json = new JSONObject();
		}

		if (src == null) {
			return json;
		}

		if (copyFields == null) {
			return json;
		}

		for (String key : copyFields) {
			try {
				// getDeclaredField looks only at the runtime class, not its superclasses. A
				// missing field or any other failure is printed and that key is skipped, while the
				// remaining keys are still copied. Android's JSONObject.put removes the key when
				// the field value is null.
				Field field = src.getClass().getDeclaredField(key);
				field.setAccessible(true);

				json.put(key, field.get(src));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return json;
	}
	
	/**
	 * Null input returns null rather than Gson's text "null".
	 */
	public static String toJson(Object body) {
		if (body == null) {
			return null;
		}
		
		return gson.toJson(body);
	}

	// The same conversions under the other names and argument forms that callers use.

	public static <T> T fromJson(String json, Type type) {
		return fromJsonType(json, type);
	}

	public static <T> T fromJson(JSONObject jo, Type type) {
		return fromJsonObjectType(jo, type);
	}

	public static <T> T fromJsonObject(JSONObject jo, Type type) {
		return fromJsonObjectType(jo, type);
	}

	public static <T> T fromJsonByType(String json, Type type) {
		return fromJsonType(json, type);
	}

	public static <T> T parse(String json, Type type) {
		return fromJsonType(json, type);
	}

	public static <T> T parse(String json, Class<T> cls) {
		return fromJson(json, cls);
	}

	public static <T> T parseObject(JSONObject jo, Type type) {
		return fromJsonObjectType(jo, type);
	}

	public static <T> T parseJsonObject(JSONObject jo, Type type) {
		return fromJsonObjectType(jo, type);
	}

	public static String parseString(Object body) {
		return toJson(body);
	}
}
