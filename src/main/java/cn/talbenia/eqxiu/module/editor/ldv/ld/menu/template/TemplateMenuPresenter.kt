/*
 * Fetches sample templates for a works id through TemplatePresenter and reports the outcome to the
 * attached TemplateView. The response JSON is parsed with NormeToTypeToken into a ResultBean. A
 * success code with list data yields getLdTemplateSuccess with a fresh copy of the list. Anything
 * else, including a null parse result or a network error, yields getLdTemplateFail.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.menu.template

import app.net.JsonCallback
import app.util.JsonUtils

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.ResultBean

import org.json.JSONObject

import retrofit2.Response

class TemplateMenuPresenter : BasePresenter<TemplateView, TemplatePresenter>() {
    override fun createModel(): TemplatePresenter {
        return TemplatePresenter()
    }


    fun requestLdSamples(worksId: Long) {
        model.loadLdTemplates(71, worksId, 1, 20, object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val resultBean: ResultBean<NormeTo, *, *>? = JsonUtils.fromJsonObjectType(json, NormeToTypeToken().type)
                val list = ArrayList<NormeTo>()
                if (resultBean != null && resultBean.isSuccessCode && resultBean.hasListData) {
                    list += resultBean.list!!
                    view.getLdTemplateSuccess(list)
                } else {
                    view.getLdTemplateFail()
                }

            }

            override fun onError(response: Response<JSONObject>?) {
                view.getLdTemplateFail()
            }

        })
    }


}
