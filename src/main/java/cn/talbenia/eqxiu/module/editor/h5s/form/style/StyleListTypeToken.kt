/*
 * Captures List<FormPreviewStyle> as a runtime type so Gson keeps the element type when parsing.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.style

import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormPreviewStyle

import com.google.gson.reflect.TypeToken

class StyleListTypeToken : TypeToken<List<FormPreviewStyle>>() {
}
