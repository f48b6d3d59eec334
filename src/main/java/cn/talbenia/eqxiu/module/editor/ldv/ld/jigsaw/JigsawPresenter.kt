/*
 * Drives the jigsaw editor's network calls: each public method sends one request through the
 * JigsawVideoRepository built in createModel, parses the JSON reply with JsonUtils and a Gson type
 * token, and answers with a JigsawView callback. Two flows chain a second request: uploadVideo
 * saves a video and then reloads the new work in verifyVideoWork, and saveQuadeVik submits data
 * and then checks the work in queryWorkStatus. In every method, a null parse result leads to the
 * same view callback as a failed request.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw

import android.text.TextUtils
import app.net.JsonCallback
import app.util.JsonUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import org.json.JSONObject
import retrofit2.Response

class JigsawPresenter : BasePresenter<JigsawView, JigsawVideoRepository>() {
    /**
     * Parses obj into VideoWork and, when parsing succeeds, toasts map.showContent before
     * verifying; optString returns an empty string for a missing key, which the isEmpty check
     * filters out.
     */
    fun uploadVideo(selfVideoInfo: SelfVideoInfo, resultPath: String, worksType: String) {
        model.saveSelfVideo(selfVideoInfo, worksType, object : JsonCallback(this) {
            override fun onSuccess(data: JSONObject) {
                val content = data.optString("obj")
                val workBean: VideoWork? = JsonUtils.fromJsonType(content, VideoWorkToken().type)
                val map = data.optJSONObject("map")
                var showContent: String? = null
                if (map != null) {
                    showContent = map.optString("showContent")
                }
                if (workBean != null) {
                    if (showContent != null && !TextUtils.isEmpty(showContent)) {
                        ViewUtils.showToast(showContent)
                    }
                    verifyVideoWork(workBean, resultPath, selfVideoInfo)
                } else {
                    view.showLoading20()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showLoading20()
            }
        })
    }

    /**
     * Reloads the saved work by id and calls onVideoWorkSaved only on body code 200, passing
     * resultPath and selfVideoInfo through unchanged. Code 120313 shows obj as a message, and any
     * other code is handled like a failed request.
     */
    private fun verifyVideoWork(workBean: VideoWork, resultPath: String, selfVideoInfo: SelfVideoInfo) {
        model.loadWorksById(workBean.id.toString(), object : JsonCallback(this) {
            override fun onSuccess(data: JSONObject) {
                val code = data.optInt("code")
                val message = data.optString("obj")

                when (code) {
                    200 -> {
                        view.onVideoWorkSaved(workBean, resultPath, selfVideoInfo)
                    }
                    120313 -> {
                        view.showMessage(message)
                    }
                    else -> {
                        view.showLoading20()
                    }
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showLoading20()
            }
        })
    }

    /**
     * Builds the repository that the request methods reach through model.
     */
    override fun createModel(): JigsawVideoRepository {
        return JigsawVideoRepository()
    }

    /**
     * Parses obj as a single QuadeVik; onImageReady covers both a failed request and a null parse.
     */
    fun loadWork(id: Long) {
        model.loadEditorWorks(id, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)

                view.onImageReady()
            }

            override fun onSuccess(data: JSONObject) {
                val content = data.optString("obj")
                val workBean: QuadeVik? = JsonUtils.fromJsonType(content, QuadeVikToken().type)

                if (workBean != null) {
                    view.onWorkLoaded(workBean)
                } else {
                    view.onImageReady()
                }
            }
        })
    }

    /**
     * Sends dataStr for work id through requestPrint; only a ResultBean with a success code moves
     * on to queryWorkStatus with the same id, and anything else just hides progress.
     */
    fun saveQuadeVik(id: Long, dataStr: String) {
        model.requestPrint(id, dataStr, object : JsonCallback(this) {
            override fun onSuccess(data: JSONObject) {
                val resultBean: ResultBean<*, *, *>? =
                    JsonUtils.fromJsonObjectType(data, ResultBeanToken().type)
                if (resultBean != null && resultBean.isSuccessCode) {
                    queryWorkStatus(id)
                } else {
                    view.hideProgress()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                view.hideProgress()
            }
        })
    }

    /**
     * onJigsawResult needs both a success code and a non-null obj; otherwise, and on failure, the
     * view gets onPhotosCleared.
     */
    fun createQuadeVik(property: LightDesignWorkBenchBean.PropertyMapBean, title: String, worksType: String, type: Int) {
        model.saveProperty(property, title, worksType, type, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                view.onPhotosCleared()
            }

            override fun onSuccess(data: JSONObject) {
                val resultBean: ResultBean<*, *, QuadeVik>? =
                    JsonUtils.fromJsonObjectType(data, QuadeVikResultToken().type)
                if (resultBean != null && resultBean.isSuccessCode && resultBean.obj != null) {
                    view.onJigsawResult(resultBean)
                } else {
                    view.onPhotosCleared()
                }
            }
        })
    }

    /**
     * Reads the list field rather than obj, and echoes size back to showSamples alongside the
     * parsed list.
     */
    fun loadSamples(page: Int, size: Int) {
        model.loadEditorList(page, size, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)

                view.onJigsawReset()
            }

            override fun onSuccess(data: JSONObject) {
                val content = data.optString("list")
                val samples: List<NormeTo>? = JsonUtils.fromJsonType(content, NormeToListToken().type)

                if (samples != null) {
                    view.showSamples(samples, size)
                } else {
                    view.onJigsawReset()
                }
            }
        })
    }

    /**
     * Uses the same code split as verifyVideoWork: 200 reports the save, and 120313 shows obj as a
     * message. Other codes call this callback's own onError(null), so the base error handling runs
     * and progress is hidden.
     */
    fun queryWorkStatus(id: Long) {
        model.loadTemplateById(id.toString(), object : JsonCallback(this) {
            override fun onSuccess(data: JSONObject) {
                val code = data.optInt("code")
                val message = data.optString("obj")

                when (code) {
                    200 -> {
                        view.onJigsawSaved()
                    }
                    120313 -> {
                        view.showMessage(message)
                    }
                    else -> {
                        onError(null)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)

                view.hideProgress()
            }
        })
    }

    /**
     * Passes the caller's paging and filters plus a fixed 45 to loadPictureProducts;
     * onPreviewReady covers both failure and a null parse of list.
     */
    fun loadPhotos(id: Long, page: Int, categoryId: Int?, priceRange: String, pageSize: Int) {
        model.loadPictureProducts(id, page, 45, categoryId, priceRange, pageSize, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)

                view.onPreviewReady()
            }

            override fun onSuccess(data: JSONObject) {
                val content = data.optString("list")
                val photos: List<Photo>? = JsonUtils.fromJsonType(content, PhotoListToken().type)

                if (photos != null) {
                    view.showPhotos(photos)
                } else {
                    view.onPreviewReady()
                }
            }
        })
    }
}
