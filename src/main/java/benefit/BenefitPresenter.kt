/*
 * Relays benefit and goods requests from its BenefitModel to a DigitalHumanView, turning each JSON
 * reply into one success or failure call on that view. Every public method hands the model a
 * callback built with this presenter. Transport errors first run the base callback's onError and
 * then report failure. Replies are judged by their integer "code" field, where 200 means success,
 * and list replies are read from the "list" string and converted with Gson type tokens. The
 * presenter keeps no state of its own between calls, so results reach the view only through these
 * callbacks.
 */
package benefit

import android.text.TextUtils
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem
import cn.talbenia.eqxiu.module.work.domain.AdvBenefitInfo
import app.net.JsonCallback
import app.net.LoadingJsonCallback
import org.json.JSONObject
import retrofit2.Response
import app.util.JsonConverter

/**
 * 权益相关页面 Presenter
 */
class BenefitPresenter : BasePresenter<DigitalHumanView, BenefitModel>() {

    /**
     * Returns a new BenefitModel on each call; the methods below reach it through the nullable
     * model property, so they send nothing while it is null.
     */
    override fun createModel(): BenefitModel {
        return BenefitModel()
    }

    /**
     * 查询用户权益
     * @param checkUserHaveBenefit 权益id
     */
    fun checkUserBenefit(checkUserHaveBenefit: String) {
        // The reply has three outcomes: code 660011 reports a negative check with the server's
        // msg, code 200 reports a positive one, and any other code or a transport error goes to
        // checkBenefitFailed. The id is passed to the model unchanged.
        model?.checkUserBenefit(checkUserHaveBenefit, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view.checkBenefitFailed()
            }

            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                // For example {code: 660011, msg: "x"} gives checkBenefitResult(false, "x"), while
                // {code: 500} gives checkBenefitFailed(); optInt yields 0 when code is missing,
                // which also lands in the failure branch.
                if (body.optInt("code") == 660011) {
                    val errMsg = body.optString("msg")
                    view.checkBenefitResult(false, errMsg)
                } else if (body.optInt("code") == 200) {
                    view.checkBenefitResult(true, msg)
                } else {
                    view.checkBenefitFailed()
                }
            }
        })
    }

    /**
     * 领取 权益
     * @param id 权益id
     * @param count 权益数量
     * @param title 权益名称
     */
    fun receiveBenefit(id: String?, count: Long, title: String) {
        // Transport errors show a fixed failure text, while a non-200 reply passes on the server's
        // msg, which optString turns into an empty string when absent. On success the view gets
        // back the title and count given here, not values read from the reply.
        model?.receiveBenefit(id, count, title, object : JsonCallback(this) {

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.receiveBenefitFailed("操作失败")
            }

            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                if (body.optInt("code") == 200) {
                    view?.receiveBenefitSuccess(title, count)
                } else {
                    view?.receiveBenefitFailed(msg)
                }
            }
        })
    }

    /**
     * 加载商品列表
     */
    fun loadGoodsItems(types: IntArray) {
        // Uses LoadingJsonCallback rather than JsonCallback. The requested types go to the model,
        // but the reply is sorted below by each item's own type field.
        model?.getGoodsItems(types, object : LoadingJsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.loadGoodsFailed()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val goodsListJson = body.optString("list")
                    if (!TextUtils.isEmpty(goodsListJson)) {
                        // Converts the list string into GoodsItem objects with the
                        // GoodsItemListToken type; a null or empty result leaves every group
                        // empty.
                        val goodsList = JsonConverter.instance.fromJson<ArrayList<GoodsItem>>(goodsListJson, GoodsItemListToken().type)

                        // Types 207, 208, 209 and 210 each form one group in normalGoodsList,
                        // always in that order whatever order the reply uses, and empty groups are
                        // left out. Types 206 and 205 are single items, where a later match
                        // overwrites an earlier one; any other type is dropped.
                        val normalGoodsList = ArrayList<ArrayList<GoodsItem>>()
                        var singleGoods: GoodsItem? = null
                        var minutesGoods: GoodsItem? = null

                        if (goodsList != null && goodsList.size > 0) {
                            val temporaryAccountList = ArrayList<GoodsItem>()
                            val videoMenuList = ArrayList<GoodsItem>()
                            val quotationList = ArrayList<GoodsItem>()
                            val flowerCoinList = ArrayList<GoodsItem>()

                            for (i in 0 until goodsList.size) {
                                when {
                                    goodsList[i].type == 207 -> {
                                        temporaryAccountList.add(goodsList[i])
                                    }
                                    goodsList[i].type == 208 -> {
                                        videoMenuList.add(goodsList[i])
                                    }
                                    goodsList[i].type == 209 -> {
                                        quotationList.add(goodsList[i])
                                    }
                                    goodsList[i].type == 210 -> {
                                        flowerCoinList.add(goodsList[i])
                                    }
                                    goodsList[i].type == 206 -> {
                                        singleGoods = goodsList[i]
                                    }
                                    goodsList[i].type == 205 -> {
                                        minutesGoods = goodsList[i]
                                    }
                                }
                            }

                            if (temporaryAccountList.isNotEmpty()) {
                                normalGoodsList.add(temporaryAccountList)
                            }

                            if (videoMenuList.isNotEmpty()) {
                                normalGoodsList.add(videoMenuList)
                            }

                            if (quotationList.isNotEmpty()) {
                                normalGoodsList.add(quotationList)
                            }

                            if (flowerCoinList.isNotEmpty()) {
                                normalGoodsList.add(flowerCoinList)
                            }
                        }

                        // Failure is reported only when no group was filled and at least one of
                        // the two single items is missing. For example, a reply holding only a 205
                        // and a 206 item succeeds with an empty group list, one holding only a 205
                        // item fails, and one holding a single 208 item succeeds with both single
                        // items null.
                        if (normalGoodsList.isEmpty() && (singleGoods == null || minutesGoods == null)) {
                            view?.loadGoodsFailed()
                        } else {
                            view?.loadGoodsSuccess(normalGoodsList, minutesGoods, singleGoods)
                        }
                    } else {
                        view?.loadGoodsFailed()
                    }
                } else {
                    view?.loadGoodsFailed()
                }
            }
        })
    }

    /**
     * 加载权益详情信息
     * @param type 权益类型
     */
    fun loadBenefitInfo(type: String) {
        // On code 200 the whole reply body goes to the view, which reads the detail fields itself.
        model?.getBenefitInfo(type, object : JsonCallback(this) {

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.loadBenefitInfoFailed()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    view?.loadBenefitInfoSuccess(body)
                } else {
                    view?.loadBenefitInfoFailed()
                }
            }
        })
    }

    /**
     * 立即兑换权益
     * @param id 权益id
     * @param count 兑换数量
     * @param title 权益标题
     */
    fun redeemBenefit(id: String?, count: Long, title: String) {
        // Follows the same flow as receiveBenefit, but success reports only the count that was
        // passed in.
        model?.redeemBenefit(id, count, title, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.redeemBenefitFailed("操作失败")
            }

            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                if (body.optInt("code") == 200) {
                    view?.redeemBenefitSuccess(count)
                } else {
                    view?.redeemBenefitFailed(msg)
                }
            }
        })
    }

    /**
     * 加载广告权益列表
     */
    fun loadAdvBenefits(mode: String?, usePage: String) {
        // Both mode and usePage go to the model unchanged. A 200 reply whose list converts to null
        // still counts as a failure, so the view only ever receives a non-null list.
        model?.getAdvBenefits(mode, usePage, object : JsonCallback(this) {
            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.loadAdvBenefitsFailed()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code", 0) == 200) {
                    val list = JsonConverter.instance.fromJson<ArrayList<AdvBenefitInfo>>(body.optString("list"), AdvBenefitListToken().type)
                    if (list != null) {
                        view?.loadAdvBenefitsSuccess(list)
                    } else {
                        view?.loadAdvBenefitsFailed()
                    }
                } else {
                    view?.loadAdvBenefitsFailed()
                }
            }
        })
    }
}
