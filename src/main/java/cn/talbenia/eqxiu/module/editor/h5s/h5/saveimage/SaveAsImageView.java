/*
 * Presenter callbacks: a parsed page list on success, or a load error when the request or parsing
 * fails.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.saveimage;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean;

public interface SaveAsImageView extends BaseView {

    void showPageList(PageListBean pageListBean);

    void showLoadError();
}
