/*
 * A LinearLayout page that draws a white frame around itself and a divider after each child.
 * Dividers run across a vertical layout and down a horizontal one. The line thickness is the
 * page's borderWidth times the shared JigsawConfig border scale, times 1.2. Drawing happens in
 * onDrawForeground, so the lines sit on top of the children.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class JigsawJoinImagePageWidget extends LinearLayout {

    private double borderWidth;

    /**
     * Shared by the frame and the dividers. drawBorder resets its stroke width on every draw, so
     * the 0 set here is only the starting value.
     */
    private final Paint paint = new Paint() {{
        setColor(Color.WHITE);
        setStrokeWidth(0f);
        setStyle(Style.STROKE);
        setAntiAlias(true);
    }};

    {
        // LinearLayout skips its own drawing by default. Clearing that flag keeps the draw pass,
        // and with it onDrawForeground, running.
        setWillNotDraw(false);
        setBackgroundColor(Color.WHITE);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public JigsawJoinImagePageWidget(Context context) {
        super(context);
    }

    public JigsawJoinImagePageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final double getBorderWidth() {
        return borderWidth;
    }

    /**
     * Only stores the value; the next draw uses it. updateBorderWidth also schedules that redraw.
     */
    public final void setBorderWidth(double borderWidth) {
        this.borderWidth = borderWidth;
    }

    // Draws the outer frame and the divider lines between the children.
    private final void drawBorder(Canvas canvas) {
        double dBorderWidth = borderWidth;
        final double borderScale = JigsawConfig.INSTANCE.getBorderScale();

        // Example: borderWidth 5 and borderScale 2 give 5*2*1.2 = 12.
        double dValue = (dBorderWidth * borderScale) * 1.2;

        // The stroke is centred on the path. Doubling the width and insetting the rect by dValue
        // puts the frame's outer edge flush with the view; with dValue 12, the frame covers the
        // first 24px inward.
        paint.setStrokeWidth((float) (2 * dValue));
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        rect.inset((float) dValue, (float) dValue);
        canvas.drawRect(rect, paint);

        // 横的
        if (getOrientation() == LinearLayout.VERTICAL) {
            // Children are stacked top to bottom, so the dividers are horizontal lines at each
            // running total of child heights.
            drawHorizontalLines(canvas);
        } else {
            drawVerticalLines(canvas);
        }
    }

    private final void drawVerticalLines(Canvas canvas) {
        int childCount = getChildCount();
        double dt = 0.;
        // A line follows every child, including the last one, so the final line lands on the far
        // edge when the children fill the page. Margins are not added to the running total.
        for (int i = 0; i < childCount; i++) {
            dt += getChildAt(i).getWidth();
            // Example: child widths 100 and 150 put lines at x = 100 and x = 250.
            float x = (float) dt;
            canvas.drawLine(x, 0f, x, getMeasuredHeight(), paint);
        }

    }

    private final void drawHorizontalLines(Canvas canvas) {
        int childCount = getChildCount();
        double dt = 0.;
        for (int i = 0; i < childCount; i++) {
            // Uses the laid-out heights, so dividers are correct only after layout has run.
            dt += getChildAt(i).getHeight();
            float y = (float) dt;
            canvas.drawLine(0f, y, getMeasuredWidth(), y, paint);
        }
    }

    /**
     * Accepts an int, stores it as a double, and uses postInvalidate so it can be called from any
     * thread.
     */
    public final void updateBorderWidth(int width) {
        borderWidth = (double) width;
        postInvalidate();
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        // The canvas null check guards against a null argument before drawBorder is called.
        if (canvas != null) {
            drawBorder(canvas);
        }
    }
}
