/*
 * Callbacks a batch-production screen implements: one receives the loaded list of batch items, the
 * other signals that production finished.
 */
package cn.talbenia.eqxiu.module.editor.batchproduction;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

import java.util.ArrayList;

/**
 * @description: 批量制图view
 */

public interface BatchProductionView extends IBaseView {
    void showBatchMakeList(ArrayList<BatchMakeBean> result);
    void onBatchProductionFinished();

}
