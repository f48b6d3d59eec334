/*
 * Serves as the entry screen for making a lyrics work. The user can record audio, pick a local
 * video or pick local music, and each choice runs only after the cloud storage check. Every path
 * ends with a file URL, name and type ("audio" or "video") that are handed to the lyrics
 * recognition dialog. When recognition finishes, lyricsEditType decides between opening the lyrics
 * editor and returning the results to the caller. initData reads ivLyricsCover, so initViews must
 * have assigned it first, or the lateinit access throws.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.create

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageChecker
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.Music
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.RecognisedData
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.editor.LyricsEditorActivity
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.recognise.RecogniseLyricsDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.h5.lyrics.record.RecordAudioDialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import permission.request.PermissionHelper
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import res.R
import app.router.RouterUtils
import app.util.ViewUtils

/**
 * 制作歌词作品入口页
 *
 */
@Route(path = "/h5s/h5/create/lyrics")
class CreateLyricsWorkActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    /** 歌词编辑类型，为 0 时进入歌词编辑页，否则将识别结果返回给调用方 */
    var lyricsEditType = 0
        /**
         * Only this activity writes the value, from the launching intent in initData, and
         * showRecogniseDialog reads it to choose the branch.
         */
        private set

    /**
     * Created at the end of initData and used by every action button in onClick, so clicks are
     * expected only after initData has run.
     */
    private lateinit var cloudStorageChecker: CloudStorageChecker

    private lateinit var btnStartRecord: Button
    private lateinit var btnUploadVideo: Button
    private lateinit var btnUploadMusic: Button
    private lateinit var llBack: View
    private lateinit var ivLyricsCover: GifImageView

    override fun getLayoutId(): Int = R.layout.activity_create_lyrics_work

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData(bundle: Bundle?) {
        super.setTouchEnabled(false)
        // A missing extra yields 0, which selects the editor branch.
        lyricsEditType = intent.getIntExtra("lyrics_edit_type", 0)

        // Sizes the cover to the screen width minus 36dp on each side, at a 400:341 aspect ratio.
        // For example, a 1080px screen at density 3 gives padding 108, width 864 and height
        // 864*341/400 = 736 after integer truncation.
        val paddingDp = 36
        val padding = ViewUtils.dp2px(paddingDp)
        val screenWidth = ViewUtils.getScreenWidth()
        val width = screenWidth - 2 * padding
        val layoutParams = ivLyricsCover.layoutParams
        // When the view has no params yet, the size is left unset.
        if (layoutParams != null) {
            layoutParams.width = width
            layoutParams.height = width * 341 / 400
        }
        // Assigning the params back is what makes the new width and height take effect in layout.
        ivLyricsCover.layoutParams = layoutParams
        // The animated cover is decoded from the raw resource stream rather than loaded as a
        // static image.
        val gifFromResource = GifDrawable(resources.openRawResource(R.raw.pic_lyrics))
        ivLyricsCover.setImageDrawable(gifFromResource)
        cloudStorageChecker = CloudStorageChecker(this, 2)
    }

    override fun initViews() {
        super.initViews()
        btnStartRecord = findViewById(R.id.btn_start_record)
        btnUploadVideo = findViewById(R.id.btn_upload_video)
        btnUploadMusic = findViewById(R.id.btn_upload_music)
        llBack = findViewById(R.id.ll_back)
        ivLyricsCover = findViewById(R.id.iv_lyrics_cover)
    }

    override fun setListener() {
        btnStartRecord.setOnClickListener(this)
        btnUploadVideo.setOnClickListener(this)
        btnUploadMusic.setOnClickListener(this)
        llBack.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Drops rapid repeat taps, so a double tap cannot open two pickers or dialogs.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.ll_back -> onBackPressed()
            // Each action runs only inside the checker's callback, so it happens only if the
            // checker invokes that callback.
            R.id.btn_start_record -> cloudStorageChecker.checkCloudStorageStatus {
                checkPermissionsThenRecord()
            }
            R.id.btn_upload_video -> cloudStorageChecker.checkCloudStorageStatus {
                pickLocalVideo()
            }
            R.id.btn_upload_music -> cloudStorageChecker.checkCloudStorageStatus {
                pickLocalMusic()
            }
        }
    }

    /**
     * 选择本地音频
     */
    private fun pickLocalMusic() {
        // Request code 991 is matched in onActivityResult and routed to handleMusicResult.
        RouterUtils.buildPostcard("/materials/music/local/select")
            .withInt("audio_time_limit", 1)
            .withInt("product_type", 2)
            .navigation(this@CreateLyricsWorkActivity, 991)
    }

    /**
     * 选择本地视频
     */
    private fun pickLocalVideo() {
        // Request code 898 is matched in onActivityResult and routed to handleVideoResult.
        RouterUtils.buildPostcard("/materials/video/select")
            .withInt("video_time_limit", 60)
            .withInt("product_type", 2)
            .navigation(this@CreateLyricsWorkActivity, 898)
        // Makes the picker slide in from the bottom; this must follow navigation to affect that
        // transition.
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    /**
     * 获取所有必须的权限，并准备录音
     */
    private fun checkPermissionsThenRecord() {
        // Storage and record-audio permissions are requested together. Only a full grant opens the
        // recorder.
        PermissionHelper.newRequest(this)
            .runtime()
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
            .onGranted { showRecordAudioDialog() }
            .onDenied {
                // The settings dialog is shown only when the helper reports a denied permission;
                // otherwise denial ends silently.
                if (PermissionHelper.hasDeniedPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)) {
                    PermissionRequester.showStorageSettingsDialog(this, "请在权限管理中开启\"读写手机存储、录音\"权限，否则将无法正常使用此功能")
                }
            }
            .start()
    }

    /**
     * 显示录音弹窗
     */
    private fun showRecordAudioDialog() {
        val fragment = RecordAudioDialogFragment()
        // Only the recorded file path is used; the callback's second value is ignored.
        fragment.onFinishCallback = { resultFile, _ ->
            uploadMusic(resultFile)
        }
        fragment.show(supportFragmentManager, RecordAudioDialogFragment.tag)
    }

    /**
     * 上传音频文件，上传成功后显示识别歌词弹窗
     * @param resultFile 要上传的音频文件
     */
    private fun uploadMusic(resultFile: String?) {
        // A null path does nothing at all, so no loading indicator is left showing.
        if (resultFile != null) {
            showLoadingWithMsg(resources.getString(R.string.upload_mp3))
            // The loading indicator shown above is dismissed in every callback branch, including
            // the exception path.
            CloudUploader.uploadFile(resultFile, "2", null, true, object : UploadCallback<Music> {
                override fun onUploaded(data: Music?, percent: Long) {
                    try {
                        dismissLoading()
                        // A completed upload without a Music result is reported with a toast
                        // instead of opening recognition.
                        if (data == null) {
                            ViewUtils.showToast(R.string.save_music_error)
                        } else {
                            showRecogniseDialog(
                                data.path,
                                data.name,
                                "audio"
                            )
                        }
                    } catch (e: Exception) {
                        // Any exception while opening the dialog is caught so the loading
                        // indicator is still dismissed.
                        e.printStackTrace()
                        dismissLoading()
                    }
                }

                // Failure only hides the loading indicator and shows no message.
                override fun onFailed() {
                    dismissLoading()
                }
            })
        }
    }

    /**
     * 显示识别歌词弹窗
     */
    private fun showRecogniseDialog(url: String?, name: String?, type: String?) {
        val dialog = RecogniseLyricsDialogFragment()
        val args = Bundle()
        args.putString("lyrics_file_url", url)
        args.putString("lyrics_type", type)
        dialog.arguments = args
        // Both branches put the same four extras under the same keys, so the editor and the caller
        // read identical data.
        dialog.onRecognised = { data: ArrayList<RecognisedData> ->
            if (lyricsEditType == 0) {
                // The intent is built from and started through the dialog's host activity, and
                // this screen stays open underneath.
                val intent = Intent(dialog.activity, LyricsEditorActivity::class.java)
                intent.putExtra("lyrics_recognised_data", data)
                intent.putExtra("lyrics_type", type)
                intent.putExtra("lyrics_file_url", url)
                intent.putExtra("lyrics_file_name", name)
                dialog.startActivity(intent)
            } else {
                val intent = Intent()
                intent.putExtra("lyrics_recognised_data", data)
                intent.putExtra("lyrics_type", type)
                intent.putExtra("lyrics_file_url", url)
                intent.putExtra("lyrics_file_name", name)
                // Returns the results to whoever launched this screen and closes it, skipping the
                // editor.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        dialog.show(supportFragmentManager, RecogniseLyricsDialogFragment.logTag())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Cancelled or failed results are ignored, as are request codes other than 898 and
            // 991.
            resultCode == Activity.RESULT_OK -> when (requestCode) {
                898 -> {
                    // Selection data arrives in the intent, so a null intent is skipped.
                    if (data != null) handleVideoResult(data)
                }
                991 -> {
                    if (data != null) handleMusicResult(data)
                }
            }
        }
    }

    /**
     * 处理从音频选择页面返回的结果
     */
    private fun handleMusicResult(data: Intent) {
        // The music picker's result uses the same lyrics_file_url and lyrics_file_name keys, and
        // the type is always "audio".
        val fileUrl = data.getStringExtra("lyrics_file_url")
        val fileName = data.getStringExtra("lyrics_file_name")
        showRecogniseDialog(fileUrl, fileName, "audio")
    }

    /**
     * 处理从视频选择页面返回的结果
     */
    private fun handleVideoResult(data: Intent) {
        // The safe cast means a missing or mismatched video_info extra shows nothing instead of
        // crashing.
        val videoInfo = data.getSerializableExtra("video_info") as? VideoInfo
        videoInfo?.let {
            showRecogniseDialog(
                it.path,
                it.title,
                "video"
            )
        }
    }

}
