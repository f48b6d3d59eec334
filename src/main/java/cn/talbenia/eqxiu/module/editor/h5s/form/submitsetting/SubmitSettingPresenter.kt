/*
 * Presenter for a form's submit settings: it forwards requests to its model and turns each JSON
 * reply into calls on SubmitSettingView. checkSubmit runs a server check of a form. loadFormConfig
 * fetches the stored FormConfig for a scene. saveSettings sends a new config together with an
 * edited copy of the scene's property object. Each reply splits into a success path and failure
 * paths keyed on the response code, and transport errors pass through the JsonCallback base before
 * the view is told.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.submitsetting

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.FormConfig
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import com.google.gson.reflect.TypeToken
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class SubmitSettingPresenter : BasePresenter<SubmitSettingView, FormSubmitSettingPresenter>() {

    override fun createModel(): FormSubmitSettingPresenter {
        return FormSubmitSettingPresenter()
    }

    fun checkSubmit(id: String) {
        model.examineForm(id, object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val result: ResultBean<*, *, *>? = JsonUtils.fromJsonObjectType(json, object : TypeToken<ResultBean<*, *, *>>() {}.type)
                // Only code 200 counts as passing, and it just hides the loading state. Code
                // 120313 shows the checkResult text from obj, which is null when obj is absent.
                // Any other code, or an unparsable body, reports result's msg.
                if (result != null && result.code == 200) {
                    mView.hideLoading()
                } else if (result != null && result.code == 120313) {
                    val obj = json.optJSONObject("obj")
                    val checkResult = obj?.optString("checkResult")
                    mView.showMessage(checkResult)
                } else {
                    mView.examineFormFail(result?.msg)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.examineFormFail(null)
            }
        })
    }

    fun loadFormConfig(sceneId: String) {
        model.getSubmitSetting(sceneId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.showEmpty()
            }

            override fun onSuccess(json: JSONObject) {
                // The config sits as a JSON string under obj. A missing or unparsable value yields
                // null, and the view then shows its empty state, as it does on a network error.
                val formConfig: FormConfig? = JsonUtils.fromJsonType(json.optString("obj"), object : TypeToken<FormConfig>() {}.type)
                formConfig?.let {
                    mView.showFormConfig(it)
                } ?: mView.showEmpty()
            }
        })
    }

    fun saveSettings(scene: Scene, formConfig: FormConfig) {
        val params = hashMapOf(
                "id" to scene.id,
                "config" to JsonUtils.parseString(formConfig))
        // The property is rebuilt from its string form, so the edits below go into a new
        // JSONObject. With no property, only id and config are sent.
        scene.property?.let { property ->
            val jsonProperty = JSONObject(property.toString())
            // clientType 含 4 时累加 wxCount
            if (formConfig.clientType != null && (formConfig.clientType!! and 4) == 4) {
                // Example: clientType 5 has bit 4 set, so a stored wxCount of 2 is sent as 3.
                // clientType 3 leaves it unchanged. A missing wxCount counts as 0.
                val wxCount = jsonProperty.optInt("wxCount")
                jsonProperty.put("wxCount", wxCount + 1)
            }
            // A null formPush or openMsg is written as false, so both keys are present whenever a
            // property is sent.
            if (formConfig.formPush == true) {
                jsonProperty.put("formPush", true)
            } else {
                jsonProperty.put("formPush", false)
            }
            if (formConfig.openMsg == true) {
                jsonProperty.put("openMsg", true)
            } else {
                jsonProperty.put("openMsg", false)
            }
            params["property"] = jsonProperty.toString()
        }
        model.saveSubmitSettings(params, object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                // Success is judged from the top-level code alone. The view then gets the same
                // scene object that was passed in, not a copy from the server.
                if (json.optInt("code") == 200) {
                    mView.showScene(scene)
                } else {
                    mView.saveFormSubmitSettingFail(json.optString("msg"))
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.saveFormSubmitSettingFail(null)
            }
        })
    }
}
