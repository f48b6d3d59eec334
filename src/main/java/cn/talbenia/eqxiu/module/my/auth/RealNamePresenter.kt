/*
 * Connects the authentication screens to RealNameRepository. Each public method makes one
 * repository request and passes an anonymous callback bound to this presenter. When the reply
 * arrives, the callback reads the body's "code" field: 200 is success, and any other value sends
 * the server's "msg" text to the view. The two submissions use LoadingJsonCallback, while the
 * lookups use plain JsonCallback. Beyond the view and model supplied by the base class, only the
 * region list leaves lasting state, stored as a preference string.
 */
package cn.talbenia.eqxiu.module.my.auth

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import app.util.PreferenceUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.my.auth.enterprise.EnterpriseRequestParam
import cn.talbenia.eqxiu.module.my.auth.enterprise.RegionBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class RealNamePresenter : BasePresenter<AuthView, RealNameRepository>() {

    override fun createModel() = RealNameRepository()

    fun loadAuthDetail(type: String) {
        // A transport error shows a fixed failure message. A 200 reply carrying an "obj" object is
        // parsed and handed to view.submitEnterpriseAuth. A 200 reply without "obj" leaves the
        // view untouched.
        model.fetchAuthDetail(type, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showErrorMessage("获取认证详情失败")
            }

            override fun onSuccess(body: JSONObject) {
                when (body.optInt("code")) {
                    200 -> {
                        val obj = body.optJSONObject("obj")
                        if (obj != null) {
                            // The anonymous TypeToken subclass keeps the generic type available at
                            // runtime so Gson can build EnterpriseRequestParam from the object.
                            val params = JsonUtils.fromJsonObjectType<EnterpriseRequestParam>(obj, object : TypeToken<EnterpriseRequestParam>() {}.type)
                            view.submitEnterpriseAuth(params)
                        }
                    }
                    else -> view.showErrorMessage(body.optString("msg"))
                }
            }
        })
    }

    fun loadRegions() {
        model.fetchRegions(object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showAlertMessage("获取省市区失败")
            }

            override fun onSuccess(body: JSONObject) {
                when (body.optInt("code")) {
                    200 -> {
                        // The raw "list" text is used twice: it is parsed for the view, then
                        // stored unchanged under "province_city_town". It is stored only after
                        // showRegionList returns.
                        val list = body.optString("list")
                        val regions = JsonUtils.fromJsonType<ArrayList<RegionBean>>(list, object : TypeToken<ArrayList<RegionBean>>() {}.type)
                        view.showRegionList(regions)
                        PreferenceUtils.putPermanentString("province_city_town", list)
                    }
                    else -> view.showAlertMessage(body.optString("msg"))
                }
            }
        })
    }

    fun loadHasAuth() {
        model.checkHasAuth(object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                // Unlike the other calls, a transport error here shows nothing beyond what the
                // base callback does.
                super.onError(response)
            }

            override fun onSuccess(body: JSONObject) {
                when (body.optInt("code")) {
                    200 -> {
                        // optInt yields 0 when "obj" is missing or not numeric, so setAuthStep
                        // then receives 0.
                        val status = body.optInt("obj")
                        view.setAuthStep(status)
                    }
                    else -> view.showUploadError(body.optString("msg"))
                }
            }
        })
    }

    fun submitPersonalAuth(realName: String, identityCard: String, mobile: String,
                           expiryDate: String, frontPath: String, backPath: String) {
        model.submitPersonalAuth(realName, identityCard, mobile,
                expiryDate, frontPath, backPath, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showAlertMessage("认证未通过")
            }

            override fun onSuccess(body: JSONObject) {
                when (body.optInt("code")) {
                    200 -> view.hideAuthProgress()
                    else -> view.showAlertMessage(body.optString("msg"))
                }
            }
        })
    }

    fun submitEnterpriseAuth(requestParam: EnterpriseRequestParam) {
        model.submitEnterpriseAuth(requestParam, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showAlertMessage("企业实名认证未通过")
            }

            override fun onSuccess(body: JSONObject) {
                when (body.optInt("code")) {
                    200 -> view.hideAuthProgress()
                    else -> view.showAlertMessage(body.optString("msg"))
                }
            }
        })
    }

}
