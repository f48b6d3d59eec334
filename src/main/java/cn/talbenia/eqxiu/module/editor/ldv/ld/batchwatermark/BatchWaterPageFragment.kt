/*
 * Shows one page of the batch-watermark editor. initData reads an LdPage from the arguments, gives
 * its elements to the BatchWaterPageWidget and loads the page cover with Glide. When the cover
 * arrives, the page widget, the root and the watermark overlay are all sized to the cover's aspect
 * ratio within screen-derived bounds. The watermark overlay is shown or hidden through
 * updateWatermark, and a drawable can be parked with setPendingDrawable and shown later. The add,
 * remove and find calls only delegate to pageWidget, so they return null until bindViews has found
 * it.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.base.IBaseView
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.domain.ld.LdPage
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterBaseWidget

import app.util.Logger
import app.util.ViewUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

class BatchWaterPageFragment : BaseFragment<BasePresenter<IBaseView, BaseModel>>() {
    override fun createPresenter(): BasePresenter<IBaseView, BaseModel>? {
        return null
    }

    override fun getRootView(): Int {
        return R.layout.fragment_batchwater_edit_page
    }

    private lateinit var pageRootView: View
    private lateinit var watermarkView: ImageView
    /**
     * width and height start at 0 and hold the fitted cover size once the cover has loaded.
     */
    private var oneChildParentView: View? = null
    private var pageWidget: BatchWaterPageWidget? = null
    private var ldPage: LdPage? = null
    private var widgetListener: WidgetSelectionListener? = null

    private var width: Int? = 0
    private var height: Int? = 0

    /**
     * These defaults are replaced in initData by bounds derived from the screen size.
     */
    private var maxWidth: Int = ViewUtils.dpToPx(320)
    private var maxHeight: Int = ViewUtils.dpToPx(486)

    private var watermarkDrawable: Drawable? = null
    /**
     * 待显示的水印
     */
    private var pendingDrawable: Drawable? = null

    /**
     * Returns whether a pending drawable existed. The pending drawable is not cleared, so each
     * later call shows it again.
     */
    fun showPendingWatermark(): Boolean {
        if (pendingDrawable != null) {
            updateWatermark(true, pendingDrawable)
            return true
        }
        return false
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        pageRootView = rootView.findViewById(R.id.fl_page_root)
        pageWidget = rootView.findViewById(R.id.lpw_page)
        watermarkView = rootView.findViewById(R.id.iv_watermark)
        oneChildParentView = rootView.findViewById(R.id.rl_one_child_parent)
    }

    override fun setListener() {
        // A touch on the page moves focus to the root. The touch counts as handled only when
        // requestFocus succeeds.
        pageRootView.setOnTouchListener { v, _ -> v.requestFocus() }
    }

    override fun initData() {
        arguments?.run {
            // ldPage stays null when the argument is missing; the elements and cover steps below
            // then do nothing or load a null path.
            ldPage = getSerializable("ld_page") as LdPage?
        }
        // The bounds are the screen minus 74dp across and 198dp down.
        maxWidth = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(74)
        maxHeight = ViewUtils.getScreenHeight() - ViewUtils.dpToPx(198)
        // The listener is copied once here, so setWidgetListener must be called before initData to
        // reach the widget.
        pageWidget?.ldWidgetHandleListener = widgetListener
        ldPage?.elements?.let { pageWidget?.setLdPageData(it) }
        loadCover(ldPage?.cover)
    }

    /**
     * The counter is shared by every loadCover call and is never reset. A fragment therefore gets
     * at most five attempts in total: the first load plus four retries.
     */
    private var retryCount = 0
    private fun loadCover(path: String?) {
        Glide.with(context)
                .load(path)
                .asBitmap()
                .fitCenter()
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        super.onLoadFailed(e, errorDrawable)
                        e?.printStackTrace()
                        retryCount++
                        if (retryCount < 5) {
                            loadCover(path)
                            Logger.info("------path: $path， retryCount = $retryCount")
                        }
                    }

                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                        resource ?: return
                        // Fit example with maxWidth 1000 and maxHeight 1500 (ratio 0.667). An
                        // 800x1600 bitmap has ratio 0.5, so height becomes 1500 and width 750. A
                        // 1600x900 bitmap has ratio 1.78, so width becomes 1000 and height 562.
                        val widthRatio = resource.width.toFloat() / resource.height.toFloat()
                        if (widthRatio < maxWidth.toFloat() / maxHeight) {
                            height = maxHeight
                            width = (height!! * widthRatio).toInt()
                        } else {
                            width = maxWidth
                            height = (width!! / widthRatio).toInt()
                        }
                        // The page widget and the root get the same size so that widgets and the
                        // cover line up.
                        pageWidget?.layoutParams = LinearLayout.LayoutParams(width!!, height!!)
                        pageRootView.layoutParams = RelativeLayout.LayoutParams(width!!, height!!)
                        // The page's css px are its view px (RenderConfig.scale 1): widgets and
                        // new marks are laid out and centred within this size.
                        RenderConfig.width = width!!
                        RenderConfig.height = height!!
                        RenderConfig.offsetX = width!!
                        RenderConfig.offsetY = height!!
                        watermarkView.layoutParams.run {
                            width = this@BatchWaterPageFragment.width!!
                            height = this@BatchWaterPageFragment.height!!
                            watermarkView.layoutParams = this
                        }
                        val cover = BitmapDrawable(resource)
                        pageWidget?.background = cover
                    }
                })
    }

    /**
     * The drawable is stored even when hiding, so getWatermarkDrawable returns the last value
     * passed. Showing sizes the overlay to pageWidget's current size, so the widget must already
     * be laid out.
     */
    fun updateWatermark(isShow: Boolean, bitmap: Drawable?) {
        watermarkDrawable = bitmap
        if (isShow) {
            watermarkView.layoutParams.run {
                width = pageWidget!!.width
                height = pageWidget!!.height
                watermarkView.layoutParams = this
            }
            watermarkView.visibility = View.VISIBLE
            watermarkView.background = bitmap

        } else {
            watermarkView.visibility = View.GONE
        }
    }

    fun setWidgetListener(listener: WidgetSelectionListener?) {
        widgetListener = listener
    }

    fun getOneChildParentView(): View? {
        return oneChildParentView
    }

    fun getPageWidget(): BatchWaterPageWidget? {
        return pageWidget
    }

    fun getMaxWidth(): Int {
        return maxWidth
    }

    fun getMaxHeight(): Int {
        return maxHeight
    }

    fun getWatermarkDrawable(): Drawable? {
        return watermarkDrawable
    }

    fun removeWidget(selectedWidget: BatchWaterBaseWidget) {
        pageWidget?.removeWidget(selectedWidget)
    }

    fun addElementWidget(ldElement: LdElement, dailySignPosterData: ArrayList<ElementBean>?): BatchWaterBaseWidget? {
        return pageWidget?.addWidget(ldElement, dailySignPosterData)
    }

    fun addTextWidget(ldElement: LdElement, height: String?, temperatureBean: TemperatureBean?): BatchWaterBaseWidget? {
        return pageWidget?.addWatermarkWidget(ldElement, height, temperatureBean)
    }

    /**
     * Returns the widget that pageWidget.addElementWidget gives for this element.
     */
    fun findWidget(ldElement: LdElement): BatchWaterBaseWidget? {
        return pageWidget?.addElementWidget(ldElement)
    }

    fun setPendingDrawable(pendingDrawable: Drawable?) {
        this.pendingDrawable = pendingDrawable
    }

    /**
     * Only clears the selection; the widgets stay on the page.
     */
    fun clearWidgets() {
        pageWidget?.clearSelection()
    }

    fun getHeight(): Int? {
        return height
    }

    fun getWidth(): Int? {
        return width
    }

    /**
     * The next cover load overwrites this value.
     */
    fun setWidth(width: Int?) {
        this.width = width
    }

    fun setHeight(height: Int?) {
        this.height = height
    }

}
