package cn.talbenia.eqxiu.module.work.torvilin.h5.set;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean;
import cn.talbenia.eqxiu.module.work.torvilin.bean.H5TorviLinConfigBean;

/**
 * @desc H5红包设置接口
 */

public interface TorviLinSetView extends IBaseView {
    /**
     * Receives the red packet count to display.
     */
    void showPaperCount(int count);

    void showAccountBalance(AccountBalanceBean balance);

    void showShareLink(String link);

    void showLoading();

    void showErrorMessage(String msg);

    void hideLoading();

    /**
     * Receives the loaded red packet configuration.
     */
    void showH5TorviLinConfig(H5TorviLinConfigBean torviLinConfigBean);

    /**
     * The red packet could not be read; the setting pages keep what they show.
     */
    default void showH5TorviLinConfigError(String msg) {
    }

    /**
     * Ending the red packet succeeded or failed; only the page of a generated red packet ends it.
     */
    default void onFinishTorviLinSuccess() {
    }

    default void onFinishTorviLinFailed() {
    }
}
