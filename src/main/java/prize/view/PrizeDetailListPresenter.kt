package prize.view

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.work.domain.PrizeDetailBean
import cn.talbenia.eqxiu.module.work.domain.PrizeFormInfoBean
import cn.talbenia.eqxiu.module.work.domain.PrizeNameBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response
import java.lang.reflect.Type

/**
 * Loads the prizes, the winners and the collected forms of an interactive work. Pages are
 * delivered with the page asked for, map.end as "last page" and map.count as the total; a reply
 * whose code is not 200, or a failed request, shows the empty view.
 */
class PrizeDetailListPresenter : BasePresenter<PrizeView, PrizeDetailModel>() {

    override fun createModel(): PrizeDetailModel = PrizeDetailModel()

    fun loadPrizeDetails(sceneId: String) {
        model.loadPrizeInfo(sceneId, object : JsonCallback(this) {
            override fun onSuccess(response: JSONObject) {
                if (response.optInt("code") != 200) {
                    view.showEmptyView()
                    return
                }
                val list: ArrayList<PrizeDetailBean>? = parseList(response, object : TypeToken<ArrayList<PrizeDetailBean>>() {}.type)
                view.showPrizeDetails(list ?: ArrayList())
            }

            override fun onError(response: Response<JSONObject>?) {
                view.showEmptyView()
            }
        })
    }

    fun loadPrizeNames(sceneId: String, pageNo: Int, pageSize: Int) {
        model.loadWinners(sceneId, pageNo, pageSize, object : JsonCallback(this) {
            override fun onSuccess(response: JSONObject) {
                if (response.optInt("code") != 200) {
                    view.showEmptyView()
                    return
                }
                val list: ArrayList<PrizeNameBean>? = parseList(response, object : TypeToken<ArrayList<PrizeNameBean>>() {}.type)
                val map = response.optJSONObject("map")
                view.showPrizeNames(list ?: ArrayList(), map?.optBoolean("end") ?: true, pageNo, map?.optInt("count") ?: 0)
            }

            override fun onError(response: Response<JSONObject>?) {
                view.showEmptyView()
            }
        })
    }

    fun loadPrizeForms(sceneId: String, pageNo: Int, pageSize: Int) {
        model.loadFormData(sceneId, pageNo, pageSize, object : JsonCallback(this) {
            override fun onSuccess(response: JSONObject) {
                if (response.optInt("code") != 200) {
                    view.showEmptyView()
                    return
                }
                val list: ArrayList<PrizeFormInfoBean>? = parseList(response, object : TypeToken<ArrayList<PrizeFormInfoBean>>() {}.type)
                val map = response.optJSONObject("map")
                view.showPrizeForms(list ?: ArrayList(), map?.optBoolean("end") ?: true, pageNo, map?.optInt("count") ?: 0)
            }

            override fun onError(response: Response<JSONObject>?) {
                view.showEmptyView()
            }
        })
    }

    private fun <T> parseList(response: JSONObject, type: Type): T? = JsonUtils.fromJsonType(response.optString("list"), type)
}
