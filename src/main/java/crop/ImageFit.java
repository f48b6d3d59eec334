/*
 * Computes where a bitmap lands when it is shrunk to fit a view with its proportions kept and then
 * centred; images that already fit are not enlarged.
 */
package crop;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

/**
 * 根据图片和视图的宽高，计算图片在视图内等比适配并居中后的显示区域
 */

public class ImageFit {

    public static Rect fitBitmapToView(Bitmap bitmap, View targetView) {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        int viewWidth = targetView.getWidth();
        int viewHeight = targetView.getHeight();
        return computeFitRect(imageWidth, imageHeight, viewWidth, viewHeight);
    }

    private static Rect computeFitRect(int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        // A ratio exists only for an axis where the view is smaller than the image; otherwise it
        // is infinite and never wins the comparison below.
        double widthRatio = viewWidth < imageWidth ? (double) viewWidth / imageWidth : Double.POSITIVE_INFINITY;
        double heightRatio = viewHeight < imageHeight ? (double) viewHeight / imageHeight : Double.POSITIVE_INFINITY;
        double scaledWidth, scaledHeight;
        if (widthRatio != Double.POSITIVE_INFINITY || heightRatio != Double.POSITIVE_INFINITY) {
            // The smaller ratio is the tighter limit, so that axis is filled: image 2000x1000 in
            // view 1000x1000 gives 0.5 against infinity, hence 1000x500.
            if (widthRatio <= heightRatio) {
                scaledWidth = viewWidth;
                scaledHeight = imageHeight * scaledWidth / imageWidth;
            } else {
                scaledHeight = viewHeight;
                scaledWidth = imageWidth * scaledHeight / imageHeight;
            }
        } else {
            // Both axes fit, so the image keeps its own size; 100x50 in 1000x1000 is centred at
            // left 450, top 475.
            scaledWidth = (double) imageWidth;
            scaledHeight = (double) imageHeight;
        }

        int left;
        int top;
        if (scaledWidth == (double) viewWidth) {
            // The filled axis gets offset 0 and only the other is centred; the 2000x1000 example
            // gives Rect(0, 250, 1000, 750).
            left = 0;
            top = (int) Math.round(((double) viewHeight - scaledHeight) / 2.0D);
        } else if (scaledHeight == (double) viewHeight) {
            left = (int) Math.round(((double) viewWidth - scaledWidth) / 2.0D);
            top = 0;
        } else {
            left = (int) Math.round(((double) viewWidth - scaledWidth) / 2.0D);
            top = (int) Math.round(((double) viewHeight - scaledHeight) / 2.0D);
        }

        // 向上取整
        int targetWidth = (int) Math.ceil(scaledWidth);
        int targetHeight = (int) Math.ceil(scaledHeight);

        return new Rect(left, top, targetWidth + left, targetHeight + top);
    }

    public static Rect getFitRect(int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        return computeFitRect(imageWidth, imageHeight, viewWidth, viewHeight);
    }
}
