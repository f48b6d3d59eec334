/*
 * Describes a solid or gradient fill: one colour or a list, with opacity, tilt angle and a type
 * code.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import java.io.Serializable

/**
 * Only type is non-nullable, defaulting to 0.
 */
data class Top(
        /**
         * 颜色数值
         */
        var color: String? = null,

        /**
         * 颜色列表
         */
        var colors: ArrayList<String>? = null,

        /**
         * 透明度 [0,1]
         */
        var opacity: Double? = null,

        /**
         * 颜色倾斜角度
         */
        var rotate: Int? = null,

        /**
         * 类型：纯色、渐变色
         */
        var type: Int = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
