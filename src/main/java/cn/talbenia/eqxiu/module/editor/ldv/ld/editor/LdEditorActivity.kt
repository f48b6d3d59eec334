/*
 * Runs the poster editor screen. The presenter delivers the work, LdPageFragment draws and edits
 * its first page, and menuController swaps the bottom menus as widgets are selected or deselected.
 * Picker, crop, cutout, template, resize and export screens are started for a result, and their
 * answers are routed back by request code in onActivityResult. Undoable changes push a RevokeBean
 * onto revokes, and revoke pops them newest first. Canvas size and scale live in the shared
 * EditorState, so the screens that rewrite it are bracketed by saveSnapshot and restoreSnapshot.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.editor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.editor.EditorState
import app.editor.element.LdElementFactory
import app.router.RouterUtils
import app.util.ViewUtils
import account.AccountManager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import app.res2.CloudPageSync
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.ArtFontBean
import cn.talbenia.eqxiu.lib.common.domain.Copyright
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.ld.Crop
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.img.crop.CropImageActivity
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.lib.common.editor.CommonTextEditActivity
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityLightDesignEditorBinding
import cn.talbenia.eqxiu.module.editor.ldv.ld.background.BackgroundMenuDialogFragment
import cn.talbenia.eqxiu.module.editor.ldv.ld.download.LdDownloadTypeSelectDialogFragment
import cn.talbenia.eqxiu.module.editor.ldv.ld.editor.template.LdTemplateActivity
import cn.talbenia.eqxiu.module.editor.ldv.ld.hdimage.ExportHdImageActivity
import cn.talbenia.eqxiu.module.editor.ldv.ld.layer.LdWidgetLayerDialogFragment
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.bottom.LdBottomMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.image.LdImageMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.shape.LdShapeMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.template.TemplateMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.toolbox.ToolBoxMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.size.ChangeSizeActivity
import cn.talbenia.eqxiu.module.editor.share.LdImageShareActivity
import com.google.gson.Gson
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import android.widget.Button
import android.widget.TextView

import cn.talbenia.eqxiu.lib.common.domain.ArtFontShadow
import cn.talbenia.eqxiu.lib.common.domain.CopyrightGoodsInfo
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.ldv.ld.widgets.LdBaseWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.menu.MenuManager

import app.json.JsonResultListener

import com.google.gson.reflect.TypeToken

import org.json.JSONObject

/**
 * 海报编辑器：按 ld_work_id 加载作品，画布按作品尺寸适配编辑区后在 LdPageFragment 中编辑首页；底部菜单加文字、
 * 图片等，选中控件切到它的菜单；保存后打开分享页，高清导出需企业会员。
 */
class LdEditorActivity : BaseActivity<LdEditorPresenter>(), QuadeVikDetailView, LdEditorListener {
    private val binding: ActivityLightDesignEditorBinding by ActivityViewBinding(ActivityLightDesignEditorBinding::class.java, this)
    /**
     * Read from the ld_work_id extra (0 when absent) and replaced by the loaded work's id once it
     * arrives.
     */
    private var workId = 0L
    private var work: QuadeVik? = null
    /**
     * The widget that changed pictures, crops, changed shapes, changed videos and art fonts are
     * written into; onEditorReset clears it.
     */
    private var selectedWidget: LdBaseWidget? = null
    /**
     * Created with the activity and attached to flEditContainer in initViews.
     */
    private val pageFragment = LdPageFragment()
    /** What undo restores, newest last: an element as it was, one added, or one removed (at its place). */
    private val revokes = ArrayList<RevokeBean>()
    /**
     * Set when a template is picked for confirmation; useTemplate loads its sourceId, and the
     * template menu is given its cover when it opens again.
     */
    private var pickedTemplate: NormeTo? = null
    /** Switches the editor's bottom menus by type; menus register with it through addMenu. */
    val menuController = MenuManager()

    override fun createPresenter() = LdEditorPresenter()

