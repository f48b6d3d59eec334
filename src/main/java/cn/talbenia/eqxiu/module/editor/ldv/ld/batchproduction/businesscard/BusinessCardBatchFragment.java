/*
 * A presenter bound to the plain base view; its only override builds and returns a new
 * BatchProductionModel on each createModel call from the base presenter.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.businesscard;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.editor.batchproduction.BatchProductionModel;

/**
 * @description: 名片批量制图 */
public final class BusinessCardBatchFragment extends BasePresenter<IBaseView, BatchProductionModel> {
    @Override
    protected BatchProductionModel createModel() {
        return new BatchProductionModel();
    }
}
