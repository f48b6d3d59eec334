/*
 * Fetches a work's per-page visit detail for a date range and turns the JSON reply into page rows
 * for the view. loadExitData asks VisitDataModel for the data and parses the body into a
 * ResultBean whose data part is MapData. The view's success callback gets it only when the code is
 * 200. MapData then merges its two per-page lists into one numbered list of PageItemInfo, matched
 * on pageId.
 */
package cn.talbenia.eqxiu.module.work.visitdata.exit

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.work.visitdata.VisitDataModel
import cn.talbenia.eqxiu.module.work.visitdata.bean.PageOutBean
import cn.talbenia.eqxiu.module.work.visitdata.bean.TimeLengthBean
import com.google.gson.reflect.TypeToken
import math.PercentUtil
import app.net.LoadingJsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils
import java.io.Serializable

class AccessExitDataPresenter : BasePresenter<AccessExitDataView, VisitDataModel>() {

    override fun createModel() = VisitDataModel()

    fun loadExitData(sceneId: String, worksType: String, startDay: String, endDay: String) {
        model.loadVisitDetail(sceneId, worksType, startDay, endDay, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the
                // data part as MapData instead of a plain map.
                val bean: ResultBean<Any?, MapData, Any?>? = JsonUtils.fromJsonObjectType(body, object : TypeToken<ResultBean<Any?, MapData, Any?>?>() {}.type)

                // A null bean (the body could not be parsed) and any non-200 code both go to the
                // fail callback, so the view may receive null there.
                if (bean != null && bean.code == 200) {
                    mView.onLoadExitDataSuccess(bean)
                } else {
                    mView.onLoadExitDataFail(bean)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                // Network or HTTP errors always report failure with null, never with a partial
                // bean.
                mView.onLoadExitDataFail(null)
            }
        })
    }

    data class PageItemInfo(
            var pageIndex: Int = 0,
            var pageId: String = "",
            var pageOut: Double = 0.0,
            var timeLen: Double = 0.0
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }

        /**
         * pageOut is a fraction, so it is scaled before rounding; for example 0.237 becomes 23.7
         * before PercentUtil.round.
         */
        val pageOutPercent: Int
            get() = PercentUtil.round(pageOut * 100)
    }

    data class MapData(var timeLength: MutableList<TimeLengthBean>?,
                       var pageOut: MutableList<PageOutBean>?) : Serializable {

        companion object {
            private const val serialVersionUID = 1L
        }

        /**
         * Builds one row per timeLength entry in order, then lets each pageOut entry fill the
         * first row with the same pageId or append a new one. Null ids count as "", so they match
         * each other. Example: timeLength [A, B] and pageOut [B, C] give A(1, out 0), B(2) and
         * C(3, timeLen 0). Rows are numbered from 1 by final position.
         */
        fun getPageItemInfos(): List<PageItemInfo> {
            val list = ArrayList<PageItemInfo>()
            timeLength?.forEach {
                val info = PageItemInfo()
                info.pageId = it.pageId ?: ""
                info.timeLen = it.timeLen ?: 0.0
                list.add(info)
            }
            pageOut?.forEach { outBean ->
                var info = list.firstOrNull { it.pageId == (outBean.pageId ?: "") }
                if (info == null) {
                    info = PageItemInfo()
                    info.pageId = outBean.pageId ?: ""
                    info.pageOut = outBean.pageOut ?: 0.0
                    list.add(info)
                } else {
                    info.pageOut = outBean.pageOut ?: 0.0
                }
            }
            list.forEachIndexed { index, item ->
                item.pageIndex = index + 1
            }
            return list
        }
    }
}
