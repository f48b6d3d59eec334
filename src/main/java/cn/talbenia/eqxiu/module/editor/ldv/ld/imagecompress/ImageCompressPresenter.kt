/*
 * Turns ImageCutoutModel requests into ImageCompressView callbacks. Each method gives the model a
 * JsonCallback whose onSuccess checks the response and picks a view method, while onError reports
 * the failure. updateWorkData goes on to queryWorkStatus after a successful save, so the status is
 * queried only once the data is accepted. Parsing uses the TypeToken subclasses to carry the
 * generic target types.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.imagecompress

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.module.editor.imagecutout.ImageCutoutModel
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.TemperatureBean
import app.net.JsonCallback
import retrofit2.Response
import org.json.JSONObject
import app.util.JsonUtils

class ImageCompressPresenter : BasePresenter<ImageCompressView, ImageCutoutModel>() {
    override fun createModel(): ImageCutoutModel? = ImageCutoutModel()

    fun submitWork(
        property: LightDesignWorkBenchBean.PropertyMapBean,
        title: String,
        worksType: String,
        chCodeId: Int
    ) {
        // Success needs a parsed bean with a success code and a non-null obj. Otherwise the view
        // gets createLdEmptySceneFail with that bean, which may be null, and a network error
        // passes null directly.
        model.createWork(property, title, worksType, chCodeId, object : JsonCallback(this@ImageCompressPresenter) {
            override fun onError(response: Response<JSONObject?>?) {
                mView.createLdEmptySceneFail(null)
            }

            override fun onSuccess(json: JSONObject) {
                val resultBean = JsonUtils.fromJsonObjectType<ResultBean<*, *, QuadeVik>>(json, WorkResultTypeToken().type)
                if (resultBean != null && resultBean.isSuccessCode && resultBean.obj != null) {
                    mView.onCompressResult(resultBean)
                } else {
                    mView.createLdEmptySceneFail(resultBean)
                }
            }
        })
    }

    fun loadTemperature(country: String, province: String, leader: String, city: String) {
        // Each failure path ends in onCompressDone and success ends in showTemperature, so each
        // response gets exactly one of these view callbacks. The failure paths are a network
        // error, a code other than 200, or an obj that does not parse.
        model.fetchTemperature(country, province, leader, city, object : JsonCallback(this@ImageCompressPresenter) {
            override fun onError(response: Response<JSONObject?>?) {
                super.onError(response)
                mView.onCompressDone()
            }

            override fun onSuccess(json: JSONObject) {
                if (json.optInt("code") == 200) {
                    // obj is read as a string and parsed on its own, while submitWork parses the
                    // whole response object.
                    val obj = json.optString("obj")
                    val temperatureBean = JsonUtils.fromJsonType<TemperatureBean>(obj, TemperatureTypeToken().type)
                    if (temperatureBean != null) {
                        mView.showTemperature(temperatureBean)
                    } else {
                        mView.onCompressDone()
                    }
                } else {
                    mView.onCompressDone()
                }
            }
        })
    }

    fun queryWorkStatus(workId: Long) {
        // workId is sent as a decimal string; any code other than 120313 or 200 is sent to this
        // callback's own onError(null), which hides loading.
        model.queryDetail(workId.toString(), object : JsonCallback(this@ImageCompressPresenter) {
            override fun onError(response: Response<JSONObject?>?) {
                super.onError(response)
                mView.hideLoading()
            }

            override fun onSuccess(json: JSONObject) {
                val code = json.optInt("code")
                when (code) {
                    // 120313 means obj carries the compressed image URL. 200 means the work is
                    // saved, and the view goes on to share it.
                    120313 -> {
                        val imgUrl = json.optString("obj")
                        mView.showCompressedUrl(imgUrl)
                    }
                    200 -> mView.showLoading18()
                    else -> onError(null)
                }
            }
        })
    }

    fun updateWorkData(workId: Long, dataStr: String) {
        model.requestPrint(workId, dataStr, object : JsonCallback(this@ImageCompressPresenter) {
            // This handler does not call super.onError; it only hides loading.
            override fun onError(response: Response<JSONObject?>?) {
                mView.hideLoading()
            }

            // A successful save goes straight on to queryWorkStatus for the same workId, and a
            // missing or unsuccessful bean hides loading.
            override fun onSuccess(json: JSONObject) {
                val resultBean = JsonUtils.fromJsonObjectType<ResultBean<*, *, *>>(json, ResultTypeToken().type)
                if (resultBean != null && resultBean.isSuccessCode) {
                    queryWorkStatus(workId)
                } else {
                    mView.hideLoading()
                }
            }
        })
    }
}
