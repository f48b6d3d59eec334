package mapover

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.work.visitdata.VisitDataModel
import cn.talbenia.eqxiu.module.work.visitdata.bean.MapBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

/**
 * Loads the visits per province ("list" of the province data) for a day range; a reply whose code
 * is not 200, or a failed request, gives the view null.
 */
class MapOverPresenter : BasePresenter<MapOverView, VisitDataModel>() {
    override fun createModel() = VisitDataModel()

    fun getMapData(sceneId: String?, worksType: String, startDay: String?, endDay: String?) {
        model.loadVisitCounts(sceneId ?: "", worksType, startDay ?: "", endDay ?: "", object : JsonCallback(this@MapOverPresenter) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val list: ArrayList<MapBean>? = JsonUtils.fromJsonType(body.optString("list"), MapListToken().type)
                    view.showMapData(list)
                } else {
                    view.showMapData(null)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                view.showMapData(null)
            }
        })
    }

    private class MapListToken : TypeToken<ArrayList<MapBean>>()
}