    /**
     * commitNow attaches the fragment synchronously rather than on a later frame.
     */
    override fun initViews() {
        pageFragment.widgetHandleListener = this
        supportFragmentManager.beginTransaction().add(binding.flEditContainer.id, pageFragment).commitNow()
        binding.run {
            listOf(menuBottom, menuText, menuImage, menuChangeImage, menuEditWidget, menuShape, menuTemplateMenu,
                menuToolBox, menuArtFont).forEach { menuController.addMenu(it) }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both requests use this id, so a missing extra sends 0.
        workId = intent.getLongExtra("ld_work_id", 0L)
        presenter.loadWorkDetail(workId)
        presenter.loadFontList(workId)
    }

    override fun setListener() {
        binding.ldHeader.llBack.setOnClickListener { onBackPressed() }
        binding.ldHeader.llSave.setOnClickListener {
            // isFastClick filters repeated taps; status 1 means save and then open the share page,
            // as handled in showWorkStatus.
            if (!ViewUtils.isFastClick()) foIndex(1)
        }
        binding.ldHeader.llExportHdImage.setOnClickListener {
            if (!ViewUtils.isFastClick()) exportHdImage()
        }
        binding.menuBottom.bottomControlListener = object : LdBottomMenu.BottomControlListener {
            override fun onAddTemplate() {
                // The template list is loaded each time this menu opens, with the last picked
                // template's cover, if any.
                menuController.switchMenu("template")
                binding.menuTemplateMenu.load(workId, pickedTemplate?.cover)
            }
            override fun onAddText() = addElement(LdElementFactory.createElement(LdWidgetType.TYPE_TEXT))
            override fun onAddImage() = pickPicture(REQUEST_ADD_IMAGE)
            override fun onAddVideo() = pickVideo(REQUEST_ADD_VIDEO)
            override fun onSetBackground() = showBackgroundMenu()
            override fun onAddShape() = pickShape(REQUEST_ADD_SHAPE)
            override fun onAddArtText() = addElement(LdElementFactory.createArtTextElement())
            override fun openToolBox() {
                menuController.switchMenu("tool_box")
            }
            override fun onRevoke() = revoke()
            override fun onWidgetLayer() = showWidgetLayers()
            override fun onChangeSize() = changeSize()
        }
        binding.menuTemplateMenu.setTemplateMenuEventCallback(object : TemplateMenu.EventCallback {
            override fun onTemplateSelected(bean: NormeTo) = confirmTemplate(bean)
            override fun onAllTemplatesClick() {
                startActivityForResult(Intent(this@LdEditorActivity, LdTemplateActivity::class.java)
                    .putExtra("works_id", workId), REQUEST_TEMPLATE)
            }
            // Pausing and resuming the template menu both fall back to the bottom control menu.
            override fun onPause() {
                menuController.switchMenu("bottom_control")
            }
            override fun onResume() {
                menuController.switchMenu("bottom_control")
            }
            override fun onRefresh() {}
        })
        binding.menuToolBox.toolBoxListener = object : ToolBoxMenu.ToolBoxListener {
            override fun onAddDate() = addElement(LdElementFactory.createElement(LdWidgetType.TYPE_DATE_WIDGET))
            override fun onAddQrCode() = addElement(LdElementFactory.createElement(LdWidgetType.TYPE_QR_CODE))
        }
        binding.menuText.textWidgetElementChangedCallback = { onElementChanged(it) }
        // The edited text comes back under REQUEST_EDIT_TEXT and is written into the text menu's
        // own widget, not into selectedWidget.
        binding.menuText.editTextCallback = { element ->
            startActivityForResult(Intent(this, CommonTextEditActivity::class.java)
                .putExtra("text_content", element.property?.content ?: ""), REQUEST_EDIT_TEXT)
        }
        binding.menuChangeImage.changeImageCallback = { pickPicture(REQUEST_CHANGE_IMAGE) }
        binding.menuShape.shapeEditListener = object : LdShapeMenu.ShapeEditListener {
            override fun onChangeShape(widget: LdBaseWidget?) = pickShape(REQUEST_CHANGE_SHAPE)
            override fun onElementRecorded(element: LdElement) = onElementChanged(element)
        }
        // Only video widgets respond here; other types are ignored.
        binding.menuEditWidget.editWidgetCallback = { widget ->
            if (widget?.ldElement?.type == LdWidgetType.TYPE_VIDEO.value) pickVideo(REQUEST_CHANGE_VIDEO)
        }
        binding.menuImage.imageEditListener = object : LdImageMenu.ImageEditListener {
            override fun onOriginElementRecorded(origin: LdElement) = onElementChanged(origin)
            override fun onCropImage(widget: LdBaseWidget?) = cropPicture(widget)
            override fun onChangeImage(widget: LdBaseWidget?) = pickPicture(REQUEST_CHANGE_IMAGE)
            override fun onFlipHorizontal(widget: LdBaseWidget?) = flip(widget, true)
            override fun onZoomVertical(widget: LdBaseWidget?) = flip(widget, false)
            override fun onCutoutImage(widget: LdBaseWidget?) {
                // A widget without a picture source skips the cutout; the returned path is handled
                // like a changed picture.
                val src = widget?.ldElement?.property?.src ?: return
                RouterUtils.buildPostcard("/ldv/ld/image/cutout")
                    .withString("path", src)
                    .withBoolean("need_return_cutout_image", true)
                    .navigation(this@LdEditorActivity, REQUEST_CUTOUT_IMAGE)
            }
        }
    }

    override fun onWorkPublished(result: QuadeVik, dataCopyright: Copyright?, originCopyright: Copyright?) {
        // The work is stored here and also put into EditorState.work, where the canvas state is
        // shared.
        work = result
        workId = result.id
        EditorState.work = result
        pageFragment.copyright = dataCopyright
        // The canvas is fitted to the laid-out editing area, so the page is shown a moment later.
        ViewUtils.postDelayed(100) { showWork() }
    }

    /** 画布按作品尺寸适配编辑区（同 ChangeSizeActivity），再载入首页。 */
    private fun showWork() {
        // A work with no pages gets one fresh page, so there is a first page to show.
        val w = work ?: return
        if (w.pages.isNullOrEmpty()) {
            w.pages = arrayListOf(LdElementFactory.createPage(w.id))
        }
        fitCanvas(w.width, w.height)
        pageFragment.page = w.pages?.firstOrNull()
        pageFragment.reloadPage()
    }

    /**
     * Picks the smaller scale so the whole canvas fits, stores the shown canvas size as offsetX
     * and offsetY, and centres it with padding. Container 1000x1500 and canvas 500x500 give
     * scaleWidth 2 and scaleHeight 3. That means scale 2, offsetX 1000, offsetY 1000 and 250 px of
     * padding above and below.
     */
    private fun fitCanvas(canvasWidth: Int, canvasHeight: Int) {
        EditorState.pageWidth = canvasWidth
        EditorState.pageHeight = canvasHeight
        val container = binding.flEditContainer
        val scaleHeight = container.height * 1.0 / canvasHeight
        val scaleWidth = container.width * 1.0 / canvasWidth
        var paddingHorizontal = 0
        var paddingVertical = 0
        if (scaleWidth < scaleHeight) {
            EditorState.scaleValue = scaleWidth
            EditorState.offsetX = container.width
            EditorState.offsetY = (canvasHeight * EditorState.scaleValue).toInt()
            paddingVertical = (container.height - EditorState.offsetY) / 2
        } else {
            EditorState.scaleValue = scaleHeight
            EditorState.offsetY = container.height
            EditorState.offsetX = (canvasWidth * EditorState.scaleValue).toInt()
            paddingHorizontal = (container.width - EditorState.offsetX) / 2
        }
        container.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    }

    /**
     * The undo entry and the selection happen only when the fragment actually created a widget; a
     * null result adds nothing.
     */
    private fun addElement(element: LdElement) {
        pageFragment.createWidgetFor(element)?.let {
            revokes.add(RevokeBean(REVOKE_ADD, element))
            onWidgetSelected(it)
        }
    }

    private fun revoke() {
        // An empty stack only shows a toast; an entry without an element is popped and has no
        // effect.
        val bean = revokes.removeLastOrNull() ?: return ViewUtils.showToast("没有可撤销的操作")
        val element = bean.ldElement ?: return
        // EDIT puts the saved copy back, ADD removes the added element, and REMOVE reinserts it at
        // its old position; afterwards nothing is selected.
        when (bean.type) {
            REVOKE_EDIT -> pageFragment.lpwPage.updateElement(element)
            REVOKE_ADD -> pageFragment.removeElement(element)
            REVOKE_REMOVE -> pageFragment.updateElement(element, bean.position)
        }
        onEditorReset()
    }

    /**
     * The chosen local picture comes back as a path and goes through applyPicture, both for adding
     * and for replacing.
     */
    private fun pickPicture(requestCode: Int) {
        RouterUtils.buildPostcard("/materials/picture/select")
            .withString("select_type", "local_picture")
            .withInt("product_type", 7)
            .navigation(this, requestCode)
    }

    /** 形状库：选中的形状（SVG）作为新形状控件加入，或替换选中形状控件的形状。 */
    private fun pickShape(requestCode: Int) {
        RouterUtils.buildPostcard("/materials/picture/select")
            .withString("select_type", "shape")
            .withInt("product_type", 7)
            .navigation(this, requestCode)
    }

    /** An unpaid shape keeps the picker's hasCopyright, so the widget shows its watermark. */
    private fun applyShape(path: String, info: ImageInfo?, photo: Photo?, requestCode: Int) {
        // Replacing records the current element for undo first, then sets the new url and clears
        // pureSrc and items.
        if (requestCode == REQUEST_CHANGE_SHAPE) {
            onElementChanged(selectedWidget?.ldElement)
            selectedWidget?.editElement {
                it.property?.url = path
                it.property?.pureSrc = null
                it.property?.items = null
                it.property?.hasCopyright = photo?.hasCopyright
            }
            return
        }
        // A new shape is sized from the picker's image info; missing info gives 0 x 0, which
        // addCentered turns into a square.
        val element = LdElementFactory.createElement(LdWidgetType.TYPE_SHAPE)
        element.property?.url = path
        element.property?.hasCopyright = photo?.hasCopyright
        addCentered(element, info?.imageWidth ?: 0, info?.imageHeight ?: 0)
    }

    /** 我的视频：选中的视频作为新视频控件加入，或替换选中视频控件的视频（同视频编辑器的 applyVideo）。 */
    private fun pickVideo(requestCode: Int) {
        RouterUtils.buildPostcard("/materials/video/select")
            .withInt("product_type", 7)
            .navigation(this, requestCode)
    }

    private fun applyVideo(video: VideoInfo, requestCode: Int) {
        // One setter serves both paths; the duration is divided by 1000 as a float, e.g. 15000
        // becomes 15.0.
        val update = { element: LdElement ->
            element.property?.src = video.path
            element.property?.videoCover = video.thumbPath
            element.property?.videoDuration = video.duration / 1000f
            element.property?.videoWidth = video.width
            element.property?.videoHeight = video.height
        }
        // Replacing records the old element for undo before editing it in place. Adding builds an
        // image element retyped as video, sized to the video's aspect.
        if (requestCode == REQUEST_CHANGE_VIDEO) {
            onElementChanged(selectedWidget?.ldElement)
            selectedWidget?.editElement(update)
            return
        }
        val element = LdElementFactory.createImageElement().also { it.type = LdWidgetType.TYPE_VIDEO.value }
        update(element)
        addCentered(element, video.width, video.height)
    }

    /** Half the page wide, at the picture's aspect (square when unknown), in the page's middle. */
    private fun addCentered(element: LdElement, sourceWidth: Int, sourceHeight: Int) {
        // Integer arithmetic that multiplies before dividing: page 800x1200 and source 1920x1080
        // give width 400, height 400*1080/1920 = 225, left 200 and top 975/2 = 487.
        val width = EditorState.pageWidth / 2
        val height = if (sourceWidth > 0) width * sourceHeight / sourceWidth else width
        element.css?.width = "${width}px"
        element.css?.height = "${height}px"
        element.css?.left = "${(EditorState.pageWidth - width) / 2}px"
        element.css?.top = "${(EditorState.pageHeight - height) / 2}px"
        addElement(element)
    }

    /** 上传选中的图片，作为新图片控件加入，或替换选中图片控件的图片。 */
    private fun applyPicture(path: String, requestCode: Int) {
        // The loading dialog stays until either callback fires; both callbacks move to the UI
        // thread before touching views.
        showLoadingWithMsg("上传图片中...")
        CloudUploader.uploadImage(path, object : UploadCallback<String> {
            override fun onUploaded(url: String?, size: Long) = runOnUiThread {
                dismissLoading()
                if (requestCode == REQUEST_ADD_IMAGE) {
                    // Only the local file is read here, for its aspect; the element itself points
                    // to the uploaded url.
                    val options = PictureUtil.readImageOptions(path)
                    val element = LdElementFactory.createImageElement()
                    element.property?.src = url
                    addCentered(element, options.outWidth, options.outHeight)
                } else {
                    // When replacing, a selection cleared during the upload drops the result; the
                    // crop is reset along with the source.
                    val widget = selectedWidget ?: return@runOnUiThread
                    widget.editElement { it.property?.src = url; it.property?.crop = null }
                }
            }

            override fun onFailed() = runOnUiThread {
                dismissLoading()
                ViewUtils.showToast("图片上传失败请重试")
            }
        })
    }

    /** The picture is cut to the selected picture element's frame, as the video editor's cropPicture does. */
    private fun cropPicture(widget: LdBaseWidget?) {
        val element = widget?.ldElement ?: return
        val info = ImageInfo()
        // The crop screen gets the element's frame width and height, parsed from its css strings.
        info.wrapperWidth = NumberParser.instance.parsePixels(element.css?.width).toInt()
        info.wrapperHeight = NumberParser.instance.parsePixels(element.css?.height).toInt()
        startActivityForResult(Intent(this, CropImageActivity::class.java)
            .putExtra("image_info", info)
            .putExtra("path", element.property?.src)
            .putExtra("type", 2)
            .putExtra("from_where", "value_from_ld_editor"), REQUEST_CROP_IMAGE)
    }

    /**
     * Each call toggles one axis between 0 and 180: horizontal uses rotateY, the other rotateX. No
     * undo entry is recorded here.
     */
    private fun flip(widget: LdBaseWidget?, horizontal: Boolean) {
        widget?.editElement { element ->
            element.property?.apply {
                if (horizontal) rotateY = if (rotateY == 180) 0 else 180 else rotateX = if (rotateX == 180) 0 else 180
            }
        }
    }

    private fun showBackgroundMenu() {
        // Without a loaded page nothing opens; the second value of the change callback is ignored.
        val page = pageFragment.page ?: return
        val dialog = BackgroundMenuDialogFragment()
        dialog.arguments = Bundle().apply { putSerializable("ld_background", page.properties?.background) }
        dialog.changeListener = { background, _ -> pageFragment.setBackground(background) }
        dialog.show(supportFragmentManager, BackgroundMenuDialogFragment.getTag())
    }

    private fun showWidgetLayers() {
        val dialog = LdWidgetLayerDialogFragment()
        // The dialog gets the page's widget and element lists; picking a layer selects that widget
        // through onWidgetSelected.
        dialog.widgetList = pageFragment.lpwPage.widgetsList
        @Suppress("UNCHECKED_CAST")
        dialog.ldElements = pageFragment.page?.elements as ArrayList<LdElement?>?
        dialog.onWidgetSelected = { onWidgetSelected(it) }
        dialog.show(supportFragmentManager, LdWidgetLayerDialogFragment.TAG)
    }

    /** 换尺寸：ChangeSizeActivity 改动画布状态，取消时恢复，确认时按新尺寸重新适配。 */
    private fun changeSize() {
        // The canvas state is saved before the resize screen changes it. onActivityResult restores
        // it whatever the outcome, and then shows a returned work at its new size.
        val w = work ?: return
        pageFragment.deselectWidget()
        EditorState.saveSnapshot()
        startActivityForResult(Intent(this, ChangeSizeActivity::class.java).putExtra("ld_work", w), REQUEST_CHANGE_SIZE)
    }

    private fun exportHdImage() {
        val w = work ?: return
        // Accounts that are not enterprise users get the purchase dialog instead of an export.
        if (!AccountManager.getInstance().isEnterpriseUser) {
            showBuyVipDialog()
            return
        }
        pageFragment.deselectWidget()
        // A page that contains a video asks for the download type first; otherwise type 0 is used
        // directly.
        if (pageFragment.page?.elements?.any { it.type == LdWidgetType.TYPE_VIDEO.value } == true) {
            val dialog = LdDownloadTypeSelectDialogFragment()
            dialog.listener = { type -> startHdExport(w, type) }
            dialog.show(supportFragmentManager, LdDownloadTypeSelectDialogFragment.tag)
        } else {
            startHdExport(w, 0)
        }
    }

    /** ExportHdImageActivity sets the canvas state for its own 4K canvas; it is restored on return. */
    private fun startHdExport(w: QuadeVik, downloadType: Int) {
        EditorState.saveSnapshot()
        startActivityForResult(Intent(this, ExportHdImageActivity::class.java)
            .putExtra("ld_work", w).putExtra("download_type", downloadType), REQUEST_HD_EXPORT)
    }

    private fun showBuyVipDialog() {
        val fragment = BuyVipDialogFragment()
        fragment.arguments = Bundle().apply {
            putBoolean("is_professional_vip_page", true)
            putString("vip_dialog_rights_media_id", "1396")
            putInt("benefit_id", 392)
            putInt("product_type", 7)
            // product_id is added only when the work has a mall product id.
            work?.mallProductId?.let { putInt("product_id", it) }
        }
        fragment.show(supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Restoring happens before the result check, so a cancelled resize or export also gets its
        // canvas state back.
        if (requestCode == REQUEST_CHANGE_SIZE || requestCode == REQUEST_HD_EXPORT) {
            EditorState.restoreSnapshot()
        }
        // Every branch below needs a successful result that carries data.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_EDIT_TEXT -> {
                // Text goes into the widget held by the text menu; without one the result is
                // dropped.
                val widget = binding.menuText.mLdWidget ?: return
                widget.editElement { it.property?.content = data.getStringExtra("text_content") }
            }
            REQUEST_ADD_IMAGE, REQUEST_CHANGE_IMAGE -> data.getStringExtra("path")?.let { applyPicture(it, requestCode) }
            // A cutout comes back as a new local path and replaces the selected picture, like a
            // changed image.
            REQUEST_CUTOUT_IMAGE -> data.getStringExtra("path")?.let { applyPicture(it, REQUEST_CHANGE_IMAGE) }
            REQUEST_ADD_SHAPE, REQUEST_CHANGE_SHAPE -> data.getStringExtra("path")?.let {
                applyShape(it, data.getSerializableExtra("image_info") as ImageInfo?,
                    data.getSerializableExtra("result_photo") as Photo?, requestCode)
            }
            REQUEST_ADD_VIDEO, REQUEST_CHANGE_VIDEO -> (data.getSerializableExtra("video_info") as VideoInfo?)?.let {
                applyVideo(it, requestCode)
            }
            REQUEST_CROP_IMAGE -> (data.getSerializableExtra("image_info") as ImageInfo?)?.let { info ->
                selectedWidget?.editElement {
                    it.property?.src = data.getStringExtra("path")
                    // Crop takes height, left, top and width in that order, copied from the crop
                    // screen's image info.
                    it.property?.crop = Crop(info.height.toFloat(), info.left.toFloat(), info.top.toFloat(), info.width.toFloat())
                }
            }
            // A result without a template bean is ignored; otherwise it shows the same
            // confirmation as the template menu.
            REQUEST_TEMPLATE -> confirmTemplate(data.getSerializableExtra("sample_bean") as NormeTo? ?: return)
            REQUEST_CHANGE_SIZE -> {
                // Runs after the snapshot was restored above, so showWork refits the canvas to the
                // returned work's size.
                work = data.getSerializableExtra("ld_work") as QuadeVik? ?: return
                EditorState.work = work
                showWork()
            }
        }
    }

