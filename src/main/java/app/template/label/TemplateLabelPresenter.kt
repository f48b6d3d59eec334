/*
 * Fetches template categories from TemplateApi, parses the whole response into a TemplateLabel and
 * passes its list to TemplateLabelView, or reports failure.
 */
package app.template.label

import app.net.JsonCallback
import app.template2.TemplateApi
import label.TemplateLabelView
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.TemplateLabel
import org.json.JSONObject
import retrofit2.Response

class TemplateLabelPresenter : BasePresenter<TemplateLabelView, TemplateApi>() {
    override fun createModel(): TemplateApi {
        return TemplateApi()
    }

    fun loadLabels() {
        model.loadMallCategory(object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showLoadFailed()
            }

            override fun onSuccess(response: JSONObject) {
                val templateLabel = JsonUtils.fromJson<TemplateLabel>(response.toString(), TemplateLabel::class.java)
                // A failed request, a parse that returns null, or a missing list all lead to
                // showLoadFailed.
                if (null == templateLabel || null == templateLabel.list) {
                    view.showLoadFailed()
                } else {
                    val label = TemplateLabel.ListBean()
                    label.name = "全部"
                    label.id = 0
                    // An extra entry with id 0 is put first, so a response list [A, B] is shown as
                    // [全部, A, B].
                    templateLabel.list.add(0, label)
                    view.showLabels(templateLabel.list)
                }
            }
        })
    }
}
