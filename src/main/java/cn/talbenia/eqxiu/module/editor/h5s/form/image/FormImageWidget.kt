/*
 * Shows a form element's image inside a frame sized from the element's css width and height times
 * the global canvas scale. getContentView creates the frame, onViewInflated finds the image and
 * no-image tip, and setViewData resizes the frame, picks which of the two views is visible and
 * starts the load. A src without "/storage/" is loaded through ImageLoader as a full URL. Any
 * other src is decoded by Glide into a bitmap and cut to imageInfo when one is set. The companion
 * builds crop-parameter strings from an ImageInfo.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.image

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import app.image.ImageLoader
import res.R
import settings.Options
import app.util.Logger
import app.util.ViewUtils

/**
 * 表单组件-图片
 *
 * @param context context
 */
class FormImageWidget(context: Context, bean: ElementBean?) : FormWidget(context, bean) {
    /**
     * Assigned only in getContentView; updateContentSize reads it, so calling setViewData before
     * getContentView throws UninitializedPropertyAccessException.
     */
    lateinit var contentView: FrameLayout
    lateinit var imageView: ImageView
    lateinit var tvNoImageTip: TextView
    /** 裁剪区域，为空时显示原图 */
    var imageInfo: ImageInfo? = null

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        imageView = view.findViewById(R.id.iv_images)
        tvNoImageTip = view.findViewById(R.id.tv_no_image_tip)
    }

    /**
     * Any non-null src whose path lacks "/storage/" counts as remote: "a/b.jpg" is remote,
     * "/storage/emulated/0/x.jpg" is local; elementBean must be non-null here.
     */
    fun isRemoteSrc(): Boolean {
        return elementBean!!.properties.src != null && !elementBean!!.properties.src.contains("/storage/")
    }

    companion object {
        /**
         * 正方形裁剪图片地址
         */
        fun getSquareCropUrl(info: ImageInfo): String {
            // The side is the shorter edge, so an 800x600 image gives "cut/600x600" centred on the
            // picture.
            val min = Math.min(info.width, info.height)
            return ("imageMogr2/auto-orient|imageMogr2/gravity/Center/cut/" + min + "x"
                    + min)
        }

        /**
         * 图片区域裁剪图片地址
         */
        fun getRegionCropUrl(info: ImageInfo): String {
            // Width, height, left and top are joined with "x" and "a": width 300, height 200, left
            // 10, top 20 gives "cut/!300x200a10a20".
            return ("imageMogr2/auto-orient|"
                    + "imageMogr2/auto-orient/cut/!" + info.width + "x"
                    + info.height + "a" + info.left + "a" + info.top)
        }
    }

    val contentHeight: Int
        get() = if (elementBean == null) {
            // Scaled css height truncated toward zero, e.g. 150 at scale 0.5 gives 75; 0 when no
            // element is bound.
            0
        } else (elementBean!!.css.height * Options.instance.scale).toInt()

    val contentWidth: Int
        get() = if (elementBean == null) {
            0
        } else (elementBean!!.css.width * Options.instance.scale).toInt()

    val imageUrl: String
        get() = if (elementBean == null) {
            ""
        } else PictureUtil.toFullUrl(elementBean!!.properties.src)

    /**
     * 根据画布缩放比例更新组件大小
     */
    fun updateContentSize() {
        // The cast requires the frame's parent to give it LinearLayout params; any other parent
        // type throws ClassCastException.
        val params = contentView.layoutParams as LinearLayout.LayoutParams
        Logger.info("width:" + contentWidth)
        Logger.info("height:" + contentHeight)
        params.width = contentWidth
        params.height = contentHeight
        contentView.layoutParams = params
    }

    /**
     * Sizing, the src checks and the remote URL read the widget's own elementBean, while the local
     * Glide load reads the src of the bean passed in.
     */
    override fun setViewData(elementBean: ElementBean) {
        updateContentSize()
        // INVISIBLE rather than GONE keeps the hidden view's space, so the frame layout does not
        // shift between the two states.
        if (hasImageSrc()) {
            imageView.visibility = View.VISIBLE
            tvNoImageTip.visibility = View.INVISIBLE
        } else {
            imageView.visibility = View.INVISIBLE
            tvNoImageTip.visibility = View.VISIBLE
        }
        if (hasImageSrc()) {
            if (isRemoteSrc()) { // 网络
                ImageLoader.loadImageIfNotEmpty(context, imageUrl, imageView)
            } else { // 本地路径
                Glide.with(context).load(elementBean.properties.src).asBitmap().into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap?>?) {
                        if (resource == null) return
                        if (imageInfo == null) {
                            imageView.setImageBitmap(resource)
                        } else {
                            try {
                                // createBitmap throws when imageInfo's region runs past the
                                // decoded bitmap's edges; the catch then shows the whole bitmap
                                // instead.
                                val bitmap = Bitmap.createBitmap(resource, imageInfo!!.left, imageInfo!!.top, imageInfo!!.width,
                                        imageInfo!!.height)
                                imageView.setImageBitmap(bitmap)
                            } catch (e: Exception) {
                                imageView.setImageBitmap(resource)
                            }
                        }
                    }
                })
            }
        }
    }

    override fun getContentView(): View {
        contentView = ViewUtils.inflate(R.layout.view_lp_image_widget_content) as FrameLayout
        return contentView
    }

    fun hasImageSrc(): Boolean {
        return elementBean != null && !TextUtils.isEmpty(elementBean!!.properties.src)
    }

}
