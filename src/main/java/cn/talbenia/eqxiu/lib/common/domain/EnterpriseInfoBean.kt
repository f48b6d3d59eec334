package cn.talbenia.eqxiu.lib.common.domain

import java.io.Serializable

/**
 * All fields default to empty strings rather than null, so Kotlin also generates a no-argument
 * constructor.
 */
data class EnterpriseInfoBean(
    var name: String = "", //公司名称
    var industry: String = "", //行业
    var address: String = "", //公司地址
    var website: String = "", //公司网址
    var contacts: String = "", //姓名
    var email: String = "", //邮箱
    var mobile: String = "", //手机号
    var tel: String = "", //电话
    var scale: String = "", //规模
    var department: String = "", //部门
    var mobileStatus: String = "", //手机号绑定状态
    var province: String = "", //省份
    var city: String = "", //城市
    var town: String = "", //地区
    var nick: String = "" //昵称
) : Serializable {
    companion object {
        /**
         * Fixed version id, so adding fields keeps earlier serialized copies readable.
         */
        private const val serialVersionUID = 1L
    }
}
