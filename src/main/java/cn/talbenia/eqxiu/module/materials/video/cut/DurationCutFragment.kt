/*
 * Lets the user choose a time range of a local video and loops playback of that range. initData
 * reads the video's metadata, then setupSeekBar builds a horizontal thumbnail strip, which a
 * background frame-extraction thread fills, with a RangeSeekBar over it. setupVideoView runs next,
 * because the position marker needs the values that setupSeekBar computes. The selection,
 * leftProgress to rightProgress in milliseconds, is always the strip's scroll offset plus the
 * bar's selected values, and both the scroll listener and the range listener rewrite it. Playback
 * loops because a poller seeks back to leftProgress whenever the position reaches rightProgress.
 */
package cn.talbenia.eqxiu.module.materials.video.cut

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BaseModel
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.base.IBaseView
import cn.talbenia.eqxiu.lib.base.widget.RangeSeekBar
import cn.talbenia.eqxiu.lib.common.domain.ImageInfo
import cn.talbenia.eqxiu.lib.common.util.VideoMetadataReader
import cn.talbenia.eqxiu.module.materials.video.VideoEditInfo
import cn.talbenia.eqxiu.module.materials.video.edit.VideoEditAdapter
import cn.talbenia.eqxiu.module.materials.video.util.EditSpacingItemDecoration
import java.io.File
import kotlin.math.abs
import kotlin.math.min
import app.video2.FrameExtractThread
import app.util.DensityUtils
import app.util.FileUtils2 as FileUtils
import app.util.ScreenUtils
import app.util.ViewUtils
import app.ids2.LayoutIds
import app.ids2.ViewIds

class DurationCutFragment : BaseFragment<BasePresenter<*, *>>() {

    private val TAG = this::class.java.simpleName

    private lateinit var thumbRecyclerView: RecyclerView
    private lateinit var seekBarContainer: LinearLayout
    private lateinit var videoView: VideoView
    private lateinit var positionIcon: ImageView
    private lateinit var shadowView: ShadowView
    private lateinit var cornerView: View

    // 视频时长
    private var videoLength = 0L
    // 最小裁剪时间
    private val minCutTime = 1000L
    // 最大裁剪时长 2分钟
    private val maxDuration = 120*1000L
    // 每像素对应的时长
    private var timeScale = 0F
    // 每帧份数
    private val thumbCount = 10
    // 时间轴的宽度
    private var timelineWidth = 0;
    // 每毫秒对应的像素
    private var pixelScale = 0F
    // 缩略图列表的滚动位移
    private var scrollOffset = 0L
    /**
     * Start and end of the selection in video milliseconds, each found as scrollOffset plus a
     * selected value of the bar.
     */
    var leftProgress = 0L
    var rightProgress = 0L

    // 帧提取
    private var frameExtractor : VideoMetadataReader? = null
    /**
     * Cache location passed to the frame extraction thread; onDestroy deletes it when it is not
     * empty.
     */
    private var cachePath: String? = null
    private var thumbTask: FrameExtractThread? = null

    private var rangeSeekBar : RangeSeekBar? = null
    private var thumbAdapter: VideoEditAdapter? = null

    /**
     * Stays false until the range bar is touched or the fragment is shown again. Until then the
     * playback that starts at setup is not looped, and seek completions do not restart it.
     */
    private var seekReady = false
    /**
     * While true, a finished seek does not restart playback; it is set when the strip scrolls or a
     * thumb moves.
     */
    private var dragging = false
    /**
     * Whether the last onScrolled passed the touch slop; when set, any scroll state other than
     * idle pauses playback.
     */
    private var scrolling = false

    var videoPath: String? = null
    var cornerInfo : ImageInfo? = null
    /**
     * Ratio between the video's pixel size and the VideoView's size on screen, chosen in
     * resizeVideoView; it also places cornerView.
     */
    private var scale = 0.0
    private var positionAnimator: ValueAnimator? = null
    private var touchSlop = 0
    private var lastScrollX = 0

