package transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import app.image.ImageLoader;

/**
 * Glide transformation that turns a cover into a blurred background: the image is shrunk by
 * sampling, then blurred with the given radius.
 */
public class CoverTransformation extends BitmapTransformation {

    private final Context context;
    private final int radius;
    private final int sampling;

    public CoverTransformation(Context context, int radius, int sampling) {
        super(context);
        this.context = context.getApplicationContext();
        this.radius = radius;
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap scaled = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (scaled == null) {
            scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(scaled);
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return ImageLoader.blurBitmap(context, scaled, radius);
    }

    @Override
    public String getId() {
        return "transformation.CoverTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
