/*
 * Sends a status change to PrizeDetailModel and maps the JSON reply onto the view. A reply with
 * code 200 calls showPrizeEmpty, and any other code or an error response calls showPrizeError.
 */
package cn.talbenia.eqxiu.module.work.hd.prize.detail

import app.net.JsonCallback

import cn.talbenia.eqxiu.lib.base.base.BasePresenter

import org.json.JSONObject

import prize.view.PrizeDetailModel

import retrofit2.Response

class PrizeDetailPresenter : BasePresenter<PrizeDetailView, PrizeDetailModel>(){

    override fun createModel(): PrizeDetailModel = PrizeDetailModel()

    fun updatePrizeStatus(activityId: Int, winCode: String, status: Int) {
        model?.updatePrizeStatus(activityId, winCode, status, object : JsonCallback(this) {
            override fun onSuccess(json: JSONObject) {
                // JSONObject.getInt throws JSONException when "code" is missing or not numeric, so
                // neither view method is reached from here then.
                if (json.getInt("code") == 200) {
                    view.showPrizeEmpty()
                } else {
                    view.showPrizeError()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                view.showPrizeError()
            }

        })
    }
}
