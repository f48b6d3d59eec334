/*
 * Lets the user cut the subject out of a local picture, touch it up and save the result. The
 * picture named by the "path" extra is decoded, turned upright by its EXIF angle and fitted into
 * rlConstraint. It is then uploaded, and once a URL comes back the presenter is asked for a
 * cutout, whose image replaces the shown bitmap and drives a magnifier card. The eraser,
 * background and size menus change shared fields (bgColor, bgImagePath, imageWidth, imageHeight)
 * and scroll the root up while they are open. Saving either returns a captured PNG to the caller,
 * or creates a work, syncs its single page, submits it and opens the share screen.
 */
package cn.talbenia.eqxiu.module.editor.imagecutout

import account.AccountManager
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.buy.ld.download.PrintDownloadStats
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.lib.common.domain.ld.LdWidgetType
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.domain.ld.LightDesignWorkBenchBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.editor.ldv.ld.imagecutout.menu.BaseImageCutMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.imagecutout.menu.ImageCutoutBgMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.imagecutout.menu.ImageCutoutEraserMenu
import cn.talbenia.eqxiu.module.editor.ldv.ld.imagecutout.menu.ImageCutoutSizeMenu
import cn.talbenia.eqxiu.module.editor.share.LdImageShareActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.config2.AppStateStore
import app.editor.EditorState
import app.editor.element.LdElementFactory
import app.image.ImageLoader
import org.greenrobot.eventbus.EventBus
import app.res2.CloudPageSync
import res.R
import app.router.RouterUtils
import state.QuadeVikState
import util.ColorUtils
import app.util.JsonUtils
import util.StringUtils
import app.util.ViewUtils
import app.vip.dialog.VipDialogHelper

@Route(path = "/ldv/ld/image/cutout")
class ImageCutoutActivity : BaseActivity<ImageCutoutPresenter>(), ImageCutoutView, View.OnClickListener {
    private lateinit var scrollRoot: FrameLayout
    /**
     * True while the magnifier card sits at the left margin; bindCutoutBitmap flips it when the
     * finger enters the corner the card occupies.
     */
    private var magnifierEnabled: Boolean = true
    private lateinit var magnifierView: MagnifierView
    private lateinit var cutoutImageView: CutoutImageView
    private lateinit var cardView: CardView
    /**
     * These three pixel values bound the top corner zones that make the magnifier card switch
     * sides; they are not applied as view sizes here.
     */
    private var toolbarHeight: Int = ViewUtils.dp2px(118)
    private var sideMargin: Int = ViewUtils.dp2px(9)
    private var bottomMargin: Int = ViewUtils.dp2px(74)
    /**
     * Both background fields can be set at once: refreshBackground applies the color and then
     * loads the image into the same view.
     */
    private var bgColor: String? = null
    private var bgImagePath: String? = null
    /**
     * Target aspect of the editing area, which starts as the rotated bitmap size and is replaced
     * by the size menu's choice.
     */
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    private lateinit var rlConstraint: View
    private lateinit var rlEditorRoot: View
    private lateinit var flImageContainer: View
    private lateinit var flImageDrawer: View
    /**
     * Pixel size that the fit step gave flImageContainer; updateImageLayout reads the old values
     * before it recomputes them.
     */
    private var displayWidth: Int = 0
    private var displayHeight: Int = 0
    /**
     * Set by onCutoutResult and later inserted into the gallery by showLoading19.
     */
    private var coverPath: String? = null

    private lateinit var titleBar: TitleBar
    private lateinit var llEraser: View
    private lateinit var llBg: View
    private lateinit var llSize: View
    private lateinit var ivBg: ImageView
    private lateinit var menuEraser: ImageCutoutEraserMenu
    private lateinit var menuBg: ImageCutoutBgMenu
    private lateinit var menuSize: ImageCutoutSizeMenu

