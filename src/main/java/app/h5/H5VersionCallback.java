/*
 * Checks the server's H5 template version against the version stored in preferences and decides
 * whether the cached template file can be reused. When both the version matches and the file
 * exists, it reports success right away. Otherwise it starts a TemplateDownloadTask, which reads
 * the presenter and beans fields back from this callback. Results go to the page listener with the
 * first bean when beans are given, otherwise to the load listener with the preview flag set to
 * true.
 */
package app.h5;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;

import java.io.File;

import org.json.JSONObject;

import app.net.JsonCallback;
import app.util.Logger;
import app.util.PreferenceUtils;

class H5VersionCallback extends JsonCallback {
    final TemplatePresenter presenter;
    final PageBean[] beans;

    H5VersionCallback(TemplatePresenter presenter, BasePresenter basePresenter, PageBean[] beans) {
        super(basePresenter);
        this.presenter = presenter;
        this.beans = beans;
    }

    @Override
    protected void onSuccess(JSONObject data) {
        if (data != null) {
            Logger.infoTagged(TemplatePresenter.tag, "===获取html模板version返回：" + data);
            String version = data.optString("obj");
            String oldVersion = PreferenceUtils.getCommString("h5_tpl_version", "");
            File oldFile = new File(PageTemplates.tplDir + "template_h5.html");
            // Both conditions must hold, so a deleted template file forces a fresh download even
            // when the stored version still matches.
            if (version.equals(oldVersion) && oldFile.exists()) {
                if (beans != null && beans.length > 0) {
                    presenter.pageListener.onPageLoaded(true, beans[0]);
                } else if (presenter.listener != null) {
                    presenter.listener.onLoadResult(true, true);
                }
            } else {
                // 下载
                new TemplateDownloadTask(this, version).execute2();
            }
        }
    }

}
