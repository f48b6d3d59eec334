package sample;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import java.util.ArrayList;

/**
 * Callbacks for the sample ranking screen. showSamples may get a null list together with an empty
 * tracking id.
 */
public interface SampleRankView extends BaseView {
    /**
     * 展示加载结果
     *
     * @param sampleBeans 结果列表
     * @param pageInfo    分页信息
     * @param nextTrackingId 下一次跟踪
     */
    void showSamples(ArrayList<SampleBean> sampleBeans, PageInfoBean pageInfo, String nextTrackingId);

    /**
     * 展示加载错误
     */
    void showLoadError();
}
