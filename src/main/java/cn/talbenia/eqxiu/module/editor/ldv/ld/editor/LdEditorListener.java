/*
 * Listener for editor events: a reset, a change to one element, and each selection, move, deletion
 * or copy of a widget.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.editor;

import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement;
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget;

public interface LdEditorListener {
    void onEditorReset();

    void onWidgetSelected(LdBaseWidget widget);

    void onWidgetMoved(LdBaseWidget widget);

    void onWidgetDeleted(LdBaseWidget widget);

    void onElementChanged(LdElement element);

    void onWidgetCopied(LdBaseWidget widget);

}
