/*
 * Declares the callbacks through which MallPresenter reports results: categories or their failure,
 * a page of samples with paging info and tracking id, or an error.
 */
package mall.sample;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import java.util.ArrayList;
import java.util.List;

public interface MallView extends BaseView {

    void showCategories(List<MallCategoryBean> list);

    void getCategoryFail();

    void showError29(String iconUrl);

    void showSamples(ArrayList<SampleBean> samples, PageInfoBean pageInfo,String sTrackingId);
}
