/*
 * Shows the details of one commodity order. initData reads the "orderNo" extra and asks the
 * presenter to load that order; results arrive through showCommodityOrderDetail, or
 * showCommodityOrderEmpty on failure. bindOrderDetail fills the screen in a fixed order: first an
 * optional extra-info list built from the "componentList" entry of dataMap, then buyer, order and
 * payment text from orderInfo, and last the item list, amounts and pay time. initViews must bind
 * every lateinit view before a detail is bound, or reading them throws. A long buyer remark is
 * folded to three lines until tv_open is tapped.
 */
package cn.talbenia.eqxiu.module.work.commodityorder

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.LayoutIds
import app.resource.ResourceIds
import app.util.JsonConverter
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.module.work.domain.FormCommodityOrderDetail
import cn.talbenia.eqxiu.module.work.domain.FormCommodityOrderInfo
import com.google.gson.reflect.TypeToken
import java.text.DecimalFormat

class CommodityOrderDetailActivity : BaseActivity<CommodityOrderDetailPresenter>(), CommodityOrderDetailView, View.OnClickListener {
    private var detail: FormCommodityOrderDetail? = null
    /**
     * Key of the order to load; when the intent has no "orderNo" extra it stays null and no load
     * is requested.
     */
    private var orderNo: String? = null
    private lateinit var title_bar: TitleBar
    private lateinit var tv_open: TextView
    private lateinit var tv_purchaser: TextView
    private lateinit var tv_phone: TextView
    private lateinit var tv_receive_address: TextView
    private lateinit var tv_order_remark: TextView
    private lateinit var rv_commodity_info: RecyclerView
    private lateinit var tv_order_num: TextView
    private lateinit var tv_creation_time: TextView
    private lateinit var tv_order_status: TextView
    private lateinit var tv_payment_order_no: TextView
    private lateinit var tv_user_ip: TextView
    private lateinit var tv_commodity_price: TextView
    private lateinit var tv_order_total_price: TextView
    private lateinit var tv_payment_method: TextView
    private lateinit var tv_payment_of_charge: TextView
    private lateinit var tv_paid_in_amount: TextView
    private lateinit var tv_collection_time: TextView
    private var orderInfoList: java.util.ArrayList<FormCommodityOrderInfo> = ArrayList<FormCommodityOrderInfo>()
    /**
     * Used as maxLines when the user expands the remark, lifting the three-line fold set in
     * bindOrderDetail.
     */
    private val maxRemarkLines = 1000
    private lateinit var rv_other_info: RecyclerView
    private lateinit var ll_other_parent: LinearLayout

    override fun initData(bundle: Bundle?) {
        orderNo = intent.getStringExtra("orderNo")
        loadOrderDetail()
    }

    private fun loadOrderDetail() {
        orderNo?.let {
            // Results are handled by this class's showCommodityOrderDetail and
            // showCommodityOrderEmpty callbacks.
            presenter(this).loadDetail(it)
        }
    }

