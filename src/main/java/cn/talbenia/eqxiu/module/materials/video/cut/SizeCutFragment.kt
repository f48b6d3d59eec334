/*
 * Lets the user pick a crop region of the image at imagePath, either free-form or locked to a
 * fixed aspect ratio, and returns that region as an ImageInfo in the loaded image's pixel space.
 * initData posts to the crop view, measures the usable screen area and loads the bitmap with
 * Glide. onBitmapReady records the loaded size, shows a scaled copy and, after a delay, locks the
 * crop box to the image's own ratio. The ratio buttons change the crop view's aspect lock and move
 * the highlight between buttons. getCropImageInfo scales the on-screen crop rect back up to the
 * loaded image's size.
 */
package cn.talbenia.eqxiu.module.materials.video.cut

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.base.BaseView
import cn.talbenia.eqxiu.lib.base.cropper.CropImageView
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.showMessage
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.tencent.bugly.crashreport.CrashReport
import java.text.DecimalFormat
import app.util.DensityUtils
import app.util.ScreenUtils
import app.util.ViewUtils
import app.ids2.R

/**
 * 尺寸裁剪
 */
class SizeCutFragment : BaseFragment<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var freedom: View
    private lateinit var solidRatio: View
    private lateinit var oneToOne: View
    private lateinit var twoToThree: View
    private lateinit var threeToTwo: View
    private lateinit var threeToFour: View
    private lateinit var fourToThree: View
    private lateinit var nineToSixteen: View
    private lateinit var sixteenToNine: View
    private lateinit var cropImageView: CropImageView
    /**
     * imageWidth and imageHeight hold the bitmap's size as Glide delivered it. bitmapWidth and
     * bitmapHeight hold the size of the scaled copy shown on screen.
     */
    private var imageWidth: Float = 0f
    private var imageHeight: Float = 0f
    /**
     * Stays 0 until a bitmap with a nonzero width and height loads. While it is 0, the solid_ratio
     * button is ignored.
     */
    private var imageRatio: Float = 0f
    /**
     * Id of the highlighted ratio button. 0 until the first selection is made.
     */
    private var selectedRatioId: Int = 0
    private var bitmapWidth = 0
    private var bitmapHeight = 0
    /**
     * Read by loadImage inside the runnable posted by initData.
     */
    var imagePath = ""
    /**
     * These placeholders are replaced by updateScreenSize before any bitmap is scaled.
     */
    private var screenWidth = 400
    private var maxHeight = 400

    /**
     * Sizes the crop view to the displayed bitmap plus 1dp in each dimension.
     */
    private fun resizeCropView(imgBitmap: Bitmap, cropImageView: CropImageView) {
        val params = cropImageView.layoutParams
        params.width = imgBitmap.width + ViewUtils.dp2px(1)
        params.height = imgBitmap.height + ViewUtils.dp2px(1)
        cropImageView.layoutParams = params
    }

    private fun showBitmap(bitmap: Bitmap) {
        bitmapWidth = bitmap.width
        bitmapHeight = bitmap.height
        resizeCropView(bitmap, cropImageView)
        cropImageView.setImageBitmap(bitmap)
    }

    /**
     * Scales the on-screen crop rect into loaded-image pixels. Width and height are clamped so the
     * region stops at the image's right and bottom edges. Example: with imageWidth 1000, a scaled
     * left of 900 and a scaled right of 1002, the width is floor(1000 - 900) = 100 rather than
     * 102. Left and top are truncated toward zero. The wrapper sizes arrive already rounded and
     * are not clamped.
     */
    private fun buildImageInfo(cropRect: RectF, scale: Float, wrapperWidth: Int, wrapperHeight: Int): ImageInfo {
        val destRect = RectF(cropRect)
        destRect.left *= scale
        destRect.top *= scale
        destRect.right *= scale
        destRect.bottom *= scale
        val width = if (imageWidth < destRect.right) {
            Math.floor((imageWidth - destRect.left).toDouble()).toInt()
        } else {
            destRect.width().toInt()
        }
        val height = if (imageHeight < destRect.bottom) {
            Math.floor((imageHeight - destRect.top).toDouble()).toInt()
        } else {
            destRect.height().toInt()
        }
        return ImageInfo().apply {
            this@apply.left = destRect.left.toInt()
            top = destRect.top.toInt()
            this@apply.width = width
            this@apply.height = height
            imageWidth = this@SizeCutFragment.imageWidth.toInt()
            imageHeight = this@SizeCutFragment.imageHeight.toInt()
            this@apply.wrapperWidth = wrapperWidth
            this@apply.wrapperHeight = wrapperHeight
        }
    }

    private fun loadImage() {
        Glide.with(this)
            .load(imagePath)
            .asBitmap()
            .into(object : SimpleTarget<Bitmap>() {
                // A null resource shows the failure message; a real bitmap continues to
                // onBitmapReady.
                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    resource?.let {
                        onBitmapReady(resource)
                    } ?: showMessage("图片加载失败 请稍候再试")
                }
            })
    }

    /**
     * Returns null when the crop rect is empty or when anything throws. A thrown exception is also
     * reported through Bugly and shown to the user as a toast.
     */
    fun getCropImageInfo(): ImageInfo? {
        try {
            if (cropImageView.isCropRectEmpty()) return null
            val cropRect = cropImageView.actualCropRect
            // 等比缩放
            var scale = imageWidth / bitmapWidth
            val heightScale = imageHeight / bitmapHeight
            // Width and height are scaled by different factors, and the larger one is kept.
            // Example: loaded 2000x1000 shown as 1000x499 gives 2.0 and about 2.004, so about
            // 2.004 is used. The negated test also picks heightScale when scale is NaN.
            if (!(scale > heightScale)) {
                scale = heightScale // 选择宽高中最大的 scale
            }
            val wrapperWidth = Math.round(cropRect.width() * scale)
            val wrapperHeight = Math.round(cropRect.height() * scale)
            return buildImageInfo(cropRect, scale, wrapperWidth, wrapperHeight)
        } catch (ex: Exception) {
            ex.printStackTrace()
            CrashReport.postCatchedException(ex)
            ViewUtils.showToast(R.string.crop_image_error_please_retry)
        }
        return null
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        freedom = rootView.findViewById(R.id.freedom)
        solidRatio = rootView.findViewById(R.id.solid_ratio)
        oneToOne = rootView.findViewById(R.id.one_to_one)
        twoToThree = rootView.findViewById(R.id.two_to_three)
        threeToTwo = rootView.findViewById(R.id.three_to_two)
        threeToFour = rootView.findViewById(R.id.three_to_four)
        fourToThree = rootView.findViewById(R.id.four_to_three)
        nineToSixteen = rootView.findViewById(R.id.nine_to_sixteen)
        sixteenToNine = rootView.findViewById(R.id.sixteen_to_nine)
        cropImageView = rootView.findViewById(R.id.crop_image_view)
    }

    /**
     * The fixed-ratio buttons lock the crop box to their width:height pair, and freedom removes
     * the lock. Each handled branch then moves the highlight to the tapped view.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.crop) {
            getCropImageInfo()
        } else if (v.id == R.id.freedom) {
            cropImageView.setFixedAspectRatio(false)
            highlightSelected(v)
        } else if (v.id == R.id.one_to_one) {
            cropImageView.setFixedAspectRatio(true)
            cropImageView.setAspectRatio(1, 1)
            highlightSelected(v)
        } else if (v.id == R.id.two_to_three) {
            cropImageView.setFixedAspectRatio(true)
            cropImageView.setAspectRatio(2, 3)
            highlightSelected(v)
        } else if (v.id == R.id.three_to_two) {
            cropImageView.setFixedAspectRatio(true)
            cropImageView.setAspectRatio(3, 2)
            highlightSelected(v)
        } else if (v.id == R.id.three_to_four) {
            cropImageView.setFixedAspectRatio(true)
            cropImageView.setAspectRatio(3, 4)
            highlightSelected(v)
        } else if (v.id == R.id.four_to_three) {
            cropImageView.setFixedAspectRatio(true)
            cropImageView.setAspectRatio(4, 3)
            highlightSelected(v)
        } else if (v.id == R.id.sixteen_to_nine) {
            cropImageView.setFixedAspectRatio(true)
            cropImageView.setAspectRatio(16, 9)
            highlightSelected(v)
        } else if (v.id == R.id.nine_to_sixteen) {
            cropImageView.setFixedAspectRatio(true)
            cropImageView.setAspectRatio(9, 16)
            highlightSelected(v)
        } else if (v.id == R.id.solid_ratio) {
            // Uses the image's own pixel dimensions as the ratio, and only once a nonzero-sized
            // bitmap has loaded.
            if (imageRatio != 0f) {
                cropImageView.setFixedAspectRatio(true)
                cropImageView.setAspectRatio(imageWidth.toInt(), imageHeight.toInt())
                highlightSelected(v)
            }
        }
    }

    override fun setListener() {
        freedom.setOnClickListener(this)
        solidRatio.setOnClickListener(this)
        oneToOne.setOnClickListener(this)
        twoToThree.setOnClickListener(this)
        threeToTwo.setOnClickListener(this)
        threeToFour.setOnClickListener(this)
        fourToThree.setOnClickListener(this)
        nineToSixteen.setOnClickListener(this)
        sixteenToNine.setOnClickListener(this)
    }

    /**
     * Acts only on a RelativeLayout that is not already selected. It gives that view the blue
     * border and main-color text on its direct TextView children. It then finds the previous
     * selection through the activity's view hierarchy and restores that view's black border and
     * dark text. Finally it records the new id.
     */
    private fun highlightSelected(v: View?) {
        if (v is RelativeLayout && v.id != selectedRatioId) {
            val selectedId = v.id
            v.setBackgroundResource(R.drawable.shape_rect_line_blue_w2_r2)
            val childCount = v.childCount
            for (index in 0 until childCount) {
                val child = v.getChildAt(index)
                if (child is TextView) {
                    child.setTextColor(resources.getColor(R.color.main_color))
                }
            }
            val lastView = activity?.findViewById<RelativeLayout>(selectedRatioId)
            lastView?.let {
                it.setBackgroundResource(R.drawable.shape_rect_line_black_11_w2)
                if (selectedRatioId != selectedId) {
                    val lastChildCount = it.childCount
                    for (index in 0 until lastChildCount) {
                        val child = it.getChildAt(index)
                        if (child is TextView) {
                            child.setTextColor(resources.getColor(R.color.c_111111))
                        }
                    }
                }
            }
            selectedRatioId = selectedId
        }
    }

    override fun getRootView(): Int = R.layout.fragment_video_edittype_size
    override fun createPresenter(): BasePresenter<BaseView, BaseModel>? = null
    override fun initData() {
        // Runs once the crop view has been laid out. updateScreenSize must come first, because the
        // asynchronous load reads screenWidth and maxHeight when it finishes.
        cropImageView.post {
            updateScreenSize()
            loadImage()
        }
    }

    private fun updateScreenSize() {
        screenWidth = ScreenUtils.getScreenWidth()
        // Usable height is the screen height minus the status bar and a fixed 175dp.
        maxHeight = ScreenUtils.getScreenHeight() - DensityUtils.getStatusBarHeight(activity) - ViewUtils.dp2px(175)
    }

    private fun onBitmapReady(bitmap: Bitmap?) {
        bitmap?.let {
            imageWidth = it.width.toFloat()
            imageHeight = it.height.toFloat()
            try {
                if (imageWidth != 0f && imageHeight != 0f) {
                    // Ratio rounded to two decimals, stored times 100
                    imageRatio = imageWidth / imageHeight
                    val formatFloat = DecimalFormat("0.00").format(imageRatio).toFloat()
                    imageRatio = formatFloat * 100
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // maxHeight is a field, so each bitmap that arrives takes another 15dp off it until
            // updateScreenSize runs again.
            if (maxHeight > screenWidth) {
                maxHeight -= ViewUtils.dp2px(15)
            }
            // The scale factor comes from the loaded size and the available screenWidth by
            // maxHeight area. Only the scaled copy is shown, and it sets bitmapWidth and
            // bitmapHeight.
            val minScale = PictureUtil.getMinScale(it.width, it.height, screenWidth, maxHeight)
            val temp = PictureUtil.scaleBitmap(it, minScale)
            showBitmap(temp)
            postApplyRatio()
        }
    }

    /**
     * After 300 ms, locks the crop box to the loaded image's ratio, marks solid_ratio as selected
     * and reveals the crop view.
     */
    private fun postApplyRatio() {
        cropImageView.postDelayed({
            cropImageView.setFixedAspectRatio(true)
            cropImageView.setAspectRatio(imageWidth.toInt(), imageHeight.toInt())
            highlightSelected(solidRatio)
            // Keeps solid_ratio recorded as selected even when highlightSelected skipped it
            // because the view is not a RelativeLayout.
            selectedRatioId = R.id.solid_ratio
            cropImageView.visibility = View.VISIBLE
        }, 300L)
    }
}