    /** The template's print work, loaded for use: its pages and size become this work's. */
    override fun onWorkSaved(work: QuadeVik, copyright: Copyright?, cover: String?, coverId: Long?) {
        // The template's size and pages move into the current work, and each page is tagged with
        // the current work's id. The undo history is cleared because its elements belonged to the
        // replaced pages.
        val current = this.work ?: return
        current.width = work.width
        current.height = work.height
        current.pages = work.pages?.onEach { it.printId = current.id }
        pageFragment.copyright = copyright
        revokes.clear()
        onEditorReset()
        showWork()
    }

    /**
     * A null message falls back to a generic load-failure toast; loadWorkForEditFail reuses this.
     */
    override fun getQuadeVikDetailFail(msg: String?) {
        ViewUtils.showToast(msg ?: "作品加载失败")
    }

    override fun loadWorkForEditFail() {
        getQuadeVikDetailFail(null)
    }

    /**
     * Also called when the page sync is cancelled, so it closes the saving dialog.
     */
    override fun saveQuadeVikDataFail(msg: String?) {
        dismissLoading()
        ViewUtils.showToast(msg ?: "保存失败")
    }

    override fun publishFail(msg: String?) {
        ViewUtils.showToast(msg ?: "发布失败")
    }

    /** 保存成功：状态 3 为保存后退出，1 为保存后打开分享页。 */
    override fun showWorkStatus(status: Int) {
        // Any other status only closes the loading dialog.
        dismissLoading()
        if (status == 3) {
            go()
        } else if (status == 1) {
            shareWork()
        }
    }

