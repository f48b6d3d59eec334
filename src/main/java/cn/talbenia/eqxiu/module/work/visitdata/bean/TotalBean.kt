/*
 * Serializable counters for forms, page views, shares and visitors, plus the openWxAuth flag;
 * every field defaults to zero or false.
 */
package cn.talbenia.eqxiu.module.work.visitdata.bean

import java.io.Serializable

data class TotalBean(
        var formCount: Int = 0,
        var todayPv: Int = 0,
        var totalPv: Int = 0,
        var totalShare: Int = 0,
        var totalUv: Int = 0,
        var openWxAuth: Boolean = false
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
