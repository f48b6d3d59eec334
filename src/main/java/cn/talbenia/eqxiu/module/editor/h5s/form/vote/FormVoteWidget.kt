/*
 * Renders the editor preview of a vote form element (text votes or image votes) from an
 * ElementBean and writes the preview's computed height back into the bean's css. onViewInflated
 * binds the child views, init builds the sort tabs, and setViewData fills the title, description,
 * search hint, group chips and a freshly created item list. After the item list is laid out, a
 * posted updateWidgetHeight call reads the rendered line counts of each option's text and adds up
 * fixed per-layout heights. VoteItemAdapter draws the options and VoteGroupAdapter draws the group
 * chips, using the selected colours passed to the constructor.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.widget.MaxHeightRecyclerView
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteSettings
import cn.talbenia.eqxiu.lib.common.filter.AutoLineFeedLayoutManager
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import res.ColorRes
import res.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds

import util.ColorUtils
import app.util.DensityUtils
import util.StringUtils
import app.util.ViewUtils

/**
 * Views are bound by onViewInflated; the init block below and setViewData both use them, so those
 * views must already be assigned when either runs, or the lateinit access throws.
 */
class FormVoteWidget(context: Context, bean: ElementBean?, formBgSrc: String?, sortCss: CssBean?, selectedTextColor: String?, selectedBgColor: String?) : FormWidget(context, bean, formBgSrc) {

    lateinit var tvTitle: TextView
    lateinit var tvHint: TextView
    lateinit var llItemContainer: LinearLayout
    lateinit var llSearchHint: RelativeLayout
    lateinit var llSortParent: LinearLayout
    lateinit var tvSearchHint: TextView
    /**
     * Number of open collations shown as sort tabs; the tab bar and its 44 height are only used
     * when this is at least 2.
     */
    var sortCount = 0
    var voteItemAdapter: VoteItemAdapter? = null
    /**
     * Starting vote count shown on every option, taken from voteSettings.initValue or 0 when
     * unset.
     */
    var initVoteCount: Int? = 0
    /**
     * Element background colour, defaulting to "#ffffff" in setViewData; it tints the search box
     * and every option card.
     */
    var bgColor: String? = null
    private var sortCss: CssBean? = sortCss
    private var selectedTextColor: String? = selectedTextColor
    private var selectedBgColor: String? = selectedBgColor
    lateinit var rvGroupData: MaxHeightRecyclerView
    lateinit var llGroupData: LinearLayout
    var groupItemColor: String? = null
    var groupItemSelectColor: String? = null
    /**
     * Set to false once init has built the sort tabs, so that setViewData rebuilds them on each
     * bind after the first.
     */
    private var firstBind = true
    var voteGroupAdapter: VoteGroupAdapter? = null
    /**
     * Chip list shared with voteGroupAdapter; setViewData clears and refills it in place on every
     * bind.
     */
    var groupDataList: ArrayList<VoteSettings.GroupBean>? = ArrayList()

    /**
     * Builds the sort tabs as soon as the widget is constructed, then marks the first bind done.
     */
    init {
        voteGroupAdapter?.notifyDataSetChanged()
        refreshSortTabs(bean)
        firstBind = false
    }

    /**
     * Height of the "list" image layout: starts at 8, and each option adds max(100, 16 + 14 ×
     * lines × 1.3 rounded) plus a 16 gap. For a 2-line option, 16 + 36.4 + 0.5 = 52.9 → 52, raised
     * to 100, then +16 = 116.
     */
    private fun getListImageVoteContentHeight(): Int {
        var itemHeight = 8
        voteItemAdapter?.let { adapter ->
            val size = adapter.data.size
            val lastIndex = size - 1
            if (lastIndex >= 0) {
                for (i in 0..lastIndex) {
                    // getViewByPosition finds no view for an item that is not laid out; the null
                    // TextView then counts as one line.
                    val itemContentHeight = (adapter.getViewByPosition(i, ViewIds.tv_content) as TextView?)?.lineCount ?: 1
                    var itemHeightCopy = (16 + 14 * itemContentHeight * 1.3 + 0.5).toInt()
                    itemHeightCopy = if (itemHeightCopy > 100) itemHeightCopy else 100
                    itemHeight += itemHeightCopy
                    itemHeight += 16
                }
            }
        }
        return itemHeight
    }

