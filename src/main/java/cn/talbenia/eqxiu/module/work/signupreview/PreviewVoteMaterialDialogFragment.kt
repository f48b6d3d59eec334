/*
 * Shows one vote entry's media full screen: an image when the type is "imageVote", and a video for
 * any other type. The caller sets the type and URL through the two setters before initData runs,
 * because initData reads both once. Images load through Glide into the play button while the
 * loading view spins, and the Glide listener then hides or stops that view. Video URLs are
 * resolved, cut just after the file extension, encoded and handed to the video view, which starts
 * at once. Tapping the backdrop or the close button dismisses the dialog.
 */
package cn.talbenia.eqxiu.module.work.signupreview

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.util.FileSaveUtils
import cn.talbenia.eqxiu.lib.common.util.FileUrlUtil
import cn.talbenia.eqxiu.lib.common.util.JZMediaIjk
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.widget.JzVideoView
import cn.talbenia.eqxiu.module.work.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.util.ViewUtils

class PreviewVoteMaterialDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    /**
     * Only the exact value "imageVote" picks the image branch; null or any other value plays
     * video.
     */
    private var mediaType: String? = null
    /**
     * When this is null, initData shows nothing and leaves every view as the layout defines it.
     */
    private var mediaUrl: String? = null

    private var playParent: FrameLayout? = null
    private var closeButton: ImageView? = null
    /**
     * Other classes can read this view, but only bindViews assigns it.
     */
    var loadingView: LoadingView? = null
        private set
    private var playButton: ImageView? = null
    private var videoView: JzVideoView? = null

    override fun getRootView(): Int
        = R.layout.fragment_vote_dialog_preview_video

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        playParent = rootView.findViewById(R.id.fl_play_parent)
        closeButton = rootView.findViewById(R.id.iv_preview_video_close)
        loadingView = rootView.findViewById(R.id.loading)
        playButton = rootView.findViewById(R.id.iv_vote_play)
        videoView = rootView.findViewById(R.id.video_view)
    }

    override fun initData() {
        mediaUrl?.let { url ->
            if (mediaType == "imageVote") {
                playParent?.visibility = View.VISIBLE
                loadingView?.visibility = View.VISIBLE
                loadingView?.setBackgroundColor(ViewUtils.getColor(R.color.transparent))
                loadingView?.setLoading()
                playButton?.visibility = View.VISIBLE
                videoView?.visibility = View.GONE

                // The image is drawn inside the play button view itself, so the button shows the
                // picture and no separate image view is used.
                Glide.with(mActivity).load(PictureUtil.toCutUrl(url))
                    .listener(object : RequestListener<String, GlideDrawable> {
                        override fun onException(
                            e: java.lang.Exception?,
                            model: String?,
                            target: Target<GlideDrawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves the failure unhandled, so Glide still goes on
                            // with its own error handling for the target after the spinner stops
                            // and the toast shows.
                            loadingView?.setLoadFinish()
                            ViewUtils.showToast("图片加载失败，请重试")
                            return false
                        }

                        override fun onResourceReady(
                            resource: GlideDrawable?,
                            model: String?,
                            target: Target<GlideDrawable>?,
                            isFromMemoryCache: Boolean,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide put the drawable into playButton itself;
                            // the listener only hides the spinner.
                            loadingView?.visibility = View.GONE
                            return false
                        }
                    })
                    .into(playButton)
            } else {
                playParent?.visibility = View.GONE
                playButton?.visibility = View.GONE
                videoView?.visibility = View.VISIBLE
                loadingView?.visibility = View.GONE

                // If resolveUrl yields null, nothing plays and the video view stays visible but
                // empty.
                FileUrlUtil.resolveUrl(url)?.let { videoUrl ->
                    videoUrl.indexOf('.', videoUrl.substringBefore('?').lastIndexOf('/') + 1).let { index ->
                        // Cut the url three characters after the first dot of the file name
                        val finalUrl = if (index < 0) videoUrl else videoUrl.substring(0, minOf(index + 4, videoUrl.length))
                        // The encoded URL is played with the Ijk media engine and started right
                        // away, with no user tap.
                        videoView?.setUp(FileSaveUtils.encode(finalUrl), "", 0, JZMediaIjk::class.java)
                        videoView?.startVideo()
                    }
                }
            }
        }
    }

    /**
     * The window is resized here and not at creation, so the dialog fills the whole screen each
     * time it starts; outside taps and back both cancel it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.run {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.run {
                attributes = attributes?.apply {
                    gravity = Gravity.CENTER
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    companion object {
        val TAG = javaClass.simpleName
    }

    override fun setListener() {
        // dismissAllowingStateLoss does not throw if the host's state has already been saved.
        playParent?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        closeButton?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Read only by initData, so a change after that has no effect on what is shown.
     */
    fun setMediaType(mediaType: String?) {
        this.mediaType = mediaType
    }

    /**
     * Same timing rule as setMediaType: set it before initData runs.
     */
    fun setMediaUrl(mediaUrl: String?) {
        this.mediaUrl = mediaUrl
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }
}
