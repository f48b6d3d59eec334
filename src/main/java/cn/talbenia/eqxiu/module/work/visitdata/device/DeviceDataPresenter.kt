package cn.talbenia.eqxiu.module.work.visitdata.device

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.work.visitdata.VisitDataModel
import cn.talbenia.eqxiu.module.work.visitdata.bean.DeviceBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response
import java.io.Serializable

/**
 * Loads the visits of a work by system ("map" of the device data) and by brand ("list" of the
 * brand data) for a day range.
 */
class DeviceDataPresenter : BasePresenter<DeviceDataView, VisitDataModel>() {
    override fun createModel() = VisitDataModel()

    /**
     * Only a 200 reply reaches the view; the figures on screen stay otherwise.
     */
    fun loadDeviceStatistics(sceneId: String, worksType: String, startDay: String?, endDay: String?) {
        model.loadVisitRange(sceneId, worksType, startDay ?: "", endDay ?: "", object : JsonCallback(this@DeviceDataPresenter) {
            override fun onSuccess(body: JSONObject) {
                val map = body.optJSONObject("map")
                if (body.optInt("code") == 200 && map != null) {
                    JsonUtils.fromJsonObject(map, DeviceData::class.java)?.let { view.showDeviceData(it) }
                }
            }
        })
    }

    /**
     * A reply whose code is not 200, or a failed request, gives the view null.
     */
    fun loadDeviceOverview(sceneId: String, worksType: String?, startDay: String?, endDay: String?) {
        model.loadVisitHours(sceneId, worksType ?: "h5", startDay ?: "", endDay ?: "", object : JsonCallback(this@DeviceDataPresenter) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val list: ArrayList<DeviceBean>? = JsonUtils.fromJsonType(body.optString("list"), DeviceListToken().type)
                    view.showDeviceList(list)
                } else {
                    view.showDeviceList(null)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                view.showDeviceList(null)
            }
        })
    }

    /**
     * Visits by system. Field names are the keys of the reply.
     */
    data class DeviceData(var Android: Int? = null,
                          var iOS: Int? = null,
                          var PC: Int? = null,
                          var Others: Int? = null) : Serializable {
        fun getTotal() = (Android ?: 0) + (iOS ?: 0) + (PC ?: 0) + (Others ?: 0)

        /**
         * Rounded to a whole percent; 0 when there are no visits.
         */
        fun getPercent(value: Int?): Int = if (getTotal() == 0) 0 else Math.round((value ?: 0) * 100f / getTotal())

        companion object {
            private const val serialVersionUID = 1L
        }
    }

    private class DeviceListToken : TypeToken<ArrayList<DeviceBean>>()
}
