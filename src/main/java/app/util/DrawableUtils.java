package app.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds the rounded tag backgrounds of search screens and their state lists in code.
 */
public class DrawableUtils {

    /**
     * A rounded rectangle filled with solidColor whose border takes strokeColor, and
     * pressedStrokeColor while pressed or selected.
     */
    public static Drawable createShape(int solidColor, int cornerRadius, int strokeWidth, int strokeColor, int pressedStrokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        drawable.setCornerRadius(cornerRadius);
        ColorStateList strokeColors = new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                new int[]{pressedStrokeColor, pressedStrokeColor, strokeColor});
        drawable.setStroke(strokeWidth, strokeColors);
        return drawable;
    }

    public static Drawable getShape(int solidColor, int cornerRadius, int strokeWidth, int strokeColor, int pressedStrokeColor) {
        return createShape(solidColor, cornerRadius, strokeWidth, strokeColor, pressedStrokeColor);
    }

    public static Drawable createRoundRect(int solidColor, int cornerRadius, int strokeWidth, int strokeColor, int pressedStrokeColor) {
        return createShape(solidColor, cornerRadius, strokeWidth, strokeColor, pressedStrokeColor);
    }

    /**
     * Shows pressed while the view is pressed, else normal.
     */
    public static StateListDrawable createSelector(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static StateListDrawable createStateDrawable(Drawable pressed, Drawable normal) {
        return createSelector(normal, pressed);
    }

    /**
     * Shows selected while the view is selected or pressed, else normal.
     */
    public static StateListDrawable getSelector(Drawable normal, Drawable selected) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{android.R.attr.state_pressed}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static StateListDrawable createStateList(Drawable normal, Drawable selected) {
        return getSelector(normal, selected);
    }
}
