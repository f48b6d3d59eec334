/*
 * Holds process-wide static settings that other helpers such as Logger read: the debug flag, the
 * channel string, the Application, and a Handler on its main looper. init must run before any
 * getter is used, because until then the getters return null or false.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

public class AppContext {

    private static boolean debug;
    private static String channel;

    private static Application application;

    private static Handler mainHandler;

    public static void init(Context context, boolean debug, String channel) {
        AppContext.debug = debug;
        AppContext.channel = channel;

        AppContext.application = (Application) context.getApplicationContext();

        mainHandler = new Handler(application.getMainLooper());
    }

    public static String getChannel() {
        return channel;
    }

    public static Application getApplication() {
        return application;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static boolean isDebug() {
        return debug;
    }
}
