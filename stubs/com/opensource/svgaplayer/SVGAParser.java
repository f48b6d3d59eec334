// Stand-in for SVGAPlayer's SVGAParser: fetches an SVGA file; with no SVGA decoder in this stand-in, every parse ends in onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        new Thread(() -> {
            try (InputStream in = url.openStream()) {
                byte[] buffer = new byte[8192];
                while (in.read(buffer) != -1) {
                    // The animation format cannot be decoded here; the file is only fetched.
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mainHandler.post(callback::onError);
        }, "svga-parser").start();
    }
}
