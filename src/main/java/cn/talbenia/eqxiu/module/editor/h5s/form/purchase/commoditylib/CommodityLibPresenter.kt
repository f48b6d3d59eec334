/*
 * Loads pages of commodities and changes or checks a single commodity through CommodityModel,
 * reporting each result to CommodityLibView. Every request treats only a response code of 200 as
 * success. Network errors and other codes fall back to a shared view callback.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.commoditylib

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.addcommodity.CommodityModel
import org.json.JSONObject
import retrofit2.Response

class CommodityLibPresenter : BasePresenter<CommodityLibView, CommodityModel>() {

    /**
     * Requests 30 items per page of the given type. An empty or missing list, a non-200 code and a
     * network error all end in onLibraryLoaded, so the view cannot tell them apart. pageNo and end
     * are null when the response has no map.
     */
    fun loadCommodityList(type: Int, page: Int) {
        model.querySpuList(page, 30, type, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onLibraryLoaded()
            }

            override fun onSuccess(obj: JSONObject) {
                if (obj.optInt("code") == 200) {
                    val list = JsonUtils.fromJsonType<ArrayList<SpuParam>>(obj.optString("list"), SpuListTypeToken().type)
                    val map = obj.optJSONObject("map")
                    val pageNo = map?.optInt("pageNo")
                    val end = map?.optBoolean("end")
                    if (list == null || list.isEmpty()) {
                        view.onLibraryLoaded()
                    } else {
                        view.showCommodityParams(list, pageNo, end)
                    }
                } else {
                    view.onLibraryLoaded()
                }
            }
        })
    }

    /**
     * On success, passes the new shelf state, row position and id back so the view can update that
     * row. Failures call onAddCommodity.
     */
    fun updateShelfStatus(spuId: String, onShelf: Boolean, position: Int) {
        model.updateSpuStatus(spuId, onShelf, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onAddCommodity()
            }
            override fun onSuccess(obj: JSONObject) {
                if (obj.optInt("code") == 200) {
                    view.updateLibraryItem(onShelf, position, spuId)
                } else {
                    view.onAddCommodity()
                }
            }
        })
    }

    /**
     * Fetches the commodity's detail. A 200 reply makes the view show a tip for that position and
     * id, and other codes call onCommodityListEmpty.
     */
    fun deleteSpu(spuId: String, position: Int) {
        model.getSpuDetail(spuId, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onAddCommodity()
            }

            override fun onSuccess(obj: JSONObject) {
                if (obj.optInt("code") == 200) {
                    view.showLibraryTip(position, spuId)
                } else {
                    view.onCommodityListEmpty()
                }
            }
        })
    }

    override fun createModel(): CommodityModel = CommodityModel()
}
