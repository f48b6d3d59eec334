/*
 * Runs the sign-in screen's requests. Each public method sends one request through the
 * SignInRepository model with an anonymous callback, then turns the JSON reply into one call on
 * SignInView. Replies are read either field by field from the raw JSONObject or parsed into
 * ResultBean through the Gson type tokens declared beside this class. Each onError reuses the view
 * method that handles a rejected response, passing null where that method takes a bean, so the
 * view must accept null. No method reads state set by another, so they can be called in any order.
 */
package cn.talbenia.eqxiu.module.my.signin

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import app.util.Logger
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.domain.SignCheckInfo
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.module.my.signin.domain.ObtainSignInTemplateResultItem
import cn.talbenia.eqxiu.module.my.signin.domain.OneKeyGetSignItemBean
import cn.talbenia.eqxiu.module.my.signin.domain.SignInBean
import cn.talbenia.eqxiu.module.my.signin.domain.SignInInfo
import cn.talbenia.eqxiu.module.my.signin.domain.SignItemBean
import org.json.JSONObject
import retrofit2.Response

class SignInPresenter : BasePresenter<SignInView, SignInRepository>() {
    /**
     * Returns a new SignInRepository, whose class is also the presenter's generic model type used
     * by every request below.
     */
    override fun createModel(): SignInRepository {
        return SignInRepository()
    }

