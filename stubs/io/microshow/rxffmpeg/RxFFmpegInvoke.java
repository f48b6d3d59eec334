// Stand-in for RxFFmpeg's native ffmpeg runner: there is no ffmpeg build here, so every run ends in an error on the main thread.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    private boolean debug;

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        String message = "ffmpeg is not available in this build";
        if (debug) {
            message += ": " + Arrays.toString(command);
        }
        return Flowable.<RxFFmpegProgress>error(new UnsupportedOperationException(message))
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post));
    }
}
