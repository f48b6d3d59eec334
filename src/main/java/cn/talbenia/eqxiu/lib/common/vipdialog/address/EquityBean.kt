/*
 * Holds one equity entry with its payment and shipping references, status and creation time, and
 * is Serializable so it can be stored in a Bundle.
 */
package cn.talbenia.eqxiu.lib.common.vipdialog.address

import java.io.Serializable

data class EquityBean(
    var id: Int = -1,
    var matterId: String? = null, // 权益条目id
    var matterTitle: String? = null, // 权益条目标题
    var matterIcon: String? = null, // 权益条目图标
    var payOrderId: String? = null, //支付流水id
    var logisticsId: String? = null, //收件信息id
    var logisticsTitle: String? = null, //收件信息摘要
    var status: Int = 0, //状态
    var matterOrderCreateTime: Long = 0L //创建时间
) : Serializable {

    companion object {
        /**
         * Fixes the serialization version at 1 instead of leaving it to be computed from the class
         * shape.
         */
        private const val serialVersionUID: Long = 1
    }

}
