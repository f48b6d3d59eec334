// Stand-in for Downloader's DownloadListener, DownloadingListener and DownloadStatusListener in one: a task's callbacks.
package com.download.library;

import android.net.Uri;

public interface DownloadListener {
    void onProgress(String url, long downloaded, long length, long usedTime);

    /** @return true when the listener handled the result itself. */
    boolean onResult(Throwable throwable, Uri path, String url, Extra extra);

    void onDownloadStatusChanged(Extra extra, int status);
}
