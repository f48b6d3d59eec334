/*
 * Binds one commodity (SpuParam) row: name, price, sales and stock labels, a status badge with a
 * cover mask, and the cover image. When mType is 0 the row acts as a selection list. It shows
 * either a check icon or a not-selectable overlay, and the check state is read from mSelectedSpus,
 * which is keyed by SPU id. Any other mType, including null, shows the location icon instead. The
 * adapter only reads mSelectedSpus, so the owner must update the map and refresh rows to change a
 * checkmark.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.commoditylib

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoader
import res.R
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.widget.EqxRoundImageView
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.DecimalFormat

class AllCommodityLibAdapter(layoutResId: Int, data: ArrayList<SpuParam>, private val mType: Int?,
                             private var mSelectedSpus: HashMap<Long, SpuParam>?) : BaseQuickAdapter<SpuParam, BaseViewHolder>(layoutResId, data)  {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: SpuParam) {
        val coverIv = helper.getView<EqxRoundImageView>(R.id.cover)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val coverMantaleIv = helper.getView<EqxRoundImageView>(R.id.cover_mantle)
        val commodityCheckIv = helper.getView<ImageView>(R.id.commodity_check)
        val noCanSelectView = helper.getView<View>(R.id.no_can_select)
        val locationIv = helper.getView<View>(R.id.iv_location)
        val statusTv = helper.getView<TextView>(R.id.tv_status)
        val name = helper.getView<TextView>(R.id.name)
        val saleCountTv = helper.getView<TextView>(R.id.tv_sales_volume)
        val stockTv = helper.getView<TextView>(R.id.tv_stock)
        // Registers the manage button as a child click, so taps reach the adapter's item-child
        // click listener with this row's position instead of firing the row click.
        helper.addOnClickListener(R.id.commodity_manage)
        if (!StringUtils.isEmpty(item.name)) name.text = item.name
        // minAmount is in cents: 1999 becomes 19.99 and is shown as ¥19.99, while a null amount
        // clears the price text.
        item.minAmount?.let {
            val f = it / 100f
            tvPrice.text = "¥" + DecimalFormat("0.00").format(f)
        } ?: run {
            tvPrice.text = ""
        }
        // Null sales and stock counts are both shown as 0.
        item.saleCount?.let {
            saleCountTv.text = "销量 $it"
        } ?: run {
            saleCountTv.text = "销量 0"
        }
        item.stock?.let {
            stockTv.text = "库存 $it"
        } ?: run {
            stockTv.text = "库存 0"
        }
        if (mType != null && mType == 0) {
            locationIv.visibility = View.GONE
            commodityCheckIv.isClickable = false
            // A row is selectable only when audit status is not 2, stock is null or above 0, and
            // onSell is exactly true. For example, onSell null with stock 5 passes the first two
            // checks but still ends on the not-selectable overlay in the inner else.
            if (item.onSell == false || item.auditStatus == 2) {
                commodityCheckIv.visibility = View.GONE
                noCanSelectView.visibility = View.VISIBLE
            } else {
                if (item.stock != null && item.stock!! <= 0) {
                    commodityCheckIv.visibility = View.GONE
                    noCanSelectView.visibility = View.VISIBLE
                } else {
                    if (item.onSell == true) {
                        commodityCheckIv.visibility = View.VISIBLE
                        noCanSelectView.visibility = View.GONE
                        if (mSelectedSpus?.containsKey(item.id) == true) {
                            commodityCheckIv.setImageResource(R.drawable.ic_check_18dp)
                        } else {
                            commodityCheckIv.setImageResource(R.drawable.ic_cb_unselected)
                        }
                    } else {
                        commodityCheckIv.visibility = View.GONE
                        noCanSelectView.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            noCanSelectView.visibility = View.GONE
            locationIv.visibility = View.VISIBLE
            commodityCheckIv.visibility = View.GONE
        }
        when {
            // Badge priority: audit status 2 wins over delisted, which wins over sold out. So an
            // unapproved item with zero stock shows only the unapproved badge. When none of these
            // apply, both the badge and the cover mask are hidden.
            item.auditStatus == 2 -> {
                statusTv.visibility = View.VISIBLE
                coverMantaleIv.visibility = View.VISIBLE
                statusTv.text = "未过审"
                statusTv.setBackgroundResource(R.drawable.shape_rect_f44033_r12)
            }
            item.onSell == false -> {
                statusTv.visibility = View.VISIBLE
                coverMantaleIv.visibility = View.VISIBLE
                statusTv.text = "已下架"
                statusTv.setBackgroundResource(R.drawable.shape_bg_ffb5b7c4_r)
            }
            item.stock != null && item.stock!! <= 0 -> {
                statusTv.visibility = View.VISIBLE
                coverMantaleIv.visibility = View.VISIBLE
                statusTv.text = "已售罄"
                statusTv.setBackgroundResource(R.drawable.round_blue)
            }
            else -> if (item.onSell == true) {
                statusTv.visibility = View.GONE
                coverMantaleIv.visibility = View.GONE
            } else {
                statusTv.visibility = View.GONE
                coverMantaleIv.visibility = View.GONE
            }
        }
        // Uses the first image's cut URL when it is present and non-empty, and otherwise a fixed
        // placeholder image. Both are drawn with 4dp rounded corners.
        if (item.imageList != null && item.imageList!!.isNotEmpty() && item.imageList!![0].url != null && !StringUtils.isEmpty(item.imageList?.get(0)?.url)) {
            ImageLoader.loadRoundedImageWithRadius(this.mContext, ViewUtils.dp2px(4), PictureUtil
                    .toCutUrl(item.imageList!![0].url), coverIv)
        } else {
            ImageLoader.loadRoundedImageWithRadius(this.mContext, ViewUtils.dp2px(4), "https://asset.example/Fn_OVzM3VwKc7Jg6o_PWRGsZHIld", coverIv)
        }
    }

}
