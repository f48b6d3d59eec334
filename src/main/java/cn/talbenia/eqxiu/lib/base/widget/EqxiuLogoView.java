package cn.talbenia.eqxiu.lib.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Refresh indicator of the horizontal pull layouts: status 1 is idle (a grey ring), 2 refreshing
 * (a turning arc) and 3 finished (a full coloured ring).
 */
public class EqxiuLogoView extends View {
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_DONE = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int currentStatus = 1;
    private float startAngle;

    public EqxiuLogoView(Context context) {
        this(context, null);
    }

    public EqxiuLogoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqxiuLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (currentStatus == STATUS_REFRESHING) {
            paint.setColor(0xFF1593FF);
            canvas.drawArc(oval, startAngle, 270, false, paint);
            startAngle = (startAngle + 10) % 360;
            postInvalidateOnAnimation();
        } else {
            paint.setColor(currentStatus == STATUS_DONE ? 0xFF1593FF : Color.LTGRAY);
            canvas.drawOval(oval, paint);
        }
    }
}
