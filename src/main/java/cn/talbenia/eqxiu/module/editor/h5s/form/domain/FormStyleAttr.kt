/*
 * A serializable data record for one style attribute, grouping its display values in propMap.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.domain

import java.io.Serializable

data class FormStyleAttr(
        var code: String?,
        var createTime: Long?,
        var id: Int = 0,
        var paramType: Int?,
        var propMap: FormStyleAttrPropMap?,
        var properties: String?,
        var skinId: Int?,
        var status: Int?,
        var title: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
