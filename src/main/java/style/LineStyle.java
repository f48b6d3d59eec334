package style;

import android.graphics.Paint;

/**
 * Width and colour of table grid lines, applied to a paint.
 */
public class LineStyle implements PaintSetup {
    private float lineWidth = 1f;
    private int color = 0xFFDDDDDD;

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    @Override
    public void apply(Paint paint) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
    }
}
