/*
 * Drives a recharge screen: each public method sends one request through the PayDataSource model
 * and turns the JSON reply into RechargeView calls. Payment is a chain: requestPayment gets a
 * SignatureBean and picks the Yeepay or the third-party submission from the app config switches
 * and the pay type, and that private method creates the order. For Yeepay payway "1", loadPayUrl
 * then fetches the pay address. The other methods are independent one-shot queries for goods, auth
 * status, bank binding, order results, counts and balance. Apart from the inherited model and
 * view, no state is kept between calls.
 */
package cn.talbenia.eqxiu.lib.common.torvilin.recharge

import account.AccountManager
import app.common.view.EmptyLoadingView
import app.config2.AppStateStore
import app.net.JsonCallback
import app.util.JsonUtils
import util.StringUtils
import cn.talbenia.childlike.wxapi.WxpayInfo
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.AccountBalanceBean
import cn.talbenia.eqxiu.lib.common.domain.CountData
import cn.talbenia.eqxiu.lib.common.domain.GoodsItem
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.SignatureBean
import cn.talbenia.eqxiu.lib.common.pay.alipay.AlipayInfo
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * All replies reach the screen through view?, so a reply that arrives when no view is attached
 * updates nothing, and model? skips the request entirely when no model exists.
 */
class RechargePresenter : BasePresenter<RechargeView, PayDataSource>() {
    /**
     * 易宝支付提交支付信息
     */
    private fun submitYeepayPay(bean: SignatureBean) {
        // Builds the same fields as submitThirdPartyPay except thirdPayChannel ("2" here, "1"
        // there), so a new order field must be added to both maps.
        val map = HashMap<String, String>()
        map["payway"] = bean.payway
        map["orderAppId"] = bean.orderAppId
        map["orderTradeId"] = bean.orderTradeId
        map["remark"] = bean.remark
        map["notifyUrl"] = bean.notifyUrl
        map["sign"] = bean.sign
        map["productCode"] = bean.productCode
        // Optional fields (coupons, templateId, benefitId, xkUserId) are sent only when non-empty,
        // so the server sees them absent rather than blank.
        if (!StringUtils.isEmpty(bean.coupons)) {
            map["coupons"] = bean.coupons
        }
        map["thirdPayChannel"] = "2"
        // An empty discount is sent as "0" instead of being left out; e.g. upDiscountPrice ""
        // becomes "0", while "5" is sent unchanged.
        map["upDiscountPrice"] = if (!StringUtils.isEmpty(bean.upDiscountPrice)) bean.upDiscountPrice else "0"
        map["mainPrice"] = bean.mainPrice
        map["subGoods"] = bean.subGoods
        map["mainCount"] = bean.mainCount
        map["platform"] = "2"
        map["bizType"] = "1"
        if (!StringUtils.isEmpty(bean.templateId)) {
            map["templateId"] = bean.templateId
        }
        if (!StringUtils.isEmpty(bean.benefitId)) {
            map["benefitId"] = bean.benefitId
        }
        if (!StringUtils.isEmpty(bean.xkUserId)) {
            map["xkUserId"] = bean.xkUserId
        }
        // category is sent only when positive, so 0 or a negative value omits it; e.g. 3 is sent
        // as "3".
        if (bean.category > 0) {
            map["category"] = bean.category.toString() + ""
        }
        model?.createYiBaoPayOrder(map, object : JsonCallback(this) {
            public override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.showRechargeTip(null)
            }

            public override fun onSuccess(body: JSONObject) {
                // optString yields "" for a missing obj, so this check covers both a missing and
                // an empty order result. The code check sits inside it, so a 403 reply with no obj
                // still ends in showRechargeTip(msg) rather than showLoading4.
                val obj = body.optString("obj")
                val msg = body.optString("msg")
                if (!StringUtils.isEmpty(obj)) {
                    try {
                        val code = body.optInt("code")
                        if (code == 403) {
                            view?.showLoading4()
                            return
                        }
                        // Here obj is read as a plain string: for payway "1" it is the Yeepay
                        // order id handed to loadPayUrl, for "0" it goes with mainPrice to
                        // showPayParams, and any other payway leaves the view untouched.
                        if (bean.payway == "1") {
                            loadPayUrl(obj)
                        } else if (bean.payway == "0") {
                            view?.showPayParams(obj, bean.mainPrice)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        view?.showRechargeTip(msg)
                    }

                } else {
                    view?.showRechargeTip(msg)
                }
            }
        })
    }