    /**
     * Fixed distance scrollRoot moves up while a menu is open; scrollOffset records which of the
     * two positions (0 or this) was last targeted.
     */
    private val scrollOffsetPx = ViewUtils.dp2px(28)
    private var scrollOffset = 0
    private var sourcePath: String? = null
    /**
     * Stays null until an upload succeeds, and startCutout does nothing while it is null.
     */
    private var uploadedUrl: String? = null
    // 是否回传抠图后的图片路径
    private var needReturnCutoutImage = false
    /**
     * Read from the "from_editor_type" extra (default 7) and passed on to VipDialogHelper.
     */
    private var fromEditorType = 7
    // 是否跳过权益判断
    private var skipBenefitCheck = false
    // 是否隐藏裁切比例菜单
    private var hideSizeMenu = false
    private var cutoutBitmap: Bitmap? = null
    /**
     * Size of the bitmap after EXIF rotation, used to find the image's centre in
     * updateImageLayout.
     */
    private var bitmapWidth: Int = 0
    private var bitmapHeight: Int = 0

    private var work: QuadeVik? = null
    /**
     * Cover paths handed to the share screen; when the cover capture returns null, an empty string
     * is added instead.
     */
    private val imagePaths = ArrayList<String>()
    /**
     * Filled by showCutoutStatus and compared with the member limit in checkBenefitLimit; it is 0
     * until that call arrives.
     */
    private var usedMattingCount: Int = 0
    /**
     * Id from showCutoutProgress, reported by requestCutoutRecord; it stays 0 if no cutout result
     * arrived.
     */
    private var cutoutTaskId: Long = 0

    override fun initData(bundle: Bundle?) {
        setCancelable2(false)
        setTouchEnabled(false)

        // Extras are read before anything else uses them, and each one falls back to a default
        // when absent.
        sourcePath = intent.getStringExtra("path")
        needReturnCutoutImage = intent.getBooleanExtra("need_return_cutout_image", false)
        fromEditorType = intent.getIntExtra("from_editor_type", 7)
        skipBenefitCheck = intent.getBooleanExtra("skip_benefit_check", false)
        hideSizeMenu = intent.getBooleanExtra("hide_size_menu", false)
        StatisticsTracker.reportPageView(this, "页面曝光", null, null, null)

        // The fit calculation in loadBitmapFromPath divides by rlConstraint's width and height, so
        // it runs after a delay rather than straight away in initData. The upload that follows
        // starts the cutout when it succeeds.
        ViewUtils.postDelayed(300L) {
            loadBitmapFromPath()
            uploadImage()
        }

        // 查询已用抠图次数
        presenter(this).fetchRemainingCount()

        // Only the entry button is hidden, so the size menu cannot be opened by a click.
        if (hideSizeMenu) {
            llSize.visibility = View.GONE
        }
    }

    /**
     * Every lateinit view is assigned here, and setListener and initData read them; reading one
     * before this runs throws UninitializedPropertyAccessException.
     */
    override fun initViews() {
        super.initViews()
        cutoutImageView = findViewById(R.id.iv_image)
        rlConstraint = findViewById(R.id.rl_constraint)
        rlEditorRoot = findViewById(R.id.rl_editor_root)
        flImageContainer = findViewById(R.id.fl_image_container)
        flImageDrawer = findViewById(R.id.fl_image_drawer)
        scrollRoot = findViewById(R.id.fl_scroll_root)
        magnifierView = findViewById(R.id.iv_show_magnifier)
        cardView = findViewById(R.id.cardview)

        titleBar = findViewById(R.id.title_bar)
        llEraser = findViewById(R.id.ll_eraser)
        llBg = findViewById(R.id.ll_bg)
        llSize = findViewById(R.id.ll_size)
        ivBg = findViewById(R.id.iv_bg)
        menuEraser = findViewById(R.id.menu_eraser)
        menuBg = findViewById(R.id.menu_bg)
        menuSize = findViewById(R.id.menu_size)
    }

