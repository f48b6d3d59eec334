package cn.talbenia.eqxiu.module.editor.ldv.video.generate

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.video.VideoRenderProgress
import org.json.JSONObject
import retrofit2.Response

class GenerateVideoPresenter : BasePresenter<DigitalHumanView, GenerateVideoRepository>() {

    override fun createModel(): GenerateVideoRepository {
        return GenerateVideoRepository()
    }

    fun checkVideoData(videoId: Long) {
        model.queryVideoInfo(videoId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject?>?) {
                super.onError(response)
            }

            override fun onSuccess(data: JSONObject) {
            }
        })
    }

    fun generateVideo(videoId: Long, data: String) {
        model.generateVideo(videoId, data, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject?>?) {
                super.onError(response)
                // The base class handles the failure first, and the view then gets a generate
                // error with no message.
                mView.onGenerateError(null)
            }

            override fun onSuccess(data: JSONObject) {
                // Code 200 carries the saved work id as a long in "data". Code 200006 means the
                // work limit was reached. Any other code shows the server's "msg".
                when (val code = data.optInt("code")) {
                    200 -> mView.onWorkIdSaved(data.optLong("data"))
                    200006 -> mView.onWorkLimitReached()
                    else -> {
                        val msg = data.optString("msg")
                        mView.showError(msg)
                    }
                }
            }
        })
    }

    fun checkCopyright(videoId: Long) {
        model.checkExamine(videoId.toString(), object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject?>?) {
                super.onError(response)
                mView.hideLoading()
            }

            override fun onSuccess(data: JSONObject) {
                val code = data.optInt("code")
                val msg = data.optString("msg")
                // Holds the flagged-word detail that is passed on for code 120313. It is null when
                // "obj" is missing.
                val checkResult = data.optJSONObject("obj")?.optString("checkResult")
                val copyright = JsonUtils.fromJsonType<Copyright>(data.optJSONObject("map")?.optString("offlineProducts"), CopyrightTypeToken().type)

                when (code) {
                    200 -> {
                        if (copyright != null && copyright.total > 0) {
                            mView.onCopyrightResult(copyright)
                        } else {
                            queryRenderResult(videoId)
                        }
                    }
                    120313 -> mView.onIllegalWords(checkResult)
                    else -> mView.onRenderError(msg)
                }
            }
        })
    }

    fun queryRenderResult(videoId: Long) {
        model.queryCopyright(videoId.toString(), object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject?>?) {
                super.onError(response)
                // A network failure only hides the loading state. No render error is reported.
                mView.hideLoading()
            }

            override fun onSuccess(data: JSONObject) {
                val code = data.optInt("code")
                // The "obj" string is used both as the illegal-word detail and as the error
                // message.
                val msg = data.optString("obj")
                when (code) {
                    200 -> mView.onRenderStart()
                    120313 -> mView.onIllegalWords(msg)
                    else -> mView.onRenderError(msg)
                }
            }
        })
    }

    fun queryRenderProgress(videoId: Long) {
        model.queryVideoProgress(videoId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject?>?) {
                super.onError(response)
                // The same id is passed back so the view can poll again.
                mView.onProgressRetry(videoId)
            }

            override fun onSuccess(data: JSONObject) {
                // optString gives an empty string when "obj" is absent, so the view then gets an
                // empty url.
                val url = data.optString("obj")
                // Only the first entry of the parsed list is used as the render progress.
                val progress = JsonUtils.fromJsonType<ArrayList<VideoRenderProgress>?>(data.optString("list"), RenderProgressListTypeToken().type)
                if (progress != null && progress.size > 0 && progress[0] != null) {
                    if (url != null) {
                        mView.onRenderProgress(progress[0], url)
                    } else {
                        mView.onRenderProgress(progress[0], "")
                    }
                } else {
                    // An empty list or a null first entry is treated like a failed poll.
                    mView.onProgressRetry(videoId)
                }
            }
        })
    }
}
