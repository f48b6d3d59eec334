/*
 * Uploads each screen's thumbnail on a shared thread pool and points the screen at the uploaded
 * copy. start resets the shared state and launches a background task. That task submits one
 * ThumbnailTask per screen, then blocks on a latch sized to the screen count. Tasks share a
 * success counter, which drives progress, and a volatile cancelled flag. A missing network or a
 * failed upload sets the flag, and tasks that start later skip their work. When the latch opens,
 * the listener gets onCancelled if the flag is set and onStarted otherwise.
 */
package app.thumbnail;

import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.ScreenBean;
import cn.talbenia.eqxiu.lib.common.domain.h5s.Thumbnail;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.BackgroundTask;
import app.util.NetworkUtils;
import app.util.ThreadPool;

public class ThumbnailUploader {
    private List<ScreenBean> screens;
    /**
     * Counts successful uploads only, so screens skipped for a missing thumbnail or src keep
     * progress below 100.
     */
    private AtomicInteger completedCount = new AtomicInteger();
    private CloudTaskListener callback;
    /**
     * Written from pool threads and upload callbacks, and read by other tasks and onResult, hence
     * volatile.
     */
    private volatile boolean cancelled;

    public ThumbnailUploader(List<ScreenBean> screens, CloudTaskListener callback) {
        this.screens = screens;
        this.callback = callback;
    }

    /**
     * Walks the elements from last to first and returns the last one of type "4" whose properties
     * carry a pip value. A null screen, as passed for the final screen, or no match gives null.
     */
    private ElementBean findPipElement(ScreenBean scene) {
        if (scene != null && scene.getElements() != null) {
            for (int i = scene.getElements().size() - 1; i >= 0; i--) {
                ElementBean element = scene.getElements().get(i);
                if (element == null || !"4".equals(element.getType())) {
                    continue;
                }
                if (element.getProperties() != null && element.getProperties().getPip() != null) {
                    return element;
                }
            }
        }
        return null;
    }

    private void uploadThumbnails() {
        new BackgroundTask<Void>() {
            @Override
            protected void onResult(Void result) {
                if (cancelled) {
                    if (callback != null) {
                        callback.onCancelled();
                    }
                } else {
                    if (callback != null) {
                        callback.onStarted();
                    }
                }
            }

            @Override
            protected Void doInBackground() {
                int N = screens.size();
                // Every exit path of ThumbnailTask.run, including both upload callbacks, counts
                // down once, which lets await return. With no screens the count is zero and await
                // returns at once.
                CountDownLatch countDownLatch = new CountDownLatch(N);
                for (int pos = 0; pos < N; pos++) {
                    ScreenBean screen = screens.get(pos);
                    // The last screen has no successor, so its upload updates no pip element.
                    ScreenBean nextScreen = pos < N - 1 ? screens.get(pos + 1) : null;

                    ThumbnailTask task = new ThumbnailTask(countDownLatch, screen, nextScreen);
                    ThreadPool.getExecutor().execute(task);
                }

                try {
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute2();
    }

    class ThumbnailTask implements Runnable {
        private CountDownLatch latch;
        private ScreenBean screen;
        private ScreenBean nextScreen;

        public ThumbnailTask(CountDownLatch latch, ScreenBean screen, ScreenBean nextScreen) {
            this.latch = latch;
            this.screen = screen;
            this.nextScreen = nextScreen;
        }

        @Override
        public void run() {
            if (cancelled) {
                // cancelled
                latch.countDown();
                return;
            }

            // Tasks that start after this see the flag and skip, but uploads already running
            // continue.
            if (!NetworkUtils.isNetworkAvailable()) {
                // no network: mark the whole upload as cancelled
                cancelled = true;
                latch.countDown();
                return;
            }

            Thumbnail thumbnail = screen.getThumbnail();
            if (thumbnail == null) {
                latch.countDown();
                return;
            }

            String src = thumbnail.getSrc();
            if (src == null) {
                latch.countDown();
                return;
            }

            CloudUploader.uploadImage(src, new UploadCallback<String>() {
                @Override
                public void onFailed() {
                    cancelled = true;
                    latch.countDown();
                }

                @Override
                public void onUploaded(String s, long fileId) {
                    screen.getThumbnail().setSrc(s);

                    // The next screen's pip element gets the same uploaded URL as this thumbnail.
                    ElementBean nextPip = findPipElement(nextScreen);
                    if (nextPip != null && nextPip.getProperties() != null) {
                        nextPip.getProperties().setSrc(s);
                    }

                    int count = completedCount.incrementAndGet();
                    if (callback != null) {
                        // Example: with 3 screens, the second success gives (int)(100f * 2 / 3) =
                        // 66. The float keeps integer division from yielding 0.
                        callback.onStatusChanged((int) (100f * count / screens.size()));
                    }

                    latch.countDown();
                }
            });
        }
    }

    public void start() {
        // Resetting both fields lets one instance be started again after a cancelled or finished
        // run.
        cancelled = false;
        completedCount.set(0);
        uploadThumbnails();
    }
}