    /**
     * The back and save actions are both dropped while ViewUtils.isFastClick reports a repeated
     * tap.
     */
    override fun setListener() {
        titleBar.setBackClickListener {
            if (ViewUtils.isFastClick()) {
                return@setBackClickListener
            }
            onBackPressed()
        }
        titleBar.setRightTextClickListener {
            if (ViewUtils.isFastClick()) {
                return@setRightTextClickListener
            }
            StatisticsTracker.reportButtonClick("抠图保存点击")
            onSaveClick()
        }

        llEraser.setOnClickListener(this)
        llBg.setOnClickListener(this)
        llSize.setOnClickListener(this)
        rlEditorRoot.setOnClickListener(this)

        // 橡皮擦菜单
        menuEraser.setCutoutImageView(cutoutImageView)
        // Every menu scrolls the root up when shown and back when hidden; both animations skip
        // work when the root is already in that position.
        menuEraser.onShowCallback = { animateScrollShow() }
        menuEraser.onHideCallback = { animateScrollHide() }

        // 背景菜单
        menuBg.bgSelectedCallback = { color, path ->
            bgColor = color
            bgImagePath = path
            refreshBackground()
        }
        menuBg.goBgMallCallback = { openPictureSelect() }
        menuBg.onShowCallback = { animateScrollShow() }
        menuBg.onHideCallback = { animateScrollHide() }

        // 尺寸菜单
        menuSize.aspectRationSelectedCallback = { width, height ->
            imageWidth = width
            imageHeight = height
            updateImageLayout()
        }
        // The size menu darkens the editor root while it is open and restores the light color when
        // it hides.
        menuSize.onShowCallback = {
            rlEditorRoot.setBackgroundColor(Color.BLACK)
            animateScrollShow()
        }
        menuSize.onHideCallback = {
            rlEditorRoot.setBackgroundColor(ViewUtils.getColor(R.color.c_edeff3))
            animateScrollHide()
        }
    }

    /**
     * Closes every visible menu, whereas onBackPressed stops after closing the first one it finds.
     */
    private fun hideVisibleMenus() {
        val menus = listOf<BaseImageCutMenu>(menuEraser, menuBg, menuSize)
        for (menu in menus) {
            if (menu.visibility == View.VISIBLE) {
                menu.hideMenu()
            }
        }
    }

