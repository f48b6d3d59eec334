/*
 * Fetches background video samples and picture categories through PictureModel and reports the
 * results to a BackgroundVideoView. Each request is asynchronous, and the JsonCallback methods run
 * later and reach the view through a null check, so nothing is delivered when the view is gone.
 * Categories are collected into a list held by the presenter, and that list keeps its entries from
 * one call to the next.
 */
package cn.talbenia.eqxiu.module.materials.picture.background

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.PictureType
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.module.materials.picture.PictureModel
import com.google.gson.reflect.TypeToken
import app.net.JsonCallback
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils
import java.util.LinkedList

class BackgroundSamplePresenter : BasePresenter<BackgroundVideoView, PictureModel>() {

    /**
     * Filled only by loadCategories and never cleared, so a second successful load appends the new
     * entries after the old ones and hands the combined list to the view.
     */
    private val pictureTypes = LinkedList<PictureType>()

    fun loadVideoSamples(categoryId: Int, page: Int, sortType: Int, priceRange: String, paid: Boolean) {
        val videoSample = "205"
        // Requests 30 items per page with the fixed "205" value in the second slot. On failure the
        // base callback's onError runs first, then the view gets loadVideoSamplesFailed.
        model.fetchFilteredPictures(categoryId, videoSample, paid, sortType, page, 30, object : JsonCallback(null) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.loadVideoSamplesFailed()
            }


            override fun onSuccess(body: JSONObject) {
                val videos = JsonUtils.fromJsonType<ArrayList<VideoSample>>(
                        body.optString("list"), object : TypeToken<ArrayList<VideoSample>>() {}.type)
                // An empty or unparsed list leads to loadVideoSamplesFailed; otherwise the page number is
                // passed through with the videos.
                if (videos != null && videos.size > 0) {
                    view?.showVideoSamples(videos, page)
                } else {
                    view?.loadVideoSamplesFailed()
                }
            }
        })
    }

    fun loadCategories() {
        model.fetchPictureCollection(1001, object : JsonCallback(this) {
            override fun onSuccess(obj: JSONObject) {
                try {
                    // Only code 200 with an "obj" array is parsed. getInt and getJSONArray throw
                    // JSONException when a key is missing, and the catch below turns that into
                    // hideLoading.
                    if (obj.getInt("code") == 200) {
                        val objects = obj.getJSONArray("obj")
                        if (objects != null) {
                            val size = objects.length()
                            for (i in 0 until size) {
                                // Each entry must carry name, id and parentId. If one is missing,
                                // the exception stops the loop and the entries added before it
                                // stay in pictureTypes.
                                val obj = objects.getJSONObject(i)
                                val cKey = obj.getString("name")
                                val id = obj.getInt("id")
                                val parentId = obj.getInt("parentId")
                                val type = PictureType(id, cKey, "1", parentId, "")
                                pictureTypes.add(type)
                            }
                            // An empty array shows no tabs and only hides the loading state.
                            if (!pictureTypes.isEmpty()) {
                                view?.showPictureTypes(pictureTypes)
                            } else {
                                view?.hideLoading()
                            }
                        } else {
                            view?.hideLoading()
                        }
                    } else {
                        view?.hideLoading()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    view?.hideLoading()
                }

            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.hideLoading()
            }
        })
    }

    override fun createModel(): PictureModel = PictureModel()
}
