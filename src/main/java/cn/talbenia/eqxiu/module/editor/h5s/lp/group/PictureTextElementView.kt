/*
 * Displays a picture-text image element with the same loading and cropping rules as
 * ImageElementView, but its image view comes from an inflated layout rather than being built in
 * code. Remote sources go through ImageLoader. Local /storage/ files are decoded by Glide and
 * cropped to the element's ImageInfo when one is present, falling back to the whole bitmap if the
 * rectangle does not fit. setStrokeIsVisible drives the image view's selected state.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.group

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.image.ImageLoader
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

class PictureTextElementView(context: Context, elementBean: ElementBean?, pageIndex: Int) :
        BaseElementView(context, elementBean, pageIndex) {
    lateinit var iv: ImageView
    private var imageInfo: ImageInfo? = null
    lateinit var stroke: ImageView

    /**
     * src是属于远程地址还是本地地址
     *
     * @return true表示远程地址 false表示本地地址
     */
    private fun isRemoteSrc(): Boolean {
        // Throws if elementBean is null. setViewData checks hasSrc first.
        return elementBean!!.properties.src != null && !elementBean!!.properties.src.startsWith("/storage/")
    }

    override fun getContentView(): View {
        val view = ViewUtils.inflate(LayoutIds.picturetext_widget_img)
        // iv must be assigned here, because setViewData and setStrokeIsVisible both use this
        // lateinit field.
        iv = view.findViewById(ViewIds.iv_img)
        return view
    }

    /**
     * 获取图片的地址
     *
     * @return 元素为空时返回空字符串
     */
    val imageUrl: String
        get() = if (elementBean == null) {
            ""
        } else PictureUtil.toCutUrl(elementBean!!.properties.src)

    override fun setViewData(elementBean: ElementBean) {
        // imageInfo is replaced only when the element carries one, so an element without it keeps
        // the earlier crop.
        if (elementBean.imageInfo is ImageInfo) {
            imageInfo = elementBean.imageInfo as ImageInfo
        }
        if (hasSrc()) {
            if (isRemoteSrc()) {
                ImageLoader.loadImageIfNotEmpty(context, imageUrl, iv)
            } else {
                val file = elementBean.properties.src
                val option = Glide.with(context).load(file).asBitmap()
                option.into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap?>?) {
                        if (bitmap == null) {
                            return
                        }
                        if (imageInfo == null) {
                            iv.setImageBitmap(bitmap)
                        } else {
                            try {
                                // createBitmap throws when left plus width or top plus height
                                // passes the bitmap's edge. The catch then shows the uncropped
                                // bitmap.
                                val bitmap1 = Bitmap.createBitmap(bitmap, imageInfo!!.left, imageInfo!!.top, imageInfo!!.width, imageInfo!!.height)
                                iv.setImageBitmap(bitmap1)
                            } catch (e: Exception) {
                                iv.setImageBitmap(bitmap)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * 判断图片是否有路径
     *
     * @return true 表示有 false表示没有，或者为空
     */
    fun hasSrc(): Boolean {
        return elementBean != null && !TextUtils.isEmpty(elementBean!!.properties.src)
    }

    fun getImageInfo(): ImageInfo? {
        return imageInfo
    }

    fun setImageInfo(imageInfo: ImageInfo?) {
        this.imageInfo = imageInfo
    }

    fun setStrokeIsVisible(visible:Boolean){
        // Visibility is expressed through the selected state, not through View visibility, so the
        // image itself stays shown.
        iv.isSelected = visible
    }

}
