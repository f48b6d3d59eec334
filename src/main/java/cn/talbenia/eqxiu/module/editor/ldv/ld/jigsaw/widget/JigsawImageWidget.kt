/*
 * Shows one image element of a jigsaw layout. setViewData picks a local path or a cut URL from the
 * element's src, sets the video and mute badges by widget type, then hands off to loadImage, which
 * fetches the bitmap with Glide. When the bitmap arrives, the container is refilled with a plain
 * center-cropped ImageView for jigsawType 3, or otherwise a GestureImageView that restores the
 * element's saved scale and offsets. After each touch release, saveTransform writes the gesture
 * view's scale and position back into the element, so the element carries the pan/zoom state. The
 * loaded bitmap is kept in mBitmap for getImageBitmap.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.jigsaw.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.widget.giv.GestureImageView
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

/**
 * 拼图插件的图片widget，widget的创建主要依赖于LdElement（从中获取数据，创建相对应的View）
 */
class JigsawImageWidget(
    context: Context,
    element: LdElement,
    jigsawType: Int,
    muted: Boolean = false) : BaseJigsawWidget(
    context, element, jigsawType, muted
    ) {

    var iv: ImageView? = null
    lateinit var llContainer: RelativeLayout
    var imageInfo: ImageInfo? = null
    var mBitmap: Bitmap? = null

    /**
     * Clears the container before the request starts, so no stale image stays visible while
     * loading. The callback clears it again before adding, so only one image view sits in the
     * container even if several loads complete.
     */
    private fun loadImage(s: String, b: LdElement) {
        llContainer.removeAllViews()
        Glide.with(context)
                .load(s)
                .asBitmap()
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        super.onLoadFailed(e, errorDrawable)
                        // A failed load only logs, so the container stays empty and mBitmap keeps
                        // its previous value.
                        e?.printStackTrace()
                    }

                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                        // A null resource is ignored, which leaves the container as cleared at
                        // request time.
                        if (resource == null) return
                        mBitmap = resource
                        llContainer.removeAllViews()
                        // jigsawType 3 gets a non-interactive view, so it has no gestures and no
                        // click handling, and saveTransform does nothing for it.
                        if (jigsawType == 3) {
                            iv = ImageView(context).apply {
                                scaleType = ImageView.ScaleType.CENTER_CROP
                                layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                            }
                        } else {
                            iv = GestureImageView(context).apply {
                                scaleType = ImageView.ScaleType.CENTER_CROP
                                // Zoom is limited to the range 0.1x to 10x.
                                minScale = 0.1f
                                maxScale = 10f
                                layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                                setOnClickListener {
                                    // isFastClick debounces repeated taps. An accepted tap focuses
                                    // this widget and reports it through onWidgetDragEnd.
                                    if (ViewUtils.isFastClick()) return@setOnClickListener
                                    this@JigsawImageWidget.requestFocus()
                                    jigsawWidgetHandleListener?.onWidgetDragEnd(this@JigsawImageWidget)
                                }

                                // Widget type 1 disables scaling, but the saved scale and offsets
                                // below are still applied.
                                if (getJigsawWidgetType() == 1) {
                                    setScalable(false)
                                }

                                // 恢复图片的位移信息
                                b.startingScale?.let { setStartingScale(it.toFloat()) }
                                // The offsets are restored after the starting scale, and each is
                                // set only when the element holds a value.
                                b.startX?.let { x ->
                                    startX = x.toFloat()
                                }
                                b.startY?.let { y ->
                                    startY = y.toFloat()
                                }

                                setOnTouchListener { _, event ->
                                    when (event.actionMasked) {
                                        MotionEvent.ACTION_UP -> {
                                            // The transform is read 300 ms after the finger lifts
                                            // rather than at ACTION_UP itself.
                                            ViewUtils.postDelayed(300) { saveTransform() }
                                        }
                                    }
                                    // Returning false lets GestureImageView still consume the
                                    // event, so dragging and the click listener keep working.
                                    false
                                }
                            }
                        }
                        llContainer.addView(iv)
                        // The bitmap is set only after the view is in the container.
                        iv?.setImageBitmap(mBitmap)
                    }
                })
    }

    override fun getContentView(): View {
        // llContainer is lateinit and is created only here, so getContentView must run before
        // setViewData or loadImage touches it.
        llContainer = RelativeLayout(context).apply {
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        }
        return llContainer
    }


    /**
     * Returns an empty string when there is no element. Otherwise it returns the cut URL even for
     * local sources, unlike the path setViewData loads.
     */
    fun getImageUrl(): String {
        if (ldElement == null) return ""
        return PictureUtil.toCutUrl(ldElement!!.property?.src)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching only clears the view's image. mBitmap still holds the bitmap for
        // getImageBitmap.
        iv?.setImageBitmap(null)
    }

    override fun setViewData(ldElement: LdElement) {
        // A null src gives "", a local picture is used as is, and anything else goes through
        // PictureUtil.toCutUrl.
        val path = if (ldElement.property?.src == null) {
            ""
        } else {
            if (ImageInfo.isLocalPicture(ldElement.property?.src!!)) {
                ldElement.property?.src!!
            } else {
                PictureUtil.toCutUrl(ldElement.property?.src)
            }
        }

        // 视频预览才显示·
        if (getJigsawWidgetType() == 1) {
            // A type 1 widget on the rendering layer hides the video icon and returns before
            // loadImage, so no image is loaded in that case.
            if (isRenderingLayer) {
                ivVideo.visibility = View.GONE
                return
            } else {
                ivVideo.visibility = View.VISIBLE
                if (isMuted()) {
                    ivMuteTag.visibility = View.VISIBLE
                } else {
                    ivMuteTag.visibility = View.GONE
                }
            }
        } else {
            ivVideo.visibility = View.GONE
            ivMuteTag.visibility = View.GONE
        }

        loadImage(path, ldElement)
    }

    /**
     * Only a GestureImageView has a transform to save. For the plain ImageView of type 3, or
     * before any load, this does nothing.
     */
    fun saveTransform() {
        val giv = iv
        if (giv is GestureImageView) {
            ldElement?.let { ld ->
                ld.startingScale = giv.scale
                ld.startX = giv.imageX
                ld.startY = giv.imageY
            }
        }
    }

    fun toggleMute() {
        // Flips the mute state held by the base widget.
        setMuteStatus(!isMuted())
    }

    override fun getImageBitmap(): Bitmap? {
        return mBitmap
    }

}
