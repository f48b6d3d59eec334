/*
 * Requests reward styles and reward totals through RedPackRewardModel and turns each JSON reply
 * into a call on the view. A reply counts as successful only when its code field is 200. Styles
 * are then parsed from the list field through RewardStyleListType, and totals are read from the
 * map object. Transport errors and non-200 codes either signal the view or show a message.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.reward

import app.net.JsonCallback
import app.net.LoadingJsonCallback
import app.util.JsonUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.RedPackRewardStyle
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

/**
 * 红包打赏 Presenter
 */
class RedPackRewardPresenter : BasePresenter<RedPackRewardView, RedPackRewardModel>() {
    override fun createModel(): RedPackRewardModel? {
        return RedPackRewardModel()
    }

    /**
     * 加载所有红包打赏样式列表数据
     */
    fun loadRewardStyles() {
        model.loadRewardStyle(object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.onLoadRewardStylesFailed()

            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val list: ArrayList<RedPackRewardStyle>? = JsonUtils.fromJsonType(body.optString("list"), RewardStyleListType().type)
                    // A null or empty parse result is handled like a non-200 reply, so onSuccess
                    // always ends in exactly one of the two view callbacks.
                    if (list != null && list.isNotEmpty()) {
                        mView.showRewardStyles(list)
                    } else {
                        mView.onLoadRewardStylesFailed()
                    }
                } else {
                    mView.onLoadRewardStylesFailed()
                }
            }
        })
    }

    /**
     * 加载打赏额度
     */
    fun loadRewardAmount() {
        model?.loadRewardSummary(object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val rewardSummary = body.optJSONObject("map")
                    // If map is missing, nothing is shown and no message is raised.
                    rewardSummary?.let {
                        // optInt gives 0 for an absent or non-numeric field, so missing values
                        // reach the view as zero.
                        val remainFee = it.optInt("remainFee")
                        val rewardType = it.optInt("rewardType")
                        val usedFee = it.optInt("usedFee")
                        (mView as? RedPackRewardView)?.showCollectionAmount(remainFee, rewardType, usedFee)
                    }
                } else {
                    val msg = body.optString("msg")
                    (mView as? RedPackRewardView)?.showMessage(msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                (mView as? RedPackRewardView)?.showMessage("获取打赏额度失败")
            }
        })
    }

    /**
     * Subclassing TypeToken keeps the generic ArrayList<RedPackRewardStyle> type at runtime, so
     * Gson can build typed elements from the list JSON.
     */
    internal class RewardStyleListType : TypeToken<ArrayList<RedPackRewardStyle>>()
}
