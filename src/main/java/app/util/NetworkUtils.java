package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 返回与网络相关的信息的实用程序。
*/
public class NetworkUtils {
    /**
     * 网络是否可用。
     */
    public static boolean isNetworkAvailable() {
        // Uses the shared context from ViewUtils, so no Context parameter is needed.
        ConnectivityManager cm = (ConnectivityManager) getContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // False when there is no active network or the active one is not available.
            return (info != null && info.isAvailable());
        }
        return false;
    }

    /**
     * 网络是否是无线连接并且连接了无线。
     */
    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        // Only the active network's type counts. A Wi-Fi link that is not the active network gives
        // false.
        return info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static Context getContext() {
        return ViewUtils.getContext();
    }
}
