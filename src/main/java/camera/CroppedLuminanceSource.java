/*
 * Exposes a rectangle of a larger 8-bit luminance buffer to ZXing without copying it up front. The
 * constructor records the buffer, its size and the crop offsets, and the read methods index into
 * that shared array on demand. Rows lie dataWidth bytes apart in the source, so each read starts
 * at top * dataWidth + left.
 */
package camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * 裁剪帧预览显示区域
 */
public final class CroppedLuminanceSource extends LuminanceSource {

    private final byte[] pixels;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;

    /**
     * @param pixels Bytes of image data
     * @param dataWidth Width of the pixels
     * @param dataHeight Height of the pixels
     * @param left left of the crop
     * @param top top of the crop
     * @param width Width of the crop
     * @param height Height of the crop
     */
    public CroppedLuminanceSource(byte[] pixels, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        // Rejects a crop whose right or bottom edge lies past the buffer; e.g. dataWidth 640 with
        // left 100 and width 600 ends at 700 and throws.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }

        this.pixels = pixels;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;

        this.left = left;
        this.top = top;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        if (width == dataWidth && height == dataHeight) {
            // A crop as large as the buffer returns the source array itself, so changes a caller
            // makes to the result reach this source.
            return pixels;
        }

        int area = width * height;
        byte[] bytes = new byte[area];
        int inputOffset = top * dataWidth + left;

        // 宽度与数据宽度一致时，可一次性整体复制
        if (width == dataWidth) {
            System.arraycopy(pixels, inputOffset, bytes, 0, area);
            return bytes;
        }

        byte[] b = pixels;
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            // Copies one crop row per pass, then moves the input on by a full buffer row; with
            // dataWidth 640, left 100 and top 10, rows start at 6500, 7140, 7780.
            System.arraycopy(b, inputOffset, bytes, outputOffset, width);
            inputOffset += dataWidth;
        }

        return bytes;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        if (row == null || row.length < width) {
            // A missing or too-short buffer is replaced, so callers must use the returned array
            // rather than the one they passed in.
            row = new byte[width];
        }
        int offset = (y + top) * dataWidth + left;
        System.arraycopy(pixels, offset, row, 0, width);
        return row;
    }

    /**
     * 将裁剪区域渲染为灰度位图
     * @return a bitmap of the cropped image
     */
    public Bitmap renderCroppedBitmap() {
        int width = getWidth();
        int height = getHeight();

        int[] pixelArray = new int[width * height];
        byte[] b = pixels;
        int inputOffset = top * dataWidth + left;

        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            for (int x = 0; x < width; x++) {
                int grey = b[inputOffset + x] & 0xff;
                // Repeats the grey byte into red, green and blue under full alpha; grey 0x80
                // becomes 0xFF808080.
                pixelArray[outputOffset + x] = 0xFF000000 | (grey * 0x00010101);
            }
            inputOffset += dataWidth;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixelArray, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
