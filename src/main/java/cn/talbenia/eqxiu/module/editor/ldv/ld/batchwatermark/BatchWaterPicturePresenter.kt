/*
 * Loads background pictures for an id through BatchWaterPictureModel. It parses the response's
 * list field into Photo objects and reports either the loaded list or a failure to the attached
 * BgPicturesView.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Photo
import org.json.JSONObject
import retrofit2.Response

class BatchWaterPicturePresenter : BasePresenter<BgPicturesView?, BatchWaterPictureModel?>() {
    override fun createModel(): BatchWaterPictureModel {
        return BatchWaterPictureModel()
    }

    fun loadBgPictures(id: Long) {
        model!!.fetchPictures(id, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                // The base error handling runs first, and then the view gets its failure callback.
                super.onError(response)
                (mView as BgPicturesView).getBgPicturesFail()
            }

            override fun onSuccess(body: JSONObject) {
                // optString returns an empty string when the list field is absent. A parse that
                // yields null is then reported to the view as a failure.
                val picList = JsonUtils.fromJsonType(
                    body.optString("list"),
                    PhotoListTypeToken().type
                ) as ArrayList<Photo?>?
                if (picList != null) {
                    (mView as BgPicturesView).onBgPicturesLoaded(picList)
                } else {
                    (mView as BgPicturesView).getBgPicturesFail()
                }
            }
        })
    }
}
