package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Transparent layer over an editor page that outlines the page when its border is shown.
 */
public class PageCover extends View {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showBolder;

    public PageCover(Context context) {
        this(context, null);
    }

    public PageCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#1593FF"));
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setShowBolder(boolean showBolder) {
        this.showBolder = showBolder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBolder) {
            float inset = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        }
    }
}
