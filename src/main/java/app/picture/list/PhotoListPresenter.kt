/*
 * Runs a paged photo search by image URL through PictureModel and passes the results to PhotoView.
 */
package app.picture.list

import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.module.materials.picture.PictureModel
import org.json.JSONObject
import retrofit2.Response

class PhotoListPresenter : BasePresenter<PhotoView, PictureModel>() {

    override fun createModel(): PictureModel = PictureModel()

    /**
     * 根据图片地址搜索图片
     */
    fun searchPhotos(imgUrl: String, loadMax: Int, classifyId: Int, loadOffset: Int, imgType: Int) {
        model.fetchSearchPictures(imgUrl, loadMax, classifyId, loadOffset, imgType, object : JsonCallback(this) {
            override fun onSuccess(result: JSONObject) {
                // Only code 200 delivers photos; any other code, like a network error, just calls
                // onLoadFinished.
                if (result.optInt("code") == 200) {
                    val photos = Photo.convertAllMall(result.optJSONArray("list"))
                    // A missing map or end flag counts as false. loadOffset is passed back so that
                    // the view can tell which page these photos belong to.
                    val end = result.optJSONObject("map")?.optBoolean("end")
                    view.onPhotosLoaded(photos, loadOffset, end ?: false)
                } else {
                    view.onLoadFinished()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                view.onLoadFinished()
            }
        })
    }
}
