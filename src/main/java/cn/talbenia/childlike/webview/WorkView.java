/*
 * Callbacks WorkPresenter reports through; showError4 is the failure for both submissions, while
 * sample and detail requests have their own.
 */
package cn.talbenia.childlike.webview;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import org.json.JSONObject;

public interface WorkView extends IBaseView {
    void showError4();
    void showSubmitSuccess();
    void showCodeSuccess();
    void showSample(SampleBean sampleBean);
    void showSampleError();
    void showDetail(JSONObject jsonObject);
    void showDetailError();
}
