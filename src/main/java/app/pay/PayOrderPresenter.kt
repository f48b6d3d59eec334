/*
 * Runs the pay flow for a PayView. submitOrder first asks the server for a signed order. The
 * returned SignatureBean then goes either to createThirdPartyOrder, which yields an Alipay or
 * WeChat payload to launch, or to createYeepayOrder, which yields an order id. That id is shown as
 * a pay code or turned into a pay URL through requestPayUrl. The route depends on the
 * AppStateStore config switches, orderType, payWay and whether mainPrice is "0". Each request
 * reports back to the view from its JsonCallback, usually through showPayFailure when it fails.
 * The other methods are separate lookups whose parsed results go straight to the view.
 */
package app.pay

import cn.talbenia.childlike.wxapi.WxpayInfo
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.CreativityVipItem
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.SignatureBean
import cn.talbenia.eqxiu.lib.common.domain.VipBenefitBean
import cn.talbenia.eqxiu.lib.common.pay.alipay.AlipayInfo
import app.config2.AppStateStore
import app.json.PlatformRequester
import app.net.JsonCallback
import app.util.JsonUtils
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

class PayOrderPresenter : BasePresenter<PayView, PlatformRequester>() {

    /**
     * couponId 0 means no coupon, and payWay 1 skips both the discount field and the switch-driven
     * routing below.
     */
    fun submitOrder(
        productType: Int,
        payWay: Int,
        orderType: Int,
        vipType: Int,
        duration: Int,
        couponId: Int,
        upDiscountPrice: Int,
        queryMap: Map<String, String>
    ) {
        // Extra order fields sent as one JSON object next to the plain parameters in
        // saveWorkWithExtras.
        val extras = JSONObject()
        extras.putOpt("wxAppId", "YOUR_WECHAT_APP_ID")
        if (couponId != 0) {
            extras.putOpt("coupons", couponId)
        } else {
            // org.json putOpt ignores a null value, so with no coupon the "coupons" key is simply
            // left out.
            extras.putOpt("coupons", null)
        }
        if (payWay != 1)
            extras.putOpt("upDiscountPrice", upDiscountPrice)
        val callback = object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    val responseResultBean: ResultBean<*, SignatureBean, *> =
                        JsonUtils.fromJsonObjectType(body, ResultSignatureType().type)
                    // Any code other than 200 stops the flow here and shows the server msg or a
                    // default text.
                    if (responseResultBean.code == 200) {
                        // A missing app config counts as switch 0, so the third-party route is
                        // used.
                        var yeepaySwitch = AppStateStore.instance.getAppConfig()?.yeepayUseSwitch ?: 0
                        var zfbSwitch = AppStateStore.instance.getAppConfig()?.zfbYeepayUseSwitch ?: 0
                        // payWay 1 zeroes both switches, so such orders always go to
                        // createThirdPartyOrder whatever the config says.
                        if (payWay == 1) {
                            yeepaySwitch = 0
                            zfbSwitch = 0
                        }
                        //开关 0 不使用 1 使用
                        if ((yeepaySwitch == 1 && orderType != 1) || (zfbSwitch == 1 && orderType == 1)) {
                            // Even with a switch on, a mainPrice of exactly "0" is routed to the
                            // third-party order instead.
                            if ("0" == responseResultBean.map?.mainPrice) {
                                // map!! throws when the response has no signature object; the
                                // catch below only prints it, and the view gets no failure call.
                                createThirdPartyOrder(responseResultBean.map!!)
                            } else {
                                createYeepayOrder(payWay, responseResultBean.map!!)
                            }
                        } else {
                            createThirdPartyOrder(responseResultBean.map!!)
                        }
                    } else {
                        mView.showPayFailure(responseResultBean.msg ?: "加载失败，请重试")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.showPayFailure()
            }
        }
        model.saveWorkWithExtras(
            productType,
            orderType,
            vipType,
            duration,
            extras,
            queryMap,
            callback
        )
    }

    /**
     * Forwards every signature field, with absent values sent as "" and mainCount defaulting to
     * "1". Unlike createYeepayOrder, it tags the request with thirdPayChannel "1" and includes
     * wxAppId.
     */
    fun createThirdPartyOrder(signatureBean: SignatureBean) {
        val paramsMap = mapOf(
            "deductXd" to (signatureBean.deductXd ?: ""),
            "payway" to (signatureBean.payway ?: ""),
            "orderAppId" to (signatureBean.orderAppId ?: ""),
            "orderTradeId" to (signatureBean.orderTradeId ?: ""),
            "remark" to (signatureBean.remark ?: ""),
            "notifyUrl" to (signatureBean.notifyUrl ?: ""),
            "sign" to (signatureBean.sign ?: ""),
            "productCode" to (signatureBean.productCode ?: ""),
            "coupons" to (signatureBean.coupons ?: ""),
            "upDiscountPrice" to (signatureBean.upDiscountPrice ?: ""),
            "mainPrice" to (signatureBean.mainPrice ?: ""),
            "subGoods" to (signatureBean.subGoods ?: ""),
            "mainCount" to (signatureBean.mainCount ?: "1"),
            "thirdPayChannel" to "1",
            "platform" to "2",
            "bizType" to "1",
            "templateId" to (signatureBean.templateId ?: ""),
            "benefitId" to (signatureBean.benefitId ?: ""),
            "xkUserId" to (signatureBean.xkUserId ?: ""),
            "wxAppId" to (signatureBean.wxAppId ?: ""),
            "category" to if (signatureBean.category > 0) signatureBean.category.toString() else "",
            "enterpriseId" to (signatureBean.enterpriseId ?: "")
        )
        val callback = object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    try {
                        // getString throws when obj exists but lacks orderId, and the catch below
                        // then reports a failure.
                        val orderId = body.optJSONObject("obj")?.getString("orderId")
                        // The payway string chooses the SDK payload: 1 parses obj as AlipayInfo
                        // and 0 as WxpayInfo. A non-numeric payway throws NumberFormatException,
                        // which also ends in showPayFailure.
                        when (signatureBean.payway?.toInt()) {
                            1 -> {
                                val alipayInfo = JsonUtils.fromJson(
                                    body.getString("obj"),
                                    AlipayInfo::class.java
                                )
                                if (alipayInfo != null) {
                                    // mainPrice falls back to "0" so the view always receives a
                                    // price string.
                                    mView.startAlipay(alipayInfo, orderId, signatureBean.mainPrice ?: "0")
                                } else {
                                    mView.showPayFailure()
                                }
                            }
                            0 -> {
                                val info = JsonUtils.fromJson(body.getString("obj"), WxpayInfo::class.java)
                                if (info != null) {
                                    mView.startWxPay(info, orderId, signatureBean.mainPrice ?: "0")
                                } else {
                                    mView.showPayFailure()
                                }
                            }
                            else -> mView.showPayFailure()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mView.showPayFailure()
                    }
                } else {
                    val msg = body.optString("msg")
                    mView.showPayFailure(msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.showPayFailure()
            }
        }
        model.queryPayOrders(paramsMap, callback)
    }

    /**
     * Same parameters as createThirdPartyOrder but with thirdPayChannel "2" and no wxAppId. Here
     * payWay is the caller's original choice and is separate from signatureBean.payway.
     */
    fun createYeepayOrder(payWay: Int, signatureBean: SignatureBean) {
        val paramsMap = mapOf(
            "deductXd" to (signatureBean.deductXd ?: ""),
            "payway" to (signatureBean.payway ?: ""),
            "orderAppId" to (signatureBean.orderAppId ?: ""),
            "orderTradeId" to (signatureBean.orderTradeId ?: ""),
            "remark" to (signatureBean.remark ?: ""),
            "notifyUrl" to (signatureBean.notifyUrl ?: ""),
            "sign" to (signatureBean.sign ?: ""),
            "productCode" to (signatureBean.productCode ?: ""),
            "coupons" to (signatureBean.coupons ?: ""),
            "upDiscountPrice" to (signatureBean.upDiscountPrice ?: ""),
            "mainPrice" to (signatureBean.mainPrice ?: ""),
            "subGoods" to (signatureBean.subGoods ?: ""),
            "mainCount" to (signatureBean.mainCount ?: "1"),
            "thirdPayChannel" to "2",
            "platform" to "2",
            "bizType" to "1",
            "templateId" to (signatureBean.templateId ?: ""),
            "benefitId" to (signatureBean.benefitId ?: ""),
            "xkUserId" to (signatureBean.xkUserId ?: ""),
            "category" to if (signatureBean.category > 0) signatureBean.category.toString() else "",
            "enterpriseId" to (signatureBean.enterpriseId ?: "")
        )
        val callback = object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    // The server returns the order id as the plain obj string, and optString gives
                    // "" when it is absent.
                    val id: String = body.optString("obj")
                    // For payWay 2, signature payway 0 shows the id as a pay code, while payway 1
                    // makes a second request for a pay URL.
                    if (payWay == 2) {
                        try {
                            when (signatureBean.payway?.toInt()) {
                                0 -> mView?.showPayCode(
                                    id,
                                    signatureBean.mainPrice
                                )
                                1 -> requestPayUrl(id)
                                else -> mView.showPayFailure()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            mView.showPayFailure()
                        }
                    } else {
                        try {
                            // Any payWay other than 2 shows the pay code whatever the signature
                            // payway is.
                            mView?.showPayCode(id, signatureBean.mainPrice)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            mView.showPayFailure()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mView.showPayFailure()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.showPayFailure()
            }
        }
        model.queryPayRecords(paramsMap, callback)
    }

    /**
     * Asks for a pay URL for an already created order; the payway is fixed to "1" because only
     * that branch calls it.
     */
    private fun requestPayUrl(orderId: String) {
        val map = HashMap<String, String>()
        map["payway"] = "1"
        map["orderId"] = orderId
        model?.loadPayQrcode(map, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val obj = body.optJSONObject("obj")
                // With no obj in the response nothing is shown, and onError shows no failure
                // either, so the view gets no result in those cases.
                if (obj != null) {
                    val url = obj.optString("url")
                    mView?.showPayState(
                        url,
                        orderId
                    )
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)

            }
        })
    }

    /**
     * Reads the order's "status" field and passes it to showOrderNo; a missing obj passes null.
     */
    fun queryOrderStatus(key: String?) {
        model.loadByKey(key, object : JsonCallback(this) {

            override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                if (code == 200) {
                    val obj = body.optJSONObject("obj")
                    val orderNo = obj?.optString("status")

                    mView.showOrderNo(orderNo)

                } else {
                    mView.showPayFailure()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.showPayFailure()
            }
        })
    }

    /**
     * Parses the "list" string into VipBenefitBean items. When parsing yields null, or the request
     * fails, the view is not called.
     */
    fun loadVipBenefits(page: Int, pageSize: Int) {
        model.loadPage(page, pageSize, object : JsonCallback(this) {

            override fun onSuccess(body: JSONObject) {
                val list: ArrayList<VipBenefitBean>? =
                    JsonUtils.fromJsonType(body.optString("list"), VipBenefitListType().type)
                list?.let {
                    mView.showVipBenefits(it)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
            }
        })
    }

    /**
     * Unlike loadVipBenefits, a list that cannot be parsed or a failed request calls onPayCancel.
     */
    fun loadCreativityVipItems(type: String) {
        model.loadByType(type, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val list: List<CreativityVipItem>? =
                    JsonUtils.fromJsonType(body.optString("list"), CreativityVipListType().type)
                if (list != null) {
                    mView.showVipItems(list)
                } else {
                    mView.onPayCancel()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.onPayCancel()
            }
        })
    }

    /**
     * A code 200 response hands the whole body to the view for parsing, while any other code or
     * error calls onPayFinished.
     */
    fun queryMediaByIds(mediaIds: String) {
        model.loadAdProducts(mediaIds, object : JsonCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    mView.handleOrderJson(body)
                } else {
                    mView.onPayFinished()
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                mView.onPayFinished()
            }
        })
    }

    override fun createModel() = PlatformRequester()
}
