/*
 * Callbacks a main-channel presenter uses to hand its results to a view: a page of samples with
 * paging info and a cite string, template floors, a failure, or an empty result.
 */
package cn.talbenia.eqxiu.module.main.mainpage.channel;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.TemplateFloorBean;

import java.util.ArrayList;

public interface MainChannelView extends IBaseView {

    void onSamplesLoaded(ArrayList<SampleBean> sampleBeans, PageInfoBean pageInfoBean, String cite);

    void onTemplateFloorsLoaded(ArrayList<TemplateFloorBean> templateFloorBeans);

    void onLoadFail();

    void onLoadEmpty();
}
