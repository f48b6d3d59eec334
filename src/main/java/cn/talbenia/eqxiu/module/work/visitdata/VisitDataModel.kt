/*
 * Wraps the statistics service for the visit data screens. Each load method builds exactly one
 * StatsApi call from its arguments and hands it, together with the caller's JsonCallback, to
 * enqueue from BaseModel. Nothing is parsed or kept here, so results and failures reach the caller
 * only through that callback. Ids and date strings are forwarded as given, with no check or
 * formatting.
 */
package cn.talbenia.eqxiu.module.work.visitdata

import app.api.StatsApi
import app.net.ApiClient
import app.net.JsonCallback
import cn.talbenia.eqxiu.lib.base.base.BaseModel

class VisitDataModel : BaseModel() {
    /**
     * Created once per model, so every load on this instance goes through the same service object.
     */
    private val api = ApiClient.getService(StatsApi::class.java)

    /**
     * The only ranged load that also sends a user id. BasicVisitPresenter uses it for its per-day
     * statistics.
     */
    fun loadVisitSummary(
        sceneId: String,
        worksType: String,
        startDay: String,
        endDay: String,
        userId: String,
        callback: JsonCallback
    ) {
        enqueue(api.getAllDayBaseData(sceneId, worksType, startDay, endDay, userId), callback)
    }

    fun loadVisitTrend(
        sceneId: String,
        worksType: String,
        startDay: String,
        endDay: String,
        callback: JsonCallback
    ) {
        enqueue(api.getAllDayCompData(sceneId, worksType, startDay, endDay), callback)
    }

    fun loadVisitHours(
        sceneId: String,
        worksType: String,
        startDay: String,
        endDay: String,
        callback: JsonCallback
    ) {
        enqueue(api.getBrandData(sceneId, worksType, startDay, endDay), callback)
    }

    fun loadVisitRange(
        sceneId: String,
        worksType: String,
        startDay: String,
        endDay: String,
        callback: JsonCallback
    ) {
        enqueue(api.getDeviceData(sceneId, worksType, startDay, endDay), callback)
    }

    fun loadVisitCounts(
        sceneId: String,
        worksType: String,
        startDay: String,
        endDay: String,
        callback: JsonCallback
    ) {
        enqueue(api.getProvinceData(sceneId, worksType, startDay, endDay), callback)
    }

    /**
     * This load and loadVisitStatus take no date range, only the scene and works type.
     */
    fun loadVisitTotal(sceneId: String, worksType: String, callback: JsonCallback) {
        enqueue(api.getTopLevelData(sceneId, worksType), callback)
    }

    /**
     * Both presenters read this load's reply as a ResultBean of TotalBean.
     */
    fun loadVisitStatus(sceneId: String, worksType: String, callback: JsonCallback) {
        enqueue(api.getTotalViewData(sceneId, worksType), callback)
    }

    fun loadVisitDetail(
        sceneId: String,
        worksType: String,
        startDay: String,
        endDay: String,
        callback: JsonCallback
    ) {
        enqueue(api.getTimeOutData(sceneId, worksType, startDay, endDay), callback)
    }

    fun loadVisitRank(
        sceneId: String,
        worksType: String,
        startDay: String,
        endDay: String,
        callback: JsonCallback
    ) {
        enqueue(api.getDayViewData(sceneId, worksType, startDay, endDay), callback)
    }

    /**
     * Takes a single day string instead of a start and end day.
     */
    fun loadDayVisits(sceneId: String, worksType: String, day: String, callback: JsonCallback) {
        enqueue(api.getHourData(sceneId, worksType, day), callback)
    }

    fun loadVisitSources(
        sceneId: String,
        worksType: String,
        startDay: String,
        endDay: String,
        callback: JsonCallback
    ) {
        enqueue(api.getMonthViewData(sceneId, worksType, startDay, endDay), callback)
    }

    fun loadVisitPages(
        sceneId: String,
        worksType: String,
        startDay: String,
        endDay: String,
        callback: JsonCallback
    ) {
        enqueue(api.getWeixinViewFromData(sceneId, worksType, startDay, endDay), callback)
    }

    fun loadVisitTimes(
        sceneId: String,
        worksType: String,
        startDay: String,
        endDay: String,
        callback: JsonCallback
    ) {
        enqueue(api.getWeixinShareToData(sceneId, worksType, startDay, endDay), callback)
    }

    /**
     * Unlike the other loads, it sends an id and a position rather than a scene and dates.
     * BasicVisitPresenter hands the same position back to its view on success.
     */
    fun loadVisitItem(id: String, worksType: String, position: Int, callback: JsonCallback) {
        enqueue(api.setWeixinVisitorAuth(id, worksType, position), callback)
    }
}
