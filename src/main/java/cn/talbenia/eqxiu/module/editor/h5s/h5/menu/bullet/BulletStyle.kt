/*
 * Serializable editor menu entry holding a type code, an icon resource id and a display name.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.bullet

import java.io.Serializable

/**
 * 编辑器菜单实体
 */
data class BulletStyle (
    var type: Int,
    var iconResId: Int,
    var name: String
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
