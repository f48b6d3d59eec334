/*
 * Relays a camera auto-focus result to a Handler as a message carrying the success flag.
 * setHandler must be called before each focus request, because onAutoFocus clears the handler
 * after posting, so a second callback is only logged.
 */
package camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Auto focus handler.
 */
final class AutoFocusHandler implements Camera.AutoFocusCallback {

    private static final String TAG = AutoFocusHandler.class.getSimpleName();
    private Handler handler;
    private int messageId;

    void setHandler(Handler handler, int messageId) {
        this.handler = handler;
        this.messageId = messageId;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

        if (handler != null) {
            // The message's obj is the boxed success flag.
            Message message = handler.obtainMessage(messageId, success);
            // Deliver the focus result to the handler after 1500 milliseconds.
            handler.sendMessageDelayed(message, 1500L);
            handler = null;

        } else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }
    }
}
