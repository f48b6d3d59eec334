/*
 * Sends three video requests through VideoRepository and turns each JSON reply into a call on
 * VideoWorkView. Every request uses a LoadingJsonCallback bound to this presenter. On success, the
 * body is parsed with JsonUtils and a Gson TypeToken, and the parsed result decides which view
 * method runs. On a failed request, the base onError runs first and then the view is told. Each
 * path shown ends in one view call.
 */
package cn.talbenia.eqxiu.module.main.scene.manage.video

import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatus
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class VideoRenderPresenter : BasePresenter<VideoWorkView, VideoRepository>() {

    override fun createModel(): VideoRepository = VideoRepository()

    fun checkRenderStatus(videoWork: VideoWork) {
        model.getSceneById(videoWork.id.toString(), object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // The payload is read as a string from the "obj" key and parsed to
                // VideoRenderStatus. The result may be null, and the safe call below handles that.
                val renderStatus = JsonUtils.fromJsonType<VideoRenderStatus>(body.optString("obj"), object : TypeToken<VideoRenderStatus>() {}.type)
                val status = renderStatus?.`202`
                // Both a null parse result and a null `202` end the refresh without showing a
                // status.
                if (status != null) {
                    view.showRenderStatus(status, videoWork)
                } else {
                    view.onVideoRefreshFinished()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                // The base error handling runs first, then the refresh is ended so the view is not
                // left waiting.
                super.onError(response)
                view.onVideoRefreshFinished()
            }
        })
    }

    fun loadVideoState(videoId: Long?, isRefresh: Boolean) {
        // videoId must be non-null, because the !! throws NullPointerException before any request
        // is sent. Only a parsed body with code 200 counts as success. A non-200 code or a failed
        // parse hands the possibly null bean to onCopyVideoFail.
        model.getVideoWork(videoId!!, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val resultBean = JsonUtils.fromJsonObjectType<ResultBean<*,*,*>>(body, object : TypeToken<ResultBean<*, *, *>>() {}.type)
                if (resultBean != null && resultBean.code == 200) {
                    view.onVideoListLoaded(resultBean, isRefresh)
                } else {
                    view.onCopyVideoFail(resultBean)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onCopyVideoFail(null)
            }
        })
    }

    fun loadVideoInfo(videoId: Long?) {
        // Like loadVideoState, this needs a non-null videoId and treats only a parsed body with
        // code 200 as success. Other codes and failed requests both go to onVideoLoadFail, and a
        // failed request passes null.
        model.getVideoStatus(videoId!!, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val resultBean = JsonUtils.fromJsonObjectType<ResultBean<*,*,*>>(body, object : TypeToken<ResultBean<*,*,*>>() {}.type)
                 if (resultBean != null && resultBean.code == 200) {
                     view.onDeleteVideoFail(resultBean)
                 } else {
                     view.onVideoLoadFail(resultBean)
                 }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onVideoLoadFail(null)
            }
        })
    }
}
