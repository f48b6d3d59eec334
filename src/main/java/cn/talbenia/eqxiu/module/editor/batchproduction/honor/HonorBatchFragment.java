/*
 * A presenter over the plain base view whose only added behavior is handing the base presenter a
 * new BatchProductionModel whenever createModel is called.
 */
package cn.talbenia.eqxiu.module.editor.batchproduction.honor;

import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.editor.batchproduction.BatchProductionModel;

/**
 * @description: 荣誉证书批量制图
 */
public final class HonorBatchFragment extends BasePresenter<IBaseView, BatchProductionModel> {
    @Override
    protected BatchProductionModel createModel() {
        return new BatchProductionModel();
    }
}
