/*
 * Connects the buy screen to LdBuyModel. It requests one sample's paid status and passes the
 * answer back to the view, tagged with the page position it was asked for.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.buy

import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import org.json.JSONObject
import retrofit2.Response

class LdBuyPresenter : BasePresenter<BuyView, LdBuyModel>() {
    override fun createModel(): LdBuyModel {
        return LdBuyModel()
    }

    fun checkPaidStatus(normeTo: NormeTo, position: Int) {
        // A null sample id is sent as 0.
        model.requestPaidStatus(normeTo.id ?: 0, object : JsonCallback(this) {
            override fun onSuccess(obj: JSONObject) {
                // paid is null when the reply has no "map" object; the view treats any value other
                // than 1 as unpaid.
                view.showPayResult(position, obj.optJSONObject("map")?.optInt("paid"))
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                // Any failure is reported as 0, so the view shows the buy buttons.
                view.showPayResult(position, 0)
            }
        })
    }
}
