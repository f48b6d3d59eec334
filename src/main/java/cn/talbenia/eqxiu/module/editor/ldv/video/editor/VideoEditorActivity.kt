package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import app.net.ServerUrls
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.router.RouterUtils
import app.util.JsonUtils
import app.util.ViewUtils
import app.video.factory.VideoElementFactory
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.lib.common.domain.AnimateArtJson
import cn.talbenia.eqxiu.lib.common.domain.ArtFontBean
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.video.ConcatSet
import cn.talbenia.eqxiu.lib.common.domain.video.EditVideoItem
import cn.talbenia.eqxiu.lib.common.domain.video.PluginParams
import cn.talbenia.eqxiu.lib.common.domain.video.RenderSetting
import cn.talbenia.eqxiu.lib.common.domain.video.Segment
import cn.talbenia.eqxiu.lib.common.domain.video.SelfVideoInfo
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.domain.video.VideoTransItem
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWorkDetail
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.createEqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.DigitalHumanEditActivity
import cn.talbenia.eqxiu.module.editor.ldv.video.digitalhuman.domain.DigitalHumanInstance
import cn.talbenia.eqxiu.module.editor.ldv.video.edittype.EditorPageCache
import cn.talbenia.eqxiu.module.editor.ldv.video.edittype.SortVideoPageActivity
import cn.talbenia.eqxiu.module.editor.ldv.video.edittype.VideoTransChooseDialog
import cn.talbenia.eqxiu.module.editor.ldv.video.image.VideoImageWidget
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.VideoMenuManager
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.background.BgReplaceClearMenu
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.bottom.VideoBottomMenu
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.image.QuickEditVideoPicMenu
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.image.VideoImageMenu
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.pagemanager.VideoPageManagerMenu
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.text.VideoQuickEditTextMenu
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.text.VideoTextMenu
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.video.VideoVideoMenu
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.videoarttext.VideoArtTextMenu
import cn.talbenia.eqxiu.module.editor.ldv.video.text.VideoTextWidget
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget
import cn.talbenia.eqxiu.module.editor.menu.artfont.ArtFontMenu
import com.alibaba.android.arouter.facade.annotation.Route
import metrics.LayoutMetrics
import org.json.JSONObject
import util.StringUtils
import java.io.File
import java.util.UUID

/**
 * The full video editor: one page per segment of the work in a pager, the transition buttons
 * between pages, the menus below (add and edit texts, art texts, pictures, QR codes, videos, dynamic
 * effects and digital humans, set the music and page backgrounds, manage pages), widget removal and
 * saving the work back.
 */
