/*
 * Builds search requests on AppApiService. Each method puts fixed arguments around the caller's
 * image URL or work code and page. It then passes the call and the caller's callback to the
 * inherited enqueue2.
 */
package cn.talbenia.eqxiu.module.sample.samplesearch.byphoto.similarsample

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class SimilarSampleModel : BaseModel() {
    private val api = ApiClient.getService(AppApiService::class.java)

    fun searchImageSamples(imgUrl: String, page: Int, jsonCallback: JsonCallback) {
        enqueue2(api.searchProductsByImage(imgUrl, 97164, 98, page, 16), jsonCallback)
    }

    /**
     * Unlike searchImageSamples, takes no page: it always asks for page 1, with its own fixed
     * arguments.
     */
    fun searchImageSamplesAll(imgUrl: String, jsonCallback: JsonCallback) {
        enqueue2(api.searchProductsByImage(imgUrl, 96262, 2, 1, 16), jsonCallback)
    }

    fun searchWorkCodeSamples(workCode: String, page: Int, jsonCallback: JsonCallback) {
        enqueue2(api.getRecommendByWorksCode("98021", workCode, page, 16), jsonCallback)
    }
}
