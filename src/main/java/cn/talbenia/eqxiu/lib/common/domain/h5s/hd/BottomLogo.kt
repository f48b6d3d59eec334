/*
 * Holds a serializable bottom logo ad record: names, numeric ids, sort and status integers, an
 * image source and an untyped link.
 */
package cn.talbenia.eqxiu.lib.common.domain.h5s.hd

import java.io.Serializable

/**
 * Generated equality compares all thirteen properties, including the untyped link.
 */
data class BottomLogo(

    /**
     * linkUrl : 跳转对象
     * picSrc : 底部logo
     */

    var adName: String? = null,
    var adSort: Int = 0,
    var adTarget: Int = 0,
    var content: String? = null,
    var id: Int = 0,
    var linkUrl: Any? = null,
    var materialId: Int = 0,
    var materialName: String? = null,
    var mediaId: Int = 0,
    var mediaName: String? = null,
    var picSrc: String? = null,
    var sortWay: Int = 0,
    var status: Int = 0
) : Serializable {

    companion object {

        private const val serialVersionUID = 1L
    }
}
