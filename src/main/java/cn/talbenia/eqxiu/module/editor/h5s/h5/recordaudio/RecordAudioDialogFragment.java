/*
 * Bottom dialog that records microphone audio into a cache file with AudioRecorder, capped at 60.
 * It can play back either that file or an existing clip given through setRecordingSource, and it
 * reports save or remove to a RecordListener. The record icon toggles between capture and pause.
 * Retake throws everything away and builds a fresh recorder, and save releases the recorder before
 * handing over the file and its length in whole seconds. MediaPlayer preparation and a
 * progress-polling loop run on ThreadPool threads, so the UI changes they make are posted through
 * ViewUtils.runOnUiThread. The shared flags recording, hasRecording, playing and loading decide
 * which branch each tap takes.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.recordaudio;

import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.lib.common.util.DateUtils;
import cn.talbenia.eqxiu.module.editor.h5s.h5.recordaudio.musicbar.MusicIndicatorView;

import java.io.File;

import app.net.ServerUrls;
import app.res4.DrawableRes;
import app.res4.LayoutIds;
import app.res4.ViewIds;

import app.util.FileUtils2;
import app.util.Logger;
import app.util.ThreadPool;
import app.util.ViewUtils;

import audio.AudioRecorder;
import audio.AudioHelper;

public class RecordAudioDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = RecordAudioDialogFragment.class.getSimpleName();
    ImageView recordIcon;
    TextView lengthText;
    ImageView cancelIcon;
    ImageView saveIcon;
    TextView hintText;
    TextView retakeText;
    TextView playText;
    TextView removeText;
    MusicIndicatorView playingIndicator;
    private RecordListener listener;
    /**
     * True while capture is running. toggleRecording flips it, and releaseRecorder and
     * onMaxDurationReached clear it.
     */
    private boolean recording;
    /**
     * Set when capture starts and cleared by resetRecording. Saving without it only dismisses the
     * dialog.
     */
    private boolean hasRecording;
    private String audioPath;
    /**
     * Whole seconds, truncated from milliseconds in onProgress; for example 12,900 ms is stored as
     * 12. It is multiplied back by 1000 when the length label is restored.
     */
    private int durationSeconds;
    private AudioRecorder recorder;
    private MediaPlayer mediaPlayer;
    /**
     * When non-null, playback reads ServerUrls.assetUrl plus this value instead of audioPath. The
     * playing indicator also stays visible in place of the record icon.
     */
    private String audioUrl;
    private boolean playing;
    /**
     * True only while a remote clip is being prepared; onClick ignores play taps until it clears.
     */
    private boolean loading;

    @Override
    protected int getRootView() {
        return LayoutIds.dialog_card_audio_record;
    }

    @Override
    protected void bindViews(View contentView) {
        super.bindViews(contentView);
        recordIcon = contentView.findViewById(ViewIds.iv_record);
        lengthText = contentView.findViewById(ViewIds.tv_audio_length);
        cancelIcon = contentView.findViewById(ViewIds.iv_cancel);
        saveIcon = contentView.findViewById(ViewIds.iv_save);
        hintText = contentView.findViewById(ViewIds.tv_hint);
        retakeText = contentView.findViewById(ViewIds.tv_retake);
        playText = contentView.findViewById(ViewIds.tv_play);
        removeText = contentView.findViewById(ViewIds.tv_remove);
        playingIndicator = contentView.findViewById(ViewIds.miv_playing);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        initRecorder();
        refreshRecordState();
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        // Stops playback and the recorder before dismissing, so neither keeps running after the
        // dialog closes.
        if (i == ViewIds.iv_cancel) {
            stopPlayer();
            releaseRecorder();
            dismissAllowingStateLoss();
        } else if (i == ViewIds.iv_save) {
            saveRecording();
        } else if (i == ViewIds.iv_record) {
            toggleRecording();
        } else if (i == ViewIds.tv_remove) {
            // Only notifies the listener; the dialog stays open.
            if (listener != null) {
                listener.onRecordRemoved();
            }
        } else if (i == ViewIds.tv_retake) {
            resetRecording();
        } else if (i == ViewIds.tv_play) {
            if (loading) {
                return;
            }
            togglePlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlayer();
    }

    @Override
    public void onDestroy() {
        releaseRecorder();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // With outside touches and back both disabled, the cancel and save icons are the ways this
        // code closes the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width and 200 dp tall at the bottom of the screen, with no dimming behind it.
        attributes.height = ViewUtils.dpToPx(200);
        attributes.dimAmount = 0.0f;
        window.setAttributes(attributes);
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    @Override
    protected void setListener() {
        cancelIcon.setOnClickListener(this);
        saveIcon.setOnClickListener(this);
        recordIcon.setOnClickListener(this);
        removeText.setOnClickListener(this);
        retakeText.setOnClickListener(this);
        playText.setOnClickListener(this);
    }

    /**
     * Reached from onPrepared on first play, or directly from preparePlayer when a paused player
     * already exists. It clears loading and starts a new progress loop each time.
     */
    private void startPlayback() {
        playing = true;
        loading = false;
        postPlayingState();
        mediaPlayer.start();
        startProgressTimer();
    }

    /**
     * Runs on a pool thread and refreshes the label every 500 ms. It ends once playing is false or
     * stopPlayer has nulled the player, which can take up to one more sleep.
     */
    private void runPlaybackProgressLoop() {
        while (mediaPlayer != null && playing) {
            ViewUtils.runOnUiThread(this::updatePlaybackTime);
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void postPlayingState() {
        ViewUtils.runOnUiThread(this::showPlayingState);
    }

    private void showPlayingState() {
        playText.setText("暂停");
        playingIndicator.setVisibility(View.VISIBLE);
        recordIcon.setVisibility(View.GONE);
        // The indicator animation starts 200 ms after the indicator becomes visible.
        ViewUtils.postDelayed(200, this::startIndicator);
    }

    private void startIndicator() {
        playingIndicator.start();
    }

    private void updatePlaybackTime() {
        if (mediaPlayer != null) {
            // getCurrentPosition returns milliseconds, the same unit onProgress passes to the
            // formatter.
            lengthText.setText(DateUtils.formatHoursMinutesSeconds(mediaPlayer.getCurrentPosition()));
        }
    }

    private void startProgressTimer() {
        ThreadPool.getExecutor().execute(this::runPlaybackProgressLoop);
    }

    /**
     * Drops the recorder after stopping it; initRecorder builds a new one only when the field is
     * null.
     */
    private void releaseRecorder() {
        recording = false;
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
    }

    /**
     * Stops any playback first. Pausing shows retake and play. Starting or resuming hides them and
     * sets hasRecording. The flag is flipped at the end so both branches read its old value.
     */
    private void toggleRecording() {
        stopPlayer();
        if (recording) {
            retakeText.setVisibility(View.VISIBLE);
            playText.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.GONE);
            recordIcon.setImageResource(DrawableRes.ic_record_paused);
            recorder.pause();
        } else {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText("点击暂停录音");
            retakeText.setVisibility(View.GONE);
            playText.setVisibility(View.GONE);
            recordIcon.setImageResource(DrawableRes.ic_record_processing);
            // Recorder state 3 takes the resume path; any other state starts capture from the
            // beginning.
            if (recorder.getState() == 3) {
                if (playing) {
                    stopPlayer();
                }
                recorder.resume();
            } else {
                recorder.start();
            }
            hasRecording = true;
        }
        recording = !recording;
    }

    /**
     * preparePlayer runs off the UI thread because MediaPlayer.prepare blocks, and for a remote
     * clip that includes fetching it.
     */
    private void togglePlayback() {
        if (playing) {
            pausePlayback();
        } else {
            ThreadPool.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    preparePlayer();
                }
            });
        }
    }

    private void pausePlayback() {
        playing = false;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        playText.setText("试听");
        playingIndicator.stop();
        // Only a local recording brings the record icon back. With an audioUrl the indicator
        // remains as the clip's display.
        if (audioUrl == null) {
            recordIcon.setVisibility(View.VISIBLE);
            playingIndicator.setVisibility(View.GONE);
        }
    }

    private void initRecorder() {
        if (recorder == null) {
            // Each new recorder gets its path here, and saveRecording later hands this same path
            // to the listener.
            audioPath = FileUtils2.getCachePath() + File.separator + FileUtils2.getRecordFileName();
            AudioHelper.setMicMuted(ViewUtils.getContext(), false);
            recorder = new AudioRecorder();
            recorder.setOutputFile(audioPath);
            // The limit of 60 matches the hint text and the toast in showMaxDurationToast.
            recorder.setMaxDuration(60);
            recorder.setListener(new AudioRecorder.RecordListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(double timeRecord, double dbRecord) {
                    // timeRecord is in milliseconds. The label shows it exactly, while
                    // durationSeconds keeps the truncated seconds.
                    durationSeconds = (int) (timeRecord / 1000);
                    lengthText.setText(DateUtils.formatHoursMinutesSeconds((int) timeRecord));
                }

                @Override
                public void onResume() {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onError(int errno) {

                }

                @Override
                public void onMaxDurationReached() {
                    // Acts only if capture was still marked running. It switches to the finished
                    // layout and clears recording, so the next tap on the record icon takes the
                    // start-or-resume branch.
                    if (recording) {
                        recording = false;
                        showMaxDurationToast();
                        retakeText.setVisibility(View.VISIBLE);
                        playText.setVisibility(View.VISIBLE);
                        hintText.setVisibility(View.GONE);
                        recordIcon.setImageResource(DrawableRes.ic_record_init);
                    }
                }

                @Override
                public void onStop() {

                }
            });
        }
    }

    private void showMaxDurationToast() {
        ViewUtils.showTextToast("最多只能录60秒");
    }

    /**
     * Runs on a pool thread. The first call creates and synchronously prepares a player, whose
     * onPrepared starts playback. Later calls reuse the paused player. The loading labels appear
     * only for a remote clip. Completion or any exception ends in stopPlayer, which releases the
     * player and resets the labels.
     */
    private void preparePlayer() {
        try {
            if (mediaPlayer == null) {
                if (audioUrl != null) {
                    loading = true;
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playText.setText("加载中");
                            playingIndicator.setVisibility(View.VISIBLE);
                            recordIcon.setVisibility(View.GONE);
                        }
                    });
                }
                mediaPlayer = new MediaPlayer();
                // The remote address is assetUrl joined directly to audioUrl; otherwise the local
                // capture file is used.
                mediaPlayer.setDataSource(audioUrl != null ? ServerUrls.assetUrl + audioUrl : audioPath);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        startPlayback();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopPlayer();
                    }
                });
                mediaPlayer.prepare();
            } else {
                startPlayback();
            }
        } catch (Exception e) {
            Logger.error(e);
            stopPlayer();
        }
    }

    /**
     * Clearing audioUrl before refreshRecordState returns the layout to first-recording mode.
     * hasRecording is cleared so a later save reports nothing until capture starts again.
     */
    private void resetRecording() {
        audioUrl = null;
        durationSeconds = 0;
        stopPlayer();
        releaseRecorder();
        refreshRecordState();
        initRecorder();
        hasRecording = false;
    }

    /**
     * release sits in a finally block, so it still runs when stop throws, and any exception is
     * only logged. Because the label reset is posted, this method can be called from the pool
     * thread or the UI thread. A stored length of 12 seconds is shown again as 12,000 ms.
     */
    private void stopPlayer() {
        if (mediaPlayer != null) {
            try {
                try {
                    mediaPlayer.stop();
                } finally {
                    mediaPlayer.release();
                }
            } catch (Exception e) {
                Logger.debug(e.toString());
            }
            mediaPlayer = null;
        }
        playing = false;
        loading = false;
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playText.setText("试听");
                if (durationSeconds > 0) {
                    lengthText.setText(DateUtils.formatHoursMinutesSeconds(durationSeconds * 1000));
                }
                playingIndicator.stop();
                if (audioUrl == null) {
                    playingIndicator.setVisibility(View.GONE);
                    recordIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Without an audioUrl it shows the blank record layout with an empty length label. With one it
     * shows the stored length, if positive, and the playing indicator instead of the record icon.
     */
    private void refreshRecordState() {
        if (audioUrl == null) {
            recordIcon.setImageResource(DrawableRes.ic_record_init);
            recordIcon.setVisibility(View.VISIBLE);
            retakeText.setVisibility(View.GONE);
            playText.setVisibility(View.GONE);
            removeText.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText("点击开始录音，不超过60秒");
            lengthText.setText(null);
        } else {
            hintText.setVisibility(View.GONE);
            if (durationSeconds > 0) {
                lengthText.setText(DateUtils.formatHoursMinutesSeconds(durationSeconds * 1000));
            }
            recordIcon.setVisibility(View.GONE);
            playingIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Affects the initial layout only if called before initData runs refreshRecordState.
     */
    public void setRecordingSource(String audioUrl, int durationSeconds) {
        this.audioUrl = audioUrl;
        this.durationSeconds = durationSeconds;
    }

    /**
     * The recorder is released first so it stops writing before the file is handed to the
     * listener; the dialog is dismissed whether or not anything was reported.
     */
    private void saveRecording() {
        releaseRecorder();
        stopPlayer();
        if (listener != null && hasRecording) {
            listener.onRecordSaved(new File(audioPath), durationSeconds);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Implemented by the host. onRecordSaved receives the capture file and its length in whole
     * seconds.
     */
    public interface RecordListener {
        void onRecordSaved(File recordFile, int durationSeconds);

        void onRecordRemoved();
    }
}
