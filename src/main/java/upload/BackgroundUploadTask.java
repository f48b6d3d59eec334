package upload;

import android.os.Handler;
import android.os.Looper;

import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener;
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement;

/**
 * Uploads the local background image of a video page element and puts the uploaded path in
 * backgroundImg. The listener hears onStarted after that and onCancelled when the upload failed;
 * both on the main thread.
 */
public class BackgroundUploadTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final VideoElement element;
    private final CloudTaskListener listener;

    public BackgroundUploadTask(VideoElement element, CloudTaskListener listener) {
        this.element = element;
        this.listener = listener;
    }

    public void start() {
        CloudUploader.uploadImage(element.getBackgroundImg(), new UploadCallback<String>() {
            @Override
            public void onUploaded(String value, long recordId) {
                MAIN.post(() -> {
                    element.setBackgroundImg(value);
                    listener.onStatusChanged(100);
                    listener.onStarted();
                });
            }

            @Override
            public void onFailed() {
                MAIN.post(listener::onCancelled);
            }
        });
    }
}
