/*
 * Shows and hides the soft keyboard through InputMethodManager, and estimates the keyboard height
 * from global layout changes of a view's window. A null context falls back to
 * ViewUtils.getAppContext(). The static lastKeyboardHeight is shared by every listener that
 * addKeyboardListener registers.
 */
package app.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    /**
     * Set only when a visible frame reaches below the screen height, and never reset, so a value
     * found by one listener carries over into the others.
     */
    static int lastKeyboardHeight = 0;

    public static void hideKeyboard(Context context, View view) {
        if (null == context) {
            context = ViewUtils.getAppContext();
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard regardless of whether it was shown implicitly or forced.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboardImplicit(Context context, View view) {
        if (null == view) {
            return;
        }

        if (null == context) {
            context = ViewUtils.getAppContext();
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(Context context, View view) {
        if (null == view) {
            return;
        }

        if (null == context) {
            context = ViewUtils.getAppContext();
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, unlike SHOW_IMPLICIT
        // in showKeyboardImplicit.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public interface KeyboardListener {
        /**
         * 当前键盘高度变化的回调
         *
         * @param height   键盘当前高度
         * @param opening  true：键盘正在打开中；false：键盘正在关闭中
         */
        void onKeyboardChanged(int height, boolean opening);
    }

    public static void addKeyboardListener(final View view, final KeyboardListener keyboardListener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout normally reports. After that the listener is called
            // only when the computed value changes.
            int previousValue = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                int resultHeight = rect.bottom - rect.top;
                int screenHeight = ViewUtils.getScreenHeight();
                int elseValue = screenHeight;  //默认为屏幕高度

                //当底部在包含导航区之下时，弹出式键盘高度补上导航区高度（针对全面屏的虚拟导航栏）
                if (rect.bottom > elseValue) {
                    lastKeyboardHeight = rect.bottom - elseValue;
                }

                // Example: screen 2000, visible frame top 0 and bottom 1200, navigation bar 100
                // gives 2000 - 1200 - 100 = 700. The ratio 0.6 is not above 0.8, so the listener
                // gets 700 plus lastKeyboardHeight with opening true.
                elseValue -= resultHeight;  //其他键盘高度

                elseValue -= ViewUtils.getNavigationBarHeight();  //移除导航区

                if (previousValue != elseValue) {
                    double ratio = (double) resultHeight / screenHeight;
                    boolean hidden = ratio > 0.8; //可见区域超过80%视为键盘已收起
                    keyboardListener.onKeyboardChanged(elseValue + lastKeyboardHeight, !hidden);
                }

                previousValue = elseValue;
            }
        });
    }


    public static void showSoftInput(Context context, View view) {
        showKeyboard(context, view);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void closeSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }
}