    /** 分享页收到带水印的画面，如其他海报工具。 */
    private fun shareWork() {
        // Nothing opens when the watermarked capture is null; the share screen gets that single
        // image.
        val cover = pageFragment.captureWaterMarkCover() ?: return
        EditorState.work = work
        startActivity(Intent(this, LdImageShareActivity::class.java).apply {
            putExtra("images", arrayListOf(cover))
            putExtra("is_from_editor", true)
        })
    }

    override fun showCopyright(copyright: Copyright?) {
        pageFragment.copyright = copyright
        pageFragment.reloadPage()
    }

    override fun showLoading17() {
        showLoading()
    }

    override fun showMessage(msg: String?) {
        ViewUtils.showToast(msg)
    }

    override fun showErrorCode(msg: String?, code: Int) {
        ViewUtils.showToast(msg)
    }

    /**
     * Clears the selection and binds no widget to the menus.
     */
    override fun onEditorReset() {
        selectedWidget = null
        menuController.bindWidget(null)
    }

    override fun onWidgetSelected(widget: LdBaseWidget?) {
        selectedWidget = widget
        menuController.bindWidget(widget)
    }

    override fun onWidgetMoved(widget: LdBaseWidget?) {}

    /**
     * Deletion waits for confirmation; RemoveWidgetListener calls removeWidget on confirm.
     */
    override fun onWidgetDeleted(widget: LdBaseWidget) {
        val dialog = EqxiuCommonDialog()
        dialog.setViewBinder(RemoveWidgetViewBinder())
        dialog.setButtonListener(RemoveWidgetListener(this, widget))
        dialog.show(supportFragmentManager, "remove_widget")
    }

