package cn.talbenia.eqxiu.lib.common.buy.ld.download

import android.app.Activity
import android.media.MediaScannerConnection
import android.os.Environment
import android.os.Handler
import android.os.Looper
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.operationdialog.download.FileDownloader
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import java.io.File

/**
 * Saves the page images of a light-design work to the device's pictures folder, one file per
 * page, and tells the user when all are saved (or one failed).
 */
class LdImageDownloader(private val activity: Activity?, private val work: QuadeVik?) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun start() {
        val context = activity ?: return
        val covers = work?.pages?.mapNotNull { it.cover }?.filter { it.isNotEmpty() } ?: emptyList()
        if (covers.isEmpty()) {
            ViewUtils.showToast("作品没有可下载的图片")
            return
        }
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val appContext = context.applicationContext
        var remaining = covers.size
        var failed = false
        ViewUtils.showToast("图片下载中…")
        covers.forEachIndexed { index, cover ->
            val fileName = "ld_${work?.id ?: 0}_${index + 1}.png"
            FileDownloader.enqueueDownload(PictureUtil.toFullUrl(cover), dir.absolutePath, fileName) { read, total, done ->
                // The downloader reports a failure as (0, -1, false); -1 alone only means an unknown length.
                val error = total < 0 && read == 0L && !done
                if (error || done) {
                    mainHandler.post {
                        if (error) {
                            failed = true
                        } else {
                            MediaScannerConnection.scanFile(appContext, arrayOf(File(dir, fileName).absolutePath), null, null)
                        }
                        remaining--
                        if (remaining == 0) {
                            ViewUtils.showToast(if (failed) "部分图片下载失败" else "图片已保存到相册")
                        }
                    }
                }
            }
        }
    }
}
