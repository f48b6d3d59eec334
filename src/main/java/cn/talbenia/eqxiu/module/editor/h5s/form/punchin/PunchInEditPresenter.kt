/*
 * Edits a punch-in form: it publishes the form pages, saves the form settings and submits the work
 * for review. Each public method builds its request data and hands it to PunchInEditRepository
 * with a JsonCallback bound to this presenter. The callback then picks one PunchInFormView method
 * from the transport outcome and the response "code". The presenter keeps no state of its own
 * between calls, so the three operations can be called in any order.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.punchin

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.FormConfig
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import org.json.JSONObject
import retrofit2.Response

class PunchInEditPresenter : BasePresenter<PunchInFormView, PunchInEditRepository>() {
    /**
     * 发布表单
     */
    fun publishForm(titleStr: String, desc: String, coverImgPath: String, bizType: Int, pageListBean: PageListBean) {
        // The whole page array travels as the JSON request body, while the four metadata fields
        // below go in a separate string map.
        val allPageListStr = pageListBean.allPageListJSONArray.toString()
        val map: HashMap<String, String> = HashMap()
        map["bizType"] = bizType.toString()
        map["title"] = titleStr
        map["description"] = desc
        map["cover"] = coverImgPath
        model.postPageList(map, allPageListStr, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject?>) {
                super.onError(response)
                mView.onPunchInSuccess()
            }

            override fun onSuccess(json: JSONObject) {
                // The response's "obj" is parsed as a Scene through the type token, because Gson
                // needs the token to resolve the generic type.
                val scene = JsonUtils.fromJsonType<Scene>(json.optString("obj"), PunchInSceneTypeToken().type)
                val mapJson = json.optJSONObject("map")
                if (scene != null) {
                    // optString returns "" for a missing key, so this is null only when the "map"
                    // object itself is absent; that case also shows "".
                    val showContent = mapJson?.optString("showContent")
                    if (showContent != null) {
                        mView.showPunchInScene(scene, showContent)
                    } else {
                        mView.showPunchInScene(scene, "")
                    }
                } else {
                    mView.onPunchInSuccess()
                }
            }
        })
    }

    /**
     * 保存打卡页设置
     */
    fun saveForm(scene: Scene?, config: FormConfig) {
        val map: MutableMap<String, String> = HashMap()
        // A null scene still sends "id" and "title", as empty strings, and no "property" entry at
        // all.
        map["id"] = scene?.id ?: ""
        map["title"] = scene?.title ?: ""
        val configStr = JsonUtils.parseString(config)
        map["config"] = configStr
        scene?.property?.let {
            // The property is parsed again from its string form into a new JSONObject, so the puts
            // below change only the copy that is sent.
            val propertyJson = JSONObject(it.toString())
            // This is a bit test, so a clientType of 5 (binary 101) passes while 3 (binary 011)
            // does not. A missing wxCount reads as 0 and is stored as 1.
            if (config.clientType != null && config.clientType!! and 4 == 4) {
                val wxCount = propertyJson.optInt("wxCount")
                propertyJson.put("wxCount", wxCount + 1)
            }
            // A null formPush is written as false, so the key is always present in the sent
            // property.
            if (config.formPush == true) {
                propertyJson.put("formPush", true)
            } else {
                propertyJson.put("formPush", false)
            }

            propertyJson.put("appToolType", 7)
            val propertyStr = propertyJson.toString()
            map["property"] = propertyStr
        }
        model.postFormFields(map, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject?>) {
                super.onError(response)
                mView.refreshPunchIn()
            }

            override fun onSuccess(json: JSONObject) {
                when (json.optInt("code")) {
                    200 -> mView.onPunchInFail()
                    120313 -> mView.showError8(json.optString("obj"))
                    else -> mView.refreshPunchIn()
                }
            }
        })
    }


    override fun createModel(): PunchInEditRepository {
        return PunchInEditRepository()
    }

    /**
     * 审核作品
     */
    fun checkFormTemplate(id: String) {
        model.checkForm(id, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject?>) {
                super.onError(response)
                mView.examineWorkFail(null)
            }

            override fun onSuccess(json: JSONObject) {
                when (json.optInt("code")) {
                    200 -> mView.onPunchInStart()
                    120313 -> {
                        // When "obj" is missing, checkResult is null and null is passed to
                        // showError8.
                        val checkResult = json.optJSONObject("obj")?.optString("checkResult")
                        mView.showError8(checkResult)
                    }
                    else -> mView.examineWorkFail(json.optString("msg"))
                }
            }
        })
    }


}
