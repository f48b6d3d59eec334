// Stand-in for SVGAPlayer's SVGAImageView: an ImageView that steps its SVGADrawable through the frames.
package com.opensource.svgaplayer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private ValueAnimator animator;
    private Bitmap bgBitmap;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgBitmap(Bitmap bitmap) {
        this.bgBitmap = bitmap;
    }

    public void startAnimation() {
        stopAnimation();
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        final SVGADrawable svga = (SVGADrawable) drawable;
        SVGAVideoEntity entity = svga.getVideoItem();
        int frames = Math.max(1, entity.frames);
        int fps = Math.max(1, entity.FPS);
        animator = ValueAnimator.ofInt(0, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(frames * 1000L / fps);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> svga.setCurrentFrame((int) animation.getAnimatedValue()));
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /** Renders one frame over the background bitmap, at the given size, with the watermark (if any) at the bottom right. */
    public Bitmap getFrameBitmap(int frame, int width, int height, Bitmap watermark) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (bgBitmap != null) {
            canvas.drawBitmap(bgBitmap, null, new Rect(0, 0, width, height), null);
        }
        Drawable drawable = getDrawable();
        if (drawable instanceof SVGADrawable) {
            ((SVGADrawable) drawable).setCurrentFrame(frame);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        if (watermark != null) {
            canvas.drawBitmap(watermark, width - watermark.getWidth(), height - watermark.getHeight(), null);
        }
        return bitmap;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
