package cn.talbenia.eqxiu.lib.base.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.talbenia.eqxiu.lib.base.cropper.cropwindow.CropOverlayView;
import cn.talbenia.eqxiu.lib.base.databinding.BaseCropImageViewBinding;

/**
 * Picture with a crop window over it. The border (originBorder) is the area the window may use,
 * at first the fitted picture; the actual crop rect is the window relative to that border. With
 * zoom enabled the window stays put and the picture is pinched and moved beneath it.
 */
public class CropImageView extends FrameLayout {
    private final EqxZoomImageView imageView;
    private final CropOverlayView overlayView;
    private final RectF originBorder = new RectF();
    private Bitmap bitmap;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BaseCropImageViewBinding binding = BaseCropImageViewBinding.inflate(LayoutInflater.from(context), this);
        imageView = binding.zoomImage;
        overlayView = binding.cropOverlay;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        post(this::resetToImage);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::resetToImage);
    }

    private void resetToImage() {
        originBorder.set(imageView.getFitRect());
        overlayView.setBitmapRect(originBorder);
    }

    public CropOverlayView getCropOverlayView() {
        return overlayView;
    }

    public void setFixedAspectRatio(boolean fixed) {
        overlayView.setFixedAspectRatio(fixed);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        overlayView.setAspectRatio(aspectRatioX, aspectRatioY);
    }

    public void setZoomEnable(boolean zoomEnable) {
        imageView.setZoomEnable(zoomEnable);
    }

    public float getZoomLevel() {
        return imageView.getZoomLevel();
    }

    public RectF getZoomDisplayRect() {
        return imageView.getDisplayRect();
    }

    public void resetZoom() {
        imageView.resetZoom();
    }

    public RectF getOriginBorder() {
        return new RectF(originBorder);
    }

    /** Makes rect the border and puts the window on it. */
    public void setBorderRect(RectF rect) {
        originBorder.set(rect);
        overlayView.setBitmapRect(originBorder);
    }

    public void resetBorder() {
        overlayView.resetBorder();
    }

    /** The crop window relative to the border's top-left corner, in view pixels. */
    public RectF getActualCropRect() {
        RectF rect = overlayView.getCropRect();
        rect.offset(-originBorder.left, -originBorder.top);
        return rect;
    }

    public boolean isCropRectEmpty() {
        return overlayView.getCropRect().isEmpty();
    }

    /** True when the picture is gone (never set or recycled) and must be loaded again. */
    public boolean needsReload() {
        return bitmap == null || bitmap.isRecycled();
    }

    /** The part of the bitmap under the crop window. */
    public Bitmap getCroppedImage() {
        if (needsReload()) {
            return null;
        }
        RectF display = imageView.getDisplayRect();
        RectF crop = overlayView.getCropRect();
        float scale = bitmap.getWidth() / display.width();
        int left = clamp((int) ((crop.left - display.left) * scale), bitmap.getWidth());
        int top = clamp((int) ((crop.top - display.top) * scale), bitmap.getHeight());
        int width = Math.max(1, Math.min((int) (crop.width() * scale), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min((int) (crop.height() * scale), bitmap.getHeight() - top));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max - 1));
    }
}
