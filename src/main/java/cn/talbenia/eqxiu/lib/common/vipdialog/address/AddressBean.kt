/*
 * Holds one delivery address: region ids and names, recipient, tag, mobile and detail text. It is
 * Serializable so that it can be passed as an Intent extra, and -1 ids mean unset.
 */
package cn.talbenia.eqxiu.lib.common.vipdialog.address

import java.io.Serializable

data class AddressBean(
        var id: Int = -1/* id */,
        var provinceId: Int = -1,/*	省id */
        var province: String? = null,/* 	省 */
        var cityId: Int = -1,/* 	市id */
        var city: String? = null,/* 	市 */
        var districtId: Int = -1,/* 区id */
        var district: String? = null,/* 	区 */
        var name: String? = null,/* 	收货人姓名 */
        var tag: String? = null, /* 标签 */
        var mobile: String? = null,/* 联系人手机 */
        var remark: String? = null/* 收货地址详细信息 */
        ) : Serializable
{
    companion object {
        /**
         * Fixed serialization version for this class's serialized form.
         */
        private const val serialVersionUID = 1L
    }
}
