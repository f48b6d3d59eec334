/*
 * Shows an avatar wall as an eight-column grid of bundled drawable images inside an editor widget.
 * The RecyclerView and its adapter are set up when the content view is inflated. After each
 * layout, the cell height is recomputed from the content width and the adapter is refreshed. The
 * element's "line" property sets how many avatars are shown, and ownerCss.borderColor sets the
 * ring colour of each avatar. Every touch is taken by the widget itself, so the grid never handles
 * gestures.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.headimg

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.cover.CoverWidgetHost
import res.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.ColorValue
import app.util.Logger
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.CircleImageView
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 头像墙组件
 */
class H5HeadImageWallWidget(context: Context?, bean: ElementBean?) : BaseWidget(context, bean) {

    var rvHeadImage: RecyclerView? = null
    private var headImageAdapter: HeadImageAdapter? = null
    /**
     * The initial height is one-eighth of the css width minus 4dp. For example, 320px at density 2
     * gives 40 − 8 = 32px. onPostLayout replaces it with a value based on the content bounds.
     */
    var headImageWidth = widthFromCss / 8 - ViewUtils.dpToPx(4)

    override fun onElementBound() {
        setIcons(0, -1, -1, 0)
    }

    override fun getContentView(): View {
        val contentView = ViewUtils.inflate(LayoutIds.widget_h5_head_image_wall)
        rvHeadImage = contentView.findViewById(ViewIds.rv_head_image)
        initRecyclerView()
        return contentView
    }

    override fun onPostLayout() {
        super.onPostLayout()
        headImageWidth = (contentRight - contentLeft) / 8 - ViewUtils.dpToPx(4)
        // A full refresh re-binds the visible cells, so they pick up the new headImageWidth.
        headImageAdapter?.notifyDataSetChanged()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true sends every touch event to this widget's own handling, so the
        // RecyclerView receives none.
        return true
    }

    override fun createWidgetCopy(
        activity: BaseActivity<out BasePresenter<*, *>>?,
        bean: ElementBean?,
        host: CoverWidgetHost?
    ): BaseWidget {
        // The copy is built only from the activity and the bean, and the host argument is not
        // used.
        return H5HeadImageWallWidget(activity, bean)
    }

    private fun initRecyclerView() {
        rvHeadImage?.apply {
            layoutManager = GridLayoutManager(context, 8)
            headImageAdapter = HeadImageAdapter(LayoutIds.rv_item_head_image_wall)
            adapter = headImageAdapter
        }
    }

    inner class HeadImageAdapter(layoutResId: Int) : BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, headImageIds) {
        override fun convert(helper: BaseViewHolder, item: Int) {
            helper.getView<CircleImageView>(ViewIds.iv_head_image).apply {
                // Each cell takes the full column width and the shared headImageWidth as its
                // height. Because the value is read at bind time, stale cells need the refresh in
                // onPostLayout.
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headImageWidth)
                setImageResource(item)
                var borderColor = 0
                // The colour falls back to 0, which is transparent, when the css value is missing
                // or yields no ARGB string. When Color.parseColor rejects the string, the
                // exception is logged and the fallback is kept.
                val colorValue = ColorValue(element?.properties?.ownerCss?.borderColor).toArgbString()
                if (colorValue != null) {
                    try {
                        borderColor = Color.parseColor(colorValue)
                    } catch (ex: Exception) {
                        Logger.error(ex)
                    }
                }
                setmBorderColor(borderColor)
            }
        }

        override fun getItemCount(): Int {
            val line = element?.properties?.line
             // A line value of "1" shows 8 items, which is one row of the grid. A value of "2"
             // shows 16, and any other value, including null, shows the whole data list of 24.
             return  when {
                 line == "1" -> {
                     8
                 }
                 line == "2" -> {
                     16
                 }
                 else -> {
                     data.size
                 }
             }
        }
    }

    companion object {
        /**
         * Every HeadImageAdapter is constructed with this same list of 24 drawable ids, in the
         * order shown.
         */
        val headImageIds = arrayListOf(
            DrawableRes.ic_wx_head_image1,
            DrawableRes.ic_wx_head_image2,
            DrawableRes.ic_wx_head_image3,
            DrawableRes.ic_wx_head_image4,
            DrawableRes.ic_wx_head_image5,
            DrawableRes.ic_wx_head_image6,
            DrawableRes.ic_wx_head_image7,
            DrawableRes.ic_wx_head_image8,
            DrawableRes.ic_wx_head_image9,
            DrawableRes.ic_wx_head_image10,
            DrawableRes.ic_wx_head_image11,
            DrawableRes.ic_wx_head_image12,
            DrawableRes.ic_wx_head_image13,
            DrawableRes.ic_wx_head_image14,
            DrawableRes.ic_wx_head_image15,
            DrawableRes.ic_wx_head_image16,
            DrawableRes.ic_wx_head_image17,
            DrawableRes.ic_wx_head_image18,
            DrawableRes.ic_wx_head_image19,
            DrawableRes.ic_wx_head_image20,
            DrawableRes.ic_wx_head_image21,
            DrawableRes.ic_wx_head_image22,
            DrawableRes.ic_wx_head_image23,
            DrawableRes.ic_wx_head_image24
        )
    }
}
