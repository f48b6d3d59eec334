/*
 * Screen callbacks for the sample filter page. One callback delivers the sample and recommended
 * lists, banner and cooperate strings, filter categories, and the current type, category,
 * attribute ids, sort and search settings. The other shows the filter categories alone.
 */
package app.sample.filter;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;

import java.util.List;

public interface SampleFilterView extends IBaseView {
    void showSamples(List<NormeTo> sampleList,
                     List<NormeTo> recommendSampleList,
                     List<String> bannerList,
                     List<String> cooperateItem,
                     List<CatFilterBean.CatAttParentBean> beans,
                     int intType,
                     int categoryType,
                     boolean isFirstLoadFilter,
                     String attIds,
                     String sortType,
                     String searchType
    );

    void showCatFilters(List<CatFilterBean.CatAttParentBean> beans);
}
