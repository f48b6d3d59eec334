/*
 * Receives a page of samples with its page number and end flag, or a load failure.
 */
package app.sample;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import java.util.List;

public interface SampleListView extends IBaseView {

    void showSamples(List<SampleBean> list, int pageNo, boolean isEnd);

    void loadSamplesFailed();
}
