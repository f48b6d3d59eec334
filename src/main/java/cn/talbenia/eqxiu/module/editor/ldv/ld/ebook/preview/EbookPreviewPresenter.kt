/*
 * Relays ebook preview actions from the view to EbookModel and maps each server reply onto
 * EbookPreviewView callbacks. Each method passes a callback bound to this presenter. Saving and
 * property updates use the loading variant and dispatch on the JSON reply's integer "code" field.
 * Their network errors go to the same failure callbacks with a null message.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.preview

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create.EbookProperty
import cn.talbenia.eqxiu.module.editor.ldv.ld.ebook.create.EbookSetting
import model.EbookModel
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import org.json.JSONObject
import retrofit2.Response

class EbookPreviewPresenter : BasePresenter<EbookPreviewView, EbookModel>() {
    override fun createModel() = EbookModel()
    fun deleteEbook(ebookId: Long) {
        model.deleteEbook(ebookId, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
            }

        })
    }

    /**
     * A network error calls publishFail with no message. Reply code 200 only hides progress,
     * 120313 passes the "obj" string to showPreviewUrl, and any other code passes "obj" to
     * publishFail as the message.
     */
    fun saveEbookSetting(workSetting: EbookSetting) {
        model.saveEbookSetting(workSetting, object : LoadingJsonCallback(this) {

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.publishFail(null)
            }

            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                val msg = body.optString("obj")
                when (code) {
                    200 -> {
                        mView.hideProgress()
                    }
                    120313 -> {
                        mView.showPreviewUrl(msg)
                    }
                    else -> {
                        mView.publishFail(msg)
                    }
                }
            }
        })
    }

    fun updateEbookProperties(id: String, properties: EbookProperty) {
        model.updateProperties(id, properties, object : LoadingJsonCallback(this) {

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.saveEbookSettingFail(null)
            }

            // A missing code reads as 0 through optInt, so it falls to the failure branch with the
            // reply's "msg" text.
            override fun onSuccess(body: JSONObject) {
                val i = body.optInt("code")
                if (i == 200) {
                    mView.showProgress()
                } else {
                    mView.saveEbookSettingFail(body.optString("msg"))
                }
            }

        })
    }
}
