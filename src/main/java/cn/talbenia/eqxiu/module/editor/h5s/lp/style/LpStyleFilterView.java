/*
 * Declares how a style filter screen receives data: filter groups, tag strings, an empty state,
 * and one combined call carrying the sample page with recommendations, tabs, tags, filters, paging
 * position and the active order, color and style id.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.style;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import java.util.List;

public interface LpStyleFilterView extends IBaseView {

    void showFilters(List<CatFilterBean.CatAttParentBean> filters);

    void showTags(List<String> tags);

    void showSampleList(List<? extends SampleBean> data, List<? extends SampleBean> recommend,
                        List<String> tabs, List<String> tags, List<CatFilterBean.CatAttParentBean> filters,
                        int currentPage, int pageCount, boolean hasMore, String order, String color, String sceneStyleId);

    void showEmpty();
}
