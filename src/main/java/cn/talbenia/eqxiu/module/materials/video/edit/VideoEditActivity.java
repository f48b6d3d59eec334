/*
 * Lets the user choose a time window of a local video, cuts and re-encodes that window with
 * FFmpeg, then uploads the result and a cover frame and returns the uploaded `VideoInfo` to the
 * caller. `initData` reads the intent extras and the duration, then builds three parts: a
 * horizontal strip of frame thumbnails filled by `FrameExtractThread` through `ProgressHandler`, a
 * `RangeSeekBar` covering at most `maxDuration`, and the `VideoView`. The chosen window lives in
 * `leftProgress`/`rightProgress` as absolute milliseconds. Both the strip's scroll listener and
 * the bar's listener rewrite it, while `progressTicker` and `indicatorAnimator` loop playback and
 * the position icon over it. Confirming runs `clipVideo`, then `compressVideo`, then
 * `uploadVideo`, whose two upload tasks join on a `CountDownLatch` and report through the shared
 * `uploadFailed` flag.
 */
package cn.talbenia.eqxiu.module.materials.video.edit;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.base.widget.CommonHorizontalProgressDialog;
import cn.talbenia.eqxiu.lib.base.widget.RangeSeekBar;
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.ProgressUploadCallback;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo;
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.eqxiu.lib.common.util.PictureUtil;
import cn.talbenia.eqxiu.lib.common.util.VideoMetadataReader;
import cn.talbenia.eqxiu.module.materials.video.VideoEditInfo;
import cn.talbenia.eqxiu.module.materials.video.util.EditSpacingItemDecoration;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

import app.video2.FrameExtractThread;

import storage.StoragePaths;

import app.util.BackgroundTask;
import app.util.FileUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.ThreadPool;
import app.util.ViewUtils;

import app.ids2.LayoutIds;
import app.ids2.StringRes;
import app.ids2.ViewIds;

/**
 * 视频剪辑页面
 */
