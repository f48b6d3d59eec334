package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.JsonUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.lib.common.domain.AnimateArtJson
import cn.talbenia.eqxiu.lib.common.domain.ArtFontBean
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.video.EditVideoItem
import cn.talbenia.eqxiu.lib.common.domain.video.Segment
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.domain.video.VideoTransItem
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail
import cn.talbenia.eqxiu.lib.common.util.createEqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.DigitalHumanEditActivity
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain.DigitalHumanInstance
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget
import com.alibaba.android.arouter.facade.annotation.Route
import metrics.LayoutMetrics
import java.io.File

/**
 * The full video editor: one page per segment of the work in a pager, the transition buttons
 * between pages, widget removal and saving the work back.
 */
@Route(path = "/ldv/video/editor")
class VideoEditorActivity : BaseActivity<VideoEditorPresenter>(), VideoEditorView, VideoWidgetHandleListener,
    View.OnClickListener {

    var videoWorkDetail: VideoWorkDetail? = null
    val videoPageFragments = ArrayList<VideoPageFragment>()
    lateinit var vpEditor: ViewPager
    lateinit var ivTransLeft: ImageView
    lateinit var ivTransRight: ImageView
    private lateinit var llBack: View
    private lateinit var llSave: View
    private var pagerAdapter: VideoEditorPagerAdapter? = null
    private var currentWidget: BaseVideoWidget? = null
    private var savedSnapshot: String? = null
    private var transitions: ArrayList<VideoTransItem>? = null
    private var leftTarget: Segment? = null
    private var rightTarget: Segment? = null
    private var digitalHumanDuration = 0
    private var videoCount = 0
    private var videoId = 0L
    private var editType = 0

    override fun getLayoutId(): Int = LayoutIds.activity_video_editor

    override fun createPresenter(): VideoEditorPresenter = VideoEditorPresenter()

    override fun initViews() {
        super.initViews()
        vpEditor = findViewById(ResourceIds.vp_editor)
        ivTransLeft = findViewById(ResourceIds.iv_trans_left)
        ivTransRight = findViewById(ResourceIds.iv_trans_right)
        llBack = findViewById(ResourceIds.ll_back)
        llSave = findViewById(ResourceIds.ll_save)
    }

    override fun initData(bundle: Bundle?) {
        videoId = intent.getLongExtra("video_id", 0L)
        editType = intent.getIntExtra("edit_type", 0)
        // edit_type 0 opens the user's own work; any other value starts from a template.
        if (editType == 0) {
            presenter(this).loadWorkDetailWithCopyright(videoId)
        } else {
            presenter(this).loadTemplateDetail(videoId)
        }
        presenter(this).fetchVideoCount()
    }

    override fun setListener() {
        vpEditor.addOnPageChangeListener(PageChangeListener(this))
        llBack.setOnClickListener(this)
        llSave.setOnClickListener(this)
        ivTransLeft.setOnClickListener(this)
        ivTransRight.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ResourceIds.ll_back -> onBackPressed()
            ResourceIds.ll_save -> saveWork()
            ResourceIds.iv_trans_left, ResourceIds.iv_trans_right -> presenter(this).loadTransitions(0)
        }
    }

    override fun onBackPressed() {
        if (isWorkChanged()) {
            val dialog = EqxiuCommonDialog()
            dialog.setViewBinder(ExitConfirmDialogContent())
            dialog.setButtonListener(ExitConfirmDialogListener(this))
            dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
        } else {
            finishWithoutSaving()
        }
    }

    private fun isWorkChanged(): Boolean =
        videoWorkDetail != null && savedSnapshot != JsonUtils.toJson(videoWorkDetail)

    fun finishWithoutSaving() {
        finish()
    }

    private fun saveWork() {
        val detail = videoWorkDetail ?: return
        showLoading()
        presenter(this).saveVideoWork(detail.id ?: 0L, JsonUtils.toJson(detail))
    }

    fun refreshPages(segments: List<Segment>) {
        videoPageFragments.clear()
        segments.forEachIndexed { index, segment ->
            videoPageFragments.add(VideoPageFragment().apply {
                this.segment = segment
                arguments = Bundle().apply {
                    putInt("page_index", index)
                    putInt("page_cnt", segments.size)
                }
                pageId = System.nanoTime()
                widgetHandleListener = this@VideoEditorActivity
            })
        }
        if (pagerAdapter == null) {
            pagerAdapter = VideoEditorPagerAdapter(supportFragmentManager, videoPageFragments)
            vpEditor.adapter = pagerAdapter
        } else {
            pagerAdapter!!.setFragments(videoPageFragments)
        }
        refreshTransitionTargets()
        refreshTransitionVisibility()
    }

    fun selectPage(index: Int) {
        videoPageFragments.forEachIndexed { i, fragment -> fragment.setPageInfo(i, videoPageFragments.size) }
        pagerAdapter?.setFragments(videoPageFragments)
        vpEditor.currentItem = index
        refreshTransitionTargets()
        refreshTransitionVisibility()
    }

    private fun currentPage(): VideoPageFragment? = videoPageFragments.getOrNull(vpEditor.currentItem)

    private fun currentElements(vararg types: VideoWidgetType): ArrayList<VideoElement> {
        val result = ArrayList<VideoElement>()
        currentPage()?.segment?.settingMap?.elementList?.forEach { element ->
            if (element != null && types.any { it.value == element.type }) result.add(element)
        }
        return result
    }

    fun getTextElements(): ArrayList<VideoElement> =
        currentElements(VideoWidgetType.TYPE_TEXT, VideoWidgetType.TYPE_ART_TEXT, VideoWidgetType.TYPE_ANIMATE_TEXT)

    fun getImageElements(): ArrayList<VideoElement> =
        currentElements(VideoWidgetType.TYPE_IMAGE, VideoWidgetType.TYPE_ANIMATE_IMAGE, VideoWidgetType.TYPE_GIF)

    fun removeWidget(widget: BaseVideoWidget) {
        currentPage()?.pageWidget?.removeWidget(widget)
        if (currentWidget == widget) currentWidget = null
    }

    /** The segment after an inserted page moves one place back. */
    fun onSegmentShifted(segment: Segment) {
        segment.sort += 1
    }

    fun onPageIdle() {
        refreshTransitionVisibility()
    }

    fun onPageScrolling() {
        currentWidget = null
    }

    /** The segments on either side of the current page, between which a transition is set. */
    fun refreshTransitionTargets() {
        val segments = videoWorkDetail?.segments
        val current = vpEditor.currentItem
        leftTarget = segments?.getOrNull(current - 1)
        rightTarget = segments?.getOrNull(current + 1)
    }

    fun refreshTransitionVisibility() {
        ivTransLeft.visibility = if (leftTarget != null) View.VISIBLE else View.GONE
        ivTransRight.visibility = if (rightTarget != null) View.VISIBLE else View.GONE
    }

    override fun onWidgetSelected(widget: BaseVideoWidget?) {
        currentWidget = widget
    }

    override fun onPageClick() {
        currentWidget = null
    }

    override fun onWidgetLongClick(widget: BaseVideoWidget) {
    }

    override fun onDeleteRequested(widget: BaseVideoWidget?) {
        widget ?: return
        createEqxiuCommonDialog(RemoveWidgetDialogConfigurer("确定删除该元素吗？", this, widget))
            .show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    override fun onCopyRequested(widget: BaseVideoWidget?) {
        val copy = widget?.copyWithOffset() ?: return
        currentPage()?.pageWidget?.addWidget(copy)
    }

    override fun onWidgetDoubleClick(widget: BaseVideoWidget) {
        if (widget.getWidgetType() == VideoWidgetType.TYPE_DIGITAL_HUMAN.value) {
            showLoading()
            presenter(this).loadDigitalHumanInstance(widget)
        }
    }

    override fun onWidgetDeselected(widget: BaseVideoWidget?) {
        currentWidget = null
    }

    override fun showWorkDetail(workDetail: VideoWorkDetail) {
        showWorkDetailWithCopyright(workDetail, null)
    }

    override fun showWorkDetailWithCopyright(workDetail: VideoWorkDetail, copyright: Copyright?) {
        videoWorkDetail = workDetail
        savedSnapshot = if (workDetail.id != null) JsonUtils.toJson(workDetail) else null
        LayoutMetrics.initSize(workDetail.transverse, ViewUtils.getScreenWidth())
        refreshPages(workDetail.segments ?: emptyList())
    }

    override fun showDetailError() {
        showError("作品加载失败")
    }

    override fun showTransitions(list: ArrayList<VideoTransItem>?) {
        transitions = list
    }

    override fun showTransitionsFailed() {
        showError("转场加载失败")
    }

    override fun showDigitalHumanInstance(widget: BaseVideoWidget, instance: DigitalHumanInstance) {
        dismissLoading()
        startActivity(Intent(this, DigitalHumanEditActivity::class.java).putExtra("digital_human_instance", instance))
    }

    override fun showDigitalHumanDuration(duration: Int) {
        digitalHumanDuration = duration
    }

    override fun showVideoCount(count: Int) {
        videoCount = count
    }

    override fun hideSaveProgress() {
        dismissLoading()
    }

    override fun onVideoSaved() {
        dismissLoading()
        savedSnapshot = JsonUtils.toJson(videoWorkDetail)
        ViewUtils.showToast("保存成功")
    }

    override fun showSaveError(msg: String?) {
        dismissLoading()
        showError(msg)
    }

    override fun onDownloadFailed() {
        dismissLoading()
        showError("下载失败")
    }

    override fun onDownloadSuccess(file: File?, element: VideoElement?) {
        dismissLoading()
        if (file != null && element != null) {
            element.url = file.absolutePath
            currentPage()?.refreshPageData()
        }
    }

    override fun showEditVideoItem(item: EditVideoItem) {
        currentPage()?.refreshPageData()
    }

    override fun showEditItemError() {
        showError("加载失败")
    }

    companion object {
        /** Puts an art-font style's stroke, shadow and colour on a text element. */
        @JvmStatic
        fun applyArtFont(element: VideoElement, bean: ArtFontBean) {
            val art = bean.property ?: return
            val json = element.artJson ?: AnimateArtJson()
            json.type = bean.styleType
            json.stroke = art.stroke
            json.shadow = art.dropshow
            element.artJson = json
            art.fontColor?.let { element.color = it }
        }
    }
}
