/*
 * Shows a small filled circle of a given color as the view's background, sized from screen density
 * and raised with an elevation shadow.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

@SuppressLint("ViewConstructor")
public class OvalDotView extends ImageView {

    int radius;

    public OvalDotView(Context context, @ColorInt int color) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // 3.5 dp is truncated to whole pixels. Density 2.0 gives radius 7 and a 14 px dot; density
        // 3.0 gives 10.5, cut to 10, and a 20 px dot.
        radius = (int) (3.5f * density);
        ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        setElevation(density * 4f);
        oval.getPaint().setColor(color);
        // The dot is as wide and tall as its diameter, so wrap-content measures it at that size.
        oval.setIntrinsicWidth(radius * 2);
        oval.setIntrinsicHeight(radius * 2);
        setBackground(oval);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Recolors the oval's paint instead of replacing the background, and does nothing if the
        // background is no longer a ShapeDrawable.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
