/*
 * Connects the form-notice view to FormNoticeModel: it loads whether submit and remind notices are
 * on, and it saves new notice settings. Each server reply becomes one view call. A reply counts as
 * successful only when its code field is 200.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.form

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import org.json.JSONObject
import retrofit2.Response

class FormNoticePresenter : BasePresenter<FormPromptView, FormNoticeModel>() {

    override fun createModel(): FormNoticeModel {
        return FormNoticeModel()
    }

    fun saveFormNotice(id: Long?,
                       formId: Long?,
                       time: Long,
                       content: String?,
                       isSubmit:
                       Boolean, type: Int) {
        // This callback is built with this presenter, like the plain JsonCallback in
        // checkNoticeStatus. The base onError still runs before the view is told.
        model.saveFormNotice(id, formId, time, content, isSubmit, type, object :
                LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showLoading7()
            }

            override fun onSuccess(body: JSONObject) {
                // Any code other than 200 is handled like a transport error, by calling
                // showLoading7. Only a 200 closes the dialog.
                if (body.optInt("code") == 200) {
                    view.dismissDialog()
                } else {
                    view.showLoading7()
                }
            }
        })
    }

    fun checkNoticeStatus(id: String, type: Int) {
        model.checkWorksNotice(id, type, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val map = body.optJSONObject("map")
                    // A missing map or a missing key yields false, so both flags are off unless
                    // the server sets them.
                    val isSubmit = map?.optBoolean("formSubmit") ?: false
                    val isRemind = map?.optBoolean("formRemind") ?: false
                    view.setButtonsEnabled(isSubmit, isRemind)
                } else {
                    // optString returns an empty string when msg is absent, so the view may get an
                    // empty message.
                    val msg = body.optString("msg")
                    view.showError9(msg)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                // A failed request shows a fixed message instead of a server text.
                view.showError9("获取表单提醒通知状态失败")
            }
        })
    }


}
