/*
 * Requests batch entries through the model and turns the JSON reply into a single view call. A
 * usable list goes to showBatchMakeList. Request errors, a code other than 200, or an empty "list"
 * field go to onBatchProductionFinished.
 */
package cn.talbenia.eqxiu.module.editor.batchproduction

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import com.google.gson.reflect.TypeToken
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils
import util.StringUtils

class BatchProductionPresenter : BasePresenter<BatchProductionView, BatchProductionModel>() {

    override fun createModel() = BatchProductionModel()

    fun loadBatchList() {
        model.loadIndustryModules(object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                // Lets the base callback handle the error first, then tells the view to fall back
                // to its bundled list.
                super.onError(response)
                view.onBatchProductionFinished()
            }

            override fun onSuccess(body: JSONObject) {
                // Only a code of exactly 200 counts as success. A reply with code 500, or with no
                // code at all (optInt gives 0), takes the fallback path.
                if (body.optInt("code") == 200) {
                    val data = body.optString("list")
                    if (!StringUtils.isEmpty(data)) {
                        // If parsing returns null, showBatchMakeList treats it as an empty list,
                        // and the bundled fallback is not used.
                        val list = JsonUtils.fromJsonType<ArrayList<BatchMakeBean>>(data, object : TypeToken<ArrayList<BatchMakeBean>>() {}.type)
                        view.showBatchMakeList(list)
                    } else {
                        view.onBatchProductionFinished()
                    }
                } else {
                    view.onBatchProductionFinished()
                }
            }
        })
    }
}
