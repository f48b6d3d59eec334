/*
 * Loads paged deposit and TorviLin record lists through PayDataSource and passes them to a
 * RecordView. Each load method hands the data source a JsonCallback. On success the callback
 * parses the "list" field into beans and reads the "end" flag under "map". It then passes both to
 * the view, along with the requested page. A failed request, or a list that parses to null, makes
 * the view show its no-data state instead.
 */
package app.recharge

import app.net.JsonCallback
import app.util.JsonConverter
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.DepositRecordBean
import cn.talbenia.eqxiu.lib.common.domain.TorviLinRecordBean
import cn.talbenia.eqxiu.lib.common.torvilin.recharge.PayDataSource
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

/**
 * Des:充值记录
 */
class RechargeRecordPresenter : BasePresenter<RecordView, PayDataSource>() {

    /**
     * The load methods reach the model through ?., so if it is null they do nothing.
     */
    override fun createModel() = PayDataSource()

    fun loadDepositRecords(page: Int, pageSize: Int) {
        model?.getDepositRecordList(page, pageSize, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                view.showNoData()
            }

            override fun onSuccess(body: JSONObject) {
                val recordListString = body.optString("list")
                // The cast keeps the result nullable; a null result sends the view to its no-data
                // state rather than showing records.
                val recordBeanList =
                    JsonConverter.instance.fromJson(recordListString, object : TypeToken<List<DepositRecordBean>>() {}.type)
                        as List<DepositRecordBean>?
                val mapObject = body.optJSONObject("map")
                // Null when the body has no "map" object, false when "map" lacks "end"; the view
                // gets the value unchanged, together with the page it belongs to.
                val endBoolean = mapObject?.optBoolean("end")
                if (recordBeanList != null) {
                    view.showDepositRecords(recordBeanList, endBoolean, page)
                } else {
                    view.showNoData()
                }
            }

        })
    }

    /**
     * Same flow as loadDepositRecords, with TorviLinRecordBean items; type goes to the data source
     * unchanged.
     */
    fun loadTorviLinRecords(type: Int, page: Int, pageSize: Int) {
        model?.getTorviLinList(type, page, pageSize, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                view.showNoData()
            }

            override fun onSuccess(body: JSONObject) {
                val recordListString = body.optString("list")
                val recordBeanList =
                    JsonConverter.instance.fromJson(
                        recordListString,
                        object : TypeToken<List<TorviLinRecordBean>>() {}.type)
                            as List<TorviLinRecordBean>?
                val mapObject = body.optJSONObject("map")
                val endBoolean = mapObject?.optBoolean("end")
                if (recordBeanList != null) {
                    view.showTorviLinRecords(recordBeanList, endBoolean, page)
                } else {
                    view.showNoData()
                }
            }

        })
    }

}
