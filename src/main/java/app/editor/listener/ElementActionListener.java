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

    // Widget events that a host may ignore: the finger lifted after a move or resize, the cover's
    // extra icon, the sound icon, and the widget losing focus.
    default void onWidgetReleased(BaseWidget widget) {
    }

    default void onWidgetExtraAction(BaseWidget widget) {
    }

    default void onSoundIconClick(BaseWidget widget) {
    }

    default void onWidgetFocusLost(BaseWidget widget) {
    }
}
