/*
 * Renders an editor preview of a video-vote form element and sizes that element from its content.
 * onViewInflated looks up the child views. setViewData then fills the search hint, group chips,
 * hint and title from the ElementBean and builds a fresh vote-item RecyclerView. After layout it
 * posts updateContentHeight, which sums the measured title, hint, sort-row and item heights and
 * writes them back into the bean's css objects. The item heights are estimated from each item's
 * TextView line count, using a fixed per-item cost that depends on the single or multiple layout.
 * The SVG cover request builder lives in the companion object, so every widget shares it, and
 * VoteItemAdapter reads it when it loads a cover.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.videovote

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.image.ImageDecoder
import app.image.PictureDrawableListener
import app.image.SvgBitmapTranscoder
import util.ColorUtils
import app.util.DensityUtils
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteSettings
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteSettings.GroupBean
import cn.talbenia.eqxiu.lib.common.filter.AutoLineFeedLayoutManager
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget

import com.bumptech.glide.GenericRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.caverock.androidsvg.SVG
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.io.InputStream

/**
 * 视频投票微站组件对象
 **/
class FormVideoVoteWidget(context : Context, elementBean: ElementBean?, formBgSrc: String?,private var widgetCss : CssBean?, private var textColor : String?, private var backgroundColor : String?) :
    FormWidget(context, elementBean, formBgSrc) {

    /**
     * Assigned in onViewInflated; updateContentHeight reads its line count after layout to size
     * the title.
     */
    lateinit var tvTitle: TextView
    lateinit var tvHint: TextView
    lateinit var llItemContainer: LinearLayout
    lateinit var llSearchHint : RelativeLayout
    lateinit var tvSearchHint : TextView
    lateinit var llSortParent : LinearLayout
    /**
     * Holds the group chips; it gets an AutoLineFeedLayoutManager and VoteGroupAdapter the first
     * time setViewData runs.
     */
    var groupData : RecyclerView? = null
    var llGroupData : LinearLayout? = null
    /**
     * Replaced on every setViewData; the height estimators read its item views, so they must run
     * after the list has laid out.
     */
    var voteItemAdapter : VoteItemAdapter? = null
    /**
     * Number of open collations counted by buildSortTabs; two or more shows the sort row and adds
     * 44 to the computed element height.
     */
    var sortCount = 0
    var voteGroupAdapter: VoteGroupAdapter? = null
    /**
     * Taken from voteSettings.initValue, with null becoming 0, and shown as every item's vote
     * count.
     */
    var initVoteCount : Int? =0
    /**
     * Keeps setViewData from rebuilding the sort tabs on the first bind, because init builds them
     * and then clears this flag.
     */
    private var firstBind = true
    /**
     * Reused across binds: cleared and refilled by setViewData, then handed to VoteGroupAdapter.
     */
    var groupDataList : ArrayList<GroupBean>? = arrayListOf()

    init {
        voteGroupAdapter?.notifyDataSetChanged()
        // buildSortTabs touches llSortParent, so onViewInflated must already have assigned it when
        // this block runs.
        buildSortTabs(elementBean)
        firstBind = false
    }

    //获取列表样式的item高度
    private fun getListImageVoteContentHeight() :Int{
        // Starting padding that every estimator adds once, even when there are no items.
        val dimensToPx = 8
        val itemImageHeight = 100
        val itemContentVertical = 16
        if(null != voteItemAdapter) {
            val dataSize = voteItemAdapter!!.data.size-1
            var height = dimensToPx
            for (i in 0..dataSize) {
                // The text height is 16 plus lines times 14 times 1.3, rounded by adding 0.5 and
                // truncating. One line gives 16 + 18.2 + 0.5 = 34.7, which truncates to 34. When
                // no view is returned for a position, one line is assumed.
                var contentHeight = (itemContentVertical + ((voteItemAdapter!!.getViewByPosition(i,R.id.tv_content) as TextView?)?.lineCount ?: 1) * 14 * 1.3+0.5).toInt()
                // A row is never shorter than the 100 image height. Two lines give 52, which is
                // raised to 100, so the row then adds 16 + 100 = 116.
                if(contentHeight<=itemImageHeight){
                    contentHeight = itemImageHeight
                }
                height += itemContentVertical+contentHeight
            }
            return height
        }
        return dimensToPx
    }

    //双列卡片的获取item的高度
    private fun getMultipleImageVoteContentHeight() : Int {
        val dimensToPx = 8
        if(null != voteItemAdapter) {
            val dataSize = voteItemAdapter!!.data.size
            var height = dimensToPx
            // Walks the items two at a time because the multiple layout puts two cards in each
            // grid row. Three items give i = 0 and 2, which is two rows.
            for (i in 0..dataSize - 1 step 2) {
                val firstView = voteItemAdapter!!.getViewByPosition(i,R.id.tv_content) as TextView?
                var lineCount = 1
                // The pair's taller text sets the row height, but the second item is only checked
                // when the first item's view was found; otherwise one line is used.
                if (firstView != null) {
                    lineCount = firstView.lineCount
                    if(i + 1 < dataSize) {
                        val secondLineCount = (voteItemAdapter!!.getViewByPosition(i + 1,R.id.tv_content) as TextView?)?.lineCount
                        if (secondLineCount != null && secondLineCount > lineCount) {
                            lineCount = secondLineCount
                        }
                    }
                }
                // Each row is 164 plus its text height. One line gives 164 + 18.2 + 0.5 = 182.7,
                // which truncates to 182, so three one-line items total 8 + 182 * 2 = 372.
                val contentHeight = (164 + lineCount * 14 * 1.3+0.5).toInt()
                height += contentHeight
            }
            return height
        }
        return dimensToPx
    }
    //单列卡片的获取Item高度
    private fun getSingleImageVoteContentHeight() : Int {
        val dimensToPx = 8
        if(null != voteItemAdapter) {
            val dataSize = voteItemAdapter!!.data.size - 1
            var height = dimensToPx
            for (i in 0..dataSize) {
                // Each single-column card is 192 plus its text height. Two one-line items give 8 +
                // 210 + 210 = 428.
                val contentHeight = (192 + ((voteItemAdapter!!.getViewByPosition(i,R.id.tv_content) as TextView?)?.lineCount ?: 1) * 14 * 1.3 + 0.5).toInt()
                height += contentHeight
            }
            return height
        }
        return dimensToPx
    }
    private fun updateContentHeight(
        widgetType: String,
        arrayType : String,
        showResult : Boolean
    ) {
        // Writes three heights into the bean: the title css gets the title height, the des css
        // gets the hint height, and the element css gets their sum plus the items and the sort
        // row.
        elementBean?.apply {
            val itemHeight = computeContentHeight(widgetType,arrayType,showResult)
            var titleHeight = 0
            properties?.formRelevant?.title?.css?.apply {
                // A TextView that has not been laid out reports zero lines, so at least one line
                // is used.
                var tvRealLine = tvTitle.lineCount
                if (tvRealLine == 0) {
                    tvRealLine = 1
                }
                val realLineHeight = FormInfoConverter.instance.parseFloatPx(lineHeight)
                // The height is fontSize times the lineHeight factor times the number of lines. If
                // these parse to 14 and 1.5 over 2 lines with padding 5 top and 5 bottom, the
                // title height is 42 + 10 = 52.
                val realLineSpaceHeight = FormInfoConverter.instance.parseFloatPx(fontSize) * realLineHeight * tvRealLine
                titleHeight = (realLineSpaceHeight + FormInfoConverter.instance.parseFloatPx(paddingBottom) + FormInfoConverter.instance.parseFloatPx(
                    paddingTop
                )).toInt()
                height = titleHeight
            }
            var hintHeight = 0
            properties?.formRelevant?.des?.css?.apply {
                // The hint counts as zero lines when the des content is empty, so its css height
                // becomes 0 and it adds nothing to the total.
                var tvRealLine = 0
                if (!StringUtils.isEmpty(properties?.formRelevant?.des?.content)) {
                    tvRealLine = tvHint.lineCount
                    if (tvRealLine == 0) {
                        tvRealLine = 1
                    }
                    val realLineHeight = FormInfoConverter.instance.parseFloatPx(lineHeight)
                    val realLineSpaceHeight = FormInfoConverter.instance.parseFloatPx(fontSize) * realLineHeight * tvRealLine
                    hintHeight = (realLineSpaceHeight + FormInfoConverter.instance.parseFloatPx(paddingBottom) + FormInfoConverter.instance.parseFloatPx(
                            paddingTop
                        )).toInt()
                }
                height = hintHeight
            }
            var searchHeight = 0
            // Uses the same two-or-more rule that buildSortTabs uses to show the sort row.
            if(sortCount>=2){
                searchHeight = 44
            }
            css?.apply {
                // Skipped entirely when the element has no css, in which case the element height
                // is left unchanged.
                height = titleHeight+itemHeight+hintHeight+searchHeight
            }
        }
    }

    /**
     * Any arrayType other than "multiple", including null, is sized as single-column cards.
     */
    private fun getVoteContentHeight(arrayType: String?) = if (arrayType == "multiple") {
        getMultipleImageVoteContentHeight()
    } else {
        getSingleImageVoteContentHeight()
    }

    private fun buildSortTabs(elementBean: ElementBean?) {
        sortCount = 0
        // Clears the old tabs first so that repeated calls do not stack duplicate tabs.
        llSortParent.removeAllViews()
        elementBean?.properties?.formRelevant?.voteSettings?.collations?.forEach {
            if(it.isOpen){
                sortCount++
                val textView = TextView(context)
                // A collation name other than these three still counts toward sortCount but gets
                // an empty label.
                when(it.name){
                    "hottest" -> textView.text = "最热排序"
                    "latest" -> textView.text = "最新排序"
                    "default" -> textView.text = "默认排序"
                }
                textView.textSize = 12f
                textView.gravity = Gravity.CENTER
                // The tab text uses the widget css color when one is set, otherwise the theme's
                // black text color.
                if(!StringUtils.isEmpty(widgetCss?.color)) textView.setTextColor(ColorUtils.parseColor(widgetCss?.color)) else textView.setTextColor(
                    ViewUtils.getColor(
                        R.color.theme_black_txt
                    )
                )
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT)
                // Every tab has weight 1, so the open tabs share the row width equally.
                layoutParams.weight=1f
                llSortParent.addView(textView,layoutParams)

            }
        }
        if(sortCount>=2){
            llSortParent.visibility = View.VISIBLE
        }else{
            llSortParent.visibility = View.GONE
        }
    }

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        tvTitle = view.findViewById(R.id.tv_title)
        tvHint = view.findViewById(R.id.tv_hint)
        llItemContainer = view.findViewById(R.id.ll_item_container)
        llSearchHint = view.findViewById(R.id.ll_search_hint)
        tvSearchHint = view.findViewById(R.id.tv_vote_search_hint)
        llSortParent = view.findViewById(R.id.ll_sort_parent)
        groupData = view.findViewById(R.id.rv_group_data)
        llGroupData = view.findViewById(R.id.ll_group_data)
    }

    override fun setViewData(elementBean: ElementBean) {
        llItemContainer.removeAllViews()
        // The search hint shows only when isHasSearch is explicitly true; a null or false value
        // hides it.
        if(elementBean.properties?.formRelevant?.voteSettings?.isHasSearch!=null){
            if(elementBean.properties?.formRelevant?.voteSettings?.isHasSearch == true){
                llSearchHint.visibility  = View.VISIBLE
                val linearLayout = llSearchHint.layoutParams as LinearLayout.LayoutParams
                linearLayout.bottomMargin = ViewUtils.dip2px(10)
                llSearchHint.layoutParams = linearLayout
                if(!StringUtils.isEmpty(elementBean.properties?.formRelevant?.voteSettings?.searchDes)){
                    tvSearchHint.text = elementBean.properties?.formRelevant?.voteSettings?.searchDes
                }else{
                    // An empty placeholder is replaced with the default, and that default is also
                    // written back into the bean's settings.
                    elementBean.properties?.formRelevant?.voteSettings?.searchDes = "请输入选项名称"
                    tvSearchHint.text = "请输入选项名称"
                }
            }else{
                llSearchHint.visibility  = View.GONE
            }
        }else{
            llSearchHint.visibility = View.GONE
        }
        if (groupDataList == null) {
            groupDataList = arrayListOf()
        }
        groupDataList?.clear()
        // The chip order is "全部" (only when isShowAll is set), then "未分组", then the configured
        // groups. For example, isShowAll with groups [A, B] and one item having groupId 0 gives
        // [全部, 未分组, A, B].
        if(elementBean.properties?.formRelevant?.voteSettings?.isShowAll == true){
            val groupBean = GroupBean()
            groupBean.name = "全部"
            groupDataList?.add(groupBean)
        }
        // "未分组" is added only when groups exist and at least one vote item has groupId 0.
        if(!elementBean.properties?.formRelevant?.voteSettings?.groupsList.isNullOrEmpty()){
            var showNoGroup = false
            elementBean.properties?.formRelevant?.voteSettings?.list?.forEach {
                if(it.groupId==0){
                    showNoGroup = true
                }
            }
            if(showNoGroup){
                val noGroup = GroupBean()
                noGroup.name = "未分组"
                groupDataList?.add(noGroup)
            }
            groupDataList?.addAll(elementBean.properties?.formRelevant?.voteSettings?.groupsList!!)
        }
        if(groupDataList?.isEmpty() == true){
            llGroupData?.visibility = View.GONE
        }else{
            llGroupData?.visibility = View.VISIBLE
        }
        // The adapter is created once and later binds only swap in the refilled list.
        when (voteGroupAdapter) {
            null -> {
                val autoLineFeedLayoutManager = AutoLineFeedLayoutManager()
                groupData?.layoutManager = autoLineFeedLayoutManager
                voteGroupAdapter = VoteGroupAdapter(R.layout.lp_item_vote_group_editor_show, groupDataList)
                groupData?.adapter = voteGroupAdapter
            }
            else -> voteGroupAdapter?.setNewData(groupDataList)
        }
        if(!firstBind){
            buildSortTabs(elementBean)
        }
        if(firstBind){
            firstBind = false
        }
        elementBean.properties?.formRelevant?.des?.let {
            tvHint.text = StringUtils.toDisplayText(it.content)
            // The hint color and size apply whenever a des css exists, even if the hint ends up
            // hidden below.
            it.css?.apply {
                tvHint.setTextColor(ColorUtils.parseColor(color))
                tvHint.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    FormInfoConverter.instance.scaleToWidth(fontSize)
                )
            }
        }
        //判断提示词是否显示
        if (!StringUtils.isEmpty(elementBean.properties?.formRelevant?.des?.content)) {
            tvHint.visibility = View.VISIBLE
            tvHint.text = StringUtils.toDisplayText(elementBean.properties?.formRelevant?.des?.content)
        } else {
            tvHint.visibility = View.GONE
        }
        //SVG封面的加载请求
        svgRequestBuilder = Glide.with(context.applicationContext)
                .using(Glide.buildStreamModelLoader(Uri::class.java, context.applicationContext), InputStream::class.java)
                .from(Uri::class.java)
                .`as`(SVG::class.java)
                .transcode(SvgBitmapTranscoder(), PictureDrawable::class.java)
                .sourceEncoder(StreamEncoder())
                .cacheDecoder(FileToStreamDecoder<SVG>(ImageDecoder()))
                .decoder(ImageDecoder())
                .listener(PictureDrawableListener())

        val elementType = elementBean.type

        elementBean.properties?.formRelevant?.let { elementRelevant ->
            //标题栏的设置
            elementRelevant.title?.apply {
                // An empty title is filled with the default, and the default is stored in the bean
                // rather than only in the view.
                if (StringUtils.isEmpty(content)) {
                    //新建一个空组件，创建默认值
                    elementRelevant.title?.content = "视频投票"
                }
                elementRelevant.title?.apply {
                    // A required element shows its title with a leading asterisk.
                    if (elementBean.properties?.required == true) {
                        tvTitle.text = "*${StringUtils.toDisplayText(content)}"
                    } else {
                        tvTitle.text = StringUtils.toDisplayText(content)
                    }
                    css?.apply {
                        tvTitle.setTextColor(ColorUtils.parseColor(color))
                        tvTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            FormInfoConverter.instance.scaleToWidth(fontSize)
                        )
                    }
                }
            }
            //投票设置的处理
            elementRelevant.voteSettings?.apply {
                initVoteCount = initValue?: 0
                // A new list view is made on each bind; llItemContainer was emptied at the top of
                // setViewData, so only one list is ever present.
                val voteItemListView = RecyclerView(context)
                voteItemListView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                // "multiple" lays the items out in a two-column grid, and every other value gives
                // a single vertical column.
                val layoutManager = when (arrayType) {
                    "multiple" -> GridLayoutManager(context, 2)
                    else -> LinearLayoutManager(context)
                }
                //是否是多选的标签
                val chooseMode = chooseModal ?: "single"
                val widgetType = elementType
                //显示投票结果/显示选项百分比
                val showResult = isShowResult
                val layoutId = if (arrayType == "multiple") R.layout.lp_vote_item_video_multiple else R.layout.lp_vote_item_video_single
                voteItemListView.layoutManager = layoutManager
                list?.apply {
                    voteItemAdapter = VoteItemAdapter(
                        layoutId,
                        this,
                        widgetType,
                        arrayType,
                        chooseMode,
                        showResult,
                        initVoteCount,
                        backgroundColor = elementBean.css?.backgroundColor
                    )
                    voteItemListView.adapter = voteItemAdapter
                    // Binding the adapter to the list lets getViewByPosition find item views
                    // later, which the height estimators depend on.
                    voteItemAdapter!!.bindToRecyclerView(voteItemListView)
                }
                llItemContainer.addView(voteItemListView)

                // Posted so that the title, hint and item TextViews have been laid out and report
                // real line counts before the heights are computed.
                post{
                    updateContentHeight(widgetType,arrayType,isShowResult)
                }
            }
        }
    }

    override fun getContentView(): View {
        return ViewUtils.inflate(R.layout.widget_form_video_vote)
    }

    private fun computeContentHeight(
        widgetType: String?,
        arrayType: String?,
        showResult: Boolean
    ): Int {
        // The item height depends only on arrayType; widgetType and showResult do not change the
        // result.
        return getVoteContentHeight(arrayType)
    }
    inner class VoteGroupAdapter(layoutResId: Int,listData: ArrayList<GroupBean>?): BaseQuickAdapter<GroupBean, BaseViewHolder>(layoutResId,listData) {
        override fun convert(helper: BaseViewHolder, item: GroupBean) {
            val tvGroup = helper.getView<TextView>(R.id.tv_group)
            val llParent = helper.getView<LinearLayout>(R.id.ll_group_parent)
            // The first chip is drawn filled, using backgroundColor as its fill and textColor as
            // its text. Every other chip swaps the two colors. Without custom colors, the drawable
            // resources and the white or main color are used.
            if(helper.layoutPosition == 0){
                // mutate() gives this chip its own drawable state before it is recolored.
                if(!StringUtils.isEmpty(this@FormVideoVoteWidget.backgroundColor)){
                    (llParent.background?.mutate() as GradientDrawable?)?.setColor(
                        ColorUtils.parseColor(this@FormVideoVoteWidget.backgroundColor)
                    )
                }else{
                    llParent.setBackgroundResource(R.drawable.lib_shape_rect_blue_r4)
                }
                if(!StringUtils.isEmpty(this@FormVideoVoteWidget.textColor)){
                    tvGroup.setTextColor(
                        ColorUtils.parseColor(
                            this@FormVideoVoteWidget.textColor
                        )
                    )

                }else{
                    tvGroup.setTextColor(
                        ViewUtils.getColor(
                            R.color.white
                        )
                    )
                }
            }else{
                if(!StringUtils.isEmpty(this@FormVideoVoteWidget.textColor)){
                    (llParent.background?.mutate() as GradientDrawable?)?.setColor(
                        ColorUtils.parseColor(this@FormVideoVoteWidget.textColor)
                    )
                }else{
                    llParent.setBackgroundResource(R.drawable.shape_rect_white_line_blue_r4)
                }
                if(!StringUtils.isEmpty(this@FormVideoVoteWidget.backgroundColor)){
                    tvGroup.setTextColor(
                        ColorUtils.parseColor(
                            this@FormVideoVoteWidget.backgroundColor
                        )
                    )

                }else{
                    tvGroup.setTextColor(
                        ViewUtils.getColor(
                            R.color.main_color
                        )
                    )
                }
            }
            // A chip with an empty name keeps its background but hides its text.
            if(!StringUtils.isEmpty(item.name)){
                tvGroup.visibility = View.VISIBLE
                tvGroup.text = item.name
            }else{
                tvGroup.visibility = View.GONE
            }
        }

    }
    /**
     * A nested class rather than an inner one, so it reaches the shared SVG builder through the
     * companion object and not through a widget instance.
     */
    class VoteItemAdapter(layoutResId: Int, data: List<VoteSettings.VoteItem>,private val widgetType:String, private val arrayType: String?,private val chooseMode : String, private val showResult: Boolean?, private val voteCount : Int?, private val backgroundColor: String?) :
        BaseQuickAdapter<VoteSettings.VoteItem, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: VoteSettings.VoteItem) {
            val tvContent = helper.getView<TextView>(R.id.tv_content)
            val tvResult = helper.getView<TextView>(R.id.tv_view_vote_result)
            // The percentage is always shown as 0%. Only the count changes, taken from initValue
            // when it is above zero.
            if(voteCount!=null&&voteCount>0){
                tvResult.text = "${voteCount}票/0%"
            }else{
                tvResult.text = "0票/0%"
            }
            tvContent.apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    if (widgetType=="imageVote") {
                        if (arrayType == "multiple") {
                            FormInfoConverter.instance.getSmallTextSize()
                        }else {
                            FormInfoConverter.instance.getContentTextSize()
                        }
                    }else {
                        FormInfoConverter.instance.getContentTextSize()
                    }
                )
            }
            // The leading spaces are part of the displayed text, so they also count toward the
            // line counts that the height estimators read.
            tvContent.text = "      ${StringUtils.toDisplayText(item.content)}"
            helper.getView<ImageView>(R.id.iv_vote_check).setImageResource(
                if(chooseMode=="single"){
                    R.drawable.ic_oval_video_select_ccd5db
                }else{
                    R.drawable.ic_rect_video_select_gray_ccd5db
                }
            )

            // The result text is shown only when showResult is true; null hides it.
            tvResult.visibility = if(showResult == true) View.VISIBLE else View.GONE
            val ivCover = helper.getView<ImageView>(R.id.iv_cover)
            if(arrayType=="multiple"){
                val rlVideoMultipleParent = helper.getView<RelativeLayout>(R.id.rl_video_multiple_parent)
                setItemBackground(rlVideoMultipleParent)
            }else{
                val rlSingleBgParent = helper.getView<RelativeLayout>(R.id.rl_single_bg_parent)
                setItemBackground(rlSingleBgParent)
            }
            if(arrayType=="single"){
                val layoutParams = ivCover.layoutParams as FrameLayout.LayoutParams
                // The cover spans the screen width minus 80dp with a 177:100 aspect ratio in
                // integer math. On a 1080-pixel screen where 80dp is 240, the width is 840 and the
                // height is 84000 / 177 = 474.
                layoutParams.height = (ViewUtils.getScreenWidth() - DensityUtils.dp2px(80))*100/177
                layoutParams.width = ViewUtils.getScreenWidth() - DensityUtils.dp2px(80)
                ivCover.layoutParams = layoutParams
            }
            if(arrayType=="multiple"){
                val layoutParams = ivCover.layoutParams as FrameLayout.LayoutParams
                // The two columns split the width left after 80dp and a 12dp gap, halved with
                // integer division before the 1.77 factor. With 1080, 240 and 36 pixels, the width
                // is 402 and the height is 711.54, truncated to 711.
                layoutParams.height = ((ViewUtils.getScreenWidth() - DensityUtils.dp2px(80)-DensityUtils.dp2px(12))/2*1.77f).toInt()
                layoutParams.width = (ViewUtils.getScreenWidth() - DensityUtils.dp2px(80)-DensityUtils.dp2px(12))/2
                ivCover.layoutParams = layoutParams
            }
            // Covers ending in ".svg" go through the shared SVG builder and are skipped while it
            // is null. Every other cover goes through Glide, which caches all of its sizes on
            // disk.
            if(!StringUtils.isEmpty(item.cover)&&item.cover.endsWith(".svg")){
                svgRequestBuilder?.apply {
                    diskCacheStrategy(DiskCacheStrategy.SOURCE)?.apply {
                        load(Uri.parse(PictureUtil.toCutUrl(item.cover)))?.into(ivCover)
                    }
                }
            } else {
                Glide.with(mContext)
                    .load(PictureUtil.toCutUrl(item.cover))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover)
            }
        }
        /**
         * Leaves the layout's own background untouched when no backgroundColor is set; otherwise
         * it tints the drawable as a GradientDrawable.
         */
        private fun setItemBackground(layout : RelativeLayout){
            if(!StringUtils.isEmpty(backgroundColor)){
                (layout.background as GradientDrawable?)?.setColor(ColorUtils.parseColor(backgroundColor))
            }
        }
    }

    companion object{
        /**
         * Shared by every widget instance and reassigned by each setViewData; VoteItemAdapter
         * reads it when it binds SVG covers.
         */
        private var svgRequestBuilder: GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable>? = null
    }
}
