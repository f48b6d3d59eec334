/*
 * Immutable serializable holder of title, description and url, each defaulting to an empty string.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * 分享使用的参数
 */
data class ShareConfig(
        val title: String = "",
        val description: String = "",
        val url: String = ""
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
