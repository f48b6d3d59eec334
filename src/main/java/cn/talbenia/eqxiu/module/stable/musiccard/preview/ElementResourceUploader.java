/*
 * Uploads the local image files that page elements point to and writes the returned remote URLs
 * back into the same JSON objects. start clears `failed` and calls uploadResources. Its background
 * task counts every element across each page's "elements" array, sizes a CountDownLatch to that
 * count, queues one ElementUploadTask per element on the shared ThreadPool executor, and then
 * waits on the latch. The tasks share `failed`, `cancelled` and `completedCount` with the outer
 * object, and once `failed` is set, later tasks skip their work. After the wait, onResult calls
 * onCancelled if the run failed and onStarted otherwise.
 */
package cn.talbenia.eqxiu.module.stable.musiccard.preview;

import cn.talbenia.eqxiu.lib.common.cloud.CloudTaskListener;
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader;
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback;

import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.BackgroundTask;
import app.util.NetworkUtils;
import app.util.ThreadPool;

public class ElementResourceUploader {

    /**
     * Set on the background thread before any task is queued, and used as the divisor in
     * reportProgress.
     */
    private int totalCount;
    /**
     * Element objects inside this array are changed in place by the upload callbacks.
     */
    private JSONArray pages;
    private CloudTaskListener listener;
    private int completedCount;
    private boolean failed;
    private boolean cancelled;

    public ElementResourceUploader(JSONArray pages, CloudTaskListener listener) {
        this.pages = pages;
        this.listener = listener;
    }

    /**
     * The result is the sum of every page's elements length. It must equal the number of tasks
     * queued below, so that the latch can reach zero.
     */
    private int countElements() throws JSONException {
        int total = 0;
        for (int j = 0; j < pages.length(); j++) {
            JSONArray elements = pages.getJSONObject(j).getJSONArray("elements");
            for (int i = 0; i < elements.length(); i++) {
                total++;
            }
        }
        return total;
    }

    /**
     * Synchronized because upload callbacks and pool threads call it at the same time. With 3 of 8
     * elements done, 3 * 100 / 8 gives 37 by integer division.
     */
    private synchronized void reportProgress() {
        completedCount++;
        if (listener != null) {
            listener.onStatusChanged(completedCount*100/totalCount);
        }
    }

    /**
     * Clearing `failed` first keeps a failure from an earlier run from making every task of this
     * run skip.
     */
    public void start() {
        failed = false;
        uploadResources();
    }

    public void uploadResources() {
        new BackgroundTask<Void>() {
            @Override
            protected void onResult(Void result) {
                // If `cancelled` is set, neither listener callback fires.
                if (cancelled) {
                    return;
                }
                if (failed) {
                    if (listener != null) {
                        listener.onCancelled();
                    }
                } else {
                    if (listener != null) {
                        listener.onStarted();
                    }
                }
            }

            @Override
            protected Void doInBackground() {
                try {
                    // A malformed page fails the run before any task is queued, and onResult then
                    // reports onCancelled.
                    totalCount = countElements();
                } catch (JSONException e) {
                    e.printStackTrace();
                    failed = true;
                    return null;
                }

                // Each element gets one count, and every path through ElementUploadTask.run counts
                // down. For uploads, the count-down happens later, in the upload callback.
                CountDownLatch latch = new CountDownLatch(totalCount);

                for (int j = 0; j < pages.length(); j++) {
                    try {
                        JSONArray elements = pages.getJSONObject(j).getJSONArray("elements");
                        for (int i = 0; i < elements.length(); i++) {
                            JSONObject element = elements.getJSONObject(i);
                            ElementUploadTask task = new ElementUploadTask(latch, element);
                            ThreadPool.getExecutor().execute(task);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        failed = true;
                        return null;
                    }
                }

                try {
                    // Blocks this background thread until the pool tasks and their asynchronous
                    // upload callbacks have all counted down. An interrupt ends the wait early.
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute2();
    }

    /**
     * An inner class, so each task reads and sets the uploader's `failed` and `cancelled` flags
     * directly.
     */
    class ElementUploadTask implements Runnable {

        private JSONObject element;
        private CountDownLatch latch;

        public ElementUploadTask(CountDownLatch latch, JSONObject element) {
            this.latch = latch;
            this.element = element;
        }

        @Override
        public void run() {
            // A skipped task still counts down, so that await in uploadResources can finish.
            if (failed || cancelled) {
                latch.countDown();
                return;
            }

            // With no network the whole run is marked failed, and progress does not advance.
            if (!NetworkUtils.isNetworkAvailable()) {
                failed = true;
                latch.countDown();
                return;
            }
            
            try {
                // getJSONObject throws when "properties" is missing rather than returning null.
                // That case lands in the catch below and is counted as done.
                if (element == null || element.getJSONObject("properties") == null) {
                    latch.countDown();
                    reportProgress();
                    return;
                }

                String url = null;
                // Type "4" reads "src" and type "3" reads "imgSrc". Any other type leaves url null
                // and falls to the else branch.
                if ("4".equals(element.getString("type"))) {
                    url = element.getJSONObject("properties").getString("src");
                } else if ("3".equals(element.getString("type"))) {
                    url = element.getJSONObject("properties").getString("imgSrc");
                }

                if (url != null && url.startsWith("file://")) {
                    url = url.replace("file://", "");
                }

                // only local files are uploaded, remote resources are kept as they are
                if (url != null && url.startsWith("/storage/")) {
                    CloudUploader.uploadImage(url, new UploadCallback<String>() {
                        @Override
                        public void onFailed() {
                            // A failed upload marks the run failed but does not advance
                            // progress.
                            failed = true;
                            latch.countDown();
                        }

                        @Override
                        public void onUploaded(String resultUrl, long duration) {
                            try {
                                if ("4".equals(element.getString("type"))) {
                                    // The remote URL is written under the same key it was read
                                    // from, so the page JSON now points at the uploaded copy.
                                    // Write errors are swallowed, and progress still advances.
                                    element.getJSONObject("properties").put("src", resultUrl);
                                } else if ("3".equals(element.getString("type"))) {
                                    element.getJSONObject("properties").put("imgSrc", resultUrl);
                                }
                            } catch (Exception e) {
                            }
                            latch.countDown();
                            reportProgress();
                        }
                    });
                } else {
                    // Remote or missing sources need no upload and count as done straight away.
                    latch.countDown();
                    reportProgress();
                }
            } catch (Exception e) {
                // Any JSON error in this element counts as done with progress, not as a failure of
                // the run.
                latch.countDown();
                reportProgress();
            }
        }
    }
}
