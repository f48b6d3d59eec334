/*
 * Turns a list of photos into a one-click video. Each photo becomes a page fragment in a centred
 * ViewPager, and the user picks a style from a horizontal list. Saving packs the pages and the
 * style into a VideoWorkDetail and hands it to GenerateVideoDialogFragment. initData asks the
 * presenter for styles, and either result callback then builds the pager. selectedStyle is the
 * shared state: the adapter reads it to mark a row, every page fragment reloads its cover from it,
 * and the segment builder reads its timing, effect, transition mode and music.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.oneclick

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ElementRenderSetting
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.video.ConcatSet
import cn.talbenia.eqxiu.lib.common.domain.video.RenderSetting
import cn.talbenia.eqxiu.lib.common.domain.video.Segment
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkSetting
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.lib.editor.common.EditorPageTransform
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityOneClickVideoEditorBinding
import cn.talbenia.eqxiu.module.editor.ldv.video.generate.GenerateVideoDialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import app.image.ImageLoader
import metrics.LayoutMetrics
import res.R
import app.util.JsonUtils
import app.util.ViewUtils

@Route(path = "/ldv/one/click/video")
class OneClickVideoEditorActivity : BaseActivity<VideoStylePresenter>(), OneClickVideoView, View.OnClickListener {
    private val binding by ActivityViewBinding(ActivityOneClickVideoEditorBinding::class.java, this)
    private val pageFragments = arrayListOf<OneClickVideoPageFragment>()
    /**
     * Read from the "photo_list" intent extra. When it is absent, no page fragments are created
     * and the pager has no pages.
     */
    private val photoList by intentExtra<ArrayList<Photo>?>("photo_list", null)
    private var videoStyleAdapter: VideoStyleAdapter? = null
    /**
     * A single instance is reused across saves, and generateVideo overwrites its fields, segments
     * and bgm each time.
     */
    private val workDetail = VideoWorkDetail()
    private var selectedStyle: VideoStyle? = null

    override fun initData(bundle: Bundle?) {
        window.statusBarColor = Color.parseColor("#FFEDEFF3")
        setTouchEnabled(false)
        binding.stylesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        presenter(this).loadVideoStyles()
    }

    override fun onStylesLoaded(styles: ArrayList<VideoStyle>) {
        setupViewPager()
        videoStyleAdapter = VideoStyleAdapter(R.layout.rv_item_one_click_video_style, styles)
        binding.stylesRecyclerView.adapter = videoStyleAdapter
        // styles must not be empty, because the first entry is selected at once. setupViewPager
        // runs first so that selectStyle finds the fragments it must update.
        selectStyle(styles[0])
    }

    override fun onStylesLoadFailed(message: String?) {
        showError(message)
        // The pager is still built so the photos show, but the style list gets no adapter and
        // selectedStyle stays null. buildSegments then uses 3.0 per page, adds no effect element
        // and sets a null transition type.
        setupViewPager()
    }

    private fun setupViewPager() {
        configurePageLayout()
        createPageFragments()
        binding.viewPager.apply {
            offscreenPageLimit = pageFragments.size
            setPageTransformer(false, EditorPageTransform(), View.LAYER_TYPE_HARDWARE)
            adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int) = pageFragments[position]

                override fun getCount() = pageFragments.size
            }
        }
    }

    private fun createPageFragments() {
        photoList?.forEachIndexed { index, photo ->
            val pageFragment = OneClickVideoPageFragment()
            pageFragment.coverUrl = photo.path
            pageFragment.layerIndex = index
            pageFragments.add(pageFragment)
        }
    }

    /**
     * This reads the container's size once it is laid out and pads the pager so one page sits
     * centred. For example, a 1080 px wide container with a 630 px page gives 225 px padding on each
     * side and a 45 px page margin.
     */
    private fun configurePageLayout() {
        binding.viewPagerContainer.doOnLayout { container ->
            val containerWidth = container.width
            val containerHeight = container.height
            LayoutMetrics.measure(false, 0, containerHeight)
            val paddingHorizontal = (containerWidth - LayoutMetrics.getPageWidth()) / 2
            val paddingVertical = (containerHeight - LayoutMetrics.getPageHeight()) / 2
            binding.viewPager.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            binding.viewPager.pageMargin = paddingHorizontal / 5
        }
    }

    override fun setListener() {
        binding.backImageView.setOnClickListener(this)
        binding.saveTextView.setOnClickListener(this)
        // Rows on the style list are handled by a touch listener. A tap is ignored on a fast
        // click, on a null item, or on the style already selected, so tapping the current style
        // again does not reload every cover.
        binding.stylesRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                val style = adapter.getItem(position) as VideoStyle? ?: return
                if (style == selectedStyle) return
                selectStyle(style)
            }
        })
    }

    /**
     * selectedStyle is set before notifyDataSetChanged so that convert sees the new choice when it
     * rebinds the rows.
     */
    private fun selectStyle(style: VideoStyle) {
        selectedStyle = style
        videoStyleAdapter?.notifyDataSetChanged()
        for (fragment in pageFragments) {
            fragment.loadCover(style)
        }
    }

    /**
     * Builds one Segment per page fragment, in pager order, with segmentSort and sort both equal
     * to the index. Each segment holds the page snapshot as an image element. When a style is
     * selected, a looping type-204 effect element follows it. For example, with pagePlayTime 5.0
     * and three pages, segments 0, 1 and 2 each get elements spanning 0.0 to 5.0 and an 800
     * transition duration.
     */
    private fun buildSegments(): ArrayList<Segment> {
        val segments = arrayListOf<Segment>()
        val pagePlayTime = selectedStyle?.pagePlayTime ?: 3.0
        pageFragments.forEachIndexed { index, fragment ->
            val segment = Segment()
            segment.elements = arrayListOf()
            segment.segmentSort = index
            segment.sort = index
            segment.speed = 1.0
            segment.videoDuration = pagePlayTime
            segment.transverse = false

            val settings = VideoWorkSetting()
            val elements = arrayListOf<VideoElement>()
            val element = VideoElement()
            element.type = VideoWidgetType.TYPE_IMAGE.value
            element.url = fragment.snapshotPath
            // Both elements use 315 by 560, which is the same 0.5625 ratio as the effect's 750 by
            // 1334 resolution, rounded.
            element.width = 315.0
            element.height = 560.0
            val settingImage = ElementRenderSetting()
            settingImage.startTime = 0.0
            settingImage.endTime = pagePlayTime
            element.renderSetting = settingImage
            elements.add(element)

            selectedStyle?.let { style ->
                val videoElement = VideoElement()
                // A style without pageEffectProd still adds this element, with templateId 0 and a
                // null preview and cover.
                videoElement.templateId = style.pageEffectProd?.id ?: 0L
                videoElement.templateType = 204
                videoElement.type = videoElement.templateType
                videoElement.previewUrl = style.pageEffectProd?.previewUrl
                videoElement.coverImg = style.pageEffectProd?.coverImg
                videoElement.videoDuration = pagePlayTime
                videoElement.resolutionW = 750.0
                videoElement.resolutionH = 1334.0
                videoElement.width = 315.0
                videoElement.height = 560.0

                val setting = ElementRenderSetting()
                setting.startTime = 0.0
                setting.endTime = pagePlayTime
                setting.loop = true
                videoElement.renderSetting = setting

                elements.add(videoElement)
            }

            settings.elementList = elements

            val renderSetting = RenderSetting()
            renderSetting.segmentPartyDuration = pagePlayTime
            val concatSet = ConcatSet()
            concatSet.concatType = selectedStyle?.pageMode
            concatSet.duration = 800
            renderSetting.concatSet = concatSet
            settings.renderSetting = renderSetting

            segment.settingMap = settings
            // The same RenderSetting object held in settingMap is also stored as a JSON string, so
            // the two agree when the segment is built.
            segment.renderSetting = JsonUtils.toJson(segment.settingMap?.renderSetting)
            segments.add(segment)
        }
        return segments
    }

    /**
     * The return inside forEach leaves generateVideo itself, not just the loop. So one page whose
     * snapshotPath is null or empty blocks the whole save.
     */
    private fun generateVideo() {
        if (PhoneUtils.needBindPhone(this)) {
            return
        }
        pageFragments.forEach {
            if (TextUtils.isEmpty(it.snapshotPath)) {
                ViewUtils.showToast("资源加载中，请稍后...")
                return
            }
        }
        // The first page's snapshot is the cover when the style has none, and it is also the
        // dialog's file path.
        val firstCoverPath = pageFragments[0].snapshotPath
        workDetail.apply {
            coverImg = selectedStyle?.cover ?: firstCoverPath
            bgmVolume = 100
            onlySave = true
            platform = 3
            product = 212L
            transverse = false
            title = selectedStyle?.title ?: "示例工坊一键视频"
            videoDescribe = "示例工坊视频，让你的营销动起来"
        }
        val segments = arrayListOf<Segment>()
        segments.addAll(buildSegments())
        workDetail.segments = segments
        // bgm is cleared first so that a style with no music, or with an empty audio path, does
        // not keep the previous save's track. Otherwise bgm becomes the name, a colon, and the
        // path prefixed by FileUrlUtil.
        workDetail.bgm = null
        selectedStyle?.audioProd?.let {
            if (!TextUtils.isEmpty(it.path)) {
                val bgmUrl = FileUrlUtil.instance.prefixFileServer(it.path)
                workDetail.bgm = it.name + ":" + bgmUrl
            }
        }
        val dialogFragment = GenerateVideoDialogFragment()
        dialogFragment.setPreviewMode(true)
        dialogFragment.setWorkDetailValue(workDetail)
        // workDetail's id, coverImg and playCode are read when the callback runs, not when it is
        // registered.
        dialogFragment.setStatusCallbackValue { workId, status ->
            binding.auditStatusView.showStatus(
                workDetail.id.toString(),
                workDetail.coverImg, workId, 3, workDetail.playCode, status
            )
        }
        dialogFragment.setFilePathValue(firstCoverPath)
        dialogFragment.show(supportFragmentManager, GenerateVideoDialogFragment.TAG)
    }

    override fun createPresenter() = VideoStylePresenter()

    /**
     * Back goes through onBackPressed, so the header button also gets the confirmation dialog.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.iv_back -> onBackPressed()
            R.id.tv_save -> generateVideo()
        }
    }

    /**
     * Back always asks for confirmation first. Only the dialog's onConfirm callback really
     * leaves, through exitActivity.
     */
    override fun onBackPressed() {
        EqxiuCommonDialog.createAndShow(
            supportFragmentManager, null, "视频还没有保存，确定退出?", "确定", "取消",
            onConfirm = { exitActivity() }, onCancel = null)
    }

    private fun exitActivity() {
        // Calls the superclass handler directly. Calling onBackPressed here would show the dialog
        // again instead of leaving.
        super.onBackPressed()
    }

    /**
     * Only the row equal to selectedStyle gets bold text and a visible selection view. Every other
     * row is set back to normal text and a gone view, which also resets recycled rows.
     */
    inner class VideoStyleAdapter(layoutId: Int, data: List<VideoStyle>) : BaseQuickAdapter<VideoStyle, BaseViewHolder>(layoutId, data) {
        override fun convert(helper: BaseViewHolder, item: VideoStyle) {
            val coverImageView = helper.getView<ImageView>(R.id.iv_cover)
            val selectedView = helper.getView<View>(R.id.view_selected)
            val titleTextView = helper.getView<TextView>(R.id.tv_title)
            ImageLoader.loadImageWithPlaceholder(this@OneClickVideoEditorActivity, PictureUtil.toCutUrl(item.cover), coverImageView)
            val isSelected = selectedStyle == item
            titleTextView.text = item.title
            titleTextView.typeface = Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            selectedView.visibility = if (isSelected) View.VISIBLE else View.GONE
        }
    }
}
