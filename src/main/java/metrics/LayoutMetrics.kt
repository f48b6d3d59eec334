package metrics

import app.util.ViewUtils

/**
 * Sizes of the video editor's page. A video work is designed on a 560 x 315 canvas (landscape,
 * "transverse") or 315 x 560 (portrait); the page shown on screen is that canvas times
 * [pageRatio], and a generated video is rendered at 1280 x 720 or 720 x 1280.
 */
object LayoutMetrics {

    private const val LONG_SIDE = 560
    private const val SHORT_SIDE = 315
    private const val RENDER_LONG_SIDE = 1280
    private const val RENDER_SHORT_SIDE = 720

    private var transverse = true

    /** Whether elements on the page are locked against moving. */
    private var locked = false

    /** Page size in pixels. */
    @JvmField
    var pageWidth = 0

    @JvmField
    var pageHeight = 0

    /** Pixels per canvas unit. */
    @JvmField
    var pageRatio = 1.0

    /** Same as [pageRatio]. */
    @get:JvmName("scaleValue")
    val scale: Double
        get() = pageRatio

    private fun baseWidth() = if (transverse) LONG_SIDE else SHORT_SIDE

    private fun baseHeight() = if (transverse) SHORT_SIDE else LONG_SIDE

    /**
     * Sizes the page to the given width in pixels.
     */
    fun initSize(transverse: Boolean, width: Int) {
        this.transverse = transverse
        pageWidth = width
        pageRatio = width.toDouble() / baseWidth()
        pageHeight = (pageRatio * baseHeight()).toInt()
    }

    fun setupLayout(transverse: Boolean, width: Int) {
        initSize(transverse, width)
    }

    /**
     * Sizes the page to fit the given box in pixels; a side of 0 does not limit.
     */
    fun measure(transverse: Boolean, width: Int, height: Int) {
        this.transverse = transverse
        val byWidth = if (width > 0) width.toDouble() / baseWidth() else Double.MAX_VALUE
        val byHeight = if (height > 0) height.toDouble() / baseHeight() else Double.MAX_VALUE
        pageRatio = minOf(byWidth, byHeight)
        pageWidth = (pageRatio * baseWidth()).toInt()
        pageHeight = (pageRatio * baseHeight()).toInt()
    }

    fun isTransverse() = transverse

    fun isPortrait() = !transverse

    fun getScale() = pageRatio

    fun scale() = pageRatio

    fun ratio() = pageRatio

    fun scaleFactor() = pageRatio

    fun getPageWidth() = pageWidth

    fun getPageHeight() = pageHeight

    fun width() = pageWidth

    fun height() = pageHeight

    fun getCanvasWidth() = pageWidth

    fun getCanvasHeight() = pageHeight

    fun getViewWidth() = pageWidth

    fun getViewHeight() = pageHeight

    fun renderWidth() = if (transverse) RENDER_LONG_SIDE else RENDER_SHORT_SIDE

    fun renderHeight() = if (transverse) RENDER_SHORT_SIDE else RENDER_LONG_SIDE

    /** Render pixels per canvas unit. */
    fun renderScale() = renderWidth().toDouble() / baseWidth()

    fun isLocked() = locked

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    fun getScreenWidth() = ViewUtils.getScreenWidth()

    fun getDensity() = ViewUtils.getResources().displayMetrics.density
}
