/*
 * Connects the video-work list view to VideoWorkModel. Each public method makes one model request
 * and turns the JSON reply into a single view callback. Replies are read from the "obj" field and
 * parsed with Gson through the package's TypeToken classes. The first three methods use
 * LoadingJsonCallback and send both failed parsing and request errors to a fallback view state.
 * The last two override only onSuccess.
 */
package cn.talbenia.eqxiu.module.main.video.work

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import app.util.Logger
import util.StringUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatus
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import org.json.JSONObject
import retrofit2.Response

class VideoWorkPresenter : BasePresenter<VideoWorkListView, VideoWorkModel>() {
    override fun createModel() = VideoWorkModel()

    /**
     * A null parse result hides the list instead of showing an item. This covers a missing or
     * empty "obj" as well as one Gson cannot map.
     */
    fun loadVideoWork(sceneId: Long) {
        model.fetchWorkInfo(sceneId, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val json = body.optString("obj")
                val videoWork = JsonUtils.fromJsonType(json, VideoWorkTypeToken().type) as VideoWork?
                if (videoWork != null) {
                    view.showWorkItem(videoWork)
                } else {
                    view.hideWorkList()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                // The base error handling runs first, then the view falls back to hiding the list.
                super.onError(response)
                view.hideWorkList()
            }
        })
    }


    fun removeVideoWork(id: Long) {
        model.deleteVideo(id, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // optInt gives 0 when "code" is absent, so a reply without a code is shown as
                // empty rather than refreshed.
                val code = body.optInt("code")
                if (code == 200) {
                    view.onWorkRefresh()
                } else {
                    view.showWorkEmpty()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showWorkEmpty()
            }
        })
    }


    /**
     * checkOnly is not used here; it is passed unchanged to showWorkRenderStatus and defaults to
     * false.
     */
    fun checkRenderStatus(videoWork: VideoWork, checkOnly: Boolean = false) {
        model.getMessage(videoWork.id.toString(),object : LoadingJsonCallback(this){
            override fun onSuccess(body: JSONObject) {
                val json = body.optString("obj")
                val videoRenderStatus = JsonUtils.fromJsonType(json, VideoRenderStatusTypeToken().type) as VideoRenderStatus?
                val status = videoRenderStatus?.`202`
                if (status != null) {
                    view.showWorkRenderStatus(status, videoWork, checkOnly)
                } else {
                    view.showLoadFail()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showLoadFail()
            }
        })
    }

    fun fetchVideoUrl(id: Long) {
        // The constant 3 is sent together with the id as a string. Only a non-empty "obj" reaches
        // showWorkError, and this callback adds no error handling of its own.
        model.getCheckErrorMsg(id.toString(), 3, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val url = body.optString("obj")
                if (!StringUtils.isEmpty(url)) {
                    view.showWorkError(url)
                }
            }
        })
    }

    fun submitVideoUrl(sceneId: String, mVideoUrl: String, type: String) {
        model.addVideoDownloadRecord(sceneId, mVideoUrl, type, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // The reply is only logged and never passed to the view.
                Logger.debugJson(body)
            }
        })
    }
}
