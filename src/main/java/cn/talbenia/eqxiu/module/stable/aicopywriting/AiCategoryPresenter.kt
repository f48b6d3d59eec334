/*
 * Presenter that fetches the AI text categories and the content items of one category through the
 * repository, then passes the parsed lists to the view. Each request answers asynchronously
 * through a JsonCallback. A body counts as success only when its code field is 200, and its
 * payload string is parsed with Gson type tokens. Empty and failed responses go to separate view
 * methods instead of a list.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import app.net.JsonCallback
import app.util.JsonUtils
import org.json.JSONObject
import retrofit2.Response

class AiCategoryPresenter : BasePresenter<AiTextCategoryView, AiCopywritingRepository>() {
    override fun createModel(): AiCopywritingRepository = AiCopywritingRepository()

    /**
     * A categoryId of -1 makes the repository leave out the category filter; bizType is passed
     * through unchanged.
     */
    fun loadCategoryContent(categoryId: Int, bizType: String) {
        model.loadCategoryContent(categoryId, bizType, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                if (code == 200) {
                    // The list sits two levels deep: the top-level data object holds a data string
                    // that contains the JSON array, e.g. {"code":200,"data":{"data":"[...]"}}.
                    val nd = body.optJSONObject("data")
                    val content = nd?.optString("data")
                    val list = JsonUtils.fromJson(content, CategoryContentListToken().type) as ArrayList<AiTextCategoryContent>?
                    if (list == null || list.isEmpty()) {
                        view.setLoadMoreEnabled(true)
                    } else {
                        view.showContents(list, categoryId)
                    }
                } else {
                    view.setLoadMoreEnabled(false)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.setLoadMoreEnabled(false)
            }
        })
    }

    fun loadTextCategories() {
        model.loadTextCategories(object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                if (code == 200) {
                    val content = body.optString("data")
                    // Unlike category content, categories are a JSON array string directly under
                    // the top-level data field.
                    val list = JsonUtils.fromJson(content, CategoryInfoListToken().type) as ArrayList<AiTextCategoryInfo>?
                    if (list == null || list.isEmpty()) {
                        view.loadCategoriesFailed()
                    } else {
                        view.showCategories(list)
                    }
                } else {
                    view.loadCategoriesFailed()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.loadCategoriesFailed()
            }
        })
    }
}
