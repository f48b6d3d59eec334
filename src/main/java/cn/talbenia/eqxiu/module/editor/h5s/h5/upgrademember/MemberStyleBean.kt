/*
 * One member style entry, made of nullable mutable material type, title and source strings.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.upgrademember

import java.io.Serializable

data class MemberStyleBean(
    var materialType: String?,
    var title: String?,
    var src: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -1L
    }
}
