package upload;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener;
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean;

/**
 * Uploads, one after another, every local image file that the elements of the pages hold (imgSrc
 * for type "3", src for the others) and puts each uploaded path in its place. The listener hears
 * onStatusChanged with the percentage uploaded so far, onStarted once all are uploaded (at once when
 * there is none) and onCancelled at the first failed upload; all on the main thread.
 */
public class PageImageUploader {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<PageBean> pages;
    private final CloudTaskListener listener;
    private final List<ElementBean> pending = new ArrayList<>();
    private int uploaded;

    public PageImageUploader(List<PageBean> pages, CloudTaskListener listener) {
        this.pages = pages;
        this.listener = listener;
    }

    public void start() {
        pending.clear();
        uploaded = 0;
        if (pages != null) {
            for (PageBean page : pages) {
                if (page == null || page.getElements() == null) {
                    continue;
                }
                for (ElementBean element : page.getElements()) {
                    if (localPath(element) != null) {
                        pending.add(element);
                    }
                }
            }
        }
        next();
    }

    private void next() {
        if (uploaded >= pending.size()) {
            MAIN.post(listener::onStarted);
            return;
        }
        final ElementBean element = pending.get(uploaded);
        CloudUploader.uploadImage(localPath(element), new UploadCallback<String>() {
            @Override
            public void onUploaded(String value, long recordId) {
                MAIN.post(() -> {
                    PropertiesBean properties = element.getProperties();
                    if ("3".equals(element.getType())) {
                        properties.setImgSrc(value);
                    } else {
                        properties.setSrc(value);
                    }
                    uploaded++;
                    listener.onStatusChanged((int) (100f * uploaded / pending.size()));
                    next();
                });
            }

            @Override
            public void onFailed() {
                MAIN.post(listener::onCancelled);
            }
        });
    }

    private static String localPath(ElementBean element) {
        PropertiesBean properties = element == null ? null : element.getProperties();
        if (properties == null) {
            return null;
        }
        String path = "3".equals(element.getType()) ? properties.getImgSrc() : properties.getSrc();
        return path != null && new File(path).isFile() ? path : null;
    }
}
