/*
 * Requests one page of collected pictures from PictureModel and reports the result to the view. A
 * parsed list goes to onCollectedPhotosLoaded. A network error or a null parsed list goes to
 * onPhotoRemoved with the same page.
 */
package cn.talbenia.eqxiu.module.materials.picture.my.collected

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.module.materials.picture.PictureModel
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response

class CollectedPicturePresenter : BasePresenter<CollectedPhotoView, PictureModel>() {
    override fun createModel(): PictureModel {
        return PictureModel()
    }

    fun loadPage(page: Int) {
        // Asks for 15 items per page and keeps page so that each callback reports which page it
        // answers.
        model.fetchPictureSet(1, page, 15, object : JsonCallback(this@CollectedPicturePresenter) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onPhotoRemoved(page)
            }

            override fun onSuccess(body: JSONObject) {
                val photos = Photo.convertAllMall(body.optJSONArray("list"))
                // Null when the body has no map object.
                val end = body.optJSONObject("map")?.optBoolean("end")
                if (photos != null) {
                    view.onCollectedPhotosLoaded(photos, end, page)
                } else {
                    view.onPhotoRemoved(page)
                }
            }
        })
    }
}
