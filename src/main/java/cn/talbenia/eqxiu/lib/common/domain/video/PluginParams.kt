/*
 * Holds plugin parameters in a serializable data class: an id that defaults to 0 and two nullable
 * fields.
 */
package cn.talbenia.eqxiu.lib.common.domain.video

import java.io.Serializable

/**
 * 插件参数
 */
data class PluginParams(
    var id: Long = 0, var virtualManKey: String? = null, var virtualManType: Int? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
