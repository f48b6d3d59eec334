/*
 * Passes a page of similar samples to the view, with its trace id, page number and isAdd flag, or
 * passes a failure message.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.byphoto.similarsample;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import java.util.ArrayList;

public interface SimilarSampleResultView extends IBaseView {

    void showSimilarSampleResult(ArrayList<SampleBean> beans, String traceId, int pn, boolean isAdd);

    void showSimilarSampleResultFailed(String msg);
}
