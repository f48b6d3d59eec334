package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Grid whose items can be reordered: a long press lifts an item, which follows the finger; passing
 * over another item moves it there (reorderItems), and releasing drops it and selects it.
 */
public class DragGridView extends GridView {

    /**
     * Adapter of a DragGridView: moves items, hides the lifted one and marks the selected one.
     */
    public abstract static class DragGridAdapter extends BaseAdapter {
        public abstract void reorderItems(int oldPosition, int newPosition);

        public abstract void setHideItem(int hidePosition);

        public abstract void changeSelectedStatus(int position);
    }

    private final Paint dragPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    private float touchX;
    private float touchY;
    private float offsetX;
    private float offsetY;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragPaint.setAlpha(200);
        setOnItemLongClickListener((parent, view, position, id) -> startDrag(view, position));
    }

    private DragGridAdapter dragAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof DragGridAdapter ? (DragGridAdapter) adapter : null;
    }

    private boolean startDrag(View view, int position) {
        DragGridAdapter adapter = dragAdapter();
        if (adapter == null || view.getWidth() == 0) {
            return false;
        }
        dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(dragBitmap));
        offsetX = touchX - view.getLeft();
        offsetY = touchY - view.getTop();
        dragPosition = position;
        adapter.setHideItem(position);
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = ev.getX();
            touchY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        DragGridAdapter adapter = dragAdapter();
        touchX = ev.getX();
        touchY = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) touchX, (int) touchY);
                if (adapter != null && target != INVALID_POSITION && target != dragPosition) {
                    adapter.reorderItems(dragPosition, target);
                    dragPosition = target;
                    adapter.setHideItem(target);
                    adapter.notifyDataSetChanged();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (adapter != null) {
                    adapter.setHideItem(INVALID_POSITION);
                    adapter.changeSelectedStatus(dragPosition);
                    adapter.notifyDataSetChanged();
                }
                dragPosition = INVALID_POSITION;
                dragBitmap = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, dragPaint);
        }
    }
}
