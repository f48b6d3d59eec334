/*
 * Serializable fill setting for a shape: a nullable fill string paired with a nullable gpId.
 */
package cn.talbenia.eqxiu.lib.common.domain.ld

import java.io.Serializable

/**
 * 形状填充颜色类
 */
data class SvgFill(
        var fill: String? = null,
        var gpId: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
