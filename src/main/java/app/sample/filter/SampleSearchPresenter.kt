/*
 * Runs a paged sample search with keyword and filter arguments and turns the JSON reply into
 * either a result page or a filter-only state on SampleFilterView. The map object supplies paging
 * data: count, countStr, end and pageNo. The optional obj object supplies recommendations,
 * suggested words, attribute filters and tracking ids, and each embedded JSON string is parsed
 * through its own TypeToken. Every failure path, including exceptions while parsing, ends in
 * showCatFilters.
 */
package app.sample.filter

import app.net.JsonCallback
import app.util.JsonConverter
import app.util.Logger
import util.StringUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.module.sample.samplesearch.SampleSearchModel
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class SampleSearchPresenter : BasePresenter<SampleFilterView, SampleSearchModel>() {

    override fun createModel() = SampleSearchModel()

    /**
     * 按关键字和筛选条件分页搜索样例
     */
    fun searchSamples(keyword: String?, priceRange: String, categoryId: Int, color: String, sort: Int, pageNo: Int, cursor: Long, type: String, attrs: String) {
        model.searchByProductType(keyword, priceRange, categoryId, color, sort, cursor, pageNo, type, attrs, object : JsonCallback(this@SampleSearchPresenter) {
            override fun onError(response: Response<JSONObject?>) {
                super.onError(response)
                StatisticsTracker.updateTkId(null)
                view.showCatFilters(null)
            }

            override fun onSuccess(result: JSONObject) {
                try {
                    if (result.getInt("code") == 200) {
                        // end defaults to false when map is absent or has no end flag.
                        val end = result.optJSONObject("map") != null && result.optJSONObject("map").optBoolean("end", false)
                        // The server's pageNo takes precedence when present, and the requested
                        // page is the fallback.
                        val pageNum: Int = if (result.optJSONObject("map") == null) {
                            pageNo
                        } else {
                            result.optJSONObject("map").optInt("pageNo", pageNo)
                        }
                        // Unlike the lines above, this line requires map: if it is missing,
                        // getJSONObject throws and the catch below shows no filters.
                        val mapJson: JSONObject = result.getJSONObject("map")
                        val listStr = result.optString("list")
                        val objJson = result.optJSONObject("obj")
                        var list: ArrayList<NormeTo>? = null
                        var recommendList: ArrayList<NormeTo>? = null
                        var words: List<String>? = null
                        var catAttrList: List<CatFilterBean.CatAttParentBean>? = null
                        var recommendWords: List<String>? = null
                        var trackingId: String? = null
                        // When obj is absent, sTrackingId stays empty and the other values taken
                        // from obj stay null.
                        var sTrackingId = ""
                        var sRawRecommendList: String? = null
                        var sRawWords: String? = null
                        var sRawAttrList: String? = null
                        var sRawRecommendWords: String? = null
                        if (objJson != null) {
                            sRawRecommendList = objJson.optString("recommendList")
                            sRawWords = objJson.optString("words")
                            sTrackingId = objJson.optString("sTrackingId")
                            trackingId = objJson.optString("trackingId")
                            sRawAttrList = objJson.optString("attrList")
                            sRawRecommendWords = objJson.optString("recommendWords")
                        }
                        // optString returns an empty string for missing keys, so these checks skip
                        // absent fields and leave their targets null.
                        if (!StringUtils.isEmpty(listStr)) {
                            list = JsonConverter.instance.fromJsonType<ArrayList<NormeTo>>(listStr, SampleListTypeToken().type)
                        }
                        if (!StringUtils.isEmpty(sRawRecommendList)) {
                            recommendList = JsonConverter.instance.fromJsonType<ArrayList<NormeTo>>(sRawRecommendList, RecommendSampleListTypeToken().type)
                        }
                        if (!StringUtils.isEmpty(sRawWords)) {
                            words = JsonConverter.instance.fromJsonType<List<String>>(sRawWords, WordListTypeToken().type)
                        }
                        if (!StringUtils.isEmpty(sRawAttrList)) {
                            catAttrList = JsonConverter.instance.fromJsonType<List<CatFilterBean.CatAttParentBean>>(sRawAttrList, AttrListTypeToken().type)
                        }
                        if (!StringUtils.isEmpty(sRawRecommendWords)) {
                            recommendWords = JsonConverter.instance.fromJsonType<List<String>>(sRawRecommendWords, RecommendWordListTypeToken().type)
                        }
                        // count is mandatory: getInt throws if it is missing or not numeric, which
                        // leads to the same catch.
                        val total = mapJson.getInt("count")
                        val countStr = mapJson.optString("countStr")
                        // && binds tighter than ||, so results are shown when either the main list
                        // or the recommendation list has entries. When both are empty, only the
                        // parsed attribute filters are passed on, and these may themselves be
                        // null.
                        if (list != null && list.isNotEmpty() || recommendList != null && recommendList.isNotEmpty()) {
                            // The view receives the next page to request: a reply with pageNo 2
                            // gives 3.
                            view.showSamples(list, recommendList, words, recommendWords, catAttrList, total, pageNum + 1, end, sTrackingId, trackingId, countStr)
                        } else {
                            view.showCatFilters(catAttrList)
                        }
                    } else {
                        view.showCatFilters(null)
                    }
                } catch (e: Exception) {
                    // Any exception, including the JSONExceptions from map and count, is logged
                    // with an empty tag and becomes a no-filter state.
                    Logger.errorTagged("", e.message)
                    view.showCatFilters(null)
                }

            }
        })
    }

    /**
     * Separate TypeToken subclasses keep the generic element types available to Gson at runtime.
     * The two NormeTo tokens are identical in type, and so are the two String tokens.
     */
    private class SampleListTypeToken : TypeToken<ArrayList<NormeTo>>()

    private class RecommendSampleListTypeToken : TypeToken<ArrayList<NormeTo>>()

    private class WordListTypeToken : TypeToken<List<String>>()

    private class AttrListTypeToken : TypeToken<List<CatFilterBean.CatAttParentBean>>()

    private class RecommendWordListTypeToken : TypeToken<List<String>>()
}
