package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds, saves and reads QR code bitmaps with ZXing.
 */
public class QrCodeUtils {
    private static final String CHARSET = "utf-8";

    /**
     * 在位图中央绘制徽标
     *
     * @return 绘制失败时为null
     */
    public static Bitmap drawWatermark(Bitmap bitmap, Bitmap logo) {
        if (bitmap == null) {
            return null;
        }

        // A missing or zero-size logo returns the input bitmap unchanged, while a zero-size input
        // gives null.
        if (logo == null) {
            return bitmap;
        }

        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();

        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        if (bmpWidth == 0 || bmpHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return bitmap;
        }


        // The logo is scaled to a fifth of the bitmap width, keeping its aspect ratio. For
        // example, a 500px bitmap with a 200px logo gives 500 / 5 / 200 = 0.5, so the logo is
        // drawn 100px wide.
        float scaleFactor = bmpWidth * 1.0F / 5 / logoWidth;
        Bitmap result = null;
        // Draws into a new ARGB_8888 bitmap, so the input bitmap is left as it was.
        Bitmap canvasBitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(canvasBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // Scaling about the centre, then drawing the logo at the centred offset, keeps the
            // scaled logo centred.
            canvas.scale(scaleFactor, scaleFactor, bmpWidth / 2, bmpHeight / 2);
            canvas.drawBitmap(logo, (bmpWidth - logoWidth) / 2, (bmpHeight - logoHeight) / 2, null);
            result = canvasBitmap;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return result;
    }

    /**
     * 用给定的颜色生成二维码
     * @param content 二维码的内容是用QRCode编码的。
     * @param width 二维码中列的数量
     * @param height 二维码中的行数
     * @param logo 二维码顶部的logo图像
     * @param onColor   二维码的前色
     * @param offColor  后台的颜色
     * @return  代表二维码的Bitmap，失败时为null
     */
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logo, @ColorInt Integer onColor, @ColorInt Integer offColor) {
        if (content == null || "".equals(content)) {
            return null;
        }

        try {
            // 设置QR码的参数
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            // Level H tolerates the most damage, which leaves room for a logo covering the centre.
            // The margin is a quiet zone of one module.
            hints.put(EncodeHintType.CHARACTER_SET, CHARSET);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);

            // 二维码生成
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            // 按点阵填充像素颜色
            int[] pixels = new int[width * height];
            // Fills row-major: pixel (x, y) sits at y * width + x, the layout setPixels expects
            // with stride width. For example, width 4 puts (1, 2) at index 9.
            for (int rowIndex = 0; rowIndex < height; rowIndex++) {
                for (int columnIndex = 0; columnIndex < width; columnIndex++) {
                    // onColor&&offColor
                    if (encode.get(columnIndex, rowIndex)) {
                        // The colours are Integer and are unboxed here. A null colour throws, and
                        // the catch below turns that into null.
                        pixels[rowIndex * width + columnIndex] = onColor;
                    } else {
                        pixels[rowIndex * width + columnIndex] = offColor;
                    }
                }

            }
            // 从2d点阵生成二维码图片(对于当前位图)，带有ARGB8888配置
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // 写入像素
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if (logo != null) {
                bitmap = drawWatermark(bitmap, logo);
            }
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param content 二维码的内容是用QRCode编码的。
     * @param width 二维码中列的数量
     * @param height 二维码中的行数
     * @param logo 二维码顶部的logo图像
     * @return 如果生成QR代码比特图并成功保存为文件，则为true。
     */
    public static boolean saveQrCode(String content, int width, int height, Bitmap logo, String saveLocation) {
        if (content == null || "".equals(content)) {
            return false;
        }
        try {
            Bitmap bitmap = createQrCodeWithDefaultColors(content, width, height, logo);
            if (bitmap != null) {
                // PNG is lossless, so the quality value 100 has no effect.
                try (FileOutputStream out = new FileOutputStream(saveLocation)) {
                    boolean isSucceed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    return isSucceed;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // False for empty content, a failed generation or a failed write.
        return false;
    }

    /**
     * 扫描一个二维码位图，返回一个包含处理结果或空的obj。
     *
     * @param bitmap 要扫描的Bitmap
     * @return 包含有二维码结果或结果的空结果。
     */
    public static Result decodeQrCode(Bitmap bitmap) {
        if (bitmap != null) {
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            // Holds width * height ARGB ints in row-major order, as RGBLuminanceSource expects.
            final int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap bBitmap = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            try {
                // The hints limit decoding to QR_CODE.
                Result result = reader.decode(bBitmap, QrCodeHints.getDecodeHints());
                return result;
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }
        }

        // Null for a null bitmap, no code found, or a checksum or format error.
        return null;
    }

    /**
     * 使用给定的二维码位图扫描和返回二维码文本的结果。
     *
     * @param bitmap 要扫描的Bitmap
     * @return 包含在二维码中的文本。没有找到或空的字符串
     */
    public static String decodeQrText(Bitmap bitmap) {
        Result result = decodeQrCode(bitmap);
        if (result == null) {
            // Gives an empty string rather than null when nothing decodes.
            return "";
        }
        return result.getText();
    }

    /**
     * 使用默认颜色（前景黑色，背景白色）生成二维码。
     */
    public static Bitmap createQrCodeWithDefaultColors(String content, int width, int height, Bitmap logo) {
        return createQrCode(content, width, height, logo, Color.BLACK, Color.WHITE);
    }
}
