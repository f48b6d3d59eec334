/*
 * Runs a simplified video editor: it loads a saved work or a template through the presenter,
 * normalizes every segment into a settingMap, and shows one VideoPageFragment per segment in a
 * ViewPager. For the current page it lists the replaceable text, image, material and video
 * elements. Picks, crops and uploads leave through request codes and come back to
 * onActivityResult, which edits the shared workDetail objects in place and refreshes the adapters
 * and the current page. Change detection compares a JSON snapshot of workDetail with the current
 * JSON. Page copy and page delete edit workDetail.segments, then rebuild every fragment through
 * loadSegments.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple

import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.config2.AppStateStore
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.audit.AuditStatusView
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.ElementRenderSetting
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.video.Animate
import cn.talbenia.eqxiu.lib.common.domain.video.AnimateChild
import cn.talbenia.eqxiu.lib.common.domain.video.ConcatSet
import cn.talbenia.eqxiu.lib.common.domain.video.MaterialElement
import cn.talbenia.eqxiu.lib.common.domain.video.RenderSetting
import cn.talbenia.eqxiu.lib.common.domain.video.Segment
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkSetting
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.util.showShortToast
import cn.talbenia.eqxiu.lib.common.widget.FadingLayout
import cn.talbenia.eqxiu.lib.editor.common.copyright.MaterialUnshelvedDialogFragment
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoEditorPagerAdapter
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoPageFragment
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.VideoWidgetHandleListener
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.adapter.SimpleImgElementAdapter
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.adapter.SimpleImgMaterialAdapter
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.adapter.SimpleTextElementAdapter
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.adapter.SimpleTextMaterialAdapter
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.adapter.SimpleVideoElementAdapter
import cn.talbenia.eqxiu.module.editor.ldv.video.generate.GenerateVideoDialogFragment
import cn.talbenia.eqxiu.module.editor.ldv.video.image.VideoImageWidget
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.reflect.TypeToken
import state.PageSelectEvent
import state.TabSwitchEvent
import state.VideoWorkState
import app.image.ImageLoader
import metrics.LayoutMetrics
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import res.AnimResources
import res.DrawableResources
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.res2.StringResources
import app.router.RouterUtils
import app.util.JsonUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements VideoWidgetHandleListener so the page fragments it creates report widget selection
 * back here. Every fixed button goes through the single onClick below.
 */
