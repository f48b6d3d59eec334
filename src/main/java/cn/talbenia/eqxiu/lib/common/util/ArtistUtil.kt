/*
 * Asks the server whether a user carries the artist flag and reports back asynchronously:
 * requestArtistFlag enqueues the call, and the private handler turns a successful JSON body into
 * onResult and an error response into onError.
 */
package cn.talbenia.eqxiu.lib.common.util

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import org.json.JSONObject
import retrofit2.Response

/*** 美工相关的工具类。**/
object ArtistUtil {

    interface ArtistCheckCallback {
        fun onResult(result: Boolean)
        fun onError()
    }

    /*** 查询指定用户的美工标记，返回值在回调函数里返回。**/
    fun requestArtistFlag(artistuid: String, callback: ArtistCheckCallback) {
        val api = ApiClient.getService(AppApiService::class.java)
        val call = api.getShowkerBool(artistuid)
        call.enqueue(ArtistCheckResponseHandler(callback))
    }
    /*** 美工标记查询请求的回调函数。**/
    private class ArtistCheckResponseHandler(private val callback: ArtistCheckCallback) : JsonCallback(null) {
        override fun onSuccess(body: JSONObject) {
            // A missing obj field reads as false, so the caller gets onResult(false) rather than
            // onError.
            val isArtist = body.optBoolean("obj", false)
            callback.onResult(isArtist)
        }

        override fun onError(response: Response<JSONObject>) {
            super.onError(response)
            callback.onError()
        }
    }

}
