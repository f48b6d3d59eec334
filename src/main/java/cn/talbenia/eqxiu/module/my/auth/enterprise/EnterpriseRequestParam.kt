/*
 * Holds the enterprise verification form, including location codes with display names and a
 * real-name identity block, as mutable string fields that all default to empty. It implements Java
 * serialization so the whole object can be stored or passed as one value.
 */
package cn.talbenia.eqxiu.module.my.auth.enterprise

import java.io.Serializable

/**
 * Every parameter has an empty-string default, so the no-argument constructor works and fields can
 * be filled one at a time.
 */
data class EnterpriseRequestParam(
    var name: String = "",//企业名称
    var shortName: String = "",//企业简称
    var licenseNumber: String = "",//企业营业执照编号
    var licenseImg: String = "",//企业营业执照图片
    var province: String = "",//省编号
    var provinceValue: String = "",//省名称
    var city: String = "",//市编号
    var cityValue: String = "",//市名称
    var district: String = "",//区编号
    var districtValue: String = "",//区名称
    var address: String = "",//企业详细地址
    var legalName: String = "",//法人姓名
    var legalLicenceNo: String = "",//法人证件号
    var legalLicenceBackUrl: String = "",//法人证件图片地址(背面）
    var legalLicenceFrontUrl: String = "",//法人证件图片地址（正面）
    var contactName: String = "",//申请人姓名
    var contactMobile: String = "",//申请人手机号
    var contactEmail: String = "",//申请人邮箱
    var contactLicenceNo: String = "",//申请人证件号
    var customerServiceCalls: String = "",//客服电话
    // 实名认证信息
    var realName: String = "",
    var identityCard: String = "",
    var expiryDate: String = "",
    var frontPath: String = "",
    var backPath: String = "",

    ) : Serializable {
    companion object {
        /**
         * A fixed version number keeps Java serialization from computing one from the class shape.
         */
        private const val serialVersionUID = 1L
    }
}
