/*
 * Immutable serializable value for a form template: ids, type, title, description and two path
 * strings, every field defaulted.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.domain

import java.io.Serializable

data class FormTemplate(
    val describe: String? = null,
    val id: Long = 0,
    val sourceId: Long = 0,
    val title: String? = null,
    val type: Int = 0,
    val tmbPath: String? = null,
    val url: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
