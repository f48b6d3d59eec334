/*
 * Asks the API for a scene's red-packet summary and reduces it to a single yes or no through
 * StatusCallback. checkRedPackage enqueues the request with a StatusResponseCallback, which calls
 * onFailure for transport errors or a non-200 code and onResult otherwise.
 */
package app.redpacket

import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import app.util.JsonConverter
import cn.talbenia.eqxiu.lib.common.domain.RaperTypeBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

object RedPackageStatusChecker {
    interface StatusCallback {
        fun onFailure()
        fun onResult(result: Boolean)
    }

    fun checkRedPackage(sceneId: String, callBack: StatusCallback) {
        ApiClient.getService(AppApiService::class.java)
            .getRedpackDataSum(sceneId)
            .enqueue(StatusResponseCallback(callBack))
    }

    /**
     * Each response leads to exactly one call on the given StatusCallback, either onFailure or
     * onResult.
     */
    class StatusResponseCallback(private val callBack: StatusCallback) : JsonCallback(null) {
        override fun onError(response: Response<JSONObject?>) {
            super.onError(response)
            callBack.onFailure()
        }

        override fun onSuccess(result: JSONObject) {
            if (result.optInt("code") == 200) {
                val list = JsonConverter.instance.fromJsonType<ArrayList<RaperTypeBean>>(result.optString("list"), RaperTypeListTypeToken().type)
                var redStatus = false
                if (list != null) {
                    // Only the first entry with redpackageType 2 decides the result. It gives true
                    // unless its activityStatus is 3, and the loop stops there. If no such entry
                    // exists, or the list cannot be parsed, the result is false. For example,
                    // types [1, 2 with status 3, 2 with status 1] yield false.
                    for (bean in list) {
                        if (bean.redpackageType == 2) {
                            if (bean.activityStatus != 3) {
                                redStatus = true
                            }
                            break
                        }
                    }
                }
                callBack.onResult(redStatus)
            } else {
                callBack.onFailure()
            }
        }

        private class RaperTypeListTypeToken : TypeToken<ArrayList<RaperTypeBean>>()
    }
}
