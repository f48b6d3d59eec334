package cn.talbenia.eqxiu.module.editor.ldv.ld.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import res.ColorIds
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.image.ImageLoader
import util.ColorUtils
import app.util.Logger
import util.StringUtils
import account.AccountManager
import cn.talbenia.eqxiu.lib.common.domain.ld.Background
import cn.talbenia.eqxiu.lib.common.domain.ld.Bottom
import cn.talbenia.eqxiu.lib.common.domain.ld.Middle
import cn.talbenia.eqxiu.lib.common.domain.ld.Top
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.tencent.bugly.crashreport.CrashReport

/**
 *	专门处理背景的View
 */
class LdPageBgWidget(context: Context, set: AttributeSet?) : FrameLayout(context, set) {

    lateinit var bgBottom: View
    lateinit var bgMiddle: LdPageBgMiddleWidget

    lateinit var middleWatermark: View
    lateinit var bgTop: View
    /**
     * Set before the image request starts and nulled by setBgElement, so load callbacks compare
     * against it by identity.
     */
    var mMiddle: Middle? = null

    init {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(LayoutIds.ld_bg_widget, this, true)
        bgBottom = root.findViewById(ResourceIds.bg_bottom)
        bgMiddle = root.findViewById(ResourceIds.bg_middle)
        middleWatermark = root.findViewById(ResourceIds.middle_watermark)
        bgTop = root.findViewById(ResourceIds.bg_top)
    }

    /**
     * Null or empty input gives 0, which is a fully transparent colour. Only the top gradient uses
     * this helper.
     */
    private fun parseColor(value: String?): Int {
        return if (!value.isNullOrEmpty()) {
            ColorUtils.parseColor(value)
        } else {
            0
        }
    }

    /**
     * Maps 90, 180 and 270 to gradient directions. Null, 0 and any other value fall back to
     * BOTTOM_TOP.
     */
    private fun toOrientation(rotate: Int?): Orientation {
        return if (rotate != null) {
            when (rotate) {
                90 -> Orientation.LEFT_RIGHT
                180 -> Orientation.TOP_BOTTOM
                270 -> Orientation.RIGHT_LEFT
                else -> Orientation.BOTTOM_TOP
            }
        } else {
            Orientation.BOTTOM_TOP
        }
    }

    /**
     * Type 0 sets a solid colour but is skipped when the colour is empty, which leaves any earlier
     * colour in place. Every other type builds a gradient.
     */
    private fun setBottomBg(bottom: Bottom) {
        if (bottom.type == 0) {
            if (!bottom.color.isNullOrEmpty()) {
                val color = ColorUtils.parseColor(bottom.color)
                bgBottom.setBackgroundColor(color)
            }
        } else {
            // 渐变
            val orientation = toOrientation(bottom.rotate)
            // Starts with no colours. Colours are filled in only when the list is present.
            val gradientDrawable = GradientDrawable(orientation, IntArray(0))
            bottom.colors?.let { colors ->
                val intColors = colors.map { color -> ColorUtils.parseColor(color) }
                gradientDrawable.setColors(intColors.toIntArray())
            }
            bgBottom.setBackgroundDrawable(gradientDrawable)
        }
    }

    private fun setMiddleBg(middle: Middle) {
        this.mMiddle = middle
        updateWatermark()
        // pureSrc takes priority over src.
        middle.pureSrc.let { url ->
            val load = if (!url.isNullOrEmpty()) {
                url
            } else {
                middle.src
            }
            load?.let {
                // These returns leave setMiddleBg entirely, so opacity at the end is not applied
                // when there is nothing to load.
                if (it.isNullOrEmpty()) return
                if ("null" == it) return
                // Paths containing "/storage/" are used as they are. All others lose their leading
                // slash and are expanded by PictureUtil.
                val finalUrl = if (it.contains("/storage/")) {
                    it
                } else {
                    val loadU = StringUtils.stripLeadingSlash(it)
                    PictureUtil.toFullUrl(loadU)
                }
                ImageLoader.loadBitmapCallback(context, finalUrl) { bitmap ->
                    if (mMiddle !== middle) return@loadBitmapCallback
                    bitmap?.let {
                        var btm = it
                        // Type 1 crops the bitmap, places it in its scene, caps its width and
                        // shows it through setImageBitmap. Any other type is resized and handed to
                        // bgMiddle for tiling.
                        if (middle.type == 1) {
                            middle.crop?.let { crop ->
                                try {
                                    // Width and height are limited to what remains right of and
                                    // below the crop origin. On failure the error is logged and
                                    // the uncropped bitmap is kept.
                                    btm = Bitmap.createBitmap(btm, crop.left.toInt(), crop.top.toInt(),//
                                            Math.min(btm.width - crop.left.toInt(), crop.width.toInt()), //
                                            Math.min(btm.height - crop.top.toInt(), crop.height.toInt()))
                                } catch (e: Exception) {
                                    Logger.error(e)
                                }
                            }
                            middle.eleConfig?.let { eleCfg ->
                                val width = NumberParser.parsePixels(eleCfg.width)
                                val height = NumberParser.parsePixels(eleCfg.height)
                                val x = NumberParser.parsePixels(eleCfg.left)
                                val y = NumberParser.parsePixels(eleCfg.top)
                                // Without a scene size, the scene ends at the element's right or
                                // bottom edge.
                                val sceneWidth = eleCfg.sceneWidth ?: (x + width).toInt()
                                val sceneHeight = eleCfg.sceneHeight ?: (y + height).toInt()
                                try {
                                    btm = Bitmap.createScaledBitmap(btm, width.toInt(), height.toInt(), true)
                                    btm = Bitmap.createBitmap(btm, -x.toInt(), -y.toInt(), sceneWidth, sceneHeight)
                                } catch (e: Exception) {
                                    Logger.error(e)
                                }
                            }
                            try {
                                val width = btm.width.toFloat()
                                // Caps the width at 2160 while keeping the aspect ratio. For
                                // example, 4320 wide gives a scale of 0.5.
                                if (width > 2160f) {
                                    val scale = 2160f / width
                                    btm = PictureUtil.scaleBitmap(btm, scale)
                                }
                            } catch (e: Exception) {
                                CrashReport.postCatchedException(e)
                            }
                            bgMiddle.setImageBitmap(btm)
                        } else {
                            // size is a fraction of this layout's width, capped at 1, and the
                            // height follows the aspect ratio. Example: width 1080, size 0.5 and a
                            // 400x200 bitmap give 540x270. Without size the bitmap keeps its own
                            // dimensions.
                            val sourceRatio = btm.width * 1.0 / btm.height
                            var scaleWidth = btm.width
                            var scaleHeight = btm.height
                            middle.size?.let { size ->
                                val s = Math.min(size.toDouble(), 1.0)
                                scaleWidth = (width * s + 0.5).toInt()
                                scaleHeight = (scaleWidth / sourceRatio + 0.5).toInt()
                            }
                            // If scaling fails, the unscaled bitmap is tiled instead.
                            try {
                                btm = Bitmap.createScaledBitmap(btm, scaleWidth, scaleHeight, true)
                            } catch (e: Exception) {
                            }
                            // invalidate makes onDraw retile with the new bitmap.
                            bgMiddle.bgBitmap = btm
                            bgMiddle.invalidate()
                        }
                    }
                }
            }
        }
        // Applied right away, independent of when the image arrives.
        middle.opacity?.let {
            bgMiddle.alpha = it.toDouble().toFloat()
        }
    }

