/*
 * Presenter bound to a plain BaseView whose model is a new SharePresenter built by createModel.
 */
package cn.talbenia.eqxiu.module.editor.share;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.base.BaseView;

public final class ShareFragment extends BasePresenter<BaseView, SharePresenter> {

    @Override
    protected SharePresenter createModel() {
        return new SharePresenter();
    }
}
