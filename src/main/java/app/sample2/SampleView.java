/*
 * Callbacks a sample screen implements so SamplePresenter can deliver category names, a sample
 * page, or error and empty states.
 */
package app.sample2;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;

import java.util.ArrayList;
import java.util.List;

public interface SampleView extends IBaseView {

    void showCategories(ArrayList<String> categories);

    void showSamples(List<SampleBean> list, int pageNo, int count, boolean isEnd);

    void showLoadError();

    void showEmptyState();
}
