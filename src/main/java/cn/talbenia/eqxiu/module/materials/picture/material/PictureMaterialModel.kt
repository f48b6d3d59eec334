/*
 * Builds the query parameters for the video template list request and enqueues it with the
 * caller's JsonCallback. Both methods call the same listVideoTemplates endpoint with a fixed page
 * size of 30 and a sort value of "1". The transverse variant only adds a transverse flag first.
 */
package cn.talbenia.eqxiu.module.materials.picture.material

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class PictureMaterialModel : BaseModel() {
    private val templateApi = ApiClient.getService(AppApiService::class.java)

    fun loadTemplates(
        templateType: String,
        pageNo: Int,
        callback: JsonCallback
    ) {
        // LinkedHashMap keeps the parameters in insertion order; pageNo becomes its decimal
        // string, so 2 becomes "2".
        val map = LinkedHashMap<String, String>()
        map["templateType"] = templateType
        map["pageNo"] = pageNo.toString()
        map["pageSize"] = "30"
        map["sort"] = "1"
        enqueue(templateApi.listVideoTemplates(map), callback)
    }

    fun loadTransverseTemplates(
        transverse: Boolean,
        templateType: String,
        pageNo: Int,
        callback: JsonCallback
    ) {
        val map = LinkedHashMap<String, String>()
        map["transverse"] = transverse.toString()
        map["templateType"] = templateType
        map["pageNo"] = pageNo.toString()
        map["pageSize"] = "30"
        map["sort"] = "1"
        enqueue(templateApi.listVideoTemplates(map), callback)
    }

}
