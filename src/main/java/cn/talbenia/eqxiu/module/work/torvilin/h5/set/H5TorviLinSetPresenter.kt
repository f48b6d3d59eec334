/*
 * Drives the H5 red-packet settings screen. Each method forwards one request to TorviLinRepository
 * and reports the JSON reply to TorviLinSetView. Saving, ending, balance and config loads are
 * independent calls, each with its own callback and no shared state. Where a method checks the
 * reply code, only 200 counts as success.
 */
package cn.talbenia.eqxiu.module.work.torvilin.h5.set

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean
import cn.talbenia.eqxiu.module.work.torvilin.bean.H5TorviLinConfigBean
import com.google.gson.reflect.TypeToken
import app.net.JsonCallback
import org.json.JSONObject
import app.torvilin.TorviLinRepository
import retrofit2.Response
import app.util.JsonUtils

class H5TorviLinSetPresenter : BasePresenter<TorviLinSetView, TorviLinRepository>() {

    override fun createModel(): TorviLinRepository = TorviLinRepository()

    /**
     * 保存红包配置
     */
    fun saveTorviLin(packetType: Int, lotteryType: Int, limitType: Int, totalNumber: Int, minMoney: Int?, totalMoney: Long, singleMoney: Long, protectDate: Int, startTime: Int?, endTime: Int?, isReceive: Int, operator: Int, activityName: String) {
        // All arguments are passed through unchanged; minMoney, startTime and endTime may be null.
        model?.saveH5RedPacket(packetType, lotteryType, limitType, totalNumber, minMoney, totalMoney, singleMoney, protectDate, startTime, endTime, isReceive, operator, activityName, object : JsonCallback(this) {

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view?.showErrorMessage("保存信息失败")
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // The obj field is read as an int and handed to showPaperCount as the new
                    // scene id. For other codes, the server's msg text is shown.
                    val sceneId = body.optInt("obj")
                    view?.showPaperCount(sceneId)
                } else {
                    view?.showErrorMessage(body.optString("msg"))
                }
            }
        })
    }

    fun endTorviLin(id: Int) {
        // The Int id is widened to Long for deleteWidget. Any delivered reply counts as success,
        // because onSuccess does not check the code.
        model.deleteWidget(id.toLong(), object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                view.onFinishTorviLinFailed()
            }

            override fun onSuccess(body: JSONObject) {
                view.onFinishTorviLinSuccess()
            }
        })
    }

    fun loadAccountBalance() {
        model?.getAccountBalance(object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // Non-200 codes and request errors both leave the view unchanged, so no balance
                // and no message appear.
                if (body.optInt("code") == 200) {
                    val obj = body.optJSONObject("obj")
                    val balance = JsonUtils.fromJsonObjectType<AccountBalanceBean>(obj, object : TypeToken<AccountBalanceBean>() {}.type)
                    view?.showAccountBalance(balance)
                }
            }

            override fun onError(response: Response<JSONObject>?) {

            }
        })
    }

    fun loadH5TorviLinConfig(type: Int, packetType: Int) {
        // Every failure ends in showH5TorviLinConfigError with an empty message: a request error,
        // a non-200 code, or an "obj" that fails to parse into a bean.
        model?.getSceneTorviLinDetail(type, packetType, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val h5TorviLinConfigBean = JsonUtils.fromJsonObject(body.optJSONObject("obj"), H5TorviLinConfigBean::class.java)
                    if (h5TorviLinConfigBean != null) {
                        view?.showH5TorviLinConfig(h5TorviLinConfigBean)
                    } else {
                        view?.showH5TorviLinConfigError("")
                    }
                } else {
                    view?.showH5TorviLinConfigError("")
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                view?.showH5TorviLinConfigError("")
            }
        })
    }
}
