/*
 * Presenter for the picture gallery that turns PictureGalleryModel responses into GalleryView
 * calls. loadPhotos fetches pages of 30 photos and passes the list, the page info and a tracking
 * id to the view, or reports failure. loadPictureTypes parses category entries into PictureType
 * objects held in a list the presenter keeps. When a category load yields nothing or fails, it
 * only hides the loading state.
 */
package cn.talbenia.eqxiu.module.materials.picture.gallery

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.PictureType
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import java.util.LinkedList

class PictureGalleryPresenter : BasePresenter<GalleryView, PictureGalleryModel>() {
    override fun createModel(): PictureGalleryModel {
        return PictureGalleryModel()
    }

    /**
     * Kept for the presenter's lifetime; each successful category load appends to it and hands the
     * whole list to the view.
     */
    private val pictureTypes: LinkedList<PictureType> = LinkedList()

    /**
     * 加载图片列表
     */
    fun loadPhotos(typeId: Long, page: Int, price: Int?, priceRange: String) {
        // Page size is fixed at 30 items.
        model.loadPictures(typeId, page, 30, price, priceRange, object : JsonCallback(this@PictureGalleryPresenter) {
            override fun onSuccess(body: JSONObject) {
                // Success needs code 200, a non-null list and a map; anything else reports a load
                // failure.
                val result = JsonUtils.fromJsonObjectType(body, object : TypeToken<ResultBean<Photo, PageInfoBean, *>>() {}.type) as ResultBean<Photo, PageInfoBean, *>?
                if (result?.code == 200 && result.list != null && result.map != null) {
                    val map = body.optJSONObject("map")
                    // The tracking id is read from the raw JSON because the typed map holds only
                    // PageInfoBean fields.
                    val trackingId = map?.getString("sTrackingId")
                    // A response without "map" goes to loadPhotosFailed above.
                    this@PictureGalleryPresenter.view.showPhotos(result.list, result.map!!, trackingId)
                } else {
                    this@PictureGalleryPresenter.view.loadPhotosFailed()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                // super.onError runs first, then the view is told that the load failed.
                super.onError(response)
                this@PictureGalleryPresenter.view.loadPhotosFailed()
            }
        })
    }

    /**
     * 图片分组
     */
    fun loadPictureTypes(parentId: Long) {
        model.loadPictureDetail(parentId, object : JsonCallback(this@PictureGalleryPresenter) {
            override fun onSuccess(obj: JSONObject) {
                try {
                    // A missing or non-integer "code" throws JSONException, which the catch below
                    // turns into hideLoading.
                    val code = obj.getInt("code")
                    if (code == 200) {
                        val array = obj.getJSONArray("list")
                        if (array != null) {
                            val len = array.length()
                            for (i in 0 until len) {
                                val `object` = array.getJSONObject(i)
                                val name = `object`.getString("name")
                                val typeId = `object`.getInt("id")
                                // The entry's parentId is stored as the level argument.
                                val level = `object`.getInt("parentId")
                                val path = `object`.getString("path")
                                val pictureType = PictureType(typeId, name, "1", level, path)
                                pictureTypes.add(pictureType)
                            }
                            // An empty list is not sent to the view; it only hides the loading
                            // state.
                            if (!pictureTypes.isEmpty()) {
                                this@PictureGalleryPresenter.view.showPictureTypes(pictureTypes)
                            } else {
                                this@PictureGalleryPresenter.view.hideLoading()
                            }
                        } else {
                            this@PictureGalleryPresenter.view.hideLoading()
                        }
                    } else {
                        this@PictureGalleryPresenter.view.hideLoading()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    this@PictureGalleryPresenter.view.hideLoading()
                }

            }

            // Network or HTTP errors end the same way as a bad body: the loading indicator is
            // hidden and no types are shown.
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                this@PictureGalleryPresenter.view.hideLoading()
            }
        })
    }
}
