/*
 * Dialog that offers an app update described by an UpdateVersionInfo handed in through
 * setVersionInfo. initData fills in the texts, removes the ways to dismiss a forced upgrade, and
 * resumes a download id kept in AppStateStore if it belongs to the offered URL. The download
 * button starts a download through ApkDownloader after the storage permission callback, ignores
 * clicks while one is in progress, or installs a finished one and reports it. Progress is polled:
 * each handler message refreshes the button text and posts the next message 500 ms later, until
 * onDestroy removes pending messages. downloadId is the state shared by click handling, polling
 * and the persisted store.
 */
package cn.talbenia.eqxiu.lib.common.update

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.common.databinding.FragmentDialogUpgradeApkBinding
import cn.talbenia.eqxiu.lib.common.domain.UpdateVersionInfo
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import app.config2.AnimRes2
import app.config2.AppStateStore
import app.config2.StringIds
import app.config2.ViewIds
import storage.StoragePaths
import app.util.FileUtils2 as FileUtils
import app.util.Logger
import app.util.PreferenceUtils
import app.util.ViewUtils
import java.io.File
import kotlin.math.abs

class UpdateApkDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>(), View.OnClickListener {
    private val binding: FragmentDialogUpgradeApkBinding by FragmentViewBinding(FragmentDialogUpgradeApkBinding::class.java, this)
    private var versionInfo: UpdateVersionInfo? = null
    /**
     * 0 means no known download. Positive values are DownloadManager ids.
     */
    private var downloadId: Long = 0

