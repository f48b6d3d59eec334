/*
 * A serializable data record for one form preview style, nesting its FormStyleAttr entries in
 * attrs.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.domain

import java.io.Serializable

data class FormPreviewStyle(
        var attrs: List<FormStyleAttr>?,
        var bgColor: String?,
        var cover: String?,
        var createTime: Long?,
        var description: String?,
        var id: Int = 0,
        var plateform: Int?,
        var propMap: Any?,
        var properties: Any?,
        var sort: Int?,
        var status: Int?,
        var title: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
