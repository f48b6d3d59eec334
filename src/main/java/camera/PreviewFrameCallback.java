/*
 * Forwards one camera preview frame to a Handler. setHandler arms it with a target and a message
 * code. The next onPreviewFrame sends the frame bytes, with the camera resolution as the two int
 * arguments, and then disarms. A frame that arrives with no armed handler is only logged.
 */
package camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 相机帧预览的回调
 */
final class PreviewFrameCallback implements Camera.PreviewCallback{

    private static final String TAG = PreviewFrameCallback.class.getSimpleName();

    private final ConfigManager configManager;
    private final boolean oneShot;
    private Handler handler;
    private int message;

    PreviewFrameCallback(ConfigManager configManager, boolean oneShot) {
        this.configManager = configManager;
        this.oneShot = oneShot;
    }

    void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.getCameraResolution();
        if (!oneShot) {
            camera.setPreviewCallback(null);
        }
        if (handler != null) {
            Message message = handler.obtainMessage(this.message, cameraResolution.x, cameraResolution.y, data);
            message.sendToTarget();
            // Clearing the handler means each setHandler call delivers at most one frame; later
            // frames fall to the log branch until it is called again.
            handler = null;
        }else{
            Log.d(TAG, "Got preview callback, but no handler for it");
        }
    }

}
