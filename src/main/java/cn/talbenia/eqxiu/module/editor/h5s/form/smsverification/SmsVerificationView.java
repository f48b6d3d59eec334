/*
 * View contract through which a presenter pushes the current SMS verification countdown value to
 * the screen.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.smsverification;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface SmsVerificationView extends IBaseView {

    void showCountdown(int countdown);

}
