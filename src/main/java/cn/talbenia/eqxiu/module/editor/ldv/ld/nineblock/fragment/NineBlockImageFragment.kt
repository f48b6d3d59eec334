/*
 * Cuts one user picture into a 3×3 grid. showImageInfo skips an ImageInfo with no path, records
 * the path in nineUrl and has Glide load it into an ImageTarget. On success, the target crops the
 * bitmap to the ImageInfo rectangle and puts one ninth of the crop in each cell. On failure, it
 * loads nineUrl into the center cell with a placeholder. Taps on the center frame or the add-image
 * area call the nine-block listener's onSelected.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.image.ImageLoader
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.Logger
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment.base.NineBlockBaseImageFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

class NineBlockImageFragment : NineBlockBaseImageFragment<Nothing>(), View.OnClickListener {
    private lateinit var fl5: View
    private lateinit var llNineBlockAddImage: View

    override fun createPresenter(): Nothing? {
        return null
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_nine_block_image
    }


    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        fl5 = rootView.findViewById(ResourceIds.fl_5)
        llNineBlockAddImage = rootView.findViewById(ResourceIds.ll_nine_block_add_image)
    }

    override fun showImageInfo(info: ImageInfo?) {
        try {
            // TextUtils.isEmpty is also true for a null path, so a null info returns here too, and
            // info is non-null below.
            if (TextUtils.isEmpty(info?.path)) {
                return
            }
            nineUrl = info?.path.toString()
            Glide.with(context).load(nineUrl).asBitmap().fitCenter().into(ImageTarget(info, this))
        } catch (e: Exception) {
            Logger.info(e.message)
        }

    }

    /**
     * Nested rather than inner, so it reaches the fragment only through the reference passed in.
     */
    private class ImageTarget(private val info: ImageInfo?, private val fragment: NineBlockImageFragment)
        : SimpleTarget<Bitmap>() {
        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
            super.onLoadFailed(e, errorDrawable)
            val iv5 = (fragment.blockGroups[4] as ViewGroup).getChildAt(0) as ImageView
            fragment.llNineBlockAddImage.visibility = View.GONE
            ImageLoader.loadImageWithPlaceholder(fragment.activity, fragment.nineUrl, iv5)
        }

        override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
            // The ImageInfo rectangle is passed to createBitmap unchanged, so it has to lie within
            // the loaded bitmap.
            val bitmap = if (info != null) Bitmap.createBitmap(resource, info.left, info.top, info.width, info.height) else null
            if (bitmap != null) {
                // A 900×900 crop gives 300×300 cells; cell i=7 is x=1, y=2, so its slice starts at
                // (300, 600).
                val width = bitmap.width / 3
                val height = bitmap.height / 3
                for (i in 0..8) {
                    val x = i % 3
                    val y = i / 3
                    val left = x * width
                    val top = y * height
                    val iv = (fragment.blockGroups[i] as ViewGroup).getChildAt(0) as ImageView
                    iv.setImageBitmap(Bitmap.createBitmap(bitmap, left, top, width, height))
                    // Every cell except the center hides the add-image area, so it is gone after
                    // the first pass of the loop.
                    if (y != 1 || x != 1) {
                        fragment.llNineBlockAddImage.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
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
