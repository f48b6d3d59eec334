/*
 * Loads calendar cards, and subscribes or unsubscribes by id, through SampleDataRequest, reporting
 * to a CalendarView. Each method treats a body "code" of 200 as success. Any other code puts the
 * server's "msg" in the view's title. On a failed request the base JsonCallback.onError runs
 * first, then a fixed failure text is shown.
 */
package app.subscribe

import app.net.JsonCallback
import app.sample.list.SampleDataRequest
import app.util.JsonConverter
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.CalendarCardBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

/**
 * Des:日历卡片订阅
 */
class CardSubscribePresenter : BasePresenter<CalendarView, SampleDataRequest>() {

    override fun createModel() = SampleDataRequest()

    fun loadCalendarCards(page: Int, size: Int) {
        model.loadCategory(page, size, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // optInt gives 0 when "code" is missing, so such a body takes the msg branch.
                if (body.optInt("code") == 200) {
                    val cardsString = body.optString("list")
                    // The list can parse to null, and the view then receives null as is.
                    val cards =
                        JsonConverter.instance.fromJson(cardsString, object : TypeToken<ArrayList<CalendarCardBean>>() {}.type)
                            as ArrayList<CalendarCardBean>?
                    view.showCards(cards)
                } else {
                    val msg = body.optString("msg")
                    view.showTitle(msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                // Lets the base callback handle the failed response before the fixed title
                // replaces whatever the view showed.
                super.onError(response)
                view.showTitle("获取数据失败")
            }

        })
    }

    fun subscribe(subscribeId: String, page: Int) {
        // Goes through the data source's searchKeyword call; on success the caller's page is
        // passed to showPage unchanged.
        model.searchKeyword(subscribeId, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    view.showPage(page)
                } else {
                    val msg = body.optString("msg")
                    view.showTitle(msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showTitle("订阅失败")
            }

        })
    }

    fun cancelSubscription(subscribeId: String, count: Int) {
        // Goes through the data source's searchTag call; on success the caller's count is passed
        // to showCount unchanged, with nothing taken from the response.
        model.searchTag(subscribeId, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    view.showCount(count)
                } else {
                    val msg = body.optString("msg")
                    view.showTitle(msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.showTitle("取消订阅失败")
            }
        })
    }
}
