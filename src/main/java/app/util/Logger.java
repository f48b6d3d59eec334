/*
 * Writes to Android Log, using either a tag given by the caller or one built from the caller's
 * stack frame. Messages are dropped when AppContext reports debug off. Only logStart and logEnd
 * log regardless of the flag. The alias methods at the end forward to debug, debugTagged and
 * error.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class Logger {

    /**
     * Public and mutable; an empty value leaves each tag as just the location text.
     */
    public static String defaultTag = "AppLog";

    public static void info(String lines) {

        if (!AppContext.isDebug()) {
            return;
        }

        Log.i(callerTag(), lines);
    }

    public static void debug(String message) {

        if (!AppContext.isDebug()) {
            return;
        }

        Log.d(callerTag(), message);
    }

    public static void debugTagged(String tag, String message) {
        if (!AppContext.isDebug()) {
            return;
        }

        Log.d(tag, message);
    }

    public static void debugJson(JSONObject json) {
        if (!AppContext.isDebug()) {
            return;
        }
        if (json != null) {
            debug(json.toString());
        }
    }

    public static void infoTagged(String tag, String message) {
        if (!AppContext.isDebug()) {
            return;
        }

        Log.i(tag, message);
    }

    public static void errorTagged(String tag, String message) {
        if (!AppContext.isDebug()) {
            return;
        }
        // A null message is skipped here, while the other tagged methods pass theirs straight to
        // Log.
        if (message != null) {
            Log.e(tag, message);
        }
    }

    public static void errorTaggedThrowable(String tag, String message, Throwable throwable) {
        if (!AppContext.isDebug()) {
            return;
        }
        Log.e(tag, message, throwable);
    }

    public static void error(Throwable throwable) {
        if (!AppContext.isDebug()) {
            return;
        }
        // Logs with an empty tag and message, so only the throwable's stack trace identifies the
        // entry.
        Log.e("", "", throwable);
    }

    private static String callerTag() {
        // Frame 0 is callerTag, frame 1 is the Logger method that called it, and frame 2 is the
        // code that called that method. For aliases such as log or d, frame 2 is the alias itself
        // inside Logger.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String locInfo = String.format("%s.%s(L:%d)", caller.getClassName().substring(caller.getClassName().lastIndexOf(".") + 1), caller.getMethodName(),
                caller.getLineNumber());

        return !TextUtils.isEmpty(defaultTag) ? (defaultTag + ":" + locInfo) : locInfo;
    }

    public static void logStart() {
        // Logs even when debug is off, unlike the other info methods.
        Log.i(callerTag(), "start>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
    }

    public static void logEnd() {
        Log.i(callerTag(), "end<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
    }

    public static void debugWithTag(String tag, String message) {
        if (!AppContext.isDebug()) {
            return;
        }
        Log.d(tag, message);
    }

    public static void debugTaggedThrowable(String tag, String message, Throwable e) {
        if (AppContext.isDebug()) {
            Log.d(tag, message, e);
        }
    }


    // The same logging under the other names callers use.

    public static void log(String message) {
        debug(message);
    }

    public static void log(String tag, String message) {
        debugTagged(tag, message);
    }

    public static void d(String message) {
        debug(message);
    }

    public static void d(String tag, String message) {
        debugTagged(tag, message);
    }

    public static void e(Throwable throwable) {
        error(throwable);
    }

    public static void logException(Throwable throwable) {
        error(throwable);
    }

    public static void printException(Throwable throwable) {
        error(throwable);
    }
}
