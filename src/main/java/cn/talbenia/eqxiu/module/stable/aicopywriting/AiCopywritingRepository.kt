/*
 * Wraps the network calls of the AI copywriting feature. Each method builds a Retrofit call and
 * hands it, with the caller's JsonCallback, to the inherited enqueue. Two services are used: the
 * one from createAiService handles generation, result fetching, benefit counts and categories, and
 * the one from createEmwDocService handles the saved text library. No method returns data, so
 * results reach presenters only through their callbacks.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting

import cn.talbenia.eqxiu.lib.base.base.BaseModel
import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import app.util.JsonUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call

class AiCopywritingRepository : BaseModel() {
    private val aiDrawService: AppApiService = ApiClient.createAiService(AppApiService::class.java)
    private var aiDocService: AppApiService = ApiClient.createEmwDocService(AppApiService::class.java)

    fun fetchGenerateResult(taskId: Int, callback: JsonCallback) {
        val call: Call<JSONObject> = aiDrawService.aiGenerateCallBack(taskId)
        enqueue(call, callback)
    }

    /**
     * Each map entry becomes an AiTextContent whose int comes from the key, so keys must be
     * numeric strings; e.g. {"3":"hello"} yields AiTextContent(3, "hello"). A null map sends an
     * empty list along with the id.
     */
    fun generateText(id: Int, map: HashMap<String, String>?, callback: JsonCallback) {
        val list = ArrayList<AiTextGenerateBean.AiTextContent>()
        try {
            map?.forEach { (k, v) ->
                list.add(AiTextGenerateBean.AiTextContent(k.toInt(), v))
            }
        } catch (e: JSONException) {
            e.printStackTrace();
        }
        val params = AiTextGenerateBean(list, id)
        // The bean is serialised by JsonUtils and posted as a raw JSON body rather than as form
        // fields.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(params))
        val call: Call<JSONObject> = aiDrawService.aiTextGenerate(body)
        enqueue(call, callback)
    }

    fun loadTextLib(pageNo: Int, callback: JsonCallback) {
        // The page size is fixed at 30 items per page.
        val call: Call<JSONObject> = aiDocService.aiTextLib(pageNo, 30)
        enqueue(call, callback)
    }

    fun updateTextLib(id: Int, title: String?, content: String?, callback: JsonCallback) {
        val call: Call<JSONObject> = aiDocService.aiTextLibUpdate(id, title, content)
        enqueue(call, callback)
    }

    fun removeTextLib(ids: Int, callback: JsonCallback) {
        val call: Call<JSONObject> = aiDocService.aiTextLibRemove(ids)
        enqueue(call, callback)
    }

    fun saveText(outContent: String, callback: JsonCallback) {
        val call: Call<JSONObject> = aiDocService.aiTextSave(outContent, "A030009", "AI文案生成")
        enqueue(call, callback)
    }

    fun fetchBenefitCount(callback: JsonCallback) {
        val call: Call<JSONObject> = aiDrawService.aiTextBenefitCount
        enqueue(call, callback)
    }

    /**
     * Always asks for page 1 with up to 100 items. A categoryId of -1 leaves categoryId out of the
     * query, so e.g. (5, "x") sends pageNo=1, pageSize=100, bizType=x, categoryId=5.
     */
    fun loadCategoryContent(categoryId: Int, bizType: String, callback: JsonCallback) {
        val map: HashMap<String, String> = hashMapOf()
        map["pageNo"] = "1"
        map["pageSize"] = "100"
        map["bizType"] = bizType
        if (categoryId != -1)
            map["categoryId"] = categoryId.toString()
        val call: Call<JSONObject> = aiDrawService.getAiTextCategoryContent(map)
        enqueue(call, callback)
    }

    fun loadTextCategories(callback: JsonCallback) {
        val call: Call<JSONObject> = aiDrawService.getAiTextCategory("12")
        enqueue(call, callback)
    }

}
