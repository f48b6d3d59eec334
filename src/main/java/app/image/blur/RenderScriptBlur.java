/*
 * Blurs a bitmap in place with RenderScript's intrinsic blur and returns that same bitmap. The
 * bitmap is copied into an input allocation, and the blur script writes an output allocation of
 * the same type. The output is then copied back into the caller's bitmap. Every RenderScript
 * object that was created is destroyed in the finally block, even when an earlier step throws.
 */
package app.image.blur;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBlur {

    @TargetApi(18)
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript scriptContext = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            scriptContext = RenderScript.create(context);
            scriptContext.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(scriptContext, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            // The output takes the input's type, so its size and element match the bitmap exactly,
            // which the final copyTo into that bitmap requires.
            output = Allocation.createTyped(scriptContext, input.getType());
            // The script is created for four 8-bit channels per pixel, which must match the
            // element of the input allocation built from the bitmap.
            blur = ScriptIntrinsicBlur.create(scriptContext, Element.U8_4(scriptContext));
            blur.setInput(input);
            // RenderScript accepts blur radii above 0 and up to 25; a value outside that range
            // makes this call throw, and the finally block still releases everything.
            blur.setRadius(radius);
            blur.forEach(output);
            // This overwrites the pixels of the bitmap passed in, so the caller's original image
            // is lost and the return value is the same object.
            output.copyTo(bitmap);
        } finally {
            if (scriptContext != null) {
                scriptContext.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
        return bitmap;
    }

}
