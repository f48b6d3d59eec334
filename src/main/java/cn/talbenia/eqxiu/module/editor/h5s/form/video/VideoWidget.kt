/*
 * Shows a video form element as a cover image inside a frame sized from the element's css, scaled
 * by the global Options scale. getContentView inflates the frame and finds the cover view; it must
 * run before setViewData or applyContentSize, because contentView is lateinit. bindVideo writes a
 * chosen video's URL and cover into the bean and shows the cover, while setViewData restores the
 * cover from the bean.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.video

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import app.image.ImageLoader
import app.net.ServerUrls
import res.R
import settings.Options
import app.util.Logger
import app.util.ViewUtils

class VideoWidget(context: Context, bean: ElementBean?) : FormWidget(context, bean) {

    private var coverView: ImageView? = null
    lateinit var contentView: FrameLayout

    fun applyContentSize() {
        // The cast requires the frame's parent to supply LinearLayout params.
        val params = contentView.layoutParams as LinearLayout.LayoutParams
        Logger.log("width:$contentWidth")
        Logger.log("height:$contentHeight")
        params.width = contentWidth
        params.height = contentHeight
        contentView.layoutParams = params
    }

    fun bindVideo(info: VideoInfo) {
        elementBean?.src = ServerUrls.assetVideoUrl + info.path
        // Properties are created on demand so that the cover URL below has somewhere to be stored.
        if (elementBean?.properties == null) {
            elementBean?.properties = PropertiesBean()
        }
        val thumbUrl = PictureUtil.toCutUrl(info.thumbPath)
        elementBean?.properties?.coverImg = thumbUrl
        ImageLoader.loadImageIfNotEmpty(context, thumbUrl, coverView)
    }

    val contentHeight: Int
        get() {
            val elementBean = elementBean ?: return 0
            // Gives the scaled css size in pixels: a css height of 200 with scale 1.5 gives 300,
            // and the result is 0 when no bean is bound.
            return (elementBean.css.height * Options.instance.scale).toInt()
        }

    val contentWidth: Int
        get() {
            val elementBean = elementBean ?: return 0
            return (elementBean.css.width * Options.instance.scale).toInt()
        }

    override fun setViewData(elementBean: ElementBean) {
        applyContentSize()
        elementBean.properties?.coverImg?.let {
            val coverUrl = PictureUtil.toCutUrl(it)
            ImageLoader.loadImageIfNotEmpty(context, coverUrl, coverView)
        }
    }

    override fun getContentView(): View {
        contentView = ViewUtils.inflate(R.layout.form_widget_video) as FrameLayout
        coverView = contentView.findViewById(R.id.iv_cover)
        return contentView
    }
}
