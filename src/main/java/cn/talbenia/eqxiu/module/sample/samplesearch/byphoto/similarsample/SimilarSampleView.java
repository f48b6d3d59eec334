/*
 * Delivers similar samples with their trace id to the view, or a message when loading them fails.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.byphoto.similarsample;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import java.util.List;

public interface SimilarSampleView extends IBaseView {
    void showSimilarSamples(List<? extends SampleBean> data, String traceId);

    void showSimilarSamplesFailed(String msg);
}
