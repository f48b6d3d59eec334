/*
 * Lets each of the nine cells hold its own picture. setListener finds each cell's frame and
 * add-image view by the names fl_N and ll_nine_block_add_image_N, tags both with the cell index 0
 * to 8 and routes their taps to onClick. onClick stores that index and calls the nine-block
 * listener's onSelected. The next showImageInfo then loads the picture for that index, and
 * TogetherTarget puts the cropped picture in that cell and hides the cell's add-image view.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.res2.LayoutIds
import app.util.Logger
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.module.editor.ldv.ld.nineblock.fragment.base.NineBlockBaseImageFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

class NineBlockTogetherFragment : NineBlockBaseImageFragment<Nothing>(), View.OnClickListener {
    /**
     * Cell chosen by the last tap. It stays -1 until a tap happens, and -1 is not a valid cell
     * index, so showImageInfo needs a tap first.
     */
    private var selectedIndex = -1

    override fun createPresenter(): Nothing? {
        return null
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_nine_block_together
    }


    override fun showImageInfo(info: ImageInfo?) {
        loadImageAt(info, selectedIndex)
    }

    fun loadImageAt(info: ImageInfo?, index: Int) {
        try {
            if (TextUtils.isEmpty(info?.path)) {
                return
            }
            nineUrl = info?.path.toString()
            // The index is fixed in the target when the load starts, so a tap made during loading
            // does not move the picture to another cell.
            Glide.with(context).load(nineUrl).asBitmap().fitCenter().into(TogetherTarget(info, this, index))
        } catch (e: Exception) {
            Logger.info(e.message)
        }

    }

    private class TogetherTarget(private val info: ImageInfo?, private val fragment: NineBlockTogetherFragment, private val imgIndex: Int) : SimpleTarget<Bitmap>() {


        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
            super.onLoadFailed(e, errorDrawable)
        }

        override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
            try {
                // The whole crop goes into a single cell without being split.
                val bitmap = if (info != null) Bitmap.createBitmap(resource, info.left, info.top, info.width, info.height) else null
                val iv = (fragment.blockGroups[imgIndex] as ViewGroup).getChildAt(0) as ImageView
                iv.setImageBitmap(bitmap)
                // Cell index 2 looks up ll_nine_block_add_image_3, because the view names are
                // numbered from 1.
                val identifier = fragment.resources.getIdentifier("ll_nine_block_add_image_" + (imgIndex + 1), "id", fragment.activity?.packageName)
                val addImage = fragment.view?.findViewById<ViewGroup>(identifier)
                addImage?.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }
        try {
            // The tag is the Int set in setListener, read back through its text; a missing view or
            // tag fails here and is only printed.
            selectedIndex = v?.tag.toString().toInt()
            getNineListener()?.onSelected()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun setListener() {
        for (i in 0..8) {
            val resources = resources
            val identifier = resources.getIdentifier("ll_nine_block_add_image_" + (i + 1), "id", activity?.packageName)
            val id = resources.getIdentifier("fl_" + (i + 1), "id", activity?.packageName)
            val addImage = view?.findViewById<ViewGroup>(identifier)
            val fl5 = view?.findViewById<ViewGroup>(id)
            if (addImage != null) {
                addImage.tag = i
                addImage.setOnClickListener(this)
            }
            if (fl5 != null) {
                fl5.tag = i
                fl5.setOnClickListener(this)
            }

        }
    }
}
