/*
 * Holds img, share_user and nick_name strings plus an spv count that defaults to 0.
 */
package cn.talbenia.eqxiu.module.work.visitdata.bean

import java.io.Serializable

data class SpreadBean(var img: String?,
                      var share_user: String?,
                      var nick_name: String?,
                      var spv: Int = 0) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
