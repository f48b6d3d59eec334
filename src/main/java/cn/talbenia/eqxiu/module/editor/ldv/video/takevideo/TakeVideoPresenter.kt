/*
 * Loads the template sample list and runs the save flow for a recorded video, reporting each
 * outcome to TakeVideoView. Saving is a two-step chain: the upload response must parse into a
 * VideoWork, and that work's id is then fetched again. The response code of that second fetch
 * decides between ready, error and failure. Every network error path calls super.onError before
 * telling the view.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.takevideo

import android.text.TextUtils
import app.net.JsonCallback
import app.util.JsonUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class TakeVideoPresenter : BasePresenter<TakeVideoView, TakeVideoModel>() {
    override fun createModel(): TakeVideoModel {
        return TakeVideoModel()
    }

    fun loadSampleList() {
        model.fetchTemplateList(object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onSampleLoadFailed()
            }

            override fun onSuccess(body: JSONObject) {
                val list: List<VideoSample>? =
                    JsonUtils.fromJsonType(body.optString("list"), SampleListTypeToken().type)
                if (list != null) {
                    view.onSampleListLoaded(list)
                } else {
                    view.onSampleLoadFailed()
                }
            }
        })
    }

    fun saveVideoWork(selfVideoInfo: SelfVideoInfo, resultPath: String, worksType: String) {
        model.uploadVideoWork(
            selfVideoInfo,
            worksType,
            object : JsonCallback(this) {
                override fun onError(response: Response<JSONObject>) {
                    super.onError(response)
                    view.onWorkFailed()
                }

                override fun onSuccess(body: JSONObject) {
                    val videoWork: VideoWork? = JsonUtils.fromJsonType(
                        body.optString("obj"),
                        VideoWorkTypeToken().type
                    )

                    // The optional 'map' object may carry a showContent message, which is shown as
                    // a toast only when it is non-empty, before the status check goes on.
                    val mapResponse = body.optJSONObject("map")
                    val showContent = mapResponse?.optString("showContent")

                    if (videoWork != null) {
                        if (showContent != null && TextUtils.isEmpty(showContent).not()) {
                            ViewUtils.showToast(showContent)
                        }
                        // The local path and video info play no part in the request; they are only
                        // passed through to onWorkReady.
                        checkWorkStatus(videoWork, resultPath, selfVideoInfo)
                    } else {
                        view.onWorkFailed()
                    }
                }
            })
    }

    private fun checkWorkStatus(videoWork: VideoWork, localPath: String, videoInfo: SelfVideoInfo) {
        model.fetchWork(videoWork.id.toString(), object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onWorkFailed()
            }

            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                val msg = body.optString("obj")
                // Only code 200 means ready. 120313 passes the 'obj' text to the view as an error
                // message, and any other code, including a missing one read as 0, is a failure.
                when (code) {
                    120313 -> view.onWorkError(msg)
                    200 -> view.onWorkReady(videoWork, localPath, videoInfo)
                    else -> view.onWorkFailed()
                }
            }
        })
    }

    // TypeTokens
    private class SampleListTypeToken : TypeToken<List<VideoSample>>()
    /**
     * Subclassing TypeToken keeps the generic type available at runtime, so Gson can build the
     * target type, including List<VideoSample> above.
     */
    private class VideoWorkTypeToken : TypeToken<VideoWork>()
}
