package camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Works out the screen size and the camera preview size that fits it best, and sets the camera
 * up for scanning in portrait: that preview size, auto focus where supported, display turned 90°.
 */
final class ConfigManager {

    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;

    ConfigManager(Context context) {
        this.context = context;
    }

    /**
     * Reads the screen size and picks the preview size from the camera's parameters.
     */
    void initFromCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        screenResolution = readScreenResolution();
        cameraResolution = findPreviewSize(parameters, screenResolution);
    }

    void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Point previewSize = findPreviewSize(parameters, readScreenResolution());
        parameters.setPreviewSize(previewSize.x, previewSize.y);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        // Preview frames stay landscape; only the display is turned for the portrait screen.
        camera.setDisplayOrientation(90);
    }

    Point getCameraResolution() {
        return cameraResolution;
    }

    Point getScreenResolution() {
        return screenResolution;
    }

    private Point readScreenResolution() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The supported preview size whose long/short ratio is nearest the screen's, the larger one
     * on a tie; the camera's current preview size when it lists none.
     */
    private static Point findPreviewSize(Camera.Parameters parameters, Point screen) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size current = parameters.getPreviewSize();
        Point best = current == null ? new Point(screen.y, screen.x) : new Point(current.width, current.height);
        if (sizes == null || sizes.isEmpty()) {
            return best;
        }
        float screenRatio = (float) Math.max(screen.x, screen.y) / Math.max(1, Math.min(screen.x, screen.y));
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float ratio = (float) Math.max(size.width, size.height) / Math.max(1, Math.min(size.width, size.height));
            float diff = Math.abs(ratio - screenRatio);
            if (diff < bestDiff || (diff == bestDiff && size.width * size.height > best.x * best.y)) {
                bestDiff = diff;
                best = new Point(size.width, size.height);
            }
        }
        return best;
    }
}
