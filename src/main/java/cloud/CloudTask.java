package cloud;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener;
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;

/**
 * Uploads the local image of one element to the cloud and puts the uploaded path in its place
 * (imgSrc for type "3", src for the others). The listener hears onStarted once the element holds
 * the uploaded path (at once when the image is not a local file) and onCancelled when the upload
 * failed; both on the main thread.
 */
public class CloudTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ElementBean element;
    private final CloudTaskListener listener;

    public CloudTask(ElementBean element, CloudTaskListener listener) {
        this.element = element;
        this.listener = listener;
    }

    public void start() {
        final PropertiesBean properties = element.getProperties();
        final boolean inImgSrc = "3".equals(element.getType());
        String path = properties == null ? null : (inImgSrc ? properties.getImgSrc() : properties.getSrc());
        if (path == null || !new File(path).isFile()) {
            MAIN.post(listener::onStarted);
            return;
        }
        CloudUploader.uploadImage(path, new UploadCallback<String>() {
            @Override
            public void onUploaded(String value, long recordId) {
                MAIN.post(() -> {
                    if (inImgSrc) {
                        properties.setImgSrc(value);
                    } else {
                        properties.setSrc(value);
                    }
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
