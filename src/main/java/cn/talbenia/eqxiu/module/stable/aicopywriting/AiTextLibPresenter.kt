/*
 * Presenter for the saved-text history list that loads pages, edits entries and removes entries
 * through the text-library service. Page results come from obj.dataList as a JSON string, plus an
 * end flag telling the view whether more pages remain. Update and removal carry the list index of
 * the entry so the view can change or drop that row without reloading; the index is never sent to
 * the server.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import util.StringUtils
import org.json.JSONObject
import retrofit2.Response

class AiTextLibPresenter : BasePresenter<AiTextHistoryView, AiCopywritingRepository>() {
    override fun createModel(): AiCopywritingRepository = AiCopywritingRepository()

    fun loadTextLib(pageNo: Int) {
        model.loadTextLib(pageNo, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                if (code == 200) {
                    // This endpoint nests its payload under obj, not data, e.g.
                    // {"code":200,"obj":{"dataList":"[...]","end":true}}.
                    val obj = body.optJSONObject("obj")
                    val content = obj?.optString("dataList")
                    // end defaults to false when the key is missing, and is null only if obj
                    // itself is missing.
                    val end = obj?.optBoolean("end", false)
                    // An empty dataList string and a list that parses to nothing take the same
                    // branch, so showHistory is not called.
                    if (!StringUtils.isEmpty(content)) {
                        val list = JsonUtils.fromJson(content, TextContentListToken().type) as ArrayList<AiTextContent>?
                        if (list == null || list.isEmpty()) {
                            view.setRefreshing(true)
                        } else {
                            view.showHistory(list, end)
                        }
                    } else
                        view.setRefreshing(true)
                } else
                    view.setRefreshing(false)
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.setRefreshing(false)
            }
        })
    }

    fun updateText(id: Int, s: String?, content: String, index: Int) {
        model.updateTextLib(id, s, content, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                val code = body.optInt("code")
                if (code == 200) {
                    // The view gets back the index and the new content, so it can patch that row
                    // in place.
                    view.updateTextSuccess(index, content)
                } else {
                    view.showTitle(msg ?: "更新文案失败")
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showTitle("更新文案失败")
            }
        })
    }

    fun removeText(id: Int, index: Int) {
        model.removeTextLib(id, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                val code = body.optInt("code")
                if (code == 200) {
                    view.showCount(index)
                } else {
                    view.showCopied(msg ?: "移除失败")
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showCopied("移除失败")
            }
        })
    }
}