    /****************************Dialog 功能***************************/
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            updateButtonText()
            // The loop re-posts on every status, including finished ones, so only onDestroy ends
            // it.
            scheduleProgressPoll()
        }
    }

    /**
     * Must be called before initData runs. With null, the texts keep their layout values and
     * startDownload enqueues nothing because the URL is empty.
     */
    fun setVersionInfo(versionInfo: UpdateVersionInfo?) {
        this.versionInfo = versionInfo
    }

    override fun getBindingRootView(): View {
        return binding.root
    }

    /****************************初始化操作*****************************/
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData() {
        dialog?.setCanceledOnTouchOutside(false)
        versionInfo?.let {
            //强制升级
            if (it.upgrade == 2) {
                // Together with the hidden close icon, this leaves the download button as the only
                // control.
                isCancelable = false
                binding.ivClose.visibility = View.GONE
            }
            //初始化界面
            binding.tvVersionName.text = "V${it.name}"
            binding.tvApkSize.text = "包大小：${it.fileSize}"
            binding.tvUpdateTime.text = "更新时间：${it.createTime}"
            // "<p>a</p><p>b</p>" becomes "a<br>b<br>" before HTML parsing.
            val desc = it.description?.replace("<p>", "")?.replace("</p>", "<br>") ?: ""
            binding.tvUpdateDesc.text = Html.fromHtml(desc)
        }
        //检查是否已经有下载
        downloadId = AppStateStore.instance.timestamp
        // A download of another version's package is not resumed; the offered one downloads anew.
        if (downloadId > 0 && ApkDownloader.getUrl(downloadId) != versionInfo?.url) downloadId = 0
        // The button shows the resumed download's state at once, without waiting for the first
        // poll.
        if (downloadId > 0) {
            updateButtonText()
            scheduleProgressPoll()
        }
    }

    override fun onClick(v: View) {
        // Rapid repeated taps are dropped, so one tap cannot enqueue two downloads.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.iv_close -> dismiss()

            ViewIds.tv_download -> {
                onDownloadClick()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, queued messages would keep calling updateButtonText, which then returns
        // early because isAdded is false.
        handler.removeMessages(0)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val params = window.attributes
                if (params != null) {
                    // The dialog is fixed at 295 dp wide, sized to its content, and centred.
                    window.setWindowAnimations(AnimRes2.dialog_anim_pop_in_out)
                    params.width = ViewUtils.dp2px(295)
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.gravity = Gravity.CENTER
                }
                window.attributes = params
            }
        }
    }

    override fun setListener() {
        binding.ivClose.setOnClickListener(this)
        binding.tvDownload.setOnClickListener(this)
    }

    /****************************业务操作*****************************/
    /**
     * 文件权限，安装应用，都在拒绝后检查数据，不需要其他监听
     */
    private fun onDownloadClick() {
        //下载文件
        if (downloadId > 0) {
            // Any other status does nothing on click. That includes running, pending or paused.
            // -1, when the manager has no row for the id, starts a new download.
            when (ApkDownloader.getStatus(downloadId)) {
                DownloadManager.STATUS_FAILED, -1 -> downloadApk()

                // The saved info id is reset to 0 after reporting, so later install taps do not
                // report status 2 again.
                DownloadManager.STATUS_SUCCESSFUL -> {
                    ApkDownloader.installDownloadedApk(downloadId)
                    //执行安装时，上报安装状态
                    val infoId = PreferenceUtils.getPermanentInt("update_apk_info_id", 0)
                    if (infoId > 0) {
                        ApkDownloader.reportDownloadStatus(infoId, 2)
                        PreferenceUtils.putPermanentInt("update_apk_info_id", 0)
                    }
                }
            }
        } else {
            downloadApk()
        }
    }

    private fun downloadApk() {
        // startDownload runs only when the requester invokes this callback.
        PermissionRequester.requestStoragePermission(mActivity) {
            startDownload()
        }
    }

    /**
     * 不用管有无文件存储权限，没有走拒绝的方法就可以直接下载
     */
    private fun startDownload() {
        try {
            val url = versionInfo?.url
            if (!TextUtils.isEmpty(url)) {
                val request = DownloadManager.Request(Uri.parse(url))
                // The later setDestinationUri call sets the destination that takes effect,
                // StoragePaths.DOWNLOAD_DIR/update.apk.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "update.apk")
                request.setTitle(getString(StringIds.download_notification_title))
                request.setDescription(getString(StringIds.download_notification_title))
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                request.setVisibleInDownloadsUi(false)
                //创建下载文件地址
                val appDir = StoragePaths.DOWNLOAD_DIR
                FileUtils.makeDirs(appDir)
                //如果文件已经存在，则删除
                val appFile = File(appDir, "update.apk")
                // Removes an earlier package so the new download is written under the same name.
                if (appFile.exists()) {
                    appFile.delete()
                }
                request.setDestinationUri(Uri.fromFile(appFile))

                //把当前下载的ID保存起来
                downloadId = ApkDownloader.enqueue(request)
                // Persisted so a later dialog instance for this package resumes polling this id in initData.
                AppStateStore.instance.timestamp = downloadId
                // Starts polling for the new id. A poll chain that is already running is not
                // removed first.
                scheduleProgressPoll()

                //下载任务与服务器版本进行绑定，并上报
                val apkInfoId: Int = versionInfo!!.id
                // Kept so that a later install click can report status 2 for this version.
                PreferenceUtils.putPermanentInt("update_apk_info_id", apkInfoId)
                ApkDownloader.reportDownloadStatus(apkInfoId, 1)
            }
        } catch (e: Exception) {
            // Any failure is only logged, including a null versionInfo reaching the !! after the
            // download was enqueued.
            Logger.errorTagged("", e.toString())
        }
    }


    //获取下载进度
    private fun updateButtonText() {
        if (!isAdded) return
        try {
            // -1 (no row) and FAILED both fall to else, so the button returns to its
            // start-download text.
            when (ApkDownloader.getStatus(downloadId)) {
                DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_PENDING -> {
                    val percent = ApkDownloader.getProgress(downloadId)
                    // A percent of 37.5 is shown as "37.50". abs turns the negative value that
                    // getProgress returns when the total size is negative into a positive figure.
                    val format = String.format("%.2f", abs(percent))
                    binding.tvDownload.text = "下载中：${format}%"
                }

                DownloadManager.STATUS_SUCCESSFUL -> binding.tvDownload.text = "下载完成，点击安装"
                else -> binding.tvDownload.text = "立即更新"
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    //轮询获取进度，不使用广播
    private fun scheduleProgressPoll() {
        // What is 0, the same code that onDestroy removes.
        handler.sendEmptyMessageDelayed(0, 500)
    }

    companion object {
        val TAG: String = UpdateApkDialogFragment::class.java.simpleName
    }
}
