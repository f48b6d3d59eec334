/*
 * Loads art fonts through ArtFontModel and hands the parsed result to the attached
 * WordArtStylesView. The JSON body is turned into a ResultBean using ArtFontTypeToken. The view
 * then gets either a success or a failure callback.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.ArtFontBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.module.editor.menu.artfont.ArtFontModel
import org.json.JSONObject
import retrofit2.Response

class BatchWaterArtFontPresenter : BasePresenter<WordArtStylesView?, ArtFontModel?>() {
    override fun createModel(): ArtFontModel {
        return ArtFontModel()
    }

    fun loadArtFonts() {
        model!!.loadArtFonts(1, 200, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val result = JsonUtils.fromJsonObjectType(
                    body,
                    ArtFontTypeToken().type
                ) as ResultBean<ArtFontBean, *, *>?
                if (result != null && result.isSuccessCode && result.hasListData) {
                    (mView as WordArtStylesView).getWordArtStylesSuccess(result)
                } else {
                    (mView as WordArtStylesView).getWordArtStylesFail(result)
                }
            }

            // A transport or HTTP error has no parsed body, so the failure callback always
            // receives null here.
            override fun onError(response: Response<JSONObject>) {
                (mView as WordArtStylesView).getWordArtStylesFail(null)
            }
        })
    }
}
