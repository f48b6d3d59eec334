/*
 * Declares how a host toggles editing, tracks the selected BaseWidget, and adds or deletes
 * widgets.
 */
package editor.widget;

import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

public interface WidgetHost {

    void setEditable(boolean editable);

    void setCurrentWidget(BaseWidget widget);

    BaseWidget getSelectedElement();

    void addElement(BaseWidget widget);

    void deleteElement(BaseWidget widget);

}
