/*
 * Paints a single-color popup: a filled rounded rectangle with a triangular arrow sticking out of
 * one side. Each draw() reads the canvas clip bounds and fills the body rectangle from
 * getContentRectF, which trims the arrow's strip off that side. It then finds the arrow's top-left
 * corner in two switches: one on the side (arrowLocation) and one on the place along that side
 * (arrowPosition). A third switch picks the arrow's direction, and ArrowTriangle turns size,
 * direction and offset into a closed Path drawn with the same paint. Everything is recomputed from
 * the fields on every draw, and only setArrowLeft requests a redraw itself.
 */
package cn.talbenia.eqxiu.lib.base.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.Logger;
import app.util.ViewUtils;

public class EditorPopupDrawable extends Drawable {

    /**
     * Arrow size in raw pixels, never converted to dp. WIDTH runs along the side that carries the
     * arrow, and HEIGHT is how far the arrow sticks out, which is also how much getContentRectF
     * trims from that side.
     */
    public static final int ARROW_WIDTH = 40;
    public static final int ARROW_HEIGHT = 20;

    /**
     * Side of the body that carries the arrow. The field starts at 0, which matches none of these,
     * so draw gives it an upward arrow at the top while getContentRectF takes its default branch.
     */
    public static final int ARROW_LOCATION_TOP = 1;
    public static final int ARROW_LOCATION_RIGHT = 2;
    public static final int ARROW_LOCATION_BOTTOM = 3;
    public static final int ARROW_LOCATION_LEFT = 4;

    /**
     * Place of the arrow along its side; CENTER is the starting value.
     */
    public static final int ARROW_POSITION_START = 1;
    public static final int ARROW_POSITION_END = 2;
    public static final int ARROW_POSITION_CENTER = 3;

    public static final int DEFAULT_ARROW_LEFT = 40;

    /**
     * Read only by getContentRectF in its default branch, where it sets the body's left edge
     * together with ARROW_HEIGHT.
     */
    private int arrowLeft = DEFAULT_ARROW_LEFT;
    private int arrowLocation;
    private int arrowPosition = ARROW_POSITION_CENTER;

    private int viewColor = Color.parseColor("#4D8FF3");

    @Override
    public void draw(@NonNull Canvas canvas) {
        Logger.info("test");
        int sc = canvas.save();
        // The canvas clip, not the drawable's own bounds, sets the area that gets painted;
        // getClipBounds hands back a new Rect each call.
        Rect bounds = canvas.getClipBounds();
        Paint paint = new Paint();
        paint.setColor(viewColor);
        paint.setStyle(Paint.Style.FILL);
        // Body first: the strip cut off by getContentRectF is exactly where the triangle goes. The
        // corner radius is 10 dp while the arrow is measured in raw pixels.
        canvas.drawRoundRect(getContentRectF(canvas), ViewUtils.dp(10), ViewUtils.dp(10), paint);
        PointF layoutPointF = new PointF();
        // First pass: the coordinate across the side. LEFT falls to default, so its x stays 0 and
        // the y set here is replaced in the next switch.
        switch (arrowLocation) {
            case ARROW_LOCATION_TOP: {
                layoutPointF.y = bounds.top;
                break;
            }
            case ARROW_LOCATION_BOTTOM: {
                layoutPointF.y = bounds.bottom - ARROW_HEIGHT;
                break;
            }
            case ARROW_LOCATION_RIGHT: {
                layoutPointF.x = bounds.right - ARROW_HEIGHT;
                break;
            }
            default: {
                layoutPointF.y = bounds.top;
                break;
            }
        }
        // This runs after the side switch and sets the arrow's offset along its side.
        switch (arrowPosition) {
            case ARROW_POSITION_START: {
                // START and END place the triangle's box 80 px from the start or end of its side,
                // in raw pixels, not dp.
                if (arrowLocation == ARROW_LOCATION_LEFT || arrowLocation == ARROW_LOCATION_RIGHT) {
                    layoutPointF.y = bounds.top + 80;
                } else {
                    layoutPointF.x = bounds.left + 80;
                }
                break;
            }
            case ARROW_POSITION_END: {
                if (arrowLocation == ARROW_LOCATION_LEFT || arrowLocation == ARROW_LOCATION_RIGHT) {
                    layoutPointF.y = bounds.bottom - 80;
                } else {
                    layoutPointF.x = bounds.right - 80;
                }
                break;
            }
            default: {
                if (arrowLocation == ARROW_LOCATION_LEFT || arrowLocation == ARROW_LOCATION_RIGHT) {
                    layoutPointF.y = bounds.centerY() - ARROW_WIDTH / 2.0F;
                } else {
                    // Example: TOP with a clip 300 wide from 0 gives x = 150 - 20 = 130, so the 40
                    // px base spans 130 to 170 with the tip at 150, and y is the clip top.
                    layoutPointF.x = bounds.centerX() - ARROW_WIDTH / 2.0F;
                }
                break;
            }
        }
        // The direction makes the tip point away from the body; location 0 keeps TOP.
        int direction = ArrowTriangle.DIRECTION_TOP;
        switch (arrowLocation) {
            case ARROW_LOCATION_BOTTOM: {
                direction = ArrowTriangle.DIRECTION_BOTTOM;
                break;
            }
            case ARROW_LOCATION_RIGHT: {
                direction = ArrowTriangle.DIRECTION_RIGHT;
                break;
            }
            case ARROW_LOCATION_LEFT: {
                direction = ArrowTriangle.DIRECTION_LEFT;
                break;
            }
            default: {
                break;
            }
        }
        // A new triangle and Path are built on every draw, shifted by the corner found above.
        ArrowTriangle arrowTriangle = new ArrowTriangle(ARROW_WIDTH, ARROW_HEIGHT, direction);
        arrowTriangle.setLocation(layoutPointF.x, layoutPointF.y);
        canvas.drawPath(arrowTriangle.getPath(), paint);
        canvas.restoreToCount(sc);
    }

