/*
 * Turns replies from SmsVerificationApi into PaymentView calls for listing goods, fetching order
 * and coupon data, polling order status and running checkout. Checkout starts in submitOrder,
 * whose reply yields a SignatureBean routed by type, payway, the app config switches and mainPrice
 * to createPaymentOrder or createYeepayOrder. createPaymentOrder hands the returned payload to
 * startWxpay or startAlipay, while createYeepayOrder shows a tip or, through requestPayUrl, a
 * dialog with a payment URL. Most checkout failures end in payInfoFail, and every request goes
 * through model?., so nothing is sent while model is null.
 */
package cn.talbenia.eqxiu.lib.common.buy.smsverification

import android.text.TextUtils

import app.config2.AppStateStore
import app.net.JsonCallback
import app.util.JsonUtils

import cn.talbenia.childlike.wxapi.WxpayInfo
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.SignatureBean
import cn.talbenia.eqxiu.lib.common.pay.alipay.AlipayInfo

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

class PayPresenter : BasePresenter<PaymentView, SmsVerificationApi>() {
    /**
     * Returns a new SmsVerificationApi, which is the API object that every request below calls
     * through model.
     */
    override fun createModel(): SmsVerificationApi {
        return SmsVerificationApi()
    }

    /**
     * Only a code 200 reply whose "list" string parses into a non-empty list reaches
     * showGoodsList. An empty or missing list, another code, or a network error each ends in
     * hideLoading instead.
     */
    fun loadGoodsItems() {
        model?.getSmsGoodsList(object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val list = body.optString("list")
                    if (!TextUtils.isEmpty(list)) {
                        // GoodsListTypeToken gives the parser the full type ArrayList<GoodsItem>,
                        // which a plain class literal would lose to generic erasure.
                        val goosList = JsonUtils.parse<ArrayList<GoodsItem>>(list, GoodsListTypeToken().type)
                        if (goosList.isNotEmpty()) {
                            mView?.showGoodsList(goosList)
                        } else {
                            mView?.hideLoading()
                        }
                    } else {
                        mView?.hideLoading()
                    }
                } else {
                    mView?.hideLoading()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView?.hideLoading()
            }
        })
    }

    /**
     * On code 200 the whole reply body, not just "obj", is passed to showAlipayOrder; any other
     * code or a network error calls showLoading2.
     */
    fun requestOrderInfo(orderId: String?) {
        model?.getAdsProducts(orderId, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    mView.showAlipayOrder(body)
                } else {
                    mView.showLoading2()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.showLoading2()
            }
        })
    }

    /**
     * On code 200 the "obj" object goes to showWxPayOrder. A non-200 code makes no view call at
     * all, while a network error calls onPayFinished.
     */
    fun loadGoodsDetail(goodsType: String) {
        model?.getCouponList(goodsType, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    val coupons = body.getJSONObject("obj")
                    if (coupons != null) {
                        mView.showWxPayOrder(coupons)
                    } else {
                        mView.onPayFinished()
                    }
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.onPayFinished()
            }
        })
    }

    /**
     * The status string goes to showError5 unmapped. It is empty when "obj" has no "status", and
     * null when there is no "obj".
     */
    fun queryOrderStatus(orderId: String?) {
        model?.getPayResult(orderId,object: JsonCallback(this){
            override fun onSuccess(body: JSONObject) {
                if(body.optInt("code") == 200){
                    val status = body.optJSONObject("obj")?.optString("status")
                    mView.showError5(status)
                }else{
                    // Both a non-200 code and a network error call payInfoFail without a message.
                    mView.payInfoFail()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.payInfoFail()
            }

        })
    }

    /**
     * Builds the JSON body for the order request and passes the returned SignatureBean to one of
     * the two order creators. type is forwarded unchanged, and becomes invoice in
     * createPaymentOrder, so it also decides which payment call starts later.
     */
    fun submitOrder( worksId: Long, goodsType: Int,type: Int, payway: Int,pageIndex: Int, pageSize:Int, coupons: Int, upDiscountPrice: Int, rewardDTOs: String, queryMap: Map<String, String>) {
        // When type is 1 the server always receives payway 11, but the routing below still reads
        // the original payway.
        val payway1 = if (type == 1) 11 else payway
        val params = JSONObject()
        params.putOpt("wxAppId", "YOUR_WECHAT_APP_ID")
        if (worksId != 0L) {
            params.putOpt("worksld", worksId)
        }
        // org.json putOpt ignores a null value, so coupons 0 leaves the "coupons" key out of
        // params entirely.
        if (coupons != 0) {
            params.putOpt("coupons", coupons)
        } else {
            params.putOpt("coupons", null)
        }
        params.putOpt("upDiscountPrice", upDiscountPrice)
        // An empty rewardDTOs string leaves the key out; any other value is sent as given.
        if (rewardDTOs != "") {
            params.putOpt("rewardDTOs", rewardDTOs)
        }


        model?.getGoodsByQuery(goodsType,payway1,pageIndex,pageSize,params,queryMap,object : JsonCallback(this){
            override fun onSuccess(body: JSONObject) {
                try {
                    // ResultTypeToken keeps the generic ResultBean type so that map is read as a
                    // SignatureBean. A parse failure, or a null map hitting !! below, lands in the
                    // catch and calls payInfoFail.
                    val result = JsonUtils.parseObject<ResultBean<*, SignatureBean, *>>(body, ResultTypeToken().type)
                    if (result.code == 200) {
                        // A missing app config counts as switch 0, which means off.
                        val isOpenYeepay = (AppStateStore.instance.getAppConfig()?.yeepayUseSwitch ?: 0) == 1
                        val isOpenYeepayZfb = (AppStateStore.instance.getAppConfig()?.zfbYeepayUseSwitch ?: 0) == 1
                        // Yeepay switches only apply when type is not 1
                        if ((type == 1)) {
                            createPaymentOrder( type, result.map!!)
                        }
 else {
                            // payway 1 is governed by zfbYeepayUseSwitch, and any other payway by
                            // yeepayUseSwitch. For example, payway 1 with zfbYeepayUseSwitch 1 and
                            // mainPrice "9.9" goes to createYeepayOrder, while the same request
                            // with mainPrice "0" goes to createPaymentOrder.
                            if ((isOpenYeepay && (payway != 1)) || (isOpenYeepayZfb && (payway == 1))) {
                                if ("0" == result.map?.mainPrice) {
                                    createPaymentOrder( type, result.map!!)
                                } else {
                                    createYeepayOrder( type, result.map!!)
                                }
                            } else {
                                createPaymentOrder( type, result.map!!)
                            }
                        }
                    } else {
                        // The server message is shown when present; otherwise a fixed fallback
                        // text is used.
                        mView.payInfoFail(result.msg?: "加载失败，请重试")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mView.payInfoFail()
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
                mView.payInfoFail()
            }

        })

    }

    /**
     * Sends the signed fields with thirdPayChannel "2" to getPayRecords, whose reply carries the
     * order id as the plain string "obj". Null fields become empty strings and mainCount defaults
     * to "1". category is sent only when above 0, so category 0 is sent as "". Unlike
     * createPaymentOrder, no wxAppId is sent.
     */
    fun createYeepayOrder( type: Int, signatureBean: SignatureBean) {
        signatureBean.let {
            val params = mapOf<String, String>(
                    "deductXd" to (it.deductXd ?: ""),
                    "payway" to (it.payway ?: ""),
                    "orderAppId" to (it.orderAppId ?: ""),
                    "orderTradeId" to (it.orderTradeId ?: ""),
                    "remark" to (it.remark ?: ""),
                    "notifyUrl" to (it.notifyUrl ?: ""),
                    "sign" to (it.sign ?: ""),
                    "productCode" to (it.productCode ?: ""),
                    "coupons" to (it.coupons ?: ""),
                    "upDiscountPrice" to (it.upDiscountPrice ?: ""),
                    "mainPrice" to (it.mainPrice ?: ""),
                    "subGoods" to (it.subGoods ?: ""),
                    "mainCount" to (it.mainCount ?: "1"),
                    "thirdPayChannel" to "2",
                    "platform" to "2",
                    "bizType" to "1",
                    "templateId" to (it.templateId ?: ""),
                    "benefitId" to (it.benefitId ?: ""),
                    "xkUserId" to (it.xkUserId ?: ""),
                    "category" to if (it.category > 0) it.category.toString() else "",
                    "enterpriseId" to (it.enterpriseId ?: "")
            )
            model?.getPayRecords(params, object : JsonCallback(this){
                override fun onSuccess(body: JSONObject) {
                    try {
                        val orderId = body.optString("obj")
                        // For type 2, the SignatureBean payway picks the next step. "0" shows the
                        // tip with the price, "1" fetches a payment URL, and anything else,
                        // including null, fails. A non-numeric payway throws
                        // NumberFormatException, which the inner JSONException catch does not
                        // take, so the outer catch calls payInfoFail.
                        if (type == 2) {
                            try {
                                when (it.payway?.toInt()) {
                                    0 -> mView?.showTip(orderId, it.mainPrice)
                                    1 -> {
                                        requestPayUrl(orderId)
                                    }
                                    else -> mView.payInfoFail()
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                mView.payInfoFail()
                            }
                        } else {
                            // Every type other than 2 shows the tip, whatever the payway.
                            try {
                                mView?.showTip(orderId, it.mainPrice)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                mView.payInfoFail()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mView.payInfoFail()
                    }
                }

                override fun onError(response: Response<JSONObject>?) {
                    super.onError(response)
                    mView.payInfoFail()
                }
            })
        }
    }

    /**
     * Asks getPayQrcode for the payment URL of the order, with payway fixed to "1", and passes the
     * URL and order id to showDialog. A reply without "obj", or a network error, makes no view
     * call; a missing "url" gives an empty string.
     */
    private fun requestPayUrl(orderId: String) {
        val payParams = HashMap<String, String>()
        payParams["payway"] = "1"
        payParams["orderId"] = orderId
        model?.getPayQrcode(payParams, object : JsonCallback(this@PayPresenter) {
            override fun onSuccess(body: JSONObject) {
                val obj = body.optJSONObject("obj")
                if (obj != null) {
                    val url = obj.optString("url")
                    mView?.showDialog(url, orderId)
                }
            }

            override fun onError(response: Response<JSONObject>?) {
                super.onError(response)
            }
        })
    }

    /**
     * Sends the same signed fields and defaults as createYeepayOrder, but with thirdPayChannel "1"
     * and wxAppId added. It then starts a payment from the "obj" of the reply.
     */
    fun createPaymentOrder( invoice: Int, signatureBean: SignatureBean) {
        signatureBean.let {
            val params = mapOf<String, String>(
                    "deductXd" to (it.deductXd ?: ""),
                    "payway" to (it.payway ?: ""),
                    "orderAppId" to (it.orderAppId ?: ""),
                    "orderTradeId" to (it.orderTradeId ?: ""),
                    "remark" to (it.remark ?: ""),
                    "notifyUrl" to (it.notifyUrl ?: ""),
                    "sign" to (it.sign ?: ""),
                    "productCode" to (it.productCode ?: ""),
                    "coupons" to (it.coupons ?: ""),
                    "upDiscountPrice" to (it.upDiscountPrice ?: ""),
                    "mainPrice" to (it.mainPrice ?: ""),
                    "subGoods" to (it.subGoods ?: ""),
                    "mainCount" to (it.mainCount ?: "1"),
                    "thirdPayChannel" to "1",
                    "platform" to "2",
                    "bizType" to "1",
                    "templateId" to (it.templateId ?: ""),
                    "benefitId" to (it.benefitId ?: ""),
                    "xkUserId" to (it.xkUserId ?: ""),
                    "wxAppId" to (it.wxAppId ?: ""),
                    "category" to if (it.category > 0) it.category.toString() else "",
                    "enterpriseId" to (it.enterpriseId ?: ""))
            model?.getPayOrders(params,object : JsonCallback(this){
                override fun onSuccess(body: JSONObject) {
                    try {
                        // A missing "obj" or "orderId" throws here and ends in the outer catch
                        // with payInfoFail. The same "obj" is parsed again below as the payment
                        // payload.
                        val orderId = body.optJSONObject("obj").getString("orderId")
                        // For invoice 2, payway "0" calls startWxpay, "1" calls startAlipay, and
                        // other values fail. Any other invoice, such as 1 from submitOrder, always
                        // calls startWxpay. In every case the price defaults to "0" when mainPrice
                        // is null.
                        if (invoice == 2) {
                            try {
                                when (it.payway?.toInt()) {
                                    0 -> {
                                        val info = JsonUtils.fromJson(body.getString("obj"), WxpayInfo::class.java)
                                        if (info != null) {
                                            mView.startWxpay(info, orderId, it.mainPrice ?: "0")
                                        } else {
                                            mView.payInfoFail()
                                        }
                                    }
                                    1 -> {
                                        val info = JsonUtils.fromJson(body.getString("obj"), AlipayInfo::class.java)
                                        if (info != null) {
                                            mView.startAlipay(info, orderId, it.mainPrice ?: "0")
                                        } else {
                                            mView.payInfoFail()
                                        }
                                    }
                                    else -> mView.payInfoFail()
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                mView.payInfoFail()
                            }

                        } else {
                            try {
                                val info = JsonUtils.fromJson(body.getString("obj"), WxpayInfo::class.java)
                                if (info != null) {
                                    mView.startWxpay(info, orderId, it.mainPrice ?: "0")
                                } else {
                                    mView.payInfoFail()
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                mView.payInfoFail()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mView.payInfoFail()
                    }
                }

                override fun onError(response: Response<JSONObject>?) {
                    super.onError(response)
                    mView?.payInfoFail()
                }
            })

        }
    }
}
