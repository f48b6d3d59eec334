/*
 * Static helpers that read and write boolean flags in the private "mp3recoder" preferences file
 * through the application context; putBooleanPref uses apply, so the disk write is asynchronous.
 */
package recorder.prefs;

import android.content.Context;

import app.util.AppContext;

public class RecorderPrefs {

    public static boolean getBooleanPref(String prefName, boolean defaultValue) {
        return AppContext.getApplication().getSharedPreferences("mp3recoder", Context.MODE_PRIVATE).getBoolean(prefName, defaultValue);

    }

    public static void putBooleanPref(String prefName, boolean value) {
        AppContext.getApplication()
                .getSharedPreferences("mp3recoder", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(prefName, value).apply();
    }
}
