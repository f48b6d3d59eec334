/*
 * Loads one page of a work ranking through PrizeDetailModel and forwards the parsed entries, page
 * number and total count to the bound LantaNixView. It reports a status for that page instead when
 * the request fails or the list cannot be parsed.
 */
package app.lantanix

import app.net.JsonCallback
import app.util.JsonConverter
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.work.domain.LantaNixBean
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import prize.view.PrizeDetailModel
import retrofit2.Response

class WorkRankingPresenter : BasePresenter<LantaNixView, PrizeDetailModel>() {

    override fun createModel(): PrizeDetailModel {
        return PrizeDetailModel()
    }

    fun loadRanking(id: String, pageNo: Int) {
        // Pages hold a fixed 30 entries, and pageNo is passed unchanged to every view callback.
        model.fetchRanking(id, pageNo, 30, object : JsonCallback(this@WorkRankingPresenter) {
            override fun onError(response: Response<JSONObject?>) {
                super.onError(response)
                view.showRankingStatus(pageNo)
            }

            override fun onSuccess(result: JSONObject) {
                val list = JsonConverter.instance.fromJsonType<ArrayList<LantaNixBean>>(result.optString("list"), LantaNixListTypeToken().type)
                val map = result.optJSONObject("map")
                // A missing map gives a count of 0 rather than failing, so a page can still be
                // shown without a total.
                val count = map?.optInt("count") ?: 0
                if (list != null) {
                    view.showLantaNix(list, pageNo, count)
                } else {
                    view.showRankingStatus(pageNo)
                }
            }
        })
    }

    private class LantaNixListTypeToken : TypeToken<ArrayList<LantaNixBean>>()
}
