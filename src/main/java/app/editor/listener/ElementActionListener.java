package app.editor.listener;

import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget;

public interface ElementActionListener {
    void onElementSelected(BaseWidget widget);

    void onElementClicked(BaseWidget widget);

    void onElementEdit(BaseWidget widget);

    void onElementDeleted(BaseWidget widget);

    void onElementCopied(BaseWidget widget);

    /**
     * The varargs param lets each kind of change pass its own extra values, and it may be empty.
     */
    void onElementChanged(BaseWidget widget, Object... param);
}
