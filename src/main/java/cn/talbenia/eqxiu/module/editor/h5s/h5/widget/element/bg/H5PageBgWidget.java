/*
 * Shows a page background as either a bitmap or a flat color filling its parent RelativeLayout,
 * with images center-cropped and oversized ones downscaled first. Setting a color clears the
 * image, and setting an image puts white behind it, so the two are never shown together.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.bg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.editor.CrashReport2;

import app.util.BitmapUtils;

public class H5PageBgWidget extends AppCompatImageView {

    public H5PageBgWidget(Context context) {
        this(context, null);
    }

    public H5PageBgWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H5PageBgWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves every touch unconsumed, so it falls through to the parent behind
        // the background.
        return false;
    }

    // Downscales bitmaps wider than twice the page width
    private Bitmap scaleBitmap(Bitmap origin) {
        int width = origin.getWidth();
        int pageWidth2 = CrashReport2.pageWidth * 2;
        if (width > pageWidth2) {
            float cropWidth = pageWidth2;
            // E.g. with pageWidth 500 the limit is 1000, so a 1500-pixel-wide bitmap gets scale
            // 1000 / 1500 ≈ 0.667 and comes out about 1000 wide.
            float scale = cropWidth * 1.0f / width;
            if (scale > 0.0f && origin.getWidth() > 0 && origin.getHeight() > 0) {
                return BitmapUtils.scaleBitmap(origin, scale);
            }
        }
        return origin;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Calls super directly so the overriding setImageBitmap, and with it scaleBitmap, is not
        // run on the null bitmap.
        super.setImageBitmap(null);
        super.setBackgroundColor(color);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bm = scaleBitmap(bm);
        super.setImageBitmap(bm);
        super.setBackgroundColor(Color.WHITE);
    }

}
