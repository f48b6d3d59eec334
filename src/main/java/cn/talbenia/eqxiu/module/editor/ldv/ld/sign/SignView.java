/*
 * Callbacks a sign-in screen implements: show loading, receive the day's sign data, set the signed
 * state, or show a failure message.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.sign;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.lib.common.domain.DaySignBean;

public interface SignView extends IBaseView {

    void showSignLoading();

    void getDaySignSuccess(DaySignBean bean);

    void setSignedStatus(boolean showSignSuccess);

    void onSignFail(String msg);
}
