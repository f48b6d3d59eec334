/*
 * View side of the sample search: showSamples takes one parsed page of results with paging and
 * tracking data, and showAttributes takes only filter attributes, with null when the search
 * failed.
 */
package sample.search;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import java.util.List;

public interface SampleSearchView extends IBaseView {

    /**
     * 获取到数据 更新页面
     */
    void showSamples(List<? extends SampleBean> searchSamples, List<? extends SampleBean> recommendSamples, List<String> keywordList, List<String> searchRecommends, List<CatFilterBean.CatAttParentBean> catAtt, int totalCount, int currentPage, boolean isLastPage, String searchTrackingId, String trackingId, String countStr);

    void showAttributes(List<CatFilterBean.CatAttParentBean> catAtt);
}
