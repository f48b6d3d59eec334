/*
 * Displays a video-type element on the canvas as a cover image with an optional play icon, built
 * on BaseVideoWidget. getContentView picks the edit action and inflates the layout, and
 * onContentInflated fetches the two image views. setViewData then sets the play icon's visibility
 * and loads the cover through Glide. The image views are lateinit, so onContentInflated must run
 * before setViewData or reloadCover.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.effect

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget
import com.bumptech.glide.Glide
import metrics.LayoutMetrics
import res.R
import app.util.ViewUtils

class VideoEffectWidget(context: Context, videoElement: VideoElement) :
    BaseVideoWidget(context, videoElement) {
    private lateinit var ivPlay: ImageView
    private lateinit var ivCover: ImageView
    private fun loadCover(element: VideoElement) {
        // The cover is decoded at 60% of the scaled element size, so a width of 500 at scale 2
        // gives 600 px. Skipping the memory cache keeps a reload from reusing the in-memory copy.
        val w = element.width * LayoutMetrics.scale() * 0.6
        val h = element.height * LayoutMetrics.scale() * 0.6
        if (w > 0 && h > 0) {
            Glide.with(context).load(FileUrlUtil.resolveUrl(element.coverImg))
                .skipMemoryCache(true).override(w.toInt(), h.toInt()).into(ivCover)
        } else {
            Glide.with(context).load(FileUrlUtil.resolveUrl(element.coverImg))
                .skipMemoryCache(true).into(ivCover)
        }
    }

    override fun onContentInflated(rootView: View) {
        super.onContentInflated(rootView)
        ivPlay = rootView.findViewById(R.id.iv_play)
        ivCover = rootView.findViewById(R.id.iv_cover)

    }

    override fun getContentView(): View {
        // The three video types get the change-video action, and every other type gets the
        // change-image action.
        if (videoElement?.type == VideoWidgetType.TYPE_VIDEO.value) {
            setEditIconAndTitle(R.drawable.ic_change_video, "换视频")
        } else if (videoElement?.type == VideoWidgetType.TYPE_USER_VIDEO.value) {
            setEditIconAndTitle(R.drawable.ic_change_video, "换视频")
        } else if (videoElement?.type == VideoWidgetType.TYPE_USER_VIDEO_NEW.value) {
            setEditIconAndTitle(R.drawable.ic_change_video, "换视频")
        } else {
            setEditIconAndTitle(R.drawable.ic_ld_change_img, "换图")
        }
        return ViewUtils.inflate(R.layout.video_widget_effect)
    }

    /**
     * Only the three video types, decoration and digital human count as interactive, and a null
     * element never does.
     */
    override fun isInteractive(): Boolean {
        return  videoElement != null && (videoElement!!.type == VideoWidgetType.TYPE_VIDEO.value
                || (videoElement!!.type == VideoWidgetType.TYPE_USER_VIDEO.value)
                || (videoElement!!.type == VideoWidgetType.TYPE_USER_VIDEO_NEW.value)
                || videoElement!!.type == VideoWidgetType.TYPE_DECORATION.value
                || videoElement!!.type == VideoWidgetType.TYPE_DIGITAL_HUMAN.value)
    }

    override fun setViewData(videoElement: VideoElement) {
        val value1 = VideoWidgetType.TYPE_TEXT_EFFECT.value
        val value2 = VideoWidgetType.TYPE_DYNAMIC_ATMOSPHERE.value
        // Template types from the text-effect value to the dynamic-atmosphere value, inclusive,
        // hide the play icon. The type checks below can still hide it afterwards.
        if (videoElement.templateType in value1..value2) {
            ivPlay.visibility = View.GONE
        } else {
            ivPlay.visibility = View.VISIBLE
        }
        if (videoElement.type == VideoWidgetType.TYPE_DECORATION_BACKGROUND.value) {
            ivPlay.visibility = View.GONE
        }
        if (videoElement.type == VideoWidgetType.TYPE_DIGITAL_HUMAN.value) {
            ivPlay.visibility = View.GONE
            // A digital human cover spans the full width, keeps its aspect ratio and sits at the
            // bottom of the frame.
            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.BOTTOM
            ivCover.layoutParams = lp
            ivCover.scaleType = ImageView.ScaleType.FIT_CENTER
            ivCover.adjustViewBounds = true
        }
        loadCover(videoElement)
    }

    fun reloadCover() {
        videoElement?.let { loadCover(it) }
    }
}
