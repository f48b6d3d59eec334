/*
 * Fetches a scene's rewards and sends audit-status changes through RewardDataModel, turning each
 * JSON reply into a call on RewardView. List replies go to showRewardList or showRewardEmpty.
 * Audit replies go to showRewardTotal with the tapped row's position, or to showRewardLoadError.
 */
package cn.talbenia.eqxiu.module.work.reward

import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.RewardBean
import com.google.gson.reflect.TypeToken
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonUtils

class RewardDataPresenter : BasePresenter<RewardView, RewardDataModel>() {

    override fun createModel(): RewardDataModel = RewardDataModel()

    fun loadRewardData(sceneId: String?) {
        // A null sceneId is sent as an empty string.
        model.fetchRewardList(sceneId ?: "", object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                //totalArrivalMoney 到账全部总额
                val totalArrivalMoney = body.optJSONObject("obj").optInt("totalArrivalMoney")
                // The total comes from the nested obj object, while the rows come from the
                // top-level list field. That field is parsed from its string form into RewardBean
                // items.
                val list = JsonUtils.fromJsonType<ArrayList<RewardBean>>(body.optString("list"), object : TypeToken<ArrayList<RewardBean>>() {}.type)
                view.showRewardList(list, totalArrivalMoney)
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showRewardEmpty()
            }
        })
    }

    fun updateAuditStatus(id: Long, auditStatus: Int, position: Int) {
        model.updateAuditStatus(id, auditStatus, object : LoadingJsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // Only code 200 counts as success. Any other code in a delivered reply gives the
                // same error as a failed request.
                if (body.optInt("code") == 200) {
                    view.showRewardTotal(position)
                } else {
                    view.showRewardLoadError()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                view.showRewardLoadError()
            }
        })
    }
}
