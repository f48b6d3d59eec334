/*
 * Callbacks for a mall category screen: the category list, a page of samples with its page info
 * and a string, price ranges, and the empty, failure and message states.
 */
package app.mall;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.PriceRange;

import java.util.ArrayList;
import java.util.List;

public interface MallCategoryView extends IBaseView {
    void showCategories(List<? extends MallCategoryBean> list);
    void showLdSamples(ArrayList<NormeTo> arrayList, PageInfoBean pageInfoBean, String str);
    void getCategoryFail();
    void showPriceRanges(List<? extends PriceRange> list);
    void showEmpty();
    void showMessage(String str);
}
