/*
 * Presenter that sends scene and video-work requests and turns the JSON replies into calls on the
 * VideoWorkView held in mView. Each public method starts one asynchronous request through the
 * SceneApi model, or through videoWorkModel in loadVideoWork, and passes an anonymous callback. In
 * that callback, onSuccess parses body fields with the Gson type tokens from this package and
 * picks a view method. Overridden onError handlers call super and then a fallback view method.
 * Requests are independent of each other, and no state is kept between them.
 */
package cn.talbenia.eqxiu.module.main.scene.all

import android.text.TextUtils

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import app.util.Logger
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.AllSceneBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderProgress
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderStatus
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.module.main.scene.SceneApi
import cn.talbenia.eqxiu.module.main.video.work.VideoWorkModel

import retrofit2.Response

import org.json.JSONException
import org.json.JSONObject

class AllScenePresenter : BasePresenter<VideoWorkView, SceneApi>() {

    /**
     * Separate model used only by loadVideoWork; every other request goes through the model built
     * by createModel.
     */
    private val videoWorkModel = VideoWorkModel()

    /**
     * Builds the SceneApi that the other methods reach as model.
     */
    override fun createModel(): SceneApi {
        return SceneApi()
    }

    //加载全部作品
    fun loadAllScenes() {
        // Requests the full work list. A parsed list goes to onSceneListLoaded, while a list that
        // fails to parse or a request error goes to onRenderCancel.
        model.queryAccount(object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val allSceneBeanList: List<AllSceneBean>? = JsonUtils.fromJsonType(body.optString("list"), AllSceneListToken().type)
                // total is null when the reply has no map object and 0 when map lacks count; for
                // {"map":{"count":12}} it is 12. popUrl is null without map but an empty string
                // when only popUrl is missing.
                val total = body.optJSONObject("map")?.optInt("count")
                val popUrl = body.optJSONObject("map")?.optString("popUrl")
                if (allSceneBeanList != null) {
                    mView.onSceneListLoaded(allSceneBeanList, total, popUrl)
                } else {
                    mView.onRenderCancel()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onRenderCancel()
            }
        })
    }

    /**
     * 搜索场景
     *
     * @param pageNo   当前页
     * @param pageSize 每页数量
     * @param keyword  搜索关键字
     */
    fun searchScenes(pageNo: Int, pageSize: Int, keyword: String?) {
        // All values are sent as strings, so pageNo 2 and pageSize 20 become "2" and "20".
        val map = HashMap<String, String>()
        // Fixed value sent with every search request.
        map.put("searchCode", "98612")
        map.put("pageNo", "" + pageNo)
        map.put("pageSize", "" + pageSize)
        // A null or empty keyword leaves the key out of the request. The !! is reached only after
        // isEmpty has ruled out null.
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword!!)
        }
        model.queryByMap(map, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // Same parsing as loadAllScenes, but popUrl is not read from search replies and
                // the view always gets an empty one.
                val allSceneBeanList: List<AllSceneBean>? = JsonUtils.fromJsonType(body.optString("list"), SceneListTypeToken().type)
                val total = body.optJSONObject("map")?.optInt("count")
                if (allSceneBeanList != null) {
                    mView.onSceneListLoaded(allSceneBeanList, total, "")
                } else {
                    mView.onRenderCancel()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onRenderCancel()
            }
        })
    }

    /**
     * 获取视频作品渲染信息
     */
    fun loadVideoProgress(videoIds: String) {
        // Fetches render progress for the given ids string. A non-empty list goes to
        // updateRenderProgress, while an empty list, a parse failure or a request error all end in
        // onRenderFinish.
        model.queryCollected(videoIds, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val progressList: List<VideoRenderProgress>? = JsonUtils.fromJsonType(body.optString("list"), VideoRenderProgressListToken().type)
                if (progressList != null && !progressList.isEmpty()) {
                    mView.updateRenderProgress(progressList)
                } else {
                    mView.onRenderFinish()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                // 更新进度失败
                mView.onRenderFinish()
            }
        })
    }

    /**
     * forceUpdate is not read here; it is only passed through to onRenderStatusChanged. This
     * request uses LoadingJsonCallback instead of JsonCallback.
     */
    fun loadRenderStatus(videoWork: VideoWork, forceUpdate: Boolean = false) {
        model.queryDetail(videoWork.id.toString(), object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val renderStatus: VideoRenderStatus? = JsonUtils.fromJsonType(body.optString("obj"), VideoRenderStatusToken().type)
                // A missing or unparsable obj, or a null `202` field, leads to onLoadStart, the
                // same callback as the error path.
                if (renderStatus?.`202` == null) {
                    mView.onLoadStart()
                } else {
                    // When `201` carries a url, it is resolved through FileUrlUtil and written
                    // onto videoWork before the view is notified, so the view receives the updated
                    // previewUrl.
                    renderStatus.`201`?.url?.let {
                        videoWork.previewUrl = FileUrlUtil.instance.resolveServerUrl(it)
                    }
                    // The !! holds because this branch is reached only when `202` was non-null in
                    // the check above.
                    mView.onRenderStatusChanged(renderStatus.`202`!!, videoWork, forceUpdate)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onLoadStart()
            }
        })
    }

    /**
     * get the scene status
     */
    fun queryCheckStatus(videoWork: VideoWork) {
        // Unlike the other requests, this callback is built with null instead of the presenter.
        model.querySceneById(videoWork.id, object : JsonCallback(null) {
            override fun onSuccess(body: JSONObject) {
                // checkStatus defaults to 0 when obj or the field is missing, and the error path
                // also reports 0. A missing value and a failed request therefore both reach the
                // view as 0.
                val checkStatus = body.optJSONObject("obj")?.optInt("checkStatus") ?: 0
                mView.onVideoWorkPublished(videoWork, checkStatus)
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onVideoWorkPublished(videoWork, 0)
            }
        })
    }

    /**
     * The code field of the body picks the outcome: 200 calls onRenderStart, 403 calls
     * onPreviewReady, and any other code calls nothing.
     */
    fun checkScenePermission(scene: Scene) {
        model.queryLatest(scene.id, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    when (body.getInt("code")) {
                        200 -> mView.onRenderStart()
                        403 -> mView.onPreviewReady()
                    }
                } catch (e: JSONException) {
                    // getInt throws when code is absent or not numeric. That case and request
                    // errors both end in onSaveFail.
                    Logger.errorTagged("", e.toString())
                    mView.onSaveFail()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onSaveFail()
            }
        })
    }

    /**
     * The reply body is only logged, and there is no onError override, so the view receives no
     * callback on success or on error.
     */
    fun submitVideoUrl(sceneId: String, mVideoUrl: String, type: String) {
        model.submitScene(sceneId, mVideoUrl, type, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                Logger.debugJson(body)
            }
        })
    }

    /**
     * The result code picks the outcome. 200 updates the scene in the view and shows obj as a
     * message when it is non-empty. 120313 passes the obj text to onError. A null result, any
     * other code and request errors call onSaveSuccess.
     */
    fun cancelScene(scene: Scene, isDraftBox: Boolean) {
        model.queryDrafts(scene.id, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val result: ResultBean<*, *, *>? = JsonUtils.fromJsonObjectType(body, SceneResultTypeToken().type)
                if (result != null && result.code == 200) {
                    mView.onSceneUpdated(scene, isDraftBox)
                    // obj is cast to CharSequence so that TextUtils.isEmpty treats null and an
                    // empty string alike before the message is shown.
                    if (!TextUtils.isEmpty(result.obj as CharSequence?)) {
                        ViewUtils.showMessage(result.obj.toString())
                    }
                } else if (result?.code == 120313) {
                    val text = body.optString("obj")
                    mView.onError(text)
                } else {
                    mView.onSaveSuccess()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onSaveSuccess()
            }
        })
    }

    /**
     * Uses the same code mapping as cancelScene, plus 403, which goes to onRefreshComplete. Codes
     * are read straight from the JSON instead of through ResultBean.
     */
    fun unpublishScene(scene: Scene, isDraftBox: Boolean) {
        model.queryMyScenes(scene.id, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    val code = body.getInt("code")
                    // getString throws if obj is absent, and the catch then sends that reply to
                    // onSaveSuccess. A JSON null obj comes back as the text "null", which the
                    // check below filters out.
                    val resultObj = body.getString("obj")
                    when (code) {
                        200 -> {
                            mView.onSceneUpdated(scene, isDraftBox)
                            if (!TextUtils.equals(resultObj, "null") && !TextUtils.isEmpty(resultObj)) {
                                ViewUtils.showMessage(resultObj.toString())
                            }
                        }
                        120313 -> {
                            val text = body.optString("obj")
                            mView.onError(text)
                        }
                        403 -> mView.onRefreshComplete()
                        else -> mView.onSaveSuccess()
                    }
                } catch (e: JSONException) {
                    Logger.error(e)
                    mView.onSaveSuccess()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onSaveSuccess()
            }
        })
    }

    /**
     * Works like cancelScene with the test inverted. A null result or any code other than 200 is
     * treated as failure: 120313 shows the obj text through onError, and everything else calls
     * onSaveSuccess.
     */
    fun publishScene(scene: Scene, isDraftBox: Boolean) {
        model.queryFavorites(scene.id, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val mResultBean: ResultBean<*, *, *>? = JsonUtils.fromJsonObjectType(body, SceneResultToken().type)
                if (mResultBean == null || mResultBean.code != 200) {
                    if (mResultBean?.code == 120313) {
                        val text = body.optString("obj")
                        mView.onError(text)
                    } else {
                        mView.onSaveSuccess()
                    }
                } else {
                    mView.onSceneUpdated(scene, isDraftBox)
                    if (!TextUtils.isEmpty(mResultBean.obj as CharSequence?)) {
                        ViewUtils.showMessage(mResultBean.obj.toString())
                    }
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onSaveSuccess()
            }
        })
    }

    /**
     * Only a reply whose code is 200 reaches the view, which gets the whole body and the ids.
     * Other codes and request errors produce no view callback here.
     */
    fun loadMediaInfo(mediaIds: String) {
        model.queryScene(mediaIds, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    mView.onShareResult(body, mediaIds)
                }
            }
        })
    }

    /**
     * 获取作品
     *
     * @param id 作品ID
     */
    fun loadVideoWork(id: Long) {
        // Loads one work through videoWorkModel with a LoadingJsonCallback.
        videoWorkModel.fetchWorkInfo(id, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val result: ResultBean<*, *, VideoWork>? = JsonUtils.fromJsonObjectType(body, VideoWorkResultToken().type)
                // Success requires a parsed result, isSuccessCode and a non-null obj. Otherwise
                // the result, which may be null, goes to onGetVideoWorkFail.
                if (result != null && result.isSuccessCode && result.obj != null) {
                    mView.onVideoWorkLoaded(result)
                } else {
                    mView.onGetVideoWorkFail(result)
                }
            }

            // Unlike the other error handlers, this one does not call super.onError; it reports
            // onError(null) to the view.
            override fun onError(response: Response<JSONObject>) {
                mView.onError(null)
            }
        })
    }

}
