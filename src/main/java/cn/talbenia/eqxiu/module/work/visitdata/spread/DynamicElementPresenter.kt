package cn.talbenia.eqxiu.module.work.visitdata.spread

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.work.visitdata.VisitDataModel
import cn.talbenia.eqxiu.module.work.visitdata.VisitTotalBeanToken
import cn.talbenia.eqxiu.module.work.visitdata.bean.SpreadBean
import cn.talbenia.eqxiu.module.work.visitdata.bean.SpreadLevelBean
import cn.talbenia.eqxiu.module.work.visitdata.bean.TotalBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

/**
 * Loads the spread data of a work (the visitors in "list", the visits per level in "map"), its
 * totals, and sets its WeChat visitor switch. A reply whose code is not 200, or a failed request,
 * goes to onRequestFail.
 */
class DynamicElementPresenter : BasePresenter<ElementZOrderComparator, VisitDataModel>() {
    override fun createModel() = VisitDataModel()

    fun loadSpreadData(sceneId: String, worksType: String) {
        model.loadVisitTotal(sceneId, worksType, object : JsonCallback(this@DynamicElementPresenter) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") != 200) {
                    view.onRequestFail()
                    return
                }
                val list: ArrayList<SpreadBean>? = JsonUtils.fromJsonType(body.optString("list"), SpreadListToken().type)
                val levels: SpreadLevelBean? = body.optJSONObject("map")?.let { JsonUtils.fromJsonObject(it, SpreadLevelBean::class.java) }
                view.onSpreadDataSuccess(list, levels)
            }

            override fun onError(response: Response<JSONObject>?) {
                view.onRequestFail()
            }
        })
    }

    fun loadTotalData(sceneId: String, worksType: String) {
        model.loadVisitStatus(sceneId, worksType, object : JsonCallback(this@DynamicElementPresenter) {
            override fun onSuccess(body: JSONObject) {
                val resultBean = JsonUtils.fromJsonObjectType(body, VisitTotalBeanToken().type) as ResultBean<*, TotalBean, *>?
                if (resultBean?.code == 200) {
                    view.onTotalDataSuccess(resultBean)
                } else {
                    view.onRequestFail()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                view.onRequestFail()
            }
        })
    }

    fun setWxAuth(sceneId: String, worksType: String, authorize: Int) {
        model.loadVisitItem(sceneId, worksType, authorize, object : JsonCallback(this@DynamicElementPresenter) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    view.setWxAuthSuccess(authorize)
                } else {
                    view.onRequestFail()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                view.onRequestFail()
            }
        })
    }

    private class SpreadListToken : TypeToken<ArrayList<SpreadBean>>()
}
