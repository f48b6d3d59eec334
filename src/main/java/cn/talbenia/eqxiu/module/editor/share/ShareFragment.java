package cn.talbenia.eqxiu.module.editor.share;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;

public final class ShareFragment extends BasePresenter<Object, SharePresenter> {

    /**
     * Each call builds a new SharePresenter; no instance is reused.
     */
    @Override
    protected SharePresenter createModel() {
        return new SharePresenter();
    }
}
