/*
 * Binds each MaterialElement to a row with a Chinese-numbered title, a delete button and a
 * thumbnail, using BaseQuickAdapter's convert hook.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.adapter

import android.widget.ImageView

import cn.talbenia.eqxiu.lib.common.domain.video.MaterialElement
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.ChineseNumberConverter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.ArrayList

/**
 * Simple模式编辑页元素适配器
 */
class SimpleImgMaterialAdapter(layoutResId: Int, data: ArrayList<MaterialElement>) :
    BaseQuickAdapter<MaterialElement, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: MaterialElement) {
        val title = "图片${ChineseNumberConverter.toChineseNumber(helper.layoutPosition + 1)}"
        helper.setText(R.id.tv_title, title)
        // Delete taps are reported through BaseQuickAdapter's child-click listener rather than
        // being handled here.
        helper.addOnClickListener(R.id.iv_delete)

        val imageView = helper.getView<ImageView>(R.id.iv_image)
        // Local storage paths load as they are; any other ossUrl goes through
        // FileUrlUtil.resolveUrl first.
        val resolveUrl =
            if (FileUrlUtil.isLocalStoragePath(item.ossUrl)) item.ossUrl else FileUrlUtil.resolveUrl(item.ossUrl)
        Glide.with(mContext).load(resolveUrl).into(imageView)
    }

}
