/*
 * Presenter for adding commodities that fetches SPU parameters for a set of ids and submits a
 * commodity as a JSON string, both through CommodityModel with LoadingJsonCallback. Successful
 * responses go to showSpuParams or showCommodityName, and every other outcome falls back to a
 * single view call for that request.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.addcommodity

import app.net.LoadingJsonCallback
import app.util.JsonUtils
import util.StringUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam
import org.json.JSONObject
import retrofit2.Response

class AddCommodityPresenter : BasePresenter<AddCommodityView, CommodityModel>() {
    override fun createModel(): CommodityModel {
        return CommodityModel()
    }

    fun loadSpuParams(spuIds: ArrayList<Long>) {
        // deleteSpus sends these ids to the getGoodsDetails endpoint. The response's "list" field
        // is converted using SpuParamListToken's type, and only a non-empty list reaches
        // showSpuParams.
        model.deleteSpus(spuIds, object : LoadingJsonCallback(this) {
            override fun onSuccess(`object`: JSONObject) {
                if (`object`.optInt("code") == 200) {
                    val list = `object`.optString("list")
                    if (!StringUtils.isEmpty(list)) {
                        // The cast allows null, so a null conversion result goes to onRefresh in
                        // the same way as an empty list.
                        val spuList = JsonUtils.fromJsonType(list, SpuParamListToken().type) as ArrayList<SpuParam>?
                        if (spuList != null && !spuList.isEmpty()) {
                            view.showSpuParams(spuList)
                        } else {
                            view.onRefresh()
                        }
                    } else {
                        view.onRefresh()
                    }
                } else {
                    view.onRefresh()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onRefresh()
            }
        })
    }

    fun saveCommodity(data: String) {
        model.saveCommodity(data, object : LoadingJsonCallback(this) {
            override fun onSuccess(`object`: JSONObject) {
                if (`object`.optInt("code") == 200) {
                    // The returned "obj" is read as a string, and optString yields an empty string
                    // when it is missing.
                    val name = `object`.optString("obj")
                    view.showCommodityName(name)
                } else {
                    view.onSaveCommodity()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onSaveCommodity()
            }
        })
    }
}
