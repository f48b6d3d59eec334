package util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves bitmaps as files.
 */
public class ImageUtils {

    /**
     * Writes the bitmap as a JPEG (PNG for a ".png" name) into dir, which is created when missing.
     * Returns the file's path, or null when the bitmap is null or writing fails.
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
