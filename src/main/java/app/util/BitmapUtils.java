package app.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 用于在bitmap中进行转换的实用程序
*/
public class BitmapUtils {
    /**
     * 将原始bitmap裁剪成样本。        
     * 
     * 参数x:在原始位图中开始x坐标。
     * 参数y:从原始位图y 坐标开始。
     * 参数width:要创建的新位图中的列数。
     * @param Height:要在新位图中的行数。
     * @param isRecycled:boolean ，表示是否希望这个函数回收原始位图。
     *
     * @return裁剪位图，如果原始位图为null或宽高为0，返回null。
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height, boolean isRecycled) {
        // A null or zero-size input gives null instead of an exception.
        if (isEmptyBitmap(bitmap)) {
            return null;
        }
        // The region must lie inside the source; otherwise createBitmap throws
        // IllegalArgumentException.
        Bitmap sample = Bitmap.createBitmap(bitmap, x, y, width, height);
        // createBitmap can return the source itself for a whole-bitmap region. Recycling is
        // skipped then, so the caller never receives a recycled bitmap.
        if (isRecycled && !bitmap.isRecycled() && sample != bitmap) {
            bitmap.recycle();
        }
        return sample;
    }

    /**
     * 安全地将原始bitmap裁剪成样本。如果没有足够的内存的话。这个方法将会处理oom
     * 
     * 参数x:在原始位图中开始x坐标。
     * 参数y:从原始位图y 坐标开始。
     * 参数width:要创建的新位图中的列数。
     * @param Height:要在新位图中的行数
     *
     * @return裁剪位图，如果裁剪失败，返回原始位图。
     */
    public static Bitmap cropBitmapSafely(Bitmap bitmap, int x, int y, int width, int height) {
        Bitmap sample = bitmap;
        try {
            // On any failure, including OutOfMemoryError, the original is returned. The caller can
            // tell only by comparing identity.
            sample = Bitmap.createBitmap(bitmap, x, y, width, height);
        } catch(Throwable t) {
            t.printStackTrace();
        }
        return sample;
    }

    /**
     * 缩放位图
     * @param bitmap 要缩放的图像
     * @param scale 比例
     * @return 缩放后的图像
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        /**
         * 矩阵
         */
        Matrix matrix = new Matrix();
        // The same factor applies on both axes. For example, 200x100 at 0.5 gives 100x50.
        matrix.preScale(scale, scale);
        Bitmap scaleBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        return scaleBitmap;
    }

    /**
     * 是空的bitmap吗?
     */
    private static boolean isEmptyBitmap(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }
}
