/*
 * Fetches the form skin list from LandingPageApi and passes the response to the caller's
 * JsonCallback through BaseModel.enqueue.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.style

import app.api2.LandingPageApi
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class FormStyleModel : BaseModel() {
    private val api = ApiClient.getService(LandingPageApi::class.java)

    fun requestStyles(callback: JsonCallback) {
        enqueue(api.getSkinList(), callback)
    }
}
