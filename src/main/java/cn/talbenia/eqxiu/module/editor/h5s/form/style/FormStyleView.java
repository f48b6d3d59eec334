/*
 * View contract for the form-style picker: a presenter either hands it the loaded preview styles
 * or reports that loading them failed.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.style;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormPreviewStyle;

import java.util.List;

public interface FormStyleView extends IBaseView {

    void showPreviewStyles(List<FormPreviewStyle> styles);

    void showStyleLoadFail();
}
