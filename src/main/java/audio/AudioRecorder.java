package audio;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Records the microphone into the output file (AAC in an MPEG-4 container) with start, pause,
 * resume and stop. While recording, the listener gets the recorded time in milliseconds and the
 * level in decibels every 100 ms; at the maximum duration the recording ends and the listener
 * hears onMaxDurationReached. state is 0 before start, 1 while recording, 2 while paused and 3
 * once ended; callers may also set it.
 */
public class AudioRecorder {

    private static final long TICK_MS = 100L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder mediaRecorder;
    private String outputFile;
    private int maxDurationSeconds;
    private RecordListener listener;
    private int state;
    private long recordedMs;
    private long resumedAt;
    private boolean stopFailed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != 1 || mediaRecorder == null) {
                return;
            }
            long time = recordedMs + SystemClock.elapsedRealtime() - resumedAt;
            if (maxDurationSeconds > 0 && time >= maxDurationSeconds * 1000L) {
                recordedMs = maxDurationSeconds * 1000L;
                release();
                state = 3;
                if (listener != null) {
                    listener.onProgress(recordedMs, 0);
                    listener.onMaxDurationReached();
                }
                return;
            }
            int amplitude = mediaRecorder.getMaxAmplitude();
            double decibel = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
            if (listener != null) {
                listener.onProgress(time, decibel);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public void setOutputFile(String outputFile) {
        this.outputFile = outputFile;
    }

    public void setMaxDuration(int seconds) {
        this.maxDurationSeconds = seconds;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void start() {
        release();
        recordedMs = 0;
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(outputFile);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            release();
            if (listener != null) {
                listener.onError(-1);
            }
            return;
        }
        state = 1;
        resumedAt = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onStart();
        }
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (state != 1 || mediaRecorder == null) {
            return;
        }
        mediaRecorder.pause();
        recordedMs += SystemClock.elapsedRealtime() - resumedAt;
        handler.removeCallbacks(tick);
        state = 2;
        if (listener != null) {
            listener.onPause();
        }
    }

    public void resume() {
        if (state != 2 || mediaRecorder == null) {
            return;
        }
        mediaRecorder.resume();
        resumedAt = SystemClock.elapsedRealtime();
        state = 1;
        if (listener != null) {
            listener.onResume();
        }
        handler.postDelayed(tick, TICK_MS);
    }

    public void stop() {
        if (mediaRecorder == null) {
            return;
        }
        release();
        state = 3;
        if (listener != null) {
            if (stopFailed) {
                listener.onError(-1);
            } else {
                listener.onStop();
            }
        }
    }

    private void release() {
        handler.removeCallbacks(tick);
        if (mediaRecorder != null) {
            stopFailed = false;
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // Nothing was recorded yet; the file is left as it is.
                stopFailed = true;
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Told about the recording: time is in milliseconds and decibel is the input level.
     */
    public interface RecordListener {
        void onStart();

        void onPause();

        void onResume();

        void onStop();

        void onError(int error);

        void onProgress(double time, double decibel);

        void onMaxDurationReached();
    }
}
