/*
 * Loads picture folders and paged user pictures through PictureModel and reports results to
 * PhotoView. Each success handler parses the response's "list" field; a null parse result and a
 * request error both go to the matching failure callback.
 */
package app.photo

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.FolderBean
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.module.materials.picture.PictureModel
import org.json.JSONObject
import retrofit2.Response

class PhotoPresenter : BasePresenter<PhotoView, PictureModel>() {

    override fun createModel() = PictureModel()

    fun loadFolders() {
        model.fetchDefaultPictures(object : JsonCallback(this@PhotoPresenter) {
            override fun onSuccess(rawJson: JSONObject) {
                // The "list" value is read as a string and parsed with FolderListTypeToken, which
                // keeps the element type FolderBean.
                val folders = JsonUtils.fromJsonType<ArrayList<FolderBean>>(rawJson.optString("list"), FolderListTypeToken().type)
                if (folders != null) {
                    view.onFoldersLoaded(folders)
                } else {
                    view.onFoldersLoadFailed()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                // The base callback's error handling runs before the view is told of the failure.
                super.onError(response)
                view.onFoldersLoadFailed()
            }
        })
    }

    fun loadPhotos(folderId: Long, page: Int) {
        model.fetchUserPictures(folderId, 1, page, object : JsonCallback(this@PhotoPresenter) {
            override fun onSuccess(rawJson: JSONObject) {
                val photos = Photo.parseAll(rawJson.optJSONArray("list"))
                // end is null when "map" is absent and false when "map" lacks an "end" key.
                val endMap = rawJson.optJSONObject("map")
                val end = endMap?.optBoolean("end")
                if (photos != null) {
                    // page and folderId are passed back with the photos.
                    view.onPhotosLoaded(photos, end, page, folderId)
                } else {
                    view.onPhotosLoadFailed(page)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.onPhotosLoadFailed(page)
            }
        })
    }
}