    /**
     * Returns the body rectangle: the clip minus an ARROW_HEIGHT strip on the arrow side. For LEFT
     * and unmatched locations, left becomes arrowLeft + ARROW_HEIGHT as an absolute value rather
     * than an offset from the clip, so the default gives 60 wherever the clip starts.
     */
    public RectF getContentRectF(Canvas canvas) {
        Rect bounds = canvas.getClipBounds();
        switch (arrowLocation) {
            case ARROW_LOCATION_TOP: {
                bounds.top = bounds.top + ARROW_HEIGHT;
                break;
            }
            case ARROW_LOCATION_RIGHT: {
                bounds.right = bounds.right - ARROW_HEIGHT;
                break;
            }
            case ARROW_LOCATION_BOTTOM: {
                bounds.bottom = bounds.bottom - ARROW_HEIGHT;
                break;
            }
            default: {
                bounds.left = arrowLeft + ARROW_HEIGHT;
                break;
            }
        }
        return new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /**
     * This is the only setter that calls invalidateSelf. Location, position and color changes show
     * only on a redraw started elsewhere.
     */
    public void setArrowLeft(int arrowLeft) {
        this.arrowLeft = arrowLeft;
        invalidateSelf();
    }

    public int getArrowLeft() {
        return arrowLeft;
    }

    public int getArrowLocation() {
        return arrowLocation;
    }

    public int getArrowPosition() {
        return arrowPosition;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    public void setArrowLocation(int arrowLocation) {
        this.arrowLocation = arrowLocation;
    }

    public int getViewColor() {
        return viewColor;
    }

    public void setViewColor(int viewColor) {
        this.viewColor = viewColor;
    }

    public void setArrowPosition(int arrowPosition) {
        this.arrowPosition = arrowPosition;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    /**
     * Three-point arrow in local coordinates whose origin is the corner passed to setLocation. For
     * TOP and BOTTOM the bounding box is width wide and height tall; for LEFT and RIGHT the two
     * are swapped, so width runs down the side.
     */
    public static class ArrowTriangle {

        public static final int DIRECTION_TOP = 1;
        public static final int DIRECTION_RIGHT = 2;
        public static final int DIRECTION_BOTTOM = 3;
        public static final int DIRECTION_LEFT = 4;

        private float width;
        private float height;

        private float x;
        private float y;

        private int direction;

        private PointF point1;
        private PointF point2;
        private PointF point3;

        public ArrowTriangle(float width, float height, int direction) {
            this.width = width;
            this.height = height;
            this.direction = direction;
            // In each case the tip sits at width / 2 along the base. For example, TOP at 40 by 20
            // gives tip (20, 0) and base (0, 20) to (40, 20).
            switch (direction) {
                case DIRECTION_TOP: {
                    point1 = new PointF(width / 2, 0);
                    point2 = new PointF(0, height);
                    point3 = new PointF(width, height);
                    break;
                }
                case DIRECTION_LEFT: {
                    point1 = new PointF(height, 0);
                    point2 = new PointF(height, width);
                    point3 = new PointF(0, width / 2);
                    break;
                }
                case DIRECTION_RIGHT: {
                    point1 = new PointF(0, 0);
                    point2 = new PointF(0, width);
                    point3 = new PointF(height, width / 2);
                    break;
                }
                case DIRECTION_BOTTOM: {
                    point1 = new PointF(width / 2, height);
                    point2 = new PointF(width, 0);
                    point3 = new PointF(0, 0);
                    break;
                }
                default: {
                    break;
                }
            }
        }

        /**
         * Builds a fresh closed Path on every call and adds the current offset, so setLocation
         * must come first for the offset to apply.
         */
        public Path getPath() {
            Path path = new Path();
            path.moveTo(point1.x + x, point1.y + y);
            path.lineTo(point2.x + x, point2.y + y);
            path.lineTo(point3.x + x, point3.y + y);
            path.close();
            return path;
        }

        public void setLocation(float x, float y) {
            this.x = x;
            this.y = y;
        }

    }

}
