/*
 * Fetches the work list, publishes a work and requests a video through MediaRepository, then maps
 * each response to calls on H5VideoToolsView. List pages go to showSceneList or, on failure, to
 * showProgress with the same page. Publish results branch on the body's code field to
 * showSceneDetail, showEmpty, showToolError or hideProgress. Video requests end in showTitle or
 * showRetry, while a network error there reaches only the base callback.
 */
package cn.talbenia.eqxiu.module.main.share.h5video.tools

import android.text.TextUtils
import app.font.MediaRepository
import app.net.JsonCallback
import app.util.JsonUtils
import app.util.Logger
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Scene
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

class WorkListPresenter : BasePresenter<H5VideoToolsView, MediaRepository>() {

    override fun createModel(): MediaRepository {
        return MediaRepository()
    }

    /**
     * The subclass keeps the List<Scene> type argument at runtime, so Gson can build a typed list.
     */
    class ScenesTypeToken : TypeToken<List<Scene>>()

    private fun handleWorkList(response: JSONObject, page: Int) {
        val type = ScenesTypeToken().type
        val scenes: List<Scene>? =
            (JsonUtils.fromJsonType(response.optString("list"), type)) as List<Scene>?
        if (scenes == null) {
            view.showProgress(page)
        } else {
            view.showSceneList(scenes, page)
        }
    }

    fun publish(scene: Scene) {
        model.requestPublishWork(scene.id, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.hideProgress()
            }

            override fun onSuccess(response: JSONObject) {
                try {
                    // Status comes from the body's code field, not from HTTP. getInt and getString
                    // throw when a key is missing, and the catch turns that into hideProgress.
                    val code = response.getInt("code")
                    val msg = response.getString("obj")
                    when (code) {
                        200 -> {
                            view.showSceneDetail(scene)
                            // org.json's getString returns the text "null" for a JSON null, so
                            // that value and an empty one both skip the toast; showSceneDetail has
                            // already run in every 200 case.
                            if (TextUtils.equals("null", msg) || TextUtils.isEmpty(msg)) {
                                return
                            }
                            ViewUtils.showToast(msg.toString())
                        }
                        403 -> view.showEmpty()
                        120313 -> {
                            val obj = response.optString("obj")
                            view.showToolError(obj)
                        }
                        else -> view.hideProgress()
                    }
                } catch (e: JSONException) {
                    Logger.error(e)
                    view.hideProgress()
                }
            }
        })
    }

    fun loadWorks(platform: String, page: Int, switchId: String, groupId: String) {
        model.requestPageList(platform, page, switchId, groupId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                // List errors report the requested page, so the activity picks the right failure
                // UI.
                view.showProgress(page)
            }

            override fun onSuccess(response: JSONObject) {
                handleWorkList(response, page)
            }
        })
    }

    fun requestVideoGeneration(code: String, publishTime: String, videoName: String) {
        model.requestVideoPublish(
            code, publishTime, videoName,
            object : JsonCallback(this) {
                override fun onSuccess(response: JSONObject) {
                    val resultCode = response.optInt("code")
                    when (resultCode) {
                        200 -> {
                            val videoJson: JSONObject? = response.optJSONObject("data")
                            // A 200 without data or without data.videoPath is treated like any
                            // other code and ends in showRetry.
                            if (videoJson == null || !videoJson.has("videoPath")) {
                                view.showRetry()
                            } else {
                                val videoPath: String = videoJson.getString("videoPath")
                                view.showTitle(videoPath)
                            }
                        }
                        else -> view.showRetry()
                    }
                }

                override fun onError(response: Response<JSONObject>) {
                    // Only the base handling runs, so the view gets no call and no dialog opens.
                    super.onError(response)
                }
            })
    }
}
