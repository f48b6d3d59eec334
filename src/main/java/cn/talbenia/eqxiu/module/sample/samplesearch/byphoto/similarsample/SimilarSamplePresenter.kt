/*
 * Loads paged similar-sample results for a SimilarSampleResultView, either by image URL or by work
 * code. Both methods call SimilarSampleModel and handle the reply the same way. On code 200 the
 * "list" field is parsed, and the "map" object supplies the server's page number, a trackingId and
 * an end flag. The view is then told which page to ask for next. Non-200 codes, transport errors
 * and lists that cannot be parsed all go to showSimilarSampleResultFailed.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.byphoto.similarsample

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class SimilarSamplePresenter : BasePresenter<SimilarSampleResultView, SimilarSampleModel>() {
    override fun createModel() = SimilarSampleModel()

    fun searchByImage(imgUrl: String, page: Int) {
        model.searchImageSamples(imgUrl, page, object : JsonCallback(this) {
            override fun onSuccess(result: JSONObject) {
                if (result.optInt("code") == 200) {
                    val list = JsonUtils.fromJsonType<ArrayList<SampleBean>>(result.optString("list"), ImageSampleListType().type)
                    // These defaults hold when the reply has no "map": the requested page, an
                    // empty trackingId and not at the end.
                    var pageNo = page
                    var trackingId = ""
                    var isEnd = false
                    result.optJSONObject("map")?.let {
                        // If "map" exists but lacks "pageNo", optInt gives 0, replacing the
                        // requested page, so the next page passed on becomes 1.
                        pageNo = it.optInt("pageNo")
                        trackingId = it.optString("trackingId")
                        // A missing "end" counts as false, so the view keeps paging.
                        isEnd = it.optBoolean("end", false)
                    }
                    if (list != null) {
                        // The view gets the next page number. For example, a map with pageNo 3 and
                        // end false yields 4 and false, and with no map a request for page 2
                        // yields 3.
                        view.showSimilarSampleResult(list, trackingId, pageNo + 1, isEnd)
                    } else {
                        view.showSimilarSampleResultFailed(trackingId)
                    }
                } else {
                    view.showSimilarSampleResultFailed("")
                }
            }

            override fun onError(response: Response<JSONObject>) {
                view.showSimilarSampleResultFailed("")
            }
        })
    }

    /**
     * Handles the reply exactly like searchByImage; only the model call and the type token differ.
     */
    fun searchByWorkCode(workCode: String, page: Int) {
        model.searchWorkCodeSamples(workCode, page, object : JsonCallback(this) {
            override fun onSuccess(result: JSONObject) {
                if (result.optInt("code") == 200) {
                    val list = JsonUtils.fromJsonType<ArrayList<SampleBean>>(result.optString("list"), WorkCodeSampleListType().type)
                    var pageNo = page
                    var trackingId = ""
                    var isEnd = false
                    result.optJSONObject("map")?.let {
                        pageNo = it.optInt("pageNo")
                        trackingId = it.optString("trackingId")
                        isEnd = it.optBoolean("end", false)
                    }

                    if (list != null) {
                        view.showSimilarSampleResult(list, trackingId, pageNo + 1, isEnd)
                    } else {
                        view.showSimilarSampleResultFailed(trackingId)
                    }
                } else {
                    view.showSimilarSampleResultFailed("")
                }
            }

            override fun onError(response: Response<JSONObject>) {
                view.showSimilarSampleResultFailed("")
            }
        })
    }

    /**
     * There are two identical TypeToken subclasses, one per search method. Each keeps
     * ArrayList<SampleBean> available at runtime for JsonUtils.fromJsonType.
     */
    class ImageSampleListType : TypeToken<ArrayList<SampleBean>>()

    class WorkCodeSampleListType : TypeToken<ArrayList<SampleBean>>()
}
