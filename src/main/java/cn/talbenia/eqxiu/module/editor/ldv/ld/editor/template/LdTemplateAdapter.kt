/*
 * Binds each NormeTo to a grid cell of fixed width, with a height taken from the sample's own
 * proportions, then loads its cover as a thumbnail sized to that cell. The width is computed once
 * per adapter. itemHeight is a field that convert rewrites for each item, so it holds the current
 * item's height only during that call.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.editor.template

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.config2.ViewIds
import app.image.ImageLoader
import app.util.ScreenUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LdTemplateAdapter(private val activity: BaseActivity<*>, layoutResId: Int, list: List<NormeTo>) : BaseQuickAdapter<NormeTo, BaseViewHolder>(layoutResId, list) {

    /**
     * The width is half of what is left after 44dp of margins and gaps. On a 1080px screen at
     * density 3 this is (1080 − 132) / 2 = 474.
     */
    private val itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dp2px(32 + 12)) / 2
    private var itemHeight = (itemWidth * 1.5f).toInt()

    override fun convert(helper: BaseViewHolder, item: NormeTo) {
        // The height follows the sample's width/height ratio. For 600×900 the ratio is 0.667, so
        // the height is 474 / 0.667 ≈ 711. A sample without a size gets the default 1.5× height.
        itemHeight = (itemWidth * 1.5f).toInt()
        // Width and height are strings. An empty value or "0" in either keeps the default height
        // and avoids dividing by zero.
        if (!StringUtils.isEmpty(item.height) && "0" != item.height && !StringUtils.isEmpty(item.width) && "0" != item.width) {
            val ratio = item.width?.toFloat()!! / item.height?.toFloat()!!
            itemHeight = (itemWidth / ratio).toInt()
        }

        val coverView = helper.getView<ImageView>(ViewIds.iv_bg_cover)
        val parentView = helper.getView<RelativeLayout>(ViewIds.rl_pic_bg_dir_parent)
        val promoteFlagView = helper.getView<TextView>(ViewIds.tv_right_top_flag)
        val productTypeNameView = helper.getView<TextView>(ViewIds.tv_product_type_name)

        val coverViewParams = coverView.layoutParams as RelativeLayout.LayoutParams
        productTypeNameView.visibility = View.GONE
        // The cover is 2dp smaller than its parent in both directions, leaving a thin frame.
        coverViewParams.height = itemHeight - ViewUtils.dp2px(2)
        coverViewParams.width = itemWidth - ViewUtils.dp2px(2)
        coverView.layoutParams = coverViewParams

        val parentViewParams = parentView.layoutParams as RelativeLayout.LayoutParams
        parentViewParams.height = itemHeight
        parentViewParams.width = itemWidth
        parentView.layoutParams = parentViewParams

        promoteFlagView.visibility = View.GONE

        coverView.scaleType = ImageView.ScaleType.FIT_XY
        var picPath = StringUtils.normalizePath(item.tmbPath)
        // A path that normalizes to empty or to the literal "null" starts no image load for this
        // cell.
        if (!TextUtils.isEmpty(picPath) && "null" != picPath) {
            // The thumbnail URL asks for exactly the cell's pixel size, so the FIT_XY scaling
            // stretches it little.
            picPath = PictureUtil.toThumbnailUrl(picPath, itemWidth, itemHeight)
            ImageLoader.loadImage(activity, picPath, coverView)
        }
    }
}