    /**
     * Turns horizontal scrolling of the strip into a shift of the whole selection, keeping the
     * bar's relative range unchanged.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //滚动停止
                dragging = false
            } else {
                // Any state other than idle counts as dragging, so seeks made during the scroll do
                // not restart playback.
                dragging = true
                if (scrolling) {
                    if (videoView.isPlaying) {
                        pausePlayback()
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            dragging = false
            //水平滚动距离
            val scrollX = computeScrollX()
            // Moves smaller than the touch slop are ignored, but for one reaching the start or the end.
            // lastScrollX is not updated here, so small moves add up until their total passes the slop.
            if (abs(lastScrollX - scrollX) < touchSlop && scrollX != 0 && recyclerView.canScrollHorizontally(1)) {
                scrolling = false
                //未达到最小滑动距离
                return
            } else {
                scrolling = true
            }
            Log.d(TAG, "-------scrollX:>>>>>$scrollX")
            // Returning to the start clears the offset, so the range is the bar's values again.
            if (scrollX == 0) {
                scrollOffset = 0
                leftProgress = rangeSeekBar!!.selectedMinValue
                rightProgress = rangeSeekBar!!.selectedMaxValue
            } else {
                if (videoView.isPlaying) {
                    pausePlayback()
                }
                dragging = true
                // timeScale is milliseconds per strip pixel. Example: a 240000 ms video with
                // timelineWidth 1000 gives a 2000 px strip, so timeScale is 120; a scrollX of 500
                // gives an offset of 60000 ms.
                scrollOffset = (scrollX * timeScale).toLong()
                Log.d(TAG, "-------scrollPos:>>>>>$scrollOffset")
                //重新计算裁剪区间
                leftProgress = scrollOffset + rangeSeekBar!!.selectedMinValue
                rightProgress = scrollOffset + rangeSeekBar!!.selectedMaxValue
                Log.d(TAG, "-------leftProgress:>>>>>$leftProgress")
                // Shows the frame at the new start so the preview matches the moved window.
                videoView.seekTo(leftProgress.toInt())
            }
            lastScrollX = scrollX
        }
    }

    // 拦截缩略图处理结果消息
    private val thumbHandler: Handler = object : Handler(Looper.myLooper()!!) {
        // Each message carries a VideoEditInfo that is appended to the strip; messages that arrive
        // once the activity is gone or finishing are dropped.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (null != activity && !activity!!.isFinishing) {
                val info = msg.obj as VideoEditInfo
                thumbAdapter?.addVideo(info)
            }
        }
    }

    // 裁剪拖动事件
    private val rangeChangeListener = RangeSeekBar.OnRangeSeekBarChangeListener { bar, minValue, maxValue, action, fromUser, thumb ->
        seekReady = true
        Log.d(TAG, "-----minValue----->>>>>>$minValue")
        Log.d(TAG, "-----maxValue----->>>>>>$maxValue")
        // The bar's values are relative to the visible window, so the offset maps them to video
        // time; an offset of 60000 with a min of 5000 gives a leftProgress of 65000.
        leftProgress = scrollOffset + minValue
        rightProgress = scrollOffset + maxValue
        Log.d(TAG, "-----leftProgress----->>>>>>$leftProgress")
        Log.d(TAG, "-----rightProgress----->>>>>>$rightProgress")
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                Log.d(TAG, "-----ACTION_DOWN---->>>>>>")
                dragging = false
                // Pausing on touch stops the loop and hides the marker while the range is changed.
                pausePlayback()
            }
            MotionEvent.ACTION_MOVE -> {
                Log.d(TAG, "-----ACTION_MOVE---->>>>>>")
                dragging = true
                // 拖动的左右滑块的位置，联动视频的查找帧
                videoView.seekTo(if (thumb == RangeSeekBar.Thumb.MIN) leftProgress.toInt() else rightProgress.toInt())
            }
            MotionEvent.ACTION_UP -> {
                Log.d(TAG, "-----ACTION_UP--leftProgress--->>>>>>$leftProgress")
                dragging = false
                // With seekReady set and dragging cleared, the seek-complete listener restarts
                // playback from the new start.
                videoView.seekTo(leftProgress.toInt())
            }
        }
    }

    /**
     * Sizes the strip and the bar and starts frame extraction; it needs videoLength and
     * timelineWidth from initData. A video up to maxDuration fits the strip into timelineWidth and
     * the bar spans the whole video. A longer video makes the bar span maxDuration and the strip
     * grow so it can scroll. Example: 300000 ms gives precent 2.5, 25 thumbnails and a strip width
     * of (timelineWidth/10)*25. timeScale is then videoLength divided by the strip width.
     */
    private fun setupSeekBar() {
        // 备注：当视频时长小于最大裁剪时长的时候，缩略图数目不变；当视频时长大于最大时长的时候，需重新调整，已保证每帧的width一致
        var thumbNails = thumbCount
        var thumbWidth = timelineWidth
        var cropEnable = false
        if (videoLength > maxDuration) {
            // 视频时长大于2分钟才处理
            cropEnable = true
            // 重新计算出每帧份数，保持每帧宽度不变
            val precent = videoLength*1.0F/maxDuration*1.0F
            thumbNails = (thumbCount * precent).toInt()
            thumbWidth = (thumbWidth/thumbCount)*thumbNails // 每帧的width * 份数
        }

        thumbRecyclerView.addItemDecoration(EditSpacingItemDecoration(ViewUtils.dp2px(0),thumbNails))
        if (cropEnable) {
            rangeSeekBar = RangeSeekBar(mActivity, 0, maxDuration)
            rangeSeekBar!!.selectedMinValue = 0
            rangeSeekBar?.selectedMaxValue = maxDuration
        } else {
            rangeSeekBar = RangeSeekBar(mActivity, 0, videoLength)
            rangeSeekBar!!.selectedMinValue = 0
            rangeSeekBar?.selectedMaxValue = videoLength
        }
        rangeSeekBar?.setMin_cut_time(minCutTime)
        rangeSeekBar?.setNotifyWhileDragging(true)
        rangeSeekBar?.setOnRangeSeekBarChangeListener(rangeChangeListener)
        seekBarContainer.addView(rangeSeekBar)
        // 每个像素对应的时长
        timeScale = (videoLength*1.0F)/thumbWidth*1.0F
        cachePath = FileUtils.getCachePath(mActivity)
        // thumbNails frames are extracted across 0 to videoLength, each one a tenth of the screen
        // wide and 50dp high.
        val frameWidth = ViewUtils.getScreenWidth()/thumbCount
        val thumbHeight = ViewUtils.dp2px(50)
        thumbTask = FrameExtractThread(frameWidth,thumbHeight,thumbHandler,videoPath,cachePath,0,videoLength,thumbNails)
        thumbTask!!.start()
        leftProgress = 0
        rightProgress = if (cropEnable) maxDuration else videoLength
        // Pixels of timelineWidth per selected millisecond; 1000 px over 120000 ms gives about
        // 0.0083.
        pixelScale = timelineWidth*1.0F/(rightProgress-leftProgress)
    }

