/*
 * Drives the AI drawing work flow through AiDrawRepository and reports each outcome to an
 * AiDrawView. createWorkByProperty posts a new work and hands the parsed result to the view.
 * submitWorkData uploads the work data and, only when the parsed result reports success, chains
 * into checkTaskStatus with the same id. checkTaskStatus queries the work and routes on the
 * response code. The failure paths of checkTaskStatus and submitWorkData end by hiding the loading
 * state.
 */
package cn.talbenia.eqxiu.module.editor.aidraw

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import com.google.gson.reflect.TypeToken
import app.net.JsonCallback
import app.util.JsonUtils
import org.json.JSONObject
import retrofit2.Response

class AiDrawPresenter : BasePresenter<AiDrawView, AiDrawRepository>() {

    override fun createModel(): AiDrawRepository {
        return AiDrawRepository()
    }

    /**
     * The "code" field is read with optInt, so a response without it yields 0 and falls into the
     * else branch.
     */
    fun checkTaskStatus(taskId: Long) {
        model.queryDesignById(taskId.toString(), object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                when (body.optInt("code")) {
                    200 -> {
                        mView.showLoading13()
                    }

                    120313 -> {
                        // optString returns an empty string when "obj" is absent, so showError14
                        // never receives null from this branch.
                        val errorObj = body.optString("obj")
                        mView.showError14(errorObj)
                    }

                    else -> {
                        // Unknown codes reuse this callback's own onError with a null response, so
                        // the base handling and hideLoading run just as for a transport failure.
                        onError(null)
                    }
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.hideLoading()
            }
        })
    }

    fun submitWorkData(taskId: Long, dataStr: String) {
        model.updateWorkSigned(taskId, dataStr, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // Only isSuccessCode is consulted, so wildcard type arguments suffice; a null
                // parse result compares unequal to true and counts as failure.
                val result: ResultBean<*, *, *>? = JsonUtils.parseObject(body, object : TypeToken<ResultBean<*, *, *>>() {}.type)
                if (result?.isSuccessCode == true) {
                    // The status check runs only after the upload has succeeded, and it uses the
                    // same taskId that was uploaded.
                    checkTaskStatus(taskId)
                } else {
                    mView.hideLoading()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                // Unlike checkTaskStatus, this handler does not call super.onError; it only hides
                // the loading state.
                mView.hideLoading()
            }
        })
    }

    fun createWorkByProperty(property: LightDesignWorkBenchBean.PropertyMapBean, title: String, worksType: String, appToolType: Int) {
        model.createAiDrawTask(property, title, worksType, appToolType, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // QuadeVik as the third type argument types obj, which the check below requires to
                // be non-null.
                val quadeVikResult: ResultBean<*, *, QuadeVik>? = JsonUtils.parseObject(body, object : TypeToken<ResultBean<*, *, QuadeVik>>() {}.type)
                if (quadeVikResult?.isSuccessCode == true && quadeVikResult.obj != null) {
                    mView.getQuadeVikFail(quadeVikResult)
                } else {
                    // This branch can receive a null result when parsing fails.
                    mView.createLdEmptySceneFail(quadeVikResult)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                // Transport failures reach showError14 with null, unlike the string that code
                // 120313 passes in checkTaskStatus.
                mView.showError14(null)
            }
        })
    }
}
