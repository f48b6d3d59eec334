/*
 * Binds each form entry to one list row: a round avatar loaded by Glide with the round logo as
 * both placeholder and error image, the submitter's nickname, and the update time as text.
 */
package cn.talbenia.eqxiu.module.work.hd.formdata

import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.widget.SelectableRoundedImageView
import cn.talbenia.eqxiu.module.work.domain.PrizeFormInfoBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale
import work.R

class HdFormAdapter(layoutId: Int, data: MutableList<PrizeFormInfoBean>) : BaseQuickAdapter<PrizeFormInfoBean, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: PrizeFormInfoBean) {

        val headImage: SelectableRoundedImageView = helper.getView(R.id.tv_form_info_head)
        val name: TextView = helper.getView(R.id.tv_form_info_name)
        val time: TextView = helper.getView(R.id.tv_form_info_time)
        // All four corners get the same 45 dp radius, which rounds the avatar.
        headImage.setCornerRadiiDP(45F, 45F, 45F, 45F)
        Glide.with(mContext).load(item.headImgUrl)
                .asBitmap().placeholder(R.drawable.ic_logo_round)
                .error(R.drawable.ic_logo_round)
                .into(headImage)
        name.text = item.nickName
        // A new formatter is created on each bind, so the time text follows the pattern
        // year-month-day hour:minute:second under the device's default locale.
        time.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(item.updateTime)
    }
}
