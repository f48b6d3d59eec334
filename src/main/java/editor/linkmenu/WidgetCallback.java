package editor.linkmenu;

import cn.talbenia.eqxiu.module.editor.h5s.h5.menu.components.H5WidgetType;

/**
 * Told which component type was picked in the H5 add-components dialog.
 */
public interface WidgetCallback {
    void onWidgetSelected(H5WidgetType type);
}
