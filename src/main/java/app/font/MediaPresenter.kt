/*
 * Issues MediaRepository requests and turns their JSON replies into FontLinkView calls, each
 * through a JsonCallback constructed with this presenter. The font flow is a chain run inside
 * success callbacks: collectPageFonts gathers font names from a scene's pages, fetchSimilarFonts
 * looks up replacements, and uploadFontMap saves the list that was shown. Several handlers treat a
 * body "code" of 200 as success and send every other reply, including one missing the expected
 * field, to a failure callback on the view.
 */
package app.font

import android.text.TextUtils
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonConverter
import app.util.JsonUtils
import app.util.Logger
import util.StringUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.FontReplaceDomain
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.h5s.PageListBean
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

class MediaPresenter : BasePresenter<FontLinkView, MediaRepository>() {
    override fun createModel(): MediaRepository = MediaRepository()

    /**
     * All parameters pass straight through to requestVideo; a transport error, a code other than
     * 200 and a reply without data.videoName each end in onGenerateVideoFailed.
     */
    fun generateVideo(
            bgAudioId: String,
            bgAudioUrl: String,
            code: String,
            createUser: String,
            isLandscape: String,
            isWatermark: String,
            videoType: Int,
            publishTime: String,
            url: String
    ) {
        model.requestVideo(bgAudioId, bgAudioUrl, code, createUser, isLandscape, isWatermark, videoType, publishTime, url, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.onGenerateVideoFailed()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // optString with a null fallback gives null when videoName is absent, and the
                    // safe call gives null when data is absent, which is what the check below
                    // tests.
                    val link = body.optJSONObject("data")?.optString("videoName", null)
                    if (link != null) {
                        mView.showParseError(link)
                    } else {
                        mView.onGenerateVideoFailed()
                    }
                } else {
                    mView.onGenerateVideoFailed()
                }
            }

        })
    }

    /**
     * Saves the replacement list for the scene; the reply is only logged and an error is left to
     * the default JsonCallback handling.
     */
    private fun uploadFontMap(sceneId: Long, data: ArrayList<FontReplaceDomain>) {
        model.saveFontMap(sceneId, data, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                Logger.debugJson(body)
            }
        })
    }

    private fun fetchSimilarFonts(fontsStr: String, sceneId: Long) {
        model.requestSimilarFonts(fontsStr, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val converter = JsonConverter.instance
                // The "list" field is read as a string and parsed as ArrayList<FontReplaceDomain>
                // through FontListTypeToken; a null or empty result leaves the view untouched and
                // skips the upload.
                val data: ArrayList<FontReplaceDomain>? = JsonUtils.fromJsonType(body.optString("list"), FontListTypeToken().type)
                if (data != null && !data.isEmpty()) {
                    mView.showFontReplaceList(data)
                    uploadFontMap(sceneId, data)
                }
            }
        })
    }

    /**
     * Only text widgets with a non-empty fontFamily count, and no similar-font request follows
     * when none are found.
     */
    fun collectPageFonts(sceneId: Long) {
        model.requestScenePageList(sceneId, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val pageListBean = PageListBean()
                pageListBean.parsePageList(sceneId, body.optJSONArray("list"))
                val fonts = ArrayList<String>()
                pageListBean.list?.forEach { page ->
                    page?.elements?.forEach { ele ->
                        if (ele.isTextWidget) {
                            val fontStr = ele.css.fontFamily
                            // Duplicates are dropped while first-seen order is kept, so fonts "A",
                            // "B", "A" across pages give ["A", "B"].
                            if (!StringUtils.isEmpty(fontStr) && !fonts.contains(fontStr)) {
                                fonts.add(fontStr)
                            }
                        }
                    }
                }
                if (!fonts.isEmpty()) {
                    val builder = StringBuilder()
                    // Joins with commas and no trailing separator: ["A", "B"] becomes "A,B", and a
                    // single font stays as it is.
                    fonts.forEachIndexed { index, s ->
                        builder.append(s)
                        if (index < fonts.size - 1) {
                            builder.append(",")
                        }
                    }
                    val fontsChar: String = builder.toString()
                    fetchSimilarFonts(fontsChar, sceneId)
                }
            }
        })
    }

    /**
     * A 200 reply with data.videoPath goes to showLinkMessage, any other reply goes to
     * showNoNetwork, and onError only runs the default handling.
     */
    fun checkVideoStatus(code: String, publishTime: String, videoName: String) {
        model.requestVideoPublish(code, publishTime, videoName, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val data = body.optJSONObject("data")
                    val path: String? = data?.optString("videoPath", null)
                    if (path != null) {
                        mView.showLinkMessage(path)
                    } else {
                        mView.showNoNetwork()
                    }
                } else {
                    mView.showNoNetwork()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
            }
        })
    }

    /**
     * Only a 200 reply is handled: its "obj" object is mapped to Scene for showSceneInfo, and
     * other codes are ignored.
     */
    fun loadScene(sceneId: String?) {
        model.requestScene(sceneId, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    try {
                        if (TextUtils.isEmpty("obj")) {
                            return
                        }
                        // getJSONObject throws JSONException when "obj" is missing or not an
                        // object, which the catch below only prints.
                        val scene = JsonUtils.fromJsonObject(body.getJSONObject("obj"), Scene::class.java)
                        if (scene != null) {
                            mView.showSceneInfo(scene)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
            }
        })
    }

    fun reloadScene(json: String?) {
        model.requestJsonPost(json, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                mView.hideLoading()
            }
        })
    }

    /**
     * Unlike the other methods it uses LoadingJsonCallback; a transport error reports an empty
     * message to generateShortLinkFail.
     */
    fun requestLink(sceneId: Long, type: String, url: String) {
        model.requestLink(sceneId, type, url, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.generateShortLinkFail("")
            }

            override fun onSuccess(body: JSONObject) {
                // optString yields an empty string when "obj" is missing, so that case also falls
                // through to the server's "msg".
                val link = body.optString("obj")
                if (!StringUtils.isEmpty(link)) {
                    mView.showShortLink(link)
                } else {
                    val msg = body.optString("msg")
                    mView.generateShortLinkFail(msg)
                }
            }
        })
    }
}
