/*
 * Serializable data class where every field has a default, so it builds without arguments; only
 * redPackageType stays fixed after construction.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

data class TorviLinInfoBean(
    var activityId: Int = 0,
    val redPackageType: Int = 0,
    var list: ArrayList<String>? = null,
    var redPackageStyleType: Int = 0,
    var styleImage: String? = null,
    var isUpdateWidgetInfo: Boolean = false
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
