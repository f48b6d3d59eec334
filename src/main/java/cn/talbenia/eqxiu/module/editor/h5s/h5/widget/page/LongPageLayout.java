package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.editor.listener.ZoomListener;

/**
 * Holder of a long page: the page is taller than the screen by the bottom border, and a vertical
 * drag scrolls it between 0 and that border while touch scrolling is on. A tap it took from its
 * children is posted on to the listener (the page widget) at its position in this layout's content.
 */
public class LongPageLayout extends FrameLayout {

    /** Told whether the page is scrolled to its bottom. */
    public interface BottomReachedListener {
        void onBottomReached(boolean atBottom);
    }

    private int bottomBorder;
    private boolean canTouchScroll;
    private ZoomListener postMotionEventListener;
    private BottomReachedListener bottomReachedListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public LongPageLayout(Context context) {
        this(context, null);
    }

    public LongPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The most the page can scroll, in pixels; 0 or less means it does not scroll. */
    public void setBottomBorder(int bottomBorder) {
        this.bottomBorder = Math.max(0, bottomBorder);
        scrollToY(getScrollY());
    }

    public int getBottomBorder() {
        return bottomBorder;
    }

    public boolean getCanTouchScroll() {
        return canTouchScroll;
    }

    public void setCanTouchScroll(boolean canTouchScroll) {
        this.canTouchScroll = canTouchScroll;
    }

    public void setPostMotionEventListener(ZoomListener listener) {
        this.postMotionEventListener = listener;
    }

    public void setBottomReachedListener(BottomReachedListener listener) {
        this.bottomReachedListener = listener;
    }

    public boolean canScroll() {
        return bottomBorder > 0;
    }

    /** The drag handle at the page's bottom can be used once the page is scrolled to it. */
    public boolean canDrag() {
        return getScrollY() >= bottomBorder;
    }

    public void scrollToY(int y) {
        scrollTo(0, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        int clamped = Math.max(0, Math.min(y, bottomBorder));
        super.scrollTo(x, clamped);
        if (bottomReachedListener != null) {
            bottomReachedListener.onBottomReached(clamped >= bottomBorder);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canTouchScroll || !canScroll()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouchScroll) {
            return super.onTouchEvent(event);
        }
        handleTouchEvent(event);
        return true;
    }

    /** Scrolls with a vertical drag; a tap is posted to the listener at its page position. */
    public void handleTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging && canTouchScroll) {
                    scrollToY(getScrollY() + (int) (lastY - event.getY()));
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging && postMotionEventListener != null) {
                    postMotionEventListener.onScroll(downX + getScrollX(), downY + getScrollY());
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
    }
}
