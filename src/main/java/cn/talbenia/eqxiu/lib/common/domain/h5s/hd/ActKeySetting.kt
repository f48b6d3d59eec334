/*
 * Holds a serializable key setting: an optional key string plus two integer fields that default to
 * zero.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s.hd

import java.io.Serializable

data class ActKeySetting(

    /**
     * commonKey : 关键表单字段
     * open : 表单是否被启用
     */

    var commonKey: String? = null,
    var keyType: Int = 0,
    var open: Int = 0
) : Serializable {

    companion object {

        private const val serialVersionUID = 1L
    }
}
