/*
 * Serializable set of page function switches: boolean switches default to true, praiseStyle to 1,
 * direction to "inline" and meslabel to empty.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s

import java.io.Serializable

data class FunctionBean (
    var auto: Boolean? = true,
    var circulation: Boolean? = true,
    var permit: Boolean? = true,
    var copy: Boolean? = true,
    var praise: Boolean? = true,//点赞
    var praiseStyle: Int? = 1,//点赞样式
    var direction: String? = "inline",
    var meslabel: String? = ""
) : Serializable {
    companion object {
        //版本号
        private const val serialVersionUID = 1L
    }

}
