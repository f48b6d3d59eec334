/*
 * Shows a page's elements and background as a layer that ignores touch, and saves that layer as a
 * PNG. The layout is inflated into this view during construction. The watermark view is chosen
 * from app config once, at that point. renderLayer replaces the elements, background and watermark
 * visibility in one step, and clearLayer empties the elements and background. getLayerThumbnail
 * captures the view at scale 1 and saves it with a timestamped name.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.editor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.config2.AppStateStore
import app.res2.LayoutIds
import app.res2.ResourceIds
import cn.talbenia.eqxiu.lib.common.domain.ld.Background
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.PictureUtil

class LdVideoLayerRenderWidget : FrameLayout {

    private lateinit var pageBgWidget: LdPageBgWidget

    private lateinit var pageWidget: LdPageWidget

    private lateinit var waterMark: ImageView

    private lateinit var ivWatermark: ImageView
    private lateinit var ivWatermarkFullScreen: ImageView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val rootView = LayoutInflater.from(context).inflate(LayoutIds.view_ld_video_layer_render_widget, this, true)

        pageBgWidget = rootView.findViewById(ResourceIds.lpbw_page)
        pageWidget = rootView.findViewById(ResourceIds.lpw_page)

        ivWatermarkFullScreen = rootView.findViewById(ResourceIds.iv_watermark_full_screen)
        ivWatermark = rootView.findViewById(ResourceIds.iv_watermark)

        // Read only at construction, so later config changes do not switch the chosen view.
        waterMark = if ("1" == AppStateStore.instance.appConfig?.printMarkCoverStyle) {
            ivWatermark
        } else {
            ivWatermarkFullScreen
        }
    }

    fun clearLayer() {
        pageWidget.setLdPageData(arrayListOf())

        // Passes null to clear the background.
        pageBgWidget.setBgElement(null)
    }

    fun renderLayer(elementData: ArrayList<LdElement>, background: Background? = null, isEnterpriseUser: Boolean = false) {
        pageWidget.setLdPageData(elementData)

        pageBgWidget.setBgElement(background)

        // The watermark is shown when isEnterpriseUser is true and hidden otherwise, which is the
        // default.
        waterMark.visibility = if (isEnterpriseUser) View.VISIBLE else View.GONE
    }

    fun getLayerThumbnail(): String? {
        val thumbnailBitmap = PictureUtil.captureViewAtScale(this, 1)

        val thumbnailName = "ld_video_layer_${System.currentTimeMillis()}"
        return PictureUtil.saveBitmapAsPng(thumbnailName, thumbnailBitmap)
    }

    // 屏蔽点击触摸
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean = false
}