    /**
     * Height of the "multiple" two-column image layout: starts at 8, then adds one row per pair of
     * options, sized by the taller text of the pair.
     */
    private fun getMultipleImageVoteContentHeight(): Int {
        var itemHeight = 8
        voteItemAdapter?.let { adapter ->
            val size = adapter.data.size
            // Steps by 2 so i is the left cell of each row; with 3 options the rows start at 0 and
            // 2, and the last row has only one cell.
            for (i in 0..size - 1 step 2) {
                val firstView = adapter.getViewByPosition(i, ViewIds.tv_content) as TextView?
                var itemContentHeight = firstView?.lineCount ?: 1
                // 一行两个选项，取行数较多的一个
                if (firstView != null && i + 1 < size) {
                    val textLineNum = (adapter.getViewByPosition(i + 1, ViewIds.tv_content) as TextView?)?.lineCount
                    if (textLineNum != null) {
                        itemContentHeight = if (textLineNum > itemContentHeight) textLineNum else itemContentHeight
                    }
                }
                // Row height is 164 + 14 × lines × 1.3 rounded down after +0.5; e.g. cells of 1
                // and 3 lines use 3: 164 + 54.6 + 0.5 = 219.1 → 219.
                itemHeight += (164 + 14 * itemContentHeight * 1.3 + 0.5).toInt()
            }
        }
        return itemHeight
    }

    /**
     * Height of the single-column image layout: 8 plus 192 + 14 × lines × 1.3 per option, so a
     * 1-line option adds 192 + 18.2 + 0.5 = 210.7 → 210.
     */
    private fun getSingleImageVoteContentHeight(): Int {
        var itemHeight = 8
        voteItemAdapter?.let { adapter ->
            val size = adapter.data.size
            val lastIndex = size - 1
            if (lastIndex >= 0) {
                for (i in 0..lastIndex) {
                    itemHeight += (192 + 14 * ((adapter.getViewByPosition(i, ViewIds.tv_content) as TextView?)?.lineCount
                            ?: 1) * 1.3 + 0.5).toInt()
                }
            }
        }
        return itemHeight
    }

    /**
     * Sums title, option, description and sort-bar heights into bean.css.height. It runs from
     * post() so that the TextView line counts reflect the finished layout.
     */
    private fun updateWidgetHeight(widgetType: String, arrayType: String, showResult: Boolean) {
        elementBean?.let { bean ->
            // 分组高度，未计入控件高度
            val isSGroup = if (bean.properties?.formRelevant?.voteSettings?.groupsList.isNullOrEmpty()) {
                0
            } else {
                rvGroupData.measuredHeight
            }
            // 选项高度
            val itemHeight = getContentHeight(widgetType, arrayType, showResult)
            // 标题高度
            var titleHeight = 0
            // Title height is lineHeight × fontSize × lines + top and bottom padding, also stored
            // on the title css. For example, lineHeight 1.5, fontSize 16, 2 lines and 10 + 10
            // padding give 48 + 20 = 68.
            bean.properties?.formRelevant?.title?.css?.let {
                // An unmeasured TextView reports 0 lines; this is treated as one line so an empty
                // title still takes one line of height.
                val lineCount = if (tvTitle.lineCount == 0) 1 else tvTitle.lineCount
                val lineHeight = FormInfoConverter.parseFloatPx(it.lineHeight)
                titleHeight = (lineHeight * FormInfoConverter.parseFloatPx(it.fontSize) * lineCount + FormInfoConverter.parseFloatPx(it.paddingBottom) + FormInfoConverter.parseFloatPx(it.paddingTop)).toInt()
                it.height = titleHeight

            }
            var descHeight = 0
            // Description height uses the same formula, but it stays 0 and is still written to the
            // css when the description has no content, matching tvHint being hidden.
            bean.properties?.formRelevant?.des?.css?.let { desDesignBean ->
                if (!StringUtils.isEmpty(bean.properties?.formRelevant?.des?.content)) {
                    val desLineCount = if (tvHint.lineCount == 0) 1 else tvHint.lineCount
                    val desLineHeight = FormInfoConverter.parseFloatPx(desDesignBean.lineHeight)
                    descHeight = (desLineHeight * FormInfoConverter.parseFloatPx(desDesignBean.fontSize) * desLineCount + FormInfoConverter.parseFloatPx(desDesignBean.paddingBottom) + FormInfoConverter.parseFloatPx(desDesignBean.paddingTop)).toInt()
                }
                desDesignBean.height = descHeight
            }
            // Matches refreshSortTabs, which shows the sort bar only for two or more open
            // collations.
            val sortHeight = if (sortCount >= 2) {
                44
            } else {
                0
            }
            bean.css?.apply {
                height = titleHeight + itemHeight + descHeight + sortHeight
            }
        }
    }

