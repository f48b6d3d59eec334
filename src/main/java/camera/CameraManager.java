package camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

import app.util.Logger;

/**
 * This object wraps the Camera service object and handles opening, previewing
 * and closing it.
 */

public final class CameraManager {
    final static int SDK_INT;
    private static CameraManager instance;

    static {
        // If the SDK string is not numeric, the value falls back to 10000, which compares higher
        // than any real API level.
        int sdkInt;
        try {
            sdkInt = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException nfe) {
            sdkInt = 10000;
        }
        SDK_INT = sdkInt;
    }

    private final Context context;
    private final ConfigManager configManager;
    private final boolean oneShotPreview;
    private final PreviewFrameCallback previewCallback;
    private final AutoFocusHandler autoFocusCallback;
    private Camera camera;
    private boolean initialized;
    private boolean previewing;
    private Rect framingRect;
    private Rect previewRect;

    private CameraManager(Context context) {
        this.context = context;
        this.configManager = new ConfigManager(context);

        // One-shot preview callbacks are only used above SDK 3.
        oneShotPreview = Integer.parseInt(Build.VERSION.SDK) > 3;
        previewCallback = new PreviewFrameCallback(configManager, oneShotPreview);
        autoFocusCallback = new AutoFocusHandler();
    }

    /**
     * Initializes this static object with the Context of the calling Activity.
     *
     * @param context The Activity which wants to use the camera.
     */
    public static void initialize(Context context) {
        // Only the first context is kept and later calls are ignored. The static instance keeps
        // that Context referenced.
        if (instance == null) {
            instance = new CameraManager(context);
        }
    }

    /**
     * Gets the CameraManager singleton instance.
     *
     * @return A reference to the CameraManager singleton.
     */
    public static CameraManager get() {
        // Returns null until initialize has been called.
        return instance;
    }

    /**
     * Builds a luminance source over the whole preview frame.
     *
     * @param data   A preview frame.
     * @param width  The width of the image.
     * @param height The height of the image.
     * @return A CroppedLuminanceSource instance, or null if no preview rect is available.
     */
    public CroppedLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Only a null preview rect stops the build. The rect's bounds are not used, and the source
        // always covers the full width × height frame.
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        return new CroppedLuminanceSource(data, width, height, 0, 0, width, height);
    }

    public void closeDriver() {
        if (camera != null) {
            CameraEvents.onCameraClose();
            camera.release();
            // Nulling the field lets the next openDriver open a fresh camera.
            camera = null;
        }
    }

    /**
     * Calculates a centered square framing rect whose side is 70% of the smaller
     * screen dimension.
     *
     * @return The rectangle to draw on screen in window coordinates.
     */
    public Rect getFramingRect() {
        Point screenResolution = configManager.getScreenResolution();
        if (screenResolution == null) {
            return null;
        }
        // The rect is computed once and then cached, so later resolution changes are not
        // reflected. Until the camera is open and a rect is cached, this returns null.
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }
            // The side is 70% of the smaller screen dimension, and the square is centered. For
            // example, a 1080×1920 screen gives 756×1344, so the side is 756, left is 162 and top
            // is 582, which yields Rect(162, 582, 918, 1338).
            int width = screenResolution.x * 7 / 10;
            int height = screenResolution.y * 7 / 10;
            if (height < width) {
                width = height;
            }
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - width) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + width);
        }
        return framingRect;
    }

    /**
     * Like {@link #getFramingRect} but coordinates are in terms of the preview frame,
     * not UI / screen.
     *
     * @return The rectangle in preview frame coordinates.
     */
    public Rect getFramingRectInPreview() {
        // Cached on first use, like framingRect. Multiplying before dividing keeps integer
        // precision.
        if (previewRect == null) {
            Rect framingRect1 = new Rect(getFramingRect());
            Point cameraResolution = configManager.getCameraResolution();
            Point screenResolution = configManager.getScreenResolution();

            // Screen x is scaled by the camera's y resolution and screen y by the camera's x
            // resolution, so the camera frame is treated as rotated 90° against the screen. For
            // example, with camera 1280×720 and screen 1080×1920, Rect(162, 582, 918, 1338)
            // becomes Rect(108, 388, 612, 892).
            framingRect1.left = framingRect1.left * cameraResolution.y / screenResolution.x;
            framingRect1.right = framingRect1.right * cameraResolution.y / screenResolution.x;
            framingRect1.top = framingRect1.top * cameraResolution.x / screenResolution.y;
            framingRect1.bottom = framingRect1.bottom * cameraResolution.x / screenResolution.y;
            previewRect = framingRect1;
        }
        return previewRect;
    }

    public void openDriver(final SurfaceHolder surfaceHolder) throws IOException {

        if (camera == null) {
            // A null result is reported as IOException, so callers handle it the same way as a
            // failure of setPreviewDisplay.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException();
            }
            camera.setPreviewDisplay(surfaceHolder);

            // The desired parameters are applied only on the first open in this manager's
            // lifetime. initFromCameraParameters runs on every open, after them.
            if (!initialized) {
                initialized = true;
                configManager.setDesiredCameraParameters(camera);
            }

            configManager.initFromCameraParameters(camera);

            CameraEvents.onCameraOpen();
        }
    }

    /**
     * Asks the camera hardware to perform an autofocus.
     *
     * @param handler The Handler to notify when the autofocus completes.
     * @param message The message to deliver.
     */
    public void requestAutoFocus(Handler handler, int message) {
        // Ignored unless the camera is open and previewing. The handler is set before autoFocus so
        // the callback can find it. If autoFocus throws, the error is only printed and the handler
        // stays armed.
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the camera hardware to send the next preview frame.
     *
     * @param handler The Handler to notify when the preview frame arrives.
     * @param message The message to deliver.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            // A one-shot callback fires for the next frame only, so callers must request again for
            // each frame. The persistent callback keeps firing until stopPreview clears it.
            if (oneShotPreview) {
                camera.setOneShotPreviewCallback(previewCallback);
            } else {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }

    /**
     * Tells the camera to start drawing preview frames.
     */
    public void startPreview() {
        // The previewing flag makes start and stop idempotent, and it gates frame and focus
        // requests.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * Tells the camera to stop drawing preview frames.
     */
    public void stopPreview() {
        if (camera != null && previewing) {
            try {
                // Only the persistent callback needs clearing here. The one-shot callback removes
                // itself once it has fired.
                if (!oneShotPreview) {
                    camera.setPreviewCallback(null);
                }
                camera.stopPreview();
                // Disarming both callbacks after stopping means late autofocus results are only
                // logged.
                previewCallback.setHandler(null, 0);
                autoFocusCallback.setHandler(null, 0);
                // If anything above throws, previewing stays true and the handlers remain set.
                previewing = false;
            } catch (final Exception e) {
                // Log and ignore failures
                Logger.error(e);
            }
        }
    }

}
