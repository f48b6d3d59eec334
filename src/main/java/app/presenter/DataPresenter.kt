/*
 * Asks the model for ad JSON. The view gets showJson only when the "code" field is 200, and
 * showEmptyJson for any other code or a request error.
 */
package app.presenter

import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import org.json.JSONObject
import retrofit2.Response

class DataPresenter : BasePresenter<JsonView, TemplatePresenter>() {
    override fun createModel(): TemplatePresenter {
        return TemplatePresenter()
    }

    fun requestData(json: String?) {
        model.loadAds(json, object : JsonCallback(this) {

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                // After the base callback handles the error, the view is still moved to its empty
                // state.
                view.showEmptyJson()
            }

            override fun onSuccess(json: JSONObject) {
                if (json.optInt("code") == 200) {
                    view.showJson(json)
                } else {
                    view.showEmptyJson()
                }
            }
        })
    }
}
