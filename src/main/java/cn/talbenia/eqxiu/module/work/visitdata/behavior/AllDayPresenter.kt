/*
 * Loads a work's visit trend for a range of days through VisitDataModel and reports the outcome to
 * the view. The JSON body is parsed into a ResultBean of AllDayBean using AllDayResultType. Code
 * 200 goes to onAllDayDataLoaded, and any other outcome goes to onAllDayDataFailed.
 */
package cn.talbenia.eqxiu.module.work.visitdata.behavior

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.work.visitdata.VisitDataModel
import cn.talbenia.eqxiu.module.work.visitdata.bean.AllDayBean
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class AllDayPresenter : BasePresenter<BehaviorDataView, VisitDataModel>() {

    fun loadAllDayData(sceneId: String, worksType: String, startDay: String, endDay: String) {
        model.loadVisitTrend(sceneId, worksType, startDay, endDay, object : JsonCallback(this@AllDayPresenter) {
            override fun onSuccess(body: JSONObject) {
                // If parsing yields null, the code below is null too, which is not 200, so the
                // view gets onAllDayDataFailed(null).
                val resultBean = JsonUtils.fromJson(body, AllDayResultType().type) as ResultBean<*, AllDayBean, *>?
                resultBean?.code.let { code ->
                    if (code != 200){
                        view.onAllDayDataFailed(resultBean)
                        return
                    }
                    view.onAllDayDataLoaded(resultBean)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                // A transport error carries no bean, so the view is told of the failure with null.
                view.onAllDayDataFailed(null)
            }
        })
    }

    override fun createModel() = VisitDataModel()
}
