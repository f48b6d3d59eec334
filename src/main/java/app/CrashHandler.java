/*
 * Replaces the thread-wide default uncaught-exception handler with a singleton that shows a toast,
 * prints the trace and writes a crash file. It then either hands the throwable to the handler that
 * was installed before it, or exits the app. init must run first so that context is set for the
 * toast and the previous handler is captured. handleException decides the path taken: only a
 * TimeoutException, or having no previous handler, leads to the app exiting on its own.
 */
package app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.concurrent.TimeoutException;

import app.editor.CrashReport2;
import app.util.AppManager;
import app.util.Logger;

/** 全局未捕获异常处理器 */
@SuppressWarnings({"ResultOfMethodCallIgnored", "unused"})
@SuppressLint("StaticFieldLeak")
public class CrashHandler implements UncaughtExceptionHandler {
    private Context context;
    // Captured only when still null, so calling init again cannot store this handler as its own
    // fallback and call itself in a loop.
    private UncaughtExceptionHandler defaultHandler;
    private static CrashHandler INSTANCE = new CrashHandler();

    private CrashHandler() {}

    public static CrashHandler getInstance() {return INSTANCE;}

    // Must be called before a crash occurs, because handleException uses this context for the
    // toast.
    public void init(Context context) {
        this.context = context;
        if (defaultHandler == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    // Example: for a NullPointerException with a previous handler, handleException returns false.
    // The thread sleeps 1 s so the toast can show, and then the previous handler runs. For a
    // TimeoutException, or when no previous handler exists, it sleeps 2 s and calls
    // AppManager.exitApp.
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex) && defaultHandler != null) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Logger.errorTaggedThrowable("CrashHandler", "error : ", e);
            }
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Logger.errorTaggedThrowable("CrashHandler", "error : ", e);
            }
            AppManager.exitApp();
        }
    }

    // Returns true only for a TimeoutException. Null returns false without any toast or report.
    // OutOfMemoryError and TimeoutException are also posted to Bugly as caught exceptions.
    private boolean handleException(final Throwable ex) {
        if (ex == null) { return false; }
        new Thread() {
            @Override
            public void run() {
                // The crashing thread may have no Looper, so the toast is shown from a fresh
                // thread that prepares and runs its own.
                Looper.prepare();
                Toast.makeText(context, "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
        ex.printStackTrace();
        cleanUpCache(this.context);

        if (ex instanceof OutOfMemoryError) { CrashReport.postCatchedException(ex);}
        if (ex instanceof TimeoutException) { CrashReport.postCatchedException(ex);return true; }
        return false;
    }

    private void cleanUpCache(Context ctx) {
        CrashReport2.writeCrashFile();

    }

}
