/*
 * Downloads the H5 template for one version off the calling thread, then writes it to tplDir as
 * template_h5.html and records the version. It reports the outcome through the same presenter
 * listeners that H5VersionCallback uses when the cache is valid.
 */
package app.h5;

import java.io.IOException;

import app.util.BackgroundTask;
import app.util.FileUtils2;
import app.util.Logger;
import app.util.PreferenceUtils;

class TemplateDownloadTask extends BackgroundTask<String> {
    final H5VersionCallback callback;
    final String version;

    TemplateDownloadTask(H5VersionCallback callback, String version) {
        this.callback = callback;
        this.version = version;
    }

    @Override
    protected String doInBackground() {
        try {
            // fetchH5Template blocks on the network; an IOException is logged and null is handed
            // to onResult.
            return callback.presenter.getMModel().fetchH5Template(version);
        } catch (IOException e) {
            Logger.infoTagged(TemplatePresenter.tag, "下载异常：" + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onResult(String result) {
        try {
            // The version is stored only after the file write returns, so a failed write leaves
            // the old version key and the next check downloads again.
            FileUtils2.writeFile(result, PageTemplates.tplDir + "template_h5.html");
            PreferenceUtils.putCommString("h5_tpl_version", version);
            if (callback.beans != null && callback.beans.length > 0) {
                callback.presenter.pageListener.onPageLoaded(true, callback.beans[0]);
            } else if (callback.presenter.listener != null) {
                callback.presenter.listener.onLoadResult(true, true);
            }
        } catch (Exception e) {
            // Any exception during writing or notifying is reported as failure, to the first
            // bean's page listener or else to the load listener with isPreview true.
            if (callback.beans != null && callback.beans.length > 0) {
                callback.presenter.pageListener.onPageLoaded(false, callback.beans[0]);
            } else if (callback.presenter.listener != null) {
                callback.presenter.listener.onLoadResult(false, true);
            }
            Logger.infoTagged(TemplatePresenter.tag, "下载异常：" + e.getMessage());
        }
    }
}
