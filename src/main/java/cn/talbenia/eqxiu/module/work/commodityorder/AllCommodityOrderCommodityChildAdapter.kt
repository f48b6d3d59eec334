/*
 * Binds one order line item per row: the spec text, quantity, price, name and a rounded cover
 * image. Rows are filled from each order's orderItemList by the outer order adapter. Every field
 * has an else branch that sets a default, so a recycled row never keeps a previous item's values.
 */
package cn.talbenia.eqxiu.module.work.commodityorder

import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.work.domain.FormCommodityOrderInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken
import app.image.ImageLoader
import app.resource.ResourceIds
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils
import java.text.DecimalFormat

class AllCommodityOrderCommodityChildAdapter(layoutResId: Int, data: ArrayList<FormCommodityOrderInfo.OrderItemInfoDTO>?) :
    BaseQuickAdapter<FormCommodityOrderInfo.OrderItemInfoDTO, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: FormCommodityOrderInfo.OrderItemInfoDTO) {
        val ivImage = helper.getView<EqxRoundImageView>(ResourceIds.cover_mantle)
        val tvPrice = helper.getView<TextView>(ResourceIds.tv_commodity_price)
        val tvTitle = helper.getView<TextView>(ResourceIds.tv_title)
        val tvCount = helper.getView<TextView>(ResourceIds.tv_specification_count)

        val tvDetail = helper.getView<TextView>(ResourceIds.tv_specification_des)

        // skuSpecsValues is parsed as a JSON object of string pairs. For example,
        // {"color":"red","size":"L"} becomes "color:red size:L ", with a trailing space. Absent or
        // unparseable specs show blank.
        if (!StringUtils.isEmpty(item.skuSpecsValues)) {
            val temp = JsonUtils.fromJsonType<Map<String,String>>(item.skuSpecsValues,SkuSpecsTypeToken().type)
            if (temp != null) {
                val builder = StringBuilder()
                val iterator = temp.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val key = entry.key
                    val value = entry.value
                    builder.append(key)
                    builder.append(":")
                    builder.append(value)
                    builder.append(" ")
                }
                tvDetail.text = builder.toString()
            } else {
                tvDetail.text = ""
            }
        } else {
            tvDetail.text = ""
        }
        // A null quantity shows "x0" rather than an empty count.
        if (item.quantity != null) {
            tvCount.text = "x"+item.quantity
        } else {
            tvCount.text = "x0"
        }

        // The amount is divided by 100 and shown with two decimals, so 1990 becomes "19.90" and 5
        // becomes "0.05".
        if (item.skuAmount != null) {
            val decimalFormat = DecimalFormat("0.00")
            tvPrice.text = decimalFormat.format(item.skuAmount?.toFloat()!! / 100)
        } else {
            tvPrice.text = ""
        }
        if (!StringUtils.isEmpty(item.spuName)) {
            tvTitle.text = item.spuName
        } else {
            tvTitle.text = ""
        }
        // The image goes through PictureUtil.toCutUrl with a 4 dp corner radius. A missing URL
        // falls back to a fixed default image.
        if (!StringUtils.isEmpty(item.spuImageUrl)) {
            ImageLoader.loadRoundedImageWithRadius(mContext,ViewUtils.dp(4),PictureUtil.toCutUrl(item.spuImageUrl), ivImage)
        } else {
            ImageLoader.loadRoundedImageWithRadius(mContext,ViewUtils.dp(4),"https://assets.example/Fn_OVzM3VwKc7Jg6o_PWRGsZHIld", ivImage)
        }
    }

    /**
     * Carries the full Map<String,String> generic type to JsonUtils, which a plain class reference
     * would lose to erasure.
     */
    internal class SkuSpecsTypeToken : TypeToken<Map<String,String>>() {}
}
