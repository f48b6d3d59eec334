/*
 * Plays one video sample as a page inside a pager. initData reads the edit type and, after a short
 * delay, sizes a card to the sample's aspect ratio, loads the cover as the poster and sets up the
 * player. When the edit type is not 1, the video starts at once on Wi-Fi; otherwise the user is
 * asked first. Pausing the fragment, or calling releasePlayback, releases every player through
 * Jzvd.
 */
package cn.talbenia.eqxiu.module.main.video.simple

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import cn.jzvd.Jzvd
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.util.FileSaveUtils
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.JZMediaIjk
import cn.talbenia.eqxiu.lib.common.widget.JzVideoView
import app.image.ImageLoader
import res.R
import app.util.Logger
import app.util.NetworkUtils
import app.util.ViewUtils

class SimplePreviewVpFragment : BaseFragment<BasePresenter<*, *>>() {
    private lateinit var llContainer: View
    private lateinit var cvContainer: CardView
    private lateinit var videoView: JzVideoView

    private var sample: VideoSample? = null
    private var editType: Int = 1

    companion object Factory {
        /**
         * The sample is kept in the fragment field, not in the arguments bundle; only the edit
         * type goes into the bundle.
         */
        fun newInstance(sample: VideoSample, editType: Int): SimplePreviewVpFragment {
            val fragment = SimplePreviewVpFragment()
            fragment.sample = sample
            val args = Bundle()
            args.putSerializable("edit_type", editType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getRootView(): Int = R.layout.fragment_simple_preview

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llContainer = rootView.findViewById(R.id.ll_container)
        cvContainer = rootView.findViewById(R.id.cv_container)
        videoView = rootView.findViewById(R.id.video_view)
    }

    override fun initData() {
        arguments?.let {
            editType = it.getInt("edit_type", 1)
        }
        // The delay lets the container be laid out first, because adjustPreviewSize reads its
        // measured width and height.
        ViewUtils.postDelayed(200L) { adjustPreviewSize() }
    }

    override fun setListener() {}

    override fun onPause() {
        super.onPause()
        releaseAllVideos()
    }

    fun releaseAllVideos() {
        // Exceptions from the release are logged and swallowed, so onPause and releasePlayback
        // return normally.
        try {
            Jzvd.releaseAllVideos()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun releasePlayback() {
        releaseAllVideos()
    }

    private fun adjustPreviewSize() {
        var width = llContainer.width - ViewUtils.dp(8)
        var height = llContainer.height - ViewUtils.dp(8)
        sample?.let {
            // Fall back to a default resolution when the sample has none
            if (it.resolutionH == 0.0 || it.resolutionW == 0.0) {
                // Landscape samples default to 640x360 and portrait ones to 376x668. The defaults
                // are written back into the sample object itself.
                if (it.transverse) {
                    it.resolutionW = 640.0
                    it.resolutionH = 360.0
                } else {
                    it.resolutionW = 376.0
                    it.resolutionH = 668.0
                }
            }
            // The larger of the two ratios makes the card fit on both sides while keeping the
            // aspect ratio. In a 676x976 px space, a 376x668 sample gives max(0.556, 0.684) =
            // 0.684, so the card becomes about 549x976 and touches only the top and bottom.
            val scale = (it.resolutionW / width).coerceAtLeast(it.resolutionH / height)
            val containerParams = cvContainer.layoutParams
            containerParams?.width = (it.resolutionW / scale).toInt()
            containerParams?.height = (it.resolutionH / scale).toInt()
            cvContainer.layoutParams = containerParams
            ImageLoader.loadBitmapCallback(context, FileUrlUtil.resolveUrl(it.cover)) { bitmap ->
                setThumbnail(bitmap)
            }
            videoView.setUp(FileSaveUtils.encode(FileUrlUtil.resolveUrl(it.previewUrl)), "", 0, JZMediaIjk::class.java)

            // With edit type 1 the player is only prepared, and the user must start it.
            if (editType != 1) {
                if (NetworkUtils.isWifiConnected()) {
                    videoView.startVideo()
                } else {
                    showNonWifiDialog()
                }
            }
        }
    }

    private fun setThumbnail(bitmap: Bitmap?) {
        if (bitmap != null) {
            videoView.posterImageView?.setImageBitmap(bitmap)
        }
    }

    /**
     * Warns that playing without Wi-Fi uses mobile data. Only the positive button starts the
     * video; the negative button just dismisses the dialog.
     */
    private fun showNonWifiDialog() {
        AlertDialog.Builder(requireContext())
                .setTitle("提醒")
                .setMessage("当前为非WIFI环境，继续播放将消耗流量")
                .setPositiveButton("继续播放") { dialog, which ->
                    videoView.startVideo()
                }
                .setNegativeButton("取消播放", null)
                .show()
    }
}
