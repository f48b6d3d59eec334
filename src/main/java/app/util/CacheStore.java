package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Key-value cache of strings and flags: kept in memory and written through to a preferences
 * file, so values survive a restart. A missing string reads as null, a missing flag as false.
 */
public class CacheStore {

    private static final String FILE_NAME = "cache_store";

    private static final Map<String, String> memory = new ConcurrentHashMap<>();

    private static SharedPreferences preferences() {
        return AppContext.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        if (value == null) {
            memory.remove(key);
            preferences().edit().remove(key).apply();
        } else {
            memory.put(key, value);
            preferences().edit().putString(key, value).apply();
        }
    }

    public static String get(String key) {
        String value = memory.get(key);
        if (value == null) {
            value = preferences().getString(key, null);
            if (value != null) {
                memory.put(key, value);
            }
        }
        return value;
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static String getString(String key) {
        return get(key);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public static boolean getBoolean(String key) {
        return Boolean.parseBoolean(get(key));
    }
}
