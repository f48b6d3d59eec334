/*
 * Pairs a concatenation type with its duration; duration is a non-null Int starting at 0.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable

/**
 * 动画拼接类型
 */

data class ConcatSet(var concatType: String? = null, //拼接类型
                     var duration: Int = 0// 拼接时长
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
