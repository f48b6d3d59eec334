/*
 * Connects LpStyleModel and LpStyleView for paged style loading. loadStyles asks the model for a
 * page and reports back with that same page number. A parsed list goes to showSampleGroup, while a
 * null parse result or a request error goes to showPageIndex.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.style

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import com.google.gson.reflect.TypeToken
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class LpStylePresenter : BasePresenter<LpStyleView, LpStyleModel>() {

    override fun createModel() = LpStyleModel()

    fun loadStyles(page: Int, pageSize: Int) {
        model.loadStyles(page, pageSize, object : JsonCallback(this) {
            override fun onSuccess(response: JSONObject) {
                (JsonUtils.fromJsonType(response.optString("list"), SampleListTypeToken().type) as List<SampleBean>?)?.let {
                    view.showSampleGroup(it , page)
                } ?: view.showPageIndex(page)
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showPageIndex(page)
            }
        })
    }

    /**
     * Captures the generic List<SampleBean> type so the JSON list can be parsed into beans at
     * runtime.
     */
    internal class SampleListTypeToken : TypeToken<List<SampleBean>>()
}
