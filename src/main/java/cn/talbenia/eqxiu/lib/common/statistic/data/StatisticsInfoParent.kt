/*
 * Holds the common device, app and user fields sent with a list of statistic events, made
 * Serializable with a fixed serialVersionUID; p_l defaults to "App" and actions to null.
 */
package cn.talbenia.eqxiu.lib.common.statistic.data

import java.io.Serializable

/**
 * 统计数据的公共字段及其事件列表
 */

data class StatisticsInfoParent(
    var appid: String?,
    var c_i: String?,
    var os: String?,
    var o_v: String?,
    var mod: String?,
    var n_t: String?,
    var b_v: String?,
    var ver: String?,
    var c_p: String?,
    var u_i: String?,
    var man: String?,
    var d_i: String?,
    var p_l: String? = "App",
    var s_i: String?,
    var actions: List<StatisticsInfo>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
