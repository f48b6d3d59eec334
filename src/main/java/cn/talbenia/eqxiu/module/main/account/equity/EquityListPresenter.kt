/*
 * Loads equity items for one status filter through BannerRepository and hands the outcome to an
 * EquityListView. A response with code 200 has its "list" field parsed into EquityBean objects and
 * passed to showList. Any other code passes the response's "msg" to showMessage.
 */
package cn.talbenia.eqxiu.module.main.account.equity

import app.library.BannerRepository
import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.vipdialog.address.EquityBean
import org.json.JSONObject
import retrofit2.Response

class EquityListPresenter : BasePresenter<EquityListView, BannerRepository>() {

    override fun createModel(): BannerRepository = BannerRepository()

    /**
     * status is passed straight to the repository; the fragments send "0" and "1,2".
     */
    fun loadEquityList(status: String) {
        model.loadByStatus(status, object : JsonCallback(this) {
            // On a network failure only a message goes to the view, which shows its load failure.
            // The list is left as it was.
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showMessage("网络异常")
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // The token's type keeps the generic ArrayList<EquityBean> for JsonUtils,
                    // which a plain class reference would lose to erasure.
                    val type = EquityListTypeToken().type
                    val list: ArrayList<EquityBean> =
                        JsonUtils.fromJsonType<java.util.ArrayList<cn.talbenia.eqxiu.lib.common.vipdialog.address.EquityBean>>(body.optString("list"), type) as ArrayList<EquityBean>
                    view.showList(list)
                } else {
                    view.showMessage(body.optString("msg"))
                }
            }
        })
    }
}
