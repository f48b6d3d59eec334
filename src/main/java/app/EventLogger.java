package app;

import android.util.Log;

/**
 * Writes a lifecycle event of the app (e.g. "Z-Application" when the Application is created) to
 * the system log, with the component that reports it.
 */
public class EventLogger {

    private static final String TAG = "AppEvent";

    public static void logEvent(String event, Object source) {
        Log.i(TAG, event + " " + (source != null ? source.getClass().getSimpleName() : "null"));
    }
}
