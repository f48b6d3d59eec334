/*
 * Drives the dynamic effect view from server JSON in two flows. In the upload flow,
 * uploadSelfVideo saves the video info, parses the returned work and passes it to checkWorkStatus,
 * which picks the view outcome from the response code. Failures in that flow end in
 * showEffectLoading. In the list flow, loadEffectList shows the parsed effect items and ends in
 * hideEffectLoading otherwise. reportEffect sends a request whose successful result is ignored.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.dynamiceffect

import android.text.TextUtils
import app.net.JsonCallback
import app.util.JsonUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.util.SvgaEffectItem
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class DynamicEffectPresenter : BasePresenter<DynamicEffectView, DynamicEffectModel>() {
    override fun createModel() = DynamicEffectModel()

    fun uploadSelfVideo(selfVideoInfo: SelfVideoInfo, resultPath: String, worksType: String) {
        model.uploadSelfVideoInfo(selfVideoInfo, worksType, object : JsonCallback(this@DynamicEffectPresenter) {
            override fun onSuccess(body: JSONObject) {
                // The TypeToken subclass supplies the generic type to the parser; if "obj" does
                // not parse, work is null and the else branch runs.
                val work = JsonUtils.fromJsonType<VideoWork>(body.optString("obj"), VideoWorkType().type)
                val showContent: String? = body.optJSONObject("map")?.optString("showContent")
                if (work != null) {
                    // optString yields "" when "map" exists without "showContent", so isEmpty also
                    // blocks a blank toast.
                    if (showContent != null && !TextUtils.isEmpty(showContent)) {
                        ViewUtils.showToast(showContent)
                    }
                    // resultPath and selfVideoInfo are passed through unchanged so that
                    // showEffectVideo receives them.
                    checkWorkStatus(work, resultPath, selfVideoInfo)
                } else {
                    view.showEffectLoading()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                // super.onError runs before the view call in each handler.
                super.onError(response)
                view.showEffectLoading()
            }
        })
    }

    private fun checkWorkStatus(work: VideoWork, resultPath: String, info: SelfVideoInfo) {
        model.fetchWorkById(work.id.toString(), object : JsonCallback(this@DynamicEffectPresenter) {
            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                val msg = body.optString("obj")
                // A missing "code" reads as 0 through optInt and falls to else. For example,
                // {"code":120313,"obj":"text"} calls showEffectError("text"), while {"code":200}
                // calls showEffectVideo.
                when (code) {
                    200 -> view.showEffectVideo(work, resultPath, info)
                    // 120313: pass the message from "obj" to the view
                    120313 -> view.showEffectError(msg)
                    else -> view.showEffectLoading()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showEffectLoading()
            }
        })
    }

    fun loadEffectList() {
        model.fetchEffectList(object : JsonCallback(this@DynamicEffectPresenter) {

            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                if (code == 200) {
                    val list = JsonUtils.fromJsonType<ArrayList<SvgaEffectItem>>(body.optString("list"), EffectItemListType().type)
                    // For example, code 200 with "list":[] hides the loading state instead of
                    // showing an empty list.
                    if (list.isNullOrEmpty()) {
                        view.hideEffectLoading()
                    } else {
                        view.showEffectList(list)
                    }
                } else {
                    view.hideEffectLoading()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.hideEffectLoading()
            }
        })
    }

    fun reportEffect(id: Int) {
        model.fetchEffectById(id, object : JsonCallback(this@DynamicEffectPresenter) {
            // The response body is not read; only the request is sent.
            override fun onSuccess(body: JSONObject) {
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
            }
        })
    }

    /**
     * Subclassing TypeToken keeps the generic type argument available to Gson at runtime.
     */
    class VideoWorkType : TypeToken<VideoWork>()

    class EffectItemListType : TypeToken<ArrayList<SvgaEffectItem>>()
}
