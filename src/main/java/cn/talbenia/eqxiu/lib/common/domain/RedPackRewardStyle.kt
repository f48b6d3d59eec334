/*
 * Serializable style record: name, ptype and image path must be passed but may be null; id
 * defaults to 0, payType to 1.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

class RedPackRewardStyle(
    val id: Long = 0,
    val styleName: String?,
    val ptype: Int?,
    val styleImagePath: String?,
    val payType: Int = 1
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
