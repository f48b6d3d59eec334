/*
 * Shows an image in a zoomable CropImageView with a fixed-ratio crop frame, and returns the chosen
 * crop to the caller in source-image pixels. initData sizes the free screen area, reads the intent
 * extras, sets up the view and starts a Glide load. onBitmapLoaded records the source size, scales
 * the bitmap to fit maxWidth by maxHeight, and after 100 ms applies the target aspect ratio. On
 * confirm, the frame is mapped from displayed-bitmap coordinates back to the source bitmap and
 * sent back both as plain Intent extras and as an ImageInfo. The lateinit views are assigned in
 * initViews and read by initData and setListener.
 */
package cn.talbenia.eqxiu.lib.common.img.crop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.config2.AnimRes
import app.config2.ColorRes
import res.DimenRes
import app.config2.DrawableRes
import app.config2.LayoutIds
import app.config2.StringIds
import app.config2.ViewIds
import app.util.Logger
import app.util.ScreenUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.cropper.CropImageView
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.lazyExtra
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.tencent.bugly.crashreport.CrashReport
import kotlin.math.floor
import math.PercentUtil

/**
 * 切割图片
 */
class CropImageActivityNew : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var cropStyle: View
    private lateinit var close: ImageView
    private lateinit var solidRatio: View
    private lateinit var crop: ImageView
    private lateinit var tvAnimName: TextView
    private lateinit var cropImageView: CropImageView
    private var imageUri: String? = null

    /** 源图片宽度  */
    private var oriImgWidth = 0f
    /** 源图片高度  */
    private var oriImgHeight = 0f
    /** 宽高比  */
    private var aspectRatio = 0f
    /** 当前选中的切图方式对应的选项 id  */
    private var cropMode: Int = 0
    /** 编辑框最大宽度  */
    private var maxWidth = 400
    /** 编辑框最大高度  */
    private var maxHeight = 400

    /** 当前Activity加载的Bitmap宽度  */
    private var bitmapWidth = 0
    /** 当前Activity加载的Bitmap高度  */
    private var bitmapHeight = 0

    /**
     * A value of 1 means free cropping: it hides the fixed-ratio option and makes selectCropMode
     * pick the freedom id.
     */
    private var cropType = -1
    private var imagePath: String? = null
    /**
     * initData replaces the -1 with the "fromlibpic" extra, which defaults to 0, so
     * is_local_picture in the result is true only when the caller passes -1.
     */
    private var fromLocalPicture = -1

    /** 是否支持缩放图片 */
    private val zoomEnable = true

    /**
     * Copied from the wrapper size of an ImageInfo passed in by an earlier crop; both being
     * non-zero marks a previous crop, which gains extra height in setupCropView.
     */
    private var beforeWrapperWidth = 0
    private var beforeWrapperHeight = 0

    /**
     * The values come from the IMAGE_WIDTH_KEY and IMAGE_HEIGHT_KEY extras, with 0 given as the
     * default; they set the fixed crop ratio.
     */
    private val imageWidthDelegate = lazyExtra(IMAGE_WIDTH_KEY, 0)
    private val imageWidth by imageWidthDelegate
    private val imageHeightDelegate = lazyExtra(IMAGE_HEIGHT_KEY, 0)
    private val imageHeight by imageHeightDelegate

    override fun getLayoutId() = LayoutIds.activity_crop_img

    override fun preInit() {}

    /**
     * Resets the zoom, then waits 300 ms before reading the view's rectangles in
     * applyInitialBorder.
     */
    private fun scheduleInitialBorder() {
        if (zoomEnable) {
            cropImageView.resetZoom()
            cropImageView.postDelayed({
                applyInitialBorder()
            }, 300)
        }
    }

    /**
     * Shrinks originBorder evenly on each side to the crop rect's size at the current zoom,
     * keeping it centred. For example, a border 400 wide with a crop 150 wide at zoom 2 gives 300,
     * a delta of 100, so left moves +50 and right moves −50.
     */
    private fun applyInitialBorder() {
        // Copies the rect, so the edits below change only the local value.
        val originBorder = RectF(cropImageView.originBorder)
        val actualCropRect = cropImageView.actualCropRect
        val zoomLevel = cropImageView.zoomLevel
        val borderWidth = originBorder.width()
        val borderHeight = originBorder.height()
        val actualWidth = actualCropRect.width() * zoomLevel
        val actualHeight = actualCropRect.height() * zoomLevel
        val deltaWidth = borderWidth - actualWidth
        val deltaHeight = borderHeight - actualHeight
        originBorder.left += deltaWidth / 2
        originBorder.right -= deltaWidth / 2
        originBorder.top += deltaHeight / 2
        originBorder.bottom -= deltaHeight / 2
        cropImageView.setBorderRect(originBorder)
    }

    // 确认裁切
    private fun confirmCrop() {
        try {
            // 需要时重新加载图片
            if (cropImageView.needsReload()) {
                loadImage()
                return
            }

            // 等比例切割，某一边没充满，处于居中显示，获得居中的宽长度
            val displayedRect = cropImageView.actualCropRect
            // 支持缩放
            if (zoomEnable) {
                val zoomRect = RectF(cropImageView.zoomDisplayRect)
                val originRect = RectF(cropImageView.originBorder)
                val zoomLevel = cropImageView.zoomLevel
                // These steps map zoomed view coordinates back to unzoomed bitmap coordinates.
                // Dividing by the zoom undoes scaling, and the offset adds the shift between the
                // initial border and the zoomed display rect. Example: at zoom 2, left 100 becomes
                // 50; with originRect.left 20 and zoomRect.left −80, the offset adds 50, giving
                // 100.
                displayedRect.left /= zoomLevel
                displayedRect.top /= zoomLevel
                displayedRect.right /= zoomLevel
                displayedRect.bottom /= zoomLevel
                // 支持缩放时需对比缩放border 与 初始border之间的距离
                displayedRect.offset((originRect.left - zoomRect.left) / zoomLevel, (originRect.top - zoomRect.top) / zoomLevel)
            }
            Logger.info("oriImgWidth:$oriImgWidth")
            Logger.info("oriImgHeight:$oriImgHeight")
            Logger.info("zoomRect:$displayedRect")
            // 保持等比例切割，测算当前缩放大小
            val widthScale = oriImgWidth / bitmapWidth
            val heightScale = oriImgHeight / bitmapHeight
            val scale = if (widthScale > heightScale) widthScale else heightScale
            val oriBitmapWidth = PercentUtil.round(bitmapWidth * scale)
            val oriBitmapHeight = PercentUtil.round(bitmapHeight * scale)
            val oriMarginLeft = -PercentUtil.round(displayedRect.left * scale)
            val oriMarginTop = -PercentUtil.round(displayedRect.top * scale)
            val oriWrapperWidth = PercentUtil.round(displayedRect.width() * scale)
            val oriWrapperHeight = PercentUtil.round(displayedRect.height() * scale)
            val intent = buildResultIntent(oriBitmapWidth, oriBitmapHeight, oriMarginLeft, oriMarginTop, oriWrapperWidth, oriWrapperHeight)
            val imageInfo = buildImageInfo(displayedRect, scale, oriWrapperWidth, oriWrapperHeight)
            intent.putExtra("image_info", imageInfo)
            // "path" is added only when imagePath is non-empty.
            if (!TextUtils.isEmpty(imagePath)) {
                intent.putExtra("path", imagePath)
            }
            Logger.info(intent.toString())
            setResult(RESULT_OK, intent)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            ViewUtils.showToast(StringIds.crop_image_error_please_retry)
        }

        // This runs after both success and failure, closing with a slide-down exit animation.
        finish()
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom)
    }

    /**
     * Scales a copy of the frame into source pixels. If the frame runs past the source's right or
     * bottom edge, width or height is cut to the edge. Example: a source 1000 wide with left 800
     * and right 1050 gives width floor(1000 − 800) = 200, not 250. setRectF stores the unscaled
     * displayedRect.
     */
    private fun buildImageInfo(displayedRect: RectF, scale: Float, oriWrapperWidth: Int, oriWrapperHeight: Int): ImageInfo {
        val copyRectF = RectF(displayedRect)
        copyRectF.top *= scale
        copyRectF.left *= scale
        copyRectF.right *= scale
        copyRectF.bottom *= scale
        val realWidth = if (oriImgWidth < copyRectF.right) floor(oriImgWidth - copyRectF.left).toInt() else copyRectF.width().toInt()
        val realHeight = if (oriImgHeight < copyRectF.bottom) floor(oriImgHeight - copyRectF.top).toInt() else copyRectF.height().toInt()

        val imageInfo = ImageInfo()
        imageInfo.left = copyRectF.left.toInt()
        imageInfo.top = copyRectF.top.toInt()
        imageInfo.width = realWidth
        imageInfo.height = realHeight
        imageInfo.imageWidth = oriImgWidth.toInt()
        imageInfo.imageHeight = oriImgHeight.toInt()
        imageInfo.wrapperWidth = oriWrapperWidth
        imageInfo.wrapperHeight = oriWrapperHeight
        imageInfo.path = imagePath
        imageInfo.setRectF(displayedRect)
        return imageInfo
    }

    /**
     * 创建结果信息意图
     */
    private fun buildResultIntent(oriBitmapWidth: Int, oriBitmapHeight: Int, oriMarginLeft: Int, oriMarginTop: Int, oriWrapperWidth: Int, oriWrapperHeight: Int): Intent {
        val intent = Intent()
        intent.putExtra("width", oriBitmapWidth)
        intent.putExtra("height", oriBitmapHeight)
        intent.putExtra("marginLeft", oriMarginLeft)
        intent.putExtra("marginTop", oriMarginTop)
        intent.putExtra("wrapperWidth", oriWrapperWidth)
        intent.putExtra("wrapperHeight", oriWrapperHeight)
        // True only when the "fromlibpic" extra was -1; see fromLocalPicture.
        intent.putExtra("is_local_picture", fromLocalPicture == -1)
        return intent
    }

    // 加载图片
    private fun loadImage() {
        try {
            // imageUri is overwritten only when the extra is present.
            if (intent.hasExtra("imageUri")) {
                imageUri = intent.getStringExtra("imageUri")
            }

            // 文件
            if (!TextUtils.isEmpty(imageUri)) {
                // The URI is turned into a file path that is also returned as "path". A null or
                // recycled bitmap is dropped silently, so nothing is shown.
                imagePath = PictureUtil.getPathFromUri(this, Uri.parse(imageUri))

                Glide.with(this).load(imagePath).asBitmap().into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>) {
                        val bitmapTarget = bitmap ?: return
                        if (bitmapTarget.isRecycled) {
                            return
                        }
                        onBitmapLoaded(bitmapTarget)
                    }
                })

            } else { // url
                // Without an imageUri, imagePath must have come from the "path" extra; otherwise
                // the !! throws and the catch below logs the error. Paths containing "/storage/"
                // are loaded as they are, and others are expanded by PictureUtil.toFullUrl.
                var url = imagePath!!
                if (!url.contains("/storage/")) {
                    url = PictureUtil.toFullUrl(url)
                }

                // Glide's memory cache is skipped, and only the original source data is cached on
                // disk.
                Glide.with(this).load(url).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>) {
                        val bitmapTarget = bitmap ?: return
                        if (bitmapTarget.isRecycled) {
                            return
                        }

                        onBitmapLoaded(bitmapTarget)
                    }
                })
            }
        } catch (e: Exception) {
            Logger.error(e)
            CrashReport.postCatchedException(e)
        }
    }

    override fun initData(bundle: Bundle?) {
        // 隐藏裁剪样式选择视图
        cropStyle.visibility = View.GONE

        // This fills maxWidth and maxHeight, which setupCropView adjusts and onBitmapLoaded uses
        // for scaling.
        computeMaxSize()

        val oriIntent = intent
        // This is float division, so an imageHeight of 0 gives Infinity, or NaN when both values
        // are 0.
        aspectRatio = imageWidth.toFloat() / imageHeight
        fromLocalPicture = oriIntent.getIntExtra("fromlibpic", 0)
        cropType = oriIntent.getIntExtra("type", -1)
        if (oriIntent.hasExtra("path")) {
            imagePath = oriIntent.getStringExtra("path")
        }
        if (cropType == 1) {
            // 自由裁剪不需显示固定比例选项
            solidRatio.visibility = View.GONE
        }

        // 自定义标题
        if (oriIntent.hasExtra("title")) {
            tvAnimName.text = oriIntent.getStringExtra("title")
        }

        // 根据是否需要缩放，初始化显示控件
        setupCropView()

        onPostInit()

        // 加载图片Bitmap
        loadImage()
    }

    private fun onPostInit() {
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initViews() {
        super.initViews()
        cropStyle = findViewById(ViewIds.crop_style)
        close = findViewById(ViewIds.close)
        solidRatio = findViewById(ViewIds.solid_ratio)
        crop = findViewById(ViewIds.crop)
        tvAnimName = findViewById(ViewIds.tv_anim_name)
        cropImageView = findViewById(ViewIds.crop_image_view)
    }

    override fun setListener() {
        close.setOnClickListener(this)
        crop.setOnClickListener(this)
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom)
    }

    override fun onClick(view: View) {
        when (view.id) {
            ViewIds.close -> {
                finish()
                overridePendingTransition(0, AnimRes.base_slide_out_to_bottom)
            }
            ViewIds.crop -> {
                confirmCrop()
            }
        }
    }

    // 计算控件最大显示尺寸
    private fun computeMaxSize() {
        // Screen width less 24 dp per side. Example: a 1080 px screen at density 3 gives 1080 −
        // 2×72 = 936.
        maxWidth = ScreenUtils.screenWidth() - ViewUtils.dp2px(24) * 2
        val topHeight = resources.getDimension(DimenRes.crop_image_top_height)
        val bottomHeight = resources.getDimension(DimenRes.crop_image_bottom_height)
        // Screen height less the status bar, the top and bottom bar dimensions, and 24 dp of
        // margin at top and bottom.
        maxHeight = ScreenUtils.screenHeight() - ViewUtils.statusBarHeight() - (topHeight + bottomHeight).toInt() - ViewUtils.dp2px(24) * 2
    }

    // 根据裁剪类型选择裁剪方式
    private fun selectCropMode() {
        // Chooses the option id that applyDefaultRatio leaves as the active mode.
        if (cropType == 1) {
            cropMode = ViewIds.freedom
        } else {
            cropMode = ViewIds.solid_ratio
        }
    }

    private fun setupCropView() {
        val oriIntent = intent
        // Present only when a previous crop result is passed back in.
        val imageInfo = oriIntent.getSerializableExtra("image_info")
        if (imageInfo is ImageInfo) {
            beforeWrapperWidth = imageInfo.wrapperWidth
            beforeWrapperHeight = imageInfo.wrapperHeight
        }
        Logger.info("isZoomPicEnable = $zoomEnable,beforeW = $beforeWrapperWidth,beforeH = $beforeWrapperHeight")
        // In zoom mode, the freedom option is hidden and touches on the overlay are disabled. The
        // view is set to fill its parent and the border is reset.
        if (zoomEnable) {
            findViewById<View>(ViewIds.freedom).visibility = View.GONE
            cropImageView.cropOverlayView.isEnabled = false
            cropImageView.setZoomEnable(true)
            val param = cropImageView.layoutParams
            param.width = ViewGroup.LayoutParams.MATCH_PARENT
            param.height = ViewGroup.LayoutParams.MATCH_PARENT
            cropImageView.layoutParams = param
            cropImageView.cropOverlayView.resetBorder()
        }

        // 支持缩放并且之前调节过，需要显示之前选择图片的状态
        if (zoomEnable && beforeWrapperWidth != 0 && beforeWrapperHeight != 0) {
            cropStyle.visibility = View.GONE
            // Adds 104 dp to the height computed earlier in initData. computeMaxSize must run
            // before this, or the extra height would be overwritten.
            maxHeight += ViewUtils.dp2px(26 + 78)
        }
    }

    /**
     * The displayed bitmap's size is the denominator of the scale in confirmCrop.
     */
    private fun setBitmap(bitmap: Bitmap) {
        bitmapWidth = bitmap.width
        bitmapHeight = bitmap.height
        cropImageView.setImageBitmap(bitmap)
    }

    /**
     * 根据选框类型ID切换当前view选中状态和控制台选中状态值,在切换成功后刷新选框图
     */
    private fun selectRatioItem(v: View) {
        // Only RelativeLayout option views are handled. Choosing the current mode again does
        // nothing.
        if (v is RelativeLayout) {

            if (v.id == cropMode) {
                return
            }

            val nextCropMode = v.id
            v.setBackgroundResource(DrawableRes.shape_rect_line_blue_w2_r2)
            for (i in 0 until v.childCount) {
                val view = v.getChildAt(i)
                if (view is TextView) {
                    view.setTextColor(resources.getColor(ColorRes.main_color))
                }
            }

            // The previously selected option is found by the id held in cropMode and greyed out.
            // If no view has that id, restyling is skipped.
            val relativeLay = findViewById<RelativeLayout>(cropMode)
            if (relativeLay != null) {
                relativeLay.setBackgroundResource(DrawableRes.shape_rect_line_gray_99_w2)
                if (cropMode != nextCropMode) {
                    for (i in 0 until relativeLay.childCount) {
                        val view = relativeLay.getChildAt(i)
                        if (view is TextView) {
                            view.setTextColor(resources.getColor(ColorRes.theme_gray_99_line))
                        }
                    }
                }
            }

            cropMode = nextCropMode

            // A mode change recentres the frame using the delayed border logic.
            scheduleInitialBorder()
        }
    }

    // 延迟显示默认比例的选择框
    private fun scheduleDefaultRatio() {
        // After 100 ms, the fixed ratio is applied and the view is made visible.
        cropImageView.postDelayed({
            applyDefaultRatio()
        }, 100)
    }

    /**
     * selectCropMode runs after selectRatioItem, so for cropType 1 the final cropMode is the
     * freedom id even though the solid-ratio option was styled as selected.
     */
    private fun applyDefaultRatio() {
        //按照设计尺寸显示选择框
        cropImageView.setFixedAspectRatio(true)
        cropImageView.setAspectRatio(imageWidth, imageHeight)
        selectRatioItem(solidRatio)
        selectCropMode()
        cropImageView.visibility = View.VISIBLE
    }

    /**
     * The source size is saved before scaling, because confirmCrop compares it with the scaled
     * bitmap's size. The scale factor comes from PictureUtil.getMinScale, using the bitmap size
     * and maxWidth and maxHeight.
     */
    private fun onBitmapLoaded(bitmap: Bitmap) {
        oriImgWidth = bitmap.width.toFloat()
        oriImgHeight = bitmap.height.toFloat()

        //缩放图片适应编辑框大小
        val targetBitmap = PictureUtil.scaleBitmap(bitmap,
                PictureUtil.getMinScale(bitmap.width, bitmap.height, maxWidth, maxHeight))
        //设置显示的bitmap
        setBitmap(targetBitmap)
        scheduleDefaultRatio()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTouchEnabled(false)
    }

    companion object {
        private const val IMAGE_WIDTH_KEY = "imageWidth"
        private const val IMAGE_HEIGHT_KEY = "imageHeight"
    }

}
