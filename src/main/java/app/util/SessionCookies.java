/*
 * Stores the cookie domain and the session id under fixed keys in both CacheStore and
 * PreferenceUtils. Reads check CacheStore first and fall back to the preference value.
 */
package app.util;

import android.text.TextUtils;

public class SessionCookies {
    private static final String KEY_COOKIE_DOMAIN = "cookie_domain";
    private static final String KEY_COOKIE_JSESSIONID = "jsessionid";

    public static void setCookieDomain(String domain) {
        CacheStore.put(KEY_COOKIE_DOMAIN, domain);
        PreferenceUtils.putCommString(KEY_COOKIE_DOMAIN, domain);
    }

    public static void setJsessionId(String jsessionId) {
        CacheStore.put(KEY_COOKIE_JSESSIONID, jsessionId);
        PreferenceUtils.putCommString(KEY_COOKIE_JSESSIONID, jsessionId);
    }

    public static void clearJsessionId() {
        // Writes an empty string to both stores rather than removing the key, so hasJsessionId
        // afterwards returns false.
        PreferenceUtils.putCommString(KEY_COOKIE_JSESSIONID, "");
        CacheStore.put(KEY_COOKIE_JSESSIONID, "");
    }

    public static String getCookieDomain() {
        String domain = CacheStore.get(KEY_COOKIE_DOMAIN);
        // An empty cached value, including one left by clearJsessionId, triggers a preference read
        // whose result, possibly "", is put back in the cache. The fallback therefore repeats on
        // every call while the value stays empty.
        if (TextUtils.isEmpty(domain)) {
            domain = PreferenceUtils.getCommString(KEY_COOKIE_DOMAIN, "");
            CacheStore.put(KEY_COOKIE_DOMAIN, domain);
        }
        return domain;
    }

    public static String getJsessionId() {
        String jsessionid = CacheStore.get(KEY_COOKIE_JSESSIONID);
        if (TextUtils.isEmpty(jsessionid)) {
            jsessionid = PreferenceUtils.getCommString(KEY_COOKIE_JSESSIONID, "");
            CacheStore.put(KEY_COOKIE_JSESSIONID, jsessionid);
        }
        return jsessionid;
    }

    public static boolean hasJsessionId() {
        return !TextUtils.isEmpty(getJsessionId());
    }


    public static String getSessionId() {
        return getJsessionId();
    }

    public static boolean hasJSessionId() {
        return hasJsessionId();
    }

    public static void clear() {
        clearJsessionId();
    }
}
