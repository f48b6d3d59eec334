/*
 * Builds a menu panel with two tappable rows, one to change the video and one to cut it, and
 * passes each tap to an optional VideoEditListener along with the inherited mVideoWidget, which
 * may be null. getContentView inflates the layout and makes this class the click handler for both
 * rows, so onClick only ever sees those two ids. With no listener set, taps do nothing.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.menu.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.BaseVideoMenu
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget
import res.R
import app.util.ViewUtils

class VideoVideoMenu(context: Context, attrs: AttributeSet) : BaseVideoMenu(context, attrs), View.OnClickListener {

    var videoEditListener: VideoEditListener? = null

    override fun getMenuType() = "video"

    override fun getContentView(): View {
        val contentView = LayoutInflater.from(context).inflate(R.layout.menu_video_new, this, false)
        val llChangeVideo = contentView.findViewById<View>(R.id.ll_change_video)
        val llCutVideo = contentView.findViewById<View>(R.id.ll_cut_video)
        llChangeVideo.setOnClickListener(this)
        llCutVideo.setOnClickListener(this)
        return contentView
    }

    override fun onClick(view: View) {
        // A tap is dropped whenever ViewUtils.isFastClick() returns true, so neither listener
        // method runs for it.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (view.id) {
            R.id.ll_change_video -> {
                videoEditListener?.onChangeVideo(mVideoWidget)
            }
            R.id.ll_cut_video -> {
                videoEditListener?.onCutVideo(mVideoWidget)
            }
        }
    }

    override fun refreshContent() {
    }

    override fun onHide() {
    }

    interface VideoEditListener {
        fun onChangeVideo(videoWidget: BaseVideoWidget?)
        fun onCutVideo(videoWidget: BaseVideoWidget?)
    }

}
