/*
 * Drives the day-sign screen: each public method calls one DaySignModel request with an anonymous
 * callback and reports the result to the SignView. A body counts as success only when its code
 * field is 200; otherwise the server's msg goes to onSignFail. A failed request shows a fixed
 * message after the base callback's onError. The preference day_sign_is_subscrib records
 * subscription state: subscribe and a found detail set it true, cancel and an empty detail set it
 * false, and update leaves it alone.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.sign

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import app.util.PreferenceUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.DaySignBean
import org.json.JSONObject
import retrofit2.Response

class DaySignPresenter : BasePresenter<SignView, DaySignModel>() {

    override fun createModel(): DaySignModel {
        return DaySignModel()
    }

    /**
     * 订阅日签
     */
    fun subscribeDaySign(title: String, address: String, phone: String, pushTime: String, logo: String, qrCode: String) {
        model.postSign(title, address, phone, pushTime, logo, qrCode,
                object : LoadingJsonCallback(this) {
                    override fun onError(response: Response<JSONObject>) {
                        // The base callback's error handling runs before the view gets the
                        // message.
                        super.onError(response)
                        mvpView.onSignFail("日签订阅失败")
                    }

                    override fun onSuccess(body: JSONObject) {
                        // optInt yields 0 when code is missing, so such a body takes the failure
                        // branch, where optString yields an empty msg if none is sent.
                        if (body.optInt("code") == 200) {
                            // Success here passes false to setSignedStatus, while updateDaySign
                            // passes true.
                            mvpView.setSignedStatus(false)
                            PreferenceUtils.putCommBoolean("day_sign_is_subscrib", true)
                        } else {
                            val errorMsg = body.optString("msg")
                            mvpView.onSignFail(errorMsg)
                        }
                    }
                }
        )
    }

    /**
     * 修改
     */
    fun updateDaySign(id: Int, title: String, address: String, phone: String, pushTime: String, logo: String, qrCode: String) {
        model.putSign(id, title, address, phone, pushTime, logo, qrCode,
                object : LoadingJsonCallback(this) {
                    override fun onError(response: Response<JSONObject>) {
                        super.onError(response)
                        mvpView.onSignFail("修改日签订阅失败")
                    }

                    override fun onSuccess(body: JSONObject) {
                        if (body.optInt("code") == 200) {
                            mvpView.setSignedStatus(true)
                        } else {
                            val errorMsg = body.optString("msg")
                            mvpView.onSignFail(errorMsg)
                        }
                    }
                }
        )
    }

    /**
     * 取消日签订阅
     */
    fun cancelDaySign(id: Int) {
        model.deleteSign(id, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mvpView.onSignFail("取消日签订阅失败")
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // Cancel success calls showSignLoading and clears the subscription flag.
                    mvpView.showSignLoading()
                    PreferenceUtils.putCommBoolean("day_sign_is_subscrib", false)
                } else {
                    val errorMsg = body.optString("msg")
                    mvpView.onSignFail(errorMsg)
                }
            }
        })
    }

    /**
     * 获取日签信息
     */
    fun queryDaySign() {
        // Uses a plain JsonCallback, not the LoadingJsonCallback that the other three calls use.
        model.getSignInfo(object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mvpView.onSignFail("获取日签信息失败")
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val signInfo = body.optJSONObject("obj")
                    // DaySignTypeToken supplies the Gson Type for DaySignBean.
                    val type = DaySignTypeToken().type
                    val daySignBean = JsonUtils.fromJsonObjectType<DaySignBean>(signInfo, type)
                    // The flag follows whether obj parsed into a DaySignBean; when it did not, the
                    // view gets no callback at all.
                    if (daySignBean != null) {
                        mvpView.getDaySignSuccess(daySignBean)
                        PreferenceUtils.putCommBoolean("day_sign_is_subscrib", true)
                    } else {
                        PreferenceUtils.putCommBoolean("day_sign_is_subscrib", false)
                    }
                } else {
                    val errorMsg = body.optString("msg")
                    mvpView.onSignFail(errorMsg)
                }
            }
        })
    }
}
