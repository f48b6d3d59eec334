/*
 * Single callback through which a work screen shows a tip message.
 */
package cn.talbenia.eqxiu.module.main.work;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface WorkTipView extends IBaseView {

    void showTip(String message);
}
