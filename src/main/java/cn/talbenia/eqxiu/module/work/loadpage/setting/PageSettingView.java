/*
 * Callbacks a page-settings view implements. Through them it receives a page list, a page bean,
 * page detail or a goods item, shows loading, and switches its publish, save and refresh states on
 * or off; refresh flags say whether data came from a refresh.
 */
package cn.talbenia.eqxiu.module.work.loadpage.setting;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;

public interface PageSettingView extends IBaseView {
    void showPageList(PageListBean pageList, boolean isFromRefresh);

    void showPageBean(PageBean pageBean, boolean modifySetting);

    void showPageDetail(PageBean pageBean, boolean isFromRefresh);

    void showGoodsItem(GoodsItem goodsItem);

    void showPageLoading();

    void setPublishEnabled(boolean enabled);

    void setSaveEnabled(boolean enabled);

    void setPageRefreshing(boolean enabled);
}
