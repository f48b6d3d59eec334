/*
 * Presenter for the AI text content screen that reads the remaining benefit count and the content
 * list of one category from the shared repository. On code 200 the count arrives as the int data
 * field and goes to showStatus; other codes and errors show a message. Content items are parsed
 * from a JSON string nested under data.data into a list.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import org.json.JSONObject
import retrofit2.Response

class AiTextCountPresenter : BasePresenter<AiTextContentView, AiCopywritingRepository>() {

    override fun createModel(): AiCopywritingRepository = AiCopywritingRepository()

    fun loadBenefitCount() {
        model.fetchBenefitCount(object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                val code = body.optInt("code")
                if (code == 200) {
                    val countInt = body.optInt("data")
                    view.showStatus(countInt)
                } else {
                    view.showMessage(msg)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showMessage("生成失败")
            }
        })
    }

    fun loadCategoryContent(categoryId: Int, bizType: String) {
        model.loadCategoryContent(categoryId, bizType, object : JsonCallback(this) {
            // The code field is not checked here: any body that parses into a non-empty list is
            // shown, and an empty, missing or unparsable list only hides the loading state.
            override fun onSuccess(body: JSONObject) {
                val nd = body.optJSONObject("data")
                val content = nd?.optString("data")
                val list = JsonUtils.fromJson(content, AiCategoryContentListToken().type) as ArrayList<AiTextCategoryContent>?
                if (list == null || list.isEmpty()) {
                    view.hideLoading()
                } else {
                    view.showContentList(list)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.hideLoading()
            }
        })
    }
}
