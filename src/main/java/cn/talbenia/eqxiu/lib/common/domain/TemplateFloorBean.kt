/*
 * Serializable floor record holding an id, titles, pageCode, optional SampleBean, CalendarCardBean
 * and MainComponentBean lists, tracking ids, tag names and a nested PropMapBean. All fields are
 * mutable vars. Only products, calenders, components, propMap and type have defaults, so every
 * constructor call must pass the rest, even the nullable ones.
 */
package cn.talbenia.eqxiu.lib.common.domain

import util.StringUtils
import java.io.Serializable

data class TemplateFloorBean(
        var id: Long,
        var subTitle: String,
        var pageCode: String,
        var title: String,
        var products: ArrayList<SampleBean>? = null,
        var calenders: ArrayList<CalendarCardBean>? = null,
        var components: ArrayList<MainComponentBean>? = null,
        var sTrackingId: String?,
        var trackingId: String?,
        var propMap: PropMapBean? = null,
        var tagNames: List<String>?,
        var type: Int = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * None of the eight PropMapBean fields has a default, so every one must be supplied, including
     * the priceRange string.
     */
    data class PropMapBean(
            var sort: Int,
            var sourceType: Int,
            var type: Int,
            var inHot: Int,
            var hotType: Int,
            var priceRange: String,
            var target: Int,
            var categoryId: Long
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    /**
     * 优先返回非空的trackingId，否则返回sTrackingId
     */
    val tId get() = if (!StringUtils.isEmpty(trackingId)) trackingId else sTrackingId
}