    /**
     * Text votes are measured by the text formula; every other type is measured by the image
     * formulas chosen by arrayType.
     */
    private fun getContentHeight(widgetType: String?, arrayType: String?, showResult: Boolean): Int {
        return if (widgetType == "textVote") {
            getTextContentHeight(showResult)
        } else {
            getImageContentHeight(arrayType)
        }
    }

    /**
     * A "multiple" arrayType uses the two-column formula and "list" uses the list formula; any
     * other value, including null, falls back to the single-image formula.
     */
    private fun getImageContentHeight(arrayType: String?) = if (arrayType == "multiple") {
        getMultipleImageVoteContentHeight()
    } else if (arrayType == "list") {
        getListImageVoteContentHeight()
    } else {
        getSingleImageVoteContentHeight()
    }

    /**
     * Text options add a base of 56 when results are shown (room for the result row) and 22 when
     * they are not, plus 14 × lines × 1.3, after an initial 15. For example, two 1-line options
     * without results give 15 + 2 × 40 = 95.
     */
    private fun getTextContentHeight(showResult: Boolean): Int {
        val voteItemHeight = if (showResult) {
            56u.toInt()
        } else {
            22u.toInt()
        }
        var itemHeight = 15u.toInt()
        voteItemAdapter?.let { adapter ->
            val size = adapter.data.size
            val lastIndex = size - 1
            if (lastIndex >= 0) {
                for (i in 0..lastIndex) {
                    itemHeight += (voteItemHeight + 14 * ((adapter.getViewByPosition(i, ViewIds.tv_content) as TextView?)?.lineCount
                            ?: 1) * 1.3 + 0.5).toInt()
                }
            }
        }
        return itemHeight
    }

