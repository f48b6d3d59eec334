/*
 * Immutable record of one editor change: a type code plus optional element, position, container id
 * and from/to values.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.editor

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean

data class LpRevokeBean(val type: Int, val elementBean: ElementBean? = null, val position: Int = 0, val containerId: String? = null, val from: Int = 0, val to: Int = 0) {

    companion object
}
