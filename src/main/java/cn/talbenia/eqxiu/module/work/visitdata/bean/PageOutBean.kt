/*
 * Holds a page id and its page-out ratio.
 */
package cn.talbenia.eqxiu.module.work.visitdata.bean

import java.io.Serializable

data class PageOutBean(var pageId: String?,
                  var pageOut: Double?
) : Serializable {
    /**
     * Scales the ratio to percent, with null as zero: 0.25 gives 25.0.
     */
    val pageOutPercentage : Float
        get() = ((pageOut ?: 0.0) * 100).toFloat()
    companion object {
        private const val serialVersionUID = 1L
    }
}
