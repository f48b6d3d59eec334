/*
 * Runs one image search for similar samples and reports the outcome to a SimilarSampleView.
 * searchByImage asks SimilarSampleModel.searchImageSamplesAll for the data. The callback then
 * parses the JSON reply and calls exactly one of showSimilarSamples or showSimilarSamplesFailed.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.byphoto.similarsample

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class SimilarSampleListPresenter : BasePresenter<SimilarSampleView, SimilarSampleModel>() {
    override fun createModel() = SimilarSampleModel()

    fun searchByImage(imgUrl: String) {
        model.searchImageSamplesAll(imgUrl, object : JsonCallback(this) {
            override fun onSuccess(result: JSONObject) {
                // Only code 200 is parsed. Any other code, or a transport error reaching onError,
                // fails with an empty trackingId.
                if (result.optInt("code") == 200) {
                    val list = JsonUtils.fromJsonType<List<SampleBean>>(result.optString("list"), SampleListType().type)
                    var trackingId = ""
                    // trackingId stays empty when the reply has no "map" object.
                    result.optJSONObject("map")?.let {
                        trackingId = it.optString("trackingId")
                    }

                    // If the "list" field cannot be turned into a list, this still counts as a
                    // failure, but the view gets the trackingId read above.
                    if (list != null) {
                        view.showSimilarSamples(list, trackingId)
                    } else {
                        view.showSimilarSamplesFailed(trackingId)
                    }
                } else {
                    view.showSimilarSamplesFailed("")
                }
            }

            override fun onError(response: Response<JSONObject>) {
                view.showSimilarSamplesFailed("")
            }
        })
    }

    /**
     * Subclassing TypeToken gives JsonUtils.fromJsonType the full List<SampleBean> type at
     * runtime.
     */
    class SampleListType : TypeToken<List<SampleBean>>()
}
