/*
 * Shows a video element on the editing page as a cover image inside a frame sized from the
 * element's CSS. The base widget's constructor calls getContentView to inflate the frame and find
 * the cover view, then calls setViewData, which sizes the frame and loads any saved cover.
 * bindVideo later writes a chosen video's address and cover into the element bean and shows the
 * new cover.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.video

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.image.ImageLoader
import app.net.ServerUrls
import res.Resource2
import app.page.LayoutConfig
import app.util.Logger
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget

class LpVideoWidget(context: Context, bean: ElementBean) : LpWidget(context, bean) {
    lateinit var contentFrame: FrameLayout
    private lateinit var coverView: ImageView
    override fun getContentView(): View? {
        contentFrame = ViewUtils.inflate(Resource2.LayoutIds.form_widget_video) as FrameLayout
        coverView = contentFrame.findViewById(Resource2.ViewIds.iv_cover) as ImageView
        return contentFrame
    }

    /**
     * Scales the CSS width by the page content scale and truncates it, e.g. 320 × 1.5 gives 480
     * and 100 × 0.75 gives 75; with no bean it returns 0.
     */
    fun getContentWidth(): Int {
        val bean = elementBean ?: return 0
        return (bean.css.width * LayoutConfig.INSTANCE.contentScale).toInt()
    }

    fun getContentHeight(): Int {
        val bean = elementBean ?: return 0
        return (bean.css.height * LayoutConfig.INSTANCE.contentScale).toInt()
    }

    /**
     * The cast depends on the frame having already been added to the base widget's LinearLayout
     * container, which happens in the base constructor before setViewData runs this method.
     */
    fun applySize() {
        val params = contentFrame.layoutParams as LinearLayout.LayoutParams
        Logger.info("width:" + getContentWidth())
        Logger.info("height:" + getContentHeight())
        params.width = getContentWidth()
        params.height = getContentHeight()
        contentFrame.layoutParams = params
    }

    /**
     * If elementBean is null, nothing is stored, but the cover image still loads into the view.
     */
    fun bindVideo(info: VideoInfo) {
        elementBean?.src = ServerUrls.assetVideoUrl + info.path
        // A properties object is created when missing so the cover address below has somewhere to
        // be stored.
        if (elementBean?.properties == null) {
            elementBean?.properties = PropertiesBean()
        }
        val s = PictureUtil.toCutUrl(info.thumbPath)
        elementBean?.properties?.coverImg = s
        ImageLoader.loadImageIfNotEmpty(context, s, coverView)
    }

    override fun setViewData(elementBean: ElementBean) {
        applySize()
        // Size comes from the widget's own bean, but the cover comes from the bean passed in; with
        // no cover set, the view is left unchanged.
        elementBean.properties?.coverImg?.run {
            ImageLoader.loadImageIfNotEmpty(context, PictureUtil.toCutUrl(this), coverView)
        }
    }
}
