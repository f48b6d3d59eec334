package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;


/**
 * View, resource, toast, click and main-thread helpers on the application context that
 * {@link AppContext} holds.
 */
public class ViewUtils {

    /**
     * Default window of the fast-click checks: a tap within 500 ms of the last handled one is dropped.
     */
    private static final long FAST_CLICK_INTERVAL = 500L;

    private static long lastClickTime;

    private static int lastClickViewId;

    private static long lastViewClickTime;

    private static Handler mainHandler;

    // ---------------------------------------------------------------- context and resources

    public static Context getContext() {
        return AppContext.getApplication();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context appContext() {
        return getContext();
    }

    public static Context getInstance() {
        return getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public static int getColorRes(int colorRes) {
        return getColor(colorRes);
    }

    public static int color(int colorRes) {
        return getColor(colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(getContext(), drawableRes);
    }

    public static String getString(int stringRes) {
        return getResources().getString(stringRes);
    }

    public static String getString(int stringRes, Object... formatArgs) {
        return getResources().getString(stringRes, formatArgs);
    }

    public static String getResString(int stringRes) {
        return getString(stringRes);
    }

    public static String getStringRes(int stringRes) {
        return getString(stringRes);
    }

    public static String formatName(int stringRes) {
        return getString(stringRes);
    }

    public static String formatText(int stringRes) {
        return getString(stringRes);
    }

    public static String toDisplayText(int stringRes) {
        return getString(stringRes);
    }

    public static String formatString(int stringRes, Object... formatArgs) {
        return getString(stringRes, formatArgs);
    }

    public static String formatResString(int stringRes, Object... formatArgs) {
        return getString(stringRes, formatArgs);
    }

    public static String getFormattedString(int stringRes, Object... formatArgs) {
        return getString(stringRes, formatArgs);
    }

    public static String getStringFormat(int stringRes, Object... formatArgs) {
        return getString(stringRes, formatArgs);
    }

    public static String getStringOrDefault(int stringRes, Object... formatArgs) {
        return getString(stringRes, formatArgs);
    }

    public static String[] getStringArray(int arrayRes) {
        return getResources().getStringArray(arrayRes);
    }

    public static int getDimen(int dimenRes) {
        return getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getDimensionPixelSize(int dimenRes) {
        return getResources().getDimensionPixelSize(dimenRes);
    }

    // ---------------------------------------------------------------- sizes

    public static int dp2px(int dp) {
        return dp2px(getContext(), (float) dp);
    }

    public static int dp2px(float dp) {
        return dp2px(getContext(), dp);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        float density = (context != null ? context : getContext()).getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dp2px(getContext(), (float) dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float dpToPxFloat(Context context, int dp) {
        return dpToPxFloat(context, (float) dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dp * (context != null ? context : getContext()).getResources().getDisplayMetrics().density;
    }

    public static int dip2px(int dp) {
        return dp2px(getContext(), (float) dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(int dp) {
        return dp2px(getContext(), (float) dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dp(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(int dp) {
        return dp2px(getContext(), (float) dp);
    }

    public static int toPx(float dp) {
        return dp2px(dp);
    }

    public static int px2dp(int px) {
        return px2dp((float) px);
    }

    public static int px2dp(float px) {
        return (int) (px / getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float spToPx(Context context, int sp) {
        return spToPx(context, (float) sp);
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                (context != null ? context : getContext()).getResources().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    public static int getStatusBarHeight() {
        return getSystemDimen("status_bar_height");
    }

    public static int statusBarHeight() {
        return getStatusBarHeight();
    }

    public static int getNavigationBarHeight() {
        return getSystemDimen("navigation_bar_height");
    }

    private static int getSystemDimen(String name) {
        Resources resources = getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The keyboard height comes in pixels and is used as the spacer's layout height unchanged.
     */
    public static int toLayoutHeight(int keyboardHeight) {
        return keyboardHeight;
    }

    public static int convertKeyboardHeight(int keyboardHeight) {
        return toLayoutHeight(keyboardHeight);
    }

    public static int adjustKeyboardHeight(int keyboardHeight) {
        return toLayoutHeight(keyboardHeight);
    }

    public static int toPixel(int keyboardHeight) {
        return toLayoutHeight(keyboardHeight);
    }

    // ---------------------------------------------------------------- status bar holders

    /**
     * Gives a status-bar placeholder view the height of the status bar.
     */
    public static void setStatusBarHeight(View holder) {
        if (holder == null) {
            return;
        }
        ViewGroup.LayoutParams params = holder.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        } else {
            params.height = getStatusBarHeight();
        }
        holder.setLayoutParams(params);
    }

    public static void fitStatusBarHeight(View holder) {
        setStatusBarHeight(holder);
    }

    public static void fitStatusBar(View holder) {
        setStatusBarHeight(holder);
    }

    public static void fitStatusBarHolder(View holder) {
        setStatusBarHeight(holder);
    }

    public static void adaptStatusBar(View holder) {
        setStatusBarHeight(holder);
    }

    public static void adjustStatusBar(View holder) {
        setStatusBarHeight(holder);
    }

    public static void adjustStatusBarHeight(View holder) {
        setStatusBarHeight(holder);
    }

    // ---------------------------------------------------------------- inflating

    public static View inflate(int layoutRes) {
        return inflate(getContext(), layoutRes);
    }

    public static View inflate(Context context, int layoutRes) {
        return LayoutInflater.from(context != null ? context : getContext()).inflate(layoutRes, null);
    }

    public static View inflateLayout(int layoutRes) {
        return inflate(layoutRes);
    }

    public static View inflateView(Context context, int layoutRes) {
        return inflate(context, layoutRes);
    }

    public static View showView(int layoutRes) {
        return inflate(layoutRes);
    }

    // ---------------------------------------------------------------- toasts

    public static Toast makeToast(String text) {
        return Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
    }

    public static Toast createToast(String text) {
        return makeToast(text);
    }

    private static void show(final CharSequence text, final int duration, final int gravity, final int yOffsetDp) {
        if (text == null || text.length() == 0) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getContext(), text, duration);
                if (gravity != 0) {
                    toast.setGravity(gravity, 0, dp2px(yOffsetDp));
                }
                toast.show();
            }
        });
    }

    public static void showToast(String text) {
        show(text, Toast.LENGTH_SHORT, 0, 0);
    }

    public static void showToast(int stringRes) {
        showToast(getString(stringRes));
    }

    public static void showToastRes(int stringRes) {
        showToast(stringRes);
    }

    public static void showToastById(int stringRes) {
        showToast(stringRes);
    }

    public static void showToastByRes(int stringRes) {
        showToast(stringRes);
    }

    public static void showTextRes(int stringRes) {
        showToast(stringRes);
    }

    public static void showTip(int stringRes) {
        showToast(stringRes);
    }

    public static void showTip(String text) {
        showToast(text);
    }

    public static void showMsg(int stringRes) {
        showToast(stringRes);
    }

    public static void showMsg(String text) {
        showToast(text);
    }

    public static void toast(String text) {
        showToast(text);
    }

    public static void showMessage(String text) {
        showToast(text);
    }

    public static void showWarning(String text) {
        showToast(text);
    }

    public static void showToastText(String text) {
        showToast(text);
    }

    public static void showToastMsg(String text) {
        showToast(text);
    }

    public static void showErrorToast(String text) {
        showToast(text);
    }

    public static void showShortToast(String text) {
        showToast(text);
    }

    public static void showTextToast(String text) {
        showToast(text);
    }

    public static void showNotice(String text) {
        showToast(text);
    }

    public static void showToastMessage(String text) {
        showToast(text);
    }

    public static void toastError(String text) {
        showToast(text);
    }

    public static void toastShort(String text) {
        showToast(text);
    }

    public static void showText(String text) {
        showToast(text);
    }

    public static void showLongToast(String text) {
        show(text, Toast.LENGTH_LONG, 0, 0);
    }

    public static void showToastLong(String text) {
        showLongToast(text);
    }

    /**
     * Shows the text near the top of the screen, yOffsetDp below its top edge.
     */
    public static void showCustomToast(String text, int yOffsetDp) {
        show(text, Toast.LENGTH_SHORT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, yOffsetDp);
    }

    public static void showToastWithDuration(String text, int yOffsetDp) {
        showCustomToast(text, yOffsetDp);
    }

    public static void showIconToast(String text, int yOffsetDp) {
        showCustomToast(text, yOffsetDp);
    }

    public static void showToastAt(String text, int gravity) {
        show(text, Toast.LENGTH_SHORT, gravity, 0);
    }

    // ---------------------------------------------------------------- main thread

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = AppContext.getMainHandler() != null ? AppContext.getMainHandler() : new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void post(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    public static void postDelayed(long delayMillis, Runnable runnable) {
        getMainHandler().postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(long delayMillis, Runnable runnable) {
        postDelayed(delayMillis, runnable);
    }

    /**
     * Runs at once on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void runOnUi(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void postOnMainThread(Runnable runnable) {
        post(runnable);
    }

    public static void worker(Runnable runnable) {
        runOnUiThread(runnable);
    }

    // ---------------------------------------------------------------- repeated taps

    /**
     * True when this tap comes within intervalMillis of the last one that was let through; such a
     * tap is dropped and does not restart the window.
     */
    public static boolean isFastClick(long intervalMillis) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMillis && now >= lastClickTime) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(FAST_CLICK_INTERVAL);
    }

    /**
     * Like {@link #isFastClick(long)}, but only a tap on the same view id as the last handled tap
     * counts as repeated; it keeps its own time, apart from the view-less checks.
     */
    public static boolean isFastClick(int viewId, long intervalMillis) {
        long now = System.currentTimeMillis();
        if (viewId == lastClickViewId && now - lastViewClickTime < intervalMillis && now >= lastViewClickTime) {
            return true;
        }
        lastClickViewId = viewId;
        lastViewClickTime = now;
        return false;
    }

    public static boolean isFastClick(View view) {
        return isFastClick(view != null ? view.getId() : View.NO_ID, FAST_CLICK_INTERVAL);
    }

    public static boolean isFastClickMillis() {
        return isFastClick();
    }

    public static boolean isFastClickWithin(long intervalMillis) {
        return isFastClick(intervalMillis);
    }

    public static boolean isClickWithin(long intervalMillis) {
        return isFastClick(intervalMillis);
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static boolean isFastDoubleClick(long intervalMillis) {
        return isFastClick(intervalMillis);
    }

    public static boolean isFastDoubleClick(View view) {
        return isFastClick(view);
    }

    public static boolean isDoubleClick() {
        return isFastClick();
    }

    public static boolean fastClick() {
        return isFastClick();
    }

    public static boolean unFastClick() {
        return isFastClick();
    }

    public static boolean noDoubleClick() {
        return isFastClick();
    }

    public static boolean handleItemClick() {
        return isFastClick();
    }

    public static boolean isRepeatClick(View view) {
        return isFastClick(view);
    }

    public static boolean isRepeatedClick(View view) {
        return isFastClick(view);
    }

    // ---------------------------------------------------------------- input and touch

    public static void moveCursorToEnd(EditText editText) {
        if (editText != null && editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    public static void setCursorToEnd(EditText editText) {
        moveCursorToEnd(editText);
    }

    /**
     * Focuses the view and opens the soft keyboard for it.
     */
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(View view) {
        showSoftInput(view);
    }

    public static void focusEditText(EditText editText) {
        showSoftInput(editText);
        moveCursorToEnd(editText);
    }

    public static void requestInputFocus(EditText editText) {
        focusEditText(editText);
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * True when the event's screen point lies inside the view's bounds on screen.
     */
    public static boolean isTouchInside(View view, MotionEvent event) {
        if (view == null || event == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    public static boolean containsMotion(View view, MotionEvent event) {
        return isTouchInside(view, event);
    }

    public static boolean isEmpty(Object value) {
        return value == null;
    }

    /**
     * True when there is no widget to select. A widget's own touch handling already keeps a locked
     * widget from reaching the listener.
     */
    public static boolean isWidgetLocked(View widget) {
        return widget == null;
    }

    public static boolean isWidgetIgnored(View widget) {
        return widget == null;
    }

}
