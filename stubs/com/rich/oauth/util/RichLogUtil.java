// Stand-in for the RichAuth one-tap sign-in SDK's logger (com.rich.oauth.util).
package com.rich.oauth.util;

import android.util.Log;

public final class RichLogUtil {

    private static final String TAG = "RichAuth";

    private RichLogUtil() {
    }

    public static void e(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            if (message.length() > 0) {
                message.append(' ');
            }
            message.append(part);
        }
        Log.e(TAG, message.toString());
    }
}
