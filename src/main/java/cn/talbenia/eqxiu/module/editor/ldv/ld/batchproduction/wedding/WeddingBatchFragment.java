/*
 * A presenter tied to the plain base view; the single override gives the base presenter a new
 * BatchProductionModel each time createModel is invoked.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchproduction.wedding;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.editor.batchproduction.BatchProductionModel;

/**
 * @description: 婚礼邀请函批量制图
 */
public final class WeddingBatchFragment extends BasePresenter<IBaseView, BatchProductionModel> {
    @Override
    protected BatchProductionModel createModel() {
        return new BatchProductionModel();
    }
}
