/*
 * Runs the batch-watermark server calls and turns each reply into one view callback: creating a
 * work, loading weather data, and submitting print data followed by a work query. Each method
 * hands the repository a JsonCallback bound to this presenter. Its onSuccess reads the JSON code
 * or parses a bean and then picks the view method. Failures end in onWatermarkSaved,
 * onWatermarkFailed or hideLoading, depending on the call. submitPrint chains into queryWork, so
 * loading stays shown until the query answers.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import app.net.JsonCallback
import app.util.JsonUtils
import util.StringUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class BatchWatermarkPresenter : BasePresenter<BatchWatermarkView, BatchWatermarkRepository>() {
    override fun createModel(): BatchWatermarkRepository {
        return BatchWatermarkRepository()
    }

    /**
     * A named subclass keeps the full generic type, with QuadeVik as obj, for deserializing the
     * response.
     */
    private class WorkResultTypeToken : TypeToken<ResultBean<*, *, QuadeVik>>()

    /**
     * Only a parsed bean with a success code and a non-null obj reaches onWatermarkResult; a null
     * parse, a bad code, a missing obj or a network error all call onWatermarkSaved instead.
     */
    fun saveWork(
        property: LightDesignWorkBenchBean.PropertyMapBean,
        title: String, worksType: String, appToolType: Int
    ) {
        model.createWork(property, title, worksType, appToolType, object : JsonCallback(this) {
            override fun onSuccess(response: JSONObject) {
                val resultBean = JsonUtils.fromJsonObjectType<ResultBean<*, *, QuadeVik>?>(
                    response,
                    WorkResultTypeToken().type
                )
                if (resultBean != null && resultBean.isSuccessCode && resultBean.obj != null) {
                    getView().onWatermarkResult(resultBean)
                } else {
                    getView().onWatermarkSaved()
                }
            }

            override fun onError(response: Response<JSONObject?>?) {
                getView().onWatermarkSaved()
            }
        })
    }

    private class TemperatureTypeToken : TypeToken<TemperatureBean?>()

    /**
     * A temperature is shown only when code is 200, obj is a non-empty string and that string
     * parses to a bean. For example, {"code":200,"obj":""} and {"code":500} both end in
     * onWatermarkFailed.
     */
    fun loadTemperature(country: String, province: String, leader: String, city: String) {
        model.fetchTemperature(country, province, leader, city, object : JsonCallback(this) {
            override fun onSuccess(response: JSONObject) {
                if (response.optInt("code") == 200) {
                    // optString returns an empty string when obj is absent, so the isEmpty check
                    // below also covers a missing field.
                    val json = response.optString("obj")
                    if (!StringUtils.isEmpty(json)) {
                        val temperatureBean = JsonUtils
                            .fromJsonType<TemperatureBean?>(json, TemperatureTypeToken().type)
                        if (temperatureBean != null) {
                            getView().showTemperature(temperatureBean)
                        } else {
                            getView().onWatermarkFailed()
                        }
                    } else {
                        getView().onWatermarkFailed()
                    }
                } else {
                    getView().onWatermarkFailed()
                }
            }

            override fun onError(response: Response<JSONObject?>?) {
                super.onError(response)
                getView().onWatermarkFailed()
            }
        })
    }

    /**
     * On code 200 the same workId is handed to queryWork, and the loading indicator is left for
     * that call to resolve; any other code or an error hides it here.
     */
    fun submitPrint(workId: Long, dataStr: String) {
        model.printWork(workId, dataStr, object : JsonCallback(this) {
            override fun onSuccess(response: JSONObject) {
                if (response.optInt("code") == 200) {
                    queryWork(workId)
                } else {
                    getView().hideLoading()
                }
            }

            override fun onError(response: Response<JSONObject?>?) {
                super.onError(response)
                getView().hideLoading()
            }
        })
    }

    fun queryWork(workId: Long) {
        model.getWork(workId.toString(), object : JsonCallback(this) {
            override fun onSuccess(response: JSONObject) {
                // Code 200 shows the watermark loading state, and 120313 shows obj as a message
                // text. Any other code calls this callback's own onError with null, which runs the
                // base handling and then hides loading.
                when (response.optInt("code")) {
                    200 -> getView().showWatermarkLoading()
                    120313 -> {
                        val checkResult = response.optString("obj")
                        getView().showMessage(checkResult)
                    }

                    else -> onError(null)
                }
            }

            override fun onError(response: Response<JSONObject?>?) {
                super.onError(response)
                getView().hideLoading()
            }
        })
    }
}
