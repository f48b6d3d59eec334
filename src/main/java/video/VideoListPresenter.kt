/*
 * Drives the video mall list. It asks VideoRepository for categories or a filtered page of videos,
 * parses the JSON replies with Gson type tokens and passes the results or failures to
 * VideoListView. Each request uses a JsonCallback bound to this presenter. An HTTP error, a reply
 * code other than 200 or any parse exception ends in the view's failure method.
 */
package video

import android.text.TextUtils
import app.net.JsonCallback
import app.util.JsonUtils
import app.util.Logger
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.MallCategoryBean
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import org.json.JSONObject
import retrofit2.Response

class VideoListPresenter : BasePresenter<VideoListView, VideoRepository>() {


    override fun createModel(): VideoRepository? {
        return VideoRepository()
    }

    fun loadCategories(pageId: Long) {
        model.loadPageInfo(pageId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject?>) {
                // Lets the base callback handle the error before the view is told that loading the
                // categories failed.
                super.onError(response)
                view.getCategoryFail()
            }

            override fun onSuccess(body: JSONObject) {
                try {
                    // getInt throws when code is missing or not a number; the catch then reports
                    // the failure.
                    if (body.getInt("code") == 200) {
                        val jsonArray = body.optJSONArray("list")
                        // The anonymous TypeToken subclass keeps the generic
                        // List<MallCategoryBean> type for Gson.
                        val type = object : com.google.gson.reflect.TypeToken<List<MallCategoryBean>>() {}.type
                        val list = JsonUtils.fromJsonType(jsonArray.toString(), type) as List<MallCategoryBean>?

                        view.onCategories(list)

                    } else {
                        view.getCategoryFail()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    view.getCategoryFail()
                }
            }
        })
    }

    fun filterVideos(
        categoryId: Long,
        page: Int,
        type: String,
        pageSize: Int,
        sort: Int,
        priceSort: Int,
        priceRange: String,
        color: String,
        attrs: String,
        transverse: String
    ) {
        // The arguments are reordered to match the repository's signature, where pageSize comes
        // before type.
        model.searchVideos(categoryId, page, pageSize, type, sort, priceSort, priceRange, color, attrs, transverse, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject?>) {
                super.onError(response)
                view.onFilterFail("")
            }

            override fun onSuccess(body: JSONObject) {
                try {
                    // optInt gives 0 for a missing code, so such a reply is treated as a failure.
                    if (body.optInt("code") == 200) {
                        // The "map" object is read twice: here as a string parsed into
                        // PageInfoBean, and below for its sTrackingId.
                        val pageInfo = body.optString("map")
                        val pageInfoBean = (JsonUtils.fromJsonType(pageInfo, PageInfoType().type) as PageInfoBean?)
                        // getJSONArray and getJSONObject throw when "list" or "map" is missing,
                        // which ends in onFilterFail through the catch.
                        val videoList = body.getJSONArray("list")
                        val sTrackingId = body.getJSONObject("map").optString("sTrackingId")

                        if (videoList != null) {
                            val videoStr = videoList.toString()

                            if (!TextUtils.isEmpty(videoStr)) {
                                val videos = JsonUtils.fromJsonType(videoStr, VideoSampleListType().type) as ArrayList<VideoSample>?

                                view.onVideos(videos, pageInfoBean, sTrackingId)
                            } else {
                                view.onVideos(null, pageInfoBean, sTrackingId)
                            }
                        } else {
                            view.onVideos(null, pageInfoBean, sTrackingId)
                        }

                    } else {
                        view.onFilterFail("")
                    }

                } catch (e: Exception) {
                    // Logs only the exception message, under an empty tag, before reporting the
                    // failure.
                    Logger.errorTagged("", e.message)
                    view.onFilterFail("")
                }
            }
        })
    }

}