    /**
     * Returns silently if there is no path or the file cannot be decoded. It fits the image inside
     * rlConstraint: with a 1000x1500 area and a 4000x3000 image, widthFrac 4 beats heightFrac 2,
     * so the display becomes 1000 wide and 1000*3000/4000 = 750 high (integer division truncates).
     */
    private fun loadBitmapFromPath() {
        val path = sourcePath ?: return
        var bitmap: Bitmap = BitmapFactory.decodeFile(path) ?: return

        // The rotated copy swaps width and height for 90 or 270 degrees, which is why the sizes
        // are read only after this step.
        val rotation = PictureUtil.readExifRotation(path)
        if (rotation != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        bitmapWidth = bitmap.width
        bitmapHeight = bitmap.height
        imageWidth = bitmapWidth
        imageHeight = bitmapHeight

        // The size menu starts from the picture's own proportions.
        menuSize.initialAspectX = bitmapWidth
        menuSize.initialAspectY = bitmapHeight

        val widthFrac = 1f * imageWidth / rlConstraint.width
        val heightFrac = 1f * imageHeight / rlConstraint.height
        if (widthFrac > heightFrac) {
            displayWidth = rlConstraint.width
            displayHeight = displayWidth * imageHeight / imageWidth
        } else {
            displayHeight = rlConstraint.height
            displayWidth = displayHeight * imageWidth / imageHeight
        }

        val lp = flImageContainer.layoutParams
        lp?.width = displayWidth
        lp?.height = displayHeight
        flImageContainer.layoutParams = lp

        // The cutout view learns the fitted display size before it receives the bitmap.
        cutoutImageView.setBitmapInitialWidth(displayWidth)
        cutoutImageView.setBitmapInitialHeight(displayHeight)
        cutoutImageView.setBitmap(bitmap)
    }

    /**
     * Both background layers are cleared first, so an empty color or path removes any earlier
     * choice. Paths beginning with "/storage/" are loaded as local files; every other path goes
     * through PictureUtil.toFullUrl.
     */
    private fun refreshBackground() {
        ivBg.background = null
        ivBg.setImageBitmap(null)
        if (!TextUtils.isEmpty(bgColor)) {
            ivBg.setBackgroundColor(ColorUtils.parseColor(bgColor!!))
        }
        if (!TextUtils.isEmpty(bgImagePath)) {
            val url = if (bgImagePath!!.startsWith("/storage/"))
                bgImagePath else PictureUtil.toFullUrl(bgImagePath)
            ImageLoader.loadImageWithPlaceholder(this, url, ivBg)
        }
    }

    /**
     * Keeps the image's centre at the same relative spot when the container is refitted. For
     * example, an old display of 1000x750 with the centre at (500,375) gives ratios 0.5/0.5;
     * refitting to 1:1 in 1000x1500 yields 1000x1000, so the new centre is (500,500) and the view
     * is translated by (0,125).
     */
    private fun updateImageLayout() {
        val scale = cutoutImageView.currentScale
        val tx = cutoutImageView.currentTranslateX
        val ty = cutoutImageView.currentTranslateY

        val centerX = (scale * bitmapWidth) / 2 + tx
        val centerY = (scale * bitmapHeight) / 2 + ty
        val fxRatio = 1f * centerX / displayWidth
        val fyRatio = 1f * centerY / displayHeight

        val widthFrac = 1f * imageWidth / rlConstraint.width
        val heightFrac = 1f * imageHeight / rlConstraint.height
        if (widthFrac > heightFrac) {
            displayWidth = rlConstraint.width
            displayHeight = displayWidth * imageHeight / imageWidth
        } else {
            displayHeight = rlConstraint.height
            displayWidth = displayHeight * imageWidth / imageHeight
        }

        val lp = flImageContainer.layoutParams
        lp?.width = displayWidth
        lp?.height = displayHeight
        flImageContainer.layoutParams = lp

        val newCenterX = fxRatio * displayWidth
        val newCenterY = fyRatio * displayHeight
        val newXOffset = newCenterX - scale * bitmapWidth / 2
        val newYOffset = newCenterY - scale * bitmapHeight / 2
        cutoutImageView.translate(newXOffset - tx, newYOffset - ty)
    }

    /**
     * Used by the retry button, so a retry before any upload has succeeded does nothing.
     */
    private fun requestCutoutIfReady() {
        if (uploadedUrl == null) return
        startCutout()
    }

    /**
     * Steps run in order: phone binding, the usage limit (unless skipped), the loading message,
     * and then either a direct return to the caller or work creation.
     */
    private fun onSaveClick() {
        if (PhoneUtils.needBindPhone(this)) {
            return
        }
        // 未跳过权益判断时检查抠图次数
        if (!skipBenefitCheck && checkBenefitLimit()) {
            return
        }
        showLoadingWithMsg("数据保存中")

        if (needReturnCutoutImage) {
            finishWithResult()
            return
        }

        // 以容器尺寸创建作品并保存
        val width = flImageContainer.width.toString()
        val height = flImageContainer.height.toString()
        val property = LightDesignWorkBenchBean.PropertyMapBean("px", width, "0", height, null, null)
        presenter(this).saveWorkFromProperty(property, "抠图", "")
    }

    /**
     * The usage record is skipped along with the limit check. The returned size is the display
     * size times 1.5, matching the 1.5 capture scale in saveCoverImage; for example, 1000x750
     * becomes 1500x1125.
     */
    private fun finishWithResult() {
        if (!skipBenefitCheck) {
            requestCutoutRecord()
        }
        val path = saveCoverImage()
        val data = Intent().apply {
            putExtra("path", path)
            putExtra("image_width", (displayWidth * 1.5f).toInt())
            putExtra("image_height", (displayHeight * 1.5f).toInt())
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Returns true when the save must stop. Enterprise users fall back to 100 and other users to 0
     * when the config is missing or not numeric, so with a limit of 0 every count (from 0 up)
     * blocks. For example, an enterprise limit "50" with 50 used shows the monthly-limit toast.
     */
    private fun checkBenefitLimit(): Boolean {
        val limit = AppStateStore.instance.getAppConfig()?.memberBenefitLimit
        val mattingLimit = limit?.imageMatting
        val maxCount: Int = if (AccountManager.getInstance().isEnterpriseUser) {
            mattingLimit?.app?.toIntOrNull() ?: 100
        } else {
            mattingLimit?.common?.toIntOrNull() ?: 0
        }
        val isEnterprise = AccountManager.getInstance().isEnterpriseUser
        if (usedMattingCount >= maxCount) {
            if (!isEnterprise) {
                showMemberUpgradeHint(false, maxCount)
            } else {
                ViewUtils.showToast("当月抠图次数已达上限，下个月再来吧")
            }
            return true
        }
        return false
    }

    /**
     * Its only caller passes false; it opens the member dialog through VipDialogHelper, carrying
     * fromEditorType.
     */
    private fun showMemberUpgradeHint(isVip: Boolean, maxCount: Int) {
        Html.fromHtml("此功能为会员功能，需升级会员后使用")
        if (isVip) {
            Html.fromHtml("抠图次数已达<font color='#D68542'>${maxCount}次</font>上限<br>升级更高级别会员获取更多抠图次数")
        }
        VipDialogHelper.show(this, 358, fromEditorType, false, true, null)
    }

    /**
     * A missing path shows a toast without calling the uploader. On success the cutout starts
     * right away, and startCutout replaces the loading message.
     */
    private fun uploadImage() {
        if (StringUtils.isEmpty(sourcePath)) {
            ViewUtils.showToast("图片路径错误,请重新选择")
            return
        }
        showLoadingWithMsg("上传图片中...")
        CloudUploader.uploadImage(sourcePath!!, object : UploadCallback<String> {
            override fun onFailed() {
                dismissLoading()
                ViewUtils.showToast("图片上传失败请重试")
            }

            override fun onUploaded(url: String?, id: Long) {
                if (url != null) {
                    uploadedUrl = url
                    startCutout()
                }
            }
        })
    }

    /**
     * Guarded by uploadedUrl so that it can be called safely from the retry dialog path.
     */
    private fun startCutout() {
        val imagePath = uploadedUrl ?: return
        showLoadingWithMsg("智能抠图中...")
        val cutUrl = PictureUtil.toFullUrl(imagePath)
        presenter(this).requestCutout(cutUrl)
    }

    /**
     * Hands over to the failure dialog, which offers a different picture or a retry.
     */
    override fun onCutoutDone() {
        dismissLoading()
        showCutoutFailDialog()
    }

    /**
     * The id is kept for the usage report; a bitmap that fails to load is ignored, and the loading
     * message then stays up.
     */
    override fun showCutoutProgress(imageUrl: String, imageId: Long) {
        cutoutTaskId = imageId
        val cutUrl = PictureUtil.toFullUrl(imageUrl)
        ImageLoader.loadBitmapCallback(this, cutUrl) { bitmap ->
            if (bitmap != null) {
                cutoutBitmap = bitmap
                bindCutoutBitmap()
            }
        }
    }

    /**
     * Swaps in the cutout bitmap and installs the draw listener that feeds the magnifier, then
     * clears the loading message.
     */
    private fun bindCutoutBitmap() {
        cutoutImageView.setBitmap(cutoutBitmap)
        cutoutImageView.setBitMapDrawListener(object : CutoutImageView.BitmapDrawListener {
            override fun onBitmapDraw(
                nowBitmap: Bitmap?,
                offsetX: Float,
                offsetY: Float,
                screenX: Float,
                screenY: Float,
                isInvalidPx: Boolean,
                scaleSize: Float
            ) {
                // The card is hidden when the pixel is invalid or the offset falls outside the
                // current bitmap.
                if (!isInvalidPx || nowBitmap == null || offsetY < 0 || offsetX < 0
                    || offsetY > nowBitmap.height || offsetX > nowBitmap.width) {
                    cardView.visibility = View.GONE
                    return
                }
                // Switching sides uses two separate zones so the card does not flicker. At density
                // 1 on a 1080-wide screen, touching (100,50) moves a left card to margin
                // 1080-118-9 = 953; it returns to 9 only once x >= 953 with y <= 74.
                if (screenX <= toolbarHeight + sideMargin && screenY <= bottomMargin && isMagnifierEnabled()) {
                    setMagnifierEnabled(false)
                    setCardLeftMargin(ViewUtils.getScreenWidth() - toolbarHeight - sideMargin)
                } else if (!isMagnifierEnabled() && screenX >= ViewUtils.getScreenWidth() - toolbarHeight - sideMargin && screenY <= bottomMargin) {
                    setMagnifierEnabled(true)
                    setCardLeftMargin(sideMargin)
                }
                cardView.visibility = View.VISIBLE
                magnifierView.updateMagnifier(offsetX, offsetY, nowBitmap, scaleSize)
            }
        })
        dismissLoading()
    }

    /**
     * Assumes the card's parent is a RelativeLayout; any other layout params make this cast throw
     * ClassCastException.
     */
    private fun setCardLeftMargin(margin: Int) {
        val lp = cardView.layoutParams as RelativeLayout.LayoutParams
        lp.leftMargin = margin
        cardView.layoutParams = lp
    }

    fun isMagnifierEnabled(): Boolean {
        return magnifierEnabled
    }

    fun setMagnifierEnabled(enabled: Boolean) {
        this.magnifierEnabled = enabled
    }

    /**
     * These getters expose the corner-zone bounds used by the magnifier logic.
     */
    fun getToolbarHeight(): Int = toolbarHeight

    fun getSideMargin(): Int = sideMargin

    fun getBottomMargin(): Int = bottomMargin

    /**
     * Shows the illegal-words dialog for the given URL and then clears the loading message.
     */
    override fun showCutoutUrl(imageUrl: String) {
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, imageUrl)
        dismissLoading()
    }

    /**
     * scrollOffset is set as soon as the animation starts, so a quick hide animates from the full
     * offset even if the view has not finished moving.
     */
    private fun animateScrollShow() {
        if (scrollOffset == scrollOffsetPx) return
        val animator = ValueAnimator.ofInt(0, scrollOffsetPx)
        animator.addUpdateListener {
            val y = it.animatedValue as Int
            scrollRoot.scrollTo(0, y)
        }
        animator.duration = 200
        animator.start()
        scrollOffset = scrollOffsetPx
    }

    /**
     * Mirrors animateScrollShow, moving from scrollOffsetPx back to 0 over 200 ms.
     */
    private fun animateScrollHide() {
        if (scrollOffset == 0) return
        val animator = ValueAnimator.ofInt(scrollOffsetPx, 0)
        animator.addUpdateListener {
            val y = it.animatedValue as Int
            scrollRoot.scrollTo(0, y)
        }
        animator.duration = 200
        animator.start()
        scrollOffset = 0
    }

    /**
     * Captures the visible drawer, including its background, at 1.5x and saves it as a PNG named
     * with the current millisecond time; the result may be null.
     */
    private fun saveCoverImage(): String? {
        val bitmap = PictureUtil.captureView(flImageDrawer, 1.5f)
        val title = "ld_cover_${System.currentTimeMillis()}"
        return PictureUtil.saveBitmapAsPng(title, bitmap)
    }

    override fun showCutoutStatus(usedCount: Int) {
        usedMattingCount = usedCount
    }

    /**
     * Dismisses the loading message and reports that the save failed.
     */
    override fun hideLoading() {
        dismissLoading()
        showInfo("保存失败，请重试")
    }

    /**
     * Records usage, copies the saved cover into the gallery, and opens the share screen for the
     * current work.
     */
    override fun showLoading19() {
        requestCutoutRecord()
        val coverFile = coverPath
        if (coverFile != null) {
            PictureUtil.insertImageToGallery(this, coverFile)
        }
        val currentWork = work ?: return
        openShareAndDownload(currentWork)
        dismissLoading()
    }

    /**
     * Handles a failed work creation by dismissing the loading message and showing the
     * save-failure text.
     */
    override fun createLdEmptySceneFail(result: ResultBean<*, *, QuadeVik>?) {
        dismissLoading()
        showInfo("保存失败，请重试")
    }

    /**
     * Builds a single-page layout for the returned work: the captured cover becomes the page
     * image, and one image element spans the page at the work's size. A result without a work is
     * ignored.
     */
    override fun onCutoutResult(result: ResultBean<*, *, QuadeVik>) {
        val currentWork = result.obj ?: return
        work = currentWork

        val cover = saveCoverImage()
        coverPath = cover
        imagePaths.add(cover ?: "")

        val page = LdPage()
        page.cover = coverPath
        page.printId = currentWork.id
        page.pureImagePath = page.cover
        page.width = currentWork.width
        page.height = currentWork.height
        page.unit = "px"
        page.sort = 1

        val imageElement = LdElementFactory.createElement(LdWidgetType.TYPE_IMAGE)
        imageElement.css?.apply {
            left = "0"
            top = "0"
            width = currentWork.width.toString()
            height = currentWork.height.toString()
        }
        // The source stays empty until the page sync starts; onStarted then copies pureImagePath
        // into it.
        imageElement.property?.src = ""
        page.elements = arrayListOf(imageElement)
        currentWork.pages = arrayListOf(page)

        // onStarted reads back through the work field, which holds the same object as currentWork,
        // copies the page cover onto the work and the element, and submits. Progress updates are
        // ignored, and cancellation reports a save failure.
        CloudPageSync(currentWork.pages?.get(0), object : CloudTaskListener {
            override fun onStarted() {
                val localWork = work ?: return
                val firstPage = localWork.pages?.get(0) ?: return
                val imageEl = firstPage.elements?.get(0) ?: return
                localWork.cover = firstPage.cover
                firstPage.pureCover = firstPage.pureImagePath
                imageEl.property?.src = firstPage.pureImagePath
                saveWork()
            }

            override fun onCancelled() {
                dismissLoading()
                showInfo("保存失败，请重试")
            }

            override fun onStatusChanged(percent: Int) {
            }
        }).sync()
    }

    /**
     * A null serialization is sent as an empty string alongside the work id.
     */
    private fun saveWork() {
        val currentWork = work ?: return
        val pagesJson = JsonUtils.toJson(currentWork.pages) ?: ""
        presenter(this).submitMattingData(currentWork.id, pagesJson)
    }

    /**
     * Publishes the work through the global EditorState before starting the share screen, then
     * posts QuadeVikState on EventBus and records the download statistic.
     */
    private fun openShareAndDownload(work: QuadeVik) {
        EditorState.work = work
        val intent = Intent(this, LdImageShareActivity::class.java)
        intent.putExtra("images", imagePaths)
        intent.putExtra("is_from_editor", true)
        intent.putExtra("hide_go_back", true)
        startActivity(intent)
        EventBus.getDefault().post(QuadeVikState(false, work))
        PrintDownloadStats.reportPrintWork(work, "作品列表海报无水印下载", "0")
    }

    /**
     * Request code 151 makes onActivityResult pass the picked path to the background menu.
     */
    private fun openPictureSelect() {
        RouterUtils.buildPostcard("/materials/picture/select")
            .apply {
                withString("select_type", "local_picture")
                withInt("product_type", 7)
            }
            .navigation(this, 151)
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    /**
     * Request code 3201 makes onActivityResult replace the source picture and restart the upload
     * and cutout.
     */
    private fun openLocalPicture() {
        RouterUtils.buildPostcard("/materials/picture/select")
            .apply {
                withString("select_type", "local_picture")
                withBoolean("hide_jigsaw", true)
                withInt("product_type", 7)
            }
            .navigation(this, 3201)
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    /**
     * The left button picks a new picture and the right one retries the cutout on the URL already
     * uploaded.
     */
    private fun showCutoutFailDialog() {
        createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(
                    title: TextView,
                    message: TextView,
                    leftBtn: Button,
                    betweenBtn: Button,
                    rightBtn: Button
                ) {
                    title.text = "抠图失败"
                    message.text = "请重试或换一张图片"
                    betweenBtn.visibility = View.GONE
                    leftBtn.text = "换张图片"
                    rightBtn.text = "再试一次"
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {
                    openLocalPicture()
                }

                override fun onConfirmClicked() {
                    requestCutoutIfReady()
                }

                override fun onBetweenClicked() {}
            })
        }.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * Only the confirm button leaves the screen; the cancel and middle buttons do nothing.
     */
    private fun showConfirmExitDialog() {
        createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(
                    title: TextView,
                    message: TextView,
                    leftBtn: Button,
                    betweenBtn: Button,
                    rightBtn: Button
                ) {
                    title.text = "确定退出编辑区？"
                    message.text = "当前作品还没有保存"
                    betweenBtn.visibility = View.GONE
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {
                }

                override fun onConfirmClicked() {
                    superOnBackPressed()
                }

                override fun onBetweenClicked() {
                }
            })
        }.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * Calls the base class's back handling directly, because calling onBackPressed from the dialog
     * would reopen the dialog.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * Back closes the first visible menu and stops there; only when no menu is open does it ask to
     * confirm leaving.
     */
    override fun onBackPressed() {
        val menus = listOf<BaseImageCutMenu>(menuEraser, menuBg, menuSize)
        for (menu in menus) {
            if (menu.visibility == View.VISIBLE) {
                menu.hideMenu()
                return
            }
        }
        showConfirmExitDialog()
    }

    /**
     * Results other than RESULT_OK, and missing data, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            3201 -> {
                if (data == null) return
                val newPath = data.getStringExtra("path")
                if (newPath != null) {
                    sourcePath = newPath
                    // The view is reset before reloading so the new picture is fitted from a clean
                    // transform, then uploaded for a fresh cutout.
                    cutoutImageView.reset()
                    loadBitmapFromPath()
                    uploadImage()
                }
            }
            151 -> {
                if (data == null) return
                val selectedPath = data.getStringExtra("path") ?: return
                applyPickedBgImage(selectedPath)
            }
        }
    }

    /**
     * The picked path goes only to the background menu; this method does not change bgImagePath.
     */
    private fun applyPickedBgImage(path: String) {
        menuBg.setBgPath(path)
    }

    /**
     * Sends whatever cutoutTaskId holds, which is 0 if no cutout result arrived.
     */
    private fun requestCutoutRecord() {
        presenter(this).reportMattingStats(cutoutTaskId)
    }

    /**
     * Menus are seeded with the current background and ratio before they open, and a tap on the
     * editor root closes any open menu.
     */
    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) return
        when (v?.id) {
            R.id.ll_eraser -> menuEraser.showMenu()
            R.id.ll_bg -> {
                menuBg.updateBg(bgColor, bgImagePath)
                menuBg.showMenu()
            }
            R.id.ll_size -> {
                menuSize.setSavedAspect(imageWidth, imageHeight)
                menuSize.showMenu()
            }
            R.id.rl_editor_root -> hideVisibleMenus()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_image_cutout

    override fun createPresenter(): ImageCutoutPresenter = ImageCutoutPresenter()
}
