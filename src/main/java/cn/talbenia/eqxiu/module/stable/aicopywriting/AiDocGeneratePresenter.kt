/*
 * Presenter for the AI text generation screen: it submits a generation request, fetches the result
 * of a task by id, saves generated text and reads the remaining benefit count. Generation and
 * result fetching use a plain JsonCallback, while saving and the count use LoadingJsonCallback.
 * Every handler treats code 200 as success; otherwise it passes the server's msg or a fixed
 * failure text to the view or to a toast. The presenter keeps no state between calls, and the task
 * id given to pollGenerateResult is echoed back to the view with the result.
 */
package cn.talbenia.eqxiu.module.stable.aicopywriting

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import util.StringUtils
import app.util.ViewUtils
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class AiDocGeneratePresenter : BasePresenter<AiTextGenerateView, AiCopywritingRepository>() {
    override fun createModel(): AiCopywritingRepository = AiCopywritingRepository()

    fun pollGenerateResult(taskId: Int) {
        model.fetchGenerateResult(taskId, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                val code = body.optInt("code")
                if (code == 200) {
                    val nd = body.optJSONObject("data")
                    // The data fields are read with null-safe calls, so a missing data object
                    // gives a null result, id and status, and these reach the view as nulls.
                    val result = nd?.optString("outContent")
                    val resultId = nd?.optInt("id")
                    val status = nd?.optInt("status")
                    view.showGenerated(taskId, result, resultId, status)
                } else {
                    view.showResult(msg)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showResult("生成失败")
            }
        })
    }

    fun generateText(id: Int, map: HashMap<String, String>?) {
        model.generateText(id, map, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                val code = body.optInt("code")
                if (code == 200) {
                    // On success the data field is read as an int, 0 if absent, and handed to
                    // showProgress.
                    val countInt = body.optInt("data")
                    view.showProgress(countInt)
                } else {
                    view.showText(msg)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showText("生成失败")
            }
        })

    }

    fun saveText(outContent: String) {
        model.saveText(outContent, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                if (code == 200) {
                    ViewUtils.toast("保存成功！可到【AI文案-生成记录】查看")
                } else {
                    val msg = body.optString("msg")
                    // An empty msg falls back to the fixed retry text, so the user sees a toast on
                    // every non-200 response.
                    if (!StringUtils.isEmpty(msg))
                        ViewUtils.toast(msg)
                    else
                        ViewUtils.toast("保存失败,请点击重试")
                }
            }

            // This handler overrides onFailure rather than onError, as the others do, and shows
            // the same retry toast.
            override fun onFailure(call: Call<JSONObject>?, e: Throwable?) {
                super.onFailure(call, e)
                ViewUtils.toast("保存失败,请点击重试")
            }
        })
    }

    fun loadBenefitCount() {
        model.fetchBenefitCount(object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                val code = body.optInt("code")
                if (code == 200) {
                    val countInt = body.optInt("data")
                    view.showStatus(countInt)
                } else {
                    view.showMessage(msg)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showMessage("生成失败")
            }
        })
    }
}
