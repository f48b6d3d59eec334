package app.sample4;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.Scene;

import java.util.List;

/**
 * View callbacks for a paged scene sample screen: page count, current page, samples, empty and
 * loading states.
 */
public interface SceneSampleView extends IBaseView {
    void showPageCount(int pages);
    void showScene(Scene scene);
    void showEmptyState();
    void onWorkNotReady();
    void showSamples(List<? extends SampleBean> list, int imgWidth);
    void onPageChanged(int pageIndex);
}
