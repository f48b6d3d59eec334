package cn.talbenia.eqxiu.module.editor.ldv.video.menu.text

import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import res.R

/**
 * The text strip of the quick text menu: one row per text element with its content and a delete icon.
 */
class VideoQuickTextEditAdapter(layoutResId: Int, data: List<VideoElement>?) :
    BaseQuickAdapter<VideoElement, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: VideoElement?) {
        helper?.addOnClickListener(R.id.iv_delete_current_content)
        helper?.setText(R.id.tv_text_content, item?.content ?: "")
    }
}
