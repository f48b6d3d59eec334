/*
 * Callbacks for a prize view that shows an error or empty state.
 */
package cn.talbenia.eqxiu.module.work.hd.prize.detail;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface PrizeDetailView extends IBaseView {
    void showPrizeError();

    void showPrizeEmpty();
}
