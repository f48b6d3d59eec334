package cn.talbenia.eqxiu.module.editor.ldv.ld.background

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Photo
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

/**
 * Connects BackgroundPhotoModel to BackgroundPicturesView: each method starts one model request
 * and routes its outcome to a view method. Loading parses the response's "list" into Photo objects
 * and reports failure both on a network error and when parsing yields null. Verification always
 * answers with onBgPictureChanged, whether the request succeeds or fails, passing the photo back
 * with a paid flag.
 */
class BackgroundPhotoPresenter : BasePresenter<BackgroundPicturesView, BackgroundPhotoModel>() {
    override fun createModel(): BackgroundPhotoModel {
        return BackgroundPhotoModel()
    }

    fun loadBgPictures(id: Long) {
        model.loadPictures(id, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                // Base error handling runs first, then the view is told the load failed.
                super.onError(response)
                view.getBgPicturesFail()
            }

            override fun onSuccess(body: JSONObject) {
                val list: ArrayList<Photo>? = JsonUtils.fromJsonType(body.optString("list"),object : TypeToken<ArrayList<Photo>>(){}.type)
                if (list != null) {
                    view.onBgPicturesLoaded(list)
                } else {
                    view.getBgPicturesFail()
                }
            }

        })
    }

    fun verifyPhotoPaid(photo: Photo) {
        model.verifyProduct(photo.id, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                // On error the view still receives the change, with 0 as the flag.
                view.onBgPictureChanged(0, photo)
            }

            override fun onSuccess(body: JSONObject) {
                // A missing "map" makes the safe call yield null, so the view gets null. A missing
                // "paid" inside it gives 0 from optInt.
                view.onBgPictureChanged(body.optJSONObject("map")?.optInt("paid"), photo)
            }
        })

    }
}
