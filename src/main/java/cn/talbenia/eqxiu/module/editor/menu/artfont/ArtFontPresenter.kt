/*
 * Loads art fonts through ArtFontModel with the arguments 1 and 200, parses the JSON body into a
 * ResultBean using ArtFontResultToken, and reports the result to the view. A success callback is
 * sent only for a usable result. Every other outcome, including transport errors, goes to a
 * failure callback.
 */
package cn.talbenia.eqxiu.module.editor.menu.artfont

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ArtFontBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class ArtFontPresenter : BasePresenter<ArtFontView, ArtFontModel>() {

    override fun createModel(): ArtFontModel {
        return ArtFontModel()
    }

    fun loadArtFonts() {
        model.loadArtFonts(1, 200, object : JsonCallback(this@ArtFontPresenter) {
            override fun onSuccess(body: JSONObject) {
                val type = ArtFontResultToken().getType()
                // The Type comes from a TypeToken because ResultBean's generic arguments are
                // erased at runtime.
                val resultBean = JsonUtils.fromJsonObjectType<ResultBean<ArtFontBean, *, *>?>(body, type)
                // A null parse, a non-success code or a false hasListData all go to the failure
                // callback with whatever was parsed, which may be null.
                if (resultBean != null && resultBean.isSuccessCode && resultBean.hasListData) {
                    mView.getArtFontsSuccess(resultBean)
                } else {
                    mView.getWordArtStylesFail(resultBean)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                mView.getWordArtStylesFail()
            }
        })
    }

}
