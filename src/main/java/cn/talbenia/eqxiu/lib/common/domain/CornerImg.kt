/*
 * Serializable corner badge holding a source link, with width and height kept as strings.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 *
 * 角标
 */
data class CornerImg(
        val src: String? = null, // 角标链接
        val width: String? = null, // 宽度
        val height: String? = null // 高度
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