public class VideoEditActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = VideoEditActivity.class.getSimpleName();

    LinearLayout seekBarContainer;  // 底部进度条
    VideoView videoView;
    ImageView positionIcon; // 播放位置指示图标
    RecyclerView thumbList; // 帧缩略图列表
    ImageView cancelButton;
    ImageView ensureButton;

    /**
     * Both edges are absolute video positions in ms: the bar's selected value plus `scrollOffset`,
     * so scrolling the strip shifts the whole window without touching the bar.
     */
    private long leftProgress;// 裁剪左边进度
    private long rightProgress; // 裁剪右边的进度
    /**
     * Strip scroll in ms, computed as scroll pixels times `msPerPixel`; it is also subtracted
     * again to place the indicator relative to the visible bar.
     */
    private long scrollOffset;  // 滚动的偏移量
    private int touchSlop;  // 最小滑动距离
    /**
     * True while the strip or a bar thumb is moving; `onSeekComplete` restarts playback only when
     * this is false, so seeks made during a drag do not start the video.
     */
    private boolean isScrolling;// 全局滚动控制
    private int lastScrollX;    // 最后一次滚动值
    /**
     * True only after the latest `onScrolled` passed the slop check; `onScrollStateChanged` pauses
     * playback only in that case.
     */
    private boolean isScrollSeeking;    // 是否跳转播放
    private ValueAnimator indicatorAnimator;

    /**
     * Converts strip pixels to ms as `videoDuration / listWidth`; see `initSeekBar` for a worked
     * value.
     */
    private float msPerPixel;   // 代表每一个像素所表示的毫秒数
    /**
     * Converts ms to bar pixels using the initial window length, so the full bar width always
     * spans the largest selectable window.
     */
    private float pixelsPerMs;  // 代表每1ms所占的像素
    private boolean isFolder = false;
    private long minDuration = 4 * 1000; // 裁剪最小时长
    /**
     * Set from the `video_time_limit` extra, given in seconds, so the default of 120 becomes
     * 120000 ms.
     */
    private long maxDuration;   // 裁剪最大时长
    private int seekBarWidth; // 进度条宽度
    private long videoDuration;   // 视频时长
    private RangeSeekBar rangeSeekBar;    // 底部滚动条
    private VideoMetadataReader mediaInfo;
    private VideoInfo videoInfo;
    private CommonHorizontalProgressDialog progressDialog;
    /**
     * Stays false until the bar reports its first change. Until then, seek completion does not
     * restart playback and `checkPlaybackProgress` does not loop back to the left edge.
     */
    private boolean rangeChanged = false;   // 是否触发滚动条的滑动事件
    /**
     * Set once compression finishes. A later confirm that finds it non-null skips clipping and
     * compression and only uploads again.
     */
    private String processedPath;   // 裁剪后短视频的路径
    private VideoEditAdapter adapter;   // 帧动画适配器
    private String cacheDir;    // 缓存路径
    private FrameExtractThread thumbnailTask;   // 帧提取任务
    /**
     * Written by the upload callbacks on worker threads and read in `onResult` after the latch
     * releases; it is reset at the start of each upload attempt.
     */
    private boolean uploadFailed;
    private Long tagId;
    private long openTime;

    // 滚动监听
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isScrolling = false;
            } else {
                isScrolling = true;
                if (isScrollSeeking) {
                    if (videoView != null && videoView.isPlaying()) {
                        pausePlayback();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Cleared first and set again only in the seeking branch below, so a move that is
            // ignored does not leave the flag set.
            isScrolling = false;
            // 瞬时获取滚动值
            int scrollX = getCurrentScrollX();
            // Moves shorter than the touch slop from the last accepted position are ignored, but for
            // one reaching the start or the end; lastScrollX is updated only when a move passes this check.
            if (Math.abs(lastScrollX - scrollX) < touchSlop && scrollX != 0 && recyclerView.canScrollHorizontally(1)) {
                isScrollSeeking = false;
                return;
            }
            isScrollSeeking = true;
            Log.d(TAG, "-------scrollX:>>>>>" + scrollX);
            // Back at the strip's start the offset is zero, so the window equals the bar values;
            // no seek is made here.
            if (scrollX == 0) {
                scrollOffset = 0;
                leftProgress = rangeSeekBar.getSelectedMinValue();
                rightProgress = rangeSeekBar.getSelectedMaxValue();
            } else {
                // 先暂停播放
                if (videoView != null && videoView.isPlaying()) {
                    pausePlayback();
                }
                isScrolling = true;
                // Example with `msPerPixel` 120: a scrollX of 500 px gives an offset of 60000 ms,
                // so a bar window of 0..120000 becomes 60000..180000 and the video seeks to 60000.
                scrollOffset = (long) (scrollX * msPerPixel);
                Log.d(TAG, "-------scrollPos:>>>>>" + scrollOffset);
                leftProgress = rangeSeekBar.getSelectedMinValue() + scrollOffset;
                rightProgress = rangeSeekBar.getSelectedMaxValue() + scrollOffset;
                Log.d(TAG, "-------leftProgress:>>>>>" + leftProgress);
                videoView.seekTo((int) leftProgress);
            }
            lastScrollX = scrollX;
        }
    };

    /**
     * Static handler holding the activity weakly, so queued thumbnail messages do not keep a
     * finished activity alive; its queue is cleared in `onDestroy`.
     */
    private final ProgressHandler progressHandler = new ProgressHandler(this);

    // 视频滚动进度条改变监听
    private final RangeSeekBar.OnRangeSeekBarChangeListener rangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {

        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
            rangeChanged = true;
            Log.d(TAG, "-----minValue----->>>>>>" + minValue);
            Log.d(TAG, "-----maxValue----->>>>>>" + maxValue);
            leftProgress = minValue + scrollOffset;
            rightProgress = maxValue + scrollOffset;
            Log.d(TAG, "-----leftProgress----->>>>>>" + leftProgress);
            Log.d(TAG, "-----rightProgress----->>>>>>" + rightProgress);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Log.d(TAG, "-----ACTION_DOWN---->>>>>>");
                    isScrolling = false;
                    pausePlayback();
                    break;
                case MotionEvent.ACTION_UP:
                    Log.d(TAG, "-----ACTION_UP--leftProgress--->>>>>>" + leftProgress);
                    isScrolling = false;
                    videoView.seekTo((int) leftProgress);
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.d(TAG, "-----ACTION_MOVE---->>>>>>");
                    isScrolling = true;
                    videoView.seekTo((int) (pressedThumb == RangeSeekBar.Thumb.MIN ? leftProgress : rightProgress));
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so
     * `progressTicker` and the view calls it makes run on the UI thread.
     */
    private Handler playbackHandler = new Handler();
    // 实时更新视频播放进度条
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            checkPlaybackProgress();
            playbackHandler.postDelayed(progressTicker, 500);
        }
    };

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_video_edit;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
        seekBarContainer = (LinearLayout) findViewById(ViewIds.ll_seek_bar_container);
        videoView = (VideoView) findViewById(ViewIds.video_view);
        positionIcon = (ImageView) findViewById(ViewIds.iv_position_icon);
        thumbList = (RecyclerView) findViewById(ViewIds.rv_thumb);
        cancelButton = (ImageView) findViewById(ViewIds.iv_cancel);
        ensureButton = (ImageView) findViewById(ViewIds.iv_ensure);
    }

    @Override
    protected void setListener() {
        cancelButton.setOnClickListener(this);
        ensureButton.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        setTouchEnabled(false);
        isFolder = getIntent().getBooleanExtra("is_folder", false);
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("video_info");
        maxDuration = getIntent().getIntExtra("video_time_limit", 120) * 1000;
        tagId = getIntent().getLongExtra("video_tag_id", -1L);
        // A missing info object, an empty path or a missing file ends the activity before any
        // player, reader or extraction thread is created; the return keeps the setup below from
        // running.
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.getPath())) {
            finish();
            return;
        } else {
            if (!new File(videoInfo.getPath()).exists()) {
                ViewUtils.showToast("\u89c6\u9891\u6587\u4ef6\u4e0d\u5b58\u5728");
                finish();
                return;
            }
        }
        mediaInfo = new VideoMetadataReader(videoInfo.getPath());
        // The duration string is parsed as ms; a value that is not numeric throws here.
        videoDuration = Long.valueOf(mediaInfo.getDurationString());
        // Bar width is the screen width minus 32 dp on each side; the thumbnail item width below
        // is one tenth of it, so ten items fill the bar exactly.
        seekBarWidth = ViewUtils.screenWidth() - ViewUtils.dp(32) * 2;
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        initThumbList();    //底部滚动帧栏初始化
        initSeekBar();  // 进度条滚动初始化
        initVideoPlayer();  // 主视频播放器初始化
        StatisticsTracker.resetPageName();
        openTime = System.currentTimeMillis();
    }

    // 帧栏数据初始化
    private void initThumbList() {
        thumbList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new VideoEditAdapter(this, (ViewUtils.screenWidth() - ViewUtils.dp(32) * 2) / 10);
        thumbList.setAdapter(adapter);
        thumbList.addOnScrollListener(scrollListener);
    }

    // 进度条初始化
    private void initSeekBar() {
        int DECORATION_DP = 0;
        int splitCount;
        int listWidth = seekBarWidth;   // 帧列表总宽度
        boolean needEdit = false;  //  是否需要裁剪
        if (videoDuration > maxDuration) {
            needEdit = true;
            // Example: a 300000 ms video with a 120000 ms limit gives `splitCount`
            // (300000/120000)*10 = 25. With a bar of 1000 px, `listWidth` is 100*25 = 2500 px and
            // the bar covers ten items, which is one `maxDuration`. Shorter videos use exactly ten
            // items spanning the whole video.
            splitCount = (int) (((float) videoDuration * 1.0f / ((float) maxDuration * 1.0f)) * 10.0f);
            listWidth = (seekBarWidth / 10) * splitCount;
        } else {
            splitCount = 10;
        }
        thumbList.addItemDecoration(new EditSpacingItemDecoration(ViewUtils.dp(DECORATION_DP), splitCount));
        if (needEdit) {
            rangeSeekBar = new RangeSeekBar(this, 0L, maxDuration);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(maxDuration);
        } else {
            rangeSeekBar = new RangeSeekBar(this, 0L, videoDuration);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(videoDuration);
        }
        rangeSeekBar.setMin_cut_time(1000L);
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(rangeListener);
        seekBarContainer.addView(rangeSeekBar);
        // Continuing the example: 300000 / 2500 = 120 ms per strip pixel, so scrolling by one bar
        // width (1000 px) moves the window by 120000 ms.
        msPerPixel = ((float) videoDuration / 1.0f) / (float) listWidth / 1.0f;
        // 帧开始提取
        cacheDir = FileUtils.createCacheDir(this);
        int itemWidth = (ViewUtils.screenWidth() - ViewUtils.dp(16) * 2) / 10;
        int itemHeight = ViewUtils.dp(63);
        // Extracts `splitCount` frames over 0..videoDuration into the cache directory. Each frame
        // arrives at `progressHandler` as a what==0 message and is appended to the adapter, so the
        // strip fills in progressively.
        thumbnailTask = new FrameExtractThread(itemWidth, itemHeight, progressHandler, videoInfo.getPath(), cacheDir, 0, videoDuration, splitCount);
        thumbnailTask.start();

        leftProgress = 0;
        // The initial window is the first `maxDuration` ms when trimming is needed, otherwise the
        // whole video; `pixelsPerMs` is fixed from it and is never recomputed.
        rightProgress = needEdit ? maxDuration : videoDuration;
        pixelsPerMs = (seekBarWidth * 1.0F) / (rightProgress - leftProgress);
    }

    // 开启进度条播放
    private void startIndicatorAnimation() {
        Log.d(TAG, "--anim--onProgressUpdate---->>>>>>>" + videoView.getCurrentPosition());
        if (positionIcon.getVisibility() == View.GONE) {
            positionIcon.setVisibility(View.VISIBLE);
        }
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();
        indicatorAnimator = ValueAnimator.ofInt((int) ((leftProgress - scrollOffset) * pixelsPerMs),
                (int) ((rightProgress - scrollOffset) * pixelsPerMs)).setDuration((rightProgress - scrollOffset) - (leftProgress - scrollOffset));
        indicatorAnimator.setInterpolator(new LinearInterpolator());
        indicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParams.leftMargin = (int) animation.getAnimatedValue();
                positionIcon.setLayoutParams(layoutParams);
            }
        });
        indicatorAnimator.start();
    }

    @Override
    public void onClick(View view) {
        // Repeated taps within the fast-click window are dropped, so confirm cannot start two clip
        // and upload chains.
        if (ViewUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == ViewIds.iv_cancel) {
            onBackPressed();
        } else if (id == ViewIds.iv_ensure) {
            // A window shorter than `minDuration` shows a dialog and is not processed.
            if (rightProgress - leftProgress < minDuration) {
                showTooShortDialog();
                return;
            }
            confirmEdit();
        }
    }

    // 主视频播放器初始化
    private void initVideoPlayer() {
        videoView.setVideoPath(videoInfo.getPath());
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The listener is installed only after preparation. `startPlayback` below is
                // called before that, and VideoView defers the start until the player is prepared.
                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mediaPlayer) {
                        // Seeks made while dragging, and seeks made before the range was ever
                        // touched, do not restart playback.
                        if (!isScrolling) {
                            if (rangeChanged) {
                                startPlayback();
                            }
                        }
                    }
                });
            }
        });
        startPlayback();
    }

    // 接收提取出的缩略图并添加到帧列表
    private static class ProgressHandler extends Handler {
        private final WeakReference<VideoEditActivity> activityRef;

        ProgressHandler(VideoEditActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            VideoEditActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Only what==0 messages are handled, and only while the adapter exists; other messages
            // are dropped.
            if (message.what == 0 && activity.adapter != null) {
                VideoEditInfo info = (VideoEditInfo) message.obj;
                activity.adapter.addVideo(info);
            }
        }
    }

    /**
     * Builds a `VideoInfo` for a local file: it saves a frame as a JPEG cover, then reads the
     * title, size and duration. Any exception, including missing numeric metadata that makes
     * `Integer.valueOf` throw, makes it return null. The retriever is released in every case.
     */
    private VideoInfo buildVideoInfo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setPath(path);
            retriever.setDataSource(path);
            Bitmap bitmap = retriever.getFrameAtTime();
            videoInfo.setThumbPath(PictureUtil.saveBitmapAsJpeg90("cover", bitmap));
            String title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            videoInfo.setTitle(title);
            videoInfo.setWidth(Integer.valueOf(width));
            videoInfo.setHeight(Integer.valueOf(height));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            videoInfo.setDuration(Integer.valueOf(duration));
            return videoInfo;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 压缩转码视频
     */
    private void compressVideo(String videoPath) {
        final String cachePath = StoragePaths.CACHE_DIR;
        final File outdir = new File(cachePath);
        if (!outdir.exists()) {
            outdir.mkdirs();
        }
        final String outputPath = cachePath + System.currentTimeMillis() + "_compressed" + ".mp4";
        VideoMetadataReader metadataReader = new VideoMetadataReader(videoPath);
        int width = metadataReader.getWidth();
        int height = metadataReader.getHeight();
        int minSize = Math.min(width, height);
        int rotate = metadataReader.getRotation();
        metadataReader.release();

        RxFFmpegCommandList commandList = new RxFFmpegCommandList();
        commandList.append("-i"); // 说明要转码的文件
        commandList.append(videoPath);
        commandList.append("-b:v"); // 指定压缩后的视频码率
        commandList.append("5000k");
        commandList.append("-r");
        commandList.append("30");
        commandList.append("-vcodec");
        commandList.append("libx264");
        // Only sources whose shorter side is at least 2160 are scaled, and the shorter side is
        // brought to 1440. Example at rotation 0: 3840x2160 becomes `scale=-1:1440`, which gives
        // 2560x1440. At 90 or 270 degrees the width is fixed at 1440 instead.
        if (minSize >= 2160) {
            commandList.append("-vf");
            if (rotate == 90 || rotate == 270) {
                commandList.append("scale=1440:-1");
            } else {
                commandList.append("scale=-1:1440");
            }
        }
        commandList.append("-preset");
        commandList.append("superfast");
        commandList.append(outputPath);

        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commandList.build()).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                // The compressed file becomes `processedPath` before the upload starts, so a
                // failed upload can be retried from it without re-encoding.
                processedPath = outputPath;
                uploadVideo(processedPath);
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                if (progressDialog != null) {
                    // FFmpeg progress fills the dialog from 0 to 70; the video upload fills 70 to
                    // 100.
                    progressDialog.setProgress((int) ((float) progress * 0.7f));
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                dismissProgressDialog();
                ViewUtils.showToast("\u538b\u7f29\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            }
        });
    }

    // 视频剪辑
    private void clipVideo() {
        // 先暂停播放
        videoView.pause();
        if (TextUtils.isEmpty(videoInfo.getPath())) {
            return;
        }
        final String cachePath = StoragePaths.CACHE_DIR;
        final File outdir = new File(cachePath);
        if (!outdir.exists()) {
            outdir.mkdirs();
        }
        final String outputPath = cachePath + System.currentTimeMillis() + "_clipped" + ".mp4";
        // Both values are whole seconds. Example: left 61500 and right 125900 give start 61 and
        // length 64400/1000 = 64.
        int start = (int) (leftProgress / 1000);
        int length = (int) (rightProgress - leftProgress) / 1000;
        RxFFmpegCommandList commandList = new RxFFmpegCommandList();
        commandList.append("-ss");
        commandList.append(String.valueOf(start));
        commandList.append("-t");
        commandList.append(String.valueOf(length));
        commandList.append("-i");
        commandList.append(videoInfo.getPath());
        // Stream copy cuts without re-encoding; re-encoding happens in `compressVideo`, which is
        // given this output.
        commandList.append("-vcodec");
        commandList.append("copy");
        commandList.append("-acodec");
        commandList.append("copy");
        commandList.append("-preset");
        commandList.append("superfast");
        commandList.append(outputPath);

        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commandList.build()).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                // Compression starts one second after the clip finishes, through
                // `ViewUtils.postDelayed`; clipping reports no progress, so the dialog stays at 0
                // until then.
                ViewUtils.postDelayed(1000L, () -> compressVideo(outputPath));
            }

            @Override
            public void onProgress(int progress, long progressTime) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                dismissProgressDialog();
                ViewUtils.showToast("\u538b\u7f29\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            }
        });
    }

    // 点击确定，提交按钮
    private void confirmEdit() {
        // 先暂停播放
        videoView.pause();
        indicatorAnimator.cancel();
        showProgressDialog();
        // On a retry after a finished compression, the earlier output is uploaded directly.
        if (processedPath != null) {
            uploadVideo(processedPath);
        } else {
            clipVideo();
        }
    }

    // 提示框
    private void showTooShortDialog() {
        new AlertDialog.Builder(this).setTitle("\u63d0\u793a")
                .setMessage("\u65f6\u957f\u4f4e\u4e8e4s\u4e0d\u53ef\u7f16\u8f91")
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    // 上传进度框
    private void showProgressDialog() {
        // Reuses the current dialog; `dismissProgressDialog` nulls the field, so the next show
        // creates a new instance.
        if (progressDialog == null) {
            progressDialog = CommonHorizontalProgressDialog.getInstance("\u6b63\u5728\u4e0a\u4f20\uff0c\u8bf7\u7a0d\u5019");
        }
        progressDialog.show(getSupportFragmentManager(), CommonHorizontalProgressDialog.TAG);
    }

    /**
     * 视频上传主方法
     */
    private void uploadVideo(final String videoPath) {
        // Cleared for each attempt; with no network, the flag is set and the dialog is closed
        // before any background work starts.
        uploadFailed = false;
        if (!NetworkUtils.isNetworkAvailable()) {
            ViewUtils.showToast(StringRes.no_network);
            uploadFailed = true;
            dismissProgressDialog();
            return;
        }

        new BackgroundTask<VideoInfo>() {
            @Override
            protected VideoInfo doInBackground() {
                VideoInfo videoInfo = buildVideoInfo(videoPath);
                // Counts two parties. In each shown branch, each task counts down once, either in
                // its success or failure callback or right away when the info is null, so `await`
                // returns once both tasks have finished.
                CountDownLatch latch = new CountDownLatch(2);
                VideoUploadTask videoTask = new VideoUploadTask(latch, videoInfo);
                ThumbUploadTask thumbTask = new ThumbUploadTask(latch, videoInfo);
                ThreadPool.getExecutor().execute(videoTask);
                ThreadPool.getExecutor().execute(thumbTask);
                try {
                    latch.await();
                } catch (Exception e) {
                    Logger.error(e);
                }
                // The info is returned even when an upload failed; `onResult` reads `uploadFailed`
                // to tell the two cases apart.
                return videoInfo;
            }

            @Override
            protected void onResult(VideoInfo videoInfo) {
                // Fails when the metadata could not be read or when either task set the flag.
                if (videoInfo == null || uploadFailed) {
                    dismissProgressDialog();
                    ViewUtils.showToast("\u51fa\u9519\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                } else {
                    // By now the video path and id have been replaced by the upload's results, and
                    // the thumb path by the image upload's path.
                    returnResult(videoInfo);
                }
            }
        }.execute2();
    }

    // 隐藏提示框
    private void dismissProgressDialog() {
        // Dismisses only a dialog that is still attached, then drops the reference so
        // `showProgressDialog` builds a new one.
        if (progressDialog != null && !progressDialog.isDetached()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Hands the uploaded info back to the caller under the same `video_info` key that `initData`
     * reads, then closes the page.
     */
    private void returnResult(VideoInfo videoInfo) {
        dismissProgressDialog();
        Intent data = new Intent();
        data.putExtra("video_info", videoInfo);
        setResult(RESULT_OK, data);
        finish();
    }

    // 获取偏移量，通过帧动画列表的第一项的偏移量得到
    private int getCurrentScrollX() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) thumbList.getLayoutManager();
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = linearLayoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (mediaInfo != null) {
            mediaInfo.release();
        }
        if (thumbList != null) {
            thumbList.removeOnScrollListener(scrollListener);
        }
        if (thumbnailTask != null) {
            thumbnailTask.cancel();
        }
        progressHandler.removeCallbacksAndMessages(null);
        playbackHandler.removeCallbacksAndMessages(null);

        if (!TextUtils.isEmpty(cacheDir)) {
            FileUtils.deleteFile(new File(cacheDir));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            pausePlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            // Returns to the window start. Once the range has been changed, the seek's completion
            // restarts playback through `onSeekComplete`.
            videoView.seekTo((int) leftProgress);
        }
    }

    /**
     * Also clears `isScrolling`. The ticker is removed only when the video was playing, while the
     * icon is hidden and its animator cancelled in every case.
     */
    private void pausePlayback() {
        isScrolling = false;
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            playbackHandler.removeCallbacks(progressTicker);
        }
        if (positionIcon.getVisibility() == View.VISIBLE) {
            positionIcon.setVisibility(View.GONE);
        }
        positionIcon.clearAnimation();
        if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
            indicatorAnimator.cancel();
        }
    }

    /**
     * When playback reaches the right edge, it seeks back to the left edge and restarts the
     * indicator. This happens only after the range was changed, so the first pass plays through.
     */
    private void checkPlaybackProgress() {
        long currPosition = videoView.getCurrentPosition();
        Log.d(TAG, "----onProgressUpdate-cp---->>>>>>>" + currPosition);
        if (rangeChanged && currPosition >= rightProgress) {
            videoView.seekTo((int) leftProgress);
            positionIcon.clearAnimation();
            if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
                indicatorAnimator.cancel();
            }
            startIndicatorAnimation();
        }
    }

    private void startPlayback() {
        Log.d(TAG, "----videoStart----->>>>>>>");
        videoView.start();
        positionIcon.clearAnimation();
        if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
            indicatorAnimator.cancel();
        }
        startIndicatorAnimation();
        // Removing before posting keeps a single ticker chain, even when `startPlayback` is called
        // repeatedly.
        playbackHandler.removeCallbacks(progressTicker);
        playbackHandler.post(progressTicker);
    }

    /**
     * 上传视频文件
     */
    class VideoUploadTask implements Runnable {
        private CountDownLatch latch;
        private VideoInfo videoInfo;

        public VideoUploadTask(CountDownLatch latch, VideoInfo videoInfo) {
            this.latch = latch;
            this.videoInfo = videoInfo;
        }

        @Override
        public void run() {
            if (videoInfo != null) {
                if (isFolder) {
                    CloudUploader.uploadVideoWithProgress(videoInfo.getPath(), new ProgressUploadCallback() {
                        @Override
                        public void onProgress(double progress) {
                            if (progressDialog != null) {
                                // Maps upload progress onto the dialog's upper band: a progress of
                                // 0.5 gives (int)(0.5*100*0.3) + 70 = 85.
                                progressDialog.setProgress((int) (progress * 100 * 0.3) + 70);
                            }
                        }

                        @Override
                        public void onFailed() {
                            uploadFailed = true;
                            latch.countDown();
                        }

                        @Override
                        public void onUploaded(String path, long id) {
                            // Replaces the local path with the path returned by the upload and
                            // records the returned id on the shared info object.
                            videoInfo.setPath(path);
                            videoInfo.setId(id);
                            latch.countDown();
                        }
                    }, tagId);
                } else {
                    CloudUploader.uploadVideoTimed(videoInfo.getPath(), new ProgressUploadCallback() {
                        @Override
                        public void onProgress(double progress) {
                            if (progressDialog != null) {
                                progressDialog.setProgress((int) (progress * 100 * 0.3) + 70);
                            }
                        }

                        @Override
                        public void onFailed() {
                            uploadFailed = true;
                            latch.countDown();
                        }

                        @Override
                        public void onUploaded(String path, long id) {
                            videoInfo.setPath(path);
                            videoInfo.setId(id);
                            latch.countDown();
                        }
                    }, tagId);
                }
            } else {
                latch.countDown();
                uploadFailed = true;
            }
        }
    }

    /**
     * 上传视频文件对应的缩略图
     */
    class ThumbUploadTask implements Runnable {
        private CountDownLatch latch;
        private VideoInfo videoInfo;

        public ThumbUploadTask(CountDownLatch latch, VideoInfo videoInfo) {
            this.videoInfo = videoInfo;
            this.latch = latch;
        }

        @Override
        public void run() {
            if (videoInfo != null) {
                CloudUploader.uploadImageSimple(videoInfo.getThumbPath(), new UploadCallback<String>() {
                    @Override
                    public void onUploaded(String path, long id) {
                        videoInfo.setThumbPath(path);
                        latch.countDown();
                    }

                    @Override
                    public void onFailed() {
                        uploadFailed = true;
                        latch.countDown();
                    }
                });
            } else {
                uploadFailed = true;
                latch.countDown();
            }
        }
    }
}