    /**
     * resizeVideoView reads frameExtractor, so it must run after initData creates it. After the
     * video is prepared, every finished seek restarts playback unless dragging is true or
     * seekReady is false.
     */
    private fun setupVideoView() {
        resizeVideoView()
        videoView.setVideoPath(videoPath)
        videoView.setOnPreparedListener { mp ->
            mp.setOnSeekCompleteListener {
                if (!dragging) {
                    if (seekReady)
                        startPlayback()
                }
            }
        }
        startPlayback()
    }

    /**
     * Removing the callbacks before posting keeps only one polling loop running, and restarting
     * the animation moves the marker back to the range start.
     */
    private fun startPlayback() {
        Log.d(TAG, "----videoStart----->>>>>>>")
        videoView.start()
        positionIcon.clearAnimation()
        positionAnimator?.let {
            if (it.isRunning)
                it.cancel()
        }
        startPositionAnimation()
        progressHandler.removeCallbacks(progressRunnable)
        progressHandler.post(progressRunnable)
    }

    /**
     * Moves the marker linearly from (leftProgress-scrollOffset)*pixelScale to
     * (rightProgress-scrollOffset)*pixelScale over rightProgress-leftProgress milliseconds, so it
     * keeps pace with playback. Example: offset 60000, range 65000 to 125000 and pixelScale
     * 1000/120000 move it from 41 px to 541 px in 60000 ms.
     */
    private fun startPositionAnimation() {
        if (positionIcon.visibility == View.GONE)
            positionIcon.visibility = View.VISIBLE
        val icon_lp = positionIcon.layoutParams as FrameLayout.LayoutParams
        positionAnimator = ValueAnimator.ofInt(((leftProgress-scrollOffset)*pixelScale).toInt(),((rightProgress-scrollOffset)*pixelScale).toInt()).setDuration(rightProgress-scrollOffset-(leftProgress-scrollOffset)).apply {
            interpolator = LinearInterpolator()
            addUpdateListener {
                icon_lp.leftMargin = it.animatedValue as Int
                positionIcon.layoutParams = icon_lp
            }
            start()
        }
    }

