/*
 * Gives Gson the full FormConfig type for parsing the config string in loadFormPage.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote.editor

import cn.talbenia.eqxiu.lib.common.domain.FormConfig
import com.google.gson.reflect.TypeToken

class FormConfigTypeToken: TypeToken<FormConfig>()
