/*
 * Bundles nine nullable sections of visit statistics, some as lists and some as single summary
 * objects, so callers must null-check each section before using it.
 */
package cn.talbenia.eqxiu.module.work.visitdata.bean

import java.io.Serializable

data class AllDayBean(var view: List<AccessBean>?,
                      var province: List<MapBean>?,
                      var gender: GenderDataBean?,
                      var weixinFrom: ViewFromData?,
                      var weixinTo: ShareToData?,
                      var device: DeviceDistBean?,
                      var timeLength: List<TimeLengthBean>?,
                      var pageOut: List<PageOutBean>?,
                      var weixinVisitor: List<WxVisitor>?
                      ) : Serializable {
    companion object {
        /**
         * Fixed version id; changing it breaks reading previously serialized instances.
         */
        private const val serialVersionUID = 1L
    }
}
