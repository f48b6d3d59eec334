/*
 * A presenter for the list of already added commodities. It loads their details and toggles a
 * commodity's enabled state through CommodityModel and reports to PurchaseSpuView. Loading uses a
 * plain JsonCallback, while the status toggle uses LoadingJsonCallback. A transport error, a
 * non-200 code or an unparsable list all end in the same fallback view call for each operation.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam
import cn.talbenia.eqxiu.module.editor.h5s.form.purchase.addcommodity.CommodityModel
import org.json.JSONObject
import retrofit2.Response

class HaveAddCommodityPresenter: BasePresenter<PurchaseSpuView,CommodityModel>() {
    override fun createModel(): CommodityModel? {
        return CommodityModel()
    }

    /**
     * 获取商品详情
     */
    fun getCommodityDetailList(spuIds: ArrayList<Long>) {
        model.deleteSpus(spuIds, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject?>) {
                super.onError(response)
                mView.onRefresh()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val obj = body.optString("list")
                    // The "list" field is parsed as a nullable list of nullable SpuParam. Null
                    // entries are stripped before the view sees the list, so the view receives
                    // only non-null items.
                    val list = JsonUtils.fromJsonType<ArrayList<SpuParam?>?>(obj, CommodityDetailTypeToken().type)
                    if(list!=null) {
                        list.removeAll { it == null }
                        mView.showSpuParams(list)
                    } else {
                        mView.onRefresh()
                    }
                } else {
                    mView.onRefresh()
                }
            }
        })
    }


    /**
     * position is passed back unchanged, so the view can update the row that triggered the toggle.
     */
    fun updateSpuStatus(spuId:String,enable:Boolean,position:Int) {
        model.updateSpuStatus(spuId,enable,object : LoadingJsonCallback(this){
            override fun onError(response: Response<JSONObject?>?) {
                super.onError(response)
                mView.onAddSpu()
            }

            override fun onSuccess(body: JSONObject) {
                val optInt = body.optInt("code")
                if (optInt == 200) {
                    mView.setSpuEnabled(enable,position)
                } else {
                    mView.onAddSpu()
                }
            }

        })
    }

}
