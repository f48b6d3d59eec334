/*
 * View contract the text-edit presenter uses to report a font error message.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.textnew;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;

public interface TextEditView extends IBaseView {
    void showFontError(String msg);
}
