/*
 * Shows a template picture cut into a 3×3 grid, with the user's picture in the middle cell.
 * loadTemplate stores the template URL and redraws using the last ImageInfo given to
 * showImageInfo, so the grid is redrawn whichever of the two is called last. showImageInfo loads
 * the template through Glide. On success, the eight outer cells get slices of the template and the
 * center gets the user's file cropped to the ImageInfo rectangle; on failure, only the center is
 * drawn. Taps on the center frame or the add-image area are passed to the nine-block listener's
 * onSelected.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment.base.NineBlockBaseImageFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

class NineBlockAroundFragment : NineBlockBaseImageFragment<Nothing>(), View.OnClickListener {
    private lateinit var fl5: View
    private lateinit var llNineBlockAddImage: View
    /**
     * Last picture given to showImageInfo, kept so that loadTemplate can redraw the center after
     * the template changes.
     */
    private var centerImageInfo: ImageInfo? = null

    override fun createPresenter(): Nothing? {
        return null
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_nine_block_around
    }

    override fun loadTemplate(templateUrl: String) {
        this.templateUrl = templateUrl
        showImageInfo(centerImageInfo)
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        fl5 = rootView.findViewById(ResourceIds.fl_5)
        llNineBlockAddImage = rootView.findViewById(ResourceIds.ll_nine_block_add_image)
    }

    override fun showImageInfo(info: ImageInfo?) {
        try {
            // Local template paths are used as they are, and any other URL goes through
            // PictureUtil.toCutUrl first; the result is written back, so a later call starts from
            // the converted value.
            this.templateUrl = if (ImageInfo.isLocalPicture(templateUrl)) templateUrl else PictureUtil.toCutUrl(templateUrl)
            centerImageInfo = info
            nineUrl = info?.path.toString()
            Glide.with(context).load(templateUrl).asBitmap().fitCenter().into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    super.onLoadFailed(e, errorDrawable)
                    val iv5 = (blockGroups[4] as ViewGroup).getChildAt(0) as ImageView
                    if (info != null && !StringUtils.isEmpty(info.path)) {
                        llNineBlockAddImage.visibility = View.GONE
                        var bitmap = BitmapFactory.decodeFile(info.path)
                        if (bitmap != null) {
                            // Clamps the crop to the decoded file: with left 100, width 500 and a
                            // file 400 pixels wide, 100+500 exceeds 400, so the width becomes 300.
                            // Only the right and bottom edges are clamped.
                            val width = if (info.left + info.width <= bitmap.width) info.width else bitmap.width - info.left
                            val height = if (info.top + info.height <= bitmap.height) info.height else bitmap.height - info.top
                            bitmap = Bitmap.createBitmap(bitmap, info.left, info.top, width, height)
                            iv5.setImageBitmap(bitmap)
                        }
                    }
                }

                override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                    // Integer division drops leftover pixels: a 1000×600 template gives 333×200
                    // cells, and its last pixel column is unused.
                    val width = resource.width / 3
                    val height = resource.height / 3
                    for (i in 0..8) {
                        // Cells are in row-major order: i=5 gives x=2, y=1, so that slice starts
                        // at left 2*width, top 1*height.
                        val x = i % 3
                        val y = i / 3
                        val left = x * width
                        val top = y * height
                        val iv = (blockGroups[i] as ViewGroup).getChildAt(0) as ImageView
                        // The middle cell (index 4) shows the user's picture instead of a template
                        // slice. The add-image area is hidden as soon as a path is present, even
                        // if decoding then returns null.
                        if (y == 1 && x == 1) {
                            if (info != null && !StringUtils.isEmpty(info.path)) {
                                llNineBlockAddImage.visibility = View.GONE
                                var bitmap = BitmapFactory.decodeFile(info.path)
                                if (bitmap != null) {
                                    val w = if (info.left + info.width <= bitmap.width) info.width else bitmap.width - info.left
                                    val h = if (info.top + info.height <= bitmap.height) info.height else bitmap.height - info.top
                                    bitmap = Bitmap.createBitmap(bitmap, info.left, info.top, w, h)
                                    iv.setImageBitmap(bitmap)
                                }
                            }
                        } else {
                            iv.setImageBitmap(Bitmap.createBitmap(resource, left, top, width, height))
                        }
                    }
                }
            })
        } catch (e: Exception) {
            Logger.info(e.message)
        }
    }

    override fun onClick(v: View?) {
        // Taps that ViewUtils reports as too fast are dropped before they reach the listener.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            ResourceIds.fl_5, ResourceIds.ll_nine_block_add_image -> getNineListener()?.onSelected()
        }
    }

    override fun setListener() {
        fl5.setOnClickListener(this)
        llNineBlockAddImage.setOnClickListener(this)
    }
}
