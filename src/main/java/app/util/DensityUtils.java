package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Converts between dp, sp and pixels with the display density. The element sizes of the editors
 * ("css" values) are in dp.
 */
public class DensityUtils {

    private static DisplayMetrics metrics(Context context) {
        Context c = context != null ? context : AppContext.getApplication();
        return c.getResources().getDisplayMetrics();
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dpToPx(float dp) {
        return dpToPx(null, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(null, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(int dp) {
        return dip2px((float) dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(null, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dip2px(context, (float) dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(int dp) {
        return dipToPx((float) dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(null, dp);
    }

    public static int dipToPx(Context context, int dp) {
        return dipToPx(context, (float) dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp(int dp) {
        return dp((float) dp);
    }

    public static int dp(float dp) {
        return dpToPx(null, dp);
    }

    public static int dpToPxInt(int dp) {
        return dpToPxInt((float) dp);
    }

    public static int dpToPxInt(float dp) {
        return dpToPx(null, dp);
    }

    public static float dpToPxFloat(float dp) {
        return dp * metrics(null).density;
    }

    public static float dpToPxF(float dp) {
        return dpToPxFloat(dp);
    }

    public static float dp2pxFloat(float dp) {
        return dpToPxFloat(dp);
    }

    public static int px2dp(Context context, int px) {
        return px2dp(context, (float) px);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int pxToDp(Context context, int px) {
        return pxToDp(context, (float) px);
    }

    public static int pxToDp(Context context, float px) {
        return px2dp(context, px);
    }

    public static int pxToCss(Context context, int px) {
        return pxToCss(context, (float) px);
    }

    public static int pxToCss(Context context, float px) {
        return px2dp(context, px);
    }

    public static int cssToPx(Context context, int css) {
        return cssToPx(context, (float) css);
    }

    public static int cssToPx(Context context, float css) {
        return dpToPx(context, css);
    }

    public static float px2sp(float px) {
        return px / metrics(null).scaledDensity;
    }

    public static int toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }

    public static int toPixelSize(Context context, int sp) {
        return spToPx(context, sp);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = (context != null ? context : AppContext.getApplication()).getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getViewHeight(View view) {
        if (view == null) {
            return 0;
        }
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }
}
