package cn.talbenia.eqxiu.module.editor.imagecutout

import app.api2.AppApiService
import app.api2.PrintApi
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdEditorRemote
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Requests of the picture tools (cut-out, compress, ID photo): matting, weather and creating a
 * work; the work's status query and page save come from LdEditorRemote.
 */
class ImageCutoutModel : LdEditorRemote() {
    private val printApi = ApiClient.getService(PrintApi::class.java)
    private val appApi = ApiClient.getService(AppApiService::class.java)

    fun fetchRemainingCount(callback: JsonCallback) {
        enqueue2(appApi.getMattingTimes(), callback)
    }

    fun requestCutout(imageUrl: String, callback: JsonCallback) {
        enqueue2(printApi.matteImage(imageUrl), callback)
    }

    fun reportMattingStats(mattingId: Long, callback: JsonCallback) {
        enqueue2(appApi.reduceMattingTimes(mattingId), callback)
    }

    fun fetchTemperature(country: String, province: String, leader: String, city: String, callback: JsonCallback) {
        enqueue2(appApi.getWeather(country, province, leader, city), callback)
    }

    fun createWork(property: LightDesignWorkBenchBean.PropertyMapBean, title: String, worksType: String,
                   appToolType: Int, callback: JsonCallback) {
        val params = JSONObject()
        params.put("type", property.type)
        params.put("width", property.width)
        params.put("height", property.height)
        params.put("unit", property.unit)
        params.put("title", title)
        params.put("propertyStr", JSONObject().put("appToolType", appToolType))
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString())
        enqueue2(appApi.createPrint(if (worksType != "") "2" else "", worksType, body), callback)
    }
}