    /**
     * Clears dragging on every call, so the scroll listener sets it again afterwards. Polling
     * stops only when the video was playing, but the marker is hidden and its animation cancelled
     * either way.
     */
    fun pausePlayback() {
        dragging = false
        if (videoView.isPlaying) {
            videoView.pause()
            progressHandler.removeCallbacks(progressRunnable)
        }
        if (positionIcon.visibility == View.VISIBLE)
            positionIcon.visibility = View.GONE
        positionIcon.clearAnimation()
        positionAnimator?.let {
            if (it.isRunning)
                it.cancel()
        }
    }

    /**
     * 动态调整VideoView的显示大小
     */
    private fun resizeVideoView() {
        // Fits the video inside the screen width and the height left after the status bar, a 175dp
        // area and margins, keeping the aspect ratio through the smaller scale. Example: a
        // 1920x1080 video on a 1080-wide screen with about 1690 px of height gives 0.5625 and a
        // 1080x607 view.
        val screenWidth = ScreenUtils.getScreenWidth()
        var screenHeight = ScreenUtils.getScreenHeight()
        // 减去状态栏和底部区域的高度
        val otherLayoutHeight = ViewUtils.dp2px(175)
        screenHeight = screenHeight - DensityUtils.getStatusBarHeight(activity) - otherLayoutHeight

        // 减去上下的边距之和，每一边保留7.5dp
        if (screenHeight > screenWidth)
            screenHeight -= ViewUtils.dp2px(15)

        val scaleX = screenWidth*1.0/frameExtractor!!.width
        val scaleY = screenHeight*1.0/frameExtractor!!.height
        scale = min(scaleX,scaleY)

        val width = frameExtractor!!.width*scale
        val height = frameExtractor!!.height*scale

        videoView.layoutParams.width = width.toInt()
        videoView.layoutParams.height = height.toInt()

        // The view's final size and position exist only after layout, so the shadow is matched to
        // them in a posted block.
        videoView.post {
            val shadowLp = shadowView.layoutParams as ViewGroup.MarginLayoutParams
            shadowLp.width = videoView.width
            shadowLp.height = videoView.height
            shadowLp.leftMargin = videoView.left
            shadowLp.topMargin = videoView.top
            shadowView.layoutParams = shadowLp
        }
    }

