/*
 * Holds serializable display data: untyped image and open values, name and size strings, and three
 * integers defaulting to zero.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s.hd

import java.io.Serializable

data class Advarue(
    var imgUrl: Any? = null,
    var name: String? = null,
    var openUrl: Any? = null,
    var sizeH: String? = null,
    var sizeW: String? = null,
    var type: Int = 0,
    var varue: Int = 0,
    var zIndex: Int = 0
) : Serializable {

    companion object {

        private const val serialVersionUID = 1L
    }
}
