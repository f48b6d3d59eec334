/*
 * Captures the ArrayList<FormTemplate> generic type for Gson parsing of template lists.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.menu

import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormTemplate
import com.google.gson.reflect.TypeToken

class TemplateListToken : TypeToken<ArrayList<FormTemplate>>()