    /**
     * A null detail returns at once, so every view keeps whatever text it already had.
     */
    private fun bindOrderDetail(detail: FormCommodityOrderDetail?) {
        if (detail == null) {
            return
        }
        // The try covers only the extra-info section. Any exception there, such as a failed cast
        // or JSON parse, hides that section, and binding still goes on with orderInfo.
        try {
            // When dataMap is null, ll_other_parent's visibility is not touched and keeps its
            // layout value.
            if (detail.dataMap != null && detail.dataMap != null) {
                if (detail.dataMap!!.containsKey("componentList")) {
                    val obj = detail.dataMap!!["componentList"]
                    if (obj != null) {
                        // Made visible before parsing, so the section shows even if parsing yields
                        // no rows.
                        ll_other_parent.visibility = View.VISIBLE
                        //解析元数据
                        val dataList = ArrayList<ComponentListData>()
                        // When the value is already a list, each Map element gives one title/value
                        // row and other elements are skipped; an empty list gives an empty range
                        // and no rows.
                        if (obj is java.util.ArrayList<*>) {
                            for (i in 0..obj.size - 1) {
                                val item = obj[i]
                                if (item is Map<*, *>) {
                                    // The cast throws when title or value is not a String, for
                                    // example a number. The catch below then hides the whole
                                    // section.
                                    val title = item["title"] as String?
                                    val value = item["value"] as String?
                                    dataList.add(ComponentListData(title, value))
                                }
                            }
                        } else {
                            val jsonConverter = JsonConverter.instance
                            // Otherwise the value's toString text is parsed as JSON into a list of
                            // string maps. A null result leaves dataList empty, so the section
                            // shows with no rows.
                            val mutipleList = JsonUtils.fromJsonType<Any>(obj.toString(), object : TypeToken<ArrayList<Map<String, String>>>() {

                            }.type) as ArrayList<Map<String, String>>?
                            mutipleList?.let {
                                for (i in 0..mutipleList.size - 1) {
                                    val item = mutipleList[i]
                                    val title = item["title"]
                                    val value = item["value"]
                                    dataList.add(ComponentListData(title, value))
                                }
                            }
                        }
                        //展示其它信息列表
                        val linearLayoutManager5 = LinearLayoutManager(context)
                        linearLayoutManager5.orientation = LinearLayoutManager.VERTICAL
                        rv_other_info.layoutManager = linearLayoutManager5
                        val commodityOtherDetailOtherAdapter = CommodityOtherDetailOtherAdapter(LayoutIds.ll_order_detai_other_item, dataList)
                        rv_other_info.adapter = commodityOtherDetailOtherAdapter
                    } else {
                        ll_other_parent.visibility = View.GONE
                    }
                } else {
                    ll_other_parent.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ll_other_parent.visibility = View.GONE
        }

        // Without orderInfo, every field below keeps its current text.
        val orderInfo = detail.orderInfo ?: return
        //设置收货地址信息
        if (!StringUtils.isEmpty(orderInfo.buyerName)) {
            tv_purchaser.text = orderInfo.buyerName
        }
        if (!StringUtils.isEmpty(orderInfo.buyerPhone)) {
            tv_phone.text = orderInfo.buyerPhone
        }
        if (!StringUtils.isEmpty(orderInfo.buyerAddress)) {
            tv_receive_address.text = orderInfo.buyerAddress
        }
        if (!StringUtils.isEmpty(orderInfo.buyerRemark)) {
            tv_order_remark.text = orderInfo.buyerRemark
            // post waits until the TextView has been laid out, so lineCount counts the wrapped
            // lines. For example, a remark that wraps to 5 lines is cut to 3 and shows tv_open,
            // while a 2-line remark hides it.
            tv_order_remark.post {

                if (tv_order_remark.lineCount > 3) {
                    tv_open.visibility = View.VISIBLE
                    // setLines fixes both the minimum and maximum at 3; onClick later raises
                    // maxLines to expand it.
                    tv_order_remark.setLines(3)
                } else {
                    tv_open.visibility = View.GONE
                }

            }
        } else {
            tv_open.visibility = View.GONE
        }

        if (!StringUtils.isEmpty(orderInfo.orderNo)) {
            tv_order_num.text = orderInfo.orderNo
        } else {
            tv_order_num.text = ""
        }
        if (!StringUtils.isEmpty(orderInfo.createTime)) {
            // createTime must be numeric text, because toLong throws NumberFormatException
            // otherwise, and this part is outside the try above.
            tv_creation_time.text = DateUtils.formatDateTimeSeconds(orderInfo.createTime!!.toLong())
        } else {
            tv_creation_time.text = ""
        }

        // Codes 0 to 3 each get a fixed label. Null or any other code, for example 4 or -1, falls
        // through to the last label.
        if (orderInfo.orderStatus != null && orderInfo.orderStatus == 0) {
            tv_order_status.text = "待支付"
        } else if (orderInfo.orderStatus != null && orderInfo.orderStatus == 1) {
            tv_order_status.text = "已支付"
        } else if (orderInfo.orderStatus != null && orderInfo.orderStatus == 2) {
            tv_order_status.text = "已取消"
        } else if (orderInfo.orderStatus != null && orderInfo.orderStatus == 3) {
            tv_order_status.text = "已完成"
        } else {
            tv_order_status.text = "已完成(线下收款)"
        }

        if (!StringUtils.isEmpty(orderInfo.payOrderId)) {
            tv_payment_order_no.text = orderInfo.payOrderId
        } else {
            tv_payment_order_no.text = ""
        }

        if (!StringUtils.isEmpty(orderInfo.buyerIp)) {
            if (!StringUtils.isEmpty(orderInfo.buyerIpAddress)) {
                // Shown as "ip(location)". When the location is empty, a fixed placeholder fills
                // the parentheses, and with no IP the field is blank.
                tv_user_ip.text = orderInfo.buyerIp + "(" + orderInfo.buyerIpAddress + ")"
            } else {
                tv_user_ip.text = orderInfo.buyerIp + "(未知·未知)"
            }
        } else {
            tv_user_ip.text = ""
        }

        // Only payType 1, 2 or 3 gets a label; null or any other value leaves the field blank.
        if (orderInfo.payType != null && orderInfo.payType == 1) {
            tv_payment_method.text = "线下收款"
        } else if (orderInfo.payType != null && orderInfo.payType == 2) {
            tv_payment_method.text = "线上快捷收款"
        } else if (orderInfo.payType != null && orderInfo.payType == 3) {
            tv_payment_method.text = "线上绑定微信商户号收款"
        } else {
            tv_payment_method.text = ""
        }

        // With no items, this return also skips the amount and pay-time fields, which keep their
        // earlier text.
        if (orderInfo.orderItemList == null || orderInfo.orderItemList!!.isEmpty()) {
            return
        }

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_commodity_info.layoutManager = linearLayoutManager
        val allCommodityOrderCommodityChildAdapter = AllCommodityOrderCommodityChildAdapter(LayoutIds.item_commodity_order_child_commodity, orderInfo.orderItemList)
        rv_commodity_info.adapter = allCommodityOrderCommodityChildAdapter


        // Amounts are divided by 100 and printed with two decimals, so 12345 becomes "123.45" and
        // 5 becomes "0.05".
        val decimalFormat = DecimalFormat("0.00")

        if (orderInfo.orderAmountTotal != null) {
            // The same orderAmountTotal fills both the commodity price and the order total.
            tv_commodity_price.text = decimalFormat.format(orderInfo.orderAmountTotal!! / 100.0f)
            tv_order_total_price.text = decimalFormat.format(orderInfo.orderAmountTotal!! / 100.0f)
        } else {
            tv_commodity_price.text = ""
            tv_order_total_price.text = ""
        }

        if (orderInfo.charges != null) {
            // The fee follows the same divide-by-100 rule; null leaves it blank.
            tv_payment_of_charge.text = decimalFormat.format(orderInfo.charges!! / 100.0f)
        } else {
            tv_payment_of_charge.text = ""
        }

        if (orderInfo.actualAmountTotal != null) {
            tv_paid_in_amount.text = decimalFormat.format(orderInfo.actualAmountTotal!! / 100.0f)
        } else {
            tv_paid_in_amount.text = ""
        }

        if (orderInfo.payTime != null) {
            // payTime is converted with toLong before formatting, in the same way as createTime.
            tv_collection_time.text = DateUtils.formatDateTimeSeconds(orderInfo.payTime!!.toLong())
        } else {
            tv_collection_time.text = ""
        }

    }

    override fun initViews() {
        super.initViews()
        // Each lookup must match a view in activity_commodity_order_detail; a missing id makes the
        // cast throw.
        title_bar = findViewById(ResourceIds.titleBar) as TitleBar
        tv_open = findViewById(ResourceIds.tv_open) as TextView
        tv_purchaser = findViewById(ResourceIds.tv_purchaser) as TextView
        tv_phone = findViewById(ResourceIds.tv_phone) as TextView
        tv_receive_address = findViewById(ResourceIds.tv_receive_address) as TextView
        tv_order_remark = findViewById(ResourceIds.tv_order_remark) as TextView
        rv_commodity_info = findViewById(ResourceIds.rv_commodity_info) as RecyclerView
        tv_order_num = findViewById(ResourceIds.tv_order_num) as TextView
        tv_creation_time = findViewById(ResourceIds.tv_creation_time) as TextView
        tv_order_status = findViewById(ResourceIds.tv_order_status) as TextView
        tv_payment_order_no = findViewById(ResourceIds.tv_payment_order_no) as TextView
        tv_user_ip = findViewById(ResourceIds.tv_user_ip) as TextView
        tv_commodity_price = findViewById(ResourceIds.tv_commodity_price) as TextView
        tv_order_total_price = findViewById(ResourceIds.tv_order_total_price) as TextView
        tv_payment_method = findViewById(ResourceIds.tv_payment_method) as TextView
        tv_payment_of_charge = findViewById(ResourceIds.tv_payment_of_charge) as TextView
        tv_paid_in_amount = findViewById(ResourceIds.tv_paid_in_amount) as TextView
        tv_collection_time = findViewById(ResourceIds.tv_collection_time) as TextView

        rv_other_info = findViewById(ResourceIds.rv_other_info) as RecyclerView
        // ll_other_parent wraps rv_other_info, so hiding it hides the whole extra-info section.
        ll_other_parent = findViewById(ResourceIds.ll_other_parent) as LinearLayout

    }

    override fun showCommodityOrderDetail(detail: FormCommodityOrderDetail?) {
        // Keeps the latest detail and then binds it; each call rebinds every view from scratch.
        this.detail = detail
        bindOrderDetail(detail)
    }


    /**
     * Wires the remark expander and makes the title bar's back action close this screen.
     */
    override fun setListener() {
        tv_open.setOnClickListener(this)
        title_bar.setBackClickListener {
            finish()
        }
    }

    /**
     * tv_open is the only view given this listener here, so other ids are ignored.
     */
    override fun onClick(view: View?) {
        val viewId = view?.id
        if (viewId == ResourceIds.tv_open) {
            // Expanding only works one way: the toggle is hidden and nothing folds the remark
            // back.
            tv_open.visibility = View.GONE
            tv_order_remark.maxLines = maxRemarkLines
        }

    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_commodity_order_detail
    }

    override fun createPresenter(): CommodityOrderDetailPresenter {
        return CommodityOrderDetailPresenter()
    }

    /**
     * Shows a fixed failure toast and leaves the views unchanged.
     */
    override fun showCommodityOrderEmpty() {
        ViewUtils.showToast("详情数据获取失败")
    }

}
