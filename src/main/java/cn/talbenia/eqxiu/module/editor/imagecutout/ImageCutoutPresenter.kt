/*
 * Turns each image-cutout request into a model call and maps the JSON reply onto view callbacks,
 * with no state of its own beyond the inherited mModel and mView. requestCutout sends an image
 * path and hands the Base64-decoded cloudUrl and mattingId to the view. submitMattingData posts
 * data, and on a success code it chains into queryMattingStatus, which decides from the reply code
 * whether to show a result URL, keep loading or give up. fetchRemainingCount and
 * reportMattingStats are single calls. saveWorkFromProperty creates a work and reports it as a
 * result or a failure.
 */
package cn.talbenia.eqxiu.module.editor.imagecutout

import app.net.JsonCallback
import app.util.Base64Util
import app.util.JsonUtils
import util.StringUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class ImageCutoutPresenter : BasePresenter<ImageCutoutView, ImageCutoutModel>() {

    override fun createModel(): ImageCutoutModel {
        return ImageCutoutModel()
    }

    fun fetchRemainingCount() {
        mModel.fetchRemainingCount(object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // optInt yields 0 when "obj" is missing or not a number, so the view then gets a
                // count of 0.
                val count = body.optInt("obj")
                mView.showCutoutStatus(count)
            }
        })
    }

    /**
     * Every failure path (HTTP error, empty cloudUrl, or any exception while parsing or decoding)
     * ends in onCutoutDone, so the view always hears that the request finished.
     */
    fun requestCutout(imagePath: String) {
        mModel.requestCutout(imagePath, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onCutoutDone()
            }

            override fun onSuccess(body: JSONObject) {
                try {
                    val map = body.optJSONObject("map")
                    val cloudUrl = map?.optString("cloudUrl", "")
                    val mattingId = map.optLong("mattingId")
                    // cloudUrl is Base64 text. The empty default from optString keeps a missing
                    // key out of the decoder.
                    if (!StringUtils.isEmpty(cloudUrl)) {
                        mView.showCutoutProgress(Base64Util.decodeBase64(cloudUrl!!), mattingId)
                    } else {
                        mView.onCutoutDone()
                    }
                } catch (e: Exception) {
                    mView.onCutoutDone()
                }
            }
        })
    }

    fun queryMattingStatus(mattingId: Long) {
        mModel.queryDetail(mattingId.toString(), object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.hideLoading()
            }

            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                // Only 120313 and 200 are handled. Any other value, including 0 from a missing
                // "code", calls this callback's own onError with null, which ends in hideLoading.
                when (code) {
                    120313 -> {
                        val url = body.optString("obj")
                        mView.showCutoutUrl(url)
                    }
                    200 -> {
                        mView.showLoading19()
                    }
                    else -> {
                        onError(null)
                    }
                }
            }
        })
    }

    fun reportMattingStats(mattingId: Long) {
        mModel.reportMattingStats(mattingId, object : JsonCallback(this) {
            // The reply is ignored; only the request itself matters.
            override fun onSuccess(body: JSONObject) {

            }
        })
    }

    fun saveWorkFromProperty(property: LightDesignWorkBenchBean.PropertyMapBean,
                             title: String, worksType: String) {
        mModel.createWork(property, title, worksType, 5, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val bean = JsonUtils.fromJsonObjectType<ResultBean<*, *, QuadeVik>>(body, object : TypeToken<ResultBean<*, *, QuadeVik>>() {}.type)
                // A result needs a parsed bean, a success code and a non-null obj. Otherwise the
                // possibly null bean is passed to the failure callback.
                if (bean != null && bean.isSuccessCode && null != bean.obj) {
                    mView.onCutoutResult(bean)
                } else {
                    mView.createLdEmptySceneFail(bean)
                }
            }

            // Unlike the other callbacks here, this override does not call super.onError.
            override fun onError(response: Response<JSONObject>?) {
                mView.createLdEmptySceneFail(null)
            }
        })
    }

    fun submitMattingData(pollingTime: Long, dataStr: String) {
        mModel.requestPrint(pollingTime, dataStr, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val bean = JsonUtils.fromJsonObjectType<ResultBean<*, *, *>>(body, object : TypeToken<ResultBean<*, *, *>>() {}.type)
                if (null != bean && bean.isSuccessCode) {
                    // pollingTime is reused as the matting id for the follow-up status query.
                    queryMattingStatus(pollingTime)
                } else {
                    mView.hideLoading()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                mView.hideLoading()
            }
        })
    }

}
