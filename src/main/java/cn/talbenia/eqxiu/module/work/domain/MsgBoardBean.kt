/*
 * Mutable serializable record of one message board entry, holding message text, author name and
 * image, a reply, and flags. Only msg and the four Boolean flags are non-null, and they default to
 * empty or false.
 */
package cn.talbenia.eqxiu.module.work.domain

import java.io.Serializable

class MsgBoardBean : Serializable {

    var id: Int? = null

    var msg: String = ""   //留言内容

    var createDate: Long? = null

    var wxName: String? = null   //用户名

    var wxImage: String? = null   //用户头像

    var reply: String? = null   //回复内容

    var top: Boolean = false   //是否置顶

    var isMoreSet: Boolean = false

    var isLeaveMessage: Boolean = false

    var choose: Boolean = false   //是否选中

    companion object {
        /**
         * The fixed serialVersionUID keeps serialized instances readable across compatible class
         * changes.
         */
        private const val serialVersionUID = 7939552249326025180L
    }
}
