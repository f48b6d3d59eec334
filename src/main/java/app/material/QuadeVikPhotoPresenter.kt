/*
 * Loads one page of QuadeVik items, fifteen per request, and shows each item as a Photo whose path
 * is its cover. The success handler reads the end flag from the nested "map" object and the items
 * from "list". A list that parses to null, or a failed request, is reported through onLoadError
 * with the same page number.
 */
package app.material

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.module.materials.picture.PictureModel
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class QuadeVikPhotoPresenter: BasePresenter<WorkPictureView, PictureModel>() {
    override fun createModel() = PictureModel()
    
    fun loadQuadeVikPhotos(page: Int) {
        // The page number is echoed to the view on every outcome, so the result can be matched to
        // its request.
        model.fetchPicturesPage(page, 15, object : JsonCallback(this) {
            // 成功时回调
            override fun onSuccess(body: JSONObject) {
                // This is null when "map" is missing and false when "end" is missing, so the view
                // gets a nullable Boolean.
                val isEnd = body.optJSONObject("map")?.optBoolean("end")
                val datas = JsonUtils.fromJsonType<List<QuadeVik>>(body.optString("list"), object : TypeToken<List<QuadeVik>>() {}.type)
                datas?.let { list ->
                    val datas = mutableListOf<Photo>()
                    list.forEach {
                        val photo = Photo()
                        // A missing cover becomes an empty path, so every QuadeVik still yields one
                        // Photo and positions stay aligned.
                        photo.path = it.cover ?: ""
                        datas.add(photo)
                    }
                    view.showWorkPictures(datas, isEnd, page)
                }?: view.onLoadError(page)
            }
    
            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.onLoadError(page)
            }
        })
    }
}
