/*
 * Shows VideoElement images in a RecyclerView, with each row titled by its 1-based position and
 * its picture loaded through Glide. Row taps and delete taps go to two replaceable callbacks that
 * receive the holder's layout position and bound element. onBindViewHolder must set the holder's
 * lateinit bean before calling bindView, because bindView and both click paths read it. Local
 * pictures are cropped to the element's imageInfo rectangle when one is present.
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

import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.module.editor.ldv.video.editor.simple.ChineseNumberConverter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

import app.res2.LayoutIds
import app.res2.ResourceIds

import app.util.ViewUtils

class SimpleVideoElementAdapter(
        val context: Context,
        private val elements: List<VideoElement>) : RecyclerView.Adapter<SimpleVideoElementAdapter.ImageViewHolder>()
{
    /**
     * Both callbacks default to no-op lambdas, so a tap before the owner assigns one does nothing.
     */
    var itemClickCallback: (Int, VideoElement) -> Unit = { _, _ -> }
    var onDeleteClickCallback: (Int, VideoElement) -> Unit = { _, _ -> }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int)
    {
        holder.bean = elements[position]
        holder.bindView()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder
    {
        val view = LayoutInflater.from(context).inflate(LayoutIds.item_simple_video_element_container, parent, false)
        return ImageViewHolder(context, view)
    }

    override fun getItemCount(): Int
    {
        return elements.size
    }

    inner class ImageViewHolder(private val context: Context, itemView: View) :
            RecyclerView.ViewHolder(itemView)
    {
        lateinit var bean: VideoElement

        val imageView: ImageView = itemView.findViewById(ResourceIds.iv_image)
        private val titleView: TextView = itemView.findViewById(ResourceIds.tv_title)
        private val deleteView: ImageView = itemView.findViewById(ResourceIds.iv_delete)

        init
        {
            itemView.setOnClickListener {
                onItemClick()
            }
        }

        fun onItemClick()
        {
            // A tap that ViewUtils reports as a fast double click is dropped before it reaches the
            // callback.
            if (ViewUtils.isFastDoubleClick())
            {
                return
            }
            itemClickCallback.invoke(layoutPosition, bean)
        }

        fun bindView()
        {
            // Positions are numbered from 1, so row 0 shows the prefix followed by
            // ChineseNumberConverter's form of 1.
            titleView.text = "图片${ChineseNumberConverter.toChineseNumber(layoutPosition + 1)}"
            // The listener reads layoutPosition and bean at click time, so a recycled holder
            // reports its current row.
            deleteView.setOnClickListener {
                onDeleteClickCallback.invoke(layoutPosition, bean)
            }

            // Glide loads only while the context is an Activity that is not finishing; otherwise
            // the view keeps its previous image.
            if (context is Activity && !context.isFinishing)
            {
                // Online pictures load from fullUrl directly into the view. Local ones load url as
                // a bitmap so that they can be cropped.
                if (bean.isPictureOnline)
                {
                    Glide.with(this@SimpleVideoElementAdapter.context).load(bean.fullUrl).into(imageView)
                }
                else
                {
                    // Captures the element being loaded. If the holder is rebound before the
                    // bitmap arrives, bean no longer matches and the late result is discarded.
                    val loadBean = bean
                    Glide.with(this@SimpleVideoElementAdapter.context).load(bean.url).asBitmap().into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(bitmap: Bitmap?, animation: GlideAnimation<in Bitmap>?) {
                            if (bitmap == null || loadBean !== bean)
                            {
                                return
                            }

                            val imageInfo = bean.imageInfo
                            if (imageInfo == null)
                            {
                                imageView.setImageBitmap(bitmap)
                            }
                            else
                            {
                                try
                                {
                                    // Crops to the rectangle starting at (left, top). For example,
                                    // left 10, top 20, width 100 and height 50 keep x 10..109 and
                                    // y 20..69.
                                    val bitmap1 = Bitmap.createBitmap(bitmap, imageInfo.left, imageInfo.top, imageInfo.width, imageInfo.height)
                                    imageView.setImageBitmap(bitmap1)
                                }
                                catch (e: Exception)
                                {
                                    imageView.setImageBitmap(bitmap)
                                }
                            }
                        }
                    })
                }
            }

        }
    }
}
