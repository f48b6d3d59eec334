/*
 * View contract for the form-template list: a presenter supplies the templates of one category id
 * and can mark a single position as selected.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.template;

import cn.talbenia.eqxiu.lib.base.base.IBaseView;
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormTemplate;

import java.util.ArrayList;

public interface FormTemplateView extends IBaseView {

    void showTemplates(ArrayList<FormTemplate> templates, int categoryId);

    void selectTemplate(int position);
}
