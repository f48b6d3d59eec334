/*
 * Fetches a user's calendar subscription list and sends a cancel request through
 * CalendarSubscribeRepository. Each JSON response is routed to CalendarSubscribeView, and the view
 * is updated only from the asynchronous JsonCallback results.
 */
package cn.talbenia.eqxiu.module.stable.calendar

import app.net.JsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class CalendarSubscribePresenter : BasePresenter<CalendarSubscribeView, CalendarSubscribeRepository>() {
    override fun createModel(): CalendarSubscribeRepository {
        return CalendarSubscribeRepository()
    }

    fun loadSubscribeList(userId: String, page: Int, pageSize: Int) {
        model?.loadSubscribeList(userId, page, pageSize, object : JsonCallback(this) {
            override fun onSuccess(result: JSONObject) {
                // The "list" string is parsed with the private TypeToken so Gson keeps the element
                // type; a missing or unparsable list gives null and takes the failure branch.
                val serverResultMsg = JsonUtils.fromJsonType(result.optString("list"), SubscribeListTypeToken().type) as List<CalendarSubscribeBean>?
                val map = result.optJSONObject("map")
                // Null when "map" is absent, so the view can receive a null last-page flag.
                val isLastPage = map?.optBoolean("end")
                if (serverResultMsg != null) {
                    view.showSubscribeList(serverResultMsg, isLastPage, page)
                } else {
                    view.showSubscribeListFailed()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                view.showSubscribeListFailed()
            }

        })
    }

    fun subscribe(subscribeId: String) {
        // Sends cancelSubscribe for the id. Only a response whose code field is exactly 200 shows
        // the empty state; any other code, or an error, just hides the loading indicator.
        model.cancelSubscribe(subscribeId, object : JsonCallback(this) {
            override fun onSuccess(result: JSONObject) {
                if (result.has("code") && result.optInt("code") == 200) {
                    view.showEmptyState()
                } else {
                    view.hideLoading()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.hideLoading()
            }
        })
    }

    private class SubscribeListTypeToken : TypeToken<List<CalendarSubscribeBean>>()
}
