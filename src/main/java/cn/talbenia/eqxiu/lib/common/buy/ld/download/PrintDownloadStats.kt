/*
 * Reports a print download to StatisticsTracker, either from raw fields or from a QuadeVik whose
 * property JSON supplies the tool type.
 */
package cn.talbenia.eqxiu.lib.common.buy.ld.download

import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.Propertie
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import com.google.gson.reflect.TypeToken

object PrintDownloadStats {

    fun reportPrint(id: Long, loc: String, isWaterMark: String, platform: Int, appToolType: Int) {
        // Maps platform to a source label: for example, 602 gives Applet, 1 gives PC, and -1 or
        // any unlisted value such as 5 gives APP.
        val source = when {
            platform == -1 -> "APP"
            platform == 0 || platform == 1 -> "PC"
            platform == 601 || platform == 602 || platform == 603 || platform == 604 -> "Applet"
            else -> "APP"
        }
        StatisticsTracker.reportToolDownload(
            id.toString(), "0", loc, "print", "image", "PNG", "2倍图",
            StatisticsTracker.defaultValue, isWaterMark, source, appToolType
        )
    }

    fun reportPrintWork(quadeVik: QuadeVik, loc: String, isWaterMark: String) {
        val propertie = JsonUtils.fromJsonType<Propertie>(
            quadeVik.propertyStr, object : TypeToken<Propertie>() {}.type
        )
        // Falls back to 0 when the property string parses to null or has no tool type.
        val appToolType = propertie?.appToolType ?: 0
        reportPrint(quadeVik.id, loc, isWaterMark, quadeVik.platform, appToolType)
    }

}
