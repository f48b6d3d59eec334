package app.ld.batch

import app.net.JsonCallback
import app.util.JsonUtils
import app.util.Logger
import util.StringUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.module.editor.batchproduction.BatchProductionModel
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response
import java.util.ArrayList

/**
 * 微页批量生产
 */
class QuadeVikBatchPresenter : BasePresenter<LdTemplateView, BatchProductionModel>() {

    /**
     * 获取微页详情
     */
    fun fetchWork(workId: Long) {
        model.fetchDetail(workId, object : JsonCallback(this) {
            override fun onSuccess(result: JSONObject) {
                val workBean: QuadeVik? = JsonUtils.fromJsonType(result.optString("obj"), QuadeVikTypeToken().type)
                val copyright: Copyright? = JsonUtils.fromJsonType(result.optJSONObject("map")?.optString("copyright"), CopyrightTypeToken().type)
                workBean?.let {
                    view.onQuadeVikCopyrightLoaded(it, copyright)
                } ?: let {
                    val msg = result.optString("msg")
                    view.getLdTemplateWorkDetailFail(msg)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.getLdTemplateWorkDetailFail(null)
            }
        })
    }

    /**
     * 获取微页模板列表
     */
    fun fetchSamples(cityHomeworkId: Long) {
        model.loadLightDesignPage(cityHomeworkId, object : JsonCallback(this) {
            override fun onSuccess(result: JSONObject) {
                val list: ArrayList<NormeTo>? = JsonUtils.fromJsonType(result.optString("list"), NormeToListTypeToken().type)
                // An empty list is treated as a failure, the same as a missing or unparseable one.
                if (list.isNullOrEmpty()) {
                    val msg = result.optString("msg")
                    view.getTemplatesFail(msg)
                } else {
                    view.onSamplesLoaded(list)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.getTemplatesFail(null)
            }
        })
    }

    /**
     * 批量创建微页
     */
    fun uploadBatch(sampleCityHomeworkId: Long, workList: ArrayList<QuadeVik>) {
        val worksJArray = JSONArray()
        for (work in workList) {
            try {
                val json = JsonUtils.toJson(work)
                val jObj = JSONObject(json)
                // Only the JSON copy loses id, code and cover; the QuadeVik itself is unchanged.
                jObj.remove("id")
                jObj.remove("code")
                jObj.remove("cover")
                // Any existing propertyStr JSON is kept and appToolType is set to 120; when
                // StringUtils.isEmpty is true, a new empty object is used instead.
                val propertyStr = work.propertyStr
                val property = if (StringUtils.isEmpty(propertyStr)) {
                    JSONObject()
                } else {
                    JSONObject(propertyStr!!)
                }
                property.put("appToolType", 120)
                // The property is stored back as a string, not as a nested JSON object.
                jObj.put("propertyStr", property.toString())
                worksJArray.put(jObj)
            } catch (e: Exception) {
                Logger.error(e)
                view.batchCreateFail(null)
                return
            }
        }
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val requestBody = RequestBody.create(mediaType, worksJArray.toString())
        model.updateWithBody(sampleCityHomeworkId, requestBody, object : JsonCallback(this@QuadeVikBatchPresenter) {
            override fun onSuccess(result: JSONObject) {
                val code = result.optInt("code")
                // For code 120313 the message is read from obj, while other failure codes use msg.
                val msg = result.optString("obj")
                when (code) {
                    200 -> {
                        // On 200 the created ids are parsed from list; because the result is
                        // nullable, onIdsLoaded can receive null.
                        val list: ArrayList<Long>? = JsonUtils.fromJsonType(result.optString("list"), LongListTypeToken().type)
                        view.onIdsLoaded(list)
                    }
                    120313 -> view.onLoadError(msg)
                    else -> view.batchCreateFail(result.optString("msg"))
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.batchCreateFail(null)
            }
        })
    }

    override fun createModel() = BatchProductionModel()
}
