/*
 * Connects the vote view to VoteConfigModel. Loading parses the returned properties into a
 * VoteTimeCountInfo and shows it. Submitting either confirms the status or hides the vote view.
 * Both success handlers also require the reply's code field to equal 200.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.vote

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class VotePresenter : BasePresenter<VoteView, VoteConfigModel>() {

    override fun createModel(): VoteConfigModel {
        return VoteConfigModel()
    }

    /**
     * 获取投票配置信息
     */
    fun loadVoteTimeCount(sceneId: String?, pageId: String?, elementId: String?) {
        model?.loadVoteConfig(sceneId, pageId, elementId, object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                // optInt gives 0 when code is missing, so such replies are ignored without notice.
                if (json.optInt("code") == 200) {
                    val properties = json.optString("properties")
                    // properties holds a nested JSON string; if parsing yields null, showTimeCount
                    // is skipped.
                    val timeCountInfo = JsonUtils.fromJson(properties, VoteTimeCountInfoTypeToken().type) as VoteTimeCountInfo?
                    timeCountInfo?.let {
                        view?.showTimeCount(it)
                    }
                }
            }

            // Load failures are swallowed without calling super, so the view is left unchanged.
            override fun onError(response: Response<JSONObject>?) {
            }
        })
    }

    /**
     * 保存投票配置信息
     */
    fun submitVoteConfig(sceneId: String?, pageId: String?, elementId: String?, config: String) {
        model?.saveVoteConfig(sceneId, pageId, elementId, config, object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                if (json.optInt("code") == 200) {
                    view?.showVoteStatus()
                } else {
                    view?.hideVoteView()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                // A transport failure hides the vote view, the same as a non-200 code.
                view?.hideVoteView()
            }
        })
    }
}
