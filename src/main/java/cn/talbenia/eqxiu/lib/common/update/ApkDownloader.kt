/*
 * Wraps the system DownloadManager for one APK update. enqueue returns an id, and callers pass
 * that id to the query helpers to follow the download's status, source URL, local path and
 * progress. installDownloadedApk turns the id into a local path and opens the system installer
 * only after installApk finds a non-empty file whose package name and signature set match the
 * running app. reportDownloadStatus sends an info id and status code to the server and only logs
 * the JSON reply. Every lookup goes through the one DownloadManager taken from the ViewUtils
 * context when the object is first used.
 */
package cn.talbenia.eqxiu.lib.common.update

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import app.api2.AppApiService
import app.net.ApiClient
import app.net.JsonCallback
import org.json.JSONObject
import permission.request.PermissionHelper
import app.util.Logger
import util.StringUtils
import app.util.ViewUtils
import java.io.File

object ApkDownloader {
    private val downloadManager = ViewUtils.getContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * 获取下载的文件路径
     * @param downloadId 通过enqueue获取的下载ID
     */
    fun getLocalFilePath(downloadId: Long): String? {
        // Takes the path part of the stored local URI string; any exception raised here is caught
        // and logged by installDownloadedApk.
        return Uri.parse(queryColumnString(downloadId, DownloadManager.COLUMN_LOCAL_URI)).path
    }

    /**
     * 获取下载进度
     *
     * @param downloadId 通过enqueue获取的下载ID
     */
    fun getProgress(downloadId: Long): Float {
        val query = DownloadManager.Query().setFilterById(downloadId)
        var c: Cursor? = null
        try {
            c = downloadManager.query(query)
            if (c != null && c.moveToFirst()) {
                val size = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val download = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                // For 512 of 2048 bytes this gives 25.0. A negative total gives a negative result,
                // and an id with no row falls through to 0.
                return size * 100.0f / download
            }
        } finally {
            c?.close()
        }
        return 0f
    }

    fun getUrl(downloadId: Long): String? {
        return queryColumnString(downloadId, DownloadManager.COLUMN_URI)
    }

    fun getStatus(downloadId: Long): Int {
        return queryColumnInt(downloadId, DownloadManager.COLUMN_STATUS)
    }

    /**
     * 执行具体的安装操作
     *
     * @param url 下载文件路径
     */
    private fun installApk(url: String) {
        val uri = PermissionHelper.getUriForFile(ViewUtils.getContext(), File(url))
        val install = Intent(Intent.ACTION_VIEW)
        val file = File(url)
        // If any check fails, nothing is started and the caller is not told.
        if (file.length() > 0 && file.exists() && file.isFile && isSignedLikeInstalledApp(file.absolutePath)) {
            install.setDataAndType(uri, "application/vnd.android.package-archive")
            // NEW_TASK is needed when the context is not an Activity, and the read grant lets the
            // installer open the URI from getUriForFile.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            ViewUtils.getContext().startActivity(install)
        }
    }

    /**
     * 安装包须与当前应用包名一致，且签名相同
     */
    @Suppress("DEPRECATION")
    private fun isSignedLikeInstalledApp(path: String): Boolean {
        val context = ViewUtils.getContext()
        val pm = context.packageManager
        // An archive the package manager cannot parse is rejected.
        val archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES) ?: return false
        if (archive.packageName != context.packageName) return false
        val installed = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        val archiveSigs = archive.signatures ?: return false
        val installedSigs = installed.signatures ?: return false
        // The sets are compared, so signer order does not matter. An archive with no signatures is
        // rejected even if the installed set is also empty.
        return archiveSigs.isNotEmpty() && archiveSigs.toSet() == installedSigs.toSet()
    }

    /**
     * 检查是否存在安装文件，并触发具体的安装操作
     *
     * @param downloadId 通过enqueue返回的downloadId
     */
    fun installDownloadedApk(downloadId: Long) {
        // Failures in lookup, the signature check or the installer launch are only logged, so the
        // caller never sees an exception.
        try {
            val url = getLocalFilePath(downloadId)
            if (!StringUtils.isEmpty(url)) {
                installApk(url!!)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * 上报下载情况
     */
    fun reportDownloadStatus(infoId: Int, status: Int) {
        // The dialog sends status 1 when a download starts and 2 when install is launched. The
        // call is asynchronous and its reply is only logged.
        ApiClient.getService(AppApiService::class.java).getIncrementalAppVersion(infoId, status)
            .enqueue(UpdateCallback())
    }

    private class UpdateCallback : JsonCallback(null) {
        override fun onSuccess(body: JSONObject) {
            Logger.debugJson(body)
        }
    }

    /**
     * 开始下载apk
     *
     * @param request 请求对象
     *
     */
    fun enqueue(request: DownloadManager.Request): Long {
        return downloadManager.enqueue(request)
    }


    /**
     * Returns null when the cursor is null or has no row for the id. use closes the cursor in both
     * cases.
     */
    private fun queryColumnString(id: Long, column: String) =
        downloadManager.query(DownloadManager.Query().setFilterById(id))?.use {
            if (it.moveToFirst()) it.getString(it.getColumnIndex(column)) else null
        }

    /**
     * Returns -1 when there is no cursor or no row. Callers treat -1 as "no download known".
     */
    private fun queryColumnInt(id: Long, column: String) =
        downloadManager.query(DownloadManager.Query().setFilterById(id))?.use {
            if (it.moveToFirst()) it.getInt(it.getColumnIndex(column)) else -1
        } ?: -1
}