    /**
     * 加载易宝支付地址
     */
    private fun loadPayUrl(orderId: String) {
        // This is the second step of the Yeepay web path: payway is fixed to "1" and the order id
        // comes from the createYiBaoPayOrder reply.
        val params = HashMap<String, String>()
        params["payway"] = "1"
        //易宝的支付订单号
        params["orderId"] = orderId
        model?.getPayQrcodeInfo(params, object : JsonCallback(this) {
            @Throws(JSONException::class)
            override fun onSuccess(body: JSONObject) {
                // Unlike the order reply, obj must be a JSON object here; when it is missing or
                // not an object the server msg is shown, and an object without url passes "" to
                // showPayMessage.
                val obj = body.optJSONObject("obj")
                if (obj == null) {
                    view?.showRechargeTip(body.optString("msg"))
                    return
                }
                val url = obj.optString("url")
                view?.showPayMessage(url)
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.showRechargeTip(null)
            }
        })
    }

    /**
     * 第三方支付提交支付信息
     */
    private fun submitThirdPartyPay(bean: SignatureBean) {
        // Only thirdPayChannel "1" and the createCouponPayOrder endpoint differ from
        // submitYeepayPay; the reply handling below also differs, decoding WxpayInfo or AlipayInfo
        // instead of a Yeepay order id.
        val map = HashMap<String, String>()
        map["payway"] = bean.payway
        map["orderAppId"] = bean.orderAppId
        map["orderTradeId"] = bean.orderTradeId
        map["remark"] = bean.remark
        map["notifyUrl"] = bean.notifyUrl
        map["sign"] = bean.sign
        map["productCode"] = bean.productCode
        if (!StringUtils.isEmpty(bean.coupons)) {
            map["coupons"] = bean.coupons
        }
        map["thirdPayChannel"] = "1"
        map["upDiscountPrice"] = if (!StringUtils.isEmpty(bean.upDiscountPrice)) bean.upDiscountPrice else "0"
        map["mainPrice"] = bean.mainPrice
        map["subGoods"] = bean.subGoods
        map["mainCount"] = bean.mainCount
        map["platform"] = "2"
        map["bizType"] = "1"
        if (!StringUtils.isEmpty(bean.templateId)) {
            map["templateId"] = bean.templateId
        }
        if (!StringUtils.isEmpty(bean.benefitId)) {
            map["benefitId"] = bean.benefitId
        }
        if (!StringUtils.isEmpty(bean.xkUserId)) {
            map["xkUserId"] = bean.xkUserId
        }
        if (bean.category > 0) {
            map["category"] = bean.category.toString() + ""
        }
        model?.createCouponPayOrder(map, object : JsonCallback(this) {
            public override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.showRechargeTip(null)
            }

            public override fun onSuccess(body: JSONObject) {
                val obj = body.optString("obj")
                val msg = body.optString("msg")
                if (!StringUtils.isEmpty(obj)) {
                    try {
                        val code = body.optInt("code")
                        if (code == 403) {
                            view?.showLoading4()
                            return
                        }
                        // Here obj is read as a JSON object whose orderId is required: getString
                        // throws JSONException when it is absent, and the catch turns that into
                        // showRechargeTip(msg).
                        val orderId = body.optJSONObject("obj").getString("orderId")
                        // bean.payway is parsed as a number: 0 decodes obj as WxpayInfo, 1 decodes
                        // it as AlipayInfo, and any other value shows nothing. A null decode falls
                        // back to the server msg.
                        val payway = Integer.valueOf(bean.payway)
                        if (payway == 0) {
                            val wxpayInfo = JsonUtils.fromJson(body.getString("obj"), WxpayInfo::class.java)
                            if (wxpayInfo != null) {
                                view?.showWxpay(wxpayInfo, orderId)
                            } else {
                                view?.showRechargeTip(msg)
                            }
                        } else if (payway == 1) {
                            val alipayInfo = JsonUtils.fromJson(body.getString("obj"), AlipayInfo::class.java)
                            if (alipayInfo != null) {
                                view?.showAlipay(alipayInfo, orderId)
                            } else {
                                view?.showRechargeTip(msg)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        view?.showRechargeTip(msg)
                    }

                } else {
                    view?.showRechargeTip(msg)
                }
            }
        })
    }

    /**
     * 登录回调
     */
    fun registerAccountListener() {
        AccountManager.getInstance().fetchAccountInfo(object : EmptyLoadingView() {
            override fun onAccountLoaded(account: Account) {
                super.onAccountLoaded(account)
                view
            }

            override fun onAccountLoadFailed() {
                super.onAccountLoadFailed()
                view
            }
        })
    }

    override fun createModel(): PayDataSource {
        return PayDataSource()
    }

    fun getAuthStatus() {
        model?.hasAuth(object : JsonCallback(this) {
            @Throws(JSONException::class)
            override fun onSuccess(body: JSONObject) {
                // On code 200 the obj integer goes to showStatus, and optInt gives 0 when obj is
                // missing or not numeric. Any other code, or a failed request, routes a message to
                // showPayUrl instead.
                val code = body.optInt("code")
                if (code == 200) {
                    val status = body.optInt("obj")
                    view?.showStatus(status)
                } else {
                    val msg = body.optString("msg")
                    view?.showPayUrl(msg)
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.showPayUrl("获取认证状态失败")
            }
        })
    }

    /**
     * 查询银行卡的绑定情况
     */
    fun queryBankCardBindStatus() {
        model?.fetchDepositConfig(object : JsonCallback(this) {
            public override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.showOrderError("获取银行卡绑定状态失败")
            }

            @Throws(JSONException::class)
            public override fun onSuccess(body: JSONObject) {
                // Reads hasBindBank from the reply's map object, not from obj. A 200 reply without
                // map makes no view call at all, and a missing hasBindBank reads as 0.
                val code = body.optInt("code")
                if (code == 200) {
                    val obj = body.optJSONObject("map")
                    if (obj != null) {
                        val hasBindBank = obj.optInt("hasBindBank")
                        view?.showBindBankStatus(hasBindBank)
                    }
                } else {
                    val msg = body.optString("msg")
                    view?.showOrderError(msg)
                }
            }
        })
    }

    fun submitWithParams(json: JSONObject, params: Map<String, String>) {
        model?.bindThirdAccount(json, params, object : JsonCallback(this) {
            public override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.showCreateResult(null)
            }

            public override fun onSuccess(body: JSONObject) {
                // showCreateResult serves both failure kinds: null for a failed request or an
                // unparseable body, and the bean itself for a parsed reply whose code is not 200.
                // Only code 200 reaches showResultBean.
                val bean = JsonUtils.fromJsonObject<ResultBean<*, *, *>>(body, ResultBean::class.java)
                if (bean == null) {
                    view?.showCreateResult(null)
                } else {
                    if (bean.code == 200) {
                        view?.showResultBean(bean)
                    } else {
                        view?.showCreateResult(bean)
                    }
                }
            }
        })
    }

