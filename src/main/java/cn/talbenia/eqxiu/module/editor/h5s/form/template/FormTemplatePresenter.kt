/*
 * Fetches one page of form templates through FormTemplateRepository and reports to
 * FormTemplateView, passing back the requested page number.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.template

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormTemplate
import com.google.gson.reflect.TypeToken
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class FormTemplatePresenter : BasePresenter<FormTemplateView, FormTemplateRepository>() {
    override fun createModel(): FormTemplateRepository {
        return FormTemplateRepository()
    }

    fun loadTemplates(bizType: Int, pageNo: Int, pageSize: Int) {
        model.fetchTemplates(bizType, pageNo, pageSize, object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                // Templates are read from the list string. A missing or unparsable list is handled
                // like a network error, so the view finishes the matching indicator as failed.
                val templates: ArrayList<FormTemplate>? = JsonUtils.fromJsonType(json.optString("list"), object : TypeToken<ArrayList<FormTemplate>>() {}.type)
                if (templates != null) {
                    mView.showTemplates(templates, pageNo)
                } else {
                    mView.selectTemplate(pageNo)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.selectTemplate(pageNo)
            }
        })
    }
}
