/*
 * Shows a video element as a still cover image with a play icon over it. getContentView inflates
 * the layout, keeps both views and stretches the cover to fill its bounds. setViewData then loads
 * the element's videoCover, passed through PictureUtil.toCutUrl, into the cover asynchronously.
 * Both views are nullable, so hiding or showing the icon before inflation does nothing.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.widgets

import android.content.Context
import android.view.View
import android.widget.ImageView

import app.image.ImageLoader
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.PictureUtil

class VideoWidget(context: Context, element: LdElement?): LdBaseWidget(context, element) {
    private var coverView: ImageView? = null
    private var playIcon: ImageView? = null

    override fun getContentView(): View {
        val view = ViewUtils.inflateLayout(LayoutIds.ld_widget_video)
        coverView = view.findViewById(ResourceIds.iv_image)
        playIcon = view.findViewById(ResourceIds.iv_play)
        coverView?.scaleType = ImageView.ScaleType.FIT_XY
        return view
    }

    override fun setViewData(ldElement: LdElement) {
        val url = PictureUtil.toCutUrl(ldElement.property?.videoCover)
        ImageLoader.loadBitmapCallback(context, url) {
            coverView?.setImageBitmap(it)
        }
    }

    fun hidePlayIcon() {
        playIcon?.visibility = View.GONE
    }

    fun showPlayIcon() {
        playIcon?.visibility = View.VISIBLE
    }
}
