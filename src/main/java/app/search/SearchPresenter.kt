/*
 * Presenter that runs a product search through a SampleSearchModel and unpacks the JSON reply into
 * typed lists for a SearchView. On a 200 reply it reads paging from the map object, optional lists
 * and tracking ids from obj, and the main results from list. Each non-empty JSON string is parsed
 * with its own Gson type token from this package. Results are shown when either the main list or
 * the recommended list has entries. Otherwise, and also on a network error, a non-200 code or any
 * exception, showEmptyResult is called.
 */
package app.search

import app.net.JsonCallback
import app.util.JsonUtils
import app.util.Logger
import util.StringUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.module.sample.samplesearch.SampleSearchModel
import search.SearchView
import org.json.JSONObject
import retrofit2.Response

class SearchPresenter : BasePresenter<SearchView, SampleSearchModel>() {
    override fun createModel(): SampleSearchModel {
        return SampleSearchModel()
    }

    fun searchProducts(
        keyword: String?,
        priceRange: String,
        sortType: Int,
        color: String,
        attr: Int,
        pageNo: Int,
        categoryId: Long,
        type: String,
        attrs: String,
        transverse: String
    ) {
        // The argument order here differs from this method's own: categoryId goes before pageNo.
        model.searchProducts(
            keyword,
            priceRange,
            sortType,
            color,
            attr,
            categoryId,
            pageNo,
            type,
            attrs,
            transverse,
            object : JsonCallback(this) {
                override fun onError(response: Response<JSONObject?>?) {
                    super.onError(response)
                    // On a transport error the view gets null filter attributes, unlike the
                    // no-results case further down.
                    StatisticsTracker.updateTkId(null)
                    view.showEmptyResult(null)
                }

                override fun onSuccess(body: JSONObject) {
                    try {
                        if (body.getInt("code") == 200) {
                            // end defaults to false, so a missing map or a missing end flag is
                            // read as not the last page.
                            val isEnd =
                                ((body.optJSONObject("map") != null) && body.optJSONObject(
                                    "map"
                                ).optBoolean("end", false))
                            // This local shadows the parameter and falls back to it when map or
                            // its pageNo is absent. If the request sent 2 and the reply says 3,
                            // the view receives 4 from pageNo + 1.
                            val pageNo = if (body.optJSONObject("map") == null) pageNo else body.optJSONObject(
                                "map"
                            ).optInt("pageNo", pageNo)
                            // getJSONObject throws when map is missing, so despite the optional
                            // reads above, such a reply ends in the catch with
                            // showEmptyResult(null).
                            val jsonObject = body.getJSONObject("map")
                            var list: String? = body.optString("list")
                            val obj = body.optJSONObject("obj")
                            var recommendList: String? = null
                            var words: String? = null
                            // sTrackingId is declared non-null and starts empty, while trackingId
                            // stays null when obj is absent.
                            var sTrackingId: String = ""
                            var trackingId: String? = null
                            var attrs: String? = null
                            var recommendWords: String? = null
                            // All five optional strings come from obj, so without obj every list
                            // derived below is null.
                            if (obj != null) {
                                recommendList = obj.optString("recommendList")
                                words = obj.optString("words")
                                sTrackingId = obj.optString("sTrackingId")
                                trackingId = obj.optString("trackingId")
                                attrs = obj.optString("attrList")
                                recommendWords = obj.optString("recommendWords")
                            }
                            val videoSamples: ArrayList<VideoSample>?
                            val recommendVideoSamples: ArrayList<VideoSample>?
                            val searchWordList: List<String>?
                            val catAttParentBean: List<CatFilterBean.CatAttParentBean>?
                            val recommendWordList: List<String>?
                            if (!StringUtils.isEmpty(list)) {
                                videoSamples = JsonUtils.fromJsonType<ArrayList<VideoSample>>(
                                    list,
                                    VideoSampleListType().type
                                )
                            } else {
                                videoSamples = null
                            }
                            if (!StringUtils.isEmpty(recommendList)) {
                                recommendVideoSamples = JsonUtils.fromJsonType<ArrayList<VideoSample>>(
                                    recommendList,
                                    RecommendVideoSampleListType().type
                                )
                            } else {
                                recommendVideoSamples = null
                            }
                            if (!StringUtils.isEmpty(words)) {
                                // words and recommendWords both hold string lists but are read
                                // with separate type tokens that describe the same type.
                                searchWordList = JsonUtils.fromJsonType<List<String>>(
                                    words, StringListType().type
                                )
                            } else {
                                searchWordList = null
                            }
                            if (!StringUtils.isEmpty(attrs)) {
                                catAttParentBean = JsonUtils.fromJsonType<List<CatFilterBean.CatAttParentBean>>(
                                    attrs, CatAttParentListType().type
                                )
                            } else {
                                catAttParentBean = null
                            }
                            if (!StringUtils.isEmpty(recommendWords)) {
                                recommendWordList = JsonUtils.fromJsonType<List<String>>(
                                    recommendWords, RecommendWordListType().type
                                )
                            } else {
                                recommendWordList = null
                            }
                            // count and countStr are required, so a missing key throws and goes to
                            // the catch.
                            val count = jsonObject.getInt("count")
                            val countStr = jsonObject.getString("countStr")
                            // The result counts as empty only when both the main and the
                            // recommended lists are null or empty, so recommendations alone still
                            // produce a result page.
                            if ((videoSamples == null || videoSamples.isEmpty()) && (recommendVideoSamples == null || recommendVideoSamples.isEmpty())) {
                                // Unlike the error paths, this empty state passes the parsed
                                // filter attributes, which may still be null.
                                view.showEmptyResult(catAttParentBean)
                            } else {
                                view.showSearchResult(
                                    videoSamples,
                                    recommendVideoSamples,
                                    searchWordList,
                                    recommendWordList,
                                    catAttParentBean,
                                    count,
                                    pageNo + 1,
                                    isEnd,
                                    sTrackingId,
                                    trackingId,
                                    countStr
                                )
                            }
                        } else {
                            view.showEmptyResult(null)
                        }
                    } catch (e: Exception) {
                        // Every exception from the parsing above ends here, so any malformed field
                        // gives an empty result with null filters.
                        Logger.errorTagged("", e.message)
                        view.showEmptyResult(null)
                    }
                }
            })
    }
}
