/*
 * Sets up the app's third-party SDKs for the current process, starting from an Application. init2
 * is the only public entry point: it records that setup has run and returns at once in the push
 * process. Otherwise it sets Glide's view tag id, runs the component initializers, then sets up
 * Bugly, the X5 WebView kernel and statistics. It starts RichAuth only in the main process and
 * finally turns on RxFFmpeg debug output. Each private helper wraps the setup of one SDK.
 */
package app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.talbenia.childlike.R;

import com.bumptech.glide.request.target.ViewTarget;
import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.core.RichAuth;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.statistics.StatisticsTracker;
import app.util.AppUtils;
import app.util.Logger;

import component.ComponentInitializer;

public class AppSdkInitializer {

    /**
     * Guards init2 so its body runs at most once per process. It is set before the push-process
     * check, so a push process is also marked as done.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Starts Bugly crash reporting with one of two app ids, chosen by the two string comparisons
     * and by isReleaseMode. When none of them match, Bugly is left uninitialized. The final false
     * is Bugly's debug flag.
     */
    private static void initBugly(Context context) {

        if (TextUtils.equals("childlike_release", "childlike_test") || TextUtils.equals("childlike_release", "childlike_pre_release")) {
            CrashReport.initCrashReport(context, "YOUR_BUGLY_TEST_APP_ID", false);
        } else if (isReleaseMode()) {
            CrashReport.initCrashReport(context, "YOUR_BUGLY_RELEASE_APP_ID", false);
        }
    }

    public static void init2(Application application) {

        if (initialized.get()) {
            return;
        }

        // Set before any SDK call, so an SDK call that throws later still leaves the flag set, and
        // a second call returns at once instead of retrying.
        initialized.set(true);

        // The push process skips everything below and keeps only the flag set above.
        if (AppUtils.isPushProcess()) {
            return;
        }

        try {
            // Glide then stores its request on views under this resource id instead of the plain
            // view tag. The catch keeps a failure here from stopping the rest of the setup.
            ViewTarget.setTagId(R.id.glide_tag);
        } catch (Exception e) {
            Logger.error(e);
        }

        // Runs before Bugly, so a crash inside a component initializer happens before Bugly has
        // been started.
        initComponents(application);

        initBugly(application);

        initX5WebView(application);

        StatisticsTracker.initialize(application);

        if (AppUtils.isMainProcess()) {
            Logger.debugTagged("ProcessRelated", "MainProcessInit");
            initRichAuth(application);
        }

        try {
            // Catching Throwable rather than Exception also covers Errors, such as a native
            // library failing to load, so setup still ends normally.
            RxFFmpegInvoke.getInstance().setDebug(true);
        } catch (Throwable t) {
            Logger.error(t);
        }
    }

    private static void initX5WebView(Context context) {
        // The TBS settings map has to be passed to QbSdk before initX5Environment so that the
        // kernel loads with these loader options.
        Map<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        //x5内核初始化接口
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {

            // Kernel-ready results are not acted on; the environment loads in the background and
            // nothing here waits for it.
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean arg0) {
            }
        });

        // Each process that uses a WebView needs its own data directory suffix. The process name
        // provides that, with a fixed fallback when the name cannot be found.
        String processName = AppUtils.getProcessName();
        String dataDirectorySuffix = TextUtils.isEmpty(processName) ? "com.example.childlike" : processName;
        WebView.setDataDirectorySuffix(dataDirectorySuffix);
    }

    private static void initComponents(Context context) {
        // The cast requires the caller to pass an Application; init2 always passes its Application
        // argument here.
        ComponentInitializer.initAll((Application) context);
    }

    private static void initRichAuth(Context context) {
        // A success needs no action, and a failure message is only written to the debug log, so
        // the app keeps running without RichAuth.
        RichAuth.getInstance().init(context, "YOUR_RICH_AUTH_APP_ID", new InitCallback() {
            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onInitFailure(String msg) {
                Logger.debug(msg);
            }
        });
    }

    /**
     * Only the process kind decides this. When reached through init2, the push process has already
     * returned, so this is true there.
     */
    private static boolean isReleaseMode() {
        return !AppUtils.isPushProcess();
    }
}
