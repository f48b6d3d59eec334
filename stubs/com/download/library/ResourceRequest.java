// Stand-in for Downloader's ResourceRequest: downloads one url over HTTP into the app's download folder.
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResourceRequest {
    public static final int STATUS_DOWNLOADING = 1002;
    public static final int STATUS_SUCCESSFUL = 1005;
    public static final int STATUS_ERROR = 1007;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context mContext;
    private final Extra mExtra = new Extra();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    ResourceRequest(Context context, String url) {
        mContext = context;
        mExtra.mUrl = url;
    }

    /** Starts the download on a worker thread; callbacks arrive on the main thread. */
    public void enqueue(final DownloadListener listener) {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), "download");
        }
        mExtra.mFile = new File(dir, URLUtil.guessFileName(mExtra.mUrl, null, null));
        EXECUTOR.execute(() -> download(listener));
    }

    private void download(DownloadListener listener) {
        long start = SystemClock.elapsedRealtime();
        post(() -> listener.onDownloadStatusChanged(mExtra, STATUS_DOWNLOADING));
        Request request = new Request.Builder().url(mExtra.mUrl).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + mExtra.mUrl);
            }
            File file = mExtra.mFile;
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            long length = body.contentLength();
            long downloaded = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    final long done = downloaded;
                    final long used = SystemClock.elapsedRealtime() - start;
                    post(() -> listener.onProgress(mExtra.mUrl, done, length, used));
                }
            }
            post(() -> {
                listener.onDownloadStatusChanged(mExtra, STATUS_SUCCESSFUL);
                listener.onResult(null, Uri.fromFile(file), mExtra.mUrl, mExtra);
            });
        } catch (Exception e) {
            post(() -> {
                listener.onDownloadStatusChanged(mExtra, STATUS_ERROR);
                listener.onResult(e, null, mExtra.mUrl, mExtra);
            });
        }
    }

    private void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
