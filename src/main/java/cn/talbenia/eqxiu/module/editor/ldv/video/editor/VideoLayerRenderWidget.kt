/*
 * Renders one layer of video elements as child widgets of a RelativeLayout and can export the
 * rendered view as a PNG thumbnail. setLayerData clears the previous children and background, then
 * routes each element by type to a text, image or art-text widget, or to the page background. A
 * counter shared between setLayerData and the asynchronous background load lets bitmaps that
 * arrive for earlier data be discarded.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.image.ImageLoader
import util.ColorUtils
import cn.talbenia.eqxiu.lib.common.constants.VideoWidgetType
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.video.arttext.VideoArtTextWidget
import cn.talbenia.eqxiu.module.editor.ldv.video.image.VideoImageWidget
import cn.talbenia.eqxiu.module.editor.ldv.video.text.VideoTextWidget
import metrics.LayoutMetrics

class VideoLayerRenderWidget : RelativeLayout {
	
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
	
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
	
	private var backgroundRequest = 0
	
	/**
	 * Null entries, and elements whose type matches no branch, are skipped without error.
	 */
	private fun addElements(elements: List<VideoElement>) {
		for (element in elements) {
			if (element != null) {
				when (element.type) {
					VideoWidgetType.TYPE_BG.value -> {
						setPageBackground(element)
					}
					VideoWidgetType.TYPE_TEXT.value -> {
						addView(VideoTextWidget(context, element))
					}
					VideoWidgetType.TYPE_GIF.value, VideoWidgetType.TYPE_IMAGE.value -> {
                        addView(VideoImageWidget(context, element))
					}
					VideoWidgetType.TYPE_ART_TEXT.value -> {
						addView(VideoArtTextWidget(context, element))
					}
				}
			}
		}
	}
	
	private fun setPageBackground(element: VideoElement) {
		// With no image, the color is applied only if present. A null color leaves the background
		// that setLayerData cleared.
		if (TextUtils.isEmpty(element.backgroundImg)) {
			element.backgroundColor?.let {
				setBackgroundColor(ColorUtils.parseColor(it))
			}
		} else {
			val imageUrl = FileUrlUtil.resolveUrl(element.backgroundImg)
			val request = backgroundRequest
			ImageLoader.loadBitmapCallback(context, imageUrl) { bitmap ->
				bitmap?.takeIf { request == backgroundRequest }?.let {
					background = BitmapDrawable(bitmap)
				}
			}
		}
	}
	
	/**
	 * Returns the saved PNG path, or null when no drawing cache is available. The bitmap is scaled
	 * to the LayoutMetrics width and height whatever the view's own size.
	 */
	val layerThumbnail: String?
		get() {
			isDrawingCacheEnabled = true
			val drawingCache = drawingCache ?: return null
			val bmp = Bitmap.createScaledBitmap(drawingCache, LayoutMetrics.width(), LayoutMetrics.height(), true)
			val path = PictureUtil.saveBitmapAsPng("video_layer_" + System.currentTimeMillis(), bmp)
			destroyDrawingCache()
			return path
		}
	
	/**
	 * The counter is bumped before addElements. A background load started for the new data
	 * captures the new value, while loads still pending from earlier data see a mismatch and are
	 * dropped.
	 */
	fun setLayerData(elements: List<VideoElement>) {
		removeAllViewsInLayout()
		backgroundRequest++
		setBackgroundResource(0)
		addElements(elements)
	}
}