@Route(path = "/ldv/video/editor")
class VideoEditorActivity : BaseActivity<VideoEditorPresenter>(), VideoEditorView, VideoWidgetHandleListener,
    View.OnClickListener, VideoBottomMenu.BottomControlListener, VideoPageManagerMenu.PageManagerListener,
    VideoQuickEditTextMenu.QuickEditTextListener, QuickEditVideoPicMenu.QuickEditPicListener,
    VideoImageMenu.ImageEditListener, VideoVideoMenu.VideoEditListener, VideoTransChooseDialog.OnTransChosenListener,
    BgReplaceClearMenu.BgEditListener, ArtFontMenu.EventCallback {

    var videoWorkDetail: VideoWorkDetail? = null
    val videoPageFragments = ArrayList<VideoPageFragment>()
    lateinit var vpEditor: ViewPager
    lateinit var ivTransLeft: ImageView
    lateinit var ivTransRight: ImageView
    private lateinit var llBack: View
    private lateinit var llSave: View
    private lateinit var menuBottom: VideoBottomMenu
    private lateinit var menuPage: VideoPageManagerMenu
    private lateinit var menuText: VideoTextMenu
    private lateinit var menuTextQuickEdit: VideoQuickEditTextMenu
    private lateinit var menuImage: VideoImageMenu
    private lateinit var menuPicQuickEdit: QuickEditVideoPicMenu
    private lateinit var menuVideo: VideoVideoMenu
    private lateinit var menuBg: BgReplaceClearMenu
    private lateinit var menuArtFont: VideoArtTextMenu
    private val menuManager = VideoMenuManager()
    private var pagerAdapter: VideoEditorPagerAdapter? = null
    private var currentWidget: BaseVideoWidget? = null
    private var savedSnapshot: String? = null
    private var transitions: ArrayList<VideoTransItem>? = null
    private var leftTarget: Segment? = null
    private var rightTarget: Segment? = null
    /** The segment whose transition (into the page after it) the transition dialog sets. */
    private var transTarget: Segment? = null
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
        menuBottom = findViewById(ResourceIds.menu_bottom)
        menuPage = findViewById(ResourceIds.menu_page)
        menuText = findViewById(ResourceIds.menu_text)
        menuTextQuickEdit = findViewById(ResourceIds.menu_text_quick_edit)
        menuImage = findViewById(ResourceIds.menu_image)
        menuPicQuickEdit = findViewById(ResourceIds.menu_pic_quick_edit)
        menuVideo = findViewById(ResourceIds.menu_video)
        menuBg = findViewById(ResourceIds.bg_replace_menu)
        menuArtFont = findViewById(ResourceIds.menu_art_font)
        listOf(menuBottom, menuPage, menuText, menuTextQuickEdit, menuImage, menuPicQuickEdit, menuVideo, menuBg, menuArtFont)
            .forEach { menuManager.registerMenu(it) }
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
        menuBottom.bottomControlListener = this
        menuPage.pageManagerListener = this
        menuTextQuickEdit.quickEditTextListener = this
        menuPicQuickEdit.quickEditPicListener = this
        menuImage.imageEditListener = this
        menuVideo.videoEditListener = this
        menuBg.bgEditLisener = this
        menuArtFont.setEventCallback(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ResourceIds.ll_back -> onBackPressed()
            ResourceIds.ll_save -> saveWork()
            ResourceIds.iv_trans_left -> chooseTransition(leftTarget)
            ResourceIds.iv_trans_right -> chooseTransition(currentPage()?.segment)
        }
    }

    /** The transitions are loaded once; the dialog then offers them for the join after [segment]. */
    private fun chooseTransition(segment: Segment?) {
        transTarget = segment ?: return
        val loaded = transitions
        if (loaded == null) {
            presenter(this).loadTransitions(0)
        } else {
            showTransitions(loaded)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            REQUEST_SORT_PAGES -> applyPageOrder(data)
            REQUEST_ADD_PICTURE -> addPicture(data.getStringExtra("path"))
            REQUEST_CHANGE_PICTURE -> cropPicture(data.getStringExtra("path"))
            REQUEST_CROP_PICTURE -> applyCroppedPicture(data)
            REQUEST_REPLACE_PICTURES -> replacePictures(data)
            REQUEST_CHANGE_VIDEO -> (data.getSerializableExtra("video_info") as VideoInfo?)?.let { applyVideo(it) }
            REQUEST_CUT_VIDEO -> (data.getSerializableExtra("video_info") as VideoInfo?)?.id?.let {
                presenter(this).loadEditVideoItem(it, 1)
            }
            REQUEST_SET_MUSIC -> applyMusic(data)
            REQUEST_BG_PICTURE -> currentPage()?.pageWidget?.setPageImgBg(data.getStringExtra("path"))
            REQUEST_ADD_QR_CODE -> addPicture(data.getStringExtra("path"))
            REQUEST_EFFECT_PICTURE -> RouterUtils.buildPostcard("/ldv/video/dynamic/effect/svga")
                .withBoolean("need_return_video", true)
                .withString("from_editor_type", "video")
                .withString("path", data.getStringExtra("path"))
                .navigation(this, REQUEST_DYNAMIC_EFFECT)
            REQUEST_DYNAMIC_EFFECT -> (data.getSerializableExtra("self_video_info") as SelfVideoInfo?)?.let {
                applyVideo(effectVideo(it))
            }
            REQUEST_DIGITAL_HUMAN -> (data.getSerializableExtra("digital_human_instance") as DigitalHumanInstance?)?.let {
                applyDigitalHuman(it)
            }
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

    /**
     * A page already shown keeps its fragment; the page of a new segment is added at the end, where
     * the caller moves it to its place.
     */
    fun refreshPages(segments: List<Segment>) {
        videoPageFragments.retainAll { page -> segments.any { it === page.segment } }
        segments.filter { segment -> videoPageFragments.none { it.segment === segment } }.forEach { segment ->
            videoPageFragments.add(VideoPageFragment().apply {
                this.segment = segment
                arguments = Bundle()
                pageId = System.nanoTime()
                widgetHandleListener = this@VideoEditorActivity
            })
        }
        videoPageFragments.forEachIndexed { i, fragment -> fragment.setPageInfo(i, videoPageFragments.size) }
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

    /** The segments take their order in the list as their sort. */
    private fun renumberPages() {
        videoWorkDetail?.segments?.forEachIndexed { i, segment -> segment.sort = i }
    }

    /** Shows the page of a segment just added (last in the pager) at [index]. */
    private fun showNewPage(index: Int) {
        videoWorkDetail?.segments?.let { refreshPages(it) }
        videoPageFragments.add(index, videoPageFragments.removeAt(videoPageFragments.size - 1))
        selectPage(index)
    }

    /** Selects the widget of the element on the current page, as a tap on it does. */
    private fun selectElement(element: VideoElement) {
        val page = currentPage()?.pageWidget ?: return
        val widget = page.findWidgetByUuid(element) ?: return
        page.selectedWidget = widget
        widget.requestFocus()
        onWidgetSelected(widget)
    }

    /** Adds the element to the current page and selects its widget. */
    private fun addElement(element: VideoElement) {
        element.uuid = UUID.randomUUID().toString()
        val widget = currentPage()?.findWidgetByElement(element) ?: return
        onWidgetSelected(widget)
    }

    private fun canvasWidth() = if (videoWorkDetail?.transverse == true) 560.0 else 315.0

    private fun canvasHeight() = if (videoWorkDetail?.transverse == true) 315.0 else 560.0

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
        menuManager.bindWidget(widget)
    }

    override fun onPageClick() {
        currentWidget = null
        menuManager.bindWidget(null)
    }

    override fun onEditRequested(widget: BaseVideoWidget?) {
        when (widget) {
            is VideoTextWidget -> menuText.startTextEditing()
            is VideoImageWidget -> onChangeImage(widget)
        }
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
        menuManager.bindWidget(null)
    }

    // ---- bottom menu ----

    override fun onAddText() {
        menuTextQuickEdit.setElements(getTextElements(), this, currentPage())
        menuManager.switchMenu(menuTextQuickEdit.getMenuType())
    }

    override fun onAddImage() {
        menuPicQuickEdit.setElements(getImageElements(), this, currentPage())
        menuManager.switchMenu(menuPicQuickEdit.getMenuType())
    }

    override fun onAddVideo() {
        currentWidget = null
        pickVideo()
    }

    /** A local picture is picked, made into a video in the dynamic-effect screen, and added as a video. */
    override fun onAddDynamicEffect() {
        currentWidget = null
        RouterUtils.buildPostcard("/materials/picture/select")
            .withString("select_type", "local_picture")
            .withInt("product_type", 15)
            .navigation(this, REQUEST_EFFECT_PICTURE)
    }

    /** The music picker starts from the work's music, which its bgm holds as "name:url". */
    override fun onSetMusic() {
        val detail = videoWorkDetail ?: return
        val split = detail.bgm?.split(":")
        val music = if (split != null && split.size >= 2) {
            JSONObject().put("url", FileUrlUtil.resolveUrl(if (split.size == 3) split[2] else split[1]))
                .put("name", split[0]).toString()
        } else {
            null
        }
        val postcard = RouterUtils.buildPostcard("/materials/music/select").withString("music", music)
        detail.sourceId?.let { postcard.withString("source_id", it.toString()) }
        postcard.withString("get_origin_music_type", "video")
            .withInt("product_type", 15)
            .navigation(this, REQUEST_SET_MUSIC)
    }

    override fun onManageVideo() {
        menuManager.switchMenu(menuPage.getMenuType())
    }

    /** The background menu opens on the current page's colour or picture background and its dynamic one. */
    override fun onSetBackground() {
        val page = currentPage()?.pageWidget ?: return
        menuManager.switchMenu(menuBg.getMenuType())
        menuBg.bindElements(page.getColorImgPageBg(), page.getDynamicPageBg(), videoWorkDetail?.transverse)
    }

    override fun onAddArtText() {
        menuManager.switchMenu(menuArtFont.getMenuType())
    }

    /** The art QR code screens answer the code's picture, which is added to the page. */
    override fun onAddQrCode() {
        RouterUtils.buildPostcard("/ldv/ld/qr/type")
            .withBoolean("need_return_qr_code_pic", true)
            .withString("from_editor_type", "video")
            .navigation(this, REQUEST_ADD_QR_CODE)
    }

    override fun onAddDigitalHuman() {
        currentWidget = null
        startActivityForResult(Intent(this, DigitalHumanEditActivity::class.java)
            .putExtra("works_id", videoWorkDetail?.id ?: 0L), REQUEST_DIGITAL_HUMAN)
    }

    // ---- music, backgrounds, art texts, digital humans ----

    /**
     * The picked music is kept as "name:url" (a server path gets the file server); a template's own
     * music comes back as it was stored, and an empty answer takes the music away.
     */
    private fun applyMusic(data: Intent) {
        val detail = videoWorkDetail ?: return
        val json = data.getStringExtra("musicJSONString")
        if (TextUtils.isEmpty(json)) {
            detail.bgm = null
        } else if (data.getBooleanExtra("from_recovery_template_music", false)) {
            detail.bgm = json
            data.getStringExtra("bgmItemId")?.takeIf { it.isNotEmpty() }?.let { detail.bgmItemId = it }
        } else {
            val music = JSONObject(json!!)
            val url = music.optString("url")
            detail.bgm = music.optString("name") + ":" + if (url.startsWith("http")) {
                url.replace("https:", "").replace("http:", "")
            } else {
                FileUrlUtil.prefixFileServer(StringUtils.trimUrl(url))
            }
            detail.bgmItemId = null
        }
    }

    /** "More pictures" of the background menu: a picked picture becomes the page's background. */
    override fun onBgEmptyChanged(isEmpty: Boolean) {
        pickPicture(REQUEST_BG_PICTURE)
    }

    override fun onColorSelected(color: String?) {
        currentPage()?.pageWidget?.setPageBgColor(color)
    }

    /** A dynamic background takes the place of the page's one, below every widget. */
    override fun onSampleSelected(videoSample: VideoSample?) {
        val sample = videoSample ?: return
        val elements = currentPage()?.segment?.settingMap?.elementList ?: return
        elements.removeAll { it.type == VideoWidgetType.TYPE_DECORATION_BACKGROUND.value }
        elements.add(0, VideoElement(type = VideoWidgetType.TYPE_DECORATION_BACKGROUND.value, templateId = sample.id,
            coverImg = sample.coverImg, previewUrl = sample.previewUrl, width = canvasWidth(), height = canvasHeight(),
            uuid = UUID.randomUUID().toString()))
        currentPage()?.refreshPageData()
    }

    /** Cancelling puts back the backgrounds the page had when the menu opened. */
    override fun onCancelEdit(colorImgBg: VideoElement?, dynamicBg: VideoElement?) {
        val elements = currentPage()?.segment?.settingMap?.elementList ?: return
        elements.removeAll {
            it.type == VideoWidgetType.TYPE_BG.value || it.type == VideoWidgetType.TYPE_DECORATION_BACKGROUND.value
        }
        listOfNotNull(dynamicBg, colorImgBg).forEach { elements.add(0, it) }
        currentPage()?.refreshPageData()
        if (colorImgBg == null && dynamicBg == null) onClose()
    }

    override fun onRemoveBg() {
        createEqxiuCommonDialog { dialog ->
            dialog.setViewBinder(DeleteBackgroundDialogContent())
            dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onBetweenClicked() {
                    currentPage()?.pageWidget?.clearAllBackgrounds()
                    onClose()
                }

                override fun onConfirmClicked() {}

                override fun onCancelClicked() {}
            })
        }.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    /** A page that had no background has no background menu to go back to. */
    override fun onNoBackground() {
        onClose()
    }

    /** An art-font style picked adds an art text of that style to the page. */
    override fun onFontSelected(model: ArtFontBean) {
        val element = VideoElementFactory.createElement(VideoWidgetType.TYPE_ART_TEXT)
        applyArtFont(element, model)
        addElement(element)
    }

    override fun onViewAttached() {
        onClose()
    }

    override fun onViewDetached() {
        onClose()
    }

    /** A digital human made in its screen takes the selected one's place, or is added over the page. */
    private fun applyDigitalHuman(instance: DigitalHumanInstance) {
        val widget = currentWidget?.takeIf { it.getWidgetType() == VideoWidgetType.TYPE_DIGITAL_HUMAN.value }
        val element = widget?.videoElement
            ?: VideoElement(type = VideoWidgetType.TYPE_DIGITAL_HUMAN.value, width = canvasWidth(), height = canvasHeight())
        element.pluginParams = PluginParams(instance.id, instance.virtualManKey, instance.virtualManType)
        element.coverImg = instance.headerImage
        element.previewUrl = instance.outContent?.mediaUrl
        if (widget != null) {
            widget.setElement(element)
        } else {
            addElement(element)
        }
    }

    // ---- texts ----

    override fun onAddTextClick() {
        val width = 200.0
        addElement(VideoElement(type = VideoWidgetType.TYPE_TEXT.value, content = "双击编辑文字", fontSize = 24.0,
            lineHeight = 1.5, color = "#333333", textAlign = "center", width = width, height = 36.0,
            left = (canvasWidth() - width) / 2, top = canvasHeight() / 2))
    }

    override fun onTextItemClick(data: VideoElement?) {
        data?.let { selectElement(it) }
    }

    // ---- pictures ----

    override fun onAddPicClick() {
        pickPicture(REQUEST_ADD_PICTURE)
    }

    override fun onReplaceClick(size: Int) {
        RouterUtils.buildPostcard("/materials/picture/multi/select")
            .withInt("max_count", size)
            .withInt("product_type", 15)
            .navigation(this, REQUEST_REPLACE_PICTURES)
    }

    override fun onElementClick(element: VideoElement) {
        selectElement(element)
    }

    override fun onCropImage(widget: BaseVideoWidget?) {
        val element = widget?.videoElement ?: return
        cropPicture(element.imageInfo?.path ?: element.url)
    }

    override fun onChangeImage(widget: BaseVideoWidget?) {
        widget?.videoElement ?: return
        pickPicture(REQUEST_CHANGE_PICTURE)
    }

    private fun pickPicture(requestCode: Int) {
        RouterUtils.buildPostcard("/materials/picture/select")
            .withString("from_where", "value_from_video_editor")
            .withString("from_editor_type", "video")
            .withInt("product_type", 15)
            .navigation(this, requestCode)
    }

    /** A picked picture is added at its own aspect, 200 wide, in the middle of the page. */
    private fun addPicture(path: String?) {
        if (TextUtils.isEmpty(path)) return
        val options = PictureUtil.readImageOptions(path!!)
        val width = 200.0
        val height = if (options.outWidth > 0) width * options.outHeight / options.outWidth else width
        addElement(VideoElement(type = VideoWidgetType.TYPE_IMAGE.value, url = path, width = width, height = height,
            left = (canvasWidth() - width) / 2, top = (canvasHeight() - height) / 2))
    }

    /** The picture is cut to the selected picture element's frame. */
    private fun cropPicture(path: String?) {
        val element = currentWidget?.videoElement ?: return
        if (TextUtils.isEmpty(path)) return
        val info = ImageInfo()
        info.wrapperWidth = element.width.toInt()
        info.wrapperHeight = element.height.toInt()
        startActivityForResult(Intent(this, CropImageActivity::class.java)
            .putExtra("image_info", info)
            .putExtra("path", path)
            .putExtra("type", 2)
            .putExtra("from_where", "value_from_ld_editor"), REQUEST_CROP_PICTURE)
    }

    private fun applyCroppedPicture(data: Intent) {
        val widget = currentWidget ?: return
        val element = widget.videoElement ?: return
        val info = data.getSerializableExtra("image_info") as ImageInfo? ?: return
        val path = data.getStringExtra("path")
        info.path = path
        if (FileUrlUtil.isLocalStoragePath(path)) {
            element.url = path
            element.imageInfo = info
        } else {
            // a remote picture is cut by the file server's url parameters
            element.url = PictureUtil.toCutUrl(path + "?" + ImageInfo.getCropImageParams(info))
                .removePrefix("http:").removePrefix("https:")
            element.imageInfo = null
        }
        widget.setElement(element)
    }

    /** The picked photos replace the page's pictures in order; extra photos are left out. */
    private fun replacePictures(data: Intent) {
        val photos = data.getSerializableExtra("selected_photos") as List<Photo>? ?: return
        val elements = getImageElements()
        elements.zip(photos).forEach { (element, photo) ->
            element.url = photo.picPath
            element.imageInfo = ImageInfo.getShortAdaptiveCropParams(element.width.toFloat(), element.height.toFloat(),
                photo.picPath ?: "")
        }
        currentPage()?.refreshPageData()
        menuPicQuickEdit.setElements(getImageElements(), this, currentPage())
    }

    // ---- videos ----

    override fun onChangeVideo(videoWidget: BaseVideoWidget?) {
        videoWidget?.videoElement ?: return
        pickVideo()
    }

    override fun onCutVideo(videoWidget: BaseVideoWidget?) {
        val element = videoWidget?.videoElement ?: return
        val url = FileUrlUtil.resolveUrl(element.previewUrl) ?: return
        showLoading()
        presenter(this).downloadVideo(url, element)
    }

    private fun pickVideo() {
        RouterUtils.buildPostcard("/materials/video/select")
            .withString("editor_type", "video")
            .withInt("product_type", 15)
            .navigation(this, REQUEST_CHANGE_VIDEO)
    }

    /** The picked video takes the selected video element's place, or is added as a new one. */
    private fun applyVideo(video: VideoInfo) {
        val widget = currentWidget
        val element = widget?.videoElement ?: VideoElement(width = canvasWidth(), height = canvasHeight())
        element.templateId = video.id ?: 0L
        element.previewUrl = video.path
        element.transcodePath = video.transcodePath
        element.type = VideoWidgetType.TYPE_USER_VIDEO_NEW.value
        element.coverImg = FileUrlUtil.resolveUrl(video.thumbPath)
        element.videoDuration = video.duration / 1000.0
        element.cutId = null
        if (widget != null) {
            widget.setElement(element)
        } else {
            addElement(element)
        }
    }

    /** The dynamic-effect video as the video picker hands one over: paths under the asset servers, length in ms. */
    private fun effectVideo(effect: SelfVideoInfo): VideoInfo {
        val video = VideoInfo()
        effect.id?.let { video.id = it }
        video.path = effect.previewUrl?.replace(ServerUrls.assetVideoUrl, "")
        video.thumbPath = effect.coverImg?.replace(ServerUrls.assetUrl, "")
        video.duration = (effect.videoDuration * 1000.0).toInt()
        return video
    }

    // ---- pages ----

    override fun onPageCopy() {
        val segments = videoWorkDetail?.segments ?: return
        val index = vpEditor.currentItem
        val copy = SerializationUtils.deepCopy(segments.getOrNull(index) ?: return) ?: return
        copy.id = System.nanoTime()
        segments.add(index + 1, copy)
        renumberPages()
        showNewPage(index + 1)
    }

    /** A blank white page of the canvas size goes in after the current one. */
    override fun onPageInsert() {
        val width = canvasWidth().toInt()
        val height = canvasHeight().toInt()
        val blank = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        blank.eraseColor(Color.WHITE)
        val path = PictureUtil.saveBitmapToCache(blank)
        if (TextUtils.isEmpty(path)) return
        showLoading()
        CloudUploader.uploadImage(path, TextSegmentInsertCallback(this, width, height))
    }

    /** The pages are drawn in the sort screen from the cache, each under its own id. */
    override fun onPageSort() {
        val segments = videoWorkDetail?.segments ?: return
        EditorPageCache.segments.clear()
        segments.forEachIndexed { i, segment ->
            segment.identifyStr = i.toLong()
            EditorPageCache.segments.add(segment)
        }
        startActivityForResult(Intent(this, SortVideoPageActivity::class.java)
            .putExtra("transverse", videoWorkDetail?.transverse ?: false)
            .putExtra("current_position", vpEditor.currentItem), REQUEST_SORT_PAGES)
    }

    /** The sort screen answers the ids of the pages deleted and of the rest in their new order. */
    private fun applyPageOrder(data: Intent) {
        val segments = videoWorkDetail?.segments ?: return
        val deleted = pageIds(data.getStringExtra("del_ids"))
        val order = pageIds(data.getStringExtra("sort_ids"))
        segments.removeAll { it.identifyStr in deleted }
        segments.sortBy { order.indexOf(it.identifyStr) }
        renumberPages()
        refreshPages(segments)
        videoPageFragments.forEach { it.position = segments.indexOf(it.segment) }
        videoPageFragments.sortWith(PageFragmentSortComparator())
        selectPage(0)
    }

    private fun pageIds(ids: String?): List<Long> =
        ids?.split(",")?.mapNotNull { it.trim().toLongOrNull() } ?: emptyList()

    override fun onPageDelete() {
        val segments = videoWorkDetail?.segments ?: return
        if (segments.size <= 1) {
            showInfo("至少保留一页")
            return
        }
        createEqxiuCommonDialog { dialog ->
            dialog.setViewBinder(RemoveWidgetDialogContent("确定删除当前页吗？"))
            dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onConfirmClicked() {
                    deleteCurrentPage()
                }

                override fun onBetweenClicked() {}

                override fun onCancelClicked() {}
            })
        }.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    private fun deleteCurrentPage() {
        val segments = videoWorkDetail?.segments ?: return
        val index = vpEditor.currentItem
        segments.removeAt(index)
        renumberPages()
        refreshPages(segments)
        selectPage(minOf(index, segments.size - 1))
    }

    override fun onClose() {
        menuManager.switchMenu(menuBottom.getMenuType())
    }

    override fun showWorkDetail(workDetail: VideoWorkDetail) {
        showWorkDetailWithCopyright(workDetail, null)
    }

    override fun showWorkDetailWithCopyright(workDetail: VideoWorkDetail, copyright: Copyright?) {
        videoWorkDetail = workDetail
        savedSnapshot = if (workDetail.id != null) JsonUtils.toJson(workDetail) else null
        // The canvas fits the edit area, between the header and the bottom menu, once that has its size;
        // the pager takes the canvas's size, centred across the area.
        findViewById<View>(ResourceIds.fl_edit_area).doOnLayout { area ->
            LayoutMetrics.measure(workDetail.transverse, area.width, area.height)
            vpEditor.updateLayoutParams { width = LayoutMetrics.getViewWidth(); height = LayoutMetrics.getViewHeight() }
            refreshPages(workDetail.segments ?: emptyList())
        }
    }

    override fun showDetailError() {
        showError("作品加载失败")
    }

    override fun showTransitions(list: ArrayList<VideoTransItem>?) {
        list ?: return showTransitionsFailed()
        list.sortWith(VideoTransItemSortComparator())
        transitions = list
        val target = transTarget ?: return
        val dialog = VideoTransChooseDialog()
        dialog.arguments = Bundle().apply {
            putSerializable("arg_data", list)
            putString("arg_trans", target.renderSetting)
        }
        dialog.listener = this
        dialog.show(supportFragmentManager, "VideoTransChooseDialog")
    }

    /** The chosen transition joins the target segment to the page after it. */
    override fun onChosen(item: VideoTransItem?, position: Int) {
        val target = transTarget ?: return
        item ?: return
        val setting = target.settingMap?.renderSetting
            ?: target.renderSetting?.let { JsonUtils.fromJson(it, RenderSetting::class.java) } ?: RenderSetting()
        setting.concatSet = ConcatSet(item.value, setting.concatSet?.duration?.takeIf { it > 0 } ?: 800)
        target.settingMap?.renderSetting = setting
        target.renderSetting = JsonUtils.toJson(setting)
    }

    override fun showTransitionsFailed() {
        showError("转场加载失败")
    }

    override fun showDigitalHumanInstance(widget: BaseVideoWidget, instance: DigitalHumanInstance) {
        dismissLoading()
        startActivityForResult(Intent(this, DigitalHumanEditActivity::class.java)
            .putExtra("digital_human_instance", instance)
            .putExtra("works_id", videoWorkDetail?.id ?: 0L), REQUEST_DIGITAL_HUMAN)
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

    /** The downloaded video is cut in the cut screen. */
    override fun onDownloadSuccess(file: File?, element: VideoElement?) {
        dismissLoading()
        if (file != null && element != null) {
            RouterUtils.buildPostcard("/materials/video/cut")
                .withSerializable("video_info", element)
                .withString("down_load_video", file.absolutePath)
                .navigation(this, REQUEST_CUT_VIDEO)
        }
    }

    /** The cut video takes the selected video element's place. */
    override fun showEditVideoItem(item: EditVideoItem) {
        val widget = currentWidget ?: return
        val element = widget.videoElement ?: return
        element.cutId = item.id
        element.previewUrl = item.transcodeUrl
        element.coverImg = item.coverImg
        item.videoDuration?.let { element.videoDuration = it }
        widget.setElement(element)
    }

    override fun showEditItemError() {
        showError("加载失败")
    }

    companion object {
        private const val REQUEST_CHANGE_PICTURE = 102
        private const val REQUEST_BG_PICTURE = 103
        private const val REQUEST_SET_MUSIC = 121
        private const val REQUEST_CHANGE_VIDEO = 131
        private const val REQUEST_CUT_VIDEO = 132
        private const val REQUEST_SORT_PAGES = 141
        private const val REQUEST_DIGITAL_HUMAN = 151
        private const val REQUEST_EFFECT_PICTURE = 3201
        private const val REQUEST_ADD_QR_CODE = 3301
        private const val REQUEST_DYNAMIC_EFFECT = 3302
        private const val REQUEST_ADD_PICTURE = 9999
        private const val REQUEST_CROP_PICTURE = 10086
        private const val REQUEST_REPLACE_PICTURES = 10090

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
