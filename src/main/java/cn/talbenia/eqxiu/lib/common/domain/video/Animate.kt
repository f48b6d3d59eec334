/*
 * Groups an element's entrance, exit and emphasis animations, each an optional AnimateChild; in
 * needs backticks because it is a Kotlin keyword.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable

/**
 * 动画数据
 * 包括进场、退场和强调动画
 */

data class Animate(var `in`: AnimateChild? = null,
                   var out: AnimateChild? = null,
                   var emphasize: AnimateChild? = null // 预留使用,默认不用处理
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
        /**
         * 文本类型
         */
        const val ANIMATE_TYPE_TEXT = 1
        /**
         * 图片类型
         */
        const val ANIMATE_TYPE_IMAGE = 2
    }
}
