/*
 * Gathers static image helpers: adding processing queries to image URLs, decoding files, URIs and
 * URLs with down-sampling, drawing and capturing bitmaps, saving them to cache files or
 * MediaStore, and launching UCrop crop screens. The main chain is compressImageFile and
 * compressImageSafely. A bounds-only decode feeds calculateInSampleSize, decodeFileWithRetry
 * decodes, readExifRotationLogged supplies the rotation, and saveBitmapWithExtension writes
 * through compressBitmapToLimit. Output files land in StoragePaths or FileUtils2 cache folders,
 * mostly named by the current milliseconds. The class keeps no mutable state; two savers run on
 * ThreadPool, and the crop launchers return before the crop screen delivers its result.
 */
package cn.talbenia.eqxiu.lib.common.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tencent.bugly.crashreport.CrashReport;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.config2.AvatarConfig;
import app.config2.DrawableRes;
import app.net.ServerUrls;
import storage.StoragePaths;
import app.util.FileUtils2;
import app.util.IoUtils;
import app.util.Logger;
import util.StringUtils;
import app.util.ThreadPool;
import app.util.ViewUtils;

/**
 * 图片相关处理util
 */
public class PictureUtil {
    /**
     * Tag passed to Logger.debugTagged by readExifRotationLogged and saveBitmapToFile.
     */
    private static final String TAG = "PictureUtil";

    /**
     * Drops any existing query (everything from the first '?') and appends a fixed query asking
     * for auto-orientation and a 256x538 crop with north gravity, then makes the result absolute
     * through toFullUrl. String concatenation turns a null picUrl into the literal text null
     * followed by the query.
     */
    public static String toNorthCrop256x538Url(String picUrl) {
        if (picUrl != null && picUrl.contains("?")) {
            // The '?' is escaped because split takes a regular expression; element 0 is the text
            // before the first '?'.
            picUrl = picUrl.split("\\?")[0];
        }
        return toFullUrl(picUrl + "?imageMogr2/auto-orient/crop/256x538/gravity/north");
    }

    /**
     * Same query stripping as the north variant, but the appended query asks for a 312x468 crop
     * with centre gravity.
     */
    public static String toCenterCrop312x468Url(String picUrl) {
        if (picUrl != null && picUrl.contains("?")) {
            picUrl = picUrl.split("\\?")[0];
        }
        picUrl = toFullUrl(picUrl + "?imageMogr2/auto-orient/crop/312x468/gravity/center");
        return picUrl;
    }

    /**
     * Same as toNorthCrop256x538Url with a 256x384 crop size.
     */
    public static String toNorthCrop256x384Url(String picUrl) {
        if (picUrl != null && picUrl.contains("?")) {
            picUrl = picUrl.split("\\?")[0];
        }
        return toFullUrl(picUrl + "?imageMogr2/auto-orient/crop/256x384/gravity/north");
    }

    /**
     * Makes the URL absolute first, then rewrites every "/crop/" segment into "/cut/". replaceAll
     * treats the pattern as a regex, but none of these characters is special there. Null and empty
     * input come back unchanged, because toFullUrl leaves both alone.
     */
    public static String toCutUrl(String picUrl) {
        picUrl = toFullUrl(picUrl);
        if (picUrl != null) {
            picUrl = picUrl.replaceAll("/crop/", "/cut/");
        }
        return picUrl;
    }

    /**
     * Leaves null or empty values alone. A protocol-relative "//host/x" gets
     * ServerUrls.protocolPrefix in front. Anything not starting with "http" (a test that also
     * covers "https") is treated as a path under ServerUrls.assetUrl. Full http(s) URLs pass
     * through unchanged.
     */
    public static String toFullUrl(String picUrl) {
        if (!TextUtils.isEmpty(picUrl)) {
            if (picUrl.startsWith("//")) {
                picUrl = ServerUrls.protocolPrefix + picUrl;
            } else if (!picUrl.startsWith("http")){
                picUrl = ServerUrls.assetUrl + picUrl;
            }
        }
        return picUrl;
    }

    /**
     * Requests a thumbnail bounded by 70% of the given size. The floats are formatted with %s, so
     * toThumbnailUrl(u, 200, 300) asks for "thumbnail/140.0x210.0>". toCutUrl then makes the URL
     * absolute; its /crop/ rewrite finds nothing in this query.
     */
    public static String toThumbnailUrl(String fileURL, int sampleWidth, int sampleHeight) {
        if (fileURL != null && fileURL.contains("?")) {
            fileURL = fileURL.split("\\?")[0];
        }

        return toCutUrl(String.format("%s?imageMogr2/auto-orient/thumbnail/%sx%s>", fileURL, sampleWidth * 0.7f, sampleHeight * 0.7f));
    }

    /**
     * Only a URL that already carries a query has it replaced by the avatar query, with width and
     * height both taken from the AvatarConfig dimension. A URL without '?' reaches toCutUrl
     * unchanged apart from being made absolute.
     */
    public static String toAvatarUrl(String picUrl) {
        if (picUrl != null && picUrl.contains("?")) {
            picUrl = picUrl.split("\\?")[0];
            picUrl = String.format("%s?imageView2/1/w/%s/h/%s/format/png/q/75|imageslim", picUrl, ViewUtils.getDimen(AvatarConfig.iv_sample_avator_wh), ViewUtils.getDimen(AvatarConfig.iv_sample_avator_wh));
        }
        return toCutUrl(picUrl);
    }

