// Stand-in for the RichAuth one-tap sign-in SDK: no carrier network here, so every step reports that one-tap sign-in is unavailable.
package com.rich.oauth.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;

public class RichAuth {

    private static final String UNAVAILABLE = "one-tap sign-in is unavailable: no carrier network";
    /** Operator type for an unknown carrier; the known ones are "1" to "3". */
    private static final String OPERATOR_UNKNOWN = "0";

    private static final RichAuth INSTANCE = new RichAuth();

    private RichAuth() {
    }

    public static RichAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitCallback callback) {
        post(() -> callback.onInitFailure(UNAVAILABLE));
    }

    public void setDebugMode(boolean debug) {
    }

    public void setOverTime(long timeoutMillis) {
    }

    public void preLogin(Activity activity, PreLoginCallback callback) {
        post(() -> callback.onPreLoginFailure(UNAVAILABLE));
    }

    public void login(Activity activity, UIConfigBuild config, TokenCallback callback) {
        post(() -> callback.onTokenFailureResult(UNAVAILABLE));
    }

    public String getOperatorType(Context context) {
        return OPERATOR_UNKNOWN;
    }

    /** No sign-in page is ever open. */
    public void closeOauthPage() {
    }

    /** Callbacks arrive later on the main thread, as from the real SDK. */
    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
