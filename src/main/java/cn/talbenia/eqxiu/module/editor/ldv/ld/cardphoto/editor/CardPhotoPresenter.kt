/*
 * Wires the card-photo editor view to ImageCutoutModel for three network steps. submitWork creates
 * a work and passes the parsed result either to onQuadeVikLoaded or to createLdEmptySceneFail.
 * saveDataAndCheck sends the data through requestPrint and goes on to checkWorkState only when the
 * parsed response has a success code. checkWorkState queries the detail and chooses the view call
 * from the raw response code.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.editor

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.module.editor.imagecutout.ImageCutoutModel
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class CardPhotoPresenter : BasePresenter<CardPhotoEditorView, ImageCutoutModel>() {

    override fun createModel(): ImageCutoutModel = ImageCutoutModel()

    fun submitWork(property: LightDesignWorkBenchBean.PropertyMapBean, title: String, worksType: String) {
        // The 9 is passed to createQuadeVik as is.
        model.createWork(property, title, worksType, 9, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // Parsing with QuadeVikResultToken types obj as QuadeVik. A null parse, a
                // non-success code and a missing obj all go to the failure callback.
                val bean = JsonUtils.fromJson(body, QuadeVikResultToken().type) as ResultBean<*, *, QuadeVik>?
                if (bean != null && bean.isSuccessCode && bean.obj != null){
                    mView.onQuadeVikLoaded(bean)
                }else{
                    mView.createLdEmptySceneFail(bean)
                }
            }
            override fun onError(response: Response<JSONObject>?) {
                // A transport failure passes null, so the view gets the same value as for a body
                // that would not parse.
                mView.createLdEmptySceneFail(null)
            }
        })
    }

    fun checkWorkState(sceneId: Long) {
        model.queryDetail(sceneId.toString(), object : JsonCallback(this){
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.hideLoading()
            }

            override fun onSuccess(body: JSONObject) {
                // The code is read straight from the JSON without building a bean. If "code" is
                // absent, optInt gives 0, which lands in the else branch and runs this callback's
                // own onError with null.
                when(body.optInt("code")){
                    200 -> mView.saveDataSuccess()
                    // For this code, the response's obj string is shown to the user instead of
                    // being treated as success or error.
                    120313 -> mView.showEditorMessage(body.optString("obj"))
                    else -> onError(null)
                }
            }
        })
    }

    fun saveDataAndCheck(sceneId: Long, dataStr: String) {
        model.requestPrint(sceneId, dataStr, object : JsonCallback(this){
            override fun onSuccess(body: JSONObject) {
                val bean = JsonUtils.fromJson(body, ResultBeanToken().type) as ResultBean<*, *, *>?
                if (bean != null && bean.isSuccessCode){
                    // Loading is not hidden here; the outcome of checkWorkState decides what the
                    // view does next.
                    checkWorkState(sceneId)
                }else{
                    mView.hideLoading()
                }
            }
            override fun onError(response: Response<JSONObject>?) {
                mView.hideLoading()
            }
        })
    }
}