    /**
     * Both failure paths only hand showLoading back to showProgress; only a code of 200 reaches
     * updateButtons.
     */
    fun querySignStatus(showLoading: Boolean) {
        model.getSignInList(object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showProgress(showLoading)

            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // optBoolean gives false when "obj" is missing or not boolean-like, so a bare
                    // {"code":200} shows the not-signed state.
                    view.updateButtons(showLoading, body.optBoolean("obj"))
                } else {
                    view.showProgress(showLoading)

                }
            }
        })
    }

    /**
     * Logs the whole body, then parses it as ResultBean<SignItemBean, OneKeyGetSignItemBean, Int>.
     */
    fun receiveTemplate() {
        model.getSignInInfo(object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showOneKeySignItem(null,"模板领取失败，请重试")
            }

            override fun onSuccess(body: JSONObject) {
                Logger.debugTagged("body",body.toString())
                val bean  = JsonUtils.fromJsonObjectType<ResultBean<SignItemBean, OneKeyGetSignItemBean,Int>>(
                    body, OneKeySignResultToken().type)
                // An empty list counts as failure here, unlike loadSignInInfo, which accepts an
                // empty list; a null bean from a failed parse also falls through to the error
                // message.
                if (bean?.code == 200 && bean.list != null && bean.list!!.isNotEmpty()) {
                    view.showSignItem(bean)
                } else {
                    view.showOneKeySignItem(bean,"模板领取失败，请重试")
                }
            }
        })
    }

    fun loadWorkByStatus(benefitType: Int, print: String) {
        model.getBenefitByType(benefitType, print, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showEmptyState()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // optInt returns 0 when "status" is absent, so status is null only when "map"
                    // itself is missing; map {} gives status 0 and still reaches showWorkItem.
                    val status = body.optJSONObject("map")?.optInt("status")
                    // "works" is read as a string and parsed separately with QuadeVikToken, so
                    // quadeVik can be null while status is set.
                    val quadeVik = JsonUtils.fromJsonType<QuadeVik>(
                            body.optJSONObject("map")?.optString("works"), QuadeVikToken().type)
                    if (status != null) {
                        view.showWorkItem(status, quadeVik, benefitType)
                    } else {
                        view.showEmptyState()
                    }
                } else {
                    view.showEmptyState()
                }
            }
        })
    }

    fun loadSampleSignIn(receiveData: SampleBean, benefitType: Int, type: String) {
        model.getBenefitByType(benefitType, type, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.clearSignInState()
            }

            override fun onSuccess(body: JSONObject) {
                // The strict getters throw when code, map or status is missing or of the wrong
                // type; the catch turns every such case into clearSignInState.
                try {
                    if (body.getInt("code") == 200) {
                        val jsonObject = body.getJSONObject("map")
                        val status = jsonObject.getInt("status")
                        // Only statuses 0 and 1 are shown; any other value, such as 2, clears the
                        // state.
                        if (status == 0 || status == 1) {
                            if (jsonObject.has("works")) {
                                // optJSONObject passes null when "works" exists but is not an
                                // object, so the view gets the same null as in the branch below.
                                view.showSampleWithExtra(receiveData, status, jsonObject.optJSONObject("works"), benefitType)
                            } else {
                                view.showSampleWithExtra(receiveData, status, null, benefitType)

                            }
                        } else {
                            view.clearSignInState()
                        }
                    } else {
                        view.clearSignInState()

                    }
                } catch (e: Exception) {
                    Logger.errorTagged("", e.message)
                    view.clearSignInState()
                }

            }
        })
    }

    //签到视频
    fun loadVideoWork(benefitType: Int) {
        // Requests with the fixed type "video"; every path except status 1 with a "works" object
        // ends in showCount(benefitType).
        model.getBenefitByType(benefitType, "video", object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showCount(benefitType)
            }

            override fun onSuccess(body: JSONObject) {
                try {
                    if (body.getInt("code") == 200) {
                        val jsonObject = body.getJSONObject("map")
                        if (jsonObject.getInt("status") == 1) {
                            if (jsonObject.has("works")) {
                                // getJSONObject throws if "works" is not an object, and the catch
                                // then falls back to showCount.
                                view.showJsonData(jsonObject.getJSONObject("works"))
                            } else {
                                view.showCount(benefitType)

                            }
                        } else {
                            view.showCount(benefitType)

                        }
                    } else {
                        view.showCount(benefitType)
                    }
                } catch (e: Exception) {
                    Logger.errorTagged("", e.message)
                    view.showCount(benefitType)
                }

            }
        })
    }

    fun loadSignCheckInfo() {
        model.getSignCheckInfo(object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showSignCheckInfo(null)
            }

            override fun onSuccess(body: JSONObject) {
                val bean = JsonUtils.fromJsonObjectType<ResultBean<*, SignCheckInfo,*>>(
                        body, SignCheckResultToken().type)
                // Any other code, and an unparseable body (null bean), goes to showSignCheckInfo,
                // the same method onError calls with null.
                if (bean?.code == 200) {
                    view.showSignCheckStatus(bean)
                } else {
                    view.showSignCheckInfo(bean)
                }
            }
        })
    }

    fun loadSignInInfo() {
        model.getReminderStatus(object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showSampleDetail(null)
            }

            override fun onSuccess(body: JSONObject) {
                //解析前将 createTime 置为 0
                body.optJSONObject("obj")?.let {
                    it.put("createTime",0)
                }
                val bean = JsonUtils.fromJsonObjectType<ResultBean<SampleBean, *,*>>(
                        body, SampleResultToken().type)
                // A non-null but empty list still counts as success and goes to showSampleList.
                if (bean?.code == 200 && bean.list != null) {
                    view.showSampleList(bean)
                } else {
                    view.showSampleDetail(bean)
                }
            }
        })
    }

    /**
     * index is not sent to the repository; it only comes back through showTemplateByIndex so the
     * view can tell which item the reply belongs to.
     */
    fun obtainTemplate(index: Int, productId: String, videoType: Int) {
        model.getProductVideoInfo(productId, videoType, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showSignInTemplate(null,"模板领取失败，请重试")
            }

            override fun onSuccess(body: JSONObject) {
                val bean = JsonUtils.fromJsonObjectType<ResultBean<*, ObtainSignInTemplateResultItem,*>>(
                        body, SignInTemplateResultToken().type)
                if (bean?.code == 200) {
                    // Code 200 alone is not enough: the map must also carry a callBackId.
                    if (bean.map != null && bean.map!!.callBackId != null) {
                        view.showTemplateByIndex(index, bean)
                    }else{
                        // The message is chosen in order map.errorMsg, then msg, then the fixed
                        // text; with errorMsg null and msg "busy", the view shows "busy".
                        view.showSignInTemplate(bean,bean.map?.errorMsg ?: bean.msg ?: "模板领取失败，请重试")
                    }
                } else {
                    view.showSignInTemplate(bean,bean?.msg ?: "模板领取失败，请重试")
                }
            }
        })
    }

    fun loadSignInPopup(benefitType: Int) {
        // The only request here that uses LoadingJsonCallback instead of JsonCallback.
        model.getSignBenefitList(benefitType, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showSignIn(null)

            }

            override fun onSuccess(body: JSONObject) {
                val bean= JsonUtils.fromJsonObjectType<ResultBean<SignInBean, *, SignInInfo>>(
                        body, SignInPopupResultToken().type)
                // popUrl is read from the raw body, apart from the parsed bean, and is null when
                // "map" is missing.
                val popUrl=body.optJSONObject("map")?.optString("popUrl")
                // Decides on the success flag, not on code; comparing with true also routes a null
                // bean to showSignIn.
                if (bean?.success==true){
                    view.showSignInResult(bean,popUrl)
                }else{
                    view.showSignIn(bean)
                }

            }
        })
    }

    private val mockSignInResponse = """{
  "success": true,
  "code": 200,
  "msg": "操作成功",
  "obj": {
    "id": 101309,
    "userId": "0123456789abcdef0123456789abcdef",
    "loginName": "demo_user",
    "signChannel": 10,
    "signChannelName": null,
    "keepDays": 1,
    "signScore": 1,
    "signTime": 1608513237150,
    "activityName": ""
  },
  "map": {
    
  },
  "list": [
    {
      "signScore": 1,
      "sign": true,
      "welfare": true,
      "day": 1
    },
    {
      "signScore": 2,
      "sign": true,
      "day": 2
    },
    {
      "signScore": 3,
      "sign": true,
      "welfare": true,
      "day": 3
    },
    {
      "signScore": 4,
      "sign": false,
      "day": 4
    },
    {
      "signScore": 5,
      "sign": false,
      "welfare": true,
      "day": 5
    },
    {
      "signScore": 6,
      "sign": false,
      "day": 6
    },
    {
      "signScore": 7,
      "sign": false,
      "welfare": true,
      "day": 7
    }
  ]
}"""

}
