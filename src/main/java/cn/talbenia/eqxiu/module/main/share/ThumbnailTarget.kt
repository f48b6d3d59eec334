/*
 * A Glide bitmap target that puts a thumbnail into the share holder and starts sharing through the
 * fragment. Success and failure follow the same steps: store a mutable bitmap copy, call
 * shareInfo, and dismiss the activity's loading indicator one second later.
 */
package cn.talbenia.eqxiu.module.main.share

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.share.ShareInfoHolder

import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

import app.util.ViewUtils

internal class ThumbnailTarget(
    private val holder: ShareInfoHolder,
    private val fragment: WorkShareDialogFragment,
    private val tActivity: BaseActivity<out BasePresenter<*, *>>
) : SimpleTarget<Bitmap>() {
    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
        // On failure, the error placeholder's bitmap becomes the thumbnail, so sharing still goes
        // ahead.
        holder.thumbBitmap = (errorDrawable as BitmapDrawable).bitmap.copy(Bitmap.Config.ARGB_8888, true)
        fragment.shareInfo(holder)
        ViewUtils.postDelayed(1000L) {
            this.dismissLoadingOnFailed(tActivity)
        }
    }

    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
        // A null resource leaves thumbBitmap null, but shareInfo is still called.
        holder.thumbBitmap = resource?.copy(Bitmap.Config.ARGB_8888, true)
        fragment.shareInfo(holder)
        // Loading is dismissed 1000 ms after shareInfo returns.
        ViewUtils.postDelayed(1000L) {
            this.dismissLoadingOnReady(tActivity)
        }
    }

    private fun dismissLoadingOnFailed(tActivity: BaseActivity<out BasePresenter<*, *>>) {
        tActivity.dismissLoading()
    }

    private fun dismissLoadingOnReady(tActivity: BaseActivity<out BasePresenter<*, *>>) {
        tActivity.dismissLoading()
    }
}