    /**
     * 请求充值项
     */
    fun loadGoodsItems(type: String) {
        model?.fetchByType(type, object : JsonCallback(this) {
            @Throws(JSONException::class)
            public override fun onSuccess(body: JSONObject) {
                // Every failure path hides the recharge dialog: a non-200 code, an empty list, or
                // a failed request.
                val code = body.optInt("code")
                if (code != 200) {
                    view?.hideRechargeDialog()
                    return
                }
                // The goods arrive under list, read back as JSON text and parsed through
                // GoodsItemListTypeToken so Gson keeps the GoodsItem element type.
                val jsonText = body.optString("list")
                val list: List<GoodsItem> = JsonUtils.fromJsonType(jsonText, GoodsItemListTypeToken().type)
                if (!list.isEmpty()) {
                    view?.showGoodsList(list)
                } else {
                    view?.hideRechargeDialog()
                }
            }

            public override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.hideRechargeDialog()
            }
        })
    }

    /**
     * 请求支付
     */
    fun requestPayment(payType: Int, queryMap: Map<String, String>) {
        model?.queryTorviLinList(payType, queryMap, object : JsonCallback(this) {
            @Throws(JSONException::class)
            public override fun onSuccess(body: JSONObject) {
                val code = body.optInt("code")
                // Reply code 960015 only hides loading and submits nothing; any other code is
                // taken as carrying the SignatureBean under map.
                if (code == 960015) {
                    view?.hideLoading()
                } else {
                    val bean = JsonUtils.fromJson(body.optString("map"), SignatureBean::class.java)
                    // A missing app config counts as both switches off (0), which always selects
                    // submitThirdPartyPay.
                    val yeePayUseSwitch = AppStateStore.instance.getAppConfig()?.yeepayUseSwitch?: 0
                    val zfbyeePayUseSwitch = AppStateStore.instance.getAppConfig()?.zfbYeepayUseSwitch?: 0
                    // Both branches inside let return Unit, so the elvis fires only when map
                    // failed to parse into a SignatureBean, and the server msg is shown.
                    bean?.let {
                        // && binds tighter than ||: Yeepay is used for pay types other than 1 when
                        // yeepayUseSwitch is 1, and for pay type 1 when zfbYeepayUseSwitch is 1.
                        // E.g. payType 1 with switches 1 and 0 goes third-party, while payType 0
                        // with the same switches goes Yeepay.
                        if (yeePayUseSwitch == 1 && payType != 1 || zfbyeePayUseSwitch == 1 && payType == 1) {
                            submitYeepayPay(it)
                        } else {
                            submitThirdPartyPay(it)
                        }
                    }?: view?.showRechargeTip(body.optString("msg"))
                }
            }

            public override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.showRechargeTip(null)
            }
        })
    }

    fun queryRechargeResult(orderId: String, tradeNo: String) {
        model?.getUserInfoByThird(orderId, tradeNo, object : JsonCallback(this) {
            public override fun onSuccess(body: JSONObject) {
                // ResultBeanAccountTypeToken makes the third type argument Account, so
                // showAccountUpdate receives a typed account payload on code 200. A parse failure
                // or a failed request passes null to showAccountResult, and other codes pass the
                // bean.
                val bean: ResultBean<*, *, Account>? = JsonUtils.fromJsonObjectType(body, ResultBeanAccountTypeToken().type)
                if (bean == null) {
                    view?.showAccountResult(null)
                } else {
                    if (bean.code == 200) {
                        view?.showAccountUpdate(bean)
                    } else {
                        view?.showAccountResult(bean)
                    }
                }
            }

            public override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.showAccountResult(null)
            }
        })
    }

    fun confirmRecharge(orderId: String?, tradeNo: String) {
        // orderId may be null and is forwarded to unbindThird directly. Results split as in
        // submitWithParams: showPayResult for code 200, and showQueryResult for everything else,
        // with null when no bean exists.
        model?.unbindThird(orderId, tradeNo, object : JsonCallback(this) {
            public override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                view?.showQueryResult(null)
            }

            public override fun onSuccess(body: JSONObject) {
                val bean = JsonUtils.fromJsonObject<ResultBean<*, *, *>>(body, ResultBean::class.java)
                if (bean == null) {
                    view?.showQueryResult(null)
                } else {
                    if (bean.code == 200) {
                        view?.showPayResult(bean)
                    } else {
                        view?.showQueryResult(bean)
                    }
                }
            }
        })
    }

    fun loadAccountCount() {
        model?.getUserCount(object : JsonCallback(this) {
            public override fun onSuccess(body: JSONObject) {
                // Counts come from the reply's map object; any non-200 code, unparseable map or
                // failed request yields showCountData(null).
                if (body.optInt("code") == 200) {
                    val info = JsonUtils.fromJsonObject<CountData>(body.optJSONObject("map"), CountData::class.java)
                    if (info != null) {
                        view?.showCountData(info)
                    } else {
                        view?.showCountData(null)
                    }
                } else {
                    view?.showCountData(null)
                }
            }

            public override fun onError(response: Response<JSONObject>) {
                // Unlike the other error handlers, this one does not call super.onError, so
                // JsonCallback's base error handling is skipped.
                view?.showCountData(null)
            }
        })
    }

    fun loadAccountBalance() {
        model?.fetchAccountBalance(object : JsonCallback(this) {
            public override fun onSuccess(body: JSONObject) {
                // Only a 200 reply reaches the view; other codes and failed requests leave the
                // screen untouched. info may be null when obj is missing, and it is passed on as
                // is.
                if (body.optInt("code") == 200) {
                    val info = JsonUtils.fromJsonObjectType<AccountBalanceBean>(body.optJSONObject("obj"), AccountBalanceTypeToken().type)
                    view?.showAccountBalance(info)
                }
            }

            public override fun onError(response: Response<JSONObject>) {
            }
        })
    }
}
