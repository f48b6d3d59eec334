package cn.talbenia.eqxiu.lib.common.operationdialog.download

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.databinding.FragmentSimpleProgressBinding
import okhttp3.Call
import java.io.File

/**
 * Downloads a video with a progress bar and saves it to the device's movies folder, where the
 * gallery finds it. The exit button cancels the download.
 */
class VideoDownloadProgressDialog : DialogFragment() {

    interface DownloadCallback {
        fun onDownloadStart()
        fun onDownloadSuccess(url: String)
        fun onDownloadCancel()
    }

    private var binding: FragmentSimpleProgressBinding? = null
    private var downloadCallback: DownloadCallback? = null
    private var call: Call? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setDownloadCallback(callback: DownloadCallback?) {
        downloadCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentSimpleProgressBinding.inflate(inflater, container, false)
        binding = b
        b.pbSp.max = 100
        b.pbSp.progress = 0
        b.tvDownLoadTip.text = "视频下载中…"
        b.tvHint.text = arguments?.getString(KEY_TITLE) ?: ""
        b.ivSpExit.setOnClickListener {
            call?.cancel()
            downloadCallback?.onDownloadCancel()
            dismissAllowingStateLoss()
        }
        return b.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (call == null) {
            startDownload()
        }
    }

    private fun startDownload() {
        val url = arguments?.getString(KEY_URL)
        val context = context ?: return
        if (url.isNullOrEmpty()) {
            ViewUtils.showToast("视频地址为空")
            dismissAllowingStateLoss()
            return
        }
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: context.filesDir
        val fileName = "video_" + System.currentTimeMillis() + ".mp4"
        val appContext = context.applicationContext
        downloadCallback?.onDownloadStart()
        call = FileDownloader.enqueueDownload(url, dir.absolutePath, fileName) { bytesRead, totalLength, done ->
            mainHandler.post {
                when {
                    // The downloader reports a failure as (0, -1, false); -1 alone only means an
                    // unknown length.
                    totalLength < 0 && bytesRead == 0L && !done -> {
                        ViewUtils.showToast("视频下载失败")
                        dismissAllowingStateLoss()
                    }
                    done -> {
                        val path = File(dir, fileName).absolutePath
                        MediaScannerConnection.scanFile(appContext, arrayOf(path), arrayOf("video/mp4"), null)
                        ViewUtils.showToast("视频已保存到相册")
                        downloadCallback?.onDownloadSuccess(path)
                        if (arguments?.getBoolean(KEY_KEEP_OPEN) != true) {
                            dismissAllowingStateLoss()
                        }
                    }
                    totalLength > 0 -> binding?.pbSp?.progress = (bytesRead * 100 / totalLength).toInt()
                }
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_URL = "video_url"
        private const val KEY_TITLE = "video_title"
        private const val KEY_KEEP_OPEN = "keep_open"
        private const val KEY_SCENE_ID = "sceneId"

        @JvmStatic
        fun newInstance(url: String?, title: String?, keepOpen: Boolean, sceneId: String?): VideoDownloadProgressDialog {
            return VideoDownloadProgressDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_URL, url)
                    putString(KEY_TITLE, title)
                    putBoolean(KEY_KEEP_OPEN, keepOpen)
                    putString(KEY_SCENE_ID, sceneId)
                }
            }
        }

        /** Download of an H5 work's video, optionally reporting to [callback]. */
        @JvmStatic
        fun newInstanceH5(url: String?, title: String?, keepOpen: Boolean, sceneId: String?,
                          callback: DownloadCallback?): VideoDownloadProgressDialog {
            return newInstance(url, title, keepOpen, sceneId).apply { setDownloadCallback(callback) }
        }
    }
}
