/*
 * Loads the sample list for a site through TemplateApi and passes it to a TemplateListView,
 * reporting failure on transport errors or when no list can be built from the reply.
 */
package template

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.template2.TemplateApi
import templates.TemplateListView
import app.util.JsonConverter

class TemplateListPresenter : BasePresenter<TemplateListView, TemplateApi>() {

    override fun createModel(): TemplateApi {
        return TemplateApi()
    }

    fun loadSamples(siteId: Int) {
        model.loadProVersions(siteId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onLoadFailed()
            }

            override fun onSuccess(body: JSONObject) {
                // Success depends only on whether the nested obj.list string converts to a
                // non-null list; the code field is not read. When obj is absent, the safe call
                // passes null to the converter.
                val list = JsonConverter.instance.fromJson<ArrayList<SampleBean>>(body.optJSONObject("obj")?.optString("list"), SampleListToken().type)
                if (list != null) {
                    view.showTemplates(list)
                } else {
                    view.onLoadFailed()
                }
            }
        })
    }
}
