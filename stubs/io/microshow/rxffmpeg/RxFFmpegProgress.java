// Stand-in for RxFFmpeg's progress item (io.microshow.rxffmpeg).
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {

    /** Percent done. */
    public int progress;
    /** Position reached in the output, in microseconds. */
    public long progressTime;
}
