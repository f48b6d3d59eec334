package cn.talbenia.eqxiu.lib.base.widget.wheel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.talbenia.eqxiu.lib.base.widget.wheel.adapter.WheelViewAdapter;

/**
 * Vertical picker wheel: shows VISIBLE_ITEMS rows of its adapter with the current item in the
 * middle between two lines. Dragging moves the rows; on release the nearest row becomes current.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int itemHeight;
    private float scrollOffset;
    private float lastY;
    private boolean scrolling;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private final List<View> rowCache = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(0xFFE4E4E4);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        rowCache.clear();
        itemHeight = 0;
        int count = viewAdapter != null ? viewAdapter.getItemsCount() : 0;
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private View row(int index) {
        while (rowCache.size() <= index) {
            rowCache.add(null);
        }
        View cached = rowCache.get(index);
        View view = viewAdapter.getItem(index, cached, null);
        if (view != null) {
            rowCache.set(index, view);
            int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return view;
    }

    private int getItemHeight() {
        if (itemHeight == 0 && viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            View first = row(0);
            itemHeight = first != null ? first.getMeasuredHeight() : 0;
        }
        return itemHeight > 0 ? itemHeight : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemHeight = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null) {
            return;
        }
        int h = getItemHeight();
        float centerTop = (getHeight() - h) / 2f;
        int count = viewAdapter.getItemsCount();
        int range = VISIBLE_ITEMS / 2 + 1;
        for (int i = currentItem - range; i <= currentItem + range; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            View view = row(i);
            if (view == null) {
                continue;
            }
            float top = centerTop + (i - currentItem) * h + scrollOffset;
            int save = canvas.save();
            canvas.translate(0, top);
            // Rows fade away from the middle.
            float distance = Math.abs(top - centerTop) / (h * (range + 1f));
            view.setAlpha(Math.max(0.2f, 1f - distance));
            view.draw(canvas);
            canvas.restoreToCount(save);
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                int h = getItemHeight();
                // Whole rows scrolled past become the new current item.
                int steps = (int) (scrollOffset / h);
                if (steps != 0) {
                    int target = Math.max(0, Math.min(currentItem - steps, viewAdapter.getItemsCount() - 1));
                    int moved = currentItem - target;
                    setCurrentItem(target);
                    scrollOffset -= moved * h;
                    if (target == 0 || target == viewAdapter.getItemsCount() - 1) {
                        scrollOffset = Math.max(-h / 2f, Math.min(h / 2f, scrollOffset));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int itemH = getItemHeight();
                if (Math.abs(scrollOffset) > itemH / 2f) {
                    setCurrentItem(currentItem - (int) Math.signum(scrollOffset));
                }
                scrollOffset = 0;
                invalidate();
                if (scrolling || event.getActionMasked() == MotionEvent.ACTION_UP) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
