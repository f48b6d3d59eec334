/*
 * Turns authentication requests into Retrofit calls and hands each one, with its callback, to
 * BaseModel.enqueue. Both service handles are created once per instance. commonService serves
 * every method except fetchCompanyAuth, which goes through enterpriseService. The submission
 * methods serialize their arguments into a JSONObject and send it as a UTF-8 JSON request body.
 * The lookup methods pass their arguments straight to the service. Every reply goes unchanged to
 * the caller's callback.
 */
package cn.talbenia.eqxiu.module.my.auth

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.module.my.auth.enterprise.EnterpriseRequestParam
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import shop.goods.EnterpriseService

class RealNameRepository : BaseModel() {
    private val commonService = ApiClient.getService(AppApiService::class.java)

    private val enterpriseService = ApiClient.getGoodsService(EnterpriseService::class.java)

    /**
     * Seven fields go into the JSON body, while type travels as a separate argument to
     * bindBankCard rather than inside the body.
     */
    fun submitBankAuth(realName: String, bankNo: String, bankName: String, bankCode: String, bankAccountType: String, openAccountLicenceNo: String,
                       openAccountLicenceUrl: String, type: String, callback: JsonCallback) {
        val json = JSONObject()
        json.put("realName", realName)
        json.put("bankNo", bankNo)
        json.put("bankName", bankName)
        json.put("bankCode", bankCode)
        json.put("bankAccountType", bankAccountType)
        json.put("openAccountLicenceNo", openAccountLicenceNo)
        json.put("openAccountLicenceUrl", openAccountLicenceUrl)
        // RequestBody.create with a MediaType encodes the string using the charset named in that
        // media type, here UTF-8.
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        enqueue(commonService.bindBankCard(requestBody, type), callback)
    }

    /**
     * Unlike the other methods, this one accepts a nullable callback and passes it straight
     * through to enqueue.
     */
    fun checkHasAuth(callback: JsonCallback?) {
        enqueue(commonService.checkHasCertification(), callback)
    }

    fun submitEnterpriseAuth(requestParam: EnterpriseRequestParam, callback: JsonCallback) {
        // Every field is copied from requestParam; with org.json, a field whose value is null is
        // left out of the body, since put with null removes the key.
        val json = JSONObject().apply {
            put("name", requestParam.name)
            put("shortName", requestParam.shortName)
            put("licenseNumber", requestParam.licenseNumber)
            put("licenseImg", requestParam.licenseImg)
            put("province", requestParam.province)
            put("city", requestParam.city)
            put("district", requestParam.district)
            put("address", requestParam.address)
            put("legalName", requestParam.legalName)
            put("legalLicenceNo", requestParam.legalLicenceNo)
            put("legalLicenceBackUrl", requestParam.legalLicenceBackUrl)
            put("legalLicenceFrontUrl", requestParam.legalLicenceFrontUrl)
            put("contactName", requestParam.contactName)
            put("contactMobile", requestParam.contactMobile)
            put("contactEmail", requestParam.contactEmail)
            put("contactLicenceNo", requestParam.contactLicenceNo)
            put("customerServiceCalls", requestParam.customerServiceCalls)
            // signType is fixed to "ENTERPRISE" here and is not taken from requestParam.
            put("signType", "ENTERPRISE")
        }
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        enqueue(commonService.submitEnterpriseCertification(requestBody), callback)
    }

    fun submitPersonalAuth(realName: String, identityCard: String, mobile: String,
                           expiryDate: String, frontPath: String, backPath: String, callback: JsonCallback) {
        val json = JSONObject().apply {
            put("backPath", backPath)
            put("expiryDate", expiryDate)
            put("frontPath", frontPath)
            put("identityCard", identityCard)
            put("mobile", mobile)
            put("realName", realName)
        }
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        enqueue(commonService.submitPersonalCertification(requestBody), callback)
    }

    /**
     * id and companyId are passed directly to the enterprise service without any body.
     */
    fun fetchCompanyAuth(id: Long, companyId: String, callback: JsonCallback) {
        enqueue(enterpriseService.getCompanyAuth(id, companyId), callback)
    }

    fun fetchAuthDetail(type: String, callback: JsonCallback) {
        enqueue(commonService.getCertificationDetail(type), callback)
    }

    /**
     * Requests the bank-card list from the common service, passing the whole reply to callback.
     */
    fun fetchAuthStatus(callback: JsonCallback) {
        enqueue(commonService.listBankCards(), callback)
    }

    fun fetchRegions(callback: JsonCallback) {
        enqueue(commonService.getProvinceCityTown(), callback)
    }
}
