package cn.talbenia.eqxiu.lib.base.widget.giv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import cn.talbenia.eqxiu.lib.base.cropper.EqxZoomImageView;

/**
 * Picture of a jigsaw cell that the user can pinch and drag while it is scalable.
 */
public class GestureImageView extends EqxZoomImageView {

    private Float startingScale;
    private Float startX;
    private Float startY;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScalable(boolean scalable) {
        setZoomEnable(scalable);
    }

    public float getMinScale() {
        return minZoom;
    }

    public void setMinScale(float minScale) {
        this.minZoom = minScale;
    }

    public float getMaxScale() {
        return maxZoom;
    }

    public void setMaxScale(float maxScale) {
        this.maxZoom = maxScale;
    }

    /** Zoom to restore once the picture is shown, e.g. a saved {@link #getScale()}. */
    public void setStartingScale(float startingScale) {
        this.startingScale = startingScale;
        applyStart();
    }

    public float getStartX() {
        return startX == null ? 0f : startX;
    }

    /** Offset to restore once the picture is shown, e.g. a saved {@link #getImageX()}. */
    public void setStartX(float startX) {
        this.startX = startX;
        applyStart();
    }

    public float getStartY() {
        return startY == null ? 0f : startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
        applyStart();
    }

    /** Current zoom relative to the fitted size. */
    public float getScale() {
        return getZoomLevel();
    }

    public float getImageX() {
        return getZoomTranslateX();
    }

    public float getImageY() {
        return getZoomTranslateY();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyStart();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyStart();
    }

    // The fitted place is known only once both the picture and the size are; until then the
    // restored transform waits.
    private void applyStart() {
        if (startingScale == null && startX == null && startY == null) {
            return;
        }
        if (getDrawable() == null || getWidth() == 0) {
            return;
        }
        setZoom(startingScale == null ? 1f : startingScale, getStartX(), getStartY());
    }
}
