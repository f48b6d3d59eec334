package accesstrends

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.work.visitdata.VisitDataModel
import cn.talbenia.eqxiu.module.work.visitdata.bean.AccessBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

/**
 * Loads the visits of a work ("list" of the reply) per day, per month or per hour of one day; a
 * reply whose code is not 200, or a failed request, gives the view null.
 */
class AccessTrendsPresenter : BasePresenter<AccessTrendsView, VisitDataModel>() {
    override fun createModel() = VisitDataModel()

    fun loadDailyAccessData(sceneId: String, worksType: String, startDay: String?, endDay: String?) {
        model.loadVisitRank(sceneId, worksType, startDay ?: "", endDay ?: "", AccessCallback())
    }

    fun loadLongRangeAccessData(sceneId: String, worksType: String, startDay: String?, endDay: String?) {
        model.loadVisitSources(sceneId, worksType, startDay ?: "", endDay ?: "", AccessCallback())
    }

    fun loadHourlyAccessData(sceneId: String, worksType: String, day: String) {
        model.loadDayVisits(sceneId, worksType, day, AccessCallback())
    }

    private inner class AccessCallback : JsonCallback(this@AccessTrendsPresenter) {
        override fun onSuccess(body: JSONObject) {
            if (body.optInt("code") == 200) {
                val list: ArrayList<AccessBean>? = JsonUtils.fromJsonType(body.optString("list"), AccessListToken().type)
                view.showAccessData(list)
            } else {
                view.showAccessData(null)
            }
        }

        override fun onError(response: Response<JSONObject>?) {
            view.showAccessData(null)
        }
    }

    private class AccessListToken : TypeToken<ArrayList<AccessBean>>()
}
