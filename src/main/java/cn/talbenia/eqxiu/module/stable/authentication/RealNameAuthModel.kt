/*
 * Sends the real-name verification form (name, ID number, certificate type, expiry date, front and
 * back image paths) as one validateCertification request queued through BaseModel.enqueue, and the
 * caller's callback receives the reply.
 */
package cn.talbenia.eqxiu.module.stable.authentication

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class RealNameAuthModel : BaseModel() {
    private val apiService = ApiClient.getService(AppApiService::class.java)

    fun submit(
        realName: String,
        identityCard: String,
        certificateType: String,
        expiryDate: String,
        frontPath: String,
        backPath: String,
        callback: JsonCallback
    ) {
        enqueue(apiService.validateCertification(realName, identityCard, certificateType, expiryDate, frontPath, backPath), callback)
    }
}
