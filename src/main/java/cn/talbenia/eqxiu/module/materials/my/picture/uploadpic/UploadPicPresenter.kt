/*
 * Sends photo and video folder requests through MaterialRequestModel and turns each outcome into a
 * call on UploadPicView. The three methods that change photos use LoadingJsonCallback and branch
 * on the JSON "code" field: 200 leads to one view call, while any other code or a failed request
 * leads to another. The two list loaders share getUserFiles and pass pageSize back to the view
 * with the result.
 */
package cn.talbenia.eqxiu.module.materials.my.picture.uploadpic

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.VideoBean
import app.cloud.MaterialRequestModel
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class UploadPicPresenter : BasePresenter<UploadPicView, MaterialRequestModel>() {

    override fun createModel(): MaterialRequestModel {
        return MaterialRequestModel()
    }

    fun deletePhotos(folderId: Long, userId: Long, photoIds: String) {
        model.movePhotosBetweenFolders(folderId, userId, photoIds, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // optInt returns 0 when "code" is missing or not numeric, so such a response takes
                // the hideLoading branch.
                if (body.optInt("code") == 200) {
                    view.onError()
                } else {
                    view.hideLoading()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                // The base callback's own error handling runs before the view is updated.
                super.onError(response)
                view.hideLoading()
            }
        })
    }

    fun collectPhotos(photoIds: String) {
        // photoIds goes to model.deletePhotos. The response is handled the same way as in
        // movePhotos: 200 calls showEmptyView, and other codes or failures call showLoading29.
        model.deletePhotos(photoIds, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    view.showEmptyView()
                } else {
                    view.showLoading29()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showLoading29()
            }
        })
    }

    fun movePhotos(folderId: Long, photoIds: String) {
        model.movePhotos(folderId, photoIds, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    view.showEmptyView()
                } else {
                    view.showLoading29()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showLoading29()
            }
        })
    }

    fun loadPhotos(folderId: Long, pageNo: Int, pageSize: Int) {
        model.getUserFiles(folderId, pageNo, pageSize, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val photos = Photo.parseAll(body.optJSONArray("list"))
                // end is null when the response has no "map" object. It is false when "map" has no
                // "end" key, because optBoolean defaults to false.
                val end = body.optJSONObject("map")?.optBoolean("end")
                if (photos != null) {
                    view.showPhotos(photos, end, pageSize)
                } else {
                    // A null parse result gets the same onDeleteSuccess(pageSize) call as a failed
                    // request, so the view cannot tell "no data" from "error".
                    view.onDeleteSuccess(pageSize)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onDeleteSuccess(pageSize)
            }
        })
    }

    fun loadVideos(folderId: Long, pageNo: Int, pageSize: Int) {
        model.getUserFiles(folderId, pageNo, pageSize, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // VideoListTypeToken holds the full generic type ArrayList<VideoBean>, which a
                // plain class literal would lose to erasure, so Gson can build VideoBean elements.
                val videos = JsonUtils.fromJsonType(body.optString("list"), VideoListTypeToken().type) as ArrayList<VideoBean>?
                val end = body.optJSONObject("map")?.optBoolean("end")
                // As in loadPhotos, a null list and a failed request both end in
                // onDeleteSuccess(pageSize).
                if (videos != null) {
                    view.showVideos(videos, end, pageSize)
                } else {
                    view.onDeleteSuccess(pageSize)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onDeleteSuccess(pageSize)
            }
        })
    }
}
