/*
 * Base activity for MVP screens. onCreate runs a fixed chain of overridable hooks: preInit, then
 * the layout, initViews, presenter creation, initData and setListener. onDestroy releases the
 * loading dialog and the presenter before unregistering from AppManager. The class also colours
 * the status bar and pins font scale to 1 with a possibly lowered density through getResources.
 * Touches go to the swipe-back helper first. One LoadingProgress fragment is kept in a field and
 * reused by the show methods until dismissLoading or onDestroy drops it.
 */
package cn.talbenia.eqxiu.lib.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.nav.SwipeBackHelper;
import app.util.AppManager;
import app.util.Logger;
import app.util.ScreenUtils;
import util.StringUtils;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.base.widget.LoadingProgress;

import resources2.ColorRes;
import resources2.StringRes;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Activity基类
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView {
    /**
     * Assigned in onCreate after super.onCreate, so it is null before that point.
     */
    protected Context context;

    // Kotlin subclasses read the context as mContext.
    protected Context getMContext() {
        return context;
    }
    protected P createPresenter() {
        return null;
    }

    // 加载框串
    private LoadingProgress loadingProgress; // 加载进度条
    /**
     * Passed to the loading dialog only when showLoadingWithMsg creates a new instance, so
     * setCancelable2 affects later dialogs, not one already on screen.
     */
    private boolean cancelable = true;
    /**
     * Like cancelable, copied into the dialog through setCancel only when the instance is created.
     */
    private boolean cancel = false;

    private P presenter; // MVP模式Presenter实例类

    /* 是否允许左滑操作 */
    private boolean touchEnabled = true;

    /**
     * The light-status-bar flag is OR-ed into the decor view's current flags so that other system
     * UI flags stay set; below API 23 a fixed grey colour is used instead of getStatusBarColor,
     * because dark status bar text needs API 23.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getStatusBarColor());
            if (isStatusBarLight()) {
                int flag = getWindow().getDecorView().getSystemUiVisibility();
                flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getWindow().getDecorView().setSystemUiVisibility(flag);
            }
        } else {
            getWindow().setStatusBarColor(getResources().getColor(ColorRes.status_color_grey));
        }
    }

    /**
     * 子类可定制状态栏文字为深色或为白色
     * 默认为深色
     *
     * @return true代表为深色，false代表白色
     */
    protected boolean isStatusBarLight() {
        return true;
    }

    /**
     * 设置状态栏的颜色，子类可覆写改变状态栏颜色
     *
     * @return 状态栏颜色
     */
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    /**
     * Reads the current theme's window attributes through the hidden framework styleable and asks
     * ActivityInfo whether they make this activity translucent or floating; any reflection failure
     * prints its trace and yields false.
     */
    private boolean isTranslucent() {
        boolean result = false;
        try {

            int[] attrs = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            TypedArray ta = this.obtainStyledAttributes(attrs);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            result = (Boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            //ignore error, if error happens, always think false
            e.printStackTrace();
        }
        return result;
    }

    // 去掉DecorView的半透明状态栏颜色
    private void disableSemiTransparentStatusBar() {
        // Only attempted on API 24 and up; it sets the decor view's private semi-transparent
        // status bar colour to transparent, and any failure is silently ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT); //改为透明
            } catch (Exception e) {
            }
        }
    }

    /* Android 8.0 透明Activity时重置屏幕方向 */
    private boolean releaseOrientation() {
        // Sets the activity's own ActivityInfo orientation to -1, the unspecified value, through
        // the private field; returns true on success and false with a printed trace otherwise, and
        // onCreate does not read the result.
        boolean result = false;

        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);

            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;

            field.setAccessible(false);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    protected void goActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    protected void goActivityAndFinish(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        // finish runs after startActivity, so the new screen is launched before this one is
        // closed.
        finish();
    }

    public void setTransparentStatusBar(){
        // Lays the content out behind the status and navigation bars and paints the status bar
        // transparent. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take
        // effect. setSystemUiVisibility replaces all flags, so a light-status-bar flag set by
        // initStatusBar is dropped.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Presenter获取接口
     *
     * @param <V> 当前View类型
     * @return Presenter实例
     */
    public <V extends BaseView> P presenter(V... v) {
        // The presenter is created lazily, and attached only if it is not yet attached. It binds
        // v[0] when given, else this activity. A later call with another view does not re-attach.
        // Returns null if createPresenter() does.
        if (presenter == null) {
            presenter = createPresenter();
        }

        if (presenter != null && !presenter.isViewAttached()) {
            if ((v == null || v.length <= 0 || v[0] == null)) {
                if (presenter != null) {
                    presenter.attachView(this);
                }
            } else {
                presenter.attachView(v[0]);
            }
        }

        return presenter;
    }

    public P getPresenter() {
        // Calls presenter() with no view, so this may create the presenter and attach this
        // activity as its view.
        return presenter();
    }

    /**
     * 显示加载条
     *
     * @param loadText 加载文案
     */
    public void showLoadingWithMsg(String loadText) {
        try {
            // Nothing is shown once the activity is finishing. The text is updated on every call,
            // but show is skipped while the dialog is added, so repeated calls only change the
            // message.
            if (isFinishing()) {
                return;
            }
            if (loadingProgress == null) {
                loadingProgress = new LoadingProgress();
                loadingProgress.setCancelable(cancelable);
                loadingProgress.setCancel(cancel);
            }
            loadingProgress.setLoadMsg(loadText);
            if (!loadingProgress.isAdded()) {
                loadingProgress.show(getSupportFragmentManager(), "loading");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadingUnCancelable(String loadText) {
        try {
            if (isFinishing()) {
                return;
            }
            if (loadingProgress == null) {
                loadingProgress = new LoadingProgress();
            }
            // Applied on every call, not only at creation, so a reused dialog also turns
            // non-cancelable and stays so for later showLoadingWithMsg calls until dismissLoading
            // drops the instance.
            loadingProgress.setCancelable(false);
            loadingProgress.setCancel(false);
            // The Dialog exists only after the fragment has been shown, so a dialog already on
            // screen is also changed directly.
            if (loadingProgress.getDialog() != null) {
                loadingProgress.getDialog().setCancelable(false);
                loadingProgress.getDialog().setCanceledOnTouchOutside(false);
            }
            loadingProgress.setLoadMsg(loadText);
            if (!loadingProgress.isAdded()) {
                loadingProgress.show(getSupportFragmentManager(), "loading");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭加载条
     */
    @Override
    public void dismissLoading() {
        try {
            // While finishing, the field is left in place here; onDestroy then dismisses it with
            // state loss allowed.
            if (isFinishing()) {
                return;
            }
            // In both branches the field is nulled after dismissing, so the next show builds a
            // fresh dialog with the current cancel flags.
            if (loadingProgress != null && loadingProgress.isAdded()) {
                loadingProgress.dismiss();
                loadingProgress = null;
            } else if (loadingProgress !=null && !loadingProgress.isDetached()) {
                loadingProgress.dismiss();
                loadingProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadingProgress = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When swipe-back is on and the helper consumes the event, returning true keeps the event
        // from this activity's views.
        if (touchEnabled && SwipeBackHelper.getInstance().handleTouch(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    protected void setCancelable2(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Density last applied by getResources; its starting value of -1 makes the first call always
     * rewrite the configuration.
     */
    int screenDpi = -1;

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // The configuration is rewritten only when font scale is not 1 or density differs from the
        // cached value. A default Configuration carries font scale 1, so the system font size is
        // ignored. Example: config density 480 and getDpi 440 gives 440, which is applied and
        // cached; the next call sees 440 with scale 1 and returns unchanged.
        if (res.getConfiguration().fontScale != 1 || res.getConfiguration().densityDpi != screenDpi) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            screenDpi = res.getConfiguration().densityDpi;
            final int rawDpi = ScreenUtils.getDpi();
            if (rawDpi < screenDpi && rawDpi != -1) {
                screenDpi = rawDpi;
            }
            newConfig.densityDpi = screenDpi;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the override before super handles a change that brings a new font scale or
        // density.
        if (newConfig.fontScale != 1 || newConfig.densityDpi != screenDpi) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // 移除保存的Fragment状态
        if (bundle != null) {
            // Drops the fragment manager's entry from the AndroidX saved-state bundle, so
            // super.onCreate recreates no fragments from the previous instance.
            Bundle bundleReflect = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (bundleReflect != null) {
                bundleReflect.remove("android:support:fragments");
            }
        }

        // This must come before super.onCreate, where API 26 rejects a translucent activity that
        // requests a fixed orientation, so the orientation is cleared first.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            releaseOrientation();
        }

        super.onCreate(bundle);

        initStatusBar(); // 初始化状态栏
        context = this;
        preInit();
        // Removed again in onDestroy, after super.onDestroy.
        AppManager.addActivity(this);

        disableSemiTransparentStatusBar();

        // A zero layout id leaves setContentView to the subclass hooks.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initViews();

        // Skipped if presenter() already created the presenter during preInit or initViews.
        if (presenter == null) {
            presenter = createPresenter();
            // The presenter is attached before initData so that data loading can use it.
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        initData(bundle);
        setListener();
    }

    protected void initViews() {

    }

    protected void preInit() {

    }

    protected void setListener() {
    }

    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    @Deprecated
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        try {
            if (loadingProgress != null) {
                // Uses dismissAllowingStateLoss because onDestroy can run after state was saved,
                // where a plain dismiss can throw.
                loadingProgress.dismissAllowingStateLoss();
                loadingProgress = null;
            }
        } catch (Exception e) {
            Logger.error(e);
            loadingProgress = null;
        }

        if (presenter != null) {
            // The field is nulled after release, so a later presenter() call would build a new
            // one.
            presenter.release();
            presenter = null;
        }

        super.onDestroy();

        AppManager.removeActivity(this);
    }

    /**
     * 显示提示消息
     *
     * @param msg 消息内容
     */
    @Override
    public void showError(String msg) {
        // A null or empty message falls back to the load-failure string resource.
        ViewUtils.showToast(StringUtils.isEmpty(msg) ? ViewUtils.getString(StringRes.load_data_fail) : msg);
    }

    /**
     * 显示提示消息
     *
     * @param str 消息内容
     */
    @Override
    public void showInfo(String str) {
        ViewUtils.showToast(str);
    }

    public void showDefaultLoading() {
        // Shows the default text through the non-cancelable variant, while showLoading uses the
        // cancelable one.
        showLoadingUnCancelable("加载中…");
    }

    @Override
    public void showLoading() {
        showLoadingWithMsg("加载中…");
    }

    public LoadingProgress getLoadingProgress () {
        return loadingProgress;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    // The flag only switches the swipe-back helper, so pages also set it under these names.
    public void setSwipeBackEnable(boolean enable) {
        setTouchEnabled(enable);
    }

    public void setSwipeBackEnabled(boolean enabled) {
        setTouchEnabled(enabled);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
