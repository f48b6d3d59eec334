/*
 * Maps a touch on a crop rectangle to the Handle being grabbed, then to the offset from that touch
 * to the handle's anchor. getHandleAt hit-tests square corner zones, edge bands and the interior,
 * and consults CropOverlayView's static fixed-aspect setting to rank the interior against the
 * edges. getHandleDelta then measures from the touch to the chosen corner, edge or centre. dpToPx
 * supplies 24dp in pixels.
 */
package crop;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;

import cn.talbenia.eqxiu.lib.base.cropper.cropwindow.CropOverlayView;
import cn.talbenia.eqxiu.lib.base.cropper.cropwindow.handle.Handle;

/**
 * 矩形边关键点操作交互工具类
 */
public class HandleUtils {

    public static Pair<Float, Float> getHandleDelta(Handle handle, float x, float y, float rectMin, float rectTop, float rectRight, float rectBottom) {
        // A null handle yields null rather than a zero offset, so callers must check before
        // unboxing.
        if (handle == null) {
            return null;
        }
        float targetX = 0;
        float targetY = 0;
        switch (handle) {
            case TOP_LEFT:
                // Example: left 10, top 20 and a touch at (14, 25) give (-4, -5), the amount to
                // add to the touch to land on the corner; edge cases below fill only their own
                // axis and leave the other at 0.
                targetX = rectMin - x;
                targetY = rectTop - y;
                break;
            case TOP_RIGHT:
                targetX = rectRight - x;
                targetY = rectTop - y;
                break;
            case BOTTOM_LEFT:
                targetX = rectMin - x;
                targetY = rectBottom - y;
                break;
            case BOTTOM_RIGHT:
                targetX = rectRight - x;
                targetY = rectBottom - y;
                break;
            case LEFT:
                targetX = rectMin - x;
                break;
            case RIGHT:
                targetX = rectRight - x;
                break;
            case TOP:
                targetY = rectTop - y;
                break;
            case BOTTOM:
                targetY = rectBottom - y;
                break;
            case CENTER:
                // Centre uses the midpoint, e.g. left 0, right 100, top 0, bottom 50 and a touch
                // at (40, 20) give (10, 5).
                float centerX = (rectRight + rectMin) / 2;
                float centerY = (rectBottom + rectTop) / 2;
                targetX = centerX - x;
                targetY = centerY - y;
                break;
            default:
                break;
        }
        return new Pair<>(targetX, targetY);
    }

    public static Handle getHandleAt(float x, float y, float rectMin, float rectTop, float rectRight,
                                     float rectBottom, float targetRadiusPixels) {
        // Checks run in priority order, so a touch near both a corner and an edge resolves to the
        // corner. Under a free ratio an interior touch becomes CENTER before any edge is tried,
        // and under a fixed ratio edges are tried first. Example: rect 0,0,100,100, radius 10,
        // touch at (50, 5) gives CENTER when free and TOP when fixed; null when nothing matches.
        Handle result = null;
        // 四角有效范围
        if (isNearCorner(x, y, rectMin, rectTop, targetRadiusPixels)) {
            // Top left
            result = Handle.TOP_LEFT;
        } else if (isNearCorner(x, y, rectRight, rectTop, targetRadiusPixels)) {
            // Top right
            result = Handle.TOP_RIGHT;
        } else if (isNearCorner(x, y, rectMin, rectBottom, targetRadiusPixels)) {
            // Bottom left
            result = Handle.BOTTOM_LEFT;
        } else if (isNearCorner(x, y, rectRight, rectBottom, targetRadiusPixels)) {
            // Bottom right
            result = Handle.BOTTOM_RIGHT;
        } else if (isInsideRect(x, y, rectMin, rectTop, rectRight, rectBottom)
                && isFreeAspectRatio()) {
            // 可自由的比例下, center handle有效
            result = Handle.CENTER;
        } else if (isNearHorizontalEdge(x, y, rectMin, rectRight, rectTop, targetRadiusPixels)) {
            // Top edge
            result = Handle.TOP;
        } else if (isNearHorizontalEdge(x, y, rectMin, rectRight, rectBottom, targetRadiusPixels)) {

            // Bottom edge
            result = Handle.BOTTOM;
        } else if (isNearVerticalEdge(x, y, rectMin, rectTop, rectBottom, targetRadiusPixels)) {

            // Left edge
            result = Handle.LEFT;
        } else if (isNearVerticalEdge(x, y, rectRight, rectTop, rectBottom, targetRadiusPixels)) {

            // Right edge
            result = Handle.RIGHT;
        } else if (isInsideRect(x, y, rectMin, rectTop, rectRight, rectBottom) && !isFreeAspectRatio()) {
            // 比例不可变化时，center有一个有效范围
            result = Handle.CENTER;
        }

        return result;
    }


    /**
     * 24dp 换算为像素
     */
    public static float dpToPx(Context context) {
        // applyDimension multiplies by the display density, so 24dp at density 3 is 72px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
    }

    private static boolean isFreeAspectRatio() {
        // The setting is read on every call, so the hit test follows its current value.
        return !CropOverlayView.isFixedAspectRatio();
    }

    /**
     * 判断点是否在矩形内
     */
    private static boolean isInsideRect(float x, float y, float rectMin, float rectTop, float rectRight, float rectBottom) {
        // Strict comparisons: points exactly on the border are not inside.
        return x > rectMin && x < rectRight && y > rectTop && y < rectBottom;
    }

    /**
     * 判断点是否在关键点附近，返回是否可选中关键点
     */
    private static boolean isNearCorner(float x, float y, float handleX, float handleY, float targetRadius) {
        // The zone is a square of side 2*targetRadius with inclusive bounds, not a circle.
        return Math.abs(x - handleX) <= targetRadius && Math.abs(y - handleY) <= targetRadius;
    }

    /**
     * 上下边是否可选中
     */
    private static boolean isNearHorizontalEdge(float x, float y, float rectMin, float rectRight, float handleY, float targetRadius) {
        // x must lie strictly between the sides, so a touch beyond either end of the edge is
        // rejected.
        return x > rectMin && x < rectRight && Math.abs(y - handleY) <= targetRadius;
    }

    /**
     * 左右边是否可选中
     */
    private static boolean isNearVerticalEdge(float x, float y, float handleX, float rectTop, float rectBottom, float targetRadius) {
        return Math.abs(x - handleX) <= targetRadius && y > rectTop && y < rectBottom;
    }

}
