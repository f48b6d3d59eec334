/*
 * Wraps a MessageApi created once per instance through ApiClient.createCommon. loadDetail builds
 * the getShareData call for an id and passes it, with the callback, to enqueue2.
 */
package form.model

import app.api.MessageApi
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class FormModel : BaseModel() {
    private val service = ApiClient.createCommon(MessageApi::class.java)

    fun loadDetail(id: String, callback: JsonCallback) {
        val request = service.getShareData(id)
        enqueue2(request, callback)
    }
}
