package template;

import java.util.ArrayList;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;

/**
 * Shows the watermark template categories, template lists and page details a template presenter
 * loads.
 */
public interface TemplateView extends IBaseView {

    void onCategoriesLoaded(ArrayList<MallCategoryBean> categories);

    void getCategoryFail();

    /**
     * index is the page (tab) the request was made for.
     */
    void onWatermarksLoaded(ArrayList<SampleBean> beans, int index);

    void onTrackingIdLoaded(String sTrackingId);

    void onPageDetailLoaded(PageBean bean, long sourceId, boolean isCommonBackground);

    void showMessage(String msg);
}
