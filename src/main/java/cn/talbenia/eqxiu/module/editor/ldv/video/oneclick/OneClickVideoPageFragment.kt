/*
 * Shows a page's cover image twice, blurred into ivBg and plain into ivPic, then flattens the
 * image container into a JPEG. Once the blurred cover is ready, captureSnapshot renders
 * flImageContainer off the main thread, scales it to the LayoutMetrics size, saves it and records
 * the path in snapshotPath. showSnapshot then loads that file into ivPicGenerated and later clears
 * both source images. coverUrl and layerIndex must be set before initData runs. loadCover
 * separately puts a style's effect cover into ivDynamicCover.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.oneclick

import android.graphics.Bitmap
import android.view.View
import app.util.BackgroundTask
import app.util.Logger
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.databinding.FragmentOneClickVideoPageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import metrics.LayoutMetrics
import transform.BlurTransformation

class OneClickVideoPageFragment : BaseFragment<BasePresenter<*, *>>() {
    private val binding: FragmentOneClickVideoPageBinding by FragmentViewBinding(
        FragmentOneClickVideoPageBinding::class.java,
        this
    )

    /**
     * Goes into the snapshot file name, so snapshots of different layers get distinct names.
     */
    var layerIndex = 0

    var coverUrl: String? = null

    /**
     * Written from the background task and null until a save succeeds; a failed capture leaves the
     * previous value.
     */
    var snapshotPath: String? = null

    override fun getBindingRootView(): View = binding.root

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData() {
        // The listener on this blurred load is what starts the snapshot.
        Glide.with(this)
            .load(coverUrl)
            .bitmapTransform(BlurTransformation(context, 25, 1))
            .listener(object : RequestListener<String, GlideDrawable> {

                override fun onException(
                    e: Exception?,
                    model: String?,
                    target: Target<GlideDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the failure to Glide's default handling, so no
                    // snapshot is taken.
                    return false
                }

                override fun onResourceReady(
                    resource: GlideDrawable?,
                    model: String?,
                    target: Target<GlideDrawable>?,
                    isFromMemoryCache: Boolean,
                    isFirstResource: Boolean
                ): Boolean {
                    // Waits 500 ms after the blurred cover is ready before capturing; this runs
                    // each time the resource becomes ready.
                    ViewUtils.postDelayed(500L) { captureSnapshot() }
                    // False lets Glide still place the drawable into ivBg.
                    return false
                }
            })
            .into(binding.ivBg)
        Glide.with(this)
            .load(coverUrl)
            .into(binding.ivPic)
    }

    /**
     * Renders the image container into a bitmap scaled to the layer size,
     * saves it and then shows the saved image.
     */
    fun captureSnapshot() {
        object : BackgroundTask<Unit>() {
            override fun doInBackground() {
                try {
                    // A null capture makes the bitmap!! throw, which the catch below logs.
                    val bitmap = PictureUtil.captureView(binding.flImageContainer, 1f)
                    val scWidth = LayoutMetrics.width()
                    val scHeight = LayoutMetrics.height()
                    // Scaled straight to the layer size without keeping the aspect ratio, so a
                    // 1080x1920 capture becomes exactly the LayoutMetrics width by height.
                    val scaleBitmap = Bitmap.createScaledBitmap(bitmap!!, scWidth, scHeight, true)
                    // With layerIndex 2 the name is "video_layer_2_" followed by the current
                    // milliseconds, saved at quality 100.
                    snapshotPath = PictureUtil.saveBitmapAsJpeg(
                        "video_layer_${layerIndex}_${System.currentTimeMillis()}",
                        scaleBitmap,
                        100
                    )
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }

            /**
             * Runs even when capture failed, in which case snapshotPath keeps its earlier value.
             */
            override fun onResult(result: Unit) {
                showSnapshot()
            }
        }.execute2()
    }

    private fun showSnapshot() {
        // The task finishes asynchronously, so the fragment may have been detached by then.
        if (!isAdded) {
            return
        }
        Glide.with(this)
            .load(snapshotPath)
            .listener(object : RequestListener<String, GlideDrawable> {

                override fun onException(
                    e: Exception?,
                    model: String?,
                    target: Target<GlideDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: GlideDrawable?,
                    model: String?,
                    target: Target<GlideDrawable>?,
                    isFromMemoryCache: Boolean,
                    isFirstResource: Boolean
                ): Boolean {
                    // After another 500 ms, clears the source images so only the generated one
                    // remains; isAdded is checked again because the delay can outlive the
                    // fragment.
                    ViewUtils.postDelayed(500L) {
                        if (!isAdded) {
                            return@postDelayed
                        }
                        binding.run {
                            ivBg.setImageDrawable(null)
                            ivPic.setImageDrawable(null)
                        }
                    }
                    return false
                }
            })
            .into(binding.ivPicGenerated)
    }

    fun loadCover(videoStyle: VideoStyle) {
        if (!isAdded) {
            return
        }
        // A null pageEffectProd makes Glide load a null model.
        Glide.with(this)
            .load(videoStyle.pageEffectProd?.coverImg)
            .into(binding.ivDynamicCover)
    }

    override fun setListener() {

    }
}
