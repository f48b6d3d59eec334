/*
 * View contract for an SMS verification screen; the presenter pushes the remaining countdown time
 * through showCountdown.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.editsmsverificationmenu;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface EditSmsVerificationView extends IBaseView {
    void showCountdown(int remainTimem);
}
