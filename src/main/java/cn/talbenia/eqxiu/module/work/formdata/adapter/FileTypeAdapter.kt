/*
 * Binds each UpFileBean in the list to an ImageView thumbnail chosen by the file kind of its
 * upKey. Image and video entries load remote pictures through PictureUtil's cut URL, from upKey or
 * from cover. Document kinds and unrecognised kinds get fixed drawable icons.
 */
package cn.talbenia.eqxiu.module.work.formdata.adapter

import android.widget.ImageView
import cn.talbenia.eqxiu.lib.common.domain.UpFileBean
import cn.talbenia.eqxiu.lib.common.util.FileUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.image.ImageLoader
import app.resource.ColorRes
import app.resource.DrawableRes
import app.resource.ResourceIds
import util.StringUtils

class FileTypeAdapter(layoutResId: Int, data:MutableList<UpFileBean>, private var fileType:Int) : BaseQuickAdapter<UpFileBean, BaseViewHolder>(layoutResId, data) {

    /**
     * BaseQuickAdapter calls this for each row, and every branch writes to the same iv_bg_picture
     * view.
     */
    override fun convert(helper: BaseViewHolder, item: UpFileBean) {
        val upKey = item.upKey
        val view = helper.getView<ImageView>(ResourceIds.iv_bg_picture)
        // Branches are tried in order, so the first FileUtils check that matches upKey picks the
        // display.
        when {
            FileUtils.isImageFile(item.upKey) -> {
                if (!StringUtils.isEmpty(upKey)) {
                    // ImageLoader is given the cut URL derived from upKey, not upKey itself.
                    ImageLoader.loadImageIfNotEmpty(mContext, PictureUtil.toCutUrl(upKey), view)
                } else {
                    view.setImageResource(DrawableRes.ic_form_collect_pic_max)
                }
            }
            FileUtils.isVideoFile(item.upKey) -> {
                val cover = item.cover
                if (!StringUtils.isEmpty(cover)) {
                    // While the cover loads, the img_bg colour is shown; if the cover fails, the
                    // video icon is shown instead.
                    Glide.with(mContext).load(PictureUtil.toCutUrl(cover))
                            .placeholder(ColorRes.img_bg)
                            .error(DrawableRes.ic_form_collect_video_max)
                            .into(view)
                } else {
                    view.setImageResource(DrawableRes.ic_form_collect_video_max)
                }
            }
            FileUtils.isWordFile(item.upKey) -> {
                view.setImageResource(DrawableRes.ic_form_collect_word_max)
            }
            FileUtils.isPptFile(item.upKey) -> {
                view.setImageResource(DrawableRes.ic_form_collect_ppt_max)
            }
            FileUtils.isExcelFile(item.upKey) -> {
                view.setImageResource(DrawableRes.ic_form_collect_excel_max)
            }
            FileUtils.isPdfFile(item.upKey) -> {
                view.setImageResource(DrawableRes.ic_form_collect_pdf_max)
            }
            else -> {
                view.setImageResource(DrawableRes.ic_form_collect_pic_max)
            }
        }
    }
}
