package cn.talbenia.eqxiu.module.sample.samplesearch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分割线基类：子类给出每一项分割线的位置（getDividerBound）和留白（setItemOffsets），这里负责绘制
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Thickness in pixels of a colour divider.
     */
    private static final int DEFAULT_SIZE = 2;

    protected enum DividerType {
        DRAWABLE, PAINT, COLOR
    }

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        Drawable dividerDrawable(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    protected DividerType dividerType = DividerType.DRAWABLE;
    protected PaintProvider paintProvider;
    protected ColorProvider colorProvider;
    protected DrawableProvider drawableProvider;
    protected SizeProvider sizeProvider;
    protected boolean positionInsideItem;
    private final Paint paint = new Paint();

    protected FlexibleDividerDecoration(BaseBuilder builder) {
        positionInsideItem = builder.positionInsideItem;
        if (builder.colorProvider != null) {
            dividerType = DividerType.COLOR;
            colorProvider = builder.colorProvider;
            sizeProvider = new SizeProvider() {
                @Override
                public int dividerSize(int position, RecyclerView parent) {
                    return DEFAULT_SIZE;
                }
            };
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Rect bounds = getDividerBound(position, parent, child);
            if (dividerType == DividerType.DRAWABLE) {
                Drawable drawable = drawableProvider.dividerDrawable(position, parent);
                drawable.setBounds(bounds);
                drawable.draw(c);
            } else {
                Paint linePaint;
                if (dividerType == DividerType.PAINT) {
                    linePaint = paintProvider.dividerPaint(position, parent);
                } else {
                    paint.setColor(colorProvider.dividerColor(position, parent));
                    paint.setStrokeWidth(sizeProvider.dividerSize(position, parent));
                    linePaint = paint;
                }
                c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, linePaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        setItemOffsets(outRect, parent.getChildAdapterPosition(view), parent);
    }

    /**
     * True when the list is laid out from the end, so dividers go above the items.
     */
    protected boolean isReverseLayout(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getReverseLayout();
    }

    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    public static class BaseBuilder<T extends BaseBuilder> {

        protected Context context;
        private ColorProvider colorProvider;
        private boolean positionInsideItem = false;

        public BaseBuilder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        public T color(final int color) {
            colorProvider = new ColorProvider() {
                @Override
                public int dividerColor(int position, RecyclerView parent) {
                    return color;
                }
            };
            return (T) this;
        }

        /**
         * A divider needs a colour to be drawn with.
         */
        protected void validate() {
            if (colorProvider == null) {
                throw new IllegalArgumentException("divider color is not set");
            }
        }
    }
}
