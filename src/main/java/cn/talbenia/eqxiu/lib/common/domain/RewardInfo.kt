/*
 * Serializable record of an id, title and count; every field has a default, so a no-argument
 * constructor exists.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * 赞赏获取信息
 */
data class RewardInfo(
        var id: Int = 0,
        var title: String = "",
        var count: Int = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
