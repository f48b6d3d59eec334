/*
 * Binds each product picture cell in the commodity master picture editor. Every cell registers
 * click listeners for delete, add, crop and edit, so the host handles all four through the
 * adapter's child-click callback. An item whose url is "-1" is drawn as the add-picture slot. Any
 * other item shows its picture with a delete button.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.image.ImageLoader
import app.res4.ViewIds
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.widget.RoundImageView
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.form.domain.SpuParam
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import android.widget.LinearLayout
import android.widget.RelativeLayout

class CommodityMasterPicEditAdapter(layoutResId: Int,
                                    private var pictures: ArrayList<SpuParam.SpuImgParam>,
                                    private var context: Context) : BaseQuickAdapter<SpuParam.SpuImgParam, BaseViewHolder>(layoutResId, pictures) {

    private var ctx: Context = context

    override fun convert(helper: BaseViewHolder?, item: SpuParam.SpuImgParam?) {
        helper?.addOnClickListener(ViewIds.iv_delete_current_content)
        helper?.addOnClickListener(ViewIds.ll_add_pic_parent)
        helper?.addOnClickListener(ViewIds.ll_crop_picture)
        helper?.addOnClickListener(ViewIds.tv_edit_pic)

        val addParent: LinearLayout? = helper?.getView(ViewIds.ll_add_pic_parent)
        val deleteContent: ImageView? = helper?.getView(ViewIds.iv_delete_current_content)
        val contentIv: RoundImageView? = helper?.getView(ViewIds.tv_pic_content)
        val contentParent: RelativeLayout? = helper?.getView(ViewIds.ll_pic_parent)


        // A null item falls into the else branch, so its content frame and delete icon are shown.
        if (item?.url == "-1") {
            deleteContent?.visibility = View.GONE
            addParent?.visibility = View.VISIBLE
            contentParent?.visibility = View.GONE
        } else {
            deleteContent?.visibility = View.VISIBLE
            addParent?.visibility = View.GONE
            contentParent?.visibility = View.VISIBLE
        }

        // The "-1" slot is excluded here, so only real pictures reach the image loader.
        if (!StringUtils.isEmpty(item?.url) && item?.url != "-1") {
            // A path containing "/storage/" is loaded as a local file. Any other url is first
            // passed through PictureUtil.toCutUrl and then loaded remotely. Both paths use a 4dp
            // corner radius.
            if (item?.url!!.contains("/storage/")) {
                ImageLoader.loadFileRounded(mContext, ViewUtils.dp2px(4), item.url, contentIv)
            } else {
                val url = PictureUtil.toCutUrl(item.url)
                ImageLoader.loadRoundedImageWithRadius(mContext, ViewUtils.dp2px(4), url, contentIv)
            }

        }
    }
}
