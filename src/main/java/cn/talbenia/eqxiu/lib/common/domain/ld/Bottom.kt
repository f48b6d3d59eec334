/*
 * Serializable fill model holding a color, a color list, a rotation and an integer type defaulting
 * to 0.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import java.io.Serializable

data class Bottom(
        var color: String? = null
        ,var colors: ArrayList<String>? = null
        ,var rotate: Int? = null
        ,var type : Int = 0
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
