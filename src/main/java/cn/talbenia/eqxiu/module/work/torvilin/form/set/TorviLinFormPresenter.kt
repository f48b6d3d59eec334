/*
 * Sends three requests through the repository made in createModel and turns each JSON reply into a
 * view call based on its integer "code". Code 200 counts as success. Other codes go to
 * showSetError, either with the server's msg or a fixed message. saveSceneInfo also treats code
 * 120313 as a success whose "obj" string goes to showSetSuccess. A successful red-packet save only
 * asks the view to reload the balance.
 */
package cn.talbenia.eqxiu.module.work.torvilin.form.set

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import app.net.JsonCallback
import org.json.JSONObject
import app.torvilin.TorviLinRepository
import retrofit2.Response
import app.util.JsonUtils

/**
 * Backs TorviLinSetView; every request goes through the TorviLinRepository built in createModel.
 */
class TorviLinFormPresenter : BasePresenter<TorviLinSetView, TorviLinRepository>() {

    override fun createModel(): TorviLinRepository {
        return TorviLinRepository()
    }

    /**
     * Only a code-200 reply reaches the view, as the "obj" object parsed through
     * AccountBalanceTypeToken. Any other code is ignored without notice, and so is a request
     * error.
     */
    fun loadAccountBalance() {
        model?.getAccountBalance(object : JsonCallback(this) {

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val balance = body.optJSONObject("obj")
                    val bean = JsonUtils.fromJsonObjectType<AccountBalanceBean?>(
                        balance,
                        AccountBalanceTypeToken().type
                    )
                    view?.showAccountBalance(bean)
                }
            }

            // Unlike the two save callbacks, this does not call super.onError and leaves the view
            // untouched.
            override fun onError(response: Response<JSONObject?>) {}
        })
    }

    // 保存红包设置
    fun saveTorviLinSettings(
        mode: Int,
        type: Int,
        count: Int,
        amount: Long,
        sourceType: Int,
        minValue: Int?,
        maxValue: Int?,
        limit: Int?,
        priceLimit: String,
        minCount: Int?,
        showType: Int,
        recommendType: Int
    ) {
        // Hands all twelve values to the repository in this order; the nullable ones go on as they
        // are, null included.
        model?.saveRedPacket(mode,type, count, amount, sourceType, minValue, maxValue,limit,priceLimit,minCount,showType,recommendType, object : JsonCallback(this) {

            override fun onError(response: Response<JSONObject?>) {
                super.onError(response)
                view?.showSetError("保存信息失败")
            }

            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                when (code) {
                    // Success shows no message here; the view is asked to reload the account
                    // balance instead.
                    200 -> view?.loadAccountBalance()
                    else -> {
                        // Any code other than 200 shows the server's own msg text.
                        val msg = body.optString("msg")
                        view?.showSetError(msg)
                    }
                }
            }
        })
    }


    // 保存微站信息
    fun saveSceneInfo(scene: Scene) {
        // id and title are always sent. The four optional fields are added only when non-null, so
        // a null cover sends no "cover" key at all.
        val params = HashMap<String, String>()
        params["id"] = scene.id
        params["title"] = scene.title
        scene.cover?.apply { params["cover"] = this }
        scene.description?.apply { params["description"] = this }
        scene.bgAudio?.apply { params["bgAudio"] = this }
        scene.bgColor?.apply { params["bgColor"] = this }
        // property carries the JSON text {"redpack":1} as a plain string value.
        val jsonBody = JSONObject()
        jsonBody.put("redpack", 1)
        params["property"] = jsonBody.toString()
        model.queryCommon(params, object : JsonCallback(this) {

            override fun onError(response: Response<JSONObject?>) {
                super.onError(response)
                view?.showSetError("保存信息失败")
            }

            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                when (code) {
                    // A 200 only hides the loading state and shows no message.
                    200 -> view?.hideLoading()
                    // Code 120313 is handled as a success that carries text: the "obj" string is
                    // passed to showSetSuccess.
                    120313 -> {
                        val obj = body.optString("obj")
                        view.showSetSuccess(obj)
                    }
                    else -> {
                        view?.showSetError("保存信息失败")
                    }
                }
            }

        })
    }
}
