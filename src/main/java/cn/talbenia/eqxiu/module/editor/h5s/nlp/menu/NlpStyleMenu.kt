/*
 * Shows a bottom menu with a single tab that holds a sideways-scrolling, two-row grid of 30 preset
 * styles, and reports the user's pick to a listener. The host first calls setStyleControl with the
 * current style, which stores it twice: as a snapshot for cancel and as the live selection that
 * the adapter compares against to place the check mark. Tapping a different preset copies it into
 * the live selection, fires onStyleChanged and redraws the grid. Cancel replays the snapshot
 * through the same path, while confirm only hides the menu. getItemTabs must run before anything
 * reads rvStyleMenu, because that view is looked up inside the content it inflates.
 */
package cn.talbenia.eqxiu.module.editor.h5s.nlp.menu

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.talbenia.eqxiu.lib.base.base.BaseMenuView
import cn.talbenia.eqxiu.lib.common.domain.LpStyleBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import res.DrawableIds
import app.res4.LayoutIds
import app.res4.ViewIds

class NlpStyleMenu : BaseMenuView {
    /**
     * Fired each time the selection changes, and also when cancel restores the snapshot. It
     * receives either the tapped preset from styleList or, on cancel, a newly built copy, and is
     * never handed selectedStyle itself.
     */
    interface StyleChangeListener {
        fun onStyleChanged(style: LpStyleBean)
    }

    /**
     * Live selection, used for the check mark and for ignoring repeat taps. Its fields are
     * overwritten one by one rather than the object being replaced, so it is never the same object
     * as a preset in styleList.
     */
    private var selectedStyle: LpStyleBean? = LpStyleBean()
    /**
     * Snapshot of the style given to setStyleControl. Taps never change it, so notifyCancel can
     * restore it, and all six fields are copied in, borderWidth included.
     */
    private var styleControl: LpStyleBean? = LpStyleBean()
    /**
     * Inflated tab content, assigned only in getItemTabs; because it is lateinit, reading it
     * before that call throws.
     */
    private lateinit var viewStyleMenu: View
    /**
     * Looked up on first access and then cached, so it always refers to the RecyclerView inside
     * the content that existed when it was first read.
     */
    private val rvStyleMenu: RecyclerView by lazy { viewStyleMenu.findViewById<RecyclerView>(ViewIds.rv_style_menu) }
    /**
     * Backing list of presets, filled once by initStyleList and shared by every adapter built over
     * it.
     */
    private val styleList = mutableListOf<LpStyleBean>()