    /** An element is about to change (or has been moved): it is kept as it was, for undo. */
    override fun onElementChanged(element: LdElement?) {
        // A deep copy is stored so later in-place edits do not alter the undo snapshot; null is
        // ignored.
        element?.let { revokes.add(RevokeBean(REVOKE_EDIT, SerializationUtils.deepClone(it))) }
    }

    override fun onWidgetCopied(widget: LdBaseWidget) {
        // The copy gets no undo entry and is not selected.
        widget.duplicateElement()?.let { pageFragment.addElement(it) }
    }

    fun removeWidget(widget: LdBaseWidget) {
        val element = widget.ldElement
        // The position returned by the page is kept so undo can reinsert the element at the same
        // place; removing the selected widget also clears the menus.
        val position = pageFragment.lpwPage.removeWidget(widget)
        element?.let { revokes.add(RevokeBean(REVOKE_REMOVE, it, position = position)) }
        if (selectedWidget == widget) onEditorReset()
    }

    /** 确定使用此模板？（模板库或模板菜单选中的模板） */
    private fun confirmTemplate(template: NormeTo) {
        // Stored before the dialog is shown, because useTemplate reads it on confirm.
        pickedTemplate = template
        val dialog = EqxiuCommonDialog()
        dialog.setViewBinder(TemplateConfirmViewBinder())
        dialog.setButtonListener(TemplateConfirmListener(this))
        dialog.show(supportFragmentManager, "template_confirm")
    }

