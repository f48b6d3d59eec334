package cn.talbenia.eqxiu.lib.base.cropper.cropwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import cn.talbenia.eqxiu.lib.base.cropper.cropwindow.edge.Edge;
import cn.talbenia.eqxiu.lib.base.cropper.cropwindow.handle.Handle;
import crop.HandleUtils;

/**
 * The crop window drawn over the image: the outside is dimmed, the window has a border with corner
 * marks, and dragging a corner, an edge or the middle resizes or moves it inside the image bounds.
 * With a fixed aspect ratio the window keeps aspectRatioX : aspectRatioY.
 */
public class CropOverlayView extends View {

    /**
     * Extra drawing inside the crop window (e.g. guide lines).
     */
    public interface Decorator {
        void draw(Canvas canvas, RectF rect);
    }

    /** Shared by all overlays; HandleUtils reads it to choose between moving and resizing. */
    private static boolean fixedAspectRatio;

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final RectF cropRect = new RectF();
    private final float handleRadius;
    private final float minSize;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private Handle pressedHandle;
    private Pair<Float, Float> touchOffset;
    private Decorator decorator;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = HandleUtils.dpToPx(context);
        minSize = 40 * density;
        dimPaint.setColor(0xB0000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(density);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(3 * density);
    }

    public static boolean isFixedAspectRatio() {
        return fixedAspectRatio;
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetBorder();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            return;
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        if (fixedAspectRatio) {
            resetBorder();
        }
    }

    public void setDecorator(Decorator decorator) {
        this.decorator = decorator;
        invalidate();
    }

    /** The area the window must stay in (the shown image), in view pixels. */
    public void setBitmapRect(RectF rect) {
        bounds.set(rect);
        resetBorder();
    }

    public RectF getBitmapRect() {
        return new RectF(bounds);
    }

    /** Puts the window back to the largest one (of the aspect ratio, if fixed) centred in the image. */
    public void resetBorder() {
        if (bounds.isEmpty()) {
            cropRect.setEmpty();
            invalidate();
            return;
        }
        cropRect.set(bounds);
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (bounds.width() / bounds.height() > ratio) {
                float w = bounds.height() * ratio;
                cropRect.left = bounds.centerX() - w / 2;
                cropRect.right = bounds.centerX() + w / 2;
            } else {
                float h = bounds.width() / ratio;
                cropRect.top = bounds.centerY() - h / 2;
                cropRect.bottom = bounds.centerY() + h / 2;
            }
        }
        syncEdges();
        invalidate();
    }

    /** In zoom mode the window covers the whole image area and the image moves under it. */
    public void applyZoomMode() {
        setEnabled(false);
        resetBorder();
    }

    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        syncEdges();
        invalidate();
    }

    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    private void syncEdges() {
        Edge.LEFT.setCoordinate(cropRect.left);
        Edge.TOP.setCoordinate(cropRect.top);
        Edge.RIGHT.setCoordinate(cropRect.right);
        Edge.BOTTOM.setCoordinate(cropRect.bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, borderPaint);
        float len = Math.min(handleRadius, Math.min(cropRect.width(), cropRect.height()) / 3);
        drawCorner(canvas, cropRect.left, cropRect.top, len, len);
        drawCorner(canvas, cropRect.right, cropRect.top, -len, len);
        drawCorner(canvas, cropRect.left, cropRect.bottom, len, -len);
        drawCorner(canvas, cropRect.right, cropRect.bottom, -len, -len);
        if (decorator != null) {
            decorator.draw(canvas, new RectF(cropRect));
        }
    }

    private void drawCorner(Canvas canvas, float x, float y, float dx, float dy) {
        canvas.drawLine(x, y, x + dx, y, cornerPaint);
        canvas.drawLine(x, y, x, y + dy, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || cropRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedHandle = HandleUtils.getHandleAt(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom, handleRadius);
                if (pressedHandle == null) {
                    return false;
                }
                touchOffset = HandleUtils.getHandleDelta(pressedHandle, x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedHandle != null) {
                    onDrag(x + touchOffset.first, y + touchOffset.second);
                    syncEdges();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedHandle = null;
                return true;
            default:
                return false;
        }
    }

    private void onDrag(float x, float y) {
        RectF r = new RectF(cropRect);
        switch (pressedHandle) {
            case CENTER:
                float dx = x - r.centerX();
                float dy = y - r.centerY();
                dx = Math.max(bounds.left - r.left, Math.min(bounds.right - r.right, dx));
                dy = Math.max(bounds.top - r.top, Math.min(bounds.bottom - r.bottom, dy));
                r.offset(dx, dy);
                cropRect.set(r);
                return;
            case TOP_LEFT:
                r.left = x;
                r.top = y;
                break;
            case TOP_RIGHT:
                r.right = x;
                r.top = y;
                break;
            case BOTTOM_LEFT:
                r.left = x;
                r.bottom = y;
                break;
            case BOTTOM_RIGHT:
                r.right = x;
                r.bottom = y;
                break;
            case LEFT:
                r.left = x;
                break;
            case RIGHT:
                r.right = x;
                break;
            case TOP:
                r.top = y;
                break;
            case BOTTOM:
                r.bottom = y;
                break;
            default:
                return;
        }
        boolean dragsLeft = pressedHandle == Handle.TOP_LEFT || pressedHandle == Handle.BOTTOM_LEFT || pressedHandle == Handle.LEFT;
        boolean dragsTop = pressedHandle == Handle.TOP_LEFT || pressedHandle == Handle.TOP_RIGHT || pressedHandle == Handle.TOP;
        if (dragsLeft) {
            r.left = Math.max(bounds.left, Math.min(r.left, r.right - minSize));
        } else {
            r.right = Math.min(bounds.right, Math.max(r.right, r.left + minSize));
        }
        if (dragsTop) {
            r.top = Math.max(bounds.top, Math.min(r.top, r.bottom - minSize));
        } else {
            r.bottom = Math.min(bounds.bottom, Math.max(r.bottom, r.top + minSize));
        }
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            // Keep the width; the height follows from the ratio, anchored at the untouched edge.
            float h = r.width() / ratio;
            boolean anchorBottom = pressedHandle == Handle.TOP_LEFT || pressedHandle == Handle.TOP_RIGHT || pressedHandle == Handle.TOP;
            if (anchorBottom) {
                r.top = r.bottom - h;
            } else {
                r.bottom = r.top + h;
            }
            if (r.top < bounds.top || r.bottom > bounds.bottom) {
                return;
            }
        }
        cropRect.set(r);
    }
}
