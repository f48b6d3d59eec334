/*
 * Writes info-level Android log lines whose tag names the calling class, method and source line.
 */
package crop;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    public static String TAG = "EqxLog";

    private static String buildLogPrefix() {
        Throwable throwable = new Throwable();
        // Frame 0 is this method and frame 1 the public logger, so index 2 is whoever called info,
        // logStart or logEnd; any other call depth reports the wrong frame.
        StackTraceElement stackTraceElement = throwable.getStackTrace()[2];
        String className = stackTraceElement.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String methodName = stackTraceElement.getMethodName();
        int lineNumber = stackTraceElement.getLineNumber();

        String stackTrace = String.format("%s.%s(L:%d)",
                className, methodName, lineNumber);
        // Gives e.g. EqxLog:MainActivity.onCreate(L:42); an empty or null TAG leaves only the
        // location.
        return !TextUtils.isEmpty(TAG) ? (TAG + ":" + stackTrace) : stackTrace;
    }

    public static void info(String msg) {
        String tag = buildLogPrefix();
        Log.i(tag, msg);
    }

    public static void logEnd() {
        String tag = buildLogPrefix();
        Log.i(tag, "end<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
    }

    public static void logStart() {
        String tag = buildLogPrefix();
        Log.i(tag, "start>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
    }
}
