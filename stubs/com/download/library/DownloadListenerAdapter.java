// Stand-in for Downloader's DownloadListenerAdapter: a DownloadListener whose callbacks do nothing unless overridden.
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter implements DownloadListener {
    @Override
    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    @Override
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }

    @Override
    public void onDownloadStatusChanged(Extra extra, int status) {
    }
}
