/*
 * Loads basic visit statistics for a scene and sends a per-item state request, all through
 * VisitDataModel, and reports each result to BasicDataView. Each method issues one request and
 * handles the reply in an anonymous callback bound to this presenter. Failure handling differs:
 * per-day data reports every failure, totals report only success, and the item request uses a
 * loading-aware callback.
 */
package cn.talbenia.eqxiu.module.work.visitdata.basic

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.work.visitdata.VisitDataModel
import cn.talbenia.eqxiu.module.work.visitdata.bean.AllDayBean
import cn.talbenia.eqxiu.module.work.visitdata.bean.TotalBean
import org.json.JSONObject
import retrofit2.Response

class BasicVisitPresenter : BasePresenter<BasicDataView, VisitDataModel>() {
    override fun createModel() = VisitDataModel()

    fun getDayStatistics(
        sceneId: String,
        worksType: String,
        startDay: String,
        endDay: String,
        userId: String
    ) {
        model.loadVisitSummary(
            sceneId,
            worksType,
            startDay,
            endDay,
            userId,
            object : JsonCallback(this@BasicVisitPresenter) {
                // A non-200 code or an unparseable body (resultBean null) both go to onDayStatisticsFail.
                // A network error always passes null.
                override fun onSuccess(body: JSONObject) {
                    val resultBean = JsonUtils
                        .fromJsonObjectType(body, AllDayBeanToken().type) as ResultBean<*, AllDayBean, *>?
                    if (resultBean?.code == 200) {
                        view.onDayStatistics(resultBean)
                    } else {
                        view.onDayStatisticsFail(resultBean)
                    }
                }

                override fun onError(response: Response<JSONObject>) {
                    view.onDayStatisticsFail(null)
                }
            })
    }

    fun getTotalStatistics(sceneId: String, worksType: String) {
        model.loadVisitStatus(sceneId, worksType, object : JsonCallback(this@BasicVisitPresenter) {
            override fun onSuccess(body: JSONObject) {
                // A non-200 code, a null bean or a network error leaves the view untouched, so it
                // keeps whatever it showed before.
                val resultBean = JsonUtils
                    .fromJsonObjectType(body, BasicTotalBeanToken().type) as ResultBean<*, TotalBean, *>?
                if (resultBean?.code == 200) {
                    view.onTotalStatistics(resultBean)
                }
            }

            override fun onError(response: Response<JSONObject>) {

            }
        })
    }

    fun setWxAuthState(id: String, worksType: String, position: Int) {
        // The only request here that uses LoadingJsonCallback. onError calls super first, so the
        // base handling runs before the view hears of the failure.
        model.loadVisitItem(id, worksType, position, object : LoadingJsonCallback(this@BasicVisitPresenter) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onStatisticsLoadFail()
            }

            override fun onSuccess(body: JSONObject) {
                // Checks the raw body without parsing it. optInt yields 0 when code is missing or
                // not numeric, and that counts as failure.
                if (body.optInt("code") == 200) {
                    // Echoes back the position passed in, so the view knows which item succeeded.
                    view.onWxAuthState(position)
                } else {
                    view.onStatisticsLoadFail()
                }
            }
        })
    }
}
