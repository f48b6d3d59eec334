/*
 * Fetches video-work data for the video render screen and hands each parsed result to
 * VideoWorkView. The SceneApi from createModel serves the page list, render status, review status,
 * media JSON, progress and saving requests, while workModel fetches a single work. Each method
 * sends one asynchronous request whose callback parses the JSON body, using Gson type tokens for
 * the generic results. It then calls one success or failure method on the view. saveSceneVideo is
 * the exception: it only logs the body on success.
 */
package cn.talbenia.eqxiu.module.main.scene.video

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderProgress
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatus
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.module.main.scene.SceneApi
import cn.talbenia.eqxiu.module.main.scene.h5.ScenePresenter
import cn.talbenia.eqxiu.module.main.video.work.VideoWorkModel
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils
import app.util.Logger

/**
 * 视频生成页面 逻辑处理
 */
class VideoRenderPresenter : BasePresenter<VideoWorkView, SceneApi>() {

    /**
     * Kept apart from the inherited model; only loadWorkDetail uses it.
     */
    private val workModel: VideoWorkModel = VideoWorkModel()

    override fun createModel(): SceneApi {
        return SceneApi()
    }

    /**
     * 我的视频工程 视频场景数据
     *
     * @param pageNum  页码
     * @param pageSize 每一页返回数据的数量
     */
    fun loadWorkPage(pageNum: Int, pageSize: Int) {
        model.queryCategory(pageNum, pageSize, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // WorkPageResultToken keeps the generic arguments that type erasure would drop, so
                // the body maps to a ResultBean of VideoWork items with MyVideoPageBean paging.
                val result: ResultBean<VideoWork, ScenePresenter.MyVideoPageBean, *>? =
                    JsonUtils.fromJsonObjectType(body, WorkPageResultToken().type)
                if (null == result || result.code != 200 || result.list == null) {
                    mView.showMyVideoList(result)
                } else {
                    mView.showMyVideoError(result)
                }
            }

            // A failed request passes null to showMyVideoList after the base error handling.
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.showMyVideoList(null)
            }
        })
    }

    /**
     *  根据ID查询单个视频
     *
     * @param id 视频id
     */
    fun loadWorkDetail(id: Long) {
        workModel.fetchWorkInfo(id, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val result: ResultBean<*, *, VideoWork>? =
                    JsonUtils.fromJsonObjectType(body, WorkResultToken().type)
                // Success needs a parsed bean, isSuccessCode true and a non-null obj; otherwise
                // getVideoWorkFail gets the bean, which may itself be null.
                if (null != result && result.isSuccessCode && null != result.obj) {
                    mView.getVideoWorkSuccess(result)
                } else {
                    mView.getVideoWorkFail(result)
                }
            }

            // Unlike the other handlers, this one skips super.onError, so only
            // getVideoWorkFail(null) runs.
            override fun onError(response: Response<JSONObject>) {
                mView.getVideoWorkFail(null)
            }
        })
    }

    /**
     * 当前视频渲染进度
     */
    fun loadRenderStatus(videoWork: VideoWork, retryGenerate: Boolean = false) {
        model.queryDetail(videoWork.id.toString(), object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // The obj field is read as a string and parsed a second time, so obj must hold the
                // status JSON; a null bean lands in the hideLoading branch.
                val bean: VideoRenderStatus? =
                    JsonUtils.fromJsonType(body.optString("obj"), VideoRenderStatusToken().type)
                // Only the `202` entry decides the outcome; `201` is optional and only feeds the
                // preview when it has a url.
                if (bean?.`202` != null) {
                    bean.`201`?.url?.let {
                        val url = FileUrlUtil.resolveServerUrl(it)
                        // The resolved url is written into the caller's videoWork before
                        // showRenderStatus, so the view receives the updated previewUrl.
                        videoWork.previewUrl = url
                    }
                    // retryGenerate passes through unchanged; the !! rests on the check above,
                    // with nothing in between that touches bean.
                    mView.showRenderStatus(bean.`202`!!, videoWork, retryGenerate)
                } else {
                    mView.hideLoading()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.hideLoading()
            }
        })
    }

    /**
     * 获取审核状态
     */
    fun loadCheckStatus(videoWork: VideoWork) {
        // The callback gets null instead of this. Both paths end in updateVideoWork, with
        // checkStatus 0 when obj or its checkStatus is absent, and also after a failed request.
        model.querySceneById(videoWork.id, object : JsonCallback(null) {
            override fun onSuccess(body: JSONObject) {
                val checkStatus = body.optJSONObject("obj")?.optInt("checkStatus") ?: 0
                mView.updateVideoWork(videoWork, checkStatus)
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.updateVideoWork(videoWork, 0)
            }
        })
    }

    /**
     * 获取视频json
     */
    fun loadMediaInfo(mediaIds: String) {
        model.queryScene(mediaIds, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // Only code 200 counts, and the whole body, not just obj, goes to showVideoJson.
                if (body.optInt("code") == 200) {
                    mView.showVideoJson(body)
                } else {
                    mView.showRenderError()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.showRenderError()
            }
        })
    }

    /**
     * 获取渲染进度
     */
    fun loadRenderProgress(videoIds: String) {
        model.queryCollected(videoIds, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // The list field is read as a string and parsed with RenderProgressListToken; a
                // null result and an empty list both reach showRenderProgressError.
                val list: List<VideoRenderProgress>? =
                    JsonUtils.fromJsonType(body.optString("list"), RenderProgressListToken().type)
                //空判断
                if (null != list && list.isNotEmpty()) {
                    mView.showRenderProgress(list)
                } else {
                    mView.showRenderProgressError()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.showRenderProgressError()
            }
        })
    }

    /**
     * 保存视频至我的作品中
     */
    fun saveSceneVideo(sceneId: String, mVideoUrl: String, type: String) {
        // Success only logs the body, no view method is called, and errors are left to
        // JsonCallback's own onError.
        model.submitScene(sceneId, mVideoUrl, type, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                Logger.debugJson(body)
            }
        })
    }
}
