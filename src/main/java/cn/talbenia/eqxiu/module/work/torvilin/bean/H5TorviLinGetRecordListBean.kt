/*
 * Holds one red-packet claim record as a mutable, Java-serializable value, with every field
 * defaulting to zero or an empty string.
 */
package cn.talbenia.eqxiu.module.work.torvilin.bean

import java.io.Serializable

/**
 * 红包领取记录
 */
data class H5TorviLinGetRecordListBean(
        var id: Int = 0,
        var activityId: Int = 0,
        var openId: String = "",
        var nickName: String = "",
        var headImgUrl: String = "",
        var sendTime: Long = 0L,
        var amount: Int = 0,
        var status: Int = 0

) : Serializable {

    companion object {
        /**
         * Changing this id makes records serialized earlier fail to deserialize.
         */
        private const val serialVersionUID = 1L
    }
}
