/*
 * Grabs evenly spaced frames from a video file, scales each one to the target width, saves it as a
 * JPEG in the output folder and posts its path and time to a Handler. extractFrames runs the whole
 * loop on the calling thread. stop may be called from another thread and is seen through the
 * volatile flag before the next frame. Each frame becomes a VideoEditInfo message with what 0;
 * when a frame cannot be read, its path is null.
 */
package app.video2;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import util.ImageUtils;
import cn.talbenia.eqxiu.module.materials.video.VideoEditInfo;

import java.io.IOException;

public class FrameExtractor {

    /**
     * volatile so a stop call from another thread is seen by the extraction loop.
     */
    private volatile boolean stopped;

    private Handler handler;
    private int targetWidth;
    private int targetHeight;

    public FrameExtractor(int width, int height, Handler handler) {
        this.handler = handler;
        this.targetWidth = width;
        this.targetHeight = height;
    }

    private String extractFrame(MediaMetadataRetriever retriever, long mills, String outputDir) {
        // Times are in milliseconds but getFrameAtTime takes microseconds, hence the factor 1000.
        // OPTION_CLOSEST_SYNC returns the nearest sync frame, which may lie slightly away from
        // mills.
        Bitmap bitmap = retriever.getFrameAtTime(mills * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        if (bitmap != null) {
            Bitmap scaleBitmap = scaleBitmap(bitmap);
            // Prefixing the current time keeps file names distinct across runs that use the same
            // frame times.
            String fileName = System.currentTimeMillis() + "_" + mills + ".jpeg";
            String path = ImageUtils.saveBitmap(scaleBitmap, outputDir, fileName);
            if (scaleBitmap != null && !scaleBitmap.isRecycled()) {
                scaleBitmap.recycle();
            }
            return path;
        }
        return null;

    }

    private Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // One ratio from the target width scales both axes, so the aspect ratio is kept. For
        // example, 1920x1080 with target width 160 gives ratio 1/12 and a 160x90 bitmap.
        float ratio = targetWidth * 1f / width;

        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        Bitmap bit = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // The source bitmap is recycled once the scaled copy exists, so callers must use only the
        // returned bitmap.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bit;
    }

    private void sendFrame(String path, long time) {
        VideoEditInfo videoEditInfo = new VideoEditInfo();
        videoEditInfo.path = path;
        videoEditInfo.time = time;
        // Always sent with what 0. The path may be null when extractFrame could not read a frame.
        Message msg = handler.obtainMessage(0);
        msg.obj = videoEditInfo;
        handler.sendMessage(msg);
    }

    public void extractFrames(String videoFilePath, String outputDir, long startTime, long endTime, int frameCount) {

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoFilePath);
        // The frames split the range into frameCount minus 1 gaps, so frameCount must be at least
        // 2 to give a nonzero divisor. For example, start 0, end 10000 and 5 frames give interval
        // 2500 and times 0, 2500, 5000, 7500, with the last moved to 9200.
        int count = frameCount - 1;
        long interval = (endTime - startTime) / count;

        for (int i = 0; i < frameCount; i++) {

            if (stopped) {
                Log.d("ExtractFrame", "-------ok-stop-stop-->>>>>>>>>");
                try {
                    retriever.release();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                break;
            }

            long time = startTime + (interval * i);
            // Only the last index overrides its computed time; an interval of exactly 1000 takes
            // endTime.
            if (i == count) {
                if (interval > 1000) {
                    //间隔大于1秒，最后一帧取结束前800毫秒
                    time = endTime - 800;
                    sendFrame(extractFrame(retriever, time, outputDir), time);
                } else {
                    //间隔不大于1秒，最后一帧取结束时间
                    time = endTime;
                    sendFrame(extractFrame(retriever, time, outputDir), time);
                }
            } else {
                sendFrame(extractFrame(retriever, time, outputDir), time);
            }
        }
        // A checked IOException from release is rethrown unchecked, which ends the caller's run.
        try {
            retriever.release();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void stop() {
        this.stopped = true;
    }
}
