package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.reward

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import res.R

/**
 * Grid of the reward widget's bullet-screen styles, each shown by its icon and name.
 */
class BarrageStyleAdapter(layoutResId: Int, data: List<BarrageStyle>) :
    BaseQuickAdapter<BarrageStyle, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: BarrageStyle) {
        helper.setImageResource(R.id.iv_barrage_icon, item.iconId)
        helper.setText(R.id.tv_barrage_title, item.title)
    }
}
