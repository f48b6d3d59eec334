/*
 * Grid adapter that sizes each cover image and loads a rounded, cropped thumbnail of the
 * template's url.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.template

import android.widget.ImageView
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.FormTemplate
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.image.ImageLoader
import app.res4.ViewIds
import app.util.ViewUtils

class FormCoverTemplateAdapter(layoutResId: Int, templates: List<FormTemplate>)
    : BaseQuickAdapter<FormTemplate, BaseViewHolder>(layoutResId, templates) {

    companion object {
        /**
         * Computed once per process: the screen width minus 56dp, split in three. At 1080px and 3x
         * density this is (1080-168)/3 = 304px wide and 638px tall.
         */
        private val itemWidth = (ViewUtils.getScreenWidth() - ViewUtils.dp2px(48 + 8)) / 3
        private val itemHeight = (itemWidth * 2.1).toInt()
    }

    override fun convert(helper: BaseViewHolder, item: FormTemplate) {
        val cover = helper.getView<ImageView>(ViewIds.iv_cover)
        cover.layoutParams?.apply {
            width = itemWidth
            height = itemHeight
        }
        // Assigning the params back makes the view request a new layout with the changed size.
        cover.layoutParams = cover.layoutParams
        ImageLoader.loadRoundedImage(mContext, PictureUtil.toNorthCrop256x538Url(item.url), cover)
    }
}
