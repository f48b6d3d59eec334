package callback;

import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType;

/**
 * Told which widget type was picked in the form's add-widget dialog.
 */
public interface FormWidgetListener {
    void onWidgetSelected(FormWidgetType widgetType);
}
