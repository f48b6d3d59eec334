/*
 * Application subclass that sets process-wide defaults at startup. A static initializer sets the
 * classic refresh header and footer texts and registers default header and footer factories before
 * any layout is built. attachBaseContext installs MultiDex. onCreate sets a VM policy, initializes
 * app context and server environment, and registers activity and memory callbacks. It then
 * compares the stored version with the installed one and, depending on process and a stored flag,
 * runs extra setup.
 */
package cn.talbenia.childlike.app;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import cn.talbenia.childlike.R;
import cn.talbenia.eqxiu.lib.base.widget.EqxClassicFooter;
import cn.talbenia.eqxiu.lib.base.widget.EqxClassicHeader;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import app.CrashHandler;
import app.AppSdkInitializer;
import app.EventLogger;

import account.AccountManager;

import app.nav.ActivityTracker;

import app.net.ServerUrls;

import java.lang.reflect.Field;

import app.refresh.RefreshFooter;
import app.refresh.RefreshHeader;
import app.refresh.RefreshLayout;

import app.util.AppUtils;
import app.util.PreferenceUtils;
import app.util.ViewUtils;
import app.util.SessionCookies;
import app.util.Logger;
import app.util.AppContext;

import app.statistics.StatisticsTracker;

public class EqxApplication extends Application {

    static {
        // Runs once when the class loads, so the default factories exist before any
        // SmartRefreshLayout is created.
        initRefreshTexts();
    }

    /**
     * 初始化版本信息
     */
    private void initVersionInfo(Context context) {
        try {
            CrashHandler.getInstance().init(context);
            // The defaults 0f and an empty name are used when nothing has been stored yet.
            float versionCode = PreferenceUtils.getPermanentFloat("app_version_code", 0f);
            String versionName = PreferenceUtils.getPermanentString("app_version_name", "");
            float appVersionCode = AppUtils.getVersionCode(context);
            String appVersionName = AppUtils.getVersionName(context);
            // A change in either the version code or the name triggers an account refresh, but
            // only when a session cookie is present. The refresh is passed a null callback.
            if (versionCode != appVersionCode || !versionName.equals(appVersionName)) {
                if (SessionCookies.hasJsessionId()) {
                    AccountManager.getInstance().fetchAccountInfo(null);
                }
            }
            // Saved after the comparison, so the next launch compares against this version.
            PreferenceUtils.putPermanentFloat("app_version_code", appVersionCode);
            PreferenceUtils.putPermanentString("app_version_name", appVersionName);
        } catch (Exception e) {
            // Any exception, including one from crash handler setup, skips the rest of the method,
            // so the version is not saved on that launch.
            Logger.errorTagged("", "初始化异常");
        }
    }

    /**
     * 将 Finalizer 的超时时间设为最大值，避免发生超时
     */
    private void disableFinalizerTimeout() {
        try {
            // Reflects on an internal platform class and writes a static field, so the target
            // object is null. If the class or field is absent, the error is printed and startup
            // continues.
            Class<?> daemonsClass = Class.forName("java.lang.Daemons");
            Field field = daemonsClass.getDeclaredField("MAX_FINALIZE_NANOS");
            field.setAccessible(true);
            field.set(null, Long.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These are static fields, so the texts apply to every classic header and footer in the
     * process.
     */
    private static void initRefreshTexts() {
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "加载中... ";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "松开查看更多";

        ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新...";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "加载中... ";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";

        // Each lambda delegates to a factory below, called once per layout that needs a default
        // header or footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, refreshLayout) -> createRefreshHeader(context,
                refreshLayout));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, refreshLayout) -> createRefreshFooter(context,
                refreshLayout));
    }

    @NonNull
    private static RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
        // Passes color resource ids as the primary colors of the layout the header is built for.
        refreshLayout.setPrimaryColors(R.color.transparent, R.color.main_color);
        // Hides the last-update time, uses 24 for the progress and arrow sizes and 8 for the right
        // margin, and sets the arrow resource to 0.
        return new EqxClassicHeader(context).setEnableLastTime(false).setDrawableProgressSize(24).setDrawableArrowSize
                (24).setDrawableMarginRight(8).setTextSizeTime(12).setProgressResource(R.drawable.ic_loading)
                .setArrowResource(0);
    }

    @NonNull
    private static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        // Same sizing and progress drawable as the header, plus a white background and a
        // main-color accent.
        ClassicsFooter footer = new EqxClassicFooter(context).setDrawableProgressSize(24).setDrawableArrowSize(24)
                .setDrawableMarginRight(8).setProgressResource(R.drawable.ic_loading).setArrowResource(0);
        footer.setAccentColorId(R.color.main_color);
        footer.setBackgroundColor(Color.WHITE);
        return footer;
    }

    private void registerLifecycleCallbacks() {
        // The tracker is registered first, then an anonymous callback that only acts on resume and
        // destroy.
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // getInstance is checked for null before each call, so a missing tracker is
                // skipped.
                if (StatisticsTracker.getInstance() != null) {
                    StatisticsTracker.getInstance().onActivityStopped(activity);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (StatisticsTracker.getInstance() != null) {
                    StatisticsTracker.getInstance().onActivityStopped(activity);
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(
                vmPolicyBuilder.build()
        );

        vmPolicyBuilder.detectFileUriExposure();

        EventLogger.logEvent("Z-Application", this);
        AppContext.init(this, false, "childlike_release");
        ServerUrls.switchEnvironment(0);
        registerLifecycleCallbacks();
        // Memory callbacks forward trim levels to Glide and clear its memory cache on low memory.
        // Failures are logged rather than thrown.
        registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                try {
                    Glide.get(ViewUtils.getContext()).trimMemory(level);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public void onLowMemory() {
                try {
                    Glide.get(ViewUtils.getContext()).clearMemory();
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        });
        initVersionInfo(this);
        // The finalizer timeout is changed only in the main process.
        if (AppUtils.isMainProcess()) {
            disableFinalizerTimeout();
        }
        // The extra SDK setup runs only when the permanent "newfeature" flag is true; it defaults
        // to false.
        if (PreferenceUtils.getPermanentBoolean("newfeature", false)) {
            AppSdkInitializer.init2(this);
        }
    }
}
