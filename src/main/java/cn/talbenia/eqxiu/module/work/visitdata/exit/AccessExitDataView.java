package cn.talbenia.eqxiu.module.work.visitdata.exit;

import cn.talbenia.eqxiu.lib.base.base.BaseView;
import cn.talbenia.eqxiu.lib.common.domain.ResultBean;

/**
 * Page-exit data of a work: the loaded result, or a failed load (the result of a non-200 code, or
 * null when the request failed or the reply did not parse).
 */
public interface AccessExitDataView extends BaseView {
    void onLoadExitDataSuccess(ResultBean<?, AccessExitDataPresenter.MapData, ?> result);

    void onLoadExitDataFail(ResultBean<?, AccessExitDataPresenter.MapData, ?> bean);
}
