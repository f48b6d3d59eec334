/*
 * Lets the user pick background music from a two-page pager (their own list and a library), plays
 * previews, handles paid mall tracks, and returns the choice to the caller as result extras named
 * musicPath, musicName, musicJSONString and musicId. initData reads the intent and registers
 * EventBus and a phone-state receiver, then loadSceneMusic asks the presenter for template music,
 * and whichever presenter callback answers builds the pager. Selections arrive through playItem,
 * onMusicAction and the two toggle methods, which store the pick in libraryMusic or mallMusic and
 * preview it on one shared MediaPlayer that is recreated per track and prepared on a background
 * thread. Paid tracks go through checkPriceAndPay and the presenter's pay-result callbacks before
 * confirmAndReturnMusic sets the result and finishes, and onDestroy undoes the registrations made
 * in initData.
 */
package cn.talbenia.eqxiu.module.materials.music

import account.AccountManager
import android.Manifest
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import app.callback2.Retryable
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageChecker
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.FirstLableInfo
import cn.talbenia.eqxiu.lib.common.domain.MallMusic
import cn.talbenia.eqxiu.lib.common.domain.Music
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.pay.domain.PayInfo
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.lazyExtraInt
import cn.talbenia.eqxiu.lib.common.vip.hint.BuyMaterialTipDialogFragment
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.lib.common.webview.LinkWebViewActivity
import cn.talbenia.eqxiu.module.materials.font.adapter.SelectFontAdapter
import cn.talbenia.eqxiu.module.materials.music.buy.BuyMusicDialogFragment
import cn.talbenia.eqxiu.module.materials.music.cut.CutMusicActivity
import cn.talbenia.eqxiu.module.materials.music.my.MyMusicFragment
import cn.talbenia.eqxiu.module.materials.music.search.SearchMusicActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.zalrevio.ZalreVioPanel
import mellelor.MallMusicView
import app.net.ServerUrls
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import permission.request.PermissionHelper
import state.MusicEvent
import state.MyMusicRefreshEvent
import state.TabChangeEvent
import app.util.Logger
import app.util.NetworkUtils
import app.util.PreferenceUtils
import util.StringUtils
import app.util.ViewUtils
import app.ids2.R
import java.util.Timer
import java.util.TimerTask

/**
 * 选择背景音乐
 */