    /**
     * Rebuilds the sort bar from scratch: it resets the count and removes the old tabs, then adds
     * one equal-weight tab per open collation.
     */
    private fun refreshSortTabs(bean: ElementBean?) {
        sortCount = 0
        llSortParent.removeAllViews()
        bean?.properties?.formRelevant?.voteSettings?.collations?.forEach { collation ->
            if (collation.isOpen) {
                sortCount++
                val tv = TextView(context)
                // Only "default", "latest" and "hottest" get a label; any other name still adds a
                // tab and counts toward sortCount, but its text stays empty.
                when (collation.name) {
                    "default" -> {
                        tv.text = "默认排序"
                    }
                    "latest" -> {
                        tv.text = "最新排序"
                    }
                    "hottest" -> {
                        tv.text = "最热排序"
                    }
                }
                tv.textSize = 12f
                tv.gravity = Gravity.CENTER
                // The tab colour comes from sortCss when given, and the theme's black text colour
                // otherwise.
                if (!StringUtils.isEmpty(sortCss?.color)) {
                    tv.setTextColor(ColorUtils.parseColor(sortCss?.color))
                } else {
                    tv.setTextColor(ViewUtils.getColor(ColorRes.theme_black_txt))
                }
                llSortParent.addView(tv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                    weight = 1f
                })
            }
        }
        if (sortCount >= 2) {
            llSortParent.visibility = View.VISIBLE
        } else {
            llSortParent.visibility = View.GONE
        }
    }

    /**
     * Binds every lateinit view from the inflated content view; it has to run before init and
     * setViewData touch them.
     */
    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        tvTitle = view.findViewById(ViewIds.tv_title)
        tvHint = view.findViewById(ViewIds.tv_hint)
        llItemContainer = view.findViewById(ViewIds.ll_item_container)
        llSearchHint = view.findViewById(ViewIds.ll_search_hint)
        llSortParent = view.findViewById(ViewIds.ll_sort_parent)
        tvSearchHint = view.findViewById(ViewIds.tv_vote_search_hint)
        rvGroupData = view.findViewById<MaxHeightRecyclerView>(ViewIds.rv_group_data)
        llGroupData = view.findViewById(ViewIds.ll_group_data)
    }

    /**
     * Redraws the whole widget from the bean, and may write some defaults back into it (search
     * hint text, title text). Each call replaces the option list with a new RecyclerView, since
     * llItemContainer is emptied first.
     */
    override fun setViewData(elementBean: ElementBean) {
        llItemContainer.removeAllViews()
        // 分组列表最大高度
        rvGroupData.setMaxHeight(ViewUtils.dpToPx(216))
        elementBean.apply {
            val widgetType = type
            bgColor = css?.backgroundColor
            if (StringUtils.isEmpty(bgColor)) {
                bgColor = "#ffffff"
            }
            if (!StringUtils.isEmpty(bgColor)) {
                (llSearchHint.background as GradientDrawable?)?.setColor(ColorUtils.parseColor(bgColor))
            }
            // 分组数据初始化
            if (groupDataList == null) {
                groupDataList = ArrayList()
            }
            groupDataList?.clear()
            // 增加 全部 分组
            if (properties?.formRelevant?.voteSettings?.isShowAll == true) {
                groupDataList?.add(VoteSettings.GroupBean().apply {
                    name = "全部"
                })
            }
            // 已分组数据和未分配的
            val groupsList = properties?.formRelevant?.voteSettings?.groupsList
            // With no configured groups, neither "未分组" nor any group is added, even if items have
            // groupId 0.
            if (!groupsList.isNullOrEmpty()) {
                var hasNoGroupItem = false
                properties?.formRelevant?.voteSettings?.list?.forEach {
                    if (it.groupId == 0) {
                        hasNoGroupItem = true
                    }
                }
                if (hasNoGroupItem) {
                    groupDataList?.add(VoteSettings.GroupBean().apply {
                        name = "未分组"
                    })
                }
                groupDataList?.addAll(groupsList)
            }
            if (groupDataList?.isEmpty() == true) {
                llGroupData.visibility = View.GONE
            } else {
                llGroupData.visibility = View.VISIBLE
            }
            // The group adapter and its layout manager are created once; later binds only swap the
            // data into it.
            if (voteGroupAdapter == null) {
                rvGroupData.layoutManager = AutoLineFeedLayoutManager()
                voteGroupAdapter = VoteGroupAdapter(LayoutIds.lp_item_vote_group_editor_show, groupDataList)
                rvGroupData.adapter = voteGroupAdapter
            } else {
                voteGroupAdapter?.setNewData(groupDataList)
            }
            properties?.formRelevant?.let { formRelevant ->
                formRelevant.des?.let {
                    var desHint = StringUtils.toDisplayText(it.content)
                    tvHint.text = desHint
                    it.css?.apply {
                        tvHint.setTextColor(ColorUtils.parseColor(color))
                        tvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.scaleToWidth(fontSize))
                    }
                }
            }
            // The first bind skips this because init has already built the tabs from the
            // constructor's bean.
            if (!firstBind) {
                refreshSortTabs(this)
            }
            if (firstBind) {
                firstBind = false
            }
            if (!StringUtils.isEmpty(properties?.formRelevant?.des?.content)) {
                tvHint.visibility = View.VISIBLE
                tvHint.text = StringUtils.toDisplayText(properties?.formRelevant?.des?.content)
            } else {
                tvHint.visibility = View.GONE
            }
            // The bottom margin of the search box depends on the vote type: 7dp for image votes
            // and 9dp for text votes.
            if (properties?.formRelevant?.voteSettings?.isHasSearch != null && properties?.formRelevant?.voteSettings?.isHasSearch!!) {
                llSearchHint.visibility = View.VISIBLE
                (llSearchHint.layoutParams as LinearLayout.LayoutParams).apply {
                    bottomMargin = if (widgetType == "imageVote") {
                        ViewUtils.dpToPx(7)
                    } else {
                        ViewUtils.dpToPx(9)
                    }
                    llSearchHint.layoutParams = this
                }
                if (!StringUtils.isEmpty(properties?.formRelevant?.voteSettings?.searchDes)) {
                    tvSearchHint.text = properties?.formRelevant?.voteSettings?.searchDes
                } else {
                    // An empty search hint is replaced with the default text and also saved back
                    // into the settings, so it persists with the element.
                    properties?.formRelevant?.voteSettings?.searchDes = "请输入选项名称"
                    tvSearchHint.text = "请输入选项名称"
                }
            } else {
                llSearchHint.visibility = View.GONE
            }
            properties?.formRelevant?.let { formRelevant ->
                if (StringUtils.isEmpty(formRelevant.title?.content)) {
                    // An empty title is filled with a default that depends on the type and stored
                    // in the bean before it is displayed.
                    formRelevant.title?.content = if (type == "imageVote") "图片投票" else "文字投票"
                }
                formRelevant.title?.apply {
                    tvTitle.text = StringUtils.toDisplayText(content)
                    css?.apply {
                        tvTitle.setTextColor(ColorUtils.parseColor(color))
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.scaleToWidth(fontSize))
                    }
                }
                formRelevant.voteSettings?.apply {
                    initVoteCount = if (initValue != null) {
                        initValue
                    } else {
                        0
                    }
                    // A new RecyclerView is built on every bind; "multiple" uses a 2-column grid
                    // and every other arrayType uses a vertical list.
                    val rv = RecyclerView(context)
                    rv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    var layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
                    // Text votes always use the text item layout; image votes pick the list,
                    // multiple or single layout by arrayType, with single as the fallback.
                    var layoutRes: Int = LayoutIds.lp_vote_item_text
                    if (arrayType == "multiple") {
                        layoutManager = GridLayoutManager(context, 2)
                    }
                    // A missing chooseModal is treated as "single", which selects the oval check
                    // icon in the item adapter.
                    val chooseMode = chooseModal ?: "single"
                    if (widgetType == "imageVote") {
                        layoutRes = when (arrayType) {
                            "list" -> LayoutIds.lp_vote_item_image_list
                            "multiple" -> LayoutIds.lp_vote_item_image_multiple
                            else -> LayoutIds.lp_vote_item_image_single
                        }
                    }
                    rv.layoutManager = layoutManager
                    list?.let {
                        voteItemAdapter = VoteItemAdapter(layoutRes, it, widgetType, arrayType, chooseMode, isShowResult, initVoteCount, bgColor)
                        rv.adapter = voteItemAdapter
                        // Binding the adapter to the RecyclerView is what lets the height methods
                        // look up item views with getViewByPosition.
                        voteItemAdapter!!.bindToRecyclerView(rv)
                    }
                    llItemContainer.addView(rv)
                    // Deferred so that the new list has laid out its items and their TextViews
                    // report real line counts before the height is summed.
                    post { updateWidgetHeight(widgetType, arrayType, isShowResult) }
                }
            }
        }
    }

    override fun getContentView() = ViewUtils.inflate(LayoutIds.widget_form_vote)

    /**
     * Draws one vote option for the editor preview; all the styling choices are fixed at
     * construction from the vote type, arrayType, choose mode, result flag, starting count and
     * card colour.
     */
    class VoteItemAdapter constructor(layoutResId: Int, data: List<VoteSettings.VoteItem>, private val widgetType: String, private val arrayType: String?, private val chooseMode: String, private val showResult: Boolean, private val voteCount: Int?, private val itemBgColor: String?) : BaseQuickAdapter<VoteSettings.VoteItem, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: VoteSettings.VoteItem) {
            val tvContentView = helper.getView<TextView>(ViewIds.tv_content)
            // Image list options use the title size, two-column options use the small size, and
            // the other image and text options use the content size.
            val contentTextSize = if (widgetType == "imageVote") {
                when (arrayType) {
                    "list" -> FormInfoConverter.getTitleTextSize()
                    "multiple" -> FormInfoConverter.getSmallTextSize()
                    else -> FormInfoConverter.getContentTextSize()
                }
            } else {
                FormInfoConverter.getContentTextSize()
            }
            // Tints the card background of the layout in use with itemBgColor; when that colour is
            // empty, the layout's own background is left as it is.
            if (widgetType == "imageVote") {
                if (arrayType == "list") {
                    val lpSelectRootView = helper.getView<LinearLayout>(ViewIds.lp_select_item_root)
                    if (!StringUtils.isEmpty(itemBgColor)) {
                        (lpSelectRootView?.background as GradientDrawable?)?.setColor(ColorUtils.parseColor(itemBgColor))
                    }
                } else if (arrayType == "multiple") {
                    val lpMultiRootView = helper.getView<RelativeLayout>(ViewIds.rl_image_multi_parent)
                    if (!StringUtils.isEmpty(itemBgColor)) {
                        (lpMultiRootView?.background as GradientDrawable?)?.setColor(ColorUtils.parseColor(itemBgColor))
                    }
                } else {
                    val lpSingleRootView = helper.getView<RelativeLayout>(ViewIds.rl_image_single_parent)
                    if (!StringUtils.isEmpty(itemBgColor)) {
                        (lpSingleRootView?.background as GradientDrawable?)?.setColor(ColorUtils.parseColor(itemBgColor))
                    }
                }
            } else {
                val lpTextRootView = helper.getView<LinearLayout>(ViewIds.lp_select_item_root)
                if (!StringUtils.isEmpty(itemBgColor)) {
                    (lpTextRootView?.background as GradientDrawable?)?.setColor(ColorUtils.parseColor(itemBgColor))
                }
            }
            tvContentView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize)
            tvContentView?.text = "      ${StringUtils.toDisplayText(item.content)}"
            val ivSelect = helper.getView<ImageView>(ViewIds.iv_vote_check)
            // Single choice shows an oval check and any other mode shows a square one.
            ivSelect?.setImageResource(if ("single" == chooseMode) {
                DrawableRes.ic_oval_lp_select_gray_97
            } else {
                DrawableRes.ic_rect_lp_select_gray_97
            })
            val voteResultView = helper.getView<View>(ViewIds.view_vote_result)
            voteResultView?.visibility = if (showResult) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The percentage is always 0% and the count is the widget's starting count for every
            // option. Image layouts put this text in the result view itself, while text layouts
            // put it in a separate tv_vote_count.
            if (widgetType == "imageVote") {
                if (this.voteCount != null && this.voteCount > 0) {
                    (voteResultView as TextView).text = "${voteCount}票/0%"
                } else {
                    (voteResultView as TextView).text = "0票/0%"
                }
            } else {
                val imageVoteTvVoteCount = helper.getView<TextView>(ViewIds.tv_vote_count)
                if (this.voteCount != null && this.voteCount > 0) {
                    imageVoteTvVoteCount?.text = "${voteCount}票/0%"
                } else {
                    imageVoteTvVoteCount?.text = "0票/0%"
                }
            }
            // Sizes the cover from the screen width minus 80dp. Single covers are that width at a
            // 177:100 ratio; for example, a 1080 screen at density 3 gives 840 wide and 84000 /
            // 177 → 474 high.
            if (widgetType == "imageVote") {
                val ivCover = helper.getView<ImageView>(ViewIds.iv_cover)
                if (arrayType == "single") {
                    val singleLP = ivCover?.layoutParams as FrameLayout.LayoutParams
                    singleLP.height = (ViewUtils.getScreenWidth() - DensityUtils.dpToPx(80)) * 100 / 177
                    singleLP.width = (ViewUtils.getScreenWidth() - DensityUtils.dpToPx(80))
                    ivCover.layoutParams = singleLP
                }
                // Two-column covers are square halves of the width left after the 80dp and a 12dp
                // gap; for example, (1080 − 240 − 36) / 2 = 402 on each side.
                if (arrayType == "multiple") {
                    val multiLP = ivCover?.layoutParams as FrameLayout.LayoutParams
                    multiLP.height = (ViewUtils.getScreenWidth() - DensityUtils.dpToPx(80) - DensityUtils.dpToPx(12)) / 2
                    multiLP.width = (ViewUtils.getScreenWidth() - DensityUtils.dpToPx(80) - DensityUtils.dpToPx(12)) / 2
                    ivCover.layoutParams = multiLP
                }
                // Loads the cropped cover URL through Glide with every variant cached on disk.
                Glide.with(mContext).load(PictureUtil.toCutUrl(item.cover)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCover)
            }
        }
    }

    companion object {}

    /**
     * Inner class so it can read the widget's selected text and background colours; the chip at
     * position 0 is always drawn as the selected one.
     */
    inner class VoteGroupAdapter : BaseQuickAdapter<VoteSettings.GroupBean, BaseViewHolder> {


        constructor(layoutResId: Int, data: ArrayList<VoteSettings.GroupBean>?) : super(layoutResId, data)

        override fun convert(helper: BaseViewHolder, item: VoteSettings.GroupBean) {

            val tvShowName = helper.getView<TextView>(ViewIds.tv_group)
            val llGroup = helper.getView<LinearLayout>(ViewIds.ll_group_parent)
            // The first chip uses selectedBgColor as its fill and selectedTextColor as its text
            // colour, or the blue shape and white text when those are empty.
            if (helper.layoutPosition == 0) {
                if (!StringUtils.isEmpty(selectedBgColor)) {
                    (llGroup?.background?.mutate() as GradientDrawable?)?.setColor(ColorUtils.parseColor(selectedBgColor))
                } else {
                    llGroup?.setBackgroundResource(DrawableRes.lib_shape_rect_blue_r4)
                }
                if (!StringUtils.isEmpty(selectedTextColor))
                    tvShowName?.setTextColor(ColorUtils.parseColor(selectedTextColor))
                else {
                    tvShowName?.setTextColor(ViewUtils.getColor(ColorRes.white))
                }

            } else {
                //是否设置了选中项颜色
                if (!StringUtils.isEmpty(selectedTextColor)) {
                    (llGroup?.background?.mutate() as GradientDrawable?)?.setColor(ColorUtils.parseColor(selectedTextColor))
                } else {
                    llGroup?.setBackgroundResource(DrawableRes.shape_rect_white_line_blue_r4)
                }
                if (!StringUtils.isEmpty(selectedBgColor)) {
                    tvShowName?.setTextColor(ColorUtils.parseColor(selectedBgColor))
                } else {
                    tvShowName?.setTextColor(ViewUtils.getColor(ColorRes.main_color))
                }
            }
            // A chip with an empty name hides its label rather than showing blank text.
            if (!StringUtils.isEmpty(item.name)) {
                tvShowName?.visibility = View.VISIBLE
                tvShowName?.text = item.name
            } else {
                tvShowName?.visibility = View.GONE
            }

        }
    }
}
