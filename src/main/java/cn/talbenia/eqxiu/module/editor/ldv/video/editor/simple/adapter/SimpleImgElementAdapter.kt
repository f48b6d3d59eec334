/*
 * Shows each image element of the page as a row with a numbered title, a thumbnail and a delete
 * button. Rows are bound from the shared elements list. A row click finds the page's widget for
 * the element through SimpleEditorActivity and hands it to the ElementActionListener set by
 * setListener. A delete click goes to onDeleteClickCallback with the row's current position.
 * Online pictures load straight into the ImageView, while local ones load as a bitmap and are
 * cropped to the element's ImageInfo rectangle when it has one.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.ChineseNumberConverter
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.ElementActionListener
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.SimpleEditorActivity
import cn.talbenia.eqxiu.module.editor.ldv.video.image.VideoImageWidget
import cn.talbenia.eqxiu.module.editor.ldv.video.widgets.BaseVideoWidget

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

import java.util.ArrayList

/**
 * Simple模式编辑页元素适配器
 */
class SimpleImgElementAdapter(val context: Context, private val elements: ArrayList<VideoElement>) :
    RecyclerView.Adapter<SimpleImgElementAdapter.ImageViewHolder>() {
    /**
     * Stays null until setListener is called, so clicks before then do nothing.
     */
    private var listener: ElementActionListener? = null

    /**
     * Defaults to a no-op, so a delete click before assignment is ignored.
     */
    var onDeleteClickCallback: (position: Int, videoElement: VideoElement) -> Unit =
        { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_simple_image_element_container, parent, false)
        return ImageViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = elements[position]
        holder.bean = item
        holder.bind()
    }

    override fun getItemCount() = elements.size

    fun setListener(l: ElementActionListener) {
        listener = l
    }

    inner class ImageViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var bean: VideoElement
        /**
         * Image widget last found for this row; reused by later clicks.
         */
        private var widget: VideoImageWidget? = null
        /**
         * Target of the pending local bitmap load, kept so the next bind can cancel it.
         */
        private var localTarget: SimpleTarget<Bitmap?>? = null

        private val imageView: ImageView = itemView.findViewById(R.id.iv_image)
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val deleteView: ImageView = itemView.findViewById(R.id.iv_delete)

        init {
            itemView.setOnClickListener {
                selectWidget()
            }
        }

        /**
         * Yields null when the context is not a SimpleEditorActivity or when that activity is
         * finishing.
         */
        private fun findWidget(): BaseVideoWidget? =
            (context as? SimpleEditorActivity)?.takeUnless { it.isFinishing }?.findWidgetForElement(bean)

        fun selectWidget() {
            // Returns early when ViewUtils.isFastClick reports true.
            if (ViewUtils.isFastClick()) return
            // The click is forwarded only once a VideoImageWidget has been found; if the lookup
            // yields anything else, widget keeps the value it held from an earlier click.
            if (findWidget() is VideoImageWidget) {
                widget = findWidget() as VideoImageWidget
            }
            widget?.let { listener?.onElementClick(it, bean) }
        }

        fun bind() {
            // A recycled holder may still have a local load in flight for its old element;
            // clearing it stops that bitmap from landing in this row.
            localTarget?.let { Glide.clear(it) }
            localTarget = null
            // Rows are numbered by on-screen position; for example, the first row (position 0)
            // passes 1 to ChineseNumberConverter.
            titleView.text = "图片${ChineseNumberConverter.toChineseNumber(layoutPosition + 1)}"
            deleteView.setOnClickListener {
                // layoutPosition is read when the click happens, so it reflects moves made since
                // binding.
                onDeleteClickCallback(layoutPosition, bean)
            }
            (context as? Activity)?.takeUnless { it.isFinishing }?.let {
                if (bean.isPictureOnline) {
                    Glide.with(this@SimpleImgElementAdapter.context)
                        .load(bean.fullUrl)
                        .into(imageView)
                } else {
                    localTarget = Glide.with(this@SimpleImgElementAdapter.context)
                        .load(bean.url)
                        .asBitmap()
                        .into(object : SimpleTarget<Bitmap?>() {
                            override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap?>?) {
                                if (resource == null) {
                                    return
                                }
                                // With ImageInfo, the bitmap is cut to that rectangle; for
                                // example, left 10, top 20, width 100 and height 50 shows the
                                // 100×50 region starting at (10, 20).
                                val imageInfo: ImageInfo? = bean.imageInfo
                                if (imageInfo == null) {
                                    imageView.setImageBitmap(resource)
                                } else {
                                    try {
                                        imageView.setImageBitmap(
                                            Bitmap.createBitmap(
                                                resource,
                                                imageInfo.left,
                                                imageInfo.top,
                                                imageInfo.width,
                                                imageInfo.height
                                            )
                                        )
                                    } catch (e: Exception) {
                                        // createBitmap throws when the rectangle reaches outside
                                        // the bitmap or has zero size; the whole bitmap is shown
                                        // instead.
                                        imageView.setImageBitmap(resource)
                                    }
                                }
                            }
                        })
                }
            }
        }

        /**
         * Gives code outside the holder access to the thumbnail view.
         */
        fun getImageView(): ImageView {
            return imageView
        }
    }

}
