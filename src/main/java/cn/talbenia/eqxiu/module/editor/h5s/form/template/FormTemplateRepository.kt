/*
 * Model for the template list: it builds the listTemplates request from the shared API client and
 * passes it with the callback to BaseModel's enqueue2.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.template

import cn.talbenia.eqxiu.lib.base.base.BaseModel
import app.net.ApiClient
import app.net.JsonCallback
import app.api2.LandingPageApi

class FormTemplateRepository : BaseModel() {
    private val api = ApiClient.getService(LandingPageApi::class.java)

    fun fetchTemplates(bizType: Int,
                       pageNo: Int,
                       pageSize: Int,
                       callback: JsonCallback) {
        val call = api.listTemplates(bizType, pageNo, pageSize)
        enqueue2(call, callback)
    }
}
