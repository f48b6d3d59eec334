/*
 * Connects the enterprise screen to ProfileModel. loadEnterpriseInfo parses the fetched profile
 * JSON into beans and passes them to the view. saveEnterpriseInfo sends the form fields and turns
 * the response code into one of three view callbacks. Both depend on JsonCallback calling
 * onSuccess with the parsed body or onError on failure.
 */
package cn.talbenia.eqxiu.module.my.usercenter.enterprise

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.EnterpriseInfoBean
import cn.talbenia.eqxiu.lib.common.domain.EnterpriseInfoListBean

import app.net.JsonCallback
import app.profile.ProfileModel
import app.util.JsonConverter

import com.google.gson.reflect.TypeToken

import org.json.JSONObject

import retrofit2.Response

class EnterpriseInfoPresenter : BasePresenter<EnterpriseInfoView, ProfileModel>() {

     fun loadEnterpriseInfo() {
        model.fetchProfile(object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.refreshEnterpriseInfo()
            }

            override fun onSuccess(json: JSONObject) {
                // optInt gives 0 when "code" is missing, so a response without a code is handled
                // as a failure.
                val code = json.optInt("code")
                if (code == 200) {
                    // "map" holds the choice lists and "obj" holds the saved profile. optString
                    // gives an empty string when a key is absent, and the view accepts null beans.
                    val mapStr = json.optString("map")
                    val obj = json.optString("obj")
                    val enterpriseInfoBean = JsonConverter.instance.fromJsonType<EnterpriseInfoBean>(obj, object : TypeToken<EnterpriseInfoBean>() {
                    }.type)
                    val enterpriseInfoListBean = JsonConverter.instance.fromJson<EnterpriseInfoListBean>(mapStr, EnterpriseInfoListBean::class.java)
                    view.showEnterpriseList(enterpriseInfoBean, enterpriseInfoListBean)
                } else {
                    view.refreshEnterpriseInfo()
                }
            }
        })
    }

    /**
     * 保存企业信息
     */
    fun saveEnterpriseInfo(name: String, industry: String, scale: String,
                           address: String, contacts: String, mobile: String, email: String) {
        model.saveProfile(name, industry, scale, address, contacts, mobile, email, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                // A network failure takes the same view path as a rejected save.
                view.showLoading()
            }

            override fun onSuccess(json: JSONObject) {
                // 200 means saved; 120313 carries the flagged words in "obj". Any other code,
                // including a missing code read as 0, is treated as a failure.
                when (json.optInt("code")) {
                    200//保存成功
                    -> view.hideLoading()
                    120313//包含敏感词
                    -> {
                        val illegalWords = json.optString("obj")
                        view.showMessage(illegalWords)
                    }
                    else -> view.showLoading()
                }
            }
        })
    }

    override fun createModel(): ProfileModel {
        return ProfileModel()
    }
}
