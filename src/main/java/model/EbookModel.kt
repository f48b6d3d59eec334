package model

import app.api2.AppApiService
import app.api2.PrintApi
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create.EbookProperty
import cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create.EbookSetting
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 电子书的请求：创建、预览设置（翻页、分享等属性）、作品设置和删除。
 */
class EbookModel : BaseModel() {
    private val printApi = ApiClient.getService(PrintApi::class.java)
    private val appApi = ApiClient.getService(AppApiService::class.java)

    fun createEbook(obj: JSONObject, callback: JsonCallback) {
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString())
        enqueue2(printApi.createEbook(body), callback)
    }

    fun updateProperties(id: String, properties: EbookProperty, callback: JsonCallback) {
        enqueue2(printApi.setPreviewSetting(id, Gson().toJson(properties)), callback)
    }

    fun deleteEbook(ebookId: Long, callback: JsonCallback) {
        enqueue2(appApi.deleteEbook(ebookId.toString()), callback)
    }

    /** 设置的每个非空字段作为一个表单项提交，列表字段以 JSON 文本提交。 */
    fun saveEbookSetting(setting: EbookSetting, callback: JsonCallback) {
        val json = Gson().toJsonTree(setting) as JsonObject
        val params = HashMap<String, String>()
        for ((key, value) in json.entrySet()) {
            params[key] = if (value.isJsonPrimitive) value.asString else value.toString()
        }
        enqueue2(appApi.saveEbookSettings(params), callback)
    }
}