    /**
     * Bound to the looper of the thread that builds the fragment, like thumbHandler.
     */
    private val progressHandler = Handler()

    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            onProgressUpdate()
            // Polls every 500 ms, so the loop's end can be noticed up to about half a second late.
            progressHandler.postDelayed(this, 500)
        }
    }

    /**
     * 根据播放的具体时间进度，处理相关联的ui效果
     */
    private fun onProgressUpdate() {
        val currentPos = videoView.currentPosition.toLong()
        // 播放到达裁剪区尾部，seek到裁剪起始位置循环播放
        Log.d(TAG, "----onProgressUpdate-cp---->>>>>>>$currentPos")
        // Before seekReady is set, playback runs past rightProgress without looping.
        if (seekReady && currentPos >= rightProgress) {
            videoView.seekTo(leftProgress.toInt())
            positionIcon.clearAnimation()
            positionAnimator?.let {
                if (it.isRunning)
                    it.cancel()
            }
            startPositionAnimation()
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        thumbRecyclerView = rootView.findViewById(ViewIds.ve_rv_thumb)
        seekBarContainer = rootView.findViewById(ViewIds.ve_ll_seek_bar_container)
        videoView = rootView.findViewById(ViewIds.ve_video_view)
        positionIcon = rootView.findViewById(ViewIds.ve_iv_position_icon)
        shadowView = rootView.findViewById(ViewIds.ve_shadow)
        cornerView = rootView.findViewById(ViewIds.ve_coner)
    }

    /**
     * Returns early, with no setup, when no path is set. The rest is posted so it runs after the
     * strip is laid out, and any exception is only printed, leaving the screen without a strip,
     * bar or video. The timeline is the screen width less 32dp on each side.
     */
    override fun initData() {
        if (TextUtils.isEmpty(videoPath))
            return
        thumbRecyclerView.post {
            try {
                frameExtractor = VideoMetadataReader(videoPath)
                videoLength = frameExtractor!!.videoLength.toLong()
                // thumbView热区所有有32dp的padding
                timelineWidth = ViewUtils.getScreenWidth() - ViewUtils.dp2px(32) - ViewUtils.dp2px(32)
                touchSlop = ViewConfiguration.get(mActivity).scaledTouchSlop
                thumbRecyclerView.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
                thumbAdapter = VideoEditAdapter(mActivity, timelineWidth / thumbCount)
                thumbRecyclerView.adapter = thumbAdapter
                thumbRecyclerView.addOnScrollListener(scrollListener)
                setupSeekBar()
                setupVideoView()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 根据recyclerview的当前状态，计算出缩略图列表的scrollx
     */
    private fun computeScrollX(): Int {
        val linearLayoutManager = thumbRecyclerView.layoutManager as LinearLayoutManager
        val position = linearLayoutManager.findFirstVisibleItemPosition()
        val firstItemView = linearLayoutManager.findViewByPosition(position)
        val left = firstItemView!!.left
        val width = firstItemView.width
        return position * width - left
    }

    /**
     * Stops the animation, playback and extraction, and clears both handlers so no thumbnail or
     * progress message runs after teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        positionAnimator?.let { it.cancel() }
        videoView.stopPlayback()
        frameExtractor?.release()
        thumbRecyclerView.removeOnScrollListener(scrollListener)
        thumbTask?.cancel()
        thumbHandler.removeCallbacksAndMessages(null)
        progressHandler.removeCallbacksAndMessages(null)
        if (!TextUtils.isEmpty(cachePath))
            FileUtils.deleteFile(File(cachePath!!))
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_video_edittype_duration
    }

    /**
     * No presenter is used; the fragment drives itself.
     */
    override fun createPresenter(): BasePresenter<IBaseView, BaseModel>? {
        return null
    }

    override fun setListener() {

    }

    /**
     * When shown again, setting seekReady and seeking to the start makes the seek-complete
     * listener resume looping. The corner overlay is placed by scaling its video-pixel rectangle
     * with scale.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // 界面隐藏了
            if (videoView.isPlaying) {
                pausePlayback()
            }
        } else {
            seekReady = true
            videoView.seekTo(leftProgress.toInt())
            if (cornerInfo != null) {
                val lp = cornerView.layoutParams as ViewGroup.MarginLayoutParams
                lp.leftMargin = (cornerInfo!!.left * scale).toInt()
                lp.topMargin = (cornerInfo!!.top * scale).toInt()
                lp.width = (cornerInfo!!.width * scale).toInt()
                lp.height = (cornerInfo!!.height * scale).toInt()
                cornerView.layoutParams = lp
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (videoView.isPlaying) {
            pausePlayback()
        }
    }

    /**
     * Only seeks; playback resumes through the seek-complete listener, and only if seekReady is
     * set.
     */
    override fun onResume() {
        super.onResume()
        if (isVisible) {
            videoView.seekTo(leftProgress.toInt())
        }
    }
}
