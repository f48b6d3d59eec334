/*
 * Sends one id through FormModel.loadDetail for a plain BaseView. The reply's code is read with
 * getInt, which throws JSONException when the field is missing or not a number; that exception is
 * caught here and its stack trace printed.
 */
package app.formdata

import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.base.BaseView
import form.model.FormModel
import org.json.JSONException
import org.json.JSONObject

class MsgDeletePresenter : BasePresenter<BaseView, FormModel>() {
    override fun createModel(): FormModel {
        return FormModel()
    }

    fun deleteMsg(id: String) {
        model.loadDetail(id, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    body.getInt("code")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }
}
