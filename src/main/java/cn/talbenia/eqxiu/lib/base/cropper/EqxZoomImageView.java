package cn.talbenia.eqxiu.lib.base.cropper;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import crop.ImageFit;

/**
 * Image of the crop view. The picture is fitted (shrunk only) and centred; with zoom enabled it
 * can be pinched (1x to 4x of the fitted size) and dragged.
 */
public class EqxZoomImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private boolean zoomEnable;
    /** Zoom limits relative to the fitted size; subclasses may change them. */
    protected float minZoom = 1f;
    protected float maxZoom = MAX_ZOOM;
    private float lastX;
    private float lastY;

    public EqxZoomImageView(Context context) {
        this(context, null);
    }

    public EqxZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqxZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = getZoomLevel() * factor;
                if (target < minZoom) {
                    factor = minZoom / getZoomLevel();
                } else if (target > maxZoom) {
                    factor = maxZoom / getZoomLevel();
                }
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setZoomEnable(boolean zoomEnable) {
        this.zoomEnable = zoomEnable;
    }

    /** Fitted rect of the picture before any zoom, in view pixels. */
    public RectF getFitRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return new RectF();
        }
        Rect fit = ImageFit.getFitRect(d.getIntrinsicWidth(), d.getIntrinsicHeight(), getWidth(), getHeight());
        return new RectF(fit);
    }

    /** Where the picture is shown now (after zoom and drag), in view pixels. */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        RectF rect = new RectF();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
        }
        return rect;
    }

    /** Current zoom relative to the fitted size (1 = fitted). */
    public float getZoomLevel() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Offset of the picture from its fitted place, in view pixels. */
    public float getZoomTranslateX() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public float getZoomTranslateY() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    /** Shows the picture at the given zoom and offset from its fitted place. */
    public void setZoom(float zoom, float translateX, float translateY) {
        zoomMatrix.setScale(zoom, zoom);
        zoomMatrix.postTranslate(translateX, translateY);
        applyMatrix();
    }

    public void resetZoom() {
        zoomMatrix.reset();
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        zoomMatrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && getWidth() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            baseMatrix.setRectToRect(src, getFitRect(), Matrix.ScaleToFit.FILL);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnable) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            default:
                break;
        }
        return true;
    }
}
