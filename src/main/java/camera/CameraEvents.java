package camera;

import app.util.Logger;

/**
 * Notes when the scanner takes and gives back the camera.
 */
final class CameraEvents {

    private CameraEvents() {
    }

    static void onCameraOpen() {
        Logger.debugTagged("CameraManager", "camera opened");
    }

    static void onCameraClose() {
        Logger.debugTagged("CameraManager", "camera closed");
    }
}
