/*
 * A Serializable holder for an effect's name, path, icon, id, property and member-free flag, all
 * of them mutable.
 */
package cn.talbenia.eqxiu.lib.common.util

import java.io.Serializable

class SvgaEffectItem(
    var name: String? = null,
    var path: String? = null,
    var memberFreeFlag: Boolean? = false,
    var icon: String? = null,
    var id: Int = 0,
    var property: String? = null
) : Serializable {

    companion object {
        /**
         * A fixed ID keeps earlier serialized forms readable after the class changes.
         */
        private const val serialVersionUID = -838106332347258122L
    }
}