    /**
     * Null until prepareTabs or setStyleControl creates it; setStyleControl checks for null to
     * decide between building the adapter and only refreshing it.
     */
    var styleAdapter: StyleAdapter? = null
    private var styleChangeListener: StyleChangeListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Binds one preset per cell and reads the outer selectedStyle to place the check mark, so the
     * whole list has to be redrawn whenever the selection changes.
     */
    inner class StyleAdapter(
        layoutResId: Int,
        data: List<LpStyleBean>,
    ) : BaseQuickAdapter<LpStyleBean, BaseViewHolder>(layoutResId, data) {
        // The cell background comes from the preset's drawable resource, not from its colour
        // strings.
        override fun convert(helper: BaseViewHolder, item: LpStyleBean) {
            val ivSelected = helper.getView<ImageView>(ViewIds.iv_selected)
            val llStyle = helper.getView<RelativeLayout>(ViewIds.ll_style)

            // Cells are bound only for presets with a non-empty bgColor, and every preset built in
            // initStyleList sets one.
            if (!TextUtils.isEmpty(item.bgColor)) {
                llStyle.setBackgroundResource(item.resourceId)

                // A cell counts as selected when bgColor, borderColor, color and borderStyle all
                // match; radius and width are ignored. For example, preset 24 (#D5F974 with a
                // #D5F974 border) and preset 13 (#D5F974 with a #6EEDD5 border) share a
                // background, but their borderColor differs, so at most one of them shows the
                // mark.
                ivSelected.visibility = if (item.bgColor == selectedStyle?.bgColor &&
                    item.borderColor == selectedStyle?.borderColor &&
                    item.color == selectedStyle?.color &&
                    item.borderStyle == selectedStyle?.borderStyle
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    fun getStyleChangeListener(): StyleChangeListener? {
        return styleChangeListener
    }

    fun setStyleChangeListener(styleChangeListener: StyleChangeListener?) {
        this.styleChangeListener = styleChangeListener
    }

    /**
     * Shared by taps and cancel. It copies bgColor, color, borderRadius, borderStyle and
     * borderColor into selectedStyle and leaves its borderWidth as it was, then notifies the
     * listener and redraws.
     */
    private fun applyStyle(style: LpStyleBean) {
        selectedStyle?.bgColor = style.bgColor
        selectedStyle?.color = style.color
        selectedStyle?.borderRadius = style.borderRadius
        selectedStyle?.borderStyle = style.borderStyle
        selectedStyle?.borderColor = style.borderColor

        // The listener gets the argument object, not selectedStyle, so it never receives the
        // object this view later overwrites.
        styleChangeListener?.onStyleChanged(style)
        // A full refresh moves the check mark, because convert rereads selectedStyle for every
        // visible cell: the old cell hides the mark and the new one shows it.
        styleAdapter?.notifyDataSetChanged()
    }

    /**
     * Confirm keeps whatever the taps have already applied and only hides the menu before the base
     * class handles the rest.
     */
    override fun notifyConfirm() {
        hide()
        super.notifyConfirm()
    }

    /**
     * Rebuilds the snapshot as a new bean, mapping a null styleControl to empty strings and zero
     * numbers, then replays it through applyStyle. The restore runs even when the user tapped
     * nothing, so the listener is called again with the unchanged style.
     */
    override fun notifyCancel() {
        val style = LpStyleBean().apply {
            bgColor = styleControl?.bgColor ?: ""
            borderColor = styleControl?.borderColor ?: ""
            color = styleControl?.color ?: ""
            borderStyle = styleControl?.borderStyle ?: ""
            borderRadius = styleControl?.borderRadius ?: 0
            borderWidth = styleControl?.borderWidth ?: 0
        }
        // The restore is skipped, with no call to onStyleChanged, when the rebuilt bgColor is
        // empty. In that case the current selection stays as it is and the menu just hides.
        if (style.bgColor != "") {
            applyStyle(style)
        }
        hide()
        super.notifyCancel()
    }

    /**
     * Inflating here is what assigns viewStyleMenu, so this must happen before prepareTabs, or
     * before setStyleControl builds the adapter, touches rvStyleMenu.
     */
    override fun getItemTabs(): List<BaseMenuView.MenuTab> {
        viewStyleMenu = inflateContent(LayoutIds.view_style_menu)
        return listOf(
            MenuTab("风格", viewStyleMenu),
        )
    }

    /**
     * Fills the presets, lays them out and wires taps to applyStyle.
     */
    override fun prepareTabs() {
        initStyleList()
        // A span count of 2 with HORIZONTAL orientation gives two rows that scroll sideways, so
        // the 30 presets fill 15 columns.
        rvStyleMenu.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        // Replaces any adapter that setStyleControl built earlier; both wrap the same styleList,
        // and the selection lives in selectedStyle, so it carries over.
        styleAdapter = StyleAdapter(LayoutIds.item_lp_style, styleList)
        rvStyleMenu.adapter = styleAdapter
        rvStyleMenu.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.getItem(position) as LpStyleBean
                // A tap on the already selected preset, judged by the same four fields as convert,
                // does nothing, so the listener is not called twice for the same style.
                if (!(
                    item.bgColor == selectedStyle?.bgColor &&
                        item.color == selectedStyle?.color &&
                        item.borderColor == selectedStyle?.borderColor &&
                        item.borderStyle == selectedStyle?.borderStyle
                    )
                ) {
                    applyStyle(item)
                }
            }
        })
    }

    /**
     * Copies all six fields into both the cancel snapshot and the live selection, so a cancel
     * straight after this call restores exactly this style, and the matching preset, if any, shows
     * the check mark.
     */
    fun setStyleControl(selectColor: LpStyleBean) {
        styleControl?.bgColor = selectColor.bgColor
        styleControl?.color = selectColor.color
        styleControl?.borderColor = selectColor.borderColor
        styleControl?.borderStyle = selectColor.borderStyle
        styleControl?.borderRadius = selectColor.borderRadius
        styleControl?.borderWidth = selectColor.borderWidth

        //        初始化选中的背景
        selectedStyle?.bgColor = selectColor.bgColor
        selectedStyle?.color = selectColor.color
        selectedStyle?.borderColor = selectColor.borderColor
        selectedStyle?.borderStyle = selectColor.borderStyle
        selectedStyle?.borderRadius = selectColor.borderRadius
        selectedStyle?.borderWidth = selectColor.borderWidth

        // If this runs before prepareTabs, it builds the list and adapter itself, and no layout
        // manager is set until prepareTabs runs; otherwise it only redraws so the check mark
        // follows the new selection. Either way viewStyleMenu must already be inflated when the
        // adapter is still null.
        if (styleAdapter == null) {
            initStyleList()
            styleAdapter = StyleAdapter(LayoutIds.item_lp_style, styleList)
            rvStyleMenu.adapter = styleAdapter
        } else {
            styleAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The early return lets both prepareTabs and setStyleControl call this without appending a
     * second set of 30 presets.
     */
    private fun initStyleList() {
        if (styleList.isNotEmpty()) {
            return
        }
        // Presets 1 to 5 set all four corner radii equal to borderRadius 50, as every preset sets
        // its corners equal to its borderRadius, with the border colour equal to the background
        // and a width of 0.
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#3232FA"
                borderColor = "#3232FA"
                borderTopLeftRadius = 50
                borderTopRightRadius = 50
                borderBottomLeftRadius = 50
                borderBottomRightRadius = 50
                borderRadius = 50
                borderWidth = 0
                color = "#FFFFFF"
                resourceId = DrawableIds.ic_lp_style_bg_1
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#50CC1A"
                borderColor = "#50CC1A"
                borderTopLeftRadius = 50
                borderTopRightRadius = 50
                borderBottomLeftRadius = 50
                borderBottomRightRadius = 50
                borderRadius = 50
                borderWidth = 0
                color = "#FFFFFF"
                resourceId = DrawableIds.ic_lp_style_bg_2
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#FECF54"
                borderColor = "#FECF54"
                borderTopLeftRadius = 50
                borderTopRightRadius = 50
                borderBottomLeftRadius = 50
                borderBottomRightRadius = 50
                borderRadius = 50
                borderWidth = 0
                color = "#66210D"
                resourceId = DrawableIds.ic_lp_style_bg_3
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#F44033"
                borderColor = "#F44033"
                borderTopLeftRadius = 50
                borderTopRightRadius = 50
                borderBottomLeftRadius = 50
                borderBottomRightRadius = 50
                borderRadius = 50
                borderWidth = 0
                color = "#FFFFFF"
                resourceId = DrawableIds.ic_lp_style_bg_4
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#7149FB"
                borderColor = "#7149FB"
                borderTopLeftRadius = 50
                borderTopRightRadius = 50
                borderBottomLeftRadius = 50
                borderBottomRightRadius = 50
                borderRadius = 50
                borderWidth = 0
                color = "#FFFFFF"
                resourceId = DrawableIds.ic_lp_style_bg_5
            },
        )
        // Presets 6 to 10 keep radius 50 but add a border of width 1 in a colour different from
        // the background.
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#CCFFFE"
                borderColor = "#FF5A89"
                borderTopLeftRadius = 50
                borderTopRightRadius = 50
                borderBottomLeftRadius = 50
                borderBottomRightRadius = 50
                borderRadius = 50
                borderWidth = 1
                color = "#FF5A89"
                resourceId = DrawableIds.ic_lp_style_bg_6
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#D5F974"
                borderColor = "#35D950"
                borderTopLeftRadius = 50
                borderTopRightRadius = 50
                borderBottomLeftRadius = 50
                borderBottomRightRadius = 50
                borderRadius = 50
                borderWidth = 1
                color = "#000000"
                resourceId = DrawableIds.ic_lp_style_bg_7
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#2F1E0F"
                borderColor = "#FECF54"
                borderTopLeftRadius = 50
                borderTopRightRadius = 50
                borderBottomLeftRadius = 50
                borderBottomRightRadius = 50
                borderRadius = 50
                borderWidth = 1
                color = "#FECF54"
                resourceId = DrawableIds.ic_lp_style_bg_8
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#FFE1EA"
                borderColor = "#F44033"
                borderTopLeftRadius = 50
                borderTopRightRadius = 50
                borderBottomLeftRadius = 50
                borderBottomRightRadius = 50
                borderRadius = 50
                borderWidth = 1
                color = "#F44033"
                resourceId = DrawableIds.ic_lp_style_bg_9
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#FFB3FD"
                borderColor = "#E149FB"
                borderTopLeftRadius = 50
                borderTopRightRadius = 50
                borderBottomLeftRadius = 50
                borderBottomRightRadius = 50
                borderRadius = 50
                borderWidth = 1
                color = "#000000"
                resourceId = DrawableIds.ic_lp_style_bg_10
            },
        )
        // Presets 11 to 13 switch to radius 4 with a contrasting border of width 2.
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#FC5D02"
                borderColor = "#FECF54"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 2
                color = "#FFFFFF"
                resourceId = DrawableIds.ic_lp_style_bg_11
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#FFFFFF"
                borderColor = "#09F5F1"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 2
                color = "#FF5A89"
                resourceId = DrawableIds.ic_lp_style_bg_12
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#D5F974"
                borderColor = "#6EEDD5"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 2
                color = "#000000"
                resourceId = DrawableIds.ic_lp_style_bg_13
            },
        )
        // Presets 14 to 24 use radius 4 and width 0, with the border colour equal to the
        // background.
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#FF9F01"
                borderColor = "#FF9F01"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 0
                color = "#FFFFFF"
                resourceId = DrawableIds.ic_lp_style_bg_14
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#00B9FF"
                borderColor = "#00B9FF"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 0
                color = "#FFFFFF"
                resourceId = DrawableIds.ic_lp_style_bg_15
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#FF5448"
                borderColor = "#FF5448"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 0
                color = "#FFFFFF"
                resourceId = DrawableIds.ic_lp_style_bg_16
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#4D8FF3"
                borderColor = "#4D8FF3"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 0
                color = "#FFFFFF"
                resourceId = DrawableIds.ic_lp_style_bg_17
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#F2A653"
                borderColor = "#F2A653"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 0
                color = "#FFFFFF"
                resourceId = DrawableIds.ic_lp_style_bg_18
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#7171EF"
                borderColor = "#7171EF"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 0
                color = "#FFFFFF"
                resourceId = DrawableIds.ic_lp_style_bg_19
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#FFCA28"
                borderColor = "#FFCA28"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 0
                color = "#FFFFFF"
                resourceId = DrawableIds.ic_lp_style_bg_20
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#4F5875"
                borderColor = "#4F5875"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 0
                color = "#FFFFFF"
                resourceId = DrawableIds.ic_lp_style_bg_21
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#19CFA1"
                borderColor = "#19CFA1"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 0
                color = "#FFFFFF"
                resourceId = DrawableIds.ic_lp_style_bg_22
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#000000"
                borderColor = "#000000"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 0
                color = "#FFFFFF"
                resourceId = DrawableIds.ic_lp_style_bg_23
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#D5F974"
                borderColor = "#D5F974"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 0
                color = "#000000"
                resourceId = DrawableIds.ic_lp_style_bg_24
            },
        )
        // Presets 25 to 30 use a border of width 6 with borderStyle "double". They are the only
        // ones that set borderStyle; the rest keep LpStyleBean's default, and the selection match
        // compares against that default.
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#FE295D"
                borderColor = "#FE94AE"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 6
                color = "#FFFFFF"
                borderStyle = "double"
                resourceId = DrawableIds.ic_lp_style_bg_25
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#000000"
                borderColor = "#FFD948"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 6
                color = "#FFD948"
                borderStyle = "double"
                resourceId = DrawableIds.ic_lp_style_bg_26
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#FFD948"
                borderColor = "#FFB301"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 6
                color = "#66210D"
                borderStyle = "double"
                resourceId = DrawableIds.ic_lp_style_bg_27
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#3232FA"
                borderColor = "#FEF045"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 6
                color = "#FEF045"
                borderStyle = "double"
                resourceId = DrawableIds.ic_lp_style_bg_28
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#000000"
                borderColor = "#D5F974"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 6
                color = "#D5F974"
                borderStyle = "double"
                resourceId = DrawableIds.ic_lp_style_bg_29
            },
        )
        styleList.add(
            LpStyleBean().apply {
                bgColor = "#D5F974"
                borderColor = "#000000"
                borderTopLeftRadius = 4
                borderTopRightRadius = 4
                borderBottomLeftRadius = 4
                borderBottomRightRadius = 4
                borderRadius = 4
                borderWidth = 6
                color = "#000000"
                borderStyle = "double"
                resourceId = DrawableIds.ic_lp_style_bg_30
            },
        )
    }
}