    /**
     * Decode an image file, sampled down to about 1080x1920
     *
     * @param context
     * @param filePath
     * @return the bitmap, or null on failure
     */
    public static Bitmap decodeSampledBitmapFromFile(Context context, String filePath) {
        Bitmap bitmap;
        try {
            // Two-pass decode. The first pass, with inJustDecodeBounds, only fills outWidth and
            // outHeight, so the sample size is chosen before any pixels are allocated; the second
            // pass decodes at that size. Any exception is logged and turns into null.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            // For a 4000x3000 image this yields 2, so about 2000x1500 pixels are decoded. The
            // decoder itself rounds values that are not powers of two down to a power of two.
            options.inSampleSize = calculateInSampleSize(options, 1080, 1920);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            Logger.error(e);
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Decode an image uri, sampled down to about 1080x1920
     *
     * @param context
     * @param uri
     * @return the bitmap, or null if the uri can not be opened
     */
    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A content stream cannot be rewound after the bounds pass, so the URI is opened
            // twice, and each stream is closed in its own finally block. Only
            // FileNotFoundException is mapped to null here; a failed decode also yields null from
            // decodeStream.
            InputStream boundsStream = context.getContentResolver().openInputStream(uri);
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } finally {
                IoUtils.closeQuietly(boundsStream);
            }
            options.inSampleSize = calculateInSampleSize(options, 1080, 1920);
            options.inJustDecodeBounds = false;
            InputStream decodeStream = context.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(decodeStream, null, options);
            } finally {
                IoUtils.closeQuietly(decodeStream);
            }
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Read the rotation of the image
     *
     * @param filepath
     * @return rotation in degrees (0, 90, 180 or 270)
     */
    public static int readExifRotation(String filepath) {
        // Returns 0 for empty paths, unreadable files and every orientation other than the three
        // pure rotations, so mirrored or undefined orientations are treated as upright.
        if (TextUtils.isEmpty(filepath)) {
            return 0;
        }

        try {
            // Read the EXIF message of the photo
            ExifInterface exifInterface = new ExifInterface(filepath);

            // Get ExifInterface.TAG_ORIENTATION, default is normal
            /**
             *             // Undefined
             final static int ORIENTATION_UNDEFINED = 0;
             // Normal, do nothing
             final static int ORIENTATION_NORMAL = 1;
             // Rotate 180 degrees
             final static int ORIENTATION_ROTATE_180 = 3;
             // Rotate 90 degrees clockwise
             final static int ORIENTATION_ROTATE_90 = 6;
             // Rotate 270 degrees clockwise
             final static int ORIENTATION_ROTATE_270 = 8;
             */
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // The degrees are the clockwise turn needed to show the image upright, which is the
            // value the callers hand to Matrix.postRotate.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Same mapping as readExifRotation, but it logs the raw tag value and has no empty-path guard
     * before opening the file. Read errors still end in 0.
     */
    public static int readExifRotationLogged(String file) {
        try {
            // Read the EXIF message of the photo
            ExifInterface exifInterface = new ExifInterface(file);

            // Get ExifInterface.TAG_ORIENTATION, default is normal
            /**
             * // Undefined 
             * final static int ORIENTATION_UNDEFINED = 0;
             * // Normal, do nothing 
             * final static * int ORIENTATION_NORMAL = 1;
             * // Rotate 180 degrees 
             * final static * int ORIENTATION_ROTATE_180 = 3;
             * // Rotate 90 degrees clockwise 
             * final static * int ORIENTATION_ROTATE_90 = 6;
             * // Rotate 270 degrees clockwise 
             * final static * int ORIENTATION_ROTATE_270 = 8;
             */
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Logger.debugTagged(TAG, "orientation: " + orientation);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Decodes the bitmap synchronously, retrying with a doubled sample size on out of memory.
     *
     * @param filePath
     * @return
     */
    public static Bitmap decodeFileWithRetry(String filePath, BitmapFactory.Options options) {
        // Mutates the caller's options. Each OutOfMemoryError doubles inSampleSize and retries (2
        // becomes 4, then 8), so after return options.inSampleSize holds the value that finally
        // succeeded. A decode failure that is not out-of-memory simply returns null.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError error) {
            // If out of memory, increase the sample size by twice for retry
            options.inSampleSize *= 2;
            bitmap = decodeFileWithRetry(filePath, options);
        }
        return bitmap;
    }

    /**
     * Get bitmap
     *
     * @param pathUrl
     * @return
     * @throws IOException
     */
    public static Bitmap decodeUrlSampled(String pathUrl) throws IOException {
        // Fetches the image over the network twice, once for bounds and once for pixels, because a
        // connection stream cannot be rewound after the bounds pass. I/O errors propagate to the
        // caller.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        try (InputStream boundsStream = new URL(pathUrl).openConnection().getInputStream()) {
            BitmapFactory.decodeStream(boundsStream, null, options);
        }

        // Caps the target at about 204800 pixels. A 1920x1080 image gives a 603x339 target.
        // calculateSampleSize then returns 3 (both 1080/339 and 1920/603 round to 3), which the
        // decoder reduces to 2.
        int[] limitedSize = fitWithinPixelLimit(options.outWidth, options.outHeight);

        options.inSampleSize = calculateSampleSize(options, limitedSize[0], limitedSize[1]);

        options.inJustDecodeBounds = false;

        try (InputStream decodeStream = new URL(pathUrl).openConnection().getInputStream()) {
            return BitmapFactory.decodeStream(decodeStream, null, options);
        }
    }

    /**
     * Bounds-only decode: no bitmap is created, and only outWidth, outHeight and outMimeType are
     * filled. For a file the decoder cannot read, outMimeType stays null.
     */
    public static BitmapFactory.Options readImageOptions(@NonNull String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options;
    }

    /**
     * Takes the subtype of the decoded MIME type, so "image/jpeg" gives "jpeg" and "image/png"
     * gives "png". An unreadable file leaves the MIME type null; the resulting exception is caught
     * and "" is returned.
     */
    public static String getImageExtension(String filePath) {
        String imageExtension;

        try {
            // Get the MIME type of the image, for determining the file extension
            BitmapFactory.Options options = readImageOptions(filePath);
            String[] mimeTypeArray = options.outMimeType.split("/");
            imageExtension = mimeTypeArray[1];

        } catch (Exception e) {
            e.printStackTrace();
            imageExtension = "";
        }

        return imageExtension;
    }

    /**
     * query the uri from MediaStore.Images.Media
     *
     * @param context
     * @param imageFile
     * @return
     */
    public static Uri getOrInsertImageUri(Context context, String imageFile) {
        Uri imageUri = null;

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{imageFile}, null);

            if (cursor != null && cursor.moveToFirst()) {
                // The projection holds only _ID, so this column index is present.
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                imageUri = Uri.withAppendedPath(baseUri, "" + id);
            } else {
                if (new File(imageFile).exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, imageFile);
                    imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return imageUri;
    }

    /**
     * Content URIs are resolved through the DATA column when the provider exposes it, and file
     * URIs give their path directly. A null URI or any other scheme returns null. The cursor is
     * closed in finally; query exceptions propagate.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        String filePath = null;
        if (TextUtils.equals(ContentResolver.SCHEME_CONTENT, uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (dataIndex >= 0) {
                        filePath = cursor.getString(dataIndex);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (TextUtils.equals(ContentResolver.SCHEME_FILE, uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * View bitmaps for draw cache (copy)
     *
     * @param context
     * @param view
     * @param toWidth
     * @param toHeight
     * @return
     */
    public static Bitmap captureViewScaled(Context context, View view, int toWidth, int toHeight) {
        // Scales the view's drawing cache to the requested size. When no cache can be built, the
        // image_missing drawable's own bitmap is returned at its own size instead. An
        // OutOfMemoryError leaves the result null. The drawing cache is disabled and destroyed in
        // every case.
        Bitmap cachedBitmap = null;
        view.setDrawingCacheEnabled(true);
        try {
            if (view.getDrawingCache() != null) {
                cachedBitmap = Bitmap.createScaledBitmap(view.getDrawingCache(), toWidth, toHeight, true);
            } else {
                // The resource must be a bitmap drawable for this cast to succeed.
                BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(DrawableRes.image_missing);
                cachedBitmap = drawable.getBitmap();
            }
        } catch (OutOfMemoryError ofme) {
            ofme.printStackTrace();
        } finally {
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
        }
        return cachedBitmap;
    }

    /**
     * Produces a solid maskColor silhouette of the shape resource. The rectangle is filled with
     * the colour, then the shape is drawn with DST_IN, which keeps the existing colour only where
     * the shape has alpha. The result is scaled by scale on both axes, e.g. 0.5 turns a 200x100
     * shape into 100x50.
     */
    public static Bitmap createTintedMaskBitmap(Context context, int shapeResId, int maskColor, float scale) {
        Bitmap shapeBitmap = BitmapFactory.decodeResource(context.getResources(), shapeResId);
        int width = shapeBitmap.getWidth();
        int height = shapeBitmap.getHeight();
        Bitmap maskedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskedBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Draw mask color
        RectF rect = new RectF(0, 0, shapeBitmap.getWidth(), shapeBitmap.getHeight());
        paint.setColor(maskColor);
        canvas.drawRect(rect, paint);

        // Use original frame shape Mask
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(shapeBitmap, 0, 0, paint);

        paint.setXfermode(null);

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // createBitmap with a matrix produces the scaled result; filter=true smooths the
        // resampling.
        Bitmap scaledBitmap = Bitmap.createBitmap(maskedBitmap, 0, 0, width, height, matrix, true);

        return scaledBitmap;
    }

    /**
     * Inserts a MediaStore row first, then streams the bitmap into it as lossless PNG (the quality
     * of 100 has no effect for PNG). A null bitmap skips all of this and returns null. Any
     * exception after the insert is swallowed, and the URI from the insert, if one was created, is
     * still returned. A non-null URI triggers a media-scan broadcast through the application
     * context.
     */
    public static Uri insertBitmapToMediaStore(ContentResolver resolver, Bitmap bitmap, String title, String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis());
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());

        Uri url = null;
        if (bitmap != null) {
            try {
                url = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                OutputStream outputStream = resolver.openOutputStream(url);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                } finally {
                    outputStream.close();
                }
            } catch (Exception e) {
                // ignored
            }
        }
        if (url != null) {
            ViewUtils.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, url));
        }
        return url;
    }

    // Save pictures to system album
    public static void saveBitmapToGallery(Context context, Bitmap photo) {
        // Writes a quality-100 JPEG named by the current milliseconds into <cache>/pic_cache. It
        // then asks MediaStore.insertImage to add that file to the gallery and broadcasts a media
        // scan for the cached file. Write failures are only printed, and the gallery insert and
        // broadcast are attempted regardless.
        File file = new File(FileUtils2.getCachePath(), "pic_cache");
        if (!file.exists()) {
            // mkdir creates only the last directory level, so the cache path itself must already
            // exist.
            file.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File saveFile = new File(file, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(saveFile);
            photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // The stream is closed here and again by closeQuietly in finally; the second close
            // covers the paths where compress or flush threw.
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fos);
        }

        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), saveFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Update the album
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + saveFile.getAbsolutePath()));
        context.sendBroadcast(intent);
    }

    // Insert pictures into the system album
    public static void insertImageToGallery(Context context, String saveFileUrl) {
        // The display name is everything after the last '/'. A path without '/' gives lastIndexOf
        // -1, so the whole string is used.
        String fileName = saveFileUrl.substring(saveFileUrl.lastIndexOf("/") + 1);
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), saveFileUrl, fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Update the album
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + saveFileUrl));
        context.sendBroadcast(intent);
    }

    /**
     * Calculate the sample size
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // original image size
        final int height = options.outHeight;
        final int width = options.outWidth;
        // 1 means full size. It stays 1 when both dimensions fit, including when the bounds pass
        // failed and left -1 in outWidth and outHeight.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // calculate the scaling ratio of the actual size:
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            // Both ratios are rounded and the smaller one is taken, so the decoded image may stay
            // larger than requested on one axis. 4000x3000 against 1080x1920 gives a width ratio
            // of 4 and a height ratio of 2, and 2 is used.
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // select the smaller value (can display the picture completely)

            // Using max will cause the image to shrink more, resulting in the inability to focus on the correct point
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * Same computation as calculateInSampleSize. decodeUrlSampled uses this copy with targets from
     * fitWithinPixelLimit rather than the fixed 1080x1920.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // original image size
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // calculate the scaling ratio of the actual size:
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // select the smaller value (can display the picture completely)

            // Using max will cause the image to shrink more, resulting in the inability to focus on the correct point
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * Inserts the MediaStore row before checking the decode. When the file cannot be decoded, or
     * writing throws, the row is deleted again and null is returned. On success the content URI
     * string is returned. The source is decoded at full size and re-encoded as PNG whatever its
     * original format, matching the image/png MIME type.
     */
    public static String saveImageToMediaStore(ContentResolver resolver, String fileUrl, String title, String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis());
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());

        Bitmap bitmap = BitmapFactory.decodeFile(fileUrl);

        Uri url = null;
        String stringUrl = null;

        try {
            url = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (bitmap != null) {
                OutputStream outputStream = resolver.openOutputStream(url);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                } finally {
                    outputStream.close();
                }
            } else{
                resolver.delete(url, null, null);
                url = null;
            }
        } catch (Exception e) {
            Logger.error(e);
            // url is null when insert itself threw, so only a row that was actually created gets
            // deleted.
            if (url != null) {
                resolver.delete(url, null, null);
                url = null;
            }
        }

        if (url != null) {
            stringUrl = url.toString();
        }

        // The scan broadcast is sent for the original file path in every case, failures included.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        final Uri contentUri = Uri.parse("file://" + fileUrl);
        mediaScanIntent.setData(contentUri);
        ViewUtils.getContext().sendBroadcast(mediaScanIntent);

        return stringUrl;

    }

    /**
     * Limit the size to about 204800 pixels, keeping the aspect ratio
     *
     * @param width
     * @param height
     * @return {width, height}
     */
    public static int[] fitWithinPixelLimit(int width, int height) {
        // Scaling both sides by the square root of limit/pixels keeps the aspect ratio and lands
        // the product at or just under 204800, because each side is truncated. For example,
        // 1920x1080 (2073600 pixels) gives 603x339, which is 204417 pixels.
        int[] size = new int[2];
        int pixels = width * height;
        if (pixels <= 204800) {
            size[0] = width;
            size[1] = height;
        } else {
            double ratio = 204800.0 / pixels;
            size[0] = (int) (width * Math.sqrt(ratio));
            size[1] = (int) (height * Math.sqrt(ratio));
        }
        return size;
    }

    /**
     * Scale the bitmap to fit within the given size, keeping the aspect ratio
     *
     * @param bitmap
     * @param maxWidth
     * @param maxHeight
     * @return
     */
    public static Bitmap scaleBitmapToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Uses whichever axis needs the smaller scale and recomputes the other bound from it. For
        // example, 400x200 into 100x100 gives scaleW 0.25 and scaleH 0.5, so the height becomes 50
        // and the result is 100x50. The bitmap is enlarged when both bounds exceed it; null input
        // returns null.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float srcWidth = width;
        float scaleW = maxWidth / srcWidth;
        float srcHeight = height;
        float scaleH = maxHeight / srcHeight;
        if (scaleW < scaleH) {
            maxHeight = (int) (srcHeight * scaleW);
        } else {
            maxWidth = (int) (srcWidth * scaleH);
        }
        return Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
    }

    /**
     * 压缩图片
     *
     * @param filePath
     * @return
     */
    public static String compressImageFile(String filePath) {
        // Output goes to <root>/pic_cache with a base name of IMG_ followed by the thread id and
        // the current milliseconds, with no separator. The extension is added later by copyGifFile
        // or saveBitmapWithExtension.
        String path = StoragePaths.rootPath + "/pic_cache";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        String newFilePath = path + "/IMG_" + Thread.currentThread().getId() + System.currentTimeMillis();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Set this property to true to allow the method to return null, when this property is set to true, decodeByteArray () will not return a bitmap object, but only calculate the length and width of the bitmap object
        options.inJustDecodeBounds = true;
        // The bounds-only pass serves both the MIME check and the sample size below. GIFs are
        // copied byte for byte, which keeps all their frames; decoding into a single Bitmap would
        // not.
        BitmapFactory.decodeFile(filePath, options);
        String outMimeType = options.outMimeType;
        if (outMimeType != null && "image/gif".equals(outMimeType)) {
            return copyGifFile(filePath, newFilePath);
        }

        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        options.inSampleSize = 1;
        options.inSampleSize = calculateInSampleSize(options, 1080, 1920);

        // Set this property to false to calculate bitmap memory objects and return bitmap objects
        options.inJustDecodeBounds = false;
        options.inDither = true;

        // decodeFileWithRetry may raise the sample size further on out-of-memory. A decode that
        // still yields null ends the method with null.
        Bitmap bitmap = decodeFileWithRetry(filePath, options);
        if (bitmap == null) {
            return null;
        }

        // Only JPEG sources stay JPEG; any other decodable format, such as WebP or BMP, is written
        // as PNG. compressBitmapToLimit stores PNG at full quality with no size limit.
        String fileExt = ".png";
        if (outMimeType != null && "image/jpeg".equals(outMimeType.trim())) {
            fileExt = ".jpeg";
        }

        Matrix m = new Matrix();
        m.postRotate(readExifRotationLogged(filePath));

        // Applies the EXIF rotation to the pixels, so the saved file is upright without an
        // orientation tag of its own. With 0 degrees the matrix is the identity.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

        return saveBitmapWithExtension(newFilePath, bitmap, fileExt);
    }


    /**
     * 图片叠加
     *
     * @param background
     * @param topper
     * @param offsetX
     * @param offsetY
     * @return
     */
    public static Bitmap overlayBitmap(Bitmap background, Bitmap topper, int offsetX, int offsetY) {
        // The output has the background's size and the ARGB_4444 format (4 bits per channel), so
        // colours are quantised. Any part of topper that lies beyond the edges at (offsetX,
        // offsetY) is cut off. Both inputs are left untouched.
        Bitmap tempBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(tempBitmap);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(topper, offsetX, offsetY, null);
        return tempBitmap;
    }

    /**
     * 图片压缩（质量压缩）
     * ByteArrayOutputStream - 有界线
     * 将数据存入字节数组中
     * 大小会自增长
     *
     * @param bitmap
     * @param maxSize    压缩后最大大小
     * @param _imageType 带透明通道的图像最好存储为PNG格式
     * @return
     */
    public static byte[] compressBitmapToLimit(Bitmap bitmap, long maxSize, Bitmap.CompressFormat _imageType) {
        // maxSize is in kilobytes, so 500 means 512000 bytes. PNG returns after the single
        // quality-100 pass, with no size check and the bitmap left alive. Other formats are
        // recompressed at 95, 90 and so on down to 10 until the output fits. The bitmap is then
        // recycled, so callers must not use it afterwards. An exception yields null.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            /**
             *
             * @param format The format of the
             * compressed image
             * @param quality Hint to the compressor, 0-100.
             * 0 meaning compress
             * for small size, 100 meaning compress for max quality.
             * Some formats, like PNG which is lossless, will ignore the
             * quality setting
             * @param stream The OutputStream to write the compressed data.
             */
            bitmap.compress(_imageType, 100, baos);
            if (_imageType == Bitmap.CompressFormat.PNG) {
                return baos.toByteArray();
            }
            int options = 95;
            // Each pass encodes at the current quality before the floor check, so quality 10 is
            // the last one tried, even if that result is still too large.
            while (baos.toByteArray().length > maxSize * 1024) { //  Determine if it is still greater than the specified size (PS: kb needs to be changed to bytes 1KB = 1024 bytes)
                baos.reset(); //  reset emptying
                bitmap.compress(_imageType, options, baos); //  This compression% means compressing to the original% size and storing it in baos
                if (options <= 10) {
                    break;
                }
                options -= 5; // Every time you compress 5%
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle(); // Free the data memory occupied by the Bitmap
            }
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 合成图片
     *
     * @param first
     * @param second
     * @return
     */
    public static Bitmap concatBitmapVertical(Bitmap first, Bitmap second) {
        // Stacks second under first. The canvas is as wide as the wider input and as tall as both
        // together, so 100x50 over 80x30 gives 100x80, with a transparent 20-pixel strip to the
        // right of second. ARGB_4444 reduces the colour depth.
        Bitmap result = Bitmap.createBitmap(Math.max(first.getWidth(), second.getWidth()), first.getHeight() + second.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }


    /**
     * Same pipeline as compressImageFile, with two differences. Paths whose text does not contain
     * "/cn.talbenia.eqxiu/" are first copied into the cache directory through copyMediaToFile.
     * Every exception is logged and turned into null.
     */
    public static String compressImageSafely(String filePath) {
        String newFilePath = null;
        try {
            if (filePath != null && !filePath.contains("/cn.talbenia.eqxiu/")){
                // From here on the cached copy, not the original path, is what gets decoded and
                // rotated. The copy carries the same bytes, so its EXIF data matches the original.
                filePath = copyMediaToFile(filePath);
            }
            String path = StoragePaths.rootPath + "/pic_cache";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            newFilePath = path + "/IMG_" + Thread.currentThread().getId() + System.currentTimeMillis();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Avoid out of memory errors
            // Set this property to true to allow the method to return null, when this property is set to true, decodeByteArray () will not return a bitmap object, but only calculate the length and width of the bitmap object
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            String outMimeType = options.outMimeType;
            if (outMimeType != null && "image/gif".equals(outMimeType)) {
                return copyGifFile(filePath, newFilePath);
            }

            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            //setting inSampleSize value allows Bitmap to load low-resolution images to reduce memory consumption while loading images
            options.inSampleSize = 1;
            options.inSampleSize = calculateInSampleSize(options, 1080, 1920);

            // Set this property to false to calculate bitmap memory objects and return bitmap objects
            options.inJustDecodeBounds = false;
            options.inDither = true;

            Bitmap bitmap = decodeFileWithRetry(filePath, options);
            if (bitmap == null) {
                return null;
            }

            String fileExt = ".png";
            if (outMimeType != null && "image/jpeg".equals(outMimeType.trim())) {
                fileExt = ".jpeg";
            }

            Matrix m = new Matrix();
            m.postRotate(readExifRotationLogged(filePath));

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

            return saveBitmapWithExtension(newFilePath, bitmap, fileExt);
        } catch (Exception e) {
            Logger.error(e);
        }

        return null;
    }

    /**
     * Returns the input path unchanged when EXIF reports no rotation. Otherwise it decodes the
     * image at full resolution with no sample size, rotates it and writes a PNG named by the
     * current milliseconds into pic_cache. If saving fails, the original path is returned.
     */
    public static String rotateAndSaveImage(String path) {
        Logger.logStart();
        Logger.info("before:");
        int degree = readExifRotation(path);
        if (degree == 0) {
            return path;
        }

        Matrix m = new Matrix();
        m.postRotate(degree);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

        String filePath = saveBitmapAsPng(String.valueOf(System.currentTimeMillis()), bitmap);
        Logger.info("after:");
        Logger.logEnd();
        return !TextUtils.isEmpty(filePath) ? filePath : path;
    }

    /**
     * copyGifFile
     *
     * @param srcPath
     * @param tarPath
     */
    private static String copyGifFile(String srcPath, String tarPath) {
        // Appends ".gif" to tarPath and copies the bytes in 1 KB chunks. Copy errors are only
        // printed, and the target path is returned either way, so the file there may be empty or
        // partial.
        File is = new File(srcPath);
        File os = new File(tarPath + ".gif");
        if (!os.exists()) {
            try {
                os.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(is);
            fos = new FileOutputStream(os);

            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(fis);
        }
        return os.getAbsolutePath();
    }

    /**
     * write stream to file
     *
     * @param inputStream
     * @param fileName
     * @param path
     * @return
     */
    private static String writeStreamToFile(InputStream inputStream, String fileName, String path) {
        //write inputStream to file
        File outputFile = new File(path);
        // Creates the directory and file as needed and copies the stream in 1 KB chunks. It closes
        // both the output and the given inputStream, so callers hand over ownership of the stream.
        // The absolute path is returned even when the copy failed.
        if (!outputFile.exists()) {
            outputFile.mkdirs();
        }
        File file = new File(outputFile, fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);

            byte[] buffers = new byte[1024];
            int len;
            while ((len = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(inputStream);
        }

        return file.getAbsolutePath();
    }

    /**
     * copy file to uri
     *
     * @param context
     * @param resolver
     * @param file
     * @param uri
     */
    private static void copyFileToUri(Context context, ContentResolver resolver, File file, Uri uri) throws IOException {
        // Writes only when both the device and the app's targetSdkVersion are at Android 10 (Q) or
        // later; otherwise the URI receives no content. An exception from openOutputStream
        // propagates to the caller, where saveVideoToGalleryApi29 catches it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            OutputStream outputStream = resolver.openOutputStream(uri);
            copyFileToStream(file, outputStream);
            outputStream.close();
        }
    }

    /**
     * get orientation from contentUri
     *
     * @param context
     * @param photoUri
     * @return
     */
    public static int getImageOrientationFromUri(Context context, Uri photoUri) {
        // Reads the ORIENTATION column of the first row. Lookup failures are caught and leave 0,
        // and empty text also leaves 0.
        int orientation = 0;
        try {
            Cursor cursor = context.getContentResolver().query(photoUri, null, null, null, null);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    String rotationStr = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
                    if (rotationStr != null && !"".equals(rotationStr)) {
                        orientation = Integer.parseInt(rotationStr);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * Closes the destination stream as well as its own input, so the caller's stream is finished
     * after this call. Errors are only printed.
     */
    private static void copyFileToStream(File from, OutputStream to) {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(from);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                to.write(buffer, 0, len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(to);
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * save uri to default cache dir
     *
     * @param picUri
     * @return
     */
    public static String saveUriToDefaultDir(Uri picUri, String outFileName) {
        // Opens the URI with the application context and copies it into StoragePaths.cachePath
        // under outFileName; writeStreamToFile closes the stream. Failure to open the URI returns
        // null.
        String bitmapPath = null;
        try {
            InputStream inputStream = ViewUtils.getContext().getContentResolver().openInputStream(picUri);
            bitmapPath = saveStreamToDefaultDir(inputStream, outFileName);
        } catch (Exception e) {
            Logger.error(e);
        }

        return bitmapPath;
    }

    /**
     * Same as saveUriToDefaultDir but with an explicit target directory, which is created if
     * missing.
     */
    public static String saveUriToDir(Uri picUri, String outFileName, String dirPath) {
        String bitmapPath = null;
        try {
            InputStream inputStream = ViewUtils.getContext().getContentResolver().openInputStream(picUri);
            bitmapPath = writeStreamToFile(inputStream, outFileName, dirPath);
        } catch (Exception e) {
            Logger.error(e);
        }

        return bitmapPath;
    }

    /**
     * save input stream to default cache dir
     *
     * @param inputStream
     * @return
     */
    private static String saveStreamToDefaultDir(InputStream inputStream, String outFileName) {
        // The default target is StoragePaths.cachePath.
        return writeStreamToFile(inputStream, outFileName, StoragePaths.cachePath);
    }

    /**
     * Copy a media file to the default cache dir through the MediaStore
     *
     * @param filePath
     * @return path of the copy, or null on failure
     */
    public static String copyMediaToFile(String filePath) {
        // Obtains a content URI for the path, inserting a MediaStore row if needed, and streams it
        // into the cache directory. The name keeps its leading slash, e.g. "/sdcard/DCIM/a.jpg"
        // gives "/a.jpg", which new File(dir, name) still resolves inside the cache directory. Any
        // failure, including not obtaining a URI, returns null.
        try {
            Uri uri = getOrInsertImageUri(ViewUtils.getContext(), filePath);
            return saveStreamToDefaultDir(ViewUtils.getContext().getContentResolver().openInputStream(uri), filePath.substring(filePath.lastIndexOf("/")));
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Save Bitmap to the given path with extension
     *
     * @param fileName
     * @param bitmap
     * @param fileExt
     * @return
     */
    public static String saveBitmapWithExtension(String fileName, Bitmap bitmap, String fileExt) {
        // fileName is a full path without an extension. Returns "" for a null bitmap or an I/O
        // error, otherwise the written path. The bytes come from compressBitmapToLimit with a 500
        // KB cap (PNG is uncapped). On the JPEG path that call recycles the bitmap, so callers
        // must not draw it afterwards.
        String filePath = "";
        if (bitmap != null) {
            filePath = fileName + fileExt;
            File file = new File(filePath);
            FileOutputStream outputStream = null;
            try {
                file.createNewFile();
                byte[] buffers = compressBitmapToLimit(bitmap, 500L, fileExt.equals(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
                outputStream = new FileOutputStream(file);
                outputStream.write(buffers);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                filePath = "";
            } finally {
                IoUtils.closeQuietly(outputStream);
            }

            return filePath;
        }
        return filePath;
    }

    /**
     * Drawing a View to Bitmap
     *
     * @param scale
     * @return
     */
    public static Bitmap captureViewAtScale(View v, int scale) {
        // Widens the integer scale to float and delegates, so only whole-number scales such as 1
        // or 2 can be expressed here.
        return captureView(v, scale);
    }

    /**
     * Capture the view, and convert the view into Bitmap
     *
     * @param v
     * @param scale Scale (Capture the screenshot at the current resolution, use 1.0f, and use a smaller number to reduce bitmap size)
     * @return bitmap
     */
    public static Bitmap captureView(View v, float scale) {
        // Draws the view into a bitmap of its size times scale, scaling the canvas so the view
        // draws as usual; a 1080x1920 view at 0.5 gives 540x960. Any Throwable, including
        // OutOfMemoryError, is reported to CrashReport, and the capture is retried once at full
        // size. A zero-sized view makes both attempts throw, and the second error reaches the
        // caller.
        Bitmap bmp;

        try {
            bmp = Bitmap.createBitmap((int) (v.getWidth() * scale), (int) (v.getHeight() * scale), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            canvas.scale(scale, scale);

            v.draw(canvas);
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
            bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            v.draw(canvas);
        }

        return bmp;
    }

    /**
     * Capture the view, and convert the view into Bitmap
     *
     * @param v
     * @param scale Scale (Capture the screenshot at the current resolution, use 1.0f, and use a smaller number to reduce bitmap size)
     * @return bitmap
     */
    public static Bitmap captureViewRgb565(View v, float scale) {
        // Same as captureView but in RGB_565: 2 bytes per pixel instead of 4, with no alpha
        // channel.
        Bitmap bmp;

        try {
            bmp = Bitmap.createBitmap((int) (v.getWidth() * scale), (int) (v.getHeight() * scale), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmp);
            canvas.scale(scale, scale);

            v.draw(canvas);
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
            bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmp);
            v.draw(canvas);
        }

        return bmp;
    }

    /**
     * Captures through the drawing cache at the view's own size, so the scaled copy is 1:1.
     */
    public static Bitmap captureViewSize(Context context, View drawViewLayer) {
        return captureViewScaled(context, drawViewLayer, drawViewLayer.getWidth(), drawViewLayer.getHeight());
    }

    /**
     * 创建 cache bitmap
     *
     * @return
     */
    public static Bitmap captureViewDrawingCache(View view, int maxWidthClamp, int maxHeightClamp) {
        // Builds the cache without autoscale, then stretches it to exactly maxWidthClamp x
        // maxHeightClamp with nearest-neighbour sampling (filter false); the aspect ratio is not
        // kept. Returns null when no cache can be built. On both paths the view's cache is
        // destroyed and caching is switched off again.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(false);

        Bitmap srcCache = view.getDrawingCache();
        if (srcCache == null) {
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(false);
            return null;
        }

        Bitmap resultCache = Bitmap.createScaledBitmap(srcCache, maxWidthClamp, maxHeightClamp, false);
        // The source cache bitmap is recycled as soon as the scaled copy exists.
        srcCache.recycle();

        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);

        return resultCache;
    }

    /**
     * saveFolder is joined directly to fileName, so it must end with a separator, as
     * saveBitmapToCache ensures. An existing file is replaced. The whole image is encoded in
     * memory at quality 100 (PNG for ".png", JPEG for anything else) before writing. The path is
     * returned even when writing failed.
     */
    public static String saveBitmapToFile(String saveFolder, String fileName, Bitmap bitmap, String extension) {
        File saveDir = new File(saveFolder);

        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }

        String filePath = saveFolder + fileName + extension;

        File file = new File(filePath); // 要保存的图片文件

        if (file.exists()) {
            file.delete();
        }

        try {

            file.createNewFile();

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            if (extension.equals(".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            }

            Logger.debugTagged(TAG, "bitmap.getByteCount():" + bitmap.getByteCount());

            // 创建FileOutputStream对象
            FileOutputStream outputStream = new FileOutputStream(file);

            outputStream.write(bytes.toByteArray());
            outputStream.flush();
            outputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return filePath;
    }

    /**
     * Clip the bitmap to a rounded rectangle
     *
     * @param bitmap
     * @param radius corner radius
     * @return
     */
    public static Bitmap roundCornerBitmap(Bitmap bitmap, int radius) {
        // Copies the bitmap into a new ARGB_8888 image through a rounded-rectangle clip with the
        // given corner radius, leaving the corners transparent. The source bitmap is not modified.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.TRANSPARENT);
        Path path = new Path();
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float cornerRadius = radius;
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        return result;
    }

    /**
     * Clip the bitmap to a rounded rectangle and draw a white border
     *
     * @param bitmap
     * @param radius      corner radius
     * @param borderWidth
     * @return
     */
    public static Bitmap roundCornerBitmapWithBorder(Bitmap bitmap, int radius, int borderWidth) {
        // Draws a white stroke of borderWidth on top of the rounded copy. A stroke straddles its
        // path, so the rectangle is pulled in by borderWidth/3 to keep most of the stroke inside.
        // The division is integer: borderWidth 7 insets by 2 pixels, and 2 by 0.
        Bitmap result = roundCornerBitmap(bitmap, radius);
        Canvas canvas = new Canvas(result);
        // The draw filter turns on anti-aliasing and bitmap filtering for everything drawn on this
        // canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        RectF rect = new RectF(0, 0, result.getWidth(), result.getHeight());
        float inset = borderWidth / 3;
        rect.inset(inset, inset);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        float cornerRadius = radius;
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        return result;
    }

    /**
     * save Bitmap to default cache dir as jpeg
     *
     * @param fileName
     * @param bitmap
     * @return
     */
    public static String saveBitmapAsJpeg(String fileName, Bitmap bitmap, int quality) {
        // Names the file fileName_<milliseconds>.jpeg in StoragePaths.cachePath, so repeated calls
        // with the same name do not collide. Returns the path, or null when opening or compressing
        // throws. The stream is closed in finally after the return value is chosen.
        File dir = new File(StoragePaths.cachePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File fullPath = new File(dir, fileName + "_" + System.currentTimeMillis() + ".jpeg");
        if (fullPath.exists()) {
            fullPath.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fullPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            return fullPath.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Wrapper with a fixed JPEG quality of 90.
     */
    public static String saveBitmapAsJpeg90(String fileName, Bitmap bitmap) {
        return saveBitmapAsJpeg(fileName, bitmap, 90);
    }

    /**
     * Unlike saveBitmapAsJpeg, the name has no timestamp, so a file with the same name in
     * StoragePaths.picturePath is deleted and replaced.
     */
    public static String saveBitmapAsJpegToDir(String fileName, Bitmap bitmap, int quality) {
        File dir = new File(StoragePaths.picturePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File fullPath = new File(dir, fileName + ".jpeg");
        if (fullPath.exists()) {
            fullPath.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fullPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            return fullPath.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Writes fileName.png into FileUtils2's cache path plus /pic_cache, replacing any file of that
     * name. Only FileNotFoundException is caught, and it gives null.
     */
    public static String saveBitmapAsPng(String fileName, Bitmap bitmap) {
        File dir = new File(FileUtils2.getCachePath() + "/pic_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File fullPath = new File(dir, fileName + ".png");
        if (fullPath.exists()) {
            fullPath.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fullPath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            return fullPath.getPath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Save Bitmap to default cache dir as png
     *
     * @param bitmap
     * @return
     */
    public static String saveBitmapToCache(Bitmap bitmap) {
        // Names the PNG by the current milliseconds and adds the trailing separator that
        // saveBitmapToFile needs.
        File dir = new File(StoragePaths.cachePath);

        try {
            return saveBitmapToFile(dir.getPath() + File.separator, String.valueOf(System.currentTimeMillis()), bitmap, ".png");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 跳转到裁剪页面（640:1124）
     *
     * @param context
     * @param picSourceUri
     * @param requestCode
     * @return
     */
    public static Uri startPortraitCrop(Activity context, Uri picSourceUri, int requestCode) {
        // Fixes both the aspect ratio and the maximum output size at 640x1124.
        return startCrop(context, picSourceUri, requestCode, 640.0F, 1124.0F, 640, 1124);
    }

    /**
     * 跳转到裁剪页面
     *
     * @param picSourceUri
     * @param requestCode
     * @return
     */
    public static Uri startCrop(Activity context, Uri picSourceUri, int requestCode, float w, float h, int outW, int outH) {
        // Prepares the cache directory, configures UCrop with black bars and hidden bottom
        // controls, and starts the crop screen for requestCode. The returned target URI is where
        // the cropped file is written once the user finishes. w and h set the aspect ratio; outW
        // and outH cap the result size.
        String path = StoragePaths.cachePath;
        FileUtils2.makeDirs(path);
        Uri tarUri;
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setStatusBarColor(Color.BLACK);
        options.setToolbarColor(Color.BLACK);
        options.setToolbarWidgetColor(Color.WHITE);

        String uri = picSourceUri.toString();
        // Picks the output format from the text after the last '.' of the source URI. "photo.PNG"
        // and "x.png?v=1" give PNG; anything else, including a URI with no '.', gives JPEG.
        if (uri.substring(uri.lastIndexOf(".") + 1).toLowerCase().contains("png")) {
            tarUri = Uri.parse("file://" + path + "/" + System.currentTimeMillis() + ".png");
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        } else {
            tarUri = Uri.parse("file://" + path + "/" + System.currentTimeMillis() + ".jpeg");
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        }

        UCrop.of(picSourceUri, tarUri).withOptions(options).withAspectRatio(w, h).withMaxResultSize(outW, outH).start(context, requestCode);
        return tarUri;
    }

    /**
     * 裁剪自由尺寸
     *
     * @param context
     * @param picSourceUri
     * @param outW
     * @param outH
     * @param requestCode
     * @return
     */
    public static Uri startFreeCrop(Activity context, Uri picSourceUri, int outW, int outH, int requestCode) {
        // Like startCrop, but the crop frame can be resized freely, outW:outH is only the starting
        // aspect ratio, and the result is capped at 1000x1000 rather than outW x outH.
        String path = StoragePaths.cachePath;
        FileUtils2.makeDirs(path);
        Uri tarUri;
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setStatusBarColor(Color.BLACK);
        options.setToolbarColor(Color.BLACK);
        options.setToolbarWidgetColor(Color.WHITE);
        //设置裁剪区域可拖动
        options.setFreeStyleCropEnabled(true);
        //设置裁剪区域可拖放图片
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.ALL);

        String uri = picSourceUri.toString();
        if (uri.substring(uri.lastIndexOf(".") + 1).toLowerCase().contains("png")) {
            tarUri = Uri.parse("file://" + path + "/" + System.currentTimeMillis() + ".png");
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        } else {
            tarUri = Uri.parse("file://" + path + "/" + System.currentTimeMillis() + ".jpeg");
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        }

        UCrop.of(picSourceUri, tarUri).withOptions(options).withAspectRatio(outW, outH).withMaxResultSize(1000, 1000).start(context, requestCode);
        return tarUri;
    }

    /**
     * Android 10 (Q) and later go through MediaStore with a relative path; older versions copy the
     * file directly into the camera directory.
     */
    public static boolean saveVideoToGallery(Context context, String videoPath) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return copyVideoToGalleryLegacy(context, videoPath);
        }
        return saveVideoToGalleryApi29(context, videoPath);
    }

    private static boolean copyVideoToGalleryLegacy(Context context, String videoPath) {
        File videoFile = new File(videoPath);
        File mediaStorageDir = new File(IoUtils.getCameraDirPath());
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        File outFile = new File(mediaStorageDir, videoFile.getName());
        FileInputStream input = null;
        BufferedOutputStream output = null;
        try {
            input = new FileInputStream(videoFile);
            output = new BufferedOutputStream(new FileOutputStream(outFile));
            int res;
            byte[] buffer = new byte[1024];
            while ((res = input.read(buffer)) > 0) {
                output.write(buffer, 0, res);
            }
            MediaScannerConnection.scanFile(context, new String[]{outFile.getAbsolutePath()}, new String[]{"video/*"}, PictureUtil::onScanCompleted);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * No-op completion callback for the media scan; nothing waits on it.
     */
    private static void onScanCompleted(String path, Uri uri) {
    }

    /**
     * Inserts a Video row described by buildVideoContentValues, streams the file into it, then
     * updates the row with IS_PENDING 0 and broadcasts a scan for the content URI. Any exception
     * is printed and yields false.
     */
    public static boolean saveVideoToGalleryApi29(Context context, String videoPath) {
        try {
            ContentResolver resolver = context.getContentResolver();
            File videoFile = new File(videoPath);
            ContentValues values = buildVideoContentValues(context, videoFile, System.currentTimeMillis());
            Uri insertedUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

            copyFileToUri(context, resolver, videoFile, insertedUri);

            // The values are cleared so the update touches only IS_PENDING and does not rewrite
            // the columns set at insert.
            values.clear();
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            context.getContentResolver().update(insertedUri, values, null, null);

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertedUri);
            context.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * On Android 10 and later the video goes under DCIM/<package name>. The mime type is always
     * "video/mp4", and all three dates come from the same timeStamp in milliseconds; the modified
     * and added dates are stored in seconds.
     */
    public static ContentValues buildVideoContentValues(Context context, File videoFile, long timeStamp) {
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        }
        values.put(MediaStore.Video.VideoColumns.TITLE, videoFile.getName());
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, videoFile.getName());
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Images.Media.DATE_TAKEN, timeStamp);
        // The integer division truncates, so a timeStamp of 1500 ms stores 1 second.
        values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, timeStamp / 1000);
        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, timeStamp / 1000);
        values.put(MediaStore.Video.VideoColumns.SIZE, videoFile.length());
        return values;

    }

    /**
     * 剪裁图片
     */
    public static void startSquareCrop(Activity context, Uri sourceUri, Uri tarUri) {
        // A null activity returns without doing anything. Crops to a 1:1 frame capped at 300x300.
        // It starts without a request code, so the result arrives under UCrop's default request
        // code.
        if (context == null)
            return;
        String path = StoragePaths.cachePath;
        FileUtils2.makeDirs(path);

        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setStatusBarColor(Color.BLACK);
        options.setToolbarColor(Color.BLACK);
        options.setToolbarWidgetColor(Color.WHITE);

        UCrop.of(sourceUri, tarUri).withOptions(options).withAspectRatio(1, 1).withMaxResultSize(300, 300).start(context);
    }

    /**
     * 跳转到裁剪页面
     *
     * @param picSourceUri
     * @param tarUri
     */
    public static void startCropActivity(Activity context, Uri picSourceUri, Uri tarUri, int outW, int outH, float w, float h) {
        // The parameter order differs from startCrop: here outW and outH (the size cap) come
        // before w and h (the aspect ratio). Like startSquareCrop, it starts without a request
        // code.
        String path = StoragePaths.cachePath;
        FileUtils2.makeDirs(path);

        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setStatusBarColor(Color.BLACK);
        options.setToolbarColor(Color.BLACK);
        options.setToolbarWidgetColor(Color.WHITE);

        UCrop.of(picSourceUri, tarUri).withOptions(options).withAspectRatio(w, h).withMaxResultSize(outW, outH).start(context);
    }

    /**
     * 跳转到裁剪页面（1：1，自由拖动）
     *
     * @param picSourceUri
     * @param tarUri
     */
    public static void startCropFragment(Fragment context, Uri picSourceUri, Uri tarUri) {
        // Returns quietly when the fragment is null or detached. Otherwise it starts a free-style
        // crop with an initial 1:1 frame and a 300x300 cap, passing the fragment so the result is
        // delivered to it.
        if (context == null || context.getActivity() == null)
            return;

        String path = StoragePaths.cachePath;
        FileUtils2.makeDirs(path);

        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setStatusBarColor(Color.BLACK);
        options.setToolbarColor(Color.BLACK);
        options.setToolbarWidgetColor(Color.WHITE);
        //设置裁剪区域可拖动
        options.setFreeStyleCropEnabled(true);
        //设置裁剪区域可拖放图片
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.ALL);

        UCrop.of(picSourceUri, tarUri).withOptions(options).withAspectRatio(1, 1).withMaxResultSize(300, 300).start(context.getActivity(), context);
    }

    /**
     * 剪裁图片
     */
    public static void startSquareCropFragment(Fragment context, Uri sourceUri, Uri tarUri) {
        // Same 1:1, 300x300 crop delivered to the fragment, but free-style cropping and the
        // gesture settings are left at UCrop's defaults, so the frame stays square.
        if (context == null || context.getActivity() == null)
            return;

        String path = StoragePaths.cachePath;
        FileUtils2.makeDirs(path);

        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setStatusBarColor(Color.BLACK);
        options.setToolbarColor(Color.BLACK);
        options.setToolbarWidgetColor(Color.WHITE);

        UCrop.of(sourceUri, tarUri).withOptions(options).withAspectRatio(1, 1).withMaxResultSize(300, 300).start(context.getActivity(), context);
    }

    /**
     * 缩放图片
     *
     * @param bitmap
     * @param scale
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // Both sides are multiplied by scale and truncated, so 801x600 at 0.5 gives 400x300. A
        // scale small enough to make a side 0 makes createScaledBitmap throw
        // IllegalArgumentException.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int newWidth = 0;
        int newHeight = 0;

        newWidth = (int) (w * scale);
        newHeight = (int) (h * scale);

        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        return resizedBitmap;

    }

    /**
     * maskBitmapWithColor
     *
     * @param context
     * @param bitmap
     * @param color
     * @return
     */
    public static Bitmap maskBitmapWithColor(Context context, Bitmap bitmap, int color) {
        // Same DST_IN silhouette technique as createTintedMaskBitmap, but the shape comes from the
        // given bitmap and its size is kept. The output is color wherever the bitmap is opaque and
        // transparent elsewhere, with partial alpha carried over.
        Bitmap maskedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskedBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Draw mask color
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setColor(color);
        canvas.drawRect(rect, paint);

        // Use original frame shape Mask
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        paint.setXfermode(null);

        return maskedBitmap;
    }

    /**
     * getMaxScale
     *
     * @param w1
     * @param h1
     * @param w2
     * @param h2
     * @return
     */
    public static float getMaxScale(int w1, int h1, int w2, int h2) {
        // Ratio of target (w2, h2) to source (w1, h1) per axis, taking the larger one, i.e. the
        // scale at which the source covers the target. 100x200 into 300x300 gives 3.0 (width) over
        // 1.5 (height).
        float scaleW = (float) w2 / (float) w1;
        float scaleH = (float) h2 / (float) h1;
        return scaleW > scaleH ? scaleW : scaleH;
    }

    public static float getMinScale(int w1, int h1, int w2, int h2) {
        // The smaller per-axis ratio, i.e. the scale at which the source fits inside the target;
        // the same 100x200 into 300x300 gives 1.5.
        return Math.min((float) w2 / (float) w1, (float) h2 / (float) h1);
    }

    /**
     * getSafeScale
     *
     * @param w1
     * @param h1
     * @param w2
     * @param h2
     * @return
     */
    public static float getClampedScale(int w1, int h1, int w2, int h2) {
        // Fit scale capped at 1, so the source is only ever shrunk. 100x200 into 300x300 gives
        // 1.0, and 400x400 into 200x100 gives 0.25.
        float scaleW = (float) w2 / (float) w1;
        float scaleH = (float) h2 / (float) h1;
        scaleW = scaleW < scaleH ? scaleW : scaleH;
        // NaN compares false, so scaleH is chosen whenever scaleW is NaN. A NaN result therefore
        // comes only from scaleH, as when h1 and h2 are both 0, and then 1 is returned.
        if (Float.isNaN(scaleW))
            return 1.0f;

        scaleW = scaleW > 1 ? 1 : scaleW;
        return scaleW;
    }

    /**
     * Runs insertImageToGallery on ThreadPool's executor and returns at once; neither completion
     * nor failure is reported to the caller.
     */
    public static void saveImageAsync(final Context context, final String filePath) {
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                insertImageToGallery(context, filePath);
            }
        });
    }

    /**
     * Background variant of saveImageToMediaStore with an empty title and description; the
     * returned URI string is discarded.
     */
    public static void saveImageAsyncToMediaStore(final Context context, final String filePath) {
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                saveImageToMediaStore(context.getContentResolver(), filePath, "", "");
            }
        });
    }

    public static boolean isGifFile(String videoPath) {
        // A plain case-sensitive substring test on the path: "clip.gif.mp4" counts as a GIF and
        // "clip.GIF" does not. Null or empty text gives false.
        return !StringUtils.isEmpty(videoPath) && videoPath.contains(".gif");
    }

}
