/*
 * Presenter that keeps the locally cached H5 and landing HTML templates matched to the versions
 * the server reports. Each check asks the model for the current version and compares it with the
 * version saved in preferences and with the presence of the template file. When either differs, it
 * downloads the template in a BackgroundTask, writes it, saves the new version and reports the
 * result. The listeners must be set before a check starts, because the callbacks read the fields
 * when results arrive.
 */
package app.h5;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

import app.net.JsonCallback;
import app.util.BackgroundTask;
import app.util.FileUtils2;
import app.util.Logger;
import app.util.PreferenceUtils;

/**
 * Acts as its own view: the constructor attaches itself, and the view callbacks do nothing, so all
 * feedback goes through LoadListener and PageListener.
 */
public class TemplatePresenter extends BasePresenter<BaseView, TemplateService> implements BaseView {
    public static final String tag = "d";
    /**
     * Package-private so that H5VersionCallback and TemplateDownloadTask can report through the
     * same listeners.
     */
    LoadListener listener;
    PageListener pageListener;

    @Override
    protected TemplateService createModel() {
        return new TemplateService();
    }

    public TemplatePresenter() {
        attachView(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showInfo(String infoMsg) {
    }

    /**
     * Checks the landing-page template using the "lp_tpl_version" preference key and
     * template_lp_new.html. Results are reported with isPreview false.
     */
    public void checkLpTemplate() {
        model.loadLpTemplate(new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject data) {
                if (data != null) {
                    Logger.infoTagged(tag, "===获取html模板version返回：" + data);
                    String version = data.optString("obj");
                    String oldVersion = PreferenceUtils.getCommString("lp_tpl_version", "");
                    File oldFile = new File(PageTemplates.tplDir + "template_lp_new.html");
                    // Both conditions must hold; a missing file triggers a download even if the
                    // stored version matches.
                    if (version.equals(oldVersion) && oldFile.exists()) {
                        if (listener != null) {
                            listener.onLoadResult(true, false);
                        }
                    } else {
                        // 下载
                        new BackgroundTask<String>() {

                            @Override
                            protected String doInBackground() {
                                try {
                                    // Runs in the background because the model's fetch call
                                    // blocks; on IOException it logs the error and passes null on
                                    // to onResult.
                                    return model.fetchLpTemplate(version);
                                } catch (IOException e) {
                                    Logger.infoTagged(tag, "下载异常：" + e.getMessage());
                                    return null;
                                }
                            }

                            @Override
                            protected void onResult(String result) {
                                try {
                                    FileUtils2.writeFile(result, PageTemplates.tplDir + "template_lp_new.html");
                                    // The version is saved only after the file has been written,
                                    // so an interrupted update is retried on the next check.
                                    PreferenceUtils.putCommString("lp_tpl_version", version);
                                    listener.onLoadResult(true, false);
                                } catch (Exception e) {
                                    Logger.infoTagged(tag, "下载异常：" + e.getMessage());
                                    if (listener != null) {
                                        listener.onLoadResult(false, false);
                                    }
                                }
                            }
                        }.execute2();
                    }
                }
            }
        });
    }

    /**
     * Same flow as checkLpTemplate, but it uses the "h5_tpl_version" key and template_h5.html.
     * These are shared with H5VersionCallback and TemplateDownloadTask, so an update through
     * either path lets the other skip the download.
     */
    public void checkH5Template() {
        model.loadH5Template(new JsonCallback(this) {
            @Override
            protected void onSuccess(JSONObject data) {
                if (data != null) {
                    Logger.infoTagged(tag, "===获取html模板version返回：" + data);
                    String version = data.optString("obj");
                    String oldVersion = PreferenceUtils.getCommString("h5_tpl_version", "");
                    File oldFile = new File(PageTemplates.tplDir + "template_h5.html");
                    if (version.equals(oldVersion) && oldFile.exists()) {
                        if (listener != null) {
                            listener.onLoadResult(true, false);
                        }
                    } else {
                        // 下载
                        new BackgroundTask<String>() {

                            @Override
                            protected String doInBackground() {
                                try {
                                    return model.fetchH5Template(version);
                                } catch (IOException e) {
                                    Logger.infoTagged(tag, "下载异常：" + e.getMessage());
                                    return null;
                                }
                            }

                            @Override
                            protected void onResult(String result) {
                                try {
                                    FileUtils2.writeFile(result, PageTemplates.tplDir + "template_h5.html");
                                    PreferenceUtils.putCommString("h5_tpl_version", version);
                                    listener.onLoadResult(true, false);
                                } catch (Exception e) {
                                    Logger.infoTagged(tag, "下载异常：" + e.getMessage());
                                    if (listener != null) {
                                        listener.onLoadResult(false, false);
                                    }
                                }
                            }
                        }.execute2();
                    }
                }
            }
        });
    }

    /**
     * Checks the H5 template and then reports through pageListener with pages[0]. When no pages
     * are passed, the varargs array is empty and the result goes to the load listener with
     * isPreview true.
     */
    public void previewPages(PageBean... pages) {
        model.loadH5Template(new H5VersionCallback(this, this, pages));

    }

    public void setLoadListener(LoadListener loadListener) {
        this.listener = loadListener;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public interface LoadListener {
        /**
         * isPreview is true when the call comes from the previewPages path and false when it comes
         * from the check methods.
         */
        void onLoadResult(boolean result, boolean isPreview);
    }

    public interface PageListener {
        /**
         * page is always the first bean passed to previewPages.
         */
        void onPageLoaded(boolean result, PageBean page);
    }
}