    /** 使用选中的模板：载入模板作品，用它的页面替换当前的所有内容（onWorkSaved）。 */
    fun useTemplate() {
        // Without a sourceId nothing is loaded.
        val template = pickedTemplate?.sourceId ?: return
        presenter.loadWorkForEdit(template, null, null)
    }

    fun go() {
        finish()
    }

    /**
     * 保存当前页面：封面与纯图先上传（同其他海报工具的 CloudPageSync），再提交页面，成功后按状态继续（3 为退出，1 为分享）。
     */
    fun foIndex(status: Int) {
        // With no page there is nothing to save, so the editor just closes.
        val page = pageFragment.page ?: return go()
        // The selection is cleared before both covers are captured. The pages are sent only when
        // the sync reports onStarted, and the status then chooses exit or share.
        pageFragment.deselectWidget()
        onEditorReset()
        showLoadingWithMsg("保存中")
        page.cover = pageFragment.captureWaterMarkCover()
        page.pureImagePath = pageFragment.captureContentCover()
        CloudPageSync(page, object : CloudTaskListener {
            override fun onStarted() {
                page.pureCover = page.pureImagePath
                work?.cover = page.cover
                // All of the work's pages are sent as JSON; a work with no page list sends just
                // this page.
                presenter.printWork(workId, Gson().toJson(work?.pages ?: arrayListOf(page)), status)
            }

            override fun onCancelled() {
                saveQuadeVikDataFail(null)
            }

            override fun onStatusChanged(status: Int) {}
        }).sync()
    }

