/*
 * Offers a horizontal strip of layout styles for a picture-text element, grouped into sets by type
 * 1, 2 or 3. selectStyle picks the set for a type, builds a StyleAdapter with the matching item
 * layout, fills the shared currentStyleData list and returns the style at the given position. Taps
 * on the strip go through the touch listener added by bindItemListener. That listener moves
 * currSelectedPosition, redraws the strip and reports the new style to
 * ElementFormatSelectListener. contentView must be read before selectStyle, because selectStyle
 * uses styleParent and format.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.menu

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.ViewUtils as UniversalUtil
import cn.talbenia.eqxiu.module.editor.h5s.lp.editor.PictureTextStyleBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

class LpPictureTextFormatMenu : BasePictureTextMenu, View.OnClickListener {

    lateinit var format: RecyclerView
    lateinit var styleParent: LinearLayout
    lateinit var layoutManager: LinearLayoutManager
    var styleAdapter: StyleAdapter? = null
    var formatSelectListener: ElementFormatSelectListener? = null
    /**
     * Index into currentStyleData of the highlighted style. It stays -1 until a selection is made,
     * so no tile shows the stroke.
     */
    var currSelectedPosition = -1
    var oneImgIconData: ArrayList<PictureTextStyleBean> = ArrayList()
    var oneTwoImgIconData: ArrayList<PictureTextStyleBean> = ArrayList()
    var oneThreeImgIconData: ArrayList<PictureTextStyleBean> = ArrayList()
    /**
     * Every StyleAdapter is built on this one list. The init functions clear and refill it in
     * place, so the adapter sees the new entries.
     */
    var currentStyleData: ArrayList<PictureTextStyleBean> = ArrayList()

    override val menuType = "format"

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Replaces the list contents with four one-image styles, in order: left picture, left text,
     * top picture, top text.
     */
    private fun initOneImgData() {
        currentStyleData.clear()
        val oneImgLeftPicRight = PictureTextStyleBean(
                1, 1, "左图右文", DrawableRes.ic_one_img_left_pic_right_text
        )
        val oneImgLeftTextRight = PictureTextStyleBean(
                1, 2, "左文右图", DrawableRes.ic_one_img_left_text_right_pic
        )
        val oneImgTopPicBottom = PictureTextStyleBean(
                1, 3, "上图下文", DrawableRes.ic_one_img_top_pic_bottom_text
        )
        val oneImgTopTextBottom = PictureTextStyleBean(
                1, 4, "上文下图", DrawableRes.ic_one_img_top_text_bottom_pic
        )
        currentStyleData.add(oneImgLeftPicRight)
        currentStyleData.add(oneImgLeftTextRight)
        currentStyleData.add(oneImgTopPicBottom)
        currentStyleData.add(oneImgTopTextBottom)
    }

    /**
     * This set has a single style, so position 0 is the only valid choice for type 3.
     */
    private fun initOneThreeImgData() {
        currentStyleData.clear()
        val threeImgNoText = PictureTextStyleBean(3, 8, "三张图无文本",
                DrawableRes.ic_img_three_img_pic_notext)
        currentStyleData.add(threeImgNoText)
    }

    /**
     * Three two-image styles, so valid positions are 0 to 2.
     */
    private fun initOneTwoImgData() {
        currentStyleData.clear()
        val twoImgNoText = PictureTextStyleBean(
                2, 5, "左右图无文本", DrawableRes.ic_two_img_no_text
        )
        val twoImgTopPicBottomText = PictureTextStyleBean(
                2, 6, "上面两张图下文本", DrawableRes.ic_two_img_top_pic_bottom_text
        )
        val twoImgPicTextCross = PictureTextStyleBean(
                2, 7, "图文交叉", DrawableRes.ic_two_img_pic_text_cross
        )
        currentStyleData.add(twoImgNoText)
        currentStyleData.add(twoImgTopPicBottomText)
        currentStyleData.add(twoImgPicTextCross)
    }


    private fun initViews(view: View) {
        styleParent = view.findViewById(ViewIds.ll_style_parent)
        format = view.findViewById(ViewIds.recycler_typesetting)
        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        format.layoutManager = layoutManager
    }

    override val contentView: View get() {
        val view = LayoutInflater.from(context).inflate(
                LayoutIds.picture_menu_editor_bottom,
                this,
                false
        )
        initViews(view)
        bindItemListener()
        return view
    }


    /**
     * Creating the adapter before filling the list works because the adapter holds
     * currentStyleData itself. Example: selectStyle(2, 1) centers the strip, fills the three
     * two-image styles and returns the second one, two pictures on top with text below. The
     * position must be inside the filled list, or the final lookup throws. A type other than 1 to
     * 3 leaves the previous adapter and list in place. Type 3 does not set gravity, so it keeps
     * whatever an earlier call set.
     */
    fun selectStyle(type: Int, position: Int): PictureTextStyleBean {
        currSelectedPosition = position
        when (type) {
            1 -> {
                styleParent.gravity = Gravity.CENTER
                styleAdapter = StyleAdapter(LayoutIds.item_picture_text_format_style,
                        currentStyleData)
                initOneImgData()
            }
            2 -> {
                styleParent.gravity = Gravity.CENTER
                styleAdapter = StyleAdapter(LayoutIds.item_two_pic_format_style,
                        currentStyleData)
                initOneTwoImgData()
            }
            3 -> {
                styleAdapter = StyleAdapter(LayoutIds.item_three_pic_format_style,
                        currentStyleData)
                initOneThreeImgData()
            }
        }
        format.adapter = styleAdapter
        return currentStyleData[currSelectedPosition]
    }

    /**
     * Uses the quick-adapter library's item-touch listener on the RecyclerView instead of a click
     * listener on each item view.
     */
    private fun bindItemListener() {
        format.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Tapping the highlighted style does nothing. A new position is highlighted and
                // redrawn first, then reported only when a listener is set and the item is
                // non-null.
                if (currSelectedPosition != position) {
                    val bean = adapter.getItem(position) as PictureTextStyleBean?
                    currSelectedPosition = position
                    styleAdapter?.notifyDataSetChanged()

                    if (formatSelectListener != null && bean != null) {
                        formatSelectListener?.onFormatSelected(bean)
                    }
                }

            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if(UniversalUtil.isFastClick())
                    return
            }

        })
    }

    override fun onClick(view: View?) {
        UniversalUtil.isFastClick()
    }

    override fun refresh() {}

    /**
     * 底部格式切换接口监听的事件
     */
    interface ElementFormatSelectListener {
        fun onFormatSelected(bean: PictureTextStyleBean)
    }

    /**
     * 样式的recyclerview的适配器
     */
    inner class StyleAdapter(
            layoutResId: Int,
            elements: MutableList<PictureTextStyleBean>
    ) : BaseQuickAdapter<PictureTextStyleBean, BaseViewHolder>(
            layoutResId,
            elements
    ) {
        override fun convert(helper: BaseViewHolder, bean: PictureTextStyleBean?) {
            if (bean != null) {
                val ivStroke: ImageView = helper.getView(ViewIds.iv_style_stroke)
                val formatPicture: ImageView = helper.getView(ViewIds.iv_format_picture)
                // Each bind compares layoutPosition with currSelectedPosition, so
                // notifyDataSetChanged is enough to move the stroke. INVISIBLE keeps the stroke's
                // space in the layout, so tiles do not shift.
                if (helper.layoutPosition == currSelectedPosition) {
                    ivStroke.visibility = View.VISIBLE
                } else {
                    ivStroke.visibility = View.INVISIBLE
                }
                formatPicture.setImageResource(bean.drawableId)
            }
        }
    }
}
