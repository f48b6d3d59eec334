/*
 * Binds one order card per row: order number, total, remark or add-remark entry, creation time and
 * status. A nested vertical list shows the order's items through
 * AllCommodityOrderCommodityChildAdapter. Taps on the add-remark text are registered as a child
 * click, so the host's item-child-click listener receives them with the row position. Each field
 * has a fallback, so recycled cards never show stale data.
 */
package cn.talbenia.eqxiu.module.work.commodityorder

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.module.work.domain.FormCommodityOrderInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.resource.ColorRes
import app.resource.LayoutIds
import app.resource.ResourceIds
import util.StringUtils
import app.util.ViewUtils
import java.text.DecimalFormat

class AllCommodityOrderLibAdapter(layoutResId: Int, data: ArrayList<FormCommodityOrderInfo>) :
    BaseQuickAdapter<FormCommodityOrderInfo, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: FormCommodityOrderInfo) {
        val tvNumber = helper.getView<TextView>(ResourceIds.tv_order_number)
        val tvAmount = helper.getView<TextView>(ResourceIds.tv_order_alloy_amount)
        val tvAddRemark = helper.getView<TextView>(ResourceIds.tv_add_remarks)
        val rlAddRemarkParent = helper.getView<RelativeLayout>(ResourceIds.rl_add_remark_parent)

        val llRemarkParent = helper.getView<LinearLayout>(ResourceIds.ll_remarks_des_parent)

        val tvRemarkContent = helper.getView<TextView>(ResourceIds.tv_remarks_des)

        val tvOrderStatus = helper.getView<TextView>(ResourceIds.tv_order_status)
        val tvOrderTime = helper.getView<TextView>(ResourceIds.tv_order_date)
        val rvCommodityData = helper.getView<RecyclerView>(ResourceIds.rv_commodity_data)

        // A new layout manager and child adapter are made on every bind. A recycled card therefore
        // shows only this order's items, and a null orderItemList is passed through as is.
        rvCommodityData.layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        val adapter = AllCommodityOrderCommodityChildAdapter(LayoutIds.item_commodity_order_child_commodity, item.orderItemList)
        rvCommodityData.adapter = adapter

        // The total is divided by 100 and shown with two decimals: 12345 becomes "123.45".
        if (item.orderAmountTotal != null) {
            val decimalFormat = DecimalFormat("0.00")
            tvAmount.text = decimalFormat.format(item.orderAmountTotal!!.toFloat() / 100)
        } else {
            tvAmount.text = ""
        }

        // Exactly one of the remark block and the add-remark entry is visible. A non-empty remark
        // shows its text and hides the entry.
        if (!StringUtils.isEmpty(item.remark)) {
            llRemarkParent.visibility = View.VISIBLE
            tvRemarkContent.text = item.remark
            rlAddRemarkParent.visibility = View.GONE
        } else {
            llRemarkParent.visibility = View.GONE
            rlAddRemarkParent.visibility = View.VISIBLE
        }

        // Registered on every bind, whether the add-remark entry is visible or gone.
        helper.addOnClickListener(ResourceIds.tv_add_remarks)
        if (!StringUtils.isEmpty(item.orderNo)) {
            tvNumber.text = "订单编号：${item.orderNo}"
        } else {
            tvNumber.text = "订单编号："
        }
        // createTime is converted to Long and formatted by DateUtils.formatDateTimeSeconds. If it
        // is null, the time is left blank.
        if (item.createTime != null) {
            tvOrderTime.text = DateUtils.formatDateTimeSeconds(item.createTime?.toLong()!!)
        } else {
            tvOrderTime.text = ""
        }

        // Statuses 0 (pending payment) and 1 (paid) use colour c_f44033. Statuses 2 (cancelled)
        // and 3 (completed) use c_999999. Any other value, including null, falls to else and shows
        // the completed-with-offline-payment label in grey.
        when(item.orderStatus) {
            0 -> {
                tvOrderStatus.text = "待支付"
                tvOrderStatus.setTextColor(ViewUtils.getColor(ColorRes.c_f44033))
            }
            1 -> {
                tvOrderStatus.text = "已支付"
                tvOrderStatus.setTextColor(ViewUtils.getColor(ColorRes.c_f44033))
            }
            2 -> {
                tvOrderStatus.text = "已取消"
                tvOrderStatus.setTextColor(ViewUtils.getColor(ColorRes.c_999999))
            }
            3 -> {
                tvOrderStatus.text = "已完成"
                tvOrderStatus.setTextColor(ViewUtils.getColor(ColorRes.c_999999))
            }
            else -> {
                tvOrderStatus.text = "已完成(线下收款)"
                tvOrderStatus.setTextColor(ViewUtils.getColor(ColorRes.c_999999))
            }
        }
    }
}
