/*
 * A purchase screen's single callback: report the payment result type and an optional count.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.buy;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface BuyView extends IBaseView {
    void showPayResult(int type, Integer count);
}
