/*
 * Runs FrameExtractor.extractFrames on its own thread, using the path, output folder, time range
 * and frame count fixed at construction. Frames reach the caller through the Handler given to the
 * extractor. cancel sets the extractor's stop flag, which the loop checks before each frame, so a
 * frame already in progress still completes.
 */
package app.video2;

import android.os.Handler;

public class FrameExtractThread extends Thread {


    private FrameExtractor extractor;
    private String path;
    private String outputDir;
    private long startTime;
    private long endTime;
    private int frameCount;

    public FrameExtractThread(int width, int height, Handler handler, String path, String outputDir, long startTime, long endTime, int frameCount) {
        this.path = path;
        this.outputDir = outputDir;
        this.startTime = startTime;
        this.endTime = endTime;
        this.frameCount = frameCount;
        extractor = new FrameExtractor(width, height, handler);
    }

    public void cancel() {
        if (extractor != null) {
            extractor.stop();
        }
    }

    @Override
    public void run() {
        super.run();
        extractor.extractFrames(path, outputDir, startTime, endTime, frameCount);
    }
}
