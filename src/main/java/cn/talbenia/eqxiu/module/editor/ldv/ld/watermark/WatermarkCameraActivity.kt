/*
 * Runs a camera screen that takes or picks a photo, lays an industry watermark over it, and saves
 * the combined image as a one-page work. Startup sizes a 4:3 preview, wires the watermark menu,
 * then asks for location. A location fix passes through address normalisation and a temperature
 * request before reaching initWaterWidget, while a denial or error calls it directly, and that
 * call dismisses the first loading dialog. Photos are held in photoBitmap, scaled into the
 * preview, and swap the toolbars. Saving submits a work, snapshots the preview as the cover, syncs
 * the page, uploads its JSON, then copies the cover to the gallery and either returns its path or
 * opens sharing.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.watermark

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.common.buy.ld.download.PrintDownloadStats
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.lazyExtra
import cn.talbenia.eqxiu.lib.common.util.setActivityResult
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityWatermarkCameraBinding
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.RenderConfig
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.TemperatureBean
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.menu.water.BatchWaterSetWaterMainMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterWidgetType
import cn.talbenia.eqxiu.module.editor.layoutview.layout.batchwatermark.widget.industry.EditIndustryDialogFragment
import cn.talbenia.eqxiu.module.editor.layoutview.layout.batchwatermark.widget.industry.IndustryWaterMarkWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.imagecompress.ImageCompressPresenter
import cn.talbenia.eqxiu.module.editor.ldv.ld.imagecompress.ImageCompressView
import cn.talbenia.eqxiu.module.editor.share.LdImageShareActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.hi.dhl.binding.viewbind
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import app.editor.EditorState
import app.editor.element.LdElementFactory
import org.greenrobot.eventbus.EventBus
import app.res2.CloudPageSync
import res.R
import app.router.RouterUtils
import state.QuadeVikState
import app.util.JsonUtils
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import app.watermark.WatermarkSizeHelper

/**
 * Router path under which other screens open this activity.
 */
