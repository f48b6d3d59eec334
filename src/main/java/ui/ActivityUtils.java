package ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window and status-bar styles of screens: content drawn behind a transparent status bar, dark
 * (light-mode) or white status-bar icons, full screen.
 */
public class ActivityUtils {

    // ---------------------------------------------------------------- transparent status bar

    /**
     * Lets the content extend behind a transparent status bar; the screen's own status-bar holder
     * keeps its views below it.
     */
    public static void setStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setTransparentStatusBar(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void transparentStatusBar(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void makeStatusBarTransparent(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void translucentStatusBar(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void setTranslucentStatus(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void setImmersive(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void setImmersiveMode(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void applyImmersive(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void prepareWindow(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void initWindow(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void initWindowStyle(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void setupWindow(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void configureWindow(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void setFullScreen(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public static void prepareActionBar(Activity activity) {
        setStatusBarTransparent(activity);
    }

    /**
     * Also lets the content extend behind a transparent navigation bar.
     */
    public static void setNavigationBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * Keeps the content below the status bar by padding the content view by its height.
     */
    public static void applyStatusBarPadding(Activity activity) {
        setStatusBarTransparent(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
        if (root != null) {
            root.setPadding(root.getPaddingLeft(), getStatusBarHeight(activity), root.getPaddingRight(), root.getPaddingBottom());
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    // ---------------------------------------------------------------- status-bar icons

    /**
     * Dark status-bar icons (for a light screen top) when darkIcons is true, else white ones.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean darkIcons) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarLightMode(Activity activity) {
        setStatusBarDarkMode(activity, true);
    }

    public static void setLightStatusBar(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void lightStatusBar(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void applyStatusBarStyle(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void initStatusBarStyle(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void initStatusBar(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void setStatusBarStyle(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void setupStatusBar(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void applyTheme(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void applyActionBar(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void finishActionBarSetup(Activity activity) {
        setStatusBarLightMode(activity);
    }

    // ---------------------------------------------------------------- both

    /**
     * Transparent status bar with dark icons: the style of light screens.
     */
    public static void applyDefaultStyle(Activity activity) {
        setStatusBarTransparent(activity);
        setStatusBarLightMode(activity);
    }

    /**
     * Transparent status bar with white icons, over the work tab's coloured header.
     */
    public static void applyWorkStyle(Activity activity) {
        setStatusBarTransparent(activity);
        setStatusBarDarkMode(activity, false);
    }

    public static void fitStatusBar(Activity activity) {
        applyDefaultStyle(activity);
    }

    public static void init(Activity activity) {
        applyDefaultStyle(activity);
    }

    public static void attach(Activity activity) {
        applyDefaultStyle(activity);
    }

    public static void setUp(Activity activity) {
        applyDefaultStyle(activity);
    }

    // ---------------------------------------------------------------- full screen

    /**
     * Hides the status bar.
     */
    public static void hideStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

}