    fun unCopyrightShowWidget(info: CopyrightGoodsInfo) {
        // The goods info is not used; all widgets are refreshed.
        pageFragment.refreshWidgets()
    }

    /** 把艺术字的描边、阴影和颜色用到选中的控件上。 */
    fun applyArtFont(bean: ArtFontBean) {
        // Stroke and shadow are always overwritten, even with null, while the colour changes only
        // when the font has one. No undo entry is made; setElement hands the changed element back
        // to the widget.
        val widget = selectedWidget ?: return
        val element = widget.ldElement ?: return
        bean.property?.let { art ->
            element.property?.stroke = art.stroke
            element.property?.dropShadow = art.dropshow
            art.fontColor?.let { element.css?.color = it }
        }
        widget.setElement(element)
    }

    /**
     * Back always asks first: cancel closes without saving, and confirm saves with status 3, which
     * closes after the save succeeds.
     */
    override fun onBackPressed() {
        val dialog = EqxiuCommonDialog()
        dialog.setViewBinder(ExitConfirmViewBinder())
        dialog.setButtonListener(ExitConfirmListener(this))
        dialog.show(supportFragmentManager, "exit_confirm")
    }

    companion object {
        /**
         * Distinct request codes route each child screen's result in onActivityResult; the three
         * REVOKE values tag undo entries.
         */
        private const val REQUEST_EDIT_TEXT = 101
        private const val REQUEST_ADD_IMAGE = 102
        private const val REQUEST_CHANGE_IMAGE = 103
        private const val REQUEST_CUTOUT_IMAGE = 104
        private const val REQUEST_CHANGE_SIZE = 105
        private const val REQUEST_HD_EXPORT = 106
        private const val REQUEST_TEMPLATE = 107
        private const val REQUEST_CROP_IMAGE = 108
        private const val REQUEST_ADD_SHAPE = 109
        private const val REQUEST_CHANGE_SHAPE = 110
        private const val REQUEST_ADD_VIDEO = 111
        private const val REQUEST_CHANGE_VIDEO = 112
        private const val REVOKE_EDIT = 0
        private const val REVOKE_ADD = 1
        private const val REVOKE_REMOVE = 2

        /** 方向键面板关闭后记下，下次显示收起状态。 */
        @JvmStatic
        var showDirection = false
            private set

        /**
         * Outside the class, this is the only way to change showDirection.
         */
        @JvmStatic
        fun updateShowDirection(show: Boolean) {
            showDirection = show
        }
    }

