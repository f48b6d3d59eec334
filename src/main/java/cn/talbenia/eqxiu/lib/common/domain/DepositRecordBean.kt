/*
 * A Serializable data class for one deposit record. The type and applyTime fields default to -1,
 * the other fields to empty strings or zero, and only userId may be null.
 */
package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/*
 * 保证金记录
 */
data class DepositRecordBean(
    var userId: String? = null,     //用户id
    var id: String = "",      //保证金记录id
    var type: Int = -1,        //保证金记录类型
    var applyTime: Long = -1,  //申请时间
    var applyFee: Double = 0.0,        //申请金额
    var status: String = "",  //状态
    var reason: String = ""   //原因
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