@Route(path = "/ldv/camera/watermark")
class WatermarkCameraActivity : BaseActivity<ImageCompressPresenter>(), ImageCompressView,
    View.OnClickListener, EditIndustryDialogFragment.OnElementsSavedListener,
    TencentLocationListener {

    private val binding: ActivityWatermarkCameraBinding by viewbind()

    /**
     * titleText is sent as the work title in saveWork, needReturnPic picks returning the path over
     * sharing in showLoading18, and fromEditorType is passed through to submitWork.
     */
    private val titleText by lazyExtra("title", "实拍水印")
    private val needReturnPic by lazyExtra("need_return_pic", false)
    private val fromEditorType by lazyExtra("from_editor_type", "")
    /**
     * Default location text handed to the watermark; it stays when permission is denied, an error
     * arrives or the fix has no address.
     */
    private var location = "无法获取定位"
    /**
     * Holds only the saved cover path; it is cleared and refilled in onCompressResult and passed
     * to the share screen.
     */
    private val images = arrayListOf<String>()

    private var locationManager: TencentLocationManager? = null
    private var coverImage: String? = null
    /**
     * Current photo: from the camera after rotation and optional halving, or from the gallery
     * after sampling. It is null until one loads, and showPhotoPreview does nothing while it is
     * null.
     */
    private var photoBitmap: Bitmap? = null
    /**
     * screen* keep the 4:3 container size for resetPreview. photo* hold the pixel size of the last
     * photo and feed watermark placement, cover scaling and the saved page size. preview* hold the
     * scaled on-screen size.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    private var photoWidth = 0
    private var photoHeight = 0
    private var previewWidth = 0
    private var previewHeight = 0
    private var temperatureBean: TemperatureBean? = null
    private var currentWaterType = 0
    /**
     * Copy of currentWaterType taken when the menu opens, so onCancel can restore both the menu
     * and the overlay.
     */
    private var savedWaterType = 0
    /**
     * Watermark overlay built by createWaterWidget. It is null until initWaterWidget or a menu
     * selection runs, so the dialog and edit paths check it and the layout listener asserts it.
     */
    private var waterWidget: IndustryWaterMarkWidget? = null
    private var savedImagePath: String? = null
    /** 照片来源：0=拍摄，1=相册 */
    private var photoSource = 0
    /**
     * Work returned by submission; it is set in onCompressResult and read by the sync callback,
     * uploadCover and showLoading18.
     */
    private var work: QuadeVik? = null

    /**
     * Presenter whose view callbacks (temperature, compress and save results) are the overrides in
     * this class.
     */
    override fun createPresenter(): ImageCompressPresenter = ImageCompressPresenter()

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)

        // 初始化相机预览区域：宽为屏幕宽度，高宽比 4:3
        val screenW = ViewUtils.getScreenWidth()
        // Example: a 1080 px wide screen gives 1080 * 4 / 3 = 1440 px height; integer division
        // truncates any remainder.
        val screenH = screenW * 4 / 3
        binding.flPictureContainer.layoutParams = LinearLayout.LayoutParams(screenW, screenH)
        // All three size pairs start equal to the container, so watermark placement works before
        // any photo exists.
        screenWidth = screenW
        screenHeight = screenH
        photoWidth = screenW
        photoHeight = screenH
        previewWidth = screenW
        previewHeight = screenH

        // 设置渲染缩放比例
        RenderConfig.scale = 1.0

        // 配置水印页面 widget
        val widget = binding.waterPageWidget
        widget.photoWatermark = true
        // Tapping the overlay always closes the menu; an industry watermark opens its edit dialog,
        // anything else refocuses the camera.
        widget.onClickCallback = { isIndustry ->
            hideWaterMenu()
            if (isIndustry) {
                waterWidget?.let { showIndustryEditDialog(it) }
            } else {
                binding.cameraPreview.focus()
            }
        }

        // This dialog stays up until initWaterWidget dismisses it, which happens once the location
        // request resolves either way.
        showLoadingWithMsg("请求数据中")

        // 配置水印菜单回调
        setupWaterMenu()

        // Location is requested last so the menu and widget host are already configured when the
        // callbacks build the overlay.
        requestLocationPermission()
    }

    override fun setListener() {
        binding.ivClose.setOnClickListener(this)
        binding.ivWatermark.setOnClickListener(this)
        binding.llWatermark.setOnClickListener(this)
        binding.ivSwitchCamera.setOnClickListener(this)
        binding.ivTakePicture.setOnClickListener(this)
        binding.llBack.setOnClickListener(this)
        binding.ivSelectPhoto.setOnClickListener(this)
        binding.cameraPreview.setOnClickListener(this)
        binding.llSave.setOnClickListener(this)
        binding.llRoot.setOnClickListener(this)
        binding.viewPreviewBg.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Drops taps rejected by the fast-click guard, so quick repeated taps do not take two
        // photos or open two dialogs.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            R.id.iv_close -> confirmExit()
            R.id.iv_watermark, R.id.ll_watermark -> toggleWaterMenu()
            R.id.iv_switch_camera -> switchCamera()
            R.id.iv_take_picture -> onTakePictureClick()
            R.id.ll_back -> resetPreview()
            R.id.iv_select_photo -> selectPicture()
            R.id.camera_preview -> focusCamera()
            R.id.ll_root, R.id.view_preview_bg -> hideWaterMenu()
            R.id.ll_save -> saveWork()
        }
    }

    private fun switchCamera() {
        binding.cameraPreview.switchCamera()
    }

    private fun focusCamera() {
        binding.cameraPreview.focus()
    }

    /**
     * 点击拍照按钮
     */
    private fun onTakePictureClick() {
        // 播放动画
        val anim: Animation = AnimationUtils.loadAnimation(this, R.anim.scale_in_out)
        // The 200 ms delay below lets the press animation play before the shutter call.
        binding.ivTakePicture.startAnimation(anim)

        // 延迟拍照
        ViewUtils.postDelayed(200) {
            // Marks the photo as camera-sourced; showPhotoPreview mirrors only in this case and
            // resetPreview re-places the widget only for gallery photos.
            photoSource = 0
            takePhoto()
        }
    }

    private fun takePhoto() {
        // Rotation is read before capture so it matches the orientation at the moment of the tap.
        val rotateDegree = binding.cameraPreview.rotateDegree
        binding.cameraPreview.takePhoto { data, _ ->
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
            if (bitmap != null) {
                val matrix = Matrix()
                // Rotation is applied only to landscape-shaped frames; a portrait-shaped bitmap
                // keeps its orientation unless the front-camera rule below adds 180 degrees.
                if (bitmap.width > bitmap.height) {
                    matrix.postRotate(rotateDegree)
                }
                // 鸿蒙系统上前置摄像头的照片再旋转 180 度
                if (binding.cameraPreview.cameraId == 1 && isHarmonyOs()) {
                    matrix.postRotate(180f)
                }
                photoBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                val width = photoBitmap!!.width
                val height = photoBitmap!!.height
                // 宽度超过 2880 时缩小一半
                if (width > 2880) {
                    photoBitmap = Bitmap.createScaledBitmap(photoBitmap!!, width / 2, height / 2, true)
                }
                showPhotoPreview()
            }
        }
    }

    /**
     * 显示照片预览
     * 照片只按比例缩放适配预览框，不裁剪不补白
     */
    private fun showPhotoPreview() {
        val bitmap = photoBitmap ?: return
        val photoW = bitmap.width
        val photoH = bitmap.height
        photoWidth = photoW
        photoHeight = photoH

        // 计算预览尺寸，使照片适配预览框
        val containerW = binding.flPictureContainer.width
        val containerH = binding.flPictureContainer.height
        // Scaled sizes are truncated to whole pixels; with a scale of 0.54, a 2000 x 1500 photo
        // becomes 1080 x 810.
        val scale = PictureUtil.getMinScale(photoW, photoH, containerW, containerH)
        val scaledW = (photoW * scale).toInt()
        val scaledH = (photoH * scale).toInt()
        previewWidth = scaledW
        previewHeight = scaledH

        // 设置预览容器尺寸
        binding.flEditorParent.layoutParams = binding.flEditorParent.layoutParams?.apply {
            width = scaledW
            height = scaledH
        }

        // 镜像翻转：相册照片不镜像，前置摄像头拍照镜像
        val cameraId = binding.cameraPreview.cameraId
        // Mirroring applies only to camera shots from camera id 1; gallery photos and rear-camera
        // shots show unflipped.
        binding.ivPicture.scaleX = if (photoSource == 0 && cameraId == 1) -1f else 1f
        binding.ivPicture.setImageBitmap(bitmap)

        // 显示预览背景和照片
        binding.viewPreviewBg.visibility = View.VISIBLE
        binding.ivPicture.visibility = View.VISIBLE

        // 切换工具栏
        binding.rlTakePhotoRoot.visibility = View.GONE
        binding.rlSavePhotoRoot.visibility = View.VISIBLE
        binding.ivSwitchCamera.visibility = View.GONE
    }

    /** 重置预览到实时拍摄状态。 */
    private fun resetPreview() {
        binding.cameraPreview.reset()
        // Restoring the container size means later placement and cover capture use the 4:3 area
        // again.
        previewWidth = screenWidth
        previewHeight = screenHeight
        binding.flEditorParent.layoutParams = binding.flEditorParent.layoutParams?.apply {
            width = screenWidth
            height = screenHeight
        }

        // 显示切换相机和拍照按钮
        binding.ivSwitchCamera.visibility = View.VISIBLE
        binding.rlTakePhotoRoot.visibility = View.VISIBLE
        binding.rlSavePhotoRoot.visibility = View.GONE
        binding.viewPreviewBg.visibility = View.GONE
        binding.ivPicture.visibility = View.GONE

        // 相册照片已显示时，重置预览容器后重新定位水印组件
        if (photoSource == 1) {
            adjustWidgetPosition()
        }
    }

    /** 调整水印位置到预览左下角，在预览容器尺寸确定后调用 */
    private fun adjustWidgetPosition() {
        val widget = waterWidget ?: return
        val padding = ViewUtils.dip2px(this, 16)
        val widgetHeight = WatermarkSizeHelper.parsePixels(widget.ldElement?.css?.height)
        // Example: previewHeight 810, a parsed widget height of 200 and 16 dp at density 3 (48 px)
        // give top = 810 - 200 - 48 = 562.
        val top = previewHeight - widgetHeight - padding
        // Writes pixel strings into the element's css and pushes them into the view's layout
        // params; with no css the widget does not move.
        widget.ldElement?.css?.apply {
            left = "${padding}px"
            this.top = "${top}px"
            widget.setWidgetLayoutParams(this)
        }
    }

    private fun selectPicture() {
        // The request code passed to navigation is the one onActivityResult matches, so the picked
        // path comes back there.
        RouterUtils.buildPostcard("/materials/picture/select")
            .withString("select_type", "local_picture")
            .withInt("product_type", 7)
            .withBoolean("hide_jigsaw", true)
            .navigation(this, 218)
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    private fun confirmExit() {
        // super.onBackPressed inside the confirm lambda skips this activity's override; calling
        // the override would show this dialog again instead of leaving.
        EqxiuCommonDialog.createDialog(
            supportFragmentManager,
            msg = "照片还没有保存，确定退出?",
            onConfirm = {
                super.onBackPressed()
                overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
            }
        )
    }

    /**
     * Back is handled in order: an open menu closes first, then a photo preview returns to live
     * capture, and only the live camera asks to exit.
     */
    override fun onBackPressed() {
        if (binding.menuWatermark.visibility == View.VISIBLE) {
            binding.menuWatermark.hide()
            return
        }
        if (binding.rlSavePhotoRoot.visibility == View.VISIBLE) {
            // 照片预览下返回，回到实时拍摄
            resetPreview()
        } else {
            confirmExit()
        }
    }

    override fun showTemperature(tem: TemperatureBean) {
        // The temperature is stored before the overlay is built, so the widget receives it at
        // creation.
        temperatureBean = tem
        initWaterWidget()
    }

    override fun onCompressDone() {
        initWaterWidget()
    }

    private fun initWaterWidget() {
        // Each call builds a new overlay from the menu's current type and replaces the waterWidget
        // reference.
        currentWaterType = binding.menuWatermark.getCurrWaterType()
        waterWidget = createWaterWidget(currentWaterType)
        binding.menuWatermark.selectIndustryItem(currentWaterType)
        dismissLoading()

        // The 500 ms delay refreshes the widget some time after it has been added to the page.
        ViewUtils.postDelayed(500) {
            refreshWaterWidget()
        }
    }

    /** 创建水印组件（拍照和相册共用） */
    private fun createWaterWidget(menuIndustryId: Int): IndustryWaterMarkWidget {
        val element = WatermarkSizeHelper.createSizedElement(menuIndustryId)

        // 左下角定位
        val padding = ViewUtils.dip2px(this, 8)
        val widgetHeight = WatermarkSizeHelper.parsePixels(element.css?.height)
        val left = padding
        // Placement uses photoHeight, which before any photo equals the 4:3 container height set
        // in initData.
        val top = photoHeight - widgetHeight - padding
        element.css?.apply {
            this.left = "${left}px"
            this.top = "${top}px"
        }

        // The location text and temperature current at this moment are handed to the widget.
        return binding.waterPageWidget.addWatermarkWidget(element, location, temperatureBean, true) as IndustryWaterMarkWidget
    }

    private fun refreshWaterWidget() {
        waterWidget?.refreshWidget()
    }

    private fun toggleWaterMenu() {
        // Remembers the active type before the menu can change it, for onCancel.
        savedWaterType = currentWaterType
        binding.menuWatermark.show()
    }

    private fun hideWaterMenu() {
        val menu = binding.menuWatermark
        if (menu.visibility == View.VISIBLE) {
            menu.hide()
        }
    }

    private fun setupWaterMenu() {
        val menu = binding.menuWatermark
        menu.setPhotoWatermark(true)
        menu.showTitleOnly()
        menu.addWatersListener = object : BatchWaterSetWaterMainMenu.AddWatersListener {
            override fun onIndustryWaterSelected(typeId: Int) {
                // A selection applies to the overlay at once, before any confirm; onCancel reverts
                // to savedWaterType.
                currentWaterType = typeId
                val w = waterWidget
                if (w == null) {
                    waterWidget = createWaterWidget(typeId)
                } else {
                    // The listener is added before the type change so it catches the relayout that
                    // follows, and the widget stays invisible until that listener re-aligns it, so
                    // it never shows a frame at the old position.
                    val observer = w.viewTreeObserver
                    observer.addOnGlobalLayoutListener(WatermarkPreviewLayoutListener(this@WatermarkCameraActivity))
                    w.visibility = View.INVISIBLE
                    w.changeWaterType(typeId)
                }
            }

            override fun onIndustryWaterEdit(type: Int) {
                val widget = waterWidget
                if (widget != null) {
                    showIndustryEditDialog(widget)
                }
            }

            override fun onCancel() {
                // Restores both the menu highlight and the overlay to the type saved when the menu
                // opened.
                val m = binding.menuWatermark
                m.hide()
                m.selectIndustryItem(savedWaterType)
                syncWaterWidgetType()
            }

            // These callbacks of the shared menu are left empty on this photo screen.
            override fun onElementsSelected(selectedElements: ArrayList<ElementBean>, isSelected: Boolean) {}

            override fun onAddPhonePic() {}

            override fun onScreenWaterReset() {}

            override fun onEnsure() {}
        }
    }

    /**
     * 水印组件布局完成后重新对齐，并在下一帧显示
     */
    private class WatermarkPreviewLayoutListener(private val activity: WatermarkCameraActivity) :
        ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Removes itself first so later layout passes do not re-align again; it requires
         * waterWidget to still be set.
         */
        override fun onGlobalLayout() {
            val widget = activity.waterWidget!!
            val observer = widget.viewTreeObserver
            observer.removeOnGlobalLayoutListener(this)

            activity.waterWidget!!.alignToParentBottom()

            // 在下一帧显示水印组件
            ViewUtils.postDelayed(0) {
                showPreviewLater()
            }
        }

        private fun showPreviewLater() {
            activity.waterWidget!!.visibility = View.VISIBLE
        }
    }

    private fun syncWaterWidgetType() {
        currentWaterType = savedWaterType
        // Takes the first industry widget from the page's list rather than the waterWidget field;
        // if none is found, only the type field is restored.
        val widget = binding.waterPageWidget.widgetsList
            .filterIsInstance<IndustryWaterMarkWidget>()
            .firstOrNull()
        widget?.changeWaterType(currentWaterType)
    }

    private fun showIndustryEditDialog(widget: IndustryWaterMarkWidget) {
        val dialog = EditIndustryDialogFragment()
        dialog.setOnElementsSavedListener(this)
        val args = Bundle().apply {
            putSerializable("bean_data", temperatureBean)
            putString("location", location)
            putSerializable("element_bean", widget.ldElement)
            // Each supported type sends its own form data; for any other type the return leaves
            // this whole method from inside apply, so no dialog is shown.
            when (widget.ldElement?.type) {
                BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_THREE.value ->
                    putSerializable("form_elements", widget.signInCheckAndClockIn)
                BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FOUR.value ->
                    putSerializable("form_elements", widget.estateManagement)
                BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FIVE.value ->
                    putSerializable("form_elements", widget.kinderGarten)
                BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_SIX.value ->
                    putSerializable("form_elements", widget.brandElement)
                BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_NINE.value ->
                    putSerializable("form_elements", widget.qrElements)
                else -> return
            }
        }
        dialog.arguments = args
        dialog.show(supportFragmentManager, EditIndustryDialogFragment.tag())
    }

    override fun onElementsChanged(
        elements: ArrayList<ElementBean>?,
        type: Int?,
        ldElement: LdElement
    ) {
        // Applies the dialog's saved form elements and element to the overlay; both calls are
        // skipped while waterWidget is null.
        waterWidget?.updateElements(elements)
        waterWidget?.setElement(ldElement)
    }

    // ---- 定位 ----

    private fun requestLocationPermission() {
        // On grant, updates start and results arrive in onLocationChanged; on denial the overlay
        // is built at once with the default location text.
        PermissionRequester.requestLocationPermission(
            this@WatermarkCameraActivity,
            permissionExplanation = "用于水印显示当前位置信息。",
            hintMsg = "无法获取实时定位，将影响水印效果，建议到系统设置中开启定位。",
            leftBtn = "暂不开启",
            rightBtn = "去设置",
            onGranted = {
                locationManager = TencentLocationManager.getInstance(ViewUtils.getContext())
                val request = TencentLocationRequest.create()
                locationManager?.requestLocationUpdates(request, this@WatermarkCameraActivity)
            },
            onDenied = {
                initWaterWidget()
            }
        )
    }

    override fun onLocationChanged(tencentLocation: TencentLocation?, error: Int, reason: String?) {
        // On an error callback the default location text stays and the widget is built with it;
        // updates are stopped after the first fix or error.
        if (error == TencentLocation.ERROR_OK && tencentLocation != null) {
            // The address replaces the default text only when it is non-null.
            tencentLocation.address?.let { location = it }
            val nation = tencentLocation.nation
            val province = tencentLocation.province
            val city = tencentLocation.city
            val district = tencentLocation.district
            // A missing nation, province or district skips the temperature request and builds the
            // overlay now; city is not part of this check.
            if (StringUtils.isEmpty(nation) || StringUtils.isEmpty(province) || StringUtils.isEmpty(district)) {
                initWaterWidget()
            } else {
                normalizeAddress(nation!!, province!!, city!!, district!!)
            }
            // Failures while removing updates are only logged, so the location result already
            // stored still stands.
            try {
                locationManager?.removeUpdates(this)
            } catch (e: Exception) {
                Logger.error(e)
            }
        } else {
            try {
                locationManager?.removeUpdates(this)
            } catch (e: Exception) {
                Logger.error(e)
            }
            initWaterWidget()
        }
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {}

    override fun onDestroy() {
        // Also stops updates if the screen closes before any fix arrived.
        locationManager?.removeUpdates(this)
        super.onDestroy()
    }

    private fun normalizeAddress(
        nation: String,
        province: String,
        city: String,
        district: String
    ) {
        var normalizedProvince = province
        var normalizedCity = city
        var normalizedDistrict = district
        // Drops the last character when the province is longer than two characters and contains 省,
        // or contains 市 at any length; for example 广东省 becomes 广东. The last character is removed
        // wherever the matched character appears.
        if ((normalizedProvince.length > 2 && normalizedProvince.contains("省")) || normalizedProvince.contains("市")) {
            normalizedProvince = normalizedProvince.substring(0, normalizedProvince.length - 1)
        }
        // City and district follow the same shape: 市 is length-guarded, while 县 or 区 match at any
        // length; for example 海淀区 becomes 海淀.
        if ((normalizedCity.length > 2 && normalizedCity.contains("市")) || normalizedCity.contains("县") || normalizedCity.contains("区")) {
            normalizedCity = normalizedCity.substring(0, normalizedCity.length - 1)
        }
        if ((normalizedDistrict.length > 2 && normalizedDistrict.contains("市")) || normalizedDistrict.contains("县") || normalizedDistrict.contains("区")) {
            normalizedDistrict = normalizedDistrict.substring(0, normalizedDistrict.length - 1)
        }
        // Requests weather for the normalised names; the showTemperature callback stores the
        // result and builds the overlay.
        presenter(this).loadTemperature(nation, normalizedProvince, normalizedCity, normalizedDistrict)
    }

    // ---- 保存 ----

    private fun saveWork() {
        // Returns early, before any loading dialog, when needBindPhone reports true.
        if (PhoneUtils.needBindPhone(this@WatermarkCameraActivity)) return
        // The page size sent is the photo's pixel size, so a camera shot halved to 2000 x 1500 is
        // submitted at that size.
        val pm = LightDesignWorkBenchBean.PropertyMapBean(
            "px", photoWidth.toString(), "0", photoHeight.toString(), null, null
        )
        showLoadingWithMsg("数据保存中...")
        presenter(this).submitWork(pm, titleText, fromEditorType, 401)
    }

    override fun onCompressResult(result: ResultBean<*, *, QuadeVik>) {
        val w = result.obj ?: return
        work = w
        // The cover is captured from the live preview view, so it includes the photo and the
        // watermark as currently shown.
        coverImage = captureCover()
        images.clear()
        images.add(coverImage ?: "")
        val page = LdPage()
        page.cover = coverImage
        page.printId = w.id
        // The cover path doubles as the pure image path, and savedImagePath keeps it for the
        // returned result.
        page.pureImagePath = page.cover
        savedImagePath = page.pureImagePath
        page.width = w.width
        page.height = w.height
        page.unit = "px"
        page.sort = 1
        val ldElement = LdElementFactory.createElement(LdWidgetType.TYPE_IMAGE)
        ldElement.css?.apply {
            left = "0"
            top = "0"
            width = w.width.toString()
            height = w.height.toString()
        }
        // The image source starts empty and is filled with the page's pure image path in
        // onStarted.
        ldElement.property?.src = ""
        page.elements = arrayListOf(ldElement)
        w.pages = arrayListOf(page)

        // The sync callback reads the work field rather than the local, fills the cover, pure
        // cover and element source, then uploads the page JSON.
        val sync = CloudPageSync(w.pages?.get(0), object : CloudTaskListener {
            override fun onStarted() {
                work?.let {
                    it.pages?.let { pages ->
                        pages[0]?.let { page ->
                            page.elements?.let { elements ->
                                elements[0]?.let { element ->
                                    it.cover = page.cover
                                    page.pureCover = page.pureImagePath
                                    element.property?.src = page.pureImagePath
                                    uploadCover()
                                }
                            }
                        }
                    }
                }
            }

            override fun onCancelled() {
                // A cancelled sync ends the save with the failure message shown.
                dismissLoading()
                showInfo("保存失败，请重试")
            }

            override fun onStatusChanged(status: Int) {}
        })
        sync.sync()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the slide-out used when the exit is confirmed.
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    override fun showCompressedUrl(result: String) {
        // Shows the returned text in the illegal-words dialog and ends loading.
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, result)
        dismissLoading()
    }

    override fun showLoading18() {
        // Finishes the save: the cover is copied into the gallery, then the screen returns the
        // path or opens sharing, depending on the need_return_pic extra.
        dismissLoading()
        coverImage?.let { PictureUtil.insertImageToGallery(this, it) }
        val w = work ?: return
        if (needReturnPic) {
            finishWithResult()
        } else {
            shareWork(w)
        }
    }

    override fun hideLoading() {
        // This callback is treated as a failed save.
        dismissLoading()
        showInfo("保存失败，请重试")
    }

    override fun createLdEmptySceneFail(bean: ResultBean<*, *, QuadeVik>?) {
        dismissLoading()
        showInfo(bean?.msg)
    }

    private fun finishWithResult() {
        // Posts a state event without a work, then hands savedImagePath back as the path extra
        // with RESULT_OK.
        EventBus.getDefault().post(QuadeVikState(false, null))
        setActivityResult(this@WatermarkCameraActivity, RESULT_OK) {
            putExtra("path", savedImagePath)
        }
    }

    private fun uploadCover() {
        val w = work ?: return
        // Serialises the pages after onStarted filled the image source; a null JSON result is sent
        // as an empty string.
        val json = JsonUtils.toJson(w.pages) ?: ""
        presenter(this).updateWorkData(w.id, json)
    }

    private fun captureCover(): String {
        val w = binding.flEditorParent.width
        // Example: photoWidth 2000 and a 1080 px wide parent give a scale of about 1.85, so the
        // snapshot comes close to the photo's pixel width.
        val scale = photoWidth * 1f / w
        val bitmap = PictureUtil.captureView(binding.flEditorParent, scale)
        return PictureUtil.saveBitmapToCache(bitmap)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 218 && data != null) {
            val imagePath = data.getStringExtra("path")
            if (imagePath != null) {
                // Gallery photos are never mirrored in showPhotoPreview.
                photoSource = 1
                photoBitmap = decodeSampledBitmap(imagePath)
                showPhotoPreview()
                // 预览尺寸确定后再调整水印位置到左下角
                ViewUtils.postDelayed(200) {
                    adjustWidgetPosition()
                }
            }
        }
    }

    private fun decodeSampledBitmap(path: String): Bitmap? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        var sampleSize = 1
        // Doubles the sample size until the longer side divided by it is at most 2880; for example
        // 6000 px needs 4, since 6000 / 2 = 3000 is still too large. A file BitmapFactory cannot
        // read yields null, which showPhotoPreview ignores.
        while (maxOf(options.outWidth, options.outHeight) / sampleSize > 2880) {
            sampleSize *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        return BitmapFactory.decodeFile(path, options)
    }

    private fun shareWork(work: QuadeVik) {
        // Publishes the work through EditorState for the share screen, passes the single cover
        // path, posts the state event with the work and reports the download.
        EditorState.work = work
        val intent = Intent(this@WatermarkCameraActivity, LdImageShareActivity::class.java).apply {
            putExtra("images", images)
            putExtra("is_from_editor", true)
            putExtra("hide_go_back", true)
        }
        startActivity(intent)
        EventBus.getDefault().post(QuadeVikState(false, work))
        PrintDownloadStats.reportPrintWork(work, "作品列表海报无水印下载", "0")
    }

    /**
     * 判断当前系统是否为鸿蒙
     */
    fun isHarmonyOs(): Boolean {
        // Uses reflection on a vendor class; any Throwable, such as the class being absent on
        // other devices, leaves the result false.
        var isHarmonyOsFlag = false
        try {
            val clz = Class.forName("com.huawei.system.BuildEx")
            val method = clz.getMethod("getOsBrand")
            isHarmonyOsFlag = method.invoke(clz).toString().equals("Harmony", ignoreCase = true)
        } catch (_: Throwable) {
        }
        return isHarmonyOsFlag
    }
}
