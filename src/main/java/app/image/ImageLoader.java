/*
 * Static helpers wrap Glide requests that load URLs, file paths, Uris and resource ids into
 * ImageViews, GifImageViews or bitmap callbacks, mostly with the img_bg color as placeholder or
 * error image. Most loaders check their inputs, build one Glide request and catch exceptions into
 * the log, so a bad call leaves the view as it was instead of crashing. The rounded loaders plug
 * in the two nested BitmapTransformation classes. These redraw the decoded bitmap through a shader
 * into a same-sized pooled bitmap with rounded corners. Separately, applyColorAdjustment chains
 * hueRotationMatrix, saturation, brightness and contrast steps into one color filter, and
 * blurBitmap tries RenderScript before a Java fallback.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.renderscript.RSRuntimeException;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.config2.ColorRes;
import app.config2.DrawableRes;
import app.image.blur.FastBlur;
import app.image.blur.RenderScriptBlur;
import transform.CircleTransformation;
import app.util.Logger;
import app.util.ViewUtils;

import cn.talbenia.eqxiu.lib.common.util.PictureUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Glide图片加载
 */
public class ImageLoader {
    /**
     * load & display image
     *
     * @param path    url
     */
    public static void loadImage(Context context, String path,
                                 ImageView imgView) {
        try {
            // Any failure, including in turning the path into a Uri, is only logged and the view
            // is left as it was. A failed load shows the img_bg color. A URL loads as it is, a
            // file's path through its media store Uri.
            Uri uri = path != null && path.startsWith("http") ? Uri.parse(path) : PictureUtil.getOrInsertImageUri(context, path);
            Glide.with(context).load(uri).dontAnimate()
                    .error(ColorRes.img_bg).into(imgView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * The img_bg color shows while the resource decodes and again if decoding fails, so the view
     * does not keep its previous image during the load.
     */
    public static void loadResourceWithPlaceholder(Context context, int res, ImageView imgView) {
        try {
            Glide.with(context)
                    .load(res)
                    .placeholder(ColorRes.img_bg)
                    .error(ColorRes.img_bg).into(imgView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * Sets no placeholder or error image, unlike loadResourceWithPlaceholder; an exception thrown
     * while building the request is only logged.
     */
    public static void loadResource(Context context, int res, ImageView imgView) {
        try {
            Glide.with(context).load(res).into(imgView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * roundNumber is in dp and is turned into pixels by ViewUtils.dpToPx before the low-quality
     * rounding transform; loadRoundedBitmapDefault passes 3.
     */
    public static void loadRoundedBitmap(Activity activity, String path,
                                         ImageView imgView, int roundNumber) {
        try {
            // The early return skips loads for a finishing activity, an empty path or a missing
            // view; a null activity throws here and lands in the catch.
            if (activity.isFinishing() || TextUtils.isEmpty(path)
                    || imgView == null) {
                return;
            }
            Glide.with(activity).load(path).asBitmap()
                    .transform(new RoundCornerLowQualityTransform(activity, ViewUtils.dpToPx(roundNumber)))
                    .into(imgView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    public static void loadRoundedBitmapDefault(Activity activity, String path, ImageView imgView) {
        loadRoundedBitmap(activity, path, imgView, 3);
    }

    /**
     * Same rounding as loadRoundedBitmap with a fixed 3 dp radius, but it takes any Context and
     * checks it only for null instead of for a finishing activity.
     */
    public static void loadRoundedImage(Context context, String path, ImageView imgView) {
        try {
            if (context == null || TextUtils.isEmpty(path) || imgView == null) {
                return;
            }
            Glide.with(context).load(path).asBitmap()
                    .transform(new RoundCornerLowQualityTransform(context, ViewUtils.dpToPx(3)))
                    .into(imgView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * Glide.with(fragment) ties the request to the fragment's lifecycle; a detached fragment is
     * skipped, and fragment.getContext() is handed to the transform.
     */
    public static void loadRoundedImageForFragment(Fragment fragment, String path, ImageView imgView) {
        try {
            if (fragment == null || fragment.isDetached() || TextUtils.isEmpty(path)) {
                return;
            }
            Glide.with(fragment).load(path).asBitmap()
                    .transform(new RoundCornerLowQualityTransform(fragment.getContext(), ViewUtils.dpToPx(3)))
                    .into(imgView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * override(width, height) makes Glide decode at these pixel sizes before rounding, instead of
     * at the view's measured size; the corner radius is in dp.
     */
    public static void loadRoundedImageSized(Context context, String path, ImageView imgView, int width, int height, int roundNumber) {
        try {
            if (context == null || TextUtils.isEmpty(path)) {
                return;
            }
            Glide.with(context).load(path).asBitmap()
                    .transform(new RoundCornerLowQualityTransform(context, ViewUtils.dpToPx(roundNumber)))
                    .override(width, height)
                    .into(imgView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    public static void loadRoundedImageSizedDefault(Context context, String path, ImageView imgView, int width, int height) {
        loadRoundedImageSized(context, path, imgView, width, height, 3);
    }

    public static void loadRoundedImageForFragmentSized(Fragment fragment, String path, ImageView imgView, int width, int height) {
        try {
            if (fragment == null || fragment.isDetached() || TextUtils.isEmpty(path)) {
                return;
            }
            Glide.with(fragment).load(path).asBitmap()
                    .transform(new RoundCornerLowQualityTransform(fragment.getContext(), ViewUtils.dpToPx(3)))
                    .override(width, height)
                    .into(imgView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * The bitmap goes to the callback instead of a view. A failed load reports onSuccess(null), so
     * callers must treat null as failure. A null uri returns without calling the callback at all.
     */
    public static void loadUriBitmap(Context context, Uri uri, final LoadCallback callback) {
        if (uri == null) return;
        try {
            Glide.with(context).load(uri).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (callback != null) {
                        callback.onSuccess(resource);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            });
        } catch (Exception e) {
            Logger.info(e.getMessage());
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    /**
     * An empty path or a size of zero or less returns without any callback; here an exception
     * thrown while building the request is only logged, while a failed load still reports null.
     */
    public static void loadBitmapSizedCallback(Context context, String path, int width, int height, final LoadCallback callback) {
        try {
            if (TextUtils.isEmpty(path) || width <= 0 || height <= 0) {
                return;
            }
            Glide.with(context).load(path).asBitmap().override(width, height).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (callback != null) {
                        callback.onSuccess(resource);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            });
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * An empty path returns without calling back; both a failed load and an exception while
     * building the request report null through onSuccess.
     */
    public static void loadBitmapCallback(Context context, String path, final LoadCallback callback) {
        try {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            Glide.with(context).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (callback != null) {
                        callback.onSuccess(resource);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            });
        } catch (Exception e) {
            Logger.info(e.getMessage());
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    /**
     * Works like loadBitmapCallback, but the request follows the fragment's lifecycle.
     */
    public static void loadFragmentBitmapCallback(Fragment context, String path, final LoadCallback callback) {
        try {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            Glide.with(context).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (callback != null) {
                        callback.onSuccess(resource);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            });
        } catch (Exception e) {
            Logger.info(e.getMessage());
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    /**
     * fitCenter scales the image to fit inside width×height and keeps its aspect ratio, e.g. a
     * 2000×1000 image with 500×500 gives 500×250. Only onResourceReady is overridden, so a failed
     * load or a thrown exception never reaches the callback.
     */
    public static void loadUriBitmapSizedFit(Context context, Uri uri, int width, int height, final LoadCallback callback) {
        if (uri == null) return;
        try {
            Glide.with(context).load(uri).asBitmap().override(width, height).fitCenter().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (callback != null) {
                        callback.onSuccess(resource);
                    }
                }
            });
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * Receives the loaded bitmap, or null from the loaders that also report failures through this
     * method.
     */
    public interface LoadCallback {
        void onSuccess(Bitmap bitmap);
    }

    /**
     * 对Bitmap进行色相,饱和度,亮度,对比度调整
     */
    public static Bitmap applyColorAdjustment(Bitmap bitmap, float hue, float saturation,
                                              float brightness, float contrast) {
        // The result is drawn into a new ARGB_8888 bitmap of the same size, so the input bitmap is
        // left unchanged.
        Bitmap copy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(copy);
        // This is null when the hue clamps to zero, and then the hue step is left out of the chain
        // below.
        ColorMatrix mat1 = hueRotationMatrix(hue);

        ColorMatrix mat2 = new ColorMatrix();
        // A saturation of 0 gives grayscale and 1 leaves colors as they are.
        mat2.setSaturation(saturation);

        ColorMatrix mat3 = new ColorMatrix();
        // Multiplies R, G and B by brightness and keeps alpha; e.g. 1.2 turns a channel value of
        // 100 into 120, and results are clamped to 0–255 when drawn.
        mat3.setScale(brightness, brightness, brightness, 1.0f);

        ColorMatrix mat4 = new ColorMatrix();
        mat4.setScale(contrast, contrast, contrast, 1.0f);
        final float[] matContrast = mat4.getArray();
        // The offset keeps mid-gray fixed: each channel becomes c·x + (1−c)·128. With contrast 1.5
        // the offset is −64, so 128 stays 128 and 200 becomes 236.
        final float translate = (1.0f - contrast) * 128.0f;

        // Indexes 4, 9 and 14 are the additive columns of the R, G and B rows in the 4×5 matrix;
        // the alpha offset stays 0.
        matContrast[4] = matContrast[9] = matContrast[14] = translate;

        ColorMatrix mat5 = new ColorMatrix();

        if (mat1 != null) {
            mat5.postConcat(mat1);
        }
        // Each postConcat applies its matrix after the ones already in mat5, giving the order hue,
        // saturation, brightness, contrast. Moving a step changes the result, since contrast
        // pivots around 128 after brightness has scaled the values.
        mat5.postConcat(mat2);
        mat5.postConcat(mat3);
        mat5.postConcat(mat4);

        // The one combined filter lets a single drawBitmap call apply all four adjustments.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(mat5));

        canvas.drawBitmap(bitmap, 0, 0, paint);

        return copy;
    }

    /**
     * The argument is clamped to ±360 and treated as degrees, e.g. 90 becomes π/2. An angle of 0
     * returns null, which applyColorAdjustment reads as no hue change.
     */
    public static ColorMatrix hueRotationMatrix(float radian) {
        float a = clampValue(radian, 360.0F) / 180.0F * 3.1415927F;
        if (a != 0.0F) {
            float f2 = (float) Math.cos(a);
            float f3 = (float) Math.sin(a);
            float[] mat = new float[25];
            // Each of the three color rows sums to 1 at any angle. For row R that is
            // 0.213+0.715+0.072, with cosine terms 0.787−0.715−0.072=0 and sine terms
            // −0.213−0.715+0.928=0. So grays keep their value and only hue turns, and at angle 0
            // the rows reduce to the identity.
            mat[0] = (0.213F + 0.787F * f2 + -0.213F * f3);
            mat[1] = (0.715F + -0.715F * f2 + -0.715F * f3
            );
            mat[2] = (0.072F + -0.072F * f2 + 0.928F * f3
            );
            // Columns 3 and 4 of each color row are zero, so alpha does not feed into color and no
            // offset is added.
            mat[3] = 0.0F;
            mat[4] = 0.0F;
            mat[5] = (0.213F + -0.213F * f2 + 0.143F * f3
            );
            mat[6] = (0.715F + 0.28500003F * f2 + 0.14F * f3
            );
            mat[7] = (0.072F + -0.072F * f2 + -0.283F * f3
            );
            mat[8] = 0.0F;
            mat[9] = 0.0F;
            mat[10] = (0.213F + -0.213F * f2 + -0.787F * f3
            );
            mat[11] = (0.715F + -0.715F * f2 + 0.715F * f3
            );
            mat[12] = (0.072F + 0.928F * f2 + 0.072F * f3
            );
            mat[13] = 0.0F;
            mat[14] = 0.0F;
            mat[15] = 0.0F;
            mat[16] = 0.0F;
            mat[17] = 0.0F;
            // The alpha row passes alpha through unchanged.
            mat[18] = 1.0F;
            mat[19] = 0.0F;
            // ColorMatrix reads only the first 20 values of the 4×5 layout, so entries 20–24 have
            // no effect.
            mat[20] = 0.0F;
            mat[21] = 0.0F;
            mat[22] = 0.0F;
            mat[23] = 0.0F;
            mat[24] = 1.0F;
            return new ColorMatrix(mat);
        }
        return null;
    }

    /**
     * Keeps value within [−limit, limit]; e.g. clampValue(400, 360) gives 360 and clampValue(−500,
     * 360) gives −360.
     */
    protected static float clampValue(float value, float limit) {
        return Math.min(limit, Math.max(-limit, value));
    }

    /**
     * 对图片进行模糊
     */
    public static Bitmap blurBitmap(Context context, Bitmap originBitmap, int radius) {
        // A null input returns null, while any blur failure returns the input itself, so the
        // result alone does not show whether blurring happened.
        if (originBitmap == null) {
            return null;
        }
        Bitmap blurredBitmap = null;
        try {
            try {
                // RenderScript is tried first. Only an RSRuntimeException switches to FastBlur;
                // other exceptions, including any thrown by FastBlur, go to the outer catch and
                // are logged.
                blurredBitmap = RenderScriptBlur.blur(context, originBitmap, radius);
            } catch (RSRuntimeException e) {
                blurredBitmap = FastBlur.blur(originBitmap, radius, true);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        if (blurredBitmap == null) {
            blurredBitmap = originBitmap;
        }
        return blurredBitmap;
    }

    /**
     * 圆角转换类
     */
    public static class RoundCornerTransform extends BitmapTransformation {

        /**
         * Corner radius in pixels, used as both the x and y radius of the rounded rectangle and
         * appended to the cache id.
         */
        private float radius;

        public RoundCornerTransform(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        /**
         * outWidth and outHeight are ignored and the output keeps the input's size, so any
         * resizing must come from an earlier transformation such as CenterCrop.
         */
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundBitmap(pool, toTransform);
        }

        /**
         * Glide keys cached transformed results by this id. Adding the radius keeps images rounded
         * with different radii out of a shared cache entry; e.g. radius 20 gives the class name
         * followed by "20.0".
         */
        @Override
        public String getId() {
            return getClass().getName() + radius;
        }

        private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
            if (bitmap == null) {
                return null;
            }
            // Reuses a same-sized ARGB_8888 bitmap from Glide's pool when one is free, and
            // otherwise allocates a new one.
            Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The rectangle matches the bitmap's bounds exactly, so the shader maps pixel for
            // pixel and the four corners outside the rounded rectangle are not drawn.
            BitmapShader shader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }
    }

    /**
     * Rounds corners the same way as RoundCornerTransform, but into ARGB_4444, which uses 2 bytes
     * per pixel instead of 4. A 400×400 result takes 320,000 bytes instead of 640,000, at the cost
     * of 16 levels per channel.
     */
    public static class RoundCornerLowQualityTransform extends BitmapTransformation {

        private float radius;
        public RoundCornerLowQualityTransform(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundBitmapLowQuality(pool, toTransform);
        }

        @Override
        public String getId() {
            // Uses the same id format as RoundCornerTransform but with this class's name, so the
            // two transforms do not share cached results even at equal radius.
            return getClass().getName() + radius;
        }

        private Bitmap roundBitmapLowQuality(BitmapPool pool, Bitmap bitmap) {
            if (bitmap == null) {
                return null;
            }
            // The pool lookup asks for ARGB_4444, so only bitmaps of that config are reused.
            Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
            if (result == null) {
                result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }
    }

    private static int[] paletteColors = {ColorRes.c_ceecff, ColorRes.c_e7fff1, ColorRes.c_eeebff, ColorRes.c_f6ffeb,
            ColorRes.c_ffe7e7, ColorRes.c_dfe7ff, ColorRes.c_f7ffe7, ColorRes.c_ffdadb, ColorRes.c_ebfffd, ColorRes.c_fff1e7};

    /**
     * 清空缓存
     */
    public static void clearMemoryCache() {
        try {
            // 必须在UI线程中执行
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Calls from any other thread return without clearing anything.
                Glide.get(ViewUtils.getAppContext()).clearMemory();
            }
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * Cancels any pending Glide load for the view and releases its resource, so a reused view does
     * not later receive an image from an earlier request.
     */
    public static void clearImageView(ImageView imageView) {
        try {
            Glide.clear(imageView);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Load & Display
     */
    public static void loadImageWithPlaceholder(final Activity context, String path,
                                                ImageView imageView) {
        try {
            // Skips a finishing activity, an empty path or a missing view before Glide is touched.
            if (context.isFinishing() || TextUtils.isEmpty(path)
                    || imageView == null) {
                return;
            }
            Glide.with(context).load(path)
                    .placeholder(ColorRes.img_bg)
                    .error(ColorRes.img_bg).into(imageView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    public static void loadImageSourceCache(final Activity context, String path,
                                            ImageView imageView) {
        try {
            if (context.isFinishing() || TextUtils.isEmpty(path)
                    || imageView == null) {
                return;
            }
            // DiskCacheStrategy.SOURCE stores the original downloaded data on disk instead of the
            // transformed result, so later loads of the same path at other sizes can skip the
            // download.
            Glide.with(context).load(path)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    public static void loadUriWithPlaceholder(Context context, Uri uri,
                                              ImageView imageView) {
        try {
            // Only the view is checked; unlike the path loaders, the uri itself is passed on
            // unchecked.
            if (imageView == null) {
                return;
            }
            Glide.with(context).
                    load(uri)
                    .placeholder(ColorRes.img_bg)
                    .error(ColorRes.img_bg).into(imageView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    public static void loadUriWithError(Context context, Uri uri, ImageView imageView) {
        try {
            Glide.with(context).
                    load(uri)
                    .dontAnimate()
                    .error(ColorRes.img_bg).into(imageView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * width and height are pixel counts here, unlike the resource ids loadSizedImage takes.
     */
    public static void loadUriSized(Context context, Uri uri, ImageView imageView, int width, int height) {
        try {
            Glide.with(context).
                    load(uri)
                    .dontAnimate()
                    .override(width, height)
                    .error(ColorRes.img_bg).into(imageView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * load & display image without animation
     */
    public static void loadImageNoAnimation(Context context, String path,
                                            ImageView imageView) {
        try {
            // Empty paths and missing views return early; no placeholder or error image is set.
            if (TextUtils.isEmpty(path) || imageView == null) {
                return;
            }
            Glide.with(context).load(path)
                    .dontAnimate()
                    .into(imageView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * load & display image(color placeholder)
     */
    public static void loadImageIfNotEmpty(Context context, String path,
                                           ImageView imageView) {
        try {
            if (TextUtils.isEmpty(path) || imageView == null) {
                return;
            }
            Glide.with(context).load(path)
                    .placeholder(ColorRes.img_bg)
                    .error(ColorRes.img_bg).into(imageView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * load & display image
     *
     * @param path    url
     */
    public static void loadSizedImage(Context context, String path, int sizex, int sizey, ImageView imgView) {
        try {
            // sizex and sizey are dimension resource ids turned into pixels by
            // getDimensionPixelSize. An unknown id throws Resources.NotFoundException, which the
            // catch logs.
            Glide.with(context).load(path)
                    .override(context.getResources().getDimensionPixelSize(sizex), context.getResources().getDimensionPixelSize(sizey))
                    .placeholder(ColorRes.img_bg)
                    .error(ColorRes.img_bg)
                    .into(imgView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * load & display image if not empty(color as placeholder)
     */
    public static void loadFragmentImage(Fragment context, String path,
                                         ImageView imageView) {
        try {
            if (context == null || context.isDetached() || TextUtils.isEmpty(path)) {
                return;
            }
            Glide.with(context).load(path)
                    .placeholder(ColorRes.img_bg)
                    .error(ColorRes.img_bg).into(imageView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    public static void loadSizedBitmap(Context context, String path, int sizex, int sizey, ImageView imgView) {
        try {
            // asBitmap decodes a still bitmap, so an animated GIF shows only its first frame.
            Glide.with(context).load(path)
                    .asBitmap()
                    .override(context.getResources().getDimensionPixelSize(sizex), context.getResources().getDimensionPixelSize(sizey))
                    .placeholder(ColorRes.img_bg)
                    .error(ColorRes.img_bg)
                    .into(imgView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    public static void loadBitmapWithPlaceholder(Context context, String path,
                                                 ImageView imageView) {
        try {
            Glide.with(context).load(path).asBitmap().placeholder(ColorRes.img_bg).error(ColorRes.img_bg).into(imageView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * load & display round image
     */
    public static void loadCircleImage(Activity context, String path, ImageView imgView) {
        try {
            if (context.isFinishing() || TextUtils.isEmpty(path)
                    || imgView == null) {
                return;
            }
            // A failed load shows lib_default_round_img instead of the img_bg color used by the
            // other loaders.
            Glide.with(context).load(path)
                    .error(DrawableRes.lib_default_round_img)
                    .bitmapTransform(new CircleTransformation(context))
                    .dontAnimate()
                    .into(imgView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    public static void loadCroppedRoundedUri(Context context, int radius, Uri path, ImageView imageView) {
        try {
            if (path == null || imageView == null) {
                return;
            }
            // CenterCrop runs first to fit the view's size, and rounding then draws over the
            // cropped bitmap's full bounds, so the corners land on the visible edges. In the
            // reverse order the crop would cut the rounded corners away. radius is in pixels.
            Glide.with(context).load(path)
                    .transform(new CenterCrop(ViewUtils.getAppContext()), new RoundCornerTransform(ViewUtils.getAppContext(), radius))
                    .dontAnimate()
                    .error(ColorRes.img_bg)
                    .into(imageView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    public static void loadCroppedRoundedImage(Context context, int radius, String path, ImageView imageView) {
        try {
            if (TextUtils.isEmpty(path) || imageView == null) {
                return;
            }
            Glide.with(context).load(path)
                    .transform(new CenterCrop(ViewUtils.getAppContext()), new RoundCornerTransform(ViewUtils.getAppContext(), radius))
                    .dontAnimate()
                    .error(ColorRes.img_bg)
                    .into(imageView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    public static void loadBlurredUri(Context context, Uri path, ImageView imageView) {
        try {
            // Applies only the rounding transform, with a fixed radius of 20 pixels that is not
            // converted from dp.
            Glide.with(context).load(path).bitmapTransform(new RoundCornerTransform(ViewUtils.getAppContext(), 20))
                    .dontAnimate()
                    .error(ColorRes.img_bg).into(imageView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    public static void loadRoundedImageWithRadius(Context context, int radius, String path,
                                                  ImageView imageView) {
        try {
            if (TextUtils.isEmpty(path) || imageView == null) {
                return;
            }
            // radius is in pixels; no error image is set here, while
            // loadRoundedImageWithRadiusError shows img_bg on failure.
            Glide.with(context).load(path)
                    .transform(new RoundCornerTransform(ViewUtils.getAppContext(), radius))
                    .dontAnimate().into(imageView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    public static void loadRoundedImageWithRadiusError(Context context, int radius, String path,
                                                       ImageView imageView) {
        try {
            if (TextUtils.isEmpty(path) || imageView == null) {
                return;
            }
            Glide.with(context).load(path)
                    .transform(new RoundCornerTransform(ViewUtils.getAppContext(), radius))
                    .dontAnimate()
                    .error(ColorRes.img_bg).into(imageView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    public static void loadGif(Context context, String path, final GifImageView gifView) {
        // downloadOnly fetches the raw data into Glide's disk cache and hands back that file,
        // which GifDrawable decodes directly so the animation is kept. There is no outer try, so
        // exceptions from building the request reach the caller.
        Glide.with(context).load(path).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                try {
                    GifDrawable gifDrawable = new GifDrawable(resource);
                    gifView.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void loadGifResource(Context context, int resource, final GifImageView gifView) {
        Glide.with(context).load(resource).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                try {
                    GifDrawable gifDrawable = new GifDrawable(resource);
                    // A loop count of 1 makes the animation play through only once.
                    gifDrawable.setLoopCount(1);
                    gifView.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void loadFileImage(Context context, String path, ImageView imageView) {
        try {
            // A null path makes the File constructor throw, and the catch logs it.
            Glide.with(context).load(new File(path)).dontAnimate().error(ColorRes.img_bg).into(imageView);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }

    }

    public static void loadFileRounded(Context context, int radius, String path, ImageView view) {
        try {
            // radius is in pixels, as in loadRoundedImageWithRadius.
            Glide.with(context).load(new File(path)).transform(new RoundCornerTransform(ViewUtils.getAppContext(), radius))
                    .dontAnimate().into(view);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

}