@Route(path = "/materials/music/select")
class SelectMusicActivity : BaseActivity<MusicPresenter>(),
    MallMusicView, View.OnClickListener, Retryable, ZalreVioPanel.Callback2,
    MyMusicFragment.MusicSelectionListener, MediaPlayer.OnCompletionListener {

    /** 已选择的音乐库音乐 */
    private var libraryMusic: Music? = null

    /**
     * JSON text of the chosen music. Each return path rebuilds it just before putting it into the
     * result intent.
     */
    private var musicJsonString: String? = null

    private var downloading = false

    /** 等待框 */
    private var progressDialog: ProgressDialog? = null
    /**
     * Index received in onMallMusicUpdated, reused by onMallMusicSelected when it re-queries the
     * pay result.
     */
    private var musicIndex = 0
    /**
     * Number of delayed pay-result queries made so far; onMallMusicSelected compares it with
     * maxRetry.
     */
    private var retryCount = 0
    private var vipPassedFlag: String? = null
    /**
     * Template music from onDataLoaded; returnRecoveredMusic reads it for every originMusicType
     * except "video".
     */
    private var templateMusicJson: JSONObject? = null
    /**
     * Recovery JSON and bgm item id from onResult; returnRecoveredMusic uses these only when
     * originMusicType is "video".
     */
    private var recoveryMusicJson: String? = null
    private var recoveryBgmItemId: String? = null
    /**
     * Passed to the library fragment and to search. loadSceneMusic sets it to 2, 5 or 4 from the
     * scene kind, or to 7 for "video" and 6 for "hd" when no scene set it; otherwise it stays 0.
     */
    private var editorType = 0
    /**
     * Adapter over pageFragments, created in setupViewPager.
     */
    private var pagerAdapter: SelectFontAdapter? = null

    /**
     * Tab labels whose bold and colour styling selectLibraryTab and selectMyMusicTab swap;
     * nullable because they come from findViewById in initData.
     */
    private var myTab: TextView? = null
    private var libraryTab: TextView? = null

    /** 云存储空间检查 */
    private lateinit var cloudStorageChecker: CloudStorageChecker

    /** 该素材是否有模板音乐 */
    private var haveTemplateMusic = false

    /**
     * Bound in initData; as lateinit they must not be touched before initData runs.
     */
    lateinit var vpCategory: ViewPager
    lateinit var ivMusicBack: ImageView
    lateinit var ivRecordSound: ImageView
    lateinit var tvRecoveryTemplateMusic: TextView
    lateinit var ivCopyrightExplain: ImageView

    /** 文件类型*/
    private var fileType = 0

    /** 素材id */
    private var topicId: Long = 0

    /** 产品类型 */
    @get:JvmName("productTypeExtra")
    private val productType by lazyExtraInt("product_type", -1)

    /** 音乐 */
    private var musicParam: String? = null

    /** 我的音乐tab标识 */
    private var musicListMyTab = 0

    /** 是否来自剪音乐 */
    private var isFromTailor = false

    /** 作品 */
    private var scene: Scene? = null
    private var sceneId: String? = null

    /** scene对应的sourceId */
    private var sourceId: String? = null

    /** 获取模板音乐的作品类型 */
    private var originMusicType: String? = null

    /** 监听播放过程中的来电情况 */
    private var phoneStatRec: PhoneStatRec? = null

    /** 音乐目录 */
    private var musicCatalogue: ZalreVioPanel? = null

    /**
     * The single preview player. It is replaced for each new track and set to null by stopPlayer
     * and onCompletion, so every use checks for null first.
     */
    private var mediaPlayer: MediaPlayer? = null

    /** 当前操作的商城音乐 */
    private var mallMusic: MallMusic? = null

    /** The selection state  */
    private var selectionState = -1

    /** 音乐来源 */
    private var musicSource = 1

    /** 一级标签 */
    private var firstLabels: ArrayList<FirstLableInfo>? = ArrayList()

    /** 查询支付结果的最大重试次数 */
    private val maxRetry = 15

    /** 子Fragment */
    private val pageFragments = ArrayList<BaseFragment<*>>()

    private var firstLoad = true

    /**
     * 获取文件后缀名
     */
    private fun getFileSuffix(filePath: String): String {
        if (TextUtils.isEmpty(filePath)) {
            return ""
        }
        var suffix = ""
        // The suffix starts at the last dot, so "song.mp3" gives ".mp3" and "a.b.mp3" gives
        // ".mp3". A path without a dot gives "".
        val pos = filePath.lastIndexOf(".")
        // A dot in a directory name also counts when the file name has none, e.g. "dir.v2/song"
        // gives ".v2/song".
        if (pos >= 0) {
            suffix = filePath.substring(pos)
        }
        return suffix
    }

    /**
     * libraryMusic wins when both are set; otherwise mallMusic, possibly null, goes to the panel.
     * Pause, completion and broken-file paths call this to resync the panel's highlighted item.
     */
    private fun refreshCatalogueSelection() {
        if (libraryMusic != null) {
            musicCatalogue?.setSelectedMusic(libraryMusic)
        } else {
            musicCatalogue?.setSelectedMusic(mallMusic)
        }
    }

    /**
     * Any existing player is stopped, released and replaced, so the old track's state and
     * listeners never carry over to a new data source. Preparation runs on a new thread because
     * prepare() blocks until the source is ready.
     */
    private fun playMallMusic(music: MallMusic) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer?.setOnCompletionListener(this)
        Thread(PlayMallMusicTask(music)).start()
    }

    /**
     * Same player replacement as playMallMusic, but the task resolves a library Music path or uri.
     */
    private fun playLocalMusic2(music: Music) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer?.setOnCompletionListener(this)
        Thread(PlayLocalMusicTask(music)).start()
    }

    /**
     * 申请读写、录音权限
     */
    private fun requestStoragePermissions() {
        // Storage and record-audio permissions are requested together, and the record dialog opens
        // only once all are granted.
        PermissionHelper.newRequest(this)
            .runtime()
            .permission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )
            .onGranted {
                showRecordDialog()
            }
            .onDenied {
                // The settings dialog appears only if PermissionHelper still reports one of these
                // three as denied.
                if (PermissionHelper.hasDeniedPermissions(
                        this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                    )
                ) {
                    PermissionRequester.showStorageSettingsDialog(this, "请在权限管理中开启\"读写手机存储、录音\"权限，否则将无法正常使用此功能")
                }
            }
            .start()
    }

    /**
     * 恢复原来音乐
     */
    private fun returnRecoveredMusic() {
        // Two sources feed this method. For "video", the JSON from onResult is passed through
        // unchanged together with the optional bgm item id and a recovery flag. Every other type
        // rebuilds url and name from templateMusicJson. A missing source shows a toast and the
        // activity stays open.
        if ("video" == originMusicType) {
            if (!StringUtils.isEmpty(recoveryMusicJson)) {
                val intent = Intent()
                intent.putExtra("musicJSONString", recoveryMusicJson)
                if (!StringUtils.isEmpty(recoveryBgmItemId)) {
                    intent.putExtra("bgmItemId", recoveryBgmItemId)
                }
                intent.putExtra("from_recovery_template_music", true)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                ViewUtils.showToast("此模板不支持恢复音乐")
            }
            // The video branch never falls back to templateMusicJson, even when that field is set.
            return
        }
        if (templateMusicJson != null) {
            val musicJson = JSONObject()
            // optString returns "" for a missing key, so a template JSON without "id" yields an
            // empty musicId instead of an error.
            musicJson.put("url", templateMusicJson!!.optString("url"))
            musicJson.put("name", templateMusicJson!!.optString("name"))
            musicJsonString = musicJson.toString()
            val intent = Intent()
            intent.putExtra("musicPath", templateMusicJson!!.optString("url"))
            intent.putExtra("musicName", templateMusicJson!!.optString("name"))
            intent.putExtra("musicJSONString", musicJsonString)
            intent.putExtra("musicId", templateMusicJson!!.optString("id"))
            setResult(RESULT_OK, intent)
            finish()
        } else {
            ViewUtils.showToast("此模板不支持恢复音乐")
        }
    }

    /**
     * 地址检查、跳转页面
     */
    private fun confirmAndReturnMusic() {
        // Network is checked before the selection, so without a connection only the network toast
        // appears.
        val isNetConnected = NetworkUtils.isNetworkAvailable()
        if (!isNetConnected) {
            Toast.makeText(context, "网络连接不可用", Toast.LENGTH_SHORT).show()
            return
        }
        if (libraryMusic == null && mallMusic == null) {
            Toast.makeText(context, "请选择音乐", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            // The branches are keyed by musicSource as set by playItem, selectLibraryMusic or
            // setPlayState. A value other than 0, 1, 2 or 5, or a branch whose required field is
            // null, matches nothing and the activity stays open.
            if (musicSource == 0 && libraryMusic != null) {
                val musicJson = JSONObject()
                musicJson.put("url", libraryMusic!!.path)
                musicJson.put("name", libraryMusic!!.name)
                musicJson.put("id", libraryMusic!!.id)
                // bizType 1 is written as type 3 and bizType 0 as type 2; any other bizType leaves
                // the type key out.
                if (libraryMusic!!.bizType == 1) {
                    musicJson.put("type", 3)
                } else if (libraryMusic!!.bizType == 0) {
                    musicJson.put("type", 2)
                }
                musicJsonString = musicJson.toString()
                val intent = Intent()
                intent.putExtra("musicPath", libraryMusic!!.path)
                intent.putExtra("musicName", libraryMusic!!.name)
                intent.putExtra("musicJSONString", musicJsonString)
                intent.putExtra("musicId", libraryMusic!!.id.toString())
                setResult(RESULT_OK, intent)
                finish()
            } else if (musicSource == 1 && (libraryMusic != null || mallMusic != null)) {
                val musicJson = JSONObject()
                musicJson.put("url", if (libraryMusic == null) mallMusic!!.path else libraryMusic!!.path)
                musicJson.put("name", if (libraryMusic == null) mallMusic!!.title else libraryMusic!!.name)
                musicJson.put("id", if (libraryMusic == null) mallMusic!!.id else libraryMusic!!.id)
                musicJsonString = musicJson.toString()
                val intent = Intent()
                intent.putExtra("musicPath", if (libraryMusic == null) mallMusic!!.path else libraryMusic!!.path)
                intent.putExtra("musicName", if (libraryMusic == null) mallMusic!!.title else libraryMusic!!.name)
                intent.putExtra("musicJSONString", musicJsonString)
                intent.putExtra("musicId", if (libraryMusic == null) mallMusic!!.id.toString() else libraryMusic!!.id.toString())
                setResult(RESULT_OK, intent)
                finish()
            } else if (musicSource == 2 && libraryMusic != null) {
                // Source 2 does not finish here. Only when the storage check runs its callback
                // does finishWithTailoredMusic copy the file and then return, cut or upload it.
                cloudStorageChecker.checkCloudStorageStatus { finishWithTailoredMusic() }
            } else if (musicSource == 5 && libraryMusic != null) {
                val musicJson = JSONObject()
                musicJson.put("url", libraryMusic!!.path)
                musicJson.put("name", libraryMusic!!.name)
                musicJson.put("id", libraryMusic!!.id)
                musicJsonString = musicJson.toString()
                val intent = Intent()
                intent.putExtra("musicPath", libraryMusic!!.path)
                intent.putExtra("musicName", libraryMusic!!.name)
                intent.putExtra("musicJSONString", musicJsonString)
                intent.putExtra("musicId", libraryMusic!!.id.toString())
                setResult(RESULT_OK, intent)
                finish()
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * 异步播放商城音乐
     */
    private inner class PlayMallMusicTask(private val music: MallMusic) : Runnable {
        override fun run() {
            try {
                // A path that is empty after trimming whitespace is treated as a broken file.
                if (music.path != null && "" != music.path!!.trim { it <= ' ' }) {
                    // The UI thread can release the player through stopPlayer or onCompletion
                    // while this thread runs, so a null player ends the task. reset() then returns
                    // it to the idle state that setDataSource requires.
                    if (mediaPlayer == null) return
                    mediaPlayer?.reset()
                    var path = music.path
                    // Paths not starting with "http" are treated as relative: they are normalized
                    // and prefixed with ServerUrls.assetUrl.
                    if (path != null && !path.startsWith("http")) {
                        val baseUrl = ServerUrls.assetUrl
                        val newPath = StringUtils.normalizePath(path)!!
                        path = "$baseUrl$newPath"
                    }
                    // context is the activity, so Uri.parse accepts both the absolute and the
                    // prefixed URL built above.
                    mediaPlayer?.setDataSource(context, Uri.parse(path))
                    if (mediaPlayer != null) {
                        // start() and the progress timer are attached as the prepared listener
                        // before the blocking prepare() call on this worker thread.
                        mediaPlayer!!.setOnPreparedListener {
                            mediaPlayer?.start()
                            startPlaybackTimer()
                        }
                        mediaPlayer?.prepare()
                    }
                } else {
                    // On a broken file the panel is resynced and any track still playing is
                    // stopped.
                    ViewUtils.showToast("该音乐文件已损坏，请选择其他音乐")
                    refreshCatalogueSelection()
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        mediaPlayer?.pause()
                        mediaPlayer?.stop()
                    }
                }
            } catch (e: Exception) {
                Logger.error(e)
            }

        }
    }

    /**
     * 异步播放音乐库音乐
     */
    private inner class PlayLocalMusicTask(private val music: Music) : Runnable {

        override fun run() {
            try {
                // An empty path gets the same broken-file handling as in PlayMallMusicTask.
                if (StringUtils.isEmpty(music.path)) {
                    ViewUtils.showToast("该音乐文件已损坏，请选择其他音乐")
                    refreshCatalogueSelection()
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        mediaPlayer?.pause()
                        mediaPlayer?.stop()
                    }
                    return
                }
                // Recreated here if another thread released the player after playLocalMusic2
                // created it.
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer()
                }
                var path = music.path
                // musicType 0, or a path containing "storage/emulated", plays from music.uri.
                // Anything else plays from the path; for example, musicType 1 with path "m/a.mp3"
                // becomes ServerUrls.assetUrl plus the normalized path, while a path containing
                // "http" is used as is.
                if (music.musicType != 0 && !path.contains("storage/emulated")) {
                    if (!music.path.contains("http")) {
                        val baseUrl = ServerUrls.assetUrl
                        val newPath = StringUtils.normalizePath(music.path)!!
                        path = "$baseUrl$newPath"
                        Logger.info("音乐路径：path=$path")
                    }
                    mediaPlayer?.setDataSource(context, Uri.parse(path))
                } else {
                    mediaPlayer?.setDataSource(context, Uri.parse(music.uri))
                }
                if (mediaPlayer != null) {
                    mediaPlayer!!.setOnPreparedListener {
                        mediaPlayer?.start()
                        startPlaybackTimer()
                    }
                    mediaPlayer?.prepare()
                }
            } catch (e: Exception) {
                Logger.error(e)
            }

        }
    }

    /**
     * 监听播放过程中的来电，来电时暂停播放
     */
    inner class PhoneStatRec : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val musicPlayer = mediaPlayer
            val state = telephony.callState
            // The call state is read when the broadcast arrives. States other than ringing and
            // off-hook leave the player unchanged, and nothing here resumes playback.
            when (state) {
                // Playback pauses only if it is currently running.
                TelephonyManager.CALL_STATE_RINGING -> if (musicPlayer != null && musicPlayer.isPlaying) {
                    musicPlayer.pause() // 来电暂停播放
                    refreshCatalogueSelection()
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> if (musicPlayer != null && musicPlayer.isPlaying) {
                    //电话接听暂停播放
                    musicPlayer.pause()
                    refreshCatalogueSelection()
                }
                else -> {

                }
            }
        }
    }

    /**
     * 将音乐复制到本地目录后返回结果或进入裁剪
     */
    private fun finishWithTailoredMusic() {
        // Without a selected library track nothing happens.
        val music = libraryMusic ?: return
        val oldPath = music.path ?: ""
        // The file name is "/" plus everything after the last "/", so "dir/song.mp3" gives
        // "/song.mp3".
        val fileName = "/" + oldPath.substring(oldPath.lastIndexOf("/") + 1)
        // The content behind music.uri is copied into the default directory. The returned path
        // replaces music.path, so the result, the cut page and the upload all use the copy.
        music.path = PictureUtil.saveUriToDefaultDir(Uri.parse(music.uri), fileName)

        // In the tailor flow the copied path goes straight back to the caller, with no size check
        // and no upload.
        if (isFromTailor) {
            val intent = Intent()
            intent.putExtra("musicPath", libraryMusic?.path)
            intent.putExtra("musicName", libraryMusic?.name)
            intent.putExtra("is_from_tailor", isFromTailor)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            checkSizeAndCut()
        }
    }

    /**
     * 大于5M则进入试听裁剪页面
     */
    private fun checkSizeAndCut() {
        try {
            // The size is compared in bytes.
            val size = libraryMusic?.size
            // A null or non-numeric size throws here. The catch then logs it and shows a toast,
            // and neither the cut page nor the upload runs.
            val bytesOfszie = java.lang.Float.valueOf(size)
            // 5242880 is 5 × 1024 × 1024. A size of "6291456" (6 MiB) opens the cut page with
            // request code 115, and onActivityResult forwards its result. A size of "1048576" goes
            // straight to downloadAndReturnMusic.
            if (bytesOfszie > 5242880) { // 大于5兆
                val formatFileSize = FileSizeFormatter.formatFileSize(size, musicSource)
                val intent = Intent(this, CutMusicActivity::class.java)
                intent.putExtra("music_list_my_tab", musicListMyTab)
                intent.putExtra("name", libraryMusic?.name)
                intent.putExtra("path", libraryMusic?.path)
                // The string template turns a null path into "null", which has no dot, so format
                // becomes "".
                intent.putExtra("format", getFileSuffix("${libraryMusic?.path}"))
                intent.putExtra("size", formatFileSize)
                intent.putExtra("bytesOfszie", libraryMusic?.size)
                startActivityForResult(intent, 115)
                overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
            } else {
                downloadAndReturnMusic(libraryMusic)
            }
        } catch (e: Exception) {
            Logger.error(e)
            ViewUtils.showToast("音乐保存失败")
        }
    }

    /**
     * 判断音乐是否收费
     */
    private fun checkPriceAndPay(y: MallMusic?) {
        // Stored even when null, so a null argument also clears mallMusic.
        mallMusic = y
        if (null != y) {
            // Free tracks (price ≤ 0) return at once through confirmAndReturnMusic, using the mall
            // branch because playItem has set musicSource to 1.
            if (y.getmPrice() <= 0) {
                confirmAndReturnMusic()
            } else {// 收费的
                // For a paid track, the presenter's answer comes back through the MallMusicView
                // callbacks further down.
                presenter(this).checkMusicPaid(y.id.toString())
            }
        } else {
            ViewUtils.showToast("商品暂不支持使用")
        }
    }

    /**
     * 是否为Vip
     */
    private val isVip: Boolean
        get() = AccountManager.getInstance().isEnterpriseUser

    /**
     * 处理选中的商城音乐
     */
    private fun handleMallMusicSelect() {
        // An enterprise user who picks a member-free track is paid for by the presenter without a
        // dialog. Every other case gets the buy dialog.
        val y = mallMusic ?: return
        if (isVip) {//vip
            if (y.isMemberFreeFlag) {//是否会员免费
                presenter(this).payForMusic(y)
                return
            }
        }
        //非VIP
        dismissLoading()
        showBuyMusicDialog(y)
    }

    private fun notifyMyMusicTab() {
        // Page 0 is the MyMusicLibraryFragment that setupViewPager adds first.
        vpCategory.currentItem = 0 // 切换到我的音乐
        EventBus.getDefault().post(MusicUtils()) // 通知刷新列表
    }

    /**
     * 获取产品类型
     */
    private fun getProductType(): Int {
        return productType
    }

    private fun showBuyVipDialog(music: MallMusic, buyPeriod: Int, hasRights: Boolean) {
        // The amount depends on buyPeriod: period 3 uses getmPrice(), and any other period uses
        // getDiscountPrice() when isDiscountFlag is set, else price.
        val amount = when (buyPeriod) {
            //连续包月 价格就是月价
            3 -> music.getmPrice()
            else ->
                //单次购买，打折则取折后价格，否则取商品原价
                if (music.isDiscountFlag) {
                    music.getDiscountPrice()
                } else {
                    music.price
                }
        }
        val info = PayInfo()
        info.price = amount.toString()
        info.title = music.title
        info.desc = "购买正版音乐，享受完美体验！"
        // The mall id is widened from Int to Long for PayInfo.
        info.id = music.id.toLong()
        info.productName = music.name
        info.fileType = fileType
        info.entrance = 3
        info.payType = 3
        info.buyPeriod = buyPeriod
        val fragment = BuyVipDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable("pay_info", info)
        bundle.putString("vip_dialog_rights_media_id", "1396")
        bundle.putInt("vip_dialog_change_tab", PreferenceUtils.getCommInt("vip_dialog_change_tab", 0))
        bundle.putInt("product_type", getProductType())
        // An id of -1 means no product, so product_id is left out.
        if (music.id != -1) {
            bundle.putInt("product_id", music.id)
        }
        // hasRights from the buy dialog picks which of the two VIP page flags is set.
        if (hasRights) {
            bundle.putBoolean("is_professional_vip_page", true)
        } else {
            bundle.putBoolean("is_basic_vip_page", true)
        }
        bundle.putString("vip_dialog_rights_media_id", "1396")
        fragment.arguments = bundle
        val transition = supportFragmentManager.beginTransaction()
        fragment.show(transition, BuyVipDialogFragment.TAG)
    }

    /**
     * 初始化ViewPager
     */
    private fun setupViewPager() {
        // The add order fixes the page indices: 0 is the user's music and 1 is the library, which
        // onPageSelected and notifyMyMusicTab rely on. Each call appends two more fragments to
        // pageFragments, so only one presenter load callback is expected to reach here.
        val myMusicFragment = MyMusicLibraryFragment()
        val args1 = Bundle()
        args1.putInt("file_type", fileType)
        args1.putLong("topicId", topicId)
        args1.putInt("music_list_my_tab", musicListMyTab)
        args1.putInt("product_type", getProductType())
        myMusicFragment.arguments = args1
        pageFragments.add(myMusicFragment)
        val musicLibraryFragment = MusicLibraryFragment()
        val args = Bundle()
        args.putInt("file_type", fileType)
        args.putLong("topicId", topicId)
        args.putString("music", musicParam)
        args.putInt("from_editor_type", editorType)
        args.putBoolean("have_template_music", haveTemplateMusic)
        args.putInt("product_type", getProductType())
        args.putInt("music_list_my_tab", musicListMyTab)
        musicLibraryFragment.arguments = args
        pageFragments.add(musicLibraryFragment)
        pagerAdapter = SelectFontAdapter(supportFragmentManager, pageFragments)
        vpCategory.adapter = pagerAdapter
        // With two pages, a limit of 1 keeps the page not shown alive.
        vpCategory.offscreenPageLimit = 1
        // The pager opens on the library page, which also stops any preview.
        selectLibraryTab()
    }

    private fun showBuyMusicDialog(music: MallMusic) {
        val fragment = BuyMusicDialogFragment()
        fragment.music = music
        fragment.setResultCallback { buyPeriod, hasRights -> showBuyVipDialog(music, buyPeriod, hasRights) }
        fragment.show(supportFragmentManager, BuyMusicDialogFragment.TAG)
    }

    /**
     * 显示录音弹窗
     */
    private fun showRecordDialog() {
        // The recorded wav path goes to uploadRecordedMusic; the second callback argument is
        // ignored.
        val recordDialog = RecordAudioBgMusicFragment()
        recordDialog.setOnRecordFinished { wavFile, _ ->
            uploadRecordedMusic(wavFile)
        }
        recordDialog.show(supportFragmentManager, RecordAudioBgMusicFragment.TAG)
    }

    /**
     * The player is released after stopping and set to null, so the next preview creates a new
     * one.
     */
    private fun stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /**
     * 上传录音
     */
    private fun uploadRecordedMusic(wavFile: String?) {
        // A null file path does nothing, and no loading indicator is shown.
        if (wavFile != null) {
            showLoadingWithMsg(resources.getString(R.string.upload_mp3))
            // The recording is uploaded with type "2" and a name built from the current time.
            CloudUploader.uploadFile(wavFile, "2", DateUtils.formatDateTimeSeconds(System.currentTimeMillis()), true,
                object : UploadCallback<Music> {
                    override fun onUploaded(t: Music?, retryCount: Long) {
                        try {
                            dismissLoading()
                            // The uploader can report success with a null Music; that case shows
                            // the save error instead of switching tabs.
                            if (t == null) {
                                ViewUtils.showToastRes(R.string.save_music_error)
                                return
                            }
                            notifyMyMusicTab()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            dismissLoading()
                        }
                    }

                    override fun onFailed() {
                        dismissLoading()
                    }
                })
        }
    }

    /**
     * 开启计时器
     */
    private fun startPlaybackTimer() {
        // The timer fires at once and then every 1000 ms on its own thread, pushing duration and
        // position to the panel. It cancels itself as soon as the player is null or not playing,
        // so a pause also ends the updates.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    // The player can be released on the UI thread between this check and its use.
                    // Any exception from that cancels the timer.
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        // 音乐时长
                        musicCatalogue?.setMaxProgress(mediaPlayer!!.duration)
                        // 当前播放位置
                        musicCatalogue?.setProgress(mediaPlayer!!.currentPosition)
                    } else {
                        timer.cancel()
                    }
                } catch (e: Exception) {
                    timer.cancel()
                    e.printStackTrace()
                }

            }
        }, 0, 1000)
    }

    /**
     * 加载模板音乐，没有可加载的模板音乐时直接初始化页面
     */
    private fun loadSceneMusic(recoveryMusic: Boolean) {
        // A scene from the intent overrides the source_id extra.
        var id = sourceId
        val currentScene = scene
        if (currentScene != null) {
            id = currentScene.sourceId.toString()
            if (currentScene.isH5Scene()) {
                editorType = 2
                originMusicType = "scene"
            } else if (currentScene.isFormScene()) {
                editorType = 5
                originMusicType = "form"
            } else if (currentScene.isLpScene()) {
                editorType = 4
                originMusicType = "lp"
            }
        }
        // These fallbacks apply only when no scene set editorType. For example, with no scene,
        // type "video" and source_id "42", editorType becomes 7 and the presenter loads ("42",
        // "video", false).
        if (editorType == 0 && "video" == originMusicType) {
            editorType = 7
        } else if (editorType == 0 && "hd" == originMusicType) {
            editorType = 6
        }
        // Both a type and an id are needed. Otherwise the pager is built at once without template
        // music, and the loading shown in initData is dismissed.
        if (!StringUtils.isEmpty(originMusicType) && !StringUtils.isEmpty(id)) {
            presenter(this).loadBackgroundMusic(id, originMusicType, recoveryMusic)
        } else {
            haveTemplateMusic = false
            setupViewPager()
            dismissLoading()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both registrations are undone in onDestroy.
        EventBus.getDefault().register(this)
        phoneStatRec = PhoneStatRec()
        val intentFilter = IntentFilter()
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        registerReceiver(phoneStatRec, intentFilter)
        intent.run {
            // Defaults when extras are missing: file_type 2, topicId 0, music_list_my_tab 0,
            // is_from_tailor false.
            fileType = getIntExtra("file_type", 2)
            topicId = getLongExtra("topicId", 0)
            musicListMyTab = getIntExtra("music_list_my_tab", 0)
            isFromTailor = getBooleanExtra("is_from_tailor", false)
            musicParam = getStringExtra("music")
            scene = getSerializableExtra("scene") as Scene?
            if (hasExtra("get_origin_music_type")) {
                originMusicType = getStringExtra("get_origin_music_type")
            }
            if (hasExtra("source_id")) {
                sourceId = getStringExtra("source_id")
            }
            sceneId = getStringExtra("sceneId")
        }
        vpCategory = findViewById(R.id.vp_music_category)
        ivMusicBack = findViewById(R.id.iv_music_back)
        ivRecordSound = findViewById(R.id.iv_record_sound)
        tvRecoveryTemplateMusic = findViewById(R.id.tv_recovery_template_music)
        ivCopyrightExplain = findViewById(R.id.iv_copyright_explain) //音乐版权与服务协议
        myTab = findViewById(R.id.tv_my_music)
        libraryTab = findViewById(R.id.tv_music_library)
        // A null, empty or literal "null" music extra builds the panel without a preset, and
        // malformed JSON falls back to the same.
        if (musicParam == null || "null" == musicParam || "" == musicParam) {
            musicCatalogue = ZalreVioPanel(this, findViewById(R.id.rl_select_music_catalogue_root))
        } else {
            try {
                val musicJson = JSONObject(musicParam)
                musicCatalogue = ZalreVioPanel(this, findViewById(R.id.rl_select_music_catalogue_root), musicJson)
            } catch (e: Exception) {
                e.printStackTrace()
                musicCatalogue = ZalreVioPanel(this, findViewById(R.id.rl_select_music_catalogue_root))
            }

        }
        //加载模板音乐
        showLoading()
        // Loading is shown first because every loadSceneMusic path, direct or through a presenter
        // callback, ends in dismissLoading.
        loadSceneMusic(false)
        progressDialog = ProgressDialog(context)
        progressDialog!!.setTitle("提示")
        progressDialog?.setMessage("上传音乐中,请稍后......")
        progressDialog?.setCancelable(false)
        presenter(this).loadFirstLabels(topicId, fileType)
        // cloudStorageChecker is assigned here, before any click can reach confirmAndReturnMusic
        // or onRecordClicked.
        cloudStorageChecker = CloudStorageChecker(this, getProductType())
        vpCategory.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Reaching page 0 also posts a refresh, so the user's list reloads each time it is
            // shown.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    selectMyMusicTab()
                    // 通知刷新音乐列表
                    EventBus.getDefault().post(MyMusicRefreshEvent())
                } else {
                    selectLibraryTab()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * The source is stored before the toggle, so a later confirm takes the matching branch.
     */
    override fun setPlayState(music: Music?, musicSource: Int) {
        this.musicSource = musicSource
        playLocalMusic(music)
    }

    /**
     * Returns an empty JSON string and a fixed name as the result, then finishes.
     */
    override fun deleteCurrentMusic() {
        val intent = Intent()
        intent.putExtra("musicName", "无")
        intent.putExtra("musicJSONString", "")
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_music
    }

    override fun createPresenter(): MusicPresenter {
        return MusicPresenter()
    }

    /**
     * A null track clears the selection (state -1). Any track also clears mallMusic.
     */
    fun selectLibraryMusic(p1: Music?, source: Int) {
        musicSource = source
        libraryMusic = p1
        mallMusic = null
        selectionState = if (p1 == null) -1 else 1
    }

    override fun setListener() {
        ivCopyrightExplain.setOnClickListener(this)
        libraryTab?.setOnClickListener(this)
        myTab?.setOnClickListener(this)
        ivRecordSound.setOnClickListener(this)
        tvRecoveryTemplateMusic.setOnClickListener(this)
        ivMusicBack.setOnClickListener(this)
    }

    /**
     * The index is kept so onMallMusicSelected can repeat the same query.
     */
    override fun onMallMusicUpdated(musicIndex: Int, mallMusic: MallMusic?) {
        this.musicIndex = musicIndex
        presenter(this).queryPayResult(musicIndex, mallMusic)
    }

    /**
     * 查询支付结果失败时延迟重试
     */
    override fun onMallMusicSelected(music: MallMusic?) {
        // Each failure waits 1000 ms before querying again. After maxRetry (15) attempts it stops
        // with a toast, so about 15 seconds of retries at most.
        if (retryCount < maxRetry) {
            ViewUtils.postDelayed(1000L) {
                presenter(this).queryPayResult(musicIndex, music)
                retryCount++
            }
        } else {
            dismissLoading()
            ViewUtils.showToast("数据加载失败，请重新尝试")
        }
    }

    /**
     * Access is treated as granted and the selection is returned.
     */
    override fun onMallMusicRemoved(music: MallMusic?) {
        vipPassedFlag = "true"
        confirmAndReturnMusic()
    }

    @Subscribe
    fun onEvent(musicEvent: MusicEvent) {
        throw NullPointerException()
    }

    override fun playMusic(music: MallMusic?) {
        togglePlayback(music)
    }

    /**
     * 播放商城音乐
     */
    fun togglePlayback(p1: MallMusic?) {
        // Tapping the selected mall track while it plays pauses it, and tapping it while paused
        // resumes it. After onCompletion the player is null, so neither branch matches and the
        // track restarts from the beginning.
        if (mallMusic != null && mallMusic == p1 && mediaPlayer != null && mediaPlayer!!.isPlaying) {//选中并正在播放
            mediaPlayer?.pause()
            refreshCatalogueSelection()
            return
        } else if (mallMusic != null && mallMusic == p1 && mediaPlayer != null && !mediaPlayer!!.isPlaying) {//选中，暂停播放
            refreshCatalogueSelection()
            mediaPlayer?.start()
            return
        }
        // A new mall pick clears any library pick; a null pick only resets selectionState.
        mallMusic = p1
        libraryMusic = null
        if (mallMusic == null) {
            selectionState = -1
        } else {
            selectionState = 1
            playMallMusic(mallMusic!!)
            musicCatalogue?.setSelectedMusic(mallMusic)
            musicCatalogue?.updateHistory(mallMusic, 1)
        }
    }

    /**
     * 有模板音乐时显示恢复按钮
     */
    override fun onDataLoaded(musicJson: JSONObject?, recoveryMusic: Boolean) {
        // When recovery was requested, returnRecoveredMusic finishes the activity, but the pager
        // is still built afterwards.
        haveTemplateMusic = true
        templateMusicJson = musicJson
        if (recoveryMusic) {
            returnRecoveredMusic()
        }
        tvRecoveryTemplateMusic.visibility = View.VISIBLE
        setupViewPager()
        dismissLoading()
    }

    override fun onLabelsLoaded(labels: ArrayList<FirstLableInfo>?) {
        this.firstLabels = labels
    }

    /**
     * No template music was found, so the recovery button is hidden and the pager is built.
     */
    override fun onLoadingChanged(p1: Boolean) {
        haveTemplateMusic = false
        //当模板音乐为空时设置为不可见
        tvRecoveryTemplateMusic.visibility = View.GONE
        setupViewPager()
        dismissLoading()
    }

    /**
     * Load failure: the loading indicator is dismissed and a retry toast is shown.
     */
    override fun onRefresh() {
        dismissLoading()
        ViewUtils.showToast("数据加载失败，请重新尝试")
    }

    override fun onEmpty() {}
    override fun onError() {
    }

    /**
     * 搜索音乐
     */
    fun openSearch() {
        // Preview and panel are stopped before the search page opens.
        stopPlayer()
        musicCatalogue?.release()
        EventBus.getDefault().post(TabChangeEvent(-1))
        musicCatalogue?.release()
        val intent = Intent(this, SearchMusicActivity::class.java)
        // Only the first label's id is passed to search, and only when labels have loaded.
        if (firstLabels != null && !firstLabels!!.isEmpty()) {
            intent.putExtra("id", firstLabels!![0]?.id)
        }
        intent.putExtra("from_editor_type", editorType)
        intent.putExtra("have_template_music", haveTemplateMusic)
        intent.putExtra("file_type", fileType)
        intent.putExtra("music", musicParam)
        intent.putExtra("product_type", getProductType())
        // Request 217 is handled in onActivityResult.
        startActivityForResult(intent, 217)
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    /**
     * 上传音乐后返回选择结果
     */
    fun downloadAndReturnMusic(b: Music?) {
        // A null track does nothing and no dialog appears.
        if (b == null) return
        downloading = false
        if (TextUtils.isEmpty(b.path)) {
            progressDialog?.dismiss()
            Toast.makeText(context, "音乐地址不正确", Toast.LENGTH_SHORT).show()
            return
        }
        // The dialog is shown only if it is not already showing.
        if (progressDialog?.isShowing == false) {
            progressDialog?.show()
        }
        // The local file is uploaded with fileType as a string and the track name. The uploaded
        // URL, not the local path, is what goes back to the caller.
        CloudUploader.uploadFile(b.path, "$fileType", b.name, false,
            object : UploadCallback<String> {
                override fun onUploaded(path: String?, retryCount: Long) {
                    try {
                        progressDialog?.dismiss()
                        if (TextUtils.isEmpty(path)) {
                            ViewUtils.showToast("音乐保存失败")
                        } else {
                            val musicJson = JSONObject()
                            musicJson.put("url", path)
                            musicJson.put("name", b.name)
                            // Uploaded music is always marked as type 2.
                            musicJson.put("type", 2)
                            musicJsonString = musicJson.toString()
                            val intent = Intent()
                            intent.putExtra("musicPath", path)
                            intent.putExtra("musicName", b.name)
                            intent.putExtra("musicJSONString", musicJsonString)
                            intent.putExtra("musicId", b.id.toString())
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // The finally block dismisses the dialog even if building the result
                        // throws.
                        progressDialog?.dismiss()
                    }
                }

                override fun onFailed() {
                    progressDialog?.dismiss()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the cut page opened by checkSizeAndCut with request 115; its four extras are
        // passed back unchanged.
        if (requestCode == 115 && resultCode == RESULT_OK) {
            val intent = Intent()
            intent.putExtra("musicPath", data?.getStringExtra("musicPath"))
            intent.putExtra("musicName", data?.getStringExtra("musicName"))
            intent.putExtra("musicId", data?.getStringExtra("musicId"))
            intent.putExtra("musicJSONString", data?.getStringExtra("musicJSONString"))
            setResult(RESULT_OK, intent)
            finish()
        }
        //设置背景音乐成功返回监听
        if (requestCode == 217 && resultCode == RESULT_OK) {
            // Result of the search page opened by openSearch with request 217.
            data?.let { da ->
                if (da.hasExtra("recovery_template_music") && da.getBooleanExtra("recovery_template_music", false)) {
                    // A recovery request from search skips forwarding and restores the template
                    // music here instead.
                    returnRecoveredMusic()
                    return
                }
                val musicPath = da.getStringExtra("musicPath")
                val musicName = da.getStringExtra("musicName")
                val json = da.getStringExtra("musicJSONString")
                val through = da.getStringExtra("bgAudioMaterial")
                val musicId = da.getStringExtra("musicId")
                val intent = Intent()
                // musicPath and musicId are copied only when non-empty, while name, JSON and
                // bgAudioMaterial are always copied.
                if (!StringUtils.isEmpty(musicPath)) {
                    intent.putExtra("musicPath", musicPath)
                }
                intent.putExtra("bgAudioMaterial", through)
                intent.putExtra("musicName", musicName)
                intent.putExtra("musicJSONString", json)
                if (!StringUtils.isEmpty(musicId)) {
                    intent.putExtra("musicId", musicId)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun playLocalMusic(music: Music?) {
        if (music != null) {
            // Same toggle as togglePlayback: the selected track pauses if playing and resumes if
            // paused.
            if (libraryMusic != null && libraryMusic == music && mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer?.pause()
                refreshCatalogueSelection()
                return
            } else if (libraryMusic != null && libraryMusic == music && mediaPlayer != null && !mediaPlayer!!.isPlaying) {
                refreshCatalogueSelection()
                mediaPlayer?.start()
                return
            }
            // A new library pick clears the mall pick and starts a fresh preview.
            libraryMusic = music
            mallMusic = null
            selectionState = 1
            playLocalMusic2(music)
            musicCatalogue?.setSelectedMusic(libraryMusic)
            musicCatalogue?.updateHistory(libraryMusic, 1)
        }
    }

    override fun onBackPressed() {
        // While the panel is shown, back only hides its history and the activity stays open.
        if (musicCatalogue != null && musicCatalogue!!.isShown()) {
            musicCatalogue?.setHistoryVisible(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View?) {
        val viewId = view?.id
        when (viewId) {
            R.id.iv_music_back// 返回
            -> finish()
            R.id.tv_recovery_template_music// 选择对应模板音乐
            -> returnRecoveredMusic()
            R.id.tv_my_music// 切换到我的音乐
            -> selectMyMusicTab()
            R.id.tv_music_library// 切换到音乐库
            -> selectLibraryTab()
            R.id.iv_copyright_explain// 音乐版权说明
            -> {
                // Rapid repeat taps are ignored, so only one web page opens.
                if (ViewUtils.isFastClick()) return
                //音乐版权与服务协议
                val infoEdit = Intent(this, LinkWebViewActivity::class.java)
                infoEdit.putExtra("name", "音乐版权许可与服务协议")
                infoEdit.putExtra("url", "https://pages.example/ls/music-license?appclient=true")
                startActivity(infoEdit)
            }
            R.id.iv_record_sound// 录音
            -> onRecordClicked()
            else -> {
            }
        }
    }

    private fun onRecordClicked() {
        // The storage check runs first, then permissions, and only then the record dialog.
        cloudStorageChecker.checkCloudStorageStatus { requestStoragePermissions() }
    }

    /**
     * 切换到音乐库
     */
    private fun selectLibraryTab() {
        libraryTab?.setTextColor(ViewUtils.getColor(R.color.c_111111))
        libraryTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        myTab?.setTextColor(ViewUtils.getColor(R.color.c_999999))
        myTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        // Changing the page fires onPageSelected, which calls this method again; the second call
        // sets the same index, and that does not fire the listener again.
        vpCategory.currentItem = 1
        // Switching tabs always ends the preview.
        stopPlayer()
        musicCatalogue?.release()
    }

    /**
     * 切换到我的音乐
     */
    private fun selectMyMusicTab() {
        myTab?.setTextColor(ViewUtils.getColor(R.color.c_111111))
        myTab?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        libraryTab?.setTextColor(ViewUtils.getColor(R.color.c_999999))
        libraryTab?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        vpCategory.currentItem = 0
        stopPlayer()
        musicCatalogue?.release()
    }

    override fun onCompletion(mp: MediaPlayer?) {
        // The player is released and set to null once a track ends, so the next selection creates
        // a new one. The panel's icon and progress are reset and a TabChangeEvent(2) is posted.
        if (mediaPlayer != null) {
            mediaPlayer?.release()
            mediaPlayer = null
            musicCatalogue?.syncPlayIcon()
            musicCatalogue?.resetProgress()
            EventBus.getDefault().post(TabChangeEvent(2))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the receiver and EventBus registrations made in initData.
        unregisterReceiver(phoneStatRec)
        EventBus.getDefault().unregister(this)
        musicCatalogue?.clearHistory()
        musicCatalogue?.saveHistory()
        PreferenceUtils.getCommBoolean("music_play_network_flag", false)
        // Set to null so that onResume would build a new panel.
        musicCatalogue = null
    }

    override fun onPause() {
        super.onPause()
        // History is saved and the preview stopped whenever the activity leaves the foreground.
        musicCatalogue?.saveHistory()
        refreshCatalogueSelection()
        stopPlayer()
        musicCatalogue?.syncPlayIcon()
    }

    override fun onResume() {
        super.onResume()
        // A panel set to null by onDestroy is rebuilt here without a preset.
        if (musicCatalogue != null) {
            musicCatalogue?.refreshAdapter()
        } else {
            musicCatalogue = ZalreVioPanel(this, findViewById(R.id.rl_select_music_catalogue_root))

        }
    }

    /**
     * 显示购买素材提示弹窗
     *
     * @param url 访问限制信息
     */
    override fun onMessage(url: String?) {
        // Dismisses the loading left by the paid-track check before showing the tip dialog, which
        // reports back to this activity as its buy listener.
        dismissLoading()
        val fragment = BuyMaterialTipDialogFragment()
        val bundle = Bundle()
        bundle.putString("vip_visit_limit", url)
        fragment.arguments = bundle
        fragment.setBuyListener(this)
        fragment.show(supportFragmentManager, "buyMaterialTipDialogFragment")
    }

    /**
     * 设置订购监听
     *
     * @param visitFlag 是否能进行素材操作
     */
    override fun onVisibilityChanged(visitFlag: Boolean) {
        // true means access is granted and the track is returned; false goes to the purchase path.
        if (visitFlag) {
            vipPassedFlag = "true"
            confirmAndReturnMusic()
        } else {
            handleMallMusicSelect()
        }
    }

    override fun onRetry() {
        val dialogFragment = BuyVipDialogFragment()
        val bundle = Bundle()
        bundle.putInt("product_type", getProductType())
        bundle.putBoolean("is_basic_vip_page", true)
        bundle.putString("vip_dialog_rights_media_id", "1396")
        // product_id is added only when a mall track is selected and its id is not -1.
        if (mallMusic != null && mallMusic!!.id != -1) {
            bundle.putInt("product_id", mallMusic!!.id)
        }
        bundle.putInt("benefit_id", 110001)
        dialogFragment.arguments = bundle
        val fragmentManager = supportFragmentManager
        dialogFragment.show(fragmentManager, BuyVipDialogFragment.TAG)
    }

    override fun onResult(musicJSONString: String?, bgItemId: String?, recoveryMusic: Boolean) {
        // Template result for the "video" type: the raw JSON and bgm item id are stored for
        // returnRecoveredMusic.
        haveTemplateMusic = true
        recoveryMusicJson = musicJSONString
        recoveryBgmItemId = bgItemId
        if (recoveryMusic) {
            returnRecoveredMusic()
        }
        tvRecoveryTemplateMusic.visibility = View.VISIBLE
        setupViewPager()
        dismissLoading()
    }

    /**
     * 商城音乐播放、选择完成处理
     *
     * @param requestCode 选择类型
     */
    override fun <M : MallMusic> playItem(music: M?, requestCode: Int) {
        // Request codes map to musicSource as follows: 6 and 0 go to 1 with a price check; 3 goes
        // to the purchase path when expStatus is 0, else to 1; 5 goes to 5; 1 goes to 2; 4 goes to
        // 0. The cast branches need a non-null Music. For example, code 1 gives source 2, so
        // confirm runs the storage check and then finishWithTailoredMusic.
        when (requestCode) {
            6, 0 -> if (null != music) {
                musicSource = 1
                checkPriceAndPay(music) //选择音乐后判断其是否收费并且是否支持
            }
            3 -> {
                if (null != music) {
                    if (music.expStatus == 0) {
                        musicSource = 1
                        mallMusic = music
                        handleMallMusicSelect()
                    } else {
                        musicCatalogue?.showSelectedPanel()
                        selectLibraryMusic(music as Music, 1)
                        confirmAndReturnMusic()
                    }
                }
            }
            5 -> {
                musicCatalogue?.showSelectedPanel()
                selectLibraryMusic(music as Music, 5)
                confirmAndReturnMusic()
            }
            1 -> {
                musicCatalogue?.showSelectedPanel()
                selectLibraryMusic(music as Music, 2)
                confirmAndReturnMusic()
            }
            4 -> {
                musicCatalogue?.showSelectedPanel()
                selectLibraryMusic(music as Music, 0)
                confirmAndReturnMusic()
            }
            else -> {
            }
        }
    }

    /**
     * The Music value goes straight into playItem, with type used as the request code.
     */
    override fun onMusicAction(music: Music?, type: Int) {
        playItem(music, type)
    }
}
