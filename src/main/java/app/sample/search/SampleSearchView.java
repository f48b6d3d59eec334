/*
 * Two callbacks by which SampleSearchPresenter delivers either a page of search results or the
 * empty state.
 */
package app.sample.search;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import java.util.List;

public interface SampleSearchView extends IBaseView {
    /**
     * page is one past the page number the server reported, ready for the next request.
     */
    void showSamples(List<? extends SampleBean> samples, List<? extends SampleBean> recommendSamples, List<String> words, List<String> recommendWords,
                     List<CatFilterBean.CatAttParentBean> filterList, int samplesCount, int page, boolean isEnd,
                     String sTrackingId, String tkId, String promptInfo);

    /**
     * filterList is null after errors and non-200 codes, and holds the parsed attribute list when
     * the results are merely empty.
     */
    void showEmpty(List<CatFilterBean.CatAttParentBean> filterList);
}
