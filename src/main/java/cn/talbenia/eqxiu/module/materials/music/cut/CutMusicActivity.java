/*
 * Lets the user pick a time range of an audio file and then either returns that range to the
 * caller (cropType 1) or cuts a proportional byte slice, writes it under SAVE_DIR and uploads it.
 * initData reads the intent extras, prepares the MediaPlayer and hands a duration to the range
 * bar. The bar reports pixel offsets through onRangeChanged, which refreshes the label and limit
 * flag, seeks, and recomputes cropStartMs and cropEndMs. A save click runs cutAndSave, then
 * pauseAndUpload, then uploadMusic, then finish. The playing flag, the player and the crop times
 * are shared by the click handlers, progressHandler, the call receiver and the background
 * MusicLoader.
 */
package cn.talbenia.eqxiu.module.materials.music.cut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.FileUtils2;
import app.util.IoUtils;
import app.util.Logger;
import util.StringUtils;
import app.util.ViewUtils;

import app.ids2.ColorRes;
import app.ids2.DrawableRes;
import app.ids2.LayoutIds;
import app.ids2.StringRes;
import app.ids2.ViewIds;

import app.net.ServerUrls;

public class CutMusicActivity extends BaseActivity<BasePresenter> implements CutMusicRangeBar.RangeListener, View.OnClickListener,
        MediaPlayer.OnCompletionListener {
    /**
     * The cut file is written here as musicName + musicFormat, and the back button deletes the
     * same path.
     */
    private static final String SAVE_DIR = FileUtils2.getRootPath() + "/eqxiu/";

    TextView tvTitle;
    TextView tvMusicSize;
    CutMusicRangeBar rangeBar;
    ImageView playButton;
    TextView tvCutStart;
    TextView tvCutEnd;
    ImageView backButton;
    ImageView saveButton;
    TextView tvDescription;
    TextView tvLimitDesc;

    DecimalFormat sizeFormat = new DecimalFormat("#.##");
    private PhoneStatRec phoneReceiver;

    private boolean playing;

    private String musicName;
    private String musicFormat;
    private String sourcePath;

    /**
     * Value 1 is range-only mode: the result is a millisecond range instead of an upload, and each
     * play builds a new player that loads the source through MusicLoader.
     */
    private int cropType = 0;
    /**
     * 0 checks the selected duration against limitMinutes, and any other value checks the
     * estimated size against 5 MB; the intent default is 1.
     */
    int limitType = 0;
    int limitMinutes = 1;
    /**
     * Stays 0 when the "bytesOfszie" extra is missing or not numeric, because the parse exception
     * is only logged.
     */
    private int byteSize;

    /**
     * Pixel offsets measured from the bar start, as reported by the range bar; lastLeftX lets
     * onRangeChanged seek only when the left handle actually moved.
     */
    private int leftX;
    private int rightX;
    private int lastLeftX;
    private int barWidth;

    private long durationMs;
    private long cropStartMs;
    private long cropEndMs;

    private float sizeBytes;
    /**
     * Decides whether a save click goes on to cutAndSave or only shows the over-limit toast.
     */
    private boolean sizeWithinLimit;

    private boolean isFolder = false;
    private long musicTagId = -1;

    private String teamId = "";
    private String userId = "";

    private MediaPlayer player;

    /**
     * Written by progressHandler on each poll and read by the cut start/end buttons.
     */
    private volatile long currentPositionMs;

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_cut_music;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle = (TextView) this.findViewById(ViewIds.tv_title);
        tvMusicSize = (TextView) this.findViewById(ViewIds.tv_music_size);
        rangeBar = (CutMusicRangeBar) this.findViewById(ViewIds.range_bar);
        playButton = (ImageView) this.findViewById(ViewIds.play_music);
        tvCutStart = (TextView) this.findViewById(ViewIds.tv_cut_start);
        tvCutEnd = (TextView) this.findViewById(ViewIds.tv_cut_end);
        backButton = (ImageView) this.findViewById(ViewIds.back_crop);
        saveButton = (ImageView) this.findViewById(ViewIds.save_crop_result);
        tvDescription = (TextView) this.findViewById(ViewIds.desciption);
        tvLimitDesc = (TextView) this.findViewById(ViewIds.tv_limit_desc);

        setTouchEnabled(false);

        Intent intent = getIntent();
        limitType = intent.getIntExtra("audio_limit_type", 1);

        musicName = intent.getStringExtra("name");
        sourcePath = intent.getStringExtra("path");
        musicFormat = intent.getStringExtra("format");
        teamId = intent.getStringExtra("teamId");
        userId = intent.getStringExtra("userId");
        isFolder = intent.getBooleanExtra("is_folder", false);
        musicTagId = intent.getLongExtra("music_tag_id", -1);
        cropType = intent.getIntExtra("cropMusicType", 0);
        limitMinutes = intent.getIntExtra("audio_time_limit", 1);
        try {
            // A failed parse leaves byteSize at 0, which later gives a zero-length buffer and size
            // estimates of 0.
            byteSize = Integer.parseInt(intent.getStringExtra("bytesOfszie"));
        } catch (Exception e) {
            Logger.error(e);
        }


        tvTitle.setText(musicName);
        if (cropType == 1) {
            player = new MediaPlayer();

            tvDescription.setVisibility(View.INVISIBLE);
            tvMusicSize.setVisibility(View.INVISIBLE);
            tvLimitDesc.setVisibility(View.INVISIBLE);

            sizeBytes = byteSize;
            // In range-only mode the byte-size extra doubles as the duration, so the bar labels
            // and crop times come out in that same unit.
            durationMs = byteSize;

            rangeBar.setCropMusicType(cropType);
            rangeBar.setDuration(byteSize);
        } else {
            player = new MediaPlayer();
            try {
                // Prepared synchronously; on IOException durationMs stays 0, and later divisions
                // by it in cutAndSave fail into that method's catch.
                player.setDataSource(sourcePath);
                player.prepare();
                durationMs = player.getDuration();
                rangeBar.setDuration(durationMs);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (limitType == 0) {
                tvDescription.setText("当前音乐时长");
                tvLimitDesc.setText("上传音乐需要小于" + limitMinutes + "分钟");
                SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
                // UTC stops the device time zone from shifting a plain millisecond count, e.g.
                // 95000 ms formats as "01:35"; "mm" wraps after an hour.
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String formatMs = timeFormat.format(durationMs);
                tvMusicSize.setText(formatMs);
            } else {
                tvDescription.setText("当前音乐大小");
                tvLimitDesc.setText("上传音乐需要小于5Mb");
                ViewUtils.showToast("该音乐大小已超过5M，请裁剪后再使用");
                updateSizeLabel();
            }
        }

        // Pauses playback on incoming or active calls; onDestroy unregisters it.
        phoneReceiver = new PhoneStatRec();
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(phoneReceiver, actionFilter);
    }

    @Override
    public void onRangeChanged(int left, int right, int barWidth) {
        leftX = left;
        rightX = right;
        this.barWidth = barWidth;

        if (limitType == 0) {
            // The local durationMs shadows the field and holds the selection length. Example: left
            // 100, right 400, barWidth 600 and 240000 ms total gives 0.5 × 240000 = 120000 ms,
            // shown as "02:00"; with limitMinutes 1 that is ≥ 60000, so the label turns red and
            // sizeWithinLimit is false.
            long durationMs = (long) ((rightX - left) * 1.0 / barWidth * this.durationMs);
            SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String formatMs = timeFormat.format(durationMs);
            tvMusicSize.setText(formatMs);

            if (cropType != 1) {
                if (durationMs >= limitMinutes * 60 * 1000) {
                    sizeWithinLimit = false;
                    tvMusicSize.setTextColor(ViewUtils.getColor(ColorRes.lib_color_f77d7d));
                } else {
                    sizeWithinLimit = true;
                    tvMusicSize.setTextColor(ViewUtils.getColor(ColorRes.lib_color_4dd4b1));
                }
            } else {
                // Range-only mode never blocks saving on duration.
                sizeWithinLimit = true;
                tvMusicSize.setTextColor(ViewUtils.getColor(ColorRes.lib_color_4dd4b1));
            }
        } else {
            updateSizeLabel();
        }

        // Dragging only the right handle keeps playback where it is; a changed left edge seeks
        // there and starts playing.
        if (leftX != lastLeftX) {
            lastLeftX = leftX;
            seekToLeftBar();
        }

        // Runs last so the crop times always match the pixel fields just stored, including after
        // setLeftBarX or setRightBarX.
        updateCropTimes();
    }

    private void updateCropTimes() {
        // Example: leftX 250, barWidth 1000, durationMs 240000 gives cropStartMs 60000.
        cropStartMs = (long) (leftX * 1.f / barWidth * durationMs);
        cropEndMs = (long) (rightX * 1.f / barWidth * durationMs);
    }

    private void updateSizeLabel() {
        // Size is estimated in proportion to the selected width. Example: byteSize 8388608 with
        // half the bar selected gives 4194304, below 5242880, so it is within the limit and shows
        // "4M".
        float cropSize = byteSize * ((rightX - leftX) * 1.f / barWidth);
        int maxSize = 1024 * 1024 * 5;
        if (cropSize >= maxSize) {
            sizeWithinLimit = false;
            tvMusicSize.setTextColor(ViewUtils.getColor(ColorRes.lib_color_f77d7d));
        } else {
            sizeWithinLimit = true;
            tvMusicSize.setTextColor(ViewUtils.getColor(ColorRes.lib_color_4dd4b1));
        }
        String cropSizeMb = sizeFormat.format((cropSize / 1024 / 1024)) + "M";
        // A tiny non-empty selection would round to "0M", so it is shown as 0.01M instead.
        if ("0M".equals(cropSizeMb)) {
            cropSizeMb = "0.01M";
        }
        tvMusicSize.setText(cropSizeMb);
    }

    /**
     * In range-only mode the old player is stopped and released and a fresh one is built on every
     * toggle; the lock matches the one MusicLoader holds, so release cannot overlap its
     * setDataSource.
     */
    private void startOrPausePlayback() {
        if (cropType == 1) {
            if (player == null) {
                player = new MediaPlayer();
            } else {
                synchronized (player) {
                    player.stop();
                    player.release();
                }
                player = null;
                player = new MediaPlayer();
            }
            player.setOnCompletionListener(this);
            if (playing) {
                new Thread(new MusicLoader()).start();
                // Message 1 starts the 500 ms position-polling loop in progressHandler.
                progressHandler.sendEmptyMessage(1);
            } else {
                player.pause();
            }
        } else {
            if (playing) {
                player.start();
                progressHandler.sendEmptyMessage(1);
            } else {
                player.pause();
            }
        }
    }

    /**
     * The flag is flipped first because startOrPausePlayback branches on the new value.
     */
    private void togglePlay() {
        playing = !playing;
        playButton.setImageResource(playing ? DrawableRes.music_pause : DrawableRes.music_play);
        if (player == null) {
            player = new MediaPlayer();
        }
        startOrPausePlayback();
    }

    private void seekToLeftBar() {
        // A left handle at the very start (0 or 1 ms) neither seeks nor starts playback; otherwise
        // seeking also starts a paused player and the polling loop.
        int target = (int) (leftX * 1.f / barWidth * durationMs);
        if (target > 1) {
            player.seekTo(target);
            if (!playing) {
                player.start();
                playing = true;
                progressHandler.sendEmptyMessage(1);
                playButton.setImageResource(playing ? DrawableRes.music_pause : DrawableRes.music_play);
            }
        }
    }

    /**
     * Runs after the cut file is written. Equal whole-millisecond crop times mean an empty
     * selection, so a toast is shown and nothing is uploaded.
     */
    private void pauseAndUpload() {
        if (playing && player != null) {
            playButton.setImageResource(DrawableRes.music_play);
            player.pause();
            playing = false;
        }
        if ((int) cropStartMs == (int) cropEndMs) {
            dismissLoading();
            Toast.makeText(context, "上传音乐不能小于或者等于0Mb", Toast.LENGTH_SHORT).show();
        } else {
            String filePath = SAVE_DIR + musicName + musicFormat;
            uploadMusic(filePath);
        }
    }

    /**
     * Reads up to byteSize bytes of the source into one buffer and writes only the slice that maps
     * to the selected time range, then uploads it.
     */
    private void cutAndSave() {
        FileInputStream in = null;
        FileOutputStream outStream = null;
        try {
            showLoadingWithMsg("正在上传音乐文件");

            in = new FileInputStream(sourcePath);
            byte[] buffer = new byte[byteSize];

            File out = new File(SAVE_DIR);
            // Example: byteSize 6000000, durationMs 300000, crop 60000 to 180000 gives copyLen
            // 1200000 and copyLenStep2 2400000. The long cast matters, because 60000 × 6000000
            // overflows int.
            int startOfset = (int) cropStartMs;
            int endOfset = (int) cropEndMs;

            // Byte offsets are estimated from the time range, assuming bytes per millisecond is constant
            int copyLen = (int) ((long) startOfset * byteSize / durationMs);
            int copyLenStep2 = (int) ((long) endOfset * byteSize / durationMs) - copyLen;

            if (!out.exists()) {
                out.mkdir();
            }
            outStream = new FileOutputStream(new File(SAVE_DIR + musicName + musicFormat));
            in.read(buffer);
            outStream.write(buffer, copyLen, copyLenStep2);
            outStream.flush();
            // Both streams are closed before the upload starts, and again quietly in finally for
            // the error path.
            in.close();
            outStream.close();
            pauseAndUpload();
        } catch (Exception e) {
            Logger.errorTagged("", e.toString());
            ViewUtils.showToast("数据保存失败");
            dismissLoading();
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(outStream);
        }
    }

    /**
     * Created on the main thread, so polls run there; the loop reschedules itself every 500 ms and
     * stops once playing is false or player is null.
     */
    private Handler progressHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (playing && player != null) {
                        currentPositionMs = player.getCurrentPosition();
                        // Moves the red playback line on the range bar.
                        rangeBar.setCurrentBarX(currentPositionMs);
                        progressHandler.sendEmptyMessageDelayed(1, 500);
                    }
                    break;
            }
        }
    };

    /**
     * Sources whose path lacks "http" are treated as relative and prefixed with
     * ServerUrls.assetUrl. Errors are only logged, and playing stays true.
     */
    private class MusicLoader implements Runnable {
        // Taken on the UI thread when the loader is created, so a later toggle does not redirect it.
        private final MediaPlayer target = player;

        @Override
        public void run() {
            try {
                if (target == null) {
                    return;
                }
                String path = sourcePath;
                if (path != null && !path.contains("http")) {
                    path = ServerUrls.assetUrl + StringUtils.formatPath(path);
                }
                // Locks the same object startOrPausePlayback locks before releasing it.
                synchronized (target) {
                    target.reset();
                    target.setDataSource(path);
                    target.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // If a later toggle has already replaced the player, or playback was
                            // paused meanwhile, the prepared stale player is not started.
                            if (mp == player && playing) {
                                mp.start();
                            }
                        }
                    });
                    target.prepareAsync();
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    @Override
    protected void setListener() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        rangeBar.setCutMusicListener(this);
        playButton.setOnClickListener(this);
        tvCutStart.setOnClickListener(this);
        tvCutEnd.setOnClickListener(this);
        // Attaches only to the player created in initData.
        player.setOnCompletionListener(this);
    }

    /**
     * An empty path returns without touching the loading dialog. Folder uploads go through
     * uploadImageWithName and return an empty result intent; other uploads return the url, name,
     * id and a JSON string {url, name, type 2}.
     */
    public void uploadMusic(String musicPath) {
        if (TextUtils.isEmpty(musicPath)) {
            return;
        }
        if (isFolder) {
            CloudUploader.uploadImageWithName(musicPath, "2", new UploadCallback<String>() {
                @Override
                public void onFailed() {
                    dismissLoading();
                    ViewUtils.showToastRes(StringRes.save_music_error);
                }

                @Override
                public void onUploaded(@Nullable String url, long id) {
                    dismissLoading();
                    if (url == null) {
                        ViewUtils.showToastRes(StringRes.save_music_error);
                        return;
                    }
                    // The folder branch finishes only on success; a failure leaves the screen
                    // open.
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            }, musicTagId);
        } else {
            CloudUploader.uploadFileWithTag(musicPath, "2", musicName, false, new UploadCallback<String>() {
                @Override
                public void onFailed() {
                    dismissLoading();
                    ViewUtils.showToastRes(StringRes.save_music_error);
                }

                @Override
                public void onUploaded(String url, long musicId) {
                    // The finally block dismisses the dialog and finishes on every outcome, so an
                    // empty url still closes the screen after its toast.
                    try {
                        if (!TextUtils.isEmpty(url)) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("url", url);
                                json.put("name", musicName);
                                json.put("type", 2);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String jsonString = json.toString();
                            Intent intent = new Intent();
                            intent.putExtra("musicPath", url);
                            intent.putExtra("musicName", musicName);
                            intent.putExtra("musicId", String.valueOf(musicId));
                            intent.putExtra("musicJSONString", jsonString);
                            setResult(RESULT_OK, intent);
                        } else {
                            dismissLoading();
                            Toast.makeText(context, "音乐保存失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Logger.errorTagged("", e.toString());
                    } finally {
                        dismissLoading();
                        finish();
                    }
                }

            }, musicTagId);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.back_crop) {
            // Removes any cut file left by an earlier save attempt at the same path.
            File srcFile = new File(SAVE_DIR + musicName + musicFormat);
            if (srcFile.exists()) {
                srcFile.delete();
            }
            finish();
        } else if (id == ViewIds.save_crop_result) {
            if (cropType == 1) {
                // Range-only mode returns the raw range without cutting or uploading, under the
                // keys minvalue and maxvalue.
                Intent intent = new Intent();
                intent.putExtra("minvalue", cropStartMs);
                intent.putExtra("maxvalue", cropEndMs);
                intent.putExtra("path", sourcePath);
                intent.putExtra("name", musicName);
                setResult(RESULT_OK, intent);
                finish();
            } else if (sizeWithinLimit) {
                cutAndSave();
            } else {
                if (limitType == 0) {
                    ViewUtils.showToast("该音乐长度已超过" + limitMinutes + "分钟，请裁剪后再使用");
                } else {
                    ViewUtils.showToast("该音乐大小已超过5M，请裁剪后再使用");
                }
            }
        } else if (id == ViewIds.play_music) {
            togglePlay();
        } else if (id == ViewIds.tv_cut_start) {
            // The value comes from the last 500 ms poll. setLeftBarX calls back into
            // onRangeChanged, which overwrites cropStartMs with the pixel-quantised time.
            cropStartMs = currentPositionMs;
            rangeBar.setLeftBarX(currentPositionMs);
        } else if (id == ViewIds.tv_cut_end) {
            // Likewise overwritten by onRangeChanged through setRightBarX.
            cropEndMs = currentPositionMs;
            rangeBar.setRightBarX(currentPositionMs);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Normally flips playing from true to false, which also ends the polling loop; position 0
        // puts the red line at the bar start.
        playing = !playing;
        rangeBar.setCurrentBarX(0);
        playButton.setImageResource(playing ? DrawableRes.music_pause : DrawableRes.music_play);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(phoneReceiver);
        // Cleared first so any pending progressHandler message stops polling.
        playing = false;
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Ringing and off-hook both pause playback; returning to idle does not resume it.
     */
    public class PhoneStatRec extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            switch (tm.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null && player.isPlaying()) {
                        player.pause();
                        playing = false;
                        playButton.setImageResource(DrawableRes.music_play);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null && player.isPlaying()) {
                        player.pause();
                        playing = false;
                        playButton.setImageResource(DrawableRes.music_play);
                    }
                    break;
            }
        }
    }
}
