package editor.widget;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.Copyright;
import cn.talbenia.eqxiu.lib.common.domain.SampleBean;
import cn.talbenia.eqxiu.lib.common.domain.Scene;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;
import cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember.EditorPaidMaterial;

public interface SceneView extends IBaseView{
    void showScene(Scene scene);

    void showPageList(PageListBean pageListBean);

    void showPageCount(int count);

    void showSample(int page, SampleBean sample, boolean milk);

    void showPaidPages(PageListBean pageList, EditorPaidMaterial paid, Copyright copyright);

    void showPageDetail(PageBean pageBean);

    /**
     * Unlike the other flags this takes a boxed Boolean, so null can be passed, and unboxing a
     * null throws NullPointerException.
     */
    void showVip(Boolean vip);

    void showPageUpdate(PageBean currentPage, String pageNo, long pageId);

    void showIndex(int index);

    void showUrl(String url);

    void showPage(PageBean pageBean, boolean forPreview, long preId);

    void showTitle(String title);

    void showInfo1(PageBean pageBean);

    void showMessage(String message);

    void showProgress();

    void hideLoading();

    /**
     * Declared apart from showProgress and hideLoading, which gives saving its own show and hide
     * pair.
     */
    void showSaving();

    void hideSaving();

    void showHint(String hint);

    void showWarning(String msg);

    void showSceneOptions(Scene scene, boolean isMyWorks, boolean haveEQProperty);

    void showCopyright(int codeVersion, Copyright copyright);

    void showPageCompare(PageBean currentPage, PageBean prePage, boolean isName, SampleBean mCurrentSample);

    void finishView();

    void setRefreshing(boolean refreshing);

    void showLoading11();

    void showError11(int errorLevel, String msg);

    void showRetry();

    void showEmpty();

    void clearPages();

    void appendPages(PageListBean pageList);

    void hideEmpty();

    void showNetworkError();
}
