/*
 * Shows a bottom dialog that plays a generated H5 video from the "video_path" argument and offers
 * download, regenerate and back actions. initData sets up and starts playback in the JzVideoView
 * bound by bindViews, and onDestroyView releases every Jzvd player so playback ends with the view.
 * Leaving through the back row or the hardware back key posts VideoDismissEvent for other
 * subscribers, while the regenerate action only closes the dialog.
 */
package cn.talbenia.eqxiu.module.main.share.h5video

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import cn.jzvd.Jzvd
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.operationdialog.download.VideoDownloadProgressDialog
import cn.talbenia.eqxiu.lib.common.util.FileSaveUtils
import cn.talbenia.eqxiu.lib.common.util.JZMediaIjk
import cn.talbenia.eqxiu.lib.common.util.stringArgument
import cn.talbenia.eqxiu.lib.common.widget.JzVideoView

import state.VideoDismissEvent

import app.resources.ColorRes
import app.resources.LayoutRes
import app.resources.StyleIds
import app.resources.ViewIds

import app.util.Logger
import app.util.NetworkUtils
import app.util.ViewUtils

import org.greenrobot.eventbus.EventBus

class DownloadH5VideoDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(),
    View.OnClickListener {

    /**
     * Read from the arguments through stringArgument, with an empty default when the key is
     * absent.
     */
    private val videoPathArg: String by stringArgument("video_path", "")
    private var scene: Scene? = null

    private lateinit var llBack: LinearLayout
    private lateinit var tvAgainGenerateVideo: TextView
    private lateinit var tvDownloadVideo: TextView
    private lateinit var videoView: JzVideoView

    /**
     * 释放所有视频
     */
    private fun releaseVideos() {
        // The release is wrapped so a failure while tearing down the player is logged rather than
        // crashing view destruction.
        try {
            Jzvd.releaseAllVideos()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }


    /**
     * 视频路径
     */
    private fun getVideoPath() = videoPathArg

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llBack = rootView.findViewById(ViewIds.ll_back)
        tvAgainGenerateVideo = rootView.findViewById(ViewIds.tv_again_generate_video)
        tvDownloadVideo = rootView.findViewById(ViewIds.tv_download_video)
        videoView = rootView.findViewById(ViewIds.js_video_view)
    }

    override fun initData() {
        getVideoPath()?.run {
            // The path goes through FileSaveUtils.encode before reaching the player, which uses
            // JZMediaIjk as its media class; playback starts as soon as the data is set.
            videoView.setUp(FileSaveUtils.encode(getVideoPath()), "", 0, JZMediaIjk::class.java)
            videoView.startVideo()
        }
    }

    override fun onClick(view: View?) {
        if (ViewUtils.isFastDoubleClick()) return

        when (view?.id) {
            ViewIds.tv_again_generate_video -> {
                //重新生成视频
                dismissAllowingStateLoss()
            }
            ViewIds.tv_download_video -> {
                //下载视频
                val videoDownloadDialog = VideoDownloadProgressDialog.newInstanceH5(
                    getVideoPath(),
                    null,
                    false,
                    "",
                    null
                )
                // On WiFi the progress dialog is added to this dialog's child fragment manager;
                // after the non-WiFi confirmation it goes to the parent fragment manager instead,
                // and declining closes only the alert.
                if (NetworkUtils.isWifiConnected()) {
                    videoDownloadDialog.show(childFragmentManager, VideoDownloadProgressDialog::class.java.name)
                } else {
                    AlertDialog.Builder(context).setTitle("提醒")
                        .setMessage("当前为非WIFI环境，继续下载将消耗流量")
                        .setPositiveButton("继续下载") { _, _ ->
                            videoDownloadDialog.show(requireFragmentManager(), VideoDownloadProgressDialog::class.java.name)
                        }
                        .setNegativeButton("取消下载", null).show()
                }
            }
            ViewIds.ll_back -> {
                // Posting before dismissing lets subscribers react to the back action while this
                // dialog goes away.
                EventBus.getDefault().post(VideoDismissEvent())
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseVideos()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.run {
            window?.run {
                setWindowAnimations(StyleIds.animate_dialog)
                // ADJUST_NOTHING keeps the fixed-height window from resizing when a soft keyboard
                // shows; converting 670 from dp keeps that height the same physical size across
                // screen densities.
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                val params = attributes
                params?.height = ViewUtils.dp2px(670)
                params?.gravity = Gravity.BOTTOM
                attributes = params
                statusBarColor = resources.getColor(ColorRes.transparent)
            }
        }
    }

    override fun getRootView(): Int
        = LayoutRes.fragment_dialog_download_h5_video

    /**
     * No presenter is created; this dialog works through its views and EventBus directly.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        bundle?.run {
            // The cast to Scene? yields null when the key is missing, so scene stays null instead
            // of throwing.
            scene = getSerializable("scene") as Scene?
        }
    }

    override fun setListener() {
        llBack.setOnClickListener(this)
        tvAgainGenerateVideo.setOnClickListener(this)
        tvDownloadVideo.setOnClickListener(this)
        // The key listener fires for both press and release, so checking ACTION_UP posts
        // VideoDismissEvent once per back press; returning false keeps the default back handling,
        // which closes the dialog.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                EventBus.getDefault().post(VideoDismissEvent())
            }
            false
        }
    }

    companion object {
        private val tag = this::class.java.simpleName

    }
}
