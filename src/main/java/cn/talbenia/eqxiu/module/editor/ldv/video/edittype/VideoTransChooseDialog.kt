/*
 * Shows a full-width bottom dialog with a grid of video transition types, lets the user preview a
 * transition's video, and reports the chosen item to a listener. The arguments supply the item
 * list and an optional JSON render setting, which initData uses to preselect the current
 * transition. Grid taps change selectedIndex, the preview button pulls a cover frame on a worker
 * thread, and the play button streams the clip into a VideoView sized to that cover. The preview
 * steps share currentUrl, prepared and the cover size, so views must be bound before initData runs
 * and a cover must be loaded before playback.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.edittype

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.video.RenderSetting
import cn.talbenia.eqxiu.lib.common.domain.video.VideoTransItem
import cn.talbenia.eqxiu.lib.common.util.showToast
import res.ColorRes
import app.res2.DrawableRes
import app.res2.LayoutIds
import app.res2.ResourceIds
import res.StyleRes
import app.util.JsonUtils
import app.util.ThreadPool
import app.util.ViewUtils
import kotlin.math.min

class VideoTransChooseDialog : BaseDialogFragment<BasePresenter<*, *>?>(), View.OnClickListener {
    private lateinit var tvTransCancel: TextView

    private lateinit var tvTransConfirm: TextView

    private lateinit var ivTransPlay: ImageView

    private lateinit var tvTransPreview: TextView
    private lateinit var loadingView: ProgressBar
    private lateinit var transVideo: VideoView
    private lateinit var transCover: ImageView
    private lateinit var transGrid: GridView
    private lateinit var frameView:FrameLayout

    /**
     * Lazy so the adapter reads initialIndex only on first use, which is in initData after the
     * preselection loop has run.
     */
    private val adapter by lazy {
        VideoTransAdapter(context, transItems, initialIndex)
    }
    /**
     * Index reported on confirm and used by the preview button; kept in step with grid taps.
     */
    private var selectedIndex: Int = 0
    /**
     * Stays 0 when nothing matches, so a match at index 0 looks the same as no match and leaves
     * the preview button hidden.
     */
    private var initialIndex: Int = 0
    private var transArg: String = ""
    /**
     * True once a clip has played to completion, letting a replay skip setVideoURI; a grid tap
     * sets it back to false.
     */
    private var prepared = false
    /**
     * Cover bitmap size in pixels after scaling to the frame, reused as the VideoView size during
     * playback.
     */
    private var coverWidth = 0
    private var coverHeight = 0
    /**
     * URL whose cover is showing; a repeat preview of the same URL does nothing, and
     * hidePreviewViews clears it so a new preview can load.
     */
    private var currentUrl : String? = null

    private val transItems = ArrayList<VideoTransItem>()

    var listener: OnTransChosenListener? = null

    override fun getRootView(): Int {
        return LayoutIds.fragment_video_trans_type
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        tvTransCancel = rootView.findViewById(ResourceIds.tv_trans_cancel)
        tvTransConfirm = rootView.findViewById(ResourceIds.tv_trans_confirm)
        tvTransPreview = rootView.findViewById(ResourceIds.tv_trans_preview)
        ivTransPlay = rootView.findViewById(ResourceIds.iv_trans_play)
        loadingView = rootView.findViewById(ResourceIds.vv_loading)
        transVideo = rootView.findViewById(ResourceIds.vv_trans)
        transCover = rootView.findViewById(ResourceIds.iv_trans_cover)
        transGrid = rootView.findViewById(ResourceIds.gv_trans)
        frameView = rootView.findViewById(ResourceIds.vv_frame)
    }

    override fun initData() {
        val arguments = this.arguments
        if (arguments != null) {
            val list = arguments.getSerializable("arg_data") as List<VideoTransItem>
            transItems.addAll(list)
            transArg = arguments.getString("arg_trans", "")

            // Preselection: each item whose value equals concatSet.concatType, ignoring case,
            // overwrites initialIndex, so the last match wins. With "fade" at index 2,
            // selectedIndex becomes 2 and the preview button shows.
            if (!TextUtils.isEmpty(transArg)) {
                val named = JsonUtils.fromJson(transArg, RenderSetting::class.java)
                transItems.forEachIndexed { index, item ->
                    val value = named.concatSet?.concatType
                    if (item.value?.equals(value, true) == true) {
                        initialIndex = index
                    }
                }
            }
            if (initialIndex != 0) {
                tvTransPreview.visibility = View.VISIBLE
                selectedIndex = initialIndex
            }
        }
        // Three columns less a 16dp margin each, e.g. a 1080px screen at density 3 gives 360 - 48
        // = 312px.
        transGrid.columnWidth = ViewUtils.getScreenWidth() / 3 - ViewUtils.dp2px(16);
        transGrid.adapter = adapter
        transGrid.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            if (ViewUtils.isFastClick()) return@OnItemClickListener
            adapter.setSelectedPos(position)
            selectedIndex = position
            prepared = false
            if (transItems.isNotEmpty() && position < transItems.size) {
                // The "none" transition has no video, so choosing it hides the preview button and
                // collapses any shown preview.
                val isNone = transItems[position].value == "none"
                tvTransPreview.visibility = if (isNone) View.INVISIBLE else View.VISIBLE
                if (isNone) {
                    resetPreview()
                }
            }
        }
    }

    /**
     * Starts a cover load only for a non-"none" item with a URL that differs from currentUrl;
     * currentUrl is set even when nothing is loaded.
     */
    private fun showPreview(position: Int) {
        if (transItems.isEmpty() || position >= transItems.size) {
            return
        }
        val item = transItems[position]
        val url = item.url
        val isNone = "none" == item.value
        if (!isNone && !TextUtils.isEmpty(url) && url != currentUrl) {
            frameView.visibility = View.VISIBLE
            ivTransPlay.visibility = View.GONE
            if (transVideo.isPlaying) {
                transVideo.pause()
            }
            loadingView.visibility = View.VISIBLE
            // Extract the first frame off the main thread and scale it to fit the preview frame
            ThreadPool.getExecutor().execute {
                val extractor = MediaMetadataRetriever()
                try {
                    // Errors from the data source or frame grab reach the catch, which shows a
                    // toast and posts a reset; release runs in every case.
                    extractor.setDataSource(url, HashMap())
                    val bitmap = extractor.frameAtTime
                    if (bitmap == null) {
                        showToast("封面获取失败")
                        resetPreview()
                        return@execute
                    }
                    val frameWidth = frameView.width
                    val frameHeight = frameView.height
                    // Fits the frame inside the preview area without cropping, e.g. a 1920x1080
                    // frame in a 900x600 area gives min(0.469, 0.556) and a 900x506 cover.
                    val scale = min(
                        frameWidth.toFloat() / bitmap.width,
                        frameHeight.toFloat() / bitmap.height
                    )
                    coverWidth = (bitmap.width * scale).toInt()
                    coverHeight = (bitmap.height * scale).toInt()
                    val scaled = Bitmap.createScaledBitmap(bitmap, coverWidth, coverHeight, true)
                    // View changes are posted back to the UI thread, since this block runs on the
                    // pool.
                    loadingView.post {
                        frameView.setBackgroundResource(ColorRes.c_2f2f33)
                        transCover.setImageBitmap(scaled)
                        transCover.visibility = View.VISIBLE
                        ivTransPlay.visibility = View.VISIBLE
                        ivTransPlay.setImageResource(DrawableRes.ic_play_video)
                        loadingView.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("封面获取失败")
                    resetPreview()
                } finally {
                    extractor.release()
                }
            }
        }
        currentUrl = url
    }

    /**
     * Posts through frameView so it can be called from the worker thread as well as the UI thread.
     */
    private fun resetPreview() {
        frameView.post {
            hidePreviewViews()
        }
    }

    private fun hidePreviewViews() {
        currentUrl = null
        frameView.visibility = View.INVISIBLE
        tvTransPreview.visibility = View.GONE
        if (transVideo.isPlaying) {
            transVideo.pause()
        }
        // The VideoView is shrunk to 1dp instead of being made GONE; playVideo later checks this
        // size to see whether it must restore the cover size.
        transVideo.layoutParams.width = ViewUtils.dp2px(1)
        transVideo.layoutParams.height = ViewUtils.dp2px(1)
        transVideo.requestLayout()
        transCover.visibility = View.GONE
        ivTransPlay.visibility = View.GONE
        loadingView.visibility = View.GONE
    }

    /**
     * Plays currentUrl over the cover. The first play sets the URI and starts in the prepared
     * callback; after a completion it restarts the loaded clip at the cover size.
     */
    private fun playVideo(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        ivTransPlay.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
        if (!prepared) {
            transVideo.setVideoURI(Uri.parse(url))
            transVideo.setOnPreparedListener { mp ->
                if (transVideo.layoutParams.width <= ViewUtils.dp2px(1)) {
                    transVideo.layoutParams.width = coverWidth
                    transVideo.layoutParams.height = coverHeight
                }
                loadingView.visibility = View.GONE
                transCover.visibility = View.GONE
                transVideo.start()
            }
        } else {
            loadingView.visibility = View.GONE
            transCover.visibility = View.GONE
            transVideo.layoutParams.width = coverWidth
            transVideo.layoutParams.height = coverHeight
            transVideo.start()
        }
        // On completion the cover and a replay icon come back and the VideoView shrinks to 1dp
        // again, ready for a replay through the prepared branch.
        transVideo.setOnCompletionListener { mp ->
            prepared = true
            transCover.visibility = View.VISIBLE
            ivTransPlay.visibility = View.VISIBLE
            ivTransPlay.setImageResource(DrawableRes.ic_video_replay)
            transVideo.layoutParams.width = ViewUtils.dp2px(1)
            transVideo.layoutParams.height = ViewUtils.dp2px(1)
            transVideo.requestLayout()
        }
        // Returning false leaves VideoView to apply its own error handling after the preview is
        // reset.
        transVideo.setOnErrorListener { mp, what, extra ->
            resetPreview()
            showToast("播放转场视频失败,请稍候再试")
            false
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ResourceIds.tv_trans_cancel -> dismiss()
            ResourceIds.tv_trans_confirm -> {
                // The bounds check keeps a stale index on an empty or shorter list from calling
                // the listener.
                if (transItems.isNotEmpty() && transItems.size > selectedIndex) {
                    listener?.onChosen(transItems[selectedIndex], selectedIndex)
                }
                dismiss()
            }
            ResourceIds.tv_trans_preview -> showPreview(selectedIndex)
            ResourceIds.iv_trans_play -> playVideo(currentUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, StyleRes.LibTransparentTheme)
    }

    /**
     * Every dismiss, including one after confirm, stops playback and calls onChosen(null, 0), so a
     * confirmed item is followed by a null call.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        frameView.visibility = View.INVISIBLE
        transVideo.stopPlayback()
        listener?.onChosen(null, 0)
    }

    override fun onStart() {
        super.onStart()
        // The window is used as a bottom sheet spanning the full width, with a height equal to
        // screen height plus status bar height.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)

        val window = dialog!!.window!!
        window.setWindowAnimations(StyleRes.animate_dialog)
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = ViewUtils.getScreenHeight() + ViewUtils.getStatusBarHeight()
        window.attributes = params
    }

    override fun setListener() {
        tvTransCancel.setOnClickListener(this)
        tvTransConfirm.setOnClickListener(this)
        tvTransPreview.setOnClickListener(this)
        ivTransPlay.setOnClickListener(this)
    }

    /**
     * No presenter is used, so this returns null.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * Receives the chosen item and its index, or null and 0 when the dialog closes.
     */
    interface OnTransChosenListener {
        fun onChosen(item: VideoTransItem?, position: Int)
    }

    companion object

}