@Route(path = "/ldv/video/simple")
class SimpleEditorActivity : BaseActivity<SimpleEditorPresenter>(), SimpleEditorView, View.OnClickListener,
    VideoWidgetHandleListener {

    /**
     * copyPage checks this upper bound against pageFragments.size. deletePage enforces the lower
     * bound of one page on its own.
     */
    private val maxPageCount = 20

    /**
     * Lazy, so the same instance is added in initPagerViews and removed in onDestroy. On each page
     * change it hides the left arrow on page 0 and the right arrow on the last page, then rebuilds
     * the element lists for the new page. Example: with 3 pages, position 2 leaves ivPost
     * INVISIBLE and ivPre VISIBLE.
     */
    private val pageChangeListener by lazy {
        object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                ivPre.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                ivPost.visibility = if (position == pageFragments.size - 1) View.INVISIBLE else View.VISIBLE
                refreshPageViews()
            }
        }
    }
    /**
     * Holds one fragment per non-null segment and is rebuilt by loadSegments. currentPageFragment
     * and refreshCurrentPage treat the index in this list as the ViewPager position.
     */
    private val pageFragments = ArrayList<VideoPageFragment>()
    private lateinit var videoEditorPagerAdapter: VideoEditorPagerAdapter

    private lateinit var llBack: View
    private lateinit var llSave: View
    private lateinit var ivPageCopy: ImageView
    private lateinit var ivPageDelete: ImageView
    private lateinit var tvSmMusic: TextView
    private lateinit var ivPreview: ImageView
    private lateinit var ivLock: ImageView
    private lateinit var rvElementImgItems: RecyclerView
    private lateinit var rvMaterialImgItems: RecyclerView
    private lateinit var rvElementVideoItems: RecyclerView
    private lateinit var rvElementTextItems: RecyclerView
    private lateinit var rvMaterialTextItems: RecyclerView
    private lateinit var viewVideoContainer: View
    private lateinit var viewTextContainer: View
    private lateinit var rlEmptyView: View
    private lateinit var llImageContainer: LinearLayout
    private lateinit var llMaterialContainer: LinearLayout

    /**
     * Launch extras. editType 0 loads a saved work, and any other value loads a template.
     * sampleType chooses between the two template loaders. workPlatform is copied onto
     * workDetail.platform. editFrom 0 exits with a normal back, and other values go to the main
     * screen. needRefreshHome becomes true once the generate dialog has been opened.
     */
    private var editType = 0
    private var workPlatform = 3
    private var sampleType = 4
    private var videoId = 0L
    private var editFrom = 0
    private var needRefreshHome = false

    /**
     * 作品详情数据缓存
     */
    private var workDetail: VideoWorkDetail? = null

    /**
     * 当前活动页widget
     */
    private var currentWidget: BaseVideoWidget? = null
    /**
     * JSON of workDetail taken after a load (only when the detail has an id) and after each
     * successful save. isPageChanged compares it with the current JSON, so while it is null any
     * loaded detail counts as changed.
     */
    private var savedSnapshot: String? = null

    /**
     * 待编辑元素
     */
    private var pendingImageElement: VideoElement? = null

    /**
     * Faded out by fadeOutIfHasCopyright once pages are loaded.
     */
    private lateinit var fadingLayout: FadingLayout

    private lateinit var ivPre: ImageView
    private lateinit var ivPost: ImageView

    private lateinit var linearEditArea: LinearLayout
    private lateinit var mViewPager: ViewPager
    private var imageElementAdapter: SimpleImgElementAdapter? = null
    private var imageMaterialAdapter: SimpleImgMaterialAdapter? = null
    private var videoElementAdapter: SimpleVideoElementAdapter? = null
    private var textElementAdapter: SimpleTextElementAdapter? = null
    private var textMaterialAdapter: SimpleTextMaterialAdapter? = null
    /**
     * Per-page lists, cleared and refilled from the current segment on every refreshPageViews.
     * They hold the same VideoElement and MaterialElement objects as the segment, so edits made
     * through them change workDetail directly.
     */
    private val imageElements = ArrayList<VideoElement>()
    private val imageMaterials = ArrayList<MaterialElement>()
    private val textElements = ArrayList<VideoElement>()
    private val textMaterials = ArrayList<MaterialElement>()
    private val videoElements = ArrayList<VideoElement>()
    private lateinit var linearSve: LinearLayout
    private lateinit var tvSvePage: TextView
    /**
     * Element tapped in the video list. applyUserVideo reads it when request 131 returns.
     */
    private var selectedVideoElement: VideoElement? = null
    /**
     * Index into imageMaterials set by pickMaterialImage. The 103 and 10088 result handlers read
     * it and return early when it is no longer below the list size.
     */
    private var currMaterialPosition = 0

    /**
     * 音乐商品信息
     */
    private var musicGoodsInfo: CopyrightGoodsInfo? = null
    /**
     * Set by the unshelved dialog's replace callback. replaceImageMaterial uses its
     * productTypeMap.path as the substring that marks which image URLs to replace.
     */
    private var materialGoodsInfo: CopyrightGoodsInfo? = null
    private var copyright: Copyright? = null
    private lateinit var auditStatusView: AuditStatusView
    /**
     * Kept so a previous instance can be dismissed before a new one is shown, and so music and
     * image replacements can notify it.
     */
    private var materialUnshelvedDialog: MaterialUnshelvedDialogFragment? = null

    override fun getLayoutId(): Int = LayoutIds.activity_simple_video_editor

    override fun createPresenter(): SimpleEditorPresenter = SimpleEditorPresenter()

    /**
     * Binds only the views declared in the layout. The pager and the two arrows are built later in
     * initPagerViews, after the detail arrives, so mViewPager, ivPre and ivPost stay uninitialized
     * until then.
     */
    override fun initViews() {
        super.initViews()
        llBack = findViewById(ResourceIds.ll_back)
        llSave = findViewById(ResourceIds.ll_save)
        fadingLayout = findViewById(ResourceIds.my_fading_layout)
        ivPageCopy = findViewById(ResourceIds.iv_page_copy)
        ivPageDelete = findViewById(ResourceIds.iv_page_delete)
        tvSmMusic = findViewById(ResourceIds.tv_sm_music)
        ivPreview = findViewById(ResourceIds.iv_preview)
        ivLock = findViewById(ResourceIds.iv_lock)
        llImageContainer = findViewById(ResourceIds.ll_image_container)
        llMaterialContainer = findViewById(ResourceIds.ll_material_container)
        auditStatusView = findViewById(ResourceIds.asv)
        rvElementImgItems = findViewById(ResourceIds.rv_element_img_items)
        rvMaterialImgItems = findViewById(ResourceIds.rv_material_img_items)
        rvElementVideoItems = findViewById(ResourceIds.rv_element_video_items)
        rvElementTextItems = findViewById(ResourceIds.rv_element_text_items)
        rvMaterialTextItems = findViewById(ResourceIds.rv_material_text_items)
        linearSve = findViewById(ResourceIds.linear_sve)
        tvSvePage = findViewById(ResourceIds.tv_sve_page)
        linearEditArea = findViewById(ResourceIds.linear_edit_area)
        viewVideoContainer = findViewById(ResourceIds.view_video_container)
        viewTextContainer = findViewById(ResourceIds.view_text_container)
        rlEmptyView = findViewById(ResourceIds.rl_empty_view)
    }

    /**
     * Reads the launch extras with defaults (id 0, platform 3, edit type 0, sample type 4) and
     * starts exactly one presenter load. The result comes back in onWorkDetailLoaded or
     * onWorkDetailLoadFailed. The batch buttons are bound before any data exists, which is why
     * their handlers check for empty lists.
     */
    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        ivLock.visibility = View.GONE
        videoId = intent.getLongExtra("video_id", 0L)
        workPlatform = intent.getIntExtra("work_platform", 3)
        editType = intent.getIntExtra("edit_type", 0)
        editFrom = intent.getIntExtra("edit_from", 0)
        sampleType = intent.getIntExtra("sample_type", 4)
        if (editType == 0) {
            presenter(this).loadWorkDetailWithCopyright(videoId)
        } else {
            if (sampleType != 4) {
                presenter(this).loadPublicTemplateDetail(videoId)
            } else {
                presenter(this).loadTemplateDetail(videoId)
            }
        }
        bindBatchUploadMaterial()
        bindBatchUploadImage()
        PermissionRequester.requestStoragePermission(this)
    }

    /**
     * Batch replacement of element images. It opens the multi-select picker capped at the number
     * of image elements on the current page; example: 3 elements gives max_count 3. The result
     * returns as 10090 to applyBatchElementPhotos.
     */
    private fun bindBatchUploadImage() {
        llImageContainer.findViewById<TextView>(ResourceIds.tv_batch_upload).setOnClickListener {
            if (ViewUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // With no image elements on the page, it shows a message and does not open the picker.
            if (imageElements.size <= 0) {
                showInfo("当前无可替换的图片")
                return@setOnClickListener
            }
            RouterUtils.buildPostcard("/materials/picture/multi/select")
                .withInt("max_count", imageElements.size)
                .withInt("product_type", 15)
                .navigation(this, 10090)
        }
    }

    /**
     * Same flow for image materials, capped at imageMaterials.size. The result returns as 10101,
     * and applyBatchMaterialPhotos hands the photos to PhotoUploadTask for cropping and uploading.
     */
    private fun bindBatchUploadMaterial() {
        llMaterialContainer.findViewById<TextView>(ResourceIds.tv_batch_upload).setOnClickListener {
            if (ViewUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (imageMaterials.size <= 0) {
                showInfo("当前无可替换的图片")
                return@setOnClickListener
            }
            RouterUtils.buildPostcard("/materials/picture/multi/select")
                .withInt("max_count", imageMaterials.size)
                .withInt("product_type", 15)
                .navigation(this, 10101)
        }
    }

    /**
     * Every control routes to onClick. The page arrows are registered in initPagerViews because
     * they do not exist yet at this point.
     */
    override fun setListener() {
        llBack.setOnClickListener(this)
        llSave.setOnClickListener(this)
        ivPageCopy.setOnClickListener(this)
        ivPageDelete.setOnClickListener(this)
        tvSmMusic.setOnClickListener(this)
        ivPreview.setOnClickListener(this)
    }

    /**
     * Order matters here. fillDefaults first builds a settingMap for segments that lack one, then
     * product and platform are overwritten and text is decoded. The snapshot is taken only after
     * this normalization, so normalization alone does not count as an unsaved change. The pager
     * must exist before loadSegments, which uses mViewPager, ivPre and ivPost.
     */
    override fun onWorkDetailLoaded(workDetail: VideoWorkDetail, copyright: Copyright?) {
        this.copyright = copyright
        fillDefaults(workDetail)
        workDetail.product = 203L
        workDetail.platform = workPlatform
        workDetail.segments?.forEach { segment ->
            segment?.settingMap?.let { setting ->
                setting.elementList?.forEach { element ->
                    if (element == null) return@forEach
                    if (element.type == VideoWidgetType.TYPE_TEXT.value ||
                        element.type == VideoWidgetType.TYPE_ANIMATE_TEXT.value
                    ) {
                        // Text is kept decoded in memory while editing. saveWork encodes it only
                        // for the serialized payload and then restores it.
                        element.content?.let { element.content = StringUtils.decodeContent(it) }
                    }
                    // A plain text element with an animationName is promoted to animated text. Its
                    // flat animation fields move into a new in-stage AnimateChild with delay 0 and
                    // stageType "in".
                    if (element.type == VideoWidgetType.TYPE_TEXT.value && !TextUtils.isEmpty(element.animationName)) {
                        element.type = VideoWidgetType.TYPE_ANIMATE_TEXT.value
                        element.animate = Animate()
                        element.animate?.let { animate ->
                            animate.`in` = AnimateChild()
                            animate.`in`!!.animationName = element.animationName
                            animate.`in`!!.animationDuration = element.animationDuration
                            animate.`in`!!.animationIteration = element.animationIteration
                            animate.`in`!!.delay = 0
                            animate.`in`!!.stageType = "in"
                        }
                    }
                }
            }
        }
        // A detail without an id gets no snapshot. isPageChanged then reports a change, so back
        // asks for confirmation and save always sends a request.
        if (workDetail.id != null) {
            savedSnapshot = JsonUtils.toJson(workDetail)
        }
        this.workDetail = workDetail
        initPagerViews(workDetail.transverse)
        workDetail.segments?.let {
            loadSegments(it)
        }
        // Runs after the pages are built, so the fade starts on a populated screen.
        fadeOutIfHasCopyright()
    }

    /**
     * Sizes the editor canvas for the orientation from a fixed fraction of the screen width. It
     * then inserts the left arrow, the pager at the canvas size, and the right arrow into
     * linearEditArea, in that order.
     */
    private fun initPagerViews(transverse: Boolean) {
        LayoutMetrics.initSize(transverse, (ViewUtils.getScreenWidth() * 0.5226667f).toInt())
        mViewPager = ViewPager(this)
        // 固定 id，onClick 中按 id 区分左右翻页按钮
        mViewPager.id = 1862336512
        mViewPager.addOnPageChangeListener(pageChangeListener)
        val padding = ViewUtils.dp2px(30)
        ivPre = ImageView(this)
        // onClick matches this id to step back one page, and the right arrow's id to step forward.
        ivPre.id = 1862336513
        ivPre.setPadding(padding, padding, padding, padding)
        ivPre.setImageResource(DrawableResources.ic_back_white)
        // Starts hidden because the pager opens on page 0. loadSegments and the page listener
        // update it later.
        ivPre.visibility = View.INVISIBLE
        ivPost = ImageView(this)
        ivPost.id = 1862336514
        ivPost.setPadding(padding, padding, padding, padding)
        ivPost.setImageResource(DrawableResources.ic_back_white)
        // The same back icon is rotated half a turn so it points the other way.
        ivPost.rotation = 180f
        linearEditArea.addView(ivPre)
        linearEditArea.addView(mViewPager, LayoutMetrics.getViewWidth(), LayoutMetrics.getViewHeight())
        linearEditArea.addView(ivPost)
        ivPre.setOnClickListener(this)
        ivPost.setOnClickListener(this)
    }

    /**
     * Re-taking the snapshot makes isPageChanged false until the next edit. VideoWorkState(false)
     * is posted for other listeners.
     */
    override fun onSaveWorkSuccess() {
        savedSnapshot = JsonUtils.toJson(workDetail)
        dismissLoading()
        ViewUtils.showToast("保存成功")
        EventBus.getDefault().post(VideoWorkState(false))
    }

    override fun onSaveWorkFailed() {
        dismissLoading()
        ViewUtils.showToastRes(StringResources.load_fail)
    }

    override fun onWorkDetailLoadFailed() {
        ViewUtils.showToastRes(StringResources.load_fail)
    }

    /**
     * The page fragments report selections here. The 10086 crop result, the text editor and the
     * video result all act on the stored widget.
     */
    override fun onWidgetSelected(widget: BaseVideoWidget?) {
        currentWidget = widget
        widget?.requestFocus()
    }

    override fun onPageClick() {
    }

    override fun onWidgetLongClick(widget: BaseVideoWidget) {
    }

    override fun onWidgetDoubleClick(widget: BaseVideoWidget) {
    }

    override fun onWidgetDeselected(widget: BaseVideoWidget?) {
    }

    /**
     * Fast repeat taps are dropped. The arrows move one page with animation, and ViewPager clamps
     * the target to the valid range. The save row starts video generation, while the preview icon
     * runs saveWork.
     */
    override fun onClick(view: View?) {
        if (ViewUtils.isFastDoubleClick()) return
        when (view?.id) {
            1862336513 -> {
                mViewPager.setCurrentItem(mViewPager.currentItem - 1, true)
            }
            1862336514 -> {
                mViewPager.setCurrentItem(mViewPager.currentItem + 1, true)
            }
            ResourceIds.ll_back -> onBackPressed()
            ResourceIds.tv_sm_music -> openMusicSelect(121)
            ResourceIds.ll_save -> generateVideo()
            ResourceIds.iv_preview -> saveWork()
            ResourceIds.iv_page_copy -> copyPage()
            ResourceIds.iv_page_delete -> deletePage()
        }
    }

    /**
     * A visible audit view is hidden first. Otherwise unsaved changes open the confirmation
     * dialog, and with no changes the editor exits at once.
     */
    override fun onBackPressed() {
        when {
            auditStatusView.isVisible() -> { auditStatusView.hide() }
            isPageChanged() -> showConfirmDialog()
            else -> exitEditor()
        }
    }

    /**
     * Only the confirm button exits. Cancel and the middle button do nothing, so the user stays in
     * the editor.
     */
    private fun showConfirmDialog() {
        val dialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(
                    title: TextView,
                    message: TextView,
                    leftButton: Button,
                    betweenButton: Button,
                    rightButton: Button
                ) {
                    message.text = "退出后会返回编辑器首页，确定退出吗？"
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {
                }

                override fun onConfirmClicked() {
                    exitEditor()
                }

            override fun onBetweenClicked() {}
        })
        }
        dialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /**
     * String comparison of JSON. If workDetail is null the right side is null, so the result is
     * true exactly when a snapshot exists. Example: a detail loaded without an id leaves the
     * snapshot null while the current JSON is a string, so the result is true.
     */
    private fun isPageChanged(): Boolean {
        return savedSnapshot != workDetail?.let { JsonUtils.toJson(it) }
    }

    private fun fadeOutIfHasCopyright() {
        val j = copyright ?: return
        val fontList = j.fontList
        val musicList = j.musicList
        if (fontList.isNullOrEmpty() && musicList.isNullOrEmpty()) {
            return
        }
        fadingLayout.startFadeOutAnimation()
    }

    /**
     * With editFrom 0 it pops normally and, if the generate dialog was opened, posts a
     * VideoWorkState refresh event. Any other editFrom navigates to the main route through
     * backToMain.
     */
    fun exitEditor() {
        if (editFrom == 0) {
            super.onBackPressed()
            if (needRefreshHome) {
                EventBus.getDefault().post(VideoWorkState())
            }
        } else {
            backToMain()
        }
    }

    /**
     * The pager exists only if a detail was loaded, so removal is guarded by the lateinit check.
     */
    override fun onDestroy() {
        if (::mViewPager.isInitialized) {
            mViewPager.removeOnPageChangeListener(pageChangeListener)
        }
        super.onDestroy()
    }

    /**
     * A relaunch of this activity hides any audit status overlay left from a previous generation.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        auditStatusView.hide()
    }

    /**
     * Cancelled or data-less results are ignored for every code, including 151. Some codes chain:
     * 102 opens the cropper and returns as 10086, 103 returns as 10088, and 9999 comes from
     * pickSimilarPicture.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode != RESULT_OK || intent == null) {
            return
        }
        when (requestCode) {
            // 单图替换
            102 -> cropElementImage(intent)
            // 素材图替换
            103 -> cropMaterialImage(intent)
            // 110 comes from openMusicFromSave and is passed on with flag 1.
            110 -> applyMelleLor(intent, 1)
            // 替换音乐
            121 -> applyMusicFromIntent(intent)
            // 替换元素视频
            131 -> applyUserVideo(intent)
            // Takes the title, description and cover from AppStateStore rather than from the
            // returned intent.
            151 -> {
                val work = AppStateStore.instance.getVideoWork()
                if (work != null) {
                    workDetail?.let {
                        it.title = work.title
                        it.videoDescribe = work.videoDescribe
                        it.coverImg = work.coverImg
                    }
                }
            }
            9999 -> uploadPickedImage(intent)
            // 元素图裁切
            10086 -> applyCroppedImage(intent)
            // 素材图裁切
            10088 -> applyMaterialImageCrop(intent)
            // 批量替换元素图
            10090 -> applyBatchElementPhotos(intent)
            // 批量替换素材图
            10101 -> applyBatchMaterialPhotos(intent)
        }
    }

    /**
     * Opens the main route and posts events for tab 3, page 0 and VideoWorkState(true). The editor
     * itself is not finished here.
     */
    private fun backToMain() {
        RouterUtils.buildPostcard("/main/main").navigation()
        EventBus.getDefault().post(TabSwitchEvent(3))
        EventBus.getDefault().post(PageSelectEvent(0))
        EventBus.getDefault().post(VideoWorkState(true))
    }

    /**
     * The accessors below return the live fields themselves. Callers that change these lists
     * change the editor's state.
     */
    fun getIvPre(): ImageView = ivPre

    fun getIvPost(): ImageView = ivPost

    fun getPageList(): ArrayList<VideoPageFragment> = pageFragments

    fun getTextElementList(): ArrayList<VideoElement> = textElements

    fun getVideoElementList(): ArrayList<VideoElement> = videoElements

    fun refreshPageIndicator() = refreshPageViews()

    fun updateEmptyState() = refreshEmptyState()

    /**
     * Re-renders the fragment at the current position. getOrNull makes this a no-op when that
     * position has no fragment.
     */
    fun refreshPreview() {
        pageFragments.getOrNull(mViewPager.currentItem)?.refreshPageData()
    }

    /**
     * Recomputes container visibility after 100 ms instead of immediately. The delete and refresh
     * paths call this.
     */
    fun refreshEmptyStateLater() {
        ViewUtils.postDelayed(100L) {
            refreshEmptyState()
        }
    }

    /**
     * Each container is hidden when its list is empty. The text container is hidden only when both
     * text lists are empty. The empty view appears only when all five lists are empty.
     */
    private fun refreshEmptyState() {
        viewVideoContainer.visibility = if (videoElements.size <= 0) View.GONE else View.VISIBLE
        llMaterialContainer.visibility = if (imageMaterials.size <= 0) View.GONE else View.VISIBLE
        llImageContainer.visibility = if (imageElements.size <= 0) View.GONE else View.VISIBLE
        rvMaterialTextItems.visibility = if (textMaterials.size <= 0) View.GONE else View.VISIBLE
        rvElementTextItems.visibility = if (textElements.size <= 0) View.GONE else View.VISIBLE
        viewTextContainer.visibility =
            if (textMaterials.size <= 0 && textElements.size <= 0) View.GONE else View.VISIBLE
        if (textElements.isEmpty() && textMaterials.isEmpty() && imageElements.isEmpty()
            && imageMaterials.isEmpty() && videoElements.isEmpty()
        ) {
            rlEmptyView.visibility = View.VISIBLE
        } else {
            rlEmptyView.visibility = View.GONE
        }
    }

    /**
     * Fully rebuilds the pages. Fragments and the adapter are recreated, and null segments are
     * skipped but still counted in the total passed to each fragment. Fewer than two pages hides
     * both arrows. The music label shows the text before the first colon of bgm; example:
     * "Song:url" shows "Song".
     */
    private fun loadSegments(segments: List<Segment?>) {
        pageFragments.clear()
        segments.forEachIndexed { index, segment ->
            if (segment != null) {
                pageFragments.add(createPageFragment(index, segments.size, segment))
            }
        }
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.offscreenPageLimit = 3
        mViewPager.pageMargin = 0
        videoEditorPagerAdapter = VideoEditorPagerAdapter(supportFragmentManager, pageFragments)
        mViewPager.adapter = videoEditorPagerAdapter
        // GONE here is later overwritten with INVISIBLE or VISIBLE by the page listener if the
        // page changes.
        if (pageFragments.size < 2) {
            ivPre.visibility = View.GONE
            ivPost.visibility = View.GONE
        }
        refreshPageViews(segments[0])
        if (linearSve.visibility != View.VISIBLE) {
            linearSve.visibility = View.VISIBLE
        }
        workDetail?.bgm?.apply {
            if (contains(":")) {
                val str = split(":")[0]
                if (!TextUtils.isEmpty(str)) {
                    tvSmMusic.text = str
                }
            }
        }
    }

    /**
     * Prefers the segment of the fragment at the current position and falls back to the argument.
     * It refills all five lists, schedules the empty-state check, and updates the counter;
     * example: item 1 of 4 pages shows "2/4".
     */
    fun refreshPageViews(segment: Segment? = null) {
        var tempSegment: Segment? = segment
        currentPageFragment()?.segment?.let { tempSegment = it }
        tempSegment?.let {
            refreshTextElementView(it)
            refreshTextMaterialView(it)
            refreshImageElementView(it)
            refreshImageMaterialView(it)
            refreshVideoView(it)
            refreshEmptyStateLater()
        }
        if (::mViewPager.isInitialized) {
            tvSvePage.text = "${(mViewPager.currentItem + 1)}/${pageFragments.size}"
        }
    }

    /**
     * A new adapter is created on every refresh, bound to the same textElements list, which is
     * then cleared and refilled. Text, animated text and art text elements are collected.
     */
    private fun refreshTextElementView(segment: Segment) {
        val adapter = SimpleTextElementAdapter(this, textElements)
        // Deleting removes the element by index from the visible list and by value from the
        // segment's elementList, so it also leaves workDetail. The page is then redrawn.
        adapter.onDeleteClickListener = { index, model ->
            textElements.removeAt(index)
            segment.settingMap?.elementList?.remove(model)
            adapter.notifyDataSetChanged()
            refreshEmptyStateLater()
            refreshCurrentPage()
        }
        textElementAdapter = adapter
        rvElementTextItems.adapter = textElementAdapter
        rvElementTextItems.layoutManager = object : LinearLayoutManager(rvElementTextItems.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        textElements.clear()
        segment.settingMap?.elementList?.forEach {
            if (it == null) return@forEach
            if (VideoWidgetType.TYPE_TEXT.value == it.type ||
                VideoWidgetType.TYPE_ANIMATE_TEXT.value == it.type ||
                VideoWidgetType.TYPE_ART_TEXT.value == it.type
            ) {
                textElements.add(it)
            }
        }
        textElementAdapter?.notifyDataSetChanged()
        // Taps are throttled to one per 800 ms. A tap stores the widget and element for
        // showTextEditDialog's submit callback.
        textElementAdapter?.setListener(object : ElementActionListener {
            override fun onElementClick(widget: BaseVideoWidget, element: VideoElement) {
                if (ViewUtils.isFastClick(800)) {
                    return
                }
                setCurrentWidget(widget)
                setPendingImageElement(element)
                showTextEditDialog("${element.content}")
            }
        })
    }

    /**
     * Unlike the element adapters, this adapter and its touch listener are created only once, so
     * repeated refreshes do not stack listeners. Only the list contents are rebuilt per page.
     */
    private fun refreshTextMaterialView(segment: Segment) {
        if (textMaterialAdapter == null) {
            textMaterialAdapter = SimpleTextMaterialAdapter(LayoutIds.item_simple_text_material_container, textMaterials)
            rvMaterialTextItems.adapter = textMaterialAdapter
            rvMaterialTextItems.layoutManager = object : LinearLayoutManager(rvMaterialTextItems.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            rvMaterialTextItems.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    if (ViewUtils.isFastClick(800)) {
                        return
                    }
                    val materialElement = adapter.getItem(position) as MaterialElement?
                    if (materialElement != null) {
                        showMaterialTextEditor(materialElement, position)
                    }
                }

                // The child-view tap deletes the material from its owning element's materialList
                // via the back-link, and from the visible list.
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val item = adapter.getItem(position) as MaterialElement? ?: return
                    item.videoElement?.materialList?.remove(item)
                    textMaterials.remove(item)
                    adapter.notifyDataSetChanged()
                    refreshEmptyStateLater()
                    refreshCurrentPage()
                }
            })
        }
        textMaterials.clear()
        segment.settingMap?.elementList?.forEach { element ->
            element?.materialList?.forEach { materialElement ->
                if (materialElement.replaceable == true) {
                    // Type 1 materials are text and go here. Type 2 materials are images and are
                    // collected by refreshImageMaterialView. Each is linked to its owning element
                    // so deletion can find it.
                    if (materialElement.type == 1) {
                        materialElement.videoElement = element
                        textMaterials.add(materialElement)
                    }
                }
            }
        }
        textMaterialAdapter?.notifyDataSetChanged()
    }

    /**
     * 显示图片元素列表
     */
    private fun refreshImageElementView(segment: Segment) {
        // Rebuilt on every refresh with a horizontal list. It collects image and animated image
        // elements. A tap stores the widget and hands the element to pickFlashImage, whose picker
        // result returns as 102.
        val adapter = SimpleImgElementAdapter(this, imageElements).apply {
            onDeleteClickCallback = { index, model ->
                imageElements.removeAt(index)
                segment.settingMap?.elementList?.remove(model)
                notifyDataSetChanged()
                refreshEmptyStateLater()
                refreshCurrentPage()
            }
        }
        imageElementAdapter = adapter
        rvElementImgItems.adapter = imageElementAdapter
        rvElementImgItems.layoutManager =
            LinearLayoutManager(rvElementImgItems.context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        imageElements.clear()
        segment.settingMap?.elementList?.forEach {
            if (it != null && (VideoWidgetType.TYPE_IMAGE.value == it.type ||
                        VideoWidgetType.TYPE_ANIMATE_IMAGE.value == it.type)
            ) {
                imageElements.add(it)
            }
        }
        imageElementAdapter?.notifyDataSetChanged()
        imageElementAdapter?.setListener(object : ElementActionListener {
            override fun onElementClick(widget: BaseVideoWidget, element: VideoElement) {
                setCurrentWidget(widget)
                pickFlashImage(element)
            }
        })
    }

    /**
     * 显示图片素材列表
     */
    private fun refreshImageMaterialView(segment: Segment) {
        // Created once, like the text material adapter. A tap records the position and opens the
        // picker (103). The child-view tap deletes the material from its owner and from the list.
        if (imageMaterialAdapter == null) {
            imageMaterialAdapter =
                SimpleImgMaterialAdapter(LayoutIds.item_simple_image_element_container, imageMaterials)
            rvMaterialImgItems.adapter = imageMaterialAdapter
            rvMaterialImgItems.layoutManager = LinearLayoutManager(rvMaterialImgItems.context, RecyclerView.HORIZONTAL, false)
            rvMaterialImgItems.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val materialElement = adapter.getItem(position) as MaterialElement? ?: return
                    pickMaterialImage(materialElement, position)
                }

                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val item = adapter.getItem(position) as MaterialElement? ?: return
                    item.videoElement?.materialList?.remove(item)
                    imageMaterials.remove(item)
                    imageMaterialAdapter?.notifyDataSetChanged()
                    refreshEmptyStateLater()
                    refreshCurrentPage()
                }
            })
        }
        imageMaterials.clear()
        segment.settingMap?.elementList?.forEach { element ->
            element?.materialList?.forEach { materialElement ->
                if (materialElement.replaceable == true && materialElement.type == 2) {
                    materialElement.videoElement = element
                    imageMaterials.add(materialElement)
                }
            }
        }
        imageMaterialAdapter?.notifyDataSetChanged()
    }

    /**
     * The list is filled before the adapter is built. Library video, user video and new user video
     * elements are included.
     */
    private fun refreshVideoView(segment: Segment) {
        videoElements.clear()
        segment.settingMap?.elementList?.forEach {
            if (it == null) {
                return@forEach
            }
            if (VideoWidgetType.TYPE_VIDEO.value == it.type || VideoWidgetType.TYPE_USER_VIDEO.value == it.type ||
                VideoWidgetType.TYPE_USER_VIDEO_NEW.value == it.type) {
                videoElements.add(it)
            }
        }
        val adapter = SimpleVideoElementAdapter(this, videoElements)
        adapter.onDeleteClickCallback = { index, model ->
            videoElements.removeAt(index)
            segment.settingMap?.elementList?.remove(model)
            adapter.notifyDataSetChanged()
            refreshEmptyStateLater()
            refreshCurrentPage()
        }
        // A tap remembers the element and opens the video picker. applyUserVideo applies the
        // result when 131 returns.
        adapter.itemClickCallback = { _, videoElement ->
            selectedVideoElement = videoElement
            RouterUtils.buildPostcard("/materials/video/select")
                .withString("editor_type", "video")
                .withInt("product_type", 15)
                .navigation(this, 131)
            overridePendingTransition(AnimResources.base_slide_in_from_bottom, 0)
        }
        videoElementAdapter = adapter
        rvElementVideoItems.layoutManager =
            LinearLayoutManager(rvElementVideoItems.context, RecyclerView.HORIZONTAL, false)
        rvElementVideoItems.adapter = videoElementAdapter
        Logger.info("called......")
    }

    /**
     * Opens the single picture picker with materialGoodsInfo's path as the similarity hint, or an
     * empty string. The 9999 result flows through uploadPickedImage into replaceImageMaterial.
     */
    private fun pickSimilarPicture() {
        RouterUtils.buildPostcard("/materials/picture/select")
            .withString("from_where", "value_from_video_editor")
            .withString("from_editor_type", "video")
            .withInt("product_type", 15)
            .withString("similarity_pic_path", materialGoodsInfo?.productTypeMap?.path ?: "")
            .navigation(this, 9999)
        overridePendingTransition(AnimResources.base_slide_in_from_bottom, 0)
    }

    /**
     * Photos are paired with image elements in order, up to the smaller count. Example: 5 photos
     * and 3 elements gives the first 3 photos to elements 0, 1 and 2. Each element gets the photo
     * path and crop parameters derived from its own width and height.
     */
    private fun applyBatchElementPhotos(intent: Intent) {
        workDetail ?: return
        val photoList = intent.getSerializableExtra("selected_photos") as List<Photo>
        val min = photoList.size.coerceAtMost(imageElements.size)
        val sbList = photoList.take(min)
        imageElements.take(min).forEachIndexed { index, videoElement ->
            val photo = sbList[index]
            videoElement.url = photo.picPath
            videoElement.imageInfo = ImageInfo.getShortAdaptiveCropParams(
                videoElement.width.toFloat(),
                videoElement.height.toFloat(),
                photo.picPath ?: "")
            refreshCurrentPage()
        }
        imageElementAdapter?.notifyDataSetChanged()
    }

    /**
     * Trims the photos to the number of image materials, because PhotoUploadTask pairs photo i
     * with imageMaterials[i].
     */
    private fun applyBatchMaterialPhotos(intent: Intent) {
        workDetail ?: return
        val photoList = intent.getSerializableExtra("selected_photos") as List<Photo>
        val min = photoList.size.coerceAtMost(imageMaterials.size)
        val sbList = photoList.take(min)
        PhotoUploadTask().execute(sbList)
    }

    private fun applyCroppedImage(intent: Intent) {
        val widget = currentWidget as VideoImageWidget
        val videoElement = widget.videoElement!!
        val imageInfo = intent.getSerializableExtra("image_info") as ImageInfo
        val originJsonPath = intent.getStringExtra("path")
        imageInfo.path = originJsonPath
        fitElementToSize(imageInfo.width, imageInfo.height, videoElement)
        videoElement.apply {
            if (FileUrlUtil.isLocalStoragePath(originJsonPath)) {
                url = originJsonPath
                this.imageInfo = imageInfo
            } else {
                val cutUrl = PictureUtil.toCutUrl(imageInfo.path + "?" + ImageInfo.getCropImageParams(imageInfo))
                url = cutUrl.removePrefix("http:").removePrefix("https:")
            }
        }
        widget.setElement(videoElement)
        imageElementAdapter?.notifyDataSetChanged()
    }

    /**
     * Handles result 10088. It loads the picked image, cuts the ImageInfo rectangle out of it,
     * caches the bitmap and uploads it. The uploaded URL becomes the material's content and
     * ossUrl. A failed crop shows a toast, and an empty cache path stops without a request.
     */
    private fun applyMaterialImageCrop(intent: Intent) {
        if (currMaterialPosition >= imageMaterials.size) {
            return
        }
        val materialElement = imageMaterials[currMaterialPosition]
        val originJsonPath = intent.getStringExtra("path")
        val imageInfo = intent.getSerializableExtra("image_info") as ImageInfo
        if (TextUtils.isEmpty(originJsonPath)) {
            return
        }
        val url = if (FileUrlUtil.isLocalStoragePath(originJsonPath)) {
            originJsonPath
        } else {
            FileUrlUtil.resolveUrl(originJsonPath)
        }
        ImageLoader.loadBitmapCallback(this, url) { bitmap ->
            if (bitmap != null) {
                var cropped: Bitmap? = null
                try {
                    cropped = Bitmap.createBitmap(bitmap, imageInfo.left, imageInfo.top, imageInfo.width, imageInfo.height)
                } catch (e: Exception) {
                    ViewUtils.showToastRes(StringResources.upload_picture_failed)
                }
                if (cropped != null) {
                    val picPath = PictureUtil.saveBitmapToCache(cropped)
                    if (!TextUtils.isEmpty(picPath)) {
                        showLoadingWithMsg("图片上传中")
                        CloudUploader.uploadImage(picPath, object : UploadCallback<String> {
                            override fun onFailed() {
                                dismissLoading()
                                ViewUtils.showToastRes(StringResources.upload_picture_failed)
                            }

                            override fun onUploaded(result: String?, contentLength: Long) {
                                dismissLoading()
                                materialElement.content = result
                                materialElement.ossUrl = result
                                imageMaterialAdapter?.notifyDataSetChanged()
                                refreshCurrentPage()
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Handles result 103. It reads the material's spec as width "x" height; example: "300x400"
     * gives a 300 by 400 crop frame. A null spec, or one without a second part, opens nothing.
     */
    private fun cropMaterialImage(intent: Intent) {
        if (currMaterialPosition >= imageMaterials.size) {
            return
        }
        val materialElement = imageMaterials[currMaterialPosition]
        val spec = materialElement.spec
        if (spec != null) {
            val aspects = spec.split("x")
            if (aspects.size >= 2) {
                val aw = aspects[0]
                val ah = aspects[1]
                val cropIntent = Intent(this, CropImageActivity::class.java)
                val cropImageInfo = ImageInfo()
                cropImageInfo.wrapperWidth = Integer.parseInt(aw)
                cropImageInfo.wrapperHeight = Integer.parseInt(ah)
                cropIntent.putExtra("image_info", cropImageInfo)
                cropIntent.putExtra("path", intent.getStringExtra("path"))
                cropIntent.putExtra("type", 2)
                cropIntent.putExtra("from_where", "value_from_ld_editor")
                startActivityForResult(cropIntent, 10088)
            }
        }
    }

    /**
     * Handles result 102. It needs an image widget with an element, plus the pending element
     * stored by pickFlashImage. The crop frame is that element's size truncated to integers;
     * example: 315.6 becomes 315.
     */
    private fun cropElementImage(intent: Intent) {
        val widget = currentWidget ?: return
        if (widget !is VideoImageWidget) {
            return
        }
        widget.videoElement ?: return
        val imageElement = pendingImageElement ?: return
        val cropIntent = Intent(this, CropImageActivity::class.java)
        val cropImageInfo = ImageInfo()
        cropImageInfo.wrapperWidth = imageElement.width.toInt()
        cropImageInfo.wrapperHeight = imageElement.height.toInt()
        cropIntent.putExtra("image_info", cropImageInfo)
        cropIntent.putExtra("path", intent.getStringExtra("path"))
        cropIntent.putExtra("type", 2)
        cropIntent.putExtra("from_where", "value_from_ld_editor")
        startActivityForResult(cropIntent, 10086)
    }

    /**
     * Paths under "/storage/" are uploaded first and the resulting URL is passed on. Any other
     * path is passed on as it is.
     */
    private fun uploadPickedImage(data: Intent) {
        val imagePath = data.getStringExtra("path")
        if (TextUtils.isEmpty(imagePath)) {
            ViewUtils.showToast("图片路径有误请重试")
            return
        }
        if (imagePath!!.startsWith("/storage/")) {
            showLoadingWithMsg("上传图片中...")
            CloudUploader.uploadImage(imagePath, object : UploadCallback<String> {
                override fun onFailed() {
                    dismissLoading()
                    ViewUtils.showToast("图片上传失败请重试")
                }

                override fun onUploaded(result: String?, contentLength: Long) {
                    dismissLoading()
                    replaceImageMaterial(data, result!!)
                }
            })
        } else {
            replaceImageMaterial(data, imagePath)
        }
    }

    /**
     * bgm is "name:url", or three colon-separated parts, in which case the third part is the URL;
     * example: "A:id:/m/x.mp3" gives "/m/x.mp3". The returned music is applied only when that URL
     * contains the goods path. With the empty Intent sent by the dialog, applyMusicFromIntent
     * finds no JSON and clears bgm.
     */
    private fun applyMelleLor(intent: Intent, flag: Int) {
        try {
            workDetail?.bgm?.apply {
                val split = split(":")
                if (split.size >= 2) {
                    val realMusicUrl = if (split.size == 3) split[2] else split[1]
                    val itemNo = musicGoodsInfo?.productTypeMap?.path
                    if (itemNo != null && realMusicUrl.contains(itemNo)) {
                        applyMusicFromIntent(intent)
                    }
                }
            }
            // Notifies the dialog only when a music goods entry has been set. Any exception in
            // this method is logged rather than rethrown.
            materialUnshelvedDialog?.takeIf { musicGoodsInfo != null }?.onMusicChanged(musicGoodsInfo!!, flag)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun applyMusicFromIntent(intent: Intent) {
        val musicJsonString = intent.getStringExtra("musicJSONString")
        val empty = TextUtils.isEmpty(musicJsonString)
        if (empty) {
            workDetail?.bgm = null
            tvSmMusic.text = "添加音乐"
            return
        }
        val needRecovery = intent.getBooleanExtra("from_recovery_template_music", false)
        if (needRecovery) {
            val bgmItemId = intent.getStringExtra("bgmItemId")
            workDetail?.apply {
                bgm = musicJsonString
                if (!StringUtils.isEmpty(bgmItemId)) {
                    this.bgmItemId = bgmItemId
                }
                bgm?.apply {
                    if (contains(":")) {
                        val s = split(":")[0]
                        if (!TextUtils.isEmpty(s)) {
                            tvSmMusic.text = s
                        }
                    }
                }
            }
        } else {
            try {
                val jsonObject = JSONObject(musicJsonString)
                // An http or https URL loses its scheme. A relative path is trimmed and prefixed
                // with the file server.
                val bgmUrl = jsonObject.optString("url")?.let {
                    if (it.startsWith("http")) {
                        it.replace("https:", "").replace("http:", "")
                    } else {
                        FileUrlUtil.prefixFileServer(StringUtils.trimUrl(it))
                    }
                }
                val name = jsonObject.optString("name")
                workDetail?.apply {
                    bgm = "$name:$bgmUrl"
                    bgmItemId = null
                }
                tvSmMusic.text = name
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A deep clone of the current segment is inserted after it and all pages are rebuilt. After
     * 100 ms the pager moves to the copy. Example: on index 1 of 3 pages, the clone lands at index
     * 2 and the counter shows "3/4".
     */
    private fun copyPage() {
        if (pageFragments.size >= maxPageCount) {
            showShortToast(this, "视频最多支持20页")
            return
        }
        if (workDetail?.segments == null) {
            return
        }
        workDetail?.segments?.let {
            val oldSegment = it[mViewPager.currentItem] ?: return
            val newSegment = SerializationUtils.clone(oldSegment)
            val newIndex = mViewPager.currentItem + 1
            workDetail?.segments?.add(newIndex, newSegment)
            workDetail?.segments?.let { newSegments -> loadSegments(newSegments) }
            ViewUtils.postDelayed(100L) {
                mViewPager.currentItem = newIndex
            }
        }
    }

    /**
     * At least one page must remain. The current segment is removed and pages are rebuilt, then
     * after 100 ms the pager selects index currentItem. Example: deleting item 2 of 4 shows the
     * former item 3 at index 2. Deleting item 3 of 4 asks for index 3, which ViewPager clamps to
     * 2.
     */
    private fun deletePage() {
        val pageCount = mViewPager.adapter?.count ?: 0
        if (pageCount <= 1) {
            showShortToast(this, "最少1页")
            return
        }
        val currentPageIndex = mViewPager.currentItem + 1
        workDetail?.segments?.removeAt(mViewPager.currentItem)
        workDetail?.segments?.let { loadSegments(it) }
        ViewUtils.postDelayed(100L) {
            val previousPage = currentPageIndex - 1
            mViewPager.currentItem = if (previousPage <= 0) 0 else previousPage
        }
    }

    /**
     * Runs only when materialGoodsInfo has a path. The first pass updates widgets on every page:
     * image-like elements whose url (or coverImg, when url is empty) contains the path, and the
     * page background. The second pass applies the same rule to the segment data that saveWork
     * serializes.
     */
    private fun replaceImageMaterial(data: Intent, imageResult: String) {
        materialGoodsInfo?.productTypeMap?.path?.let { path ->
            pageFragments.forEach { pageFragment ->
                val pageWidget = pageFragment.pageWidget ?: return@forEach
                for (i in 0 until pageWidget.childCount) {
                    val targetWidget = pageWidget.getChildAt(i)
                    if (targetWidget is BaseVideoWidget) {
                        val element = targetWidget.videoElement
                        if (element != null && element.isImageLikeWidget) {
                            var urlString = element.url
                            if (TextUtils.isEmpty(urlString)) {
                                urlString = element.coverImg
                            }
                            if (urlString != null && urlString.contains(path)) {
                                applyImageToElement(element, data, imageResult)
                                targetWidget.setElement(element)
                            }
                        }
                    }
                }
                // Background images are matched by the same substring rule and redrawn through
                // setPageBackground.
                val videoElement = pageWidget.bgVideoElement
                if (videoElement != null) {
                    val bgUrl = videoElement.backgroundImg
                    if (bgUrl != null && bgUrl.contains(path)) {
                        videoElement.backgroundImg = imageResult
                        pageWidget.setPageBackground(videoElement)
                    }
                }
            }
            workDetail?.segments?.forEach { seg ->
                seg?.settingMap?.elementList?.forEach { element ->
                    if (element != null && element.isImageLikeWidget) {
                        var urlString = element.url
                        if (TextUtils.isEmpty(urlString)) {
                            urlString = element.coverImg
                        }
                        if (urlString?.contains(path) == true) {
                            applyImageToElement(element, data, imageResult)
                        }
                    }
                    // In the data pass, background elements have their backgroundImg swapped
                    // directly. No crop parameters are applied to them.
                    if (element != null && element.isBackground) {
                        val bgUrl = element.backgroundImg
                        if (bgUrl != null && bgUrl.contains(path)) {
                            element.backgroundImg = imageResult
                        }
                    }
                }
            }
            materialUnshelvedDialog?.takeIf { materialGoodsInfo != null }?.onImageReplaced(materialGoodsInfo!!)

            imageElementAdapter?.notifyDataSetChanged()
            imageMaterialAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The uploaded URL replaces the ImageInfo path unless it is empty. The element is resized, and
     * its url and coverImg become path + "?" + crop parameters. A ".gif" anywhere in the URL makes
     * it a GIF element with a 5.0 second duration. Otherwise it becomes a plain image with
     * templateType 0.
     */
    private fun applyImageToElement(element: VideoElement, intent: Intent, imageResult: String) {
        val imageInfo = intent.getSerializableExtra("image_info") as ImageInfo
        if (!StringUtils.isEmpty(imageResult)) {
            imageInfo.path = imageResult
        }
        fitElementToSize(imageInfo.width, imageInfo.height, element)
        element.url = imageInfo.path + "?" + ImageInfo.getCropImageParams(imageInfo)
        element.coverImg = element.url
        if (element.url != null && element.url!!.contains(".gif")) {
            element.type = VideoWidgetType.TYPE_GIF.value
            element.templateType = element.type
            element.videoDuration = 5.0
            return
        }
        element.type = VideoWidgetType.TYPE_IMAGE.value
        element.templateType = 0
    }

    /**
     * The element is fitted to half the canvas and centred. Video milliseconds become seconds;
     * example: 12500 becomes 12.5. endTime is only ever raised to startTime plus duration;
     * example: start 2.0 with end 10 becomes 14.5, while end 20 stays 20.
     */
    private fun applyUserVideo(intent: Intent) {
        selectedVideoElement?.let { videoElement ->
            val videoInfo = intent.getSerializableExtra("video_info") as VideoInfo?
            videoInfo?.let {
                fitElementSize(videoInfo.width, it.height, videoElement)
                videoElement.apply {
                    templateId = it.id
                    previewUrl = it.path
                    transcodePath = it.transcodePath
                    type = VideoWidgetType.TYPE_USER_VIDEO_NEW.value
                    coverImg = FileUrlUtil.resolveUrl(it.thumbPath)
                    videoDuration = it.duration / 1000.0
                    cutId = null
                }
                if (videoElement.renderSetting == null) {
                    videoElement.renderSetting = ElementRenderSetting()
                }
                videoElement.renderSetting?.let { elementRenderSetting ->
                    if (elementRenderSetting.startTime == null) {
                        elementRenderSetting.startTime = 0.0
                    }
                    elementRenderSetting.startTime?.let { startTime ->
                        val target = startTime + videoElement.videoDuration
                        if (elementRenderSetting.endTime != null) {
                            if (elementRenderSetting.endTime!! < target) {
                                elementRenderSetting.endTime = target
                            }
                        } else {
                            elementRenderSetting.endTime = target
                        }
                    }
                }
                videoElementAdapter?.notifyDataSetChanged()
                currentWidget?.setElement(videoElement)
            }
        }
    }

    /**
     * Any previous dialog that is still added is dismissed first. The batch reset callback clears
     * matching fonts. The replace callback starts the chain pickSimilarPicture, then 9999, then
     * uploadPickedImage, then replaceImageMaterial, using the stored goods path.
     */
    private fun showMaterialUnshelvedDialog(copyright: Copyright) {
        materialUnshelvedDialog?.let {
            if (it.isAdded) {
                it.dismiss()
            }
        }
        val fragment = MaterialUnshelvedDialogFragment()
        fragment.copyright = copyright
        fragment.batchResetCallback = {
            clearUnavailableFonts(it)
        }
        fragment.musicActionCallback = { goodsInfo, type ->
            musicGoodsInfo = goodsInfo
            // Type 1 opens the music picker, with the result returning as 110. Other types run
            // applyMelleLor with an empty Intent.
            if (type == 1) {
                openMusicFromSave()
            } else {
                applyMelleLor(Intent(), 0)
            }
        }
        fragment.replaceCallback = {
            materialGoodsInfo = it
            pickSimilarPicture()
        }
        materialUnshelvedDialog = fragment
        fragment.show(supportFragmentManager, MaterialUnshelvedDialogFragment.TAG)
    }

    /**
     * 生成视频
     */
    private fun generateVideo() {
        // Stops at once if the phone number must be bound first. The status callback shows the
        // audit view only while the activity is not finishing. needRefreshHome makes a later
        // exitEditor post a refresh event.
        if (PhoneUtils.needBindPhone(this)) {
            return
        }
        val dialogFragment = GenerateVideoDialogFragment().apply {
            setWorkDetailValue(this@SimpleEditorActivity.workDetail)
        }
        dialogFragment.setStatusCallbackValue { status, coverPath ->
            if (!isFinishing) {
                auditStatusView.hideRecoverVisit = true
                auditStatusView.showStatus(
                    (dialogFragment.getWorkDetailValue()?.id ?: 0L).toString(),
                    dialogFragment.getWorkDetailValue()?.coverImg, status,
                    3, dialogFragment.getWorkDetailValue()?.playCode, coverPath)
            }
        }
        dialogFragment.setCopyrightCallbackValue {
            showMaterialUnshelvedDialog(it)
        }

        dialogFragment.show(supportFragmentManager, GenerateVideoDialogFragment.TAG)
        needRefreshHome = true
    }

    /**
     * An unchanged work only shows the success toast, with no request. Otherwise each segment's id
     * is cleared and its sort fields set to its index, and each element's id is cleared with layer
     * = index + 1, so the third element gets layer 3. These changes stay in workDetail after
     * saving.
     */
    private fun saveWork() {
        if (!isPageChanged()) {
            ViewUtils.showToast("保存成功")
            return
        }
        showLoading()
        val originalContents = ArrayList<Pair<VideoElement, String?>>()
        workDetail?.apply {
            onlySave = true
            segments?.forEachIndexed { segmentIndex, seg ->
                if (seg == null) return@forEachIndexed
                seg.id = null
                seg.sort = segmentIndex
                seg.segmentSort = segmentIndex
                seg.elements?.forEachIndexed { elementIndex, element ->
                    if (element == null) return@forEachIndexed
                    element.id = null
                    element.layer = elementIndex + 1
                    // For templateType 53 the element's renderSetting string is parsed as JSON.
                    // Every animation's data URL is pointed at the resolved URL of the nested
                    // video element, and the setting is written back as JSON.
                    if (element.templateType == 53) {
                        element.videoElement?.let {
                            val assetUrl = it.url
                            if (assetUrl != null) {
                                val setting = JsonUtils.fromJson<ElementRenderSetting>(
                                    element.renderSetting,
                                    object : TypeToken<ElementRenderSetting>() {}.type
                                )
                                setting?.animations?.let { animations ->
                                    animations.forEach { ani ->
                                        ani.data?.url = FileUrlUtil.resolveUrl(assetUrl)
                                    }
                                    element.renderSetting = JsonUtils.toJson(setting)
                                }
                            }
                        }
                    }
                }
                // Text, art text and animated text content is encoded only for serialization. The
                // original values are recorded first so they can be put back.
                seg.settingMap?.elementList?.forEach { element ->
                    if (element != null && (element.type == VideoWidgetType.TYPE_TEXT.value ||
                                element.type == VideoWidgetType.TYPE_ART_TEXT.value ||
                                element.type == VideoWidgetType.TYPE_ANIMATE_TEXT.value)
                    ) {
                        originalContents.add(element to element.content)
                        element.content = StringUtils.encodeContent(element.content)
                    }
                }
                // The edited settingMap is serialized into the segment's setting string, so that
                // string carries the encoded text.
                seg.setting = JsonUtils.toJson(seg.settingMap)
            }
        }
        val workDetailJson = JsonUtils.toJson(workDetail)
        // Restores the decoded text after the JSON is built, so editing continues on readable
        // content.
        originalContents.forEach { (element, content) -> element.content = content }
        if (workDetailJson != null) {
            // A detail without an id is saved with id 0.
            presenter(this).saveVideoWork(workDetail?.id ?: 0L, workDetailJson)
        } else {
            dismissLoading()
            ViewUtils.showToastRes(StringResources.load_fail)
        }
    }

    /**
     * 补充默认数据
     */
    private fun fillDefaults(detail: VideoWorkDetail) {
        if (detail.bgmVolume == null) {
            detail.bgmVolume = 100
        }
        if (detail.videoDescribe == null) {
            detail.videoDescribe = ""
        }
        detail.segments?.forEach { segment ->
            segment ?: return@forEach
            if (segment.settingMap != null) {
                return@forEach
            }
            segment.speed = 1.0
            val setting = VideoWorkSetting()
            setting.title = segment.title
            setting.coverImg = segment.coverImg
            // A null segment id becomes 0, and a non-null Long is narrowed to Int.
            setting.segmentId = segment.id?.toInt() ?: 0
            setting.videoDuration = segment.videoDuration
            setting.playSpeed = 1.0
            setting.resolutionW = segment.resolutionW ?: 0
            setting.resolutionH = segment.resolutionH ?: 0
            setting.templateType = 1
            val settingRender = RenderSetting()
            settingRender.filter = "none"
            settingRender.segmentPartyDuration = segment.videoDuration
            val concatSet = ConcatSet()
            concatSet.duration = 800
            concatSet.concatType = "none"
            settingRender.concatSet = concatSet
            settingRender.bgmVolume = 100
            setting.renderSetting = settingRender
            segment.renderSetting = JsonUtils.toJson(setting.renderSetting)
            val list = ArrayList<VideoElement>()
            val videoElement = VideoElement()
            // A full-canvas video element is built from the first source element: 560 by 315 for a
            // transverse segment, 315 by 560 otherwise, playing from 0 to the source duration. If
            // there are no elements, a blank VideoElement is still added.
            segment.elements?.takeIf { it.isNotEmpty() }?.let { es ->
                es[0]?.let { vElement ->
                    videoElement.width = if (segment.transverse) 560.0 else 315.0
                    videoElement.height = if (segment.transverse) 315.0 else 560.0
                    videoElement.left = 0.0
                    videoElement.top = 0.0
                    videoElement.rotate = 0
                    videoElement.templateId = vElement.templateId ?: 0L
                    videoElement.videoDuration = vElement.videoDuration ?: 0.0
                    videoElement.type = VideoWidgetType.TYPE_VIDEO.value
                    videoElement.resolutionW = vElement.resolutionW ?: 0.0
                    videoElement.resolutionH = vElement.resolutionH ?: 0.0
                    videoElement.previewUrl = vElement.previewUrl
                    videoElement.coverImg = vElement.coverImg
                    videoElement.layerName = "模板"
                    val elementRenderSetting = ElementRenderSetting()
                    elementRenderSetting.startTime = 0.0
                    elementRenderSetting.endTime = vElement.videoDuration
                    videoElement.renderSetting = elementRenderSetting
                    val materials = ArrayList<MaterialElement>()
                    vElement.materials?.forEach { source ->
                        val dest = SerializationUtils.clone(source)
                        dest.type = dest.materialType
                        dest.content = dest.replaceContent
                        dest.ossUrl = dest.replaceContent
                        dest.replaceable = true
                        materials.add(dest)
                    }
                    videoElement.materialList = materials
                }
            }
            list.add(videoElement)
            setting.elementList = list
            segment.settingMap = setting
        }
    }

    /**
     * pageId comes from nanoTime, so fragments rebuilt by loadSegments get fresh ids. The index
     * and count travel in the arguments. pinMode is always set.
     */
    private fun createPageFragment(pageIndex: Int, pageCount: Int, segment: Segment): VideoPageFragment {
        val newFragment = VideoPageFragment().apply {
            this.segment = segment
            arguments = Bundle().apply {
                putInt("page_index", pageIndex)
                putInt("page_cnt", pageCount)
            }
            this.pageId = System.nanoTime()
            this.widgetHandleListener = this@SimpleEditorActivity
            this.pinMode = true
        }
        return newFragment
    }

    /**
     * The text is decoded for editing. On submit, art text is re-encoded and other types are
     * stored raw, then the widget is told its content changed. commitAllowingStateLoss lets the
     * transaction go through even after state has been saved.
     */
    private fun showTextEditDialog(initText: String) {
        val fragment = SimpleTextFragment()
        val bundle = Bundle()
        bundle.putString("text_content", StringUtils.decodeForEdit(initText))
        fragment.arguments = bundle
        fragment.setTextSubmitListener(object : SimpleTextFragment.TextSubmitListener {
            override fun onTextSubmitted(text: String) {
                val widget = getCurrentWidget() ?: return
                getPendingImageElement()?.let {
                    it.content = if (it.type == VideoWidgetType.TYPE_ART_TEXT.value) StringUtils.encodeContent(text) else text
                    widget.setElement(it)
                }
                textElementAdapter?.notifyDataSetChanged()
                widget.onContentChanged()
            }
        })
        val transaction = supportFragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.add(fragment, "simple_text_fragment")
        transaction.commitAllowingStateLoss()
    }

    /**
     * Opens the editor with the material's content and length limit (0 when none is set). On
     * submit, textMaterials[position] is updated only while that position still exists, and only
     * that row is redrawn.
     */
    private fun showMaterialTextEditor(element: MaterialElement, position: Int) {
        val fragment = SimpleTextFragment()
        val bundle = Bundle()
        bundle.putString("text_content", element.content)
        bundle.putInt("max_length", element.maxLength ?: 0)
        fragment.arguments = bundle
        fragment.setTextSubmitListener(object : SimpleTextFragment.TextSubmitListener {
            override fun onTextSubmitted(text: String) {
                if (textMaterials.size > position) {
                    textMaterials[position].content = text
                    textMaterialAdapter?.notifyItemChanged(position)
                }
            }
        })
        val transaction = supportFragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.add(fragment, "simple_text_fragment")
        transaction.commitAllowingStateLoss()
    }

    /**
     * 单图更新
     */
    private fun pickFlashImage(x: VideoElement) {
        // Stores the element as pending so the 102 handler can size the crop frame from it. The
        // picker is told to compress.
        setPendingImageElement(x)
        RouterUtils.buildPostcard("/materials/picture/select")
            .withBoolean("should_compress", true)
            .withString("select_type", "video_flash_picture")
            .withInt("product_type", 15)
            .navigation(this, 102)
    }

    /**
     * 素材图替换
     */
    private fun pickMaterialImage(element: MaterialElement, position: Int) {
        // Only the position is recorded. The 103 and 10088 handlers look the material up by it
        // again.
        currMaterialPosition = position
        RouterUtils.buildPostcard("/materials/picture/select")
            .withBoolean("should_compress", true)
            .withString("select_type", "video_flash_picture")
            .withInt("product_type", 15)
            .navigation(this, 103)
    }

    /**
     * 音乐选择
     */
    private fun openMusicSelect(code: Int) {
        // Does nothing when no work is loaded. The current bgm is rebuilt into a JSON object with
        // name and resolved URL, using the same two-or-three part split as applyMelleLor. Without
        // a colon, null is sent. The caller chooses the request code: 121 from the music button,
        // 110 from openMusicFromSave.
        workDetail?.let { detail ->
            var music: String? = null
            detail.bgm?.let { bgm ->
                val split = bgm.split(":")
                if (split.size >= 2) {
                    val musicJson = JSONObject()
                    val realMusic = if (split.size == 3) split[2] else split[1]
                    musicJson.put("url", FileUrlUtil.resolveUrl(realMusic))
                    musicJson.put("name", split[0])
                    music = musicJson.toString()
                }
            }
            val postcard = RouterUtils.buildPostcard("/materials/music/select").withString("music", music)
            if (detail.sourceId != null) {
                postcard.withString("source_id", detail.sourceId.toString())
            }
            postcard.withString("get_origin_music_type", "video")
                .withInt("product_type", 15)
                .navigation(this, code)
        }
    }

    /**
     * 清除已下架商品对应的字体
     */
    private fun clearUnavailableFonts(library: ArrayList<CopyrightGoodsInfo>) {
        // Fonts whose family equals any given goods' font_family are set to null. Like
        // replaceImageMaterial, there are two passes: live text widgets on every page are redrawn,
        // and the segment data is updated for saving.
        pageFragments.forEach { pageFragment ->
            val group: ViewGroup = pageFragment.pageWidget ?: return@forEach
            repeat(group.childCount) { i ->
                val view: View = group.getChildAt(i)
                if (view is BaseVideoWidget) {
                    val videoElement = view.videoElement
                    if (videoElement != null && videoElement.isTextWidget) {
                        val fontFamily = videoElement.fontFamily
                        if (!TextUtils.isEmpty(fontFamily)) {
                            library.forEach { goodsInfo ->
                                if (goodsInfo.productTypeMap != null && fontFamily == goodsInfo.productTypeMap?.font_family) {
                                    videoElement.fontFamily = null
                                    view.setElement(videoElement)
                                }
                            }
                        }
                    }
                }
            }
        }
        workDetail?.segments?.forEach { segment ->
            segment?.let {
                it.settingMap?.elementList?.forEach { element ->
                    if (element != null && element.isTextWidget) {
                        val fontFamily = element.fontFamily
                        if (!TextUtils.isEmpty(fontFamily)) {
                            library.forEach { goodsInfo ->
                                if (goodsInfo.productTypeMap != null && fontFamily == goodsInfo.productTypeMap?.font_family) {
                                    element.fontFamily = null
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the pager position has no fragment in the list.
     */
    private fun currentPageFragment(): VideoPageFragment? {
        val pos: Int = mViewPager.currentItem
        if (pos < pageFragments.size) {
            return pageFragments[pos]
        }
        return null
    }

    fun setCurrentWidget(widget: BaseVideoWidget?) {
        currentWidget = widget
    }

    /**
     * Searches only the current page's widget tree, by the element's uuid.
     */
    fun findWidgetForElement(element: VideoElement): BaseVideoWidget? {
        val pageFragment = currentPageFragment()
        pageFragment?.pageWidget?.let {
            return it.findWidgetByUuid(element)
        }
        return null
    }

    /**
     * Redraws the current page after list edits so the preview matches the data.
     */
    private fun refreshCurrentPage() {
        val pos: Int = mViewPager.currentItem
        pageFragments[pos].refreshPageData()
    }

    /**
     * Sizes the element by PictureUtil.getMinScale of the source size against its current box,
     * keeping the element's centre fixed. Example: a 300 by 300 box at top 20 that becomes 300 by
     * 150 moves to top 95, and its left edge does not change. A zero source dimension leaves the
     * element unchanged.
     */
    fun fitElementToSize(orgWidth: Int, orgHeight: Int, videoElement: VideoElement) {
        if (orgWidth == 0 || orgHeight == 0) return
        val scale: Float = PictureUtil.getMinScale(
            orgWidth,
            orgHeight,
            videoElement.width.toInt(),
            videoElement.height.toInt()
        )
            .toFloat()
        val oldWidth: Double = videoElement.width
        val oldHeight: Double = videoElement.height
        val newWidth: Double = (orgWidth * scale).toDouble()
        val newHeight: Double = (orgHeight * scale).toDouble()
        val oldLeft: Double = videoElement.left
        val oldTop: Double = videoElement.top
        videoElement.top = oldTop + (oldHeight - newHeight) / 2
        videoElement.width = newWidth
        videoElement.height = newHeight
        videoElement.left = oldLeft + (oldWidth - newWidth) / 2
    }

    /**
     * 按画布一半大小缩放元素并居中
     */
    private fun fitElementSize(orgWidth: Int, orgHeight: Int, videoElement: VideoElement) {
        if (orgWidth == 0 || orgHeight == 0) return
        // Example: on a 400 by 600 canvas, a result of 200 by 100 is placed at left 100 and top
        // 250.
        val scale: Float =
            PictureUtil.getMinScale(orgWidth, orgHeight, LayoutMetrics.getCanvasWidth() / 2, LayoutMetrics.getCanvasHeight() / 2)
                .toFloat()
        videoElement.width = (orgWidth * scale).toDouble()
        videoElement.height = (orgHeight * scale).toDouble()
        videoElement.left = (LayoutMetrics.getCanvasWidth() - videoElement.width) / 2
        videoElement.top = (LayoutMetrics.getCanvasHeight() - videoElement.height) / 2
    }

    fun setPendingImageElement(element: VideoElement?) {
        pendingImageElement = element
    }

    fun getPendingImageElement() = pendingImageElement

    fun getCurrentWidget() = currentWidget

    fun getCurrMaterialPosition() = currMaterialPosition

    fun getMaterialList() = imageMaterials

    fun getAdapter() = imageMaterialAdapter

    /**
     * Crops each photo to its material's aspect ratio, re-saves it and uploads it. The background
     * thread then blocks until every upload callback has reported. Each success writes the URL
     * into imageMaterials[index] and publishes that index. The caller must pass no more photos
     * than there are materials.
     */
    inner class PhotoUploadTask : AsyncTask<List<Photo>, Int, String>() {

        fun notifyElementChanged(index: Int) = publishProgress(index)

        override fun onPreExecute() {
            super.onPreExecute()
            showLoadingWithMsg("素材上传中")
        }

        override fun doInBackground(vararg params: List<Photo>): String {
            val photos = params[0]
            // Each upload callback counts down exactly once, whether it succeeds or fails. An
            // empty list gives a zero count, so await returns at once and the result is "success".
            val latch = CountDownLatch(photos.size)
            val allUploaded = AtomicBoolean(true)
            photos.forEachIndexed { index, photo ->
                val materialElement = imageMaterials[index]
                val cropParams = ImageInfo.getShortAdaptiveCropParams(materialElement.specWidthHeightRatio, photo.path)
                Logger.info("materialElement.spec:" + materialElement.spec)
                Logger.info("materialElement.specWidthHeightRatio:" + materialElement.specWidthHeightRatio)
                // The photo path is replaced by the cropped copy before upload, so the cropped
                // file is what gets sent.
                photo.path = ImageInfo.cropPictureAndReSave(
                    photo.path, cropParams.left, cropParams.top,
                    cropParams.width, cropParams.height
                )
                CloudUploader.uploadImage(photo.path, object : UploadCallback<String> {
                    override fun onFailed() {
                        allUploaded.set(false)
                        latch.countDown()
                    }

                    override fun onUploaded(result: String?, contentLength: Long) {
                        materialElement.content = result
                        materialElement.ossUrl = result
                        publishProgress(index)
                        latch.countDown()
                    }
                })
            }
            latch.await()
            // "success" only if no upload failed. A single failure turns the whole result into
            // "fails".
            return if (allUploaded.get()) "success" else "fails"
        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            // The index is checked against the current list size before the row is redrawn.
            if ((values[0] ?: 0) < imageMaterials.size) {
                imageMaterialAdapter?.notifyItemChanged(values[0] ?: 0)
            }
        }

        /**
         * Hides the loading dialog, redraws the whole material list after 200 ms, and reports full
         * success or partial failure.
         */
        override fun onPostExecute(result: String?) {
            dismissLoading()
            ViewUtils.postDelayed(200L) {
                imageMaterialAdapter?.notifyDataSetChanged()
            }
            if (TextUtils.equals(result, "success")) {
                showInfo("素材上传成功")
            } else {
                showInfo("部分素材上传失败，请重试")
            }
        }
    }

    /**
     * Request 110 is routed to applyMelleLor with flag 1, unlike the plain music button, which
     * uses 121.
     */
    private fun openMusicFromSave() {
        openMusicSelect(110)
    }

    companion object
}
