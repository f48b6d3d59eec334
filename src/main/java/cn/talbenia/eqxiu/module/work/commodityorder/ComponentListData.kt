/*
 * Holds a serializable title and value pair, with serialVersionUID fixed at 1.
 */
package cn.talbenia.eqxiu.module.work.commodityorder

import java.io.Serializable

/**
 * 组件列表数据
 */
data class ComponentListData(
    var title: String?,
    var value: String?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
