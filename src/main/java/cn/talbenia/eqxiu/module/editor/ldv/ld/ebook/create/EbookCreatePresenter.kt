/*
 * Turns ebook server calls made through EbookModel into view callbacks. loadScene posts a creation
 * request and hands the parsed Scene to showScene. updateProperties saves an EbookProperty and
 * calls showLoading16 when the save succeeds. Network errors and rejected replies both end in
 * createEbookFail, which gets the server's msg when there is one and null on a network error.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Scene
import com.google.gson.reflect.TypeToken
import model.EbookModel
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class EbookCreatePresenter : BasePresenter<EbookCreateView, EbookModel>() {

    override fun createModel(): EbookModel {
        return EbookModel()
    }

    fun loadScene(obj: JSONObject) {
        mModel.createEbook(obj, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.createEbookFail(null)
            }

            override fun onSuccess(body: JSONObject) {
                // The reply's obj field is read as a string and parsed as Scene JSON with a Gson
                // type token. If parsing yields null, the failure branch reports the reply's msg.
                val code = body.optString("obj")
                val scene = JsonUtils.fromJsonType<Scene>(code, object : TypeToken<Scene>() {}.type)
                scene?.let {
                    mView.showScene(scene)
                } ?: kotlin.run {
                    val msg = body.optString("msg")
                    mView.createEbookFail(msg)
                }
            }
        })
    }

    fun updateProperties(id: String, properties: EbookProperty) {
        mModel.updateProperties(id, properties, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.createEbookFail(null)
            }

            override fun onSuccess(body: JSONObject) {
                // optInt gives 0 when code is absent, so only an explicit 200 counts as success.
                // For example, {"code":500,"msg":"busy"} leads to createEbookFail("busy").
                val code = body.optInt("code")
                if (code == 200) {
                    mView.showLoading16()
                } else {
                    val msg = body.optString("msg")
                    mView.createEbookFail(msg)
                }
            }
        })
    }

}
