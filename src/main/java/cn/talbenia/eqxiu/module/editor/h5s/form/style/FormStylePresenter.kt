/*
 * Requests form styles through FormStyleModel and tells the view either the parsed list or a
 * failure.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.style

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormPreviewStyle
import org.json.JSONObject
import retrofit2.Response

class FormStylePresenter : BasePresenter<FormStyleView, FormStyleModel>() {
    override fun createModel(): FormStyleModel {
        return FormStyleModel()
    }

    fun loadStyles() {
        model.requestStyles(object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                // Base error handling runs first, and then the view switches to its failure state.
                super.onError(response)
                mvpView.showStyleLoadFail()
            }

            override fun onSuccess(body: JSONObject) {
                // The "list" field is read as a string and parsed with StyleListTypeToken. A null
                // parse result is shown as a failure, just like a network error.
                JsonUtils.fromJson<List<FormPreviewStyle>>(body.optString("list"),
                        StyleListTypeToken().type)?.let {
                    mvpView.showPreviewStyles(it)
                } ?: mvpView.showStyleLoadFail()
            }

        })
    }


}
