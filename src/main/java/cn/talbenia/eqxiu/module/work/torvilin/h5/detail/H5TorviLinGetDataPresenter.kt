/*
 * Fetches pages of red-packet records and red-packet summaries through TorviLinRepository, then
 * turns each JSON reply into a call on the attached H5TorviLinDetailView. Only replies whose
 * "code" is 200 and whose "list" parses are passed on as data. Every other outcome, including a
 * transport error, reaches the view as showRecordError or showMessage with an empty string.
 */
package cn.talbenia.eqxiu.module.work.torvilin.h5.detail

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.work.torvilin.bean.H5TorviLinGetRecordListBean
import cn.talbenia.eqxiu.module.work.torvilin.bean.H5TorviLinGetSummaryBean
import com.google.gson.reflect.TypeToken
import app.net.JsonCallback
import org.json.JSONObject
import app.torvilin.TorviLinRepository
import retrofit2.Response
import app.util.JsonConverter
import app.util.JsonUtils

class H5TorviLinGetDataPresenter : BasePresenter<H5TorviLinDetailView, TorviLinRepository>() {

    override fun createModel(): TorviLinRepository? {
        return TorviLinRepository()
    }

    /**
     * 根据红包id查询红包明细列表
     */
    fun loadTorviLinRecords(torviLinId: Int, pageIndex: Int, pageSize: Int) {
        // The callback uses view?, so a reply that comes back after the view has gone is dropped.
        model?.getTorviLinRecords(torviLinId, pageIndex, pageSize, object : JsonCallback(this) {
            override fun onSuccess(resBody: JSONObject) {
                if (resBody.optInt("code") == 200) {
                    val jsonConverter = JsonConverter.instance
                    // The "list" field is read as a string and parsed into record beans, and a
                    // null result is treated like a failed request.
                    val list = JsonUtils.fromJson(resBody.optString("list"), object : TypeToken<ArrayList<H5TorviLinGetRecordListBean>>() {}.type) as ArrayList<H5TorviLinGetRecordListBean>?
                    val map = resBody.optJSONObject("map")
                    // If "map" is missing, end stays null and both counts become 0, so the
                    // fragment keeps load-more open and hides the approval banner.
                    val end = map?.optBoolean("end")
                    val count = map?.optInt("count") ?: 0
                    val approvalCtn = map?.optInt("approvalCount") ?: 0
                    if (list != null) {
                        // The requested pageIndex is passed back so the view can tell a first
                        // page, which replaces the rows, from a later page, which adds to them.
                        view?.showRecordList(list, end, pageIndex, count, approvalCtn)
                    } else {
                        view?.showRecordError("")
                    }
                } else {
                    view?.showRecordError("")
                }
            }

            // A transport failure gives the same empty-message error as a bad reply, so the view
            // decides what to show from its own state.
            override fun onError(response: Response<JSONObject>) {
                view?.showRecordError("")
            }
        })
    }

    fun loadTorviLinSummary(sceneId: String) {
        model?.getH5TorviLinSummary(sceneId, object : JsonCallback(this) {
            override fun onSuccess(resBody: JSONObject) {
                if (resBody.optInt("code") == 200) {
                    // The summary list is read from the "list" JSON array, and a null parse result
                    // is reported through showMessage.
                    val summaryList = JsonUtils.fromJson(resBody.optJSONArray("list").toString()
                            , object : TypeToken<ArrayList<H5TorviLinGetSummaryBean>>() {}.type) as ArrayList<H5TorviLinGetSummaryBean>?
                    if (summaryList != null) {
                        view?.showSummaryList(summaryList)
                    } else {
                        view?.showMessage("")
                    }
                } else {
                    view?.showMessage("")
                }
            }

            override fun onError(response: Response<JSONObject>) {
                // A failed summary request goes only to showMessage, so the record list and its
                // spinners are left as they were.
                view?.showMessage("")
            }
        })
    }
}