    /**
     * Subclass that keeps ArtFontShadow as the generic type for Gson parsing.
     */
    class ArtFontShadowTypeToken : TypeToken<ArtFontShadow>()

    /**
     * Orders elements by css zIndex, lowest first; a null element or a missing zIndex counts as 0.
     */
    class ZIndexComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val e1 = o1 as LdElement?
            val z1 = e1?.css?.zIndex ?: 0
            val e2 = o2 as LdElement?
            val z2 = e2?.css?.zIndex ?: 0
            return compareValues(z1, z2)
        }
    }

    private object WidgetLayerAction : () -> Unit {

        override fun invoke() {
        }

    }

    class RemoveWidgetViewBinder : EqxiuCommonDialog.DialogViewBinder {

        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
            message.setText("确定删除此组件?")
        }
    }

    class RemoveWidgetListener(
            private val activity: LdEditorActivity,
            private val widget: LdBaseWidget) : EqxiuCommonDialog.OnDialogButtonListener {

        override fun onCancelClicked() {
        }

        override fun onConfirmClicked() {
            activity.removeWidget(widget)
        }

        override fun onBetweenClicked() {
        }

    }

    /**
     * Hides the middle button, leaving cancel and a confirm button labelled save.
     */
    class TemplateConfirmViewBinder : EqxiuCommonDialog.DialogViewBinder {

        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
            title.setText("确定使用此模板？")
            message.setText("使用模板后，将会替换当前的所有内容")
            rightBtn.setText("保存")
            betweenBtn.visibility = View.GONE
        }
    }

    class TemplateConfirmListener(private val activity: LdEditorActivity) : EqxiuCommonDialog.OnDialogButtonListener {

        override fun onCancelClicked() {}

        override fun onConfirmClicked() {
            activity.useTemplate()
        }

        override fun onBetweenClicked() {}
    }

    /**
     * Writes the given text into an element's content when invoked.
     */
    private class UpdateContentAction(private val newContent: String) : (LdElement) -> Unit {

        override fun invoke(updateElement: LdElement) {
            updateElement.property?.content = newContent
        }

    }

    class ExitConfirmViewBinder : EqxiuCommonDialog.DialogViewBinder {

        override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
            message.setText("退出前保存更改内容？")
            leftBtn.setText("不保存")
            rightBtn.setText("保存")
        }

    }

    /**
     * Cancel, labelled not to save, closes at once; confirm saves with status 3.
     */
    class ExitConfirmListener(private val activity: LdEditorActivity) : EqxiuCommonDialog.OnDialogButtonListener {

        override fun onCancelClicked() {
            activity.go()
        }

        override fun onConfirmClicked() {
            activity.foIndex(3)
        }

        override fun onBetweenClicked() {
        }
    }

    private class CopyrightHintAction(
            private val activity: LdEditorActivity) : (CopyrightGoodsInfo) -> Unit {

        override fun invoke(info: CopyrightGoodsInfo) {
            activity.unCopyrightShowWidget(info)
        }
    }

    class JsonResultCallback : JsonResultListener {
        override fun onJsonResult(obj: JSONObject?) {}
    }
}
