/*
 * View contract for a screen built around NormeTo samples. Through it the screen receives sample
 * pages with page info, lists with tag beans, single work items, sample and activity details, and
 * raw JSON. It is also told about loading, refreshing, load-more, scroll position, progress and
 * several kinds of error. Every method returns void, so the caller drives all state changes.
 */
package app.sample5;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.ActivityDetailBean;
import cn.talbenia.eqxiu.lib.common.domain.NormeTo;
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean;
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik;
import cn.talbenia.eqxiu.module.sample.ldpreview.TagBean;

import java.util.ArrayList;

import org.json.JSONObject;

public interface NormeToView extends BaseView {
    void showEmptyView();
    void setPageIndex(int pageIndex);
    void showLastPage();
    void showSamplePage(ArrayList<NormeTo> list, PageInfoBean pageInfoBean);
    void showWorkItem(int pageIndex, QuadeVik work, int style);
    void showJson(JSONObject jsonObject);
    void showSampleDetail(NormeTo normeTo);
    void showActivityDetail(ActivityDetailBean bean);
    void showSampleList(ArrayList<NormeTo> list, ArrayList<TagBean> tags, long tag, String word);
    void showNoNetwork();
    void showSampleDetailError();
    void showErrorMessage(String msg);
    void showFilterError();
    void showError(String message);
    void setLoadingVisible(boolean visible);
    /**
     * tag is a varargs parameter, so callers may omit it or pass several values.
     */
    void setRefreshing(boolean refreshing, String... tag);
    void hideLoadMore();
    void showLoading();
    void scrollToPosition(int position);
    void stopRefresh();
    void showProgress(int progress);
}