    /**
     * Same as the bottom layer, except that gradient colours go through parseColor, so empty
     * entries become transparent, and opacity applies to the top layer.
     */
    private fun setTopBg(top: Top) {
        if (top.type == 0) {
            if (!top.color.isNullOrEmpty()) {
                val color = ColorUtils.parseColor(top.color)
                bgTop.setBackgroundColor(color)
            }
        } else {
            // 渐变
            val orientation = toOrientation(top.rotate)
            val gradientDrawable = GradientDrawable(orientation, IntArray(0))
            top.colors?.let { colors ->
                val intColors = colors.map { color -> parseColor(color) }
                gradientDrawable.setColors(intColors.toIntArray())
            }
            bgTop.setBackgroundDrawable(gradientDrawable)
        }
        top.opacity?.let {
            bgTop.alpha = it.toDouble().toFloat()
        }
    }

    fun resetMiddle() {
        mMiddle?.goodsInfo?.hasCopyright = null
        mMiddle?.let {
            if (!it.pureSrc.isNullOrEmpty()) {
                it.src = it.pureSrc;
            }
        }
        updateWatermark()
    }

    fun updateWatermark() {
        // Shown only for non-enterprise accounts with hasCopyright exactly true. Null counts as
        // false.
        if (!AccountManager.getInstance().isEnterpriseUser() && mMiddle?.goodsInfo?.hasCopyright == true) {
            middleWatermark.visibility = View.VISIBLE
        } else {
            middleWatermark.visibility = View.GONE
        }
    }

    /**
     * Captures this view at scale 1 and returns the string from saveBitmapAsPng. The name is made
     * unique by a timestamp.
     */
    fun getLayerThumbnail(): String {
        val bitmap = PictureUtil.captureViewAtScale(this, 1)
        return PictureUtil.saveBitmapAsPng("jigsaw_video_layer_bg_" + System.currentTimeMillis(), bitmap)
    }

    /**
     * 有可能background为空
     */
    fun setBgElement(background: Background?) {
        // Clearing mMiddle first means callbacks still pending for a previous background discard
        // their bitmap.
        middleWatermark.visibility = View.GONE
        mMiddle = null
        bgMiddle.alpha = 1f
        bgTop.alpha = 1f
        bgBottom.setBackgroundResource(ColorIds.transparent)
        bgMiddle.bgBitmap = null
        bgMiddle.invalidate()
        bgMiddle.setBackgroundResource(ColorIds.transparent)
        bgMiddle.setImageBitmap(null)
        bgTop.setBackgroundResource(ColorIds.transparent)
        background?.let { bg ->
            if (!bg.color.isNullOrEmpty()) {
                // The plain colour goes on the bottom layer first, so a bottom element can
                // override it.
                bgBottom.setBackgroundColor(ColorUtils.parseColor(bg.color))
            }
            bg.bottom?.let { bottom ->
                setBottomBg(bottom)
            }
            bg.middle?.let { middle ->
                setMiddleBg(middle)
            }
            bg.top?.let { top ->
                setTopBg(top)
            }
        }
    }

    /**
     * Leaves mMiddle untouched, so a later updateWatermark may show the watermark again.
     */
    fun hideWatermark() {
        middleWatermark.visibility = View.GONE
    }
}
