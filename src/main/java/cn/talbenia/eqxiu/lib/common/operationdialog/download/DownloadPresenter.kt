/*
 * Drives a video download dialog by firing three requests through VideoDownloadRepository and
 * turning each JSON reply into a DownloadView call. Each request builds its own JsonCallback bound
 * to this presenter; error paths call the base onError first and then, in two of the three
 * requests, tell the view what to do. Render status results are parsed with VideoRenderStatusType,
 * and either the render status or the plain video URL reaches the view.
 */
package cn.talbenia.eqxiu.lib.common.operationdialog.download

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatus
import org.json.JSONObject
import retrofit2.Response

class DownloadPresenter : BasePresenter<DownloadView, VideoDownloadRepository>() {
    override fun createModel() = VideoDownloadRepository()

    fun requestRenderStatus(videoId: String) =
        model.queryRenderStatus(videoId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
            }

            override fun onSuccess(body: JSONObject) {

            }
        })

    fun requestDownloadInfo(videoId: String) =
        model.fetchVideoDownload(videoId, object : JsonCallback(this) {
            // Base error handling runs first; the progress indicator is then closed so the dialog
            // does not stay busy after a failed request.
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.dismissProgress()
            }

            override fun onSuccess(body: JSONObject) {
                // optInt gives 0 for a missing or non-numeric code, so {"code":200} reaches
                // showMessage(videoId) while {} or {"code":500} only dismisses progress.
                if (body.optInt("code") == 200) {
                    view.showMessage(videoId)
                } else {
                    view.dismissProgress()
                }
            }
        })

    fun requestWorkDownload(videoId: String) =
        model.fetchWorkDownload(videoId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                // A failed status request falls back to the URL view, the same outcome as an empty
                // parse result.
                view.showVideoUrl(videoId)
            }

            override fun onSuccess(body: JSONObject) {
                // "obj" is parsed as a VideoRenderStatus. A null result or a null `202` both
                // lead to showVideoUrl, so the view always gets one of the two calls.
                val result = JsonUtils
                    .fromJsonType<VideoRenderStatus>(body.optString("obj"), VideoRenderStatusType().type)
                val data = result?.`202`
                if (data != null) {
                    view.showRenderStatus(data, videoId)
                } else {
                    view.showVideoUrl(videoId)
                }
            }
        })
}
