/*
 * Drives day-sign screens through three remotes: the model loads a template by sign id, a
 * WorkBenchModel creates a work, and LdEditorRemote saves sign data and checks its status.
 * Responses are parsed with Gson type tokens into ResultBean or QuadeVik types, and each outcome
 * ends in one view callback. saveSignData calls querySignStatus only after a success result, so
 * the status check always follows a successful write.
 */
package app.quadevik

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import app.view.WorkBenchModel
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.DaySignBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdEditorRemote
import cn.talbenia.eqxiu.module.editor.ldv.ld.sign.DaySignModel
import org.json.JSONObject
import retrofit2.Response

class DaySignPresenter : BasePresenter<QuadeVikView, DaySignModel>() {

    private val signApi = WorkBenchModel()
    private val workRepository = LdEditorRemote()


    fun createWork(property: LightDesignWorkBenchBean.PropertyMapBean, title: String, worksType: String) {
        signApi.createWork(property, title, worksType, 130,
            object : JsonCallback(this) {
                override fun onSuccess(json: JSONObject) {
                    val resultBean: ResultBean<*, *, QuadeVik>? =
                        JsonUtils.fromJsonObjectType(json, QuadeVikResultTypeToken().type)
                    // Success needs both a success code and a non-null obj. A null parse result or
                    // a success without obj goes to createLdEmptySceneFail, possibly with null.
                    if (resultBean?.isSuccessCode == true && resultBean.obj != null) {
                        view.onQuadeVikLoaded(resultBean)
                    } else {
                        view.createLdEmptySceneFail(resultBean)
                    }
                }

                // This callback doesn't call super.onError, so only showMessage(null) runs.
                override fun onError(response: Response<JSONObject>?) {
                    view.showMessage(null)
                }
            })
    }

    override fun createModel(): DaySignModel {
        return DaySignModel()
    }


    fun loadDaySignTemplate(signId: Long) {
        model.querySignById(signId, object : LoadingJsonCallback(this) {

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showLoadError("获取日签模板失败")
            }

            override fun onSuccess(json: JSONObject) {
                // The works come from "list" and the sign bean from "obj". Only a missing or empty
                // list counts as failure, so a null daySignBean still shows the works. The error
                // text is taken from "msg".
                val quadeVikList = JsonUtils.fromJsonType<List<QuadeVik>>(json.optString("list"), QuadeVikListTypeToken().type)
                val daySignBean: DaySignBean? = JsonUtils.fromJsonObjectType(json.optJSONObject("obj"), DaySignTypeToken().type)
                if (quadeVikList.isNullOrEmpty()) {
                    val errorMessage = json.optString("msg")
                    view.showLoadError(errorMessage)
                } else {
                    view.showDaySignWorks(quadeVikList, daySignBean)
                }
            }
        })
    }


    fun querySignStatus(signId: Long) {
        workRepository.queryDetail(signId.toString(), object : JsonCallback(this) {

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                // The base callback runs first, then the view is told the save failed, with no
                // bean.
                view.saveQuadeVikDataFail(null)
            }

            override fun onSuccess(json: JSONObject) {
                // 200 only hides loading; 120313 shows the text held in "obj"; any other code goes
                // through onError(null) and ends in saveQuadeVikDataFail(null).
                when (json.optInt("code")) {
                    200 -> view.hideLoading()
                    120313 -> {
                        val msg = json.optString("obj")
                        view.showMessage(msg)
                    }
                    else -> onError(null)
                }
            }
        })
    }

    fun saveSignData(signId: Long, data: String) {
        workRepository.requestPrint(signId, data, object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val resultBean: ResultBean<*, *, *>? =
                    JsonUtils.fromJsonObjectType(json, ResultBeanTypeToken().type)
                // A success code leads to a status query for the same id. Any other code passes
                // the parsed bean, which may be null, to the failure callback.
                if (resultBean?.isSuccessCode == true) {
                    querySignStatus(signId)
                } else {
                    view.saveQuadeVikDataFail(resultBean)
                }
            }

            // Request errors skip super.onError and report failure with no bean.
            override fun onError(response: Response<JSONObject>?) {
                view.saveQuadeVikDataFail(null)
            }
        })
    }
}
