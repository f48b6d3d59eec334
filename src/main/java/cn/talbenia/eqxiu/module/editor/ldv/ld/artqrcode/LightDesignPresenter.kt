/*
 * Drives the art QR code work screen: it creates a work, lists works, checks payment, loads a
 * work's detail, and saves a work and then follows up on it. It uses three remote helpers, whose
 * JSON replies are parsed and passed to `mView`. Most methods make one request and end in one
 * success/failure pair of view callbacks. `updateWorkData` instead chains into `deleteWork` on
 * success, so a save ends in `saveQuadeVikDataFail`, `deleteWorkSuccess` or `deleteWorkFail`.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.artqrcode

import app.net.JsonCallback
import app.util.JsonUtils
import app.view.WorkBenchModel
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.LdEditorRemote
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class LightDesignPresenter : BasePresenter<ArtQrCodeWorkView, BaseModel>() {

    private val workApi = WorkBenchModel()
    private val editorApi = LdEditorRemote()
    /**
     * This is the same helper `ArtQrcodePresenter` uses for samples. `loadWorkList` here passes 10
     * and 3 where `loadSamples` there passes 50 and 1.
     */
    private val sampleApi = ArtQrCodePresenter()

    fun createWork(property: LightDesignWorkBenchBean.PropertyMapBean, title: String, worksType: String) {
        workApi.createWork(property, title, worksType, 2, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val token = object : TypeToken<ResultBean<*, *, QuadeVik?>?>() {}.type
                val obj = JsonUtils.fromJsonObjectType<ResultBean<*, *, QuadeVik?>>(body, token)
                // A success code without an `obj` payload counts as failure, so
                // `createLdEmptySceneSuccess` always gets a non-null `obj`.
                if (obj == null || !obj.isSuccessCode || obj.obj == null) {
                    mView.createLdEmptySceneFail(obj)
                } else {
                    mView.createLdEmptySceneSuccess(obj)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                mView.createLdEmptySceneFail(null)
            }
        })
    }

    fun loadWorkList(id: Long) {
        sampleApi.searchArtQrCode(id, 1, 10, 7, "96207", 3, "0a", 0, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val token = object : TypeToken<ResultBean<NormeTo?, *, *>?>() {}.type
                val obj = JsonUtils.fromJsonObjectType<ResultBean<NormeTo?, *, *>>(body, token)
                if (obj == null || !obj.isSuccessCode) {
                    mView.getArtQrProductListFail(obj)
                } else {
                    mView.getArtQrProductListSuccess(obj)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                mView.getArtQrProductListFail(null)
            }
        })
    }

    override fun createModel(): BaseModel? = null

    fun checkPaid(normeTo: NormeTo) {
        // The paid flag comes from `workApi.loadWorkList`, not from `sampleApi`. A null `id` is
        // sent as 0.
        workApi.loadWorkList(normeTo.id ?: 0, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                // The base error handling runs first, and then loading is hidden so the view does
                // not stay busy.
                super.onError(response)
                mView.hideLoading()
            }

            override fun onSuccess(body: JSONObject) {
                // `paid` is null only when "map" is missing or not an object. A "map" lacking
                // "paid" yields 0 through `optInt`, and that 0 is passed to `showNormeTo`.
                val paid = body.optJSONObject("map")?.optInt("paid")
                if (paid != null) {
                    mView.showNormeTo(normeTo, paid)
                } else {
                    mView.hideLoading()
                }
            }
        })
    }

    fun updateWorkData(id: Long, data: String) {
        editorApi.requestPrint(id, data, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val token = object : TypeToken<ResultBean<*, *, *>?>() {}.type
                val obj = JsonUtils.fromJsonObjectType<ResultBean<*, *, *>>(body, token)
                if (obj == null || !obj.isSuccessCode) {
                    mView.saveQuadeVikDataFail(obj)
                } else {
                    // A successful save is not reported to the view here. The same id goes to
                    // `deleteWork`, and its reply decides which view callback fires.
                    deleteWork(id)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                mView.saveQuadeVikDataFail(null)
            }
        })
    }

    fun loadWorkDetail(id: Long) {
        workApi.loadWorkDetail(id, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val token = object : TypeToken<ResultBean<*, *, QuadeVik?>?>() {}.type
                val obj = JsonUtils.fromJsonObjectType<ResultBean<*, *, QuadeVik?>>(body, token)
                // Same guard as `createWork`: a success without a payload is reported as a
                // failure.
                if (obj == null || !obj.isSuccessCode || obj.obj == null) {
                    mView.getPrintElementForQrCodeFail(obj)
                } else {
                    mView.getQuadeVikSuccess(obj)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                mView.getPrintElementForQrCodeFail(null)
            }
        })
    }

    fun deleteWork(id: Long) {
        // The id is sent as its decimal string, so 42L becomes "42".
        editorApi.queryDetail(id.toString(), object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.saveQuadeVikDataFail(null)
            }

            override fun onSuccess(body: JSONObject) {
                // `optInt` returns 0 when "code" is absent or not numeric, so such a body falls to
                // the else branch. That branch calls this object's own `onError`, which runs
                // `super.onError(null)` and then `saveQuadeVikDataFail(null)`. A reply with code
                // 500 therefore ends as a save failure.
                when (body.optInt("code")) {
                    200 -> mView.deleteWorkSuccess()
                    // this code carries a message for the user in "obj"
                    120313 -> mView.deleteWorkFail(body.optString("obj"))
                    else -> onError(null)
                }
            }
        })
    }
}
