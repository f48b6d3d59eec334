/*
 * Download progress callback; FileDownloader reports failure as bytes 0, total -1.
 */
package cn.talbenia.eqxiu.lib.common.operationdialog.download;

public interface DownloadProgressListener {
    void onProgress(long bytesRead, long totalLength, boolean done);
}
