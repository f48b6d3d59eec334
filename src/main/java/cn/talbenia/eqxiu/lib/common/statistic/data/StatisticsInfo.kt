package cn.talbenia.eqxiu.lib.common.statistic.data

import java.io.Serializable

/**
 * One statistics event (an entry of StatisticsInfoParent.actions). Field names are the short keys
 * the statistics service expects.
 */
data class StatisticsInfo(
    var product: String? = null,
    var cat: String? = null,
    var act: String? = null,
    var e_t: String? = null,
    var e_p: String? = null,
    var e_d: String? = null,
    var b_t: String? = null,
    var f_p: String? = null,
    var rdt: String? = null,
    var tk_id: String? = null,
    var url: String? = null,
    var ref: String? = null,
    var dur: String? = null,
    var scene_id: String? = null,
    var loc: String? = null,
    var pid: String? = null,
    var tit: String? = null,
    var sdk: String? = null,
    var utm_id: String? = null,
    var c_t: Long = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
