/*
 * Serializable holder for component properties: customer-service flags, a display style, an image
 * and a link, with nullable fields defaulting to false, 0 or null.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s

import java.io.Serializable

data class CompPropBean (
    var customerAuth: Boolean? = false,
    var kf: Boolean? = false,
    var styleType: Int? = 0,//展示类型
    var customerImg: CustomerImg? = null,
    var customerLink: String? = null//链接地址
) : Serializable {
    /**
     * Must itself be Serializable, or serializing a parent holding an image would fail.
     */
    data class CustomerImg (
        var src: String? = ""
    ) : Serializable {
        companion object {
            //版本号
            private const val serialVersionUID = 1L
        }
    }
    companion object {
        //版本号
        private const val serialVersionUID = 1L
    }

}
