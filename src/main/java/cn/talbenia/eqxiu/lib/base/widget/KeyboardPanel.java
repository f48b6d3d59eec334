package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Layout that watches the visible window frame and tells its listener when the soft keyboard
 * opens (with its height) or closes.
 */
public class KeyboardPanel extends LinearLayout {

    public interface OnKeyboardListener {
        void keyboardPop(int height);

        void keyboardClose();
    }

    private OnKeyboardListener keyboardListener;
    private boolean showKeyboard;
    private final Rect visibleFrame = new Rect();

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        getWindowVisibleDisplayFrame(visibleFrame);
        int screenHeight = getRootView().getHeight();
        int keyboardHeight = screenHeight - visibleFrame.bottom;
        // Less than a sixth of the screen is a navigation bar, not a keyboard.
        boolean show = keyboardHeight > screenHeight / 6;
        if (show != showKeyboard) {
            showKeyboard = show;
            if (keyboardListener != null) {
                if (show) {
                    keyboardListener.keyboardPop(keyboardHeight);
                } else {
                    keyboardListener.keyboardClose();
                }
            }
        }
    };

    public KeyboardPanel(Context context) {
        this(context, null);
    }

    public KeyboardPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardListener(OnKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public boolean isShowKeyboard() {
        return showKeyboard;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }
}
