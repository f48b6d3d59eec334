// Stand-in for LibPngQuant's native PNG quantizer: re-encodes the PNG with the platform encoder instead of reducing its palette.
package com.nicdahlquist.pngquant;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class LibPngQuant {

    /**
     * Writes inputFile to outputFile as PNG; the quality range only steers the native quantizer
     * and has no effect here. False when the input cannot be decoded or the output not written.
     */
    public boolean pngQuantFile(File inputFile, File outputFile, int minQuality, int maxQuality) {
        Bitmap bitmap = BitmapFactory.decodeFile(inputFile.getPath());
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(outputFile)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
