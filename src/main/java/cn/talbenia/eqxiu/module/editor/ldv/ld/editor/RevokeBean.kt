/*
 * One undo record: a type code and an optional element, background and position, which default to
 * null and 0.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.editor

import cn.talbenia.eqxiu.lib.common.domain.ld.Background
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement

data class RevokeBean(
    val type: Int,
    val ldElement: LdElement? = null,
    val background: Background? = null,
    val position: Int = 0
) {
    companion object
}
