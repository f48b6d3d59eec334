/*
 * Drives the bank-card screens by calling RealNameRepository and turning each JSON reply into a
 * BankView call. Each public method starts one request with its own callback. On a failed request
 * the callback runs the base handling first, then shows a fixed error text. A reply is split on
 * its "code" field: 200 updates the view, and any other value shows the reply's "msg" text. A
 * missing "code" reads as 0 through optInt, so it takes the message path.
 */
package cn.talbenia.eqxiu.module.my.auth.bank

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.my.auth.RealNameRepository

import com.google.gson.reflect.TypeToken

import app.net.JsonCallback
import app.net.LoadingJsonCallback

import org.json.JSONObject

import retrofit2.Response

import app.util.JsonConverter

class BankAuthPresenter : BasePresenter<BankView, RealNameRepository>() {

    override fun createModel() = RealNameRepository()

    /**
     * Sends sceneCode and companyId through fetchCompanyAuth with a LoadingJsonCallback built on
     * this presenter, unlike fetchAuthDetail, which uses a plain JsonCallback.
     */
    fun bindBankCard(sceneCode: Long, companyId: String) {
        model.fetchCompanyAuth(sceneCode, companyId, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showErrorMessage("银行卡提现失败")
            }

            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                if (code == 200) {
                    // A successful bind only calls showLoadError and passes no data from the body.
                    view.showLoadError()
                } else {
                    // optString returns an empty string when "msg" is absent, so the view may get
                    // a blank message.
                    val msg = body.optString("msg")
                    view.showErrorMessage(msg)
                }
            }

        })
    }

    fun fetchAuthDetail(type: String) {
        // Uses safe calls, so when model is null no request is sent, and when view is null the
        // outcome is dropped.
        model?.fetchAuthDetail(type, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view?.showErrorMessage("获取认证详情失败")
            }

            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                if (code == 200) {
                    // optJSONObject gives null when "obj" is missing or is not an object, and the
                    // result is cast as nullable, so showBankInfo can receive null.
                    val obj = body.optJSONObject("obj")
                    val bankInfoBean = JsonConverter.instance.fromJsonObject(
                        obj,
                        object : TypeToken<BankInfoBean>() {}.type
                    ) as BankInfoBean?
                    view?.showBankInfo(bankInfoBean)
                } else {
                    val msg = body.optString("msg")
                    view?.showErrorMessage(msg)
                }
            }

        })
    }

    fun fetchBankList() {
        model.fetchAuthStatus(object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showErrorMessage("获取银行列表失败")
            }

            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                if (code == 200) {
                    // "obj" and "list" are read as raw strings and parsed separately into bank
                    // lists, and showBankList gets them in that order. Either list may be null.
                    val obj = body.optString("obj")
                    val list = body.optString("list")
                    val listData = JsonConverter.instance.fromJson(
                        obj,
                        object : TypeToken<List<BankBean>>() {}.type
                    ) as List<BankBean>?
                    val bankList = JsonConverter.instance.fromJson(
                        list,
                        object : TypeToken<List<BankBean>>() {}.type
                    ) as List<BankBean>?
                    view.showBankList(listData, bankList)
                } else {
                    val msg = body.optString("msg")
                    view.showErrorMessage(msg)
                }
            }
        })
    }

}
