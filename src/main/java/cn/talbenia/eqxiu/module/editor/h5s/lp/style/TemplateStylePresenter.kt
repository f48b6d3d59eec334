/*
 * Asks its LpStyleModel for data and hands the parsed results to the LpStyleFilterView. It handles
 * two requests: the hot keyword tags of a category, and one page of style templates with their
 * recommendations, words, filter attributes and tracking ids. Each request passes a JsonCallback
 * bound to this presenter. Every error or unusable response ends in an empty state or a
 * filter-only state.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.style

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import com.google.gson.reflect.TypeToken
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils
import app.util.Logger
import util.StringUtils

class TemplateStylePresenter : BasePresenter<LpStyleFilterView, LpStyleModel>() {
    override fun createModel(): LpStyleModel {
        return LpStyleModel()
    }

    /**
     * Loads the keyword tags for a category. A catId of 0 is replaced by the fixed id 92201 before
     * the request, so a caller without a category still sends a request.
     */
    fun loadTagList(catId: Int) {
        var mCatId = catId
        if (mCatId == 0) {
            mCatId = 92201
        }
        model.loadHotKeywords(mCatId, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.showEmpty()
            }

            override fun onSuccess(body: JSONObject) {
                // The list field is a JSON string that is parsed a second time into a list of
                // strings. A missing or empty field becomes an empty list.
                val tagString = body.optString("list")
                var tagList: List<String>?
                tagList = if (!StringUtils.isEmpty(tagString)) {
                    JsonUtils.fromJsonType(tagString, object : TypeToken<List<String>>() {}.type)
                } else {
                    ArrayList()
                }
                // A null parse result and an empty list both show the empty state, so showTags
                // only receives a list with at least one tag.
                if (tagList == null || tagList!!.isEmpty()) {
                    mView.showEmpty()
                } else {
                    mView.showTags(tagList)
                }
            }
        })
    }

    /**
     * Requests one page of templates, widening pageSize to Long for the model. Each path of the
     * callback ends in exactly one call to either showSampleList or showFilters.
     */
    fun loadTemplates(catIds: String, attrIds: String, parentCatId: Int, keyword: String?, sortType: Int, pageNo: Int, pageSize: Int, searchTag: String?) {
        model.searchStyles(catIds, attrIds, parentCatId, keyword, sortType, pageSize.toLong(), pageNo, searchTag, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                StatisticsTracker.updateTkId(null)
                mView.showFilters(null)
            }

            override fun onSuccess(body: JSONObject) {
                try {
                    val code = body.getInt("code")
                    if (code == 200) {

                        // This is true only when map exists and its end flag is true; a missing
                        // end key counts as false. The value is passed to the view as hasNextPage.
                        val hasNextPage = (body.optJSONObject("map") != null
                                && body.optJSONObject("map").optBoolean("end", false))
                        // The page number echoed in map wins over the requested one. Without map,
                        // or without pageNo inside it, the requested pageNo is kept.
                        var currentPageNo = pageNo
                        if (body.optJSONObject("map") != null) {
                            currentPageNo = body.optJSONObject("map").optInt("pageNo", pageNo)
                        }

                        // getJSONObject throws when map is absent, and getInt below throws when
                        // count is missing. Both cases land in the catch, which falls back to
                        // showFilters(null).
                        val mapObj = body.getJSONObject("map")
                        val listString = body.optString("list")

                        var pageObj: JSONObject? = body.optJSONObject("obj")
                        var recommendSampleListString: String? = null
                        var wordListString: String? = null
                        var recommendWordListString: String? = null
                        var sTrackingId: String? = null
                        var trackingId: String? = null
                        var catAttListString: String? = null
                        // All recommendation, word, tracking and attribute fields come from the
                        // optional obj object, and they stay null without it.
                        if (pageObj != null) {
                            recommendSampleListString = pageObj.optString("recommendList")
                            wordListString = pageObj.optString("words")
                            sTrackingId = pageObj.optString("sTrackingId")
                            trackingId = pageObj.optString("trackingId")
                            catAttListString = pageObj.optString("attrList")
                            recommendWordListString = pageObj.optString("recommendWords")
                        }

                        val sampleList = JsonUtils.fromJsonType(listString, object : TypeToken<ArrayList<SampleBean>>() {}.type) as ArrayList<SampleBean>?
                        val recommendSampleList = JsonUtils.fromJsonType(recommendSampleListString, object : TypeToken<ArrayList<SampleBean>>() {}.type) as ArrayList<SampleBean>?
                        val wordList = JsonUtils.fromJsonType(wordListString, object : TypeToken<ArrayList<String>>() {}.type) as ArrayList<String>?
                        var recommendWordList: ArrayList<String>? = null
                        // Recommended words are parsed only from a non-empty string; otherwise the
                        // list stays null.
                        if (!StringUtils.isEmpty(recommendWordListString)) {
                            recommendWordList = JsonUtils.fromJsonType(recommendWordListString, object : TypeToken<ArrayList<String>>() {}.type) as ArrayList<String>?
                        }
                        val catAttParentList = JsonUtils.fromJsonType(catAttListString, object : TypeToken<ArrayList<CatFilterBean.CatAttParentBean>>() {}.type) as ArrayList<CatFilterBean.CatAttParentBean>?
                        val count = mapObj.getInt("count")
                        val countStr = mapObj.optString("countStr")

                        // When the sample list is null or empty, the view still receives the
                        // parsed filter attributes in place of samples.
                        if (sampleList == null || sampleList.isEmpty()) {
                            mView.showFilters(catAttParentList)
                        } else {
                            mView.showSampleList(sampleList, recommendSampleList, wordList, recommendWordList, catAttParentList, count, currentPageNo, hasNextPage, sTrackingId, trackingId, countStr)
                        }
                    } else {
                        // Any response code other than 200 is handled like a failed request.
                        mView.showFilters(null)
                    }
                } catch (e: Exception) {
                    Logger.errorTagged("", e.message)
                    mView.showFilters(null)
                }

            }
        })
    }
}
