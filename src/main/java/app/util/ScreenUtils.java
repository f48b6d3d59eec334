package app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Screen size and the device facts that requests and statistics send: ids, model, system and
 * network.
 */
public class ScreenUtils {

    /**
     * Key under which the advertising id (OAID) is stored once the id SDK reports it.
     */
    private static final String KEY_DEVICE_ID = "device_id";

    private static Context getContext() {
        return AppContext.getApplication();
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    /**
     * The device's own screen density in dpi, which a changed display-size setting does not
     * alter; -1 when unknown.
     */
    public static int getDpi() {
        int dpi = android.util.DisplayMetrics.DENSITY_DEVICE_STABLE;
        return dpi > 0 ? dpi : -1;
    }

    /**
     * The stored advertising id, or "" before the id SDK has reported one.
     */
    public static String getDeviceId() {
        return PreferenceUtils.getCommString(KEY_DEVICE_ID, "");
    }

    /**
     * True once an advertising id is stored, so the id SDK need not be asked again.
     */
    public static boolean isOaidSupported() {
        return !TextUtils.isEmpty(getDeviceId());
    }

    public static String getAndroidId() {
        String androidId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * The advertising id, else the Android id.
     */
    public static String getDeviceNumber() {
        String deviceId = getDeviceId();
        return TextUtils.isEmpty(deviceId) ? getAndroidId() : deviceId;
    }

    /**
     * The device id that the ad activation callback takes.
     */
    public static String getAppId() {
        return getDeviceId();
    }

    /**
     * The Android id that the ad activation callback takes.
     */
    public static String getAppKey() {
        return getAndroidId();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getPhoneModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Maker, model and system version, e.g. "Google Pixel 7 Android 14".
     */
    public static String getDeviceInfo() {
        return getPhoneModel() + " Android " + Build.VERSION.RELEASE;
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The network operator's name, or "" without a SIM.
     */
    public static String getCarrier() {
        TelephonyManager manager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "";
        }
        String name = manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public static String getNetType() {
        if (NetworkUtils.isWifiConnected()) {
            return "wifi";
        }
        return NetworkUtils.isNetworkAvailable() ? "mobile" : "none";
    }
}
