/*
 * Lists MP3 and MPEG audio from the device media store, lets the user preview a track, and returns
 * the chosen one to the caller after an upload or a trim. Once storage permission is granted,
 * loadLocalMusic fills musicList, which MusicAdapter renders. A row tap sets selectedMusic and
 * selectedPosition, then either starts playback through PlayMusicTask on the thread pool or
 * toggles the current player. The confirm button runs a cloud storage check, copies the file into
 * a default directory, then checkDurationAndUpload opens CutMusicActivity for long tracks or
 * uploads directly. mediaPlayer is shared by the UI thread and a pool thread, and both reach it
 * inside playerLock.
 */
package cn.talbenia.eqxiu.module.materials.music.local

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageChecker
import cn.talbenia.eqxiu.lib.common.cloud.CloudUploader
import cn.talbenia.eqxiu.lib.common.cloud.UploadCallback
import cn.talbenia.eqxiu.lib.common.domain.Music
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.module.materials.music.cut.CutMusicActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import java.text.DecimalFormat

import app.ids2.ColorRes
import app.ids2.DrawableRes
import app.ids2.LayoutIds
import app.ids2.StringRes
import app.ids2.ViewIds

import app.util.Logger
import util.StringUtils
import app.util.ThreadPool
import app.util.ViewUtils

/**
 * Runs on BaseActivity with no presenter; intent extras read in initData set the duration limit,
 * folder mode, tag and team/user ids that are later forwarded to the trim screen.
 */
@Route(path = "/materials/music/local/select")
class SelectLocalAudioActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var titleBar: TitleBar
    private lateinit var rvAudio: RecyclerView
    private lateinit var ivPlayPause: ImageView
    private lateinit var tvSelectMusicBuy: TextView
    private lateinit var tvCurrentMusicName: TextView
    /**
     * Built in initData from productType; only its callback leads on to resolveLocalPath and the
     * upload.
     */
    private lateinit var cloudStorageChecker: CloudStorageChecker
    /**
     * Created lazily by PlayMusicTask and reused for every track; togglePlayPause and
     * PlayMusicTask touch it inside playerLock, while onPause and onDestroy call it directly.
     */
    private var mediaPlayer: MediaPlayer? = null
    private val playerLock = Any()
    var adapter: MusicAdapter? = null
    /**
     * Set to true by playMusic before the background prepare has finished; PlayMusicTask clears it
     * on failure only while the failed track is still selected.
     */
    private var isPlaying: Boolean = false
    /**
     * Null until the first row tap; while null, both play/pause and confirm stop with a toast.
     */
    var selectedMusic: Music? = null
    private var isFolder = false
    private val productType: Int by intentExtra("product_type", -1)
    val musicList = ArrayList<Music>()
    /**
     * -1 means no row is highlighted; it is compared with the tapped position to choose toggle or
     * new track, and with layoutPosition in convert to pick the row background.
     */
    var selectedPosition = -1
    /**
     * Limit in minutes, default 1; checkDurationAndUpload compares durations against 60 *
     * audioTimeLimit * 1000 milliseconds.
     */
    private var audioTimeLimit = 1
    private var musicTagId = -1L
    private var teamId: String = ""
    private var userId: String = ""


    override fun getLayoutId(): Int = LayoutIds.activity_select_local_audio

    override fun createPresenter(): BasePresenter<*, *>? = null

    /**
     * Writes to tvSelectMusicBuy, so it relies on initViews having assigned the lateinit views
     * beforehand.
     */
    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        cloudStorageChecker = CloudStorageChecker(this, productType)
        audioTimeLimit = intent.getIntExtra("audio_time_limit", 1)
        teamId = intent.getStringExtra("teamId") ?: ""
        userId = intent.getStringExtra("userId") ?: ""
        isFolder = intent.getBooleanExtra("is_folder", false)
        musicTagId = intent.getLongExtra("music_tag_id", -1)
        Logger.info("musicTagId=${musicTagId}")
        if (audioTimeLimit == 5) {
            tvSelectMusicBuy.text = "上传"
        }

        rvAudio.layoutManager = LinearLayoutManager(this)
        // The list and adapter are only created inside the permission callback, so without the
        // grant the RecyclerView has no adapter and the adapter field stays null.
        PermissionRequester.requestStoragePermission(this) {
            musicList.addAll(loadLocalMusic())
            adapter = MusicAdapter(LayoutIds.item_music, musicList)
            rvAudio.adapter = adapter
        }
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ViewIds.title_bar)
        rvAudio = findViewById(ViewIds.rv_audio)
        ivPlayPause = findViewById(ViewIds.iv_play_pause)
        tvSelectMusicBuy = findViewById(ViewIds.tv_select_music_buy)
        tvCurrentMusicName = findViewById(ViewIds.tv_current_music_name)
    }

    override fun setListener() {
        titleBar.setBackClickListener { onBackPressed() }
        // selectedMusic is updated on every tap; tapping the highlighted row only toggles
        // playback, while a new row restarts playback with that track and rebinds all rows so the
        // highlight moves.
        rvAudio.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val music = adapter.getItem(position) as Music
                selectedMusic = music
                if (selectedPosition == position) {
                    togglePlayPause()
                } else {
                    selectedPosition = position
                    playMusic(music)
                    adapter.notifyDataSetChanged()
                }
            }
        })
        ivPlayPause.setOnClickListener(this)
        tvSelectMusicBuy.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Debounces both buttons, so rapid repeated taps are dropped.
        if (ViewUtils.isFastClick()) {
            return
        }

        when (v.id) {
            ViewIds.iv_play_pause -> togglePlayPause()
            ViewIds.tv_select_music_buy -> {
                if (selectedMusic == null) {
                    ViewUtils.showToast("请选择音乐")
                    return
                }
                cloudStorageChecker.checkCloudStorageStatus {
                    // 保存本地的音乐到系统目录
                    resolveLocalPath()
                }
            }
        }
    }

    /**
     * 保存本地的地址为系统的目录
     * @return void
     */
    private fun resolveLocalPath() {
        // Keeps the file name with its leading slash, so "/sdcard/Music/a.mp3" gives "/a.mp3". It
        // copies the content URI's data under that name through PictureUtil and overwrites
        // music.path with the copy, so both the trim screen and the upload use the copied file.
        selectedMusic?.let { music ->
            var path = music.path ?: ""
            path = path.substring(path.lastIndexOf("/"))
            val localPath: String = PictureUtil.saveUriToDefaultDir(Uri.parse(music.uri), path)
            music.path = localPath
            checkDurationAndUpload()
        }
    }

    /**
     * 加载本地的音乐列表
     * @return java.util.ArrayList<cn.talbenia.eqxiu.lib.common.domain.Music>
     */
    private fun loadLocalMusic(): ArrayList<Music> {
        // A null projection returns every column. Rows pass only when their MIME type is
        // "audio/mp3" or "audio/mpeg", and size and duration are kept as strings. A null or empty
        // cursor yields an empty list, and the cursor is closed either way.
        val musicList = ArrayList<Music>()
        val cursor = contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
            null, null, null
        )
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val type = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE))
                if ("audio/mp3" == type || "audio/mpeg" == type) {
                    val item = Music()
                    val id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
                    item.id = id
                    item.name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                    item.path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                    item.size = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))
                    item.duration = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
                    item.musicType = 1
                    item.title = item.name
                    // Built from _ID under the external audio collection; PlayMusicTask plays from
                    // this URI and resolveLocalPath copies from it.
                    item.uri = "content://media/external/audio/media/$id"
                    musicList.add(item)
                }
                cursor.moveToNext()
            }
        }
        cursor?.close()
        return musicList
    }


    /**
     * The label and pause icon change at once, while the blocking prepare runs on the pool.
     */
    private fun playMusic(music: Music) {
        isPlaying = true
        ThreadPool.getExecutor().execute(PlayMusicTask(music))
        tvCurrentMusicName.text = music.name
        ivPlayPause.setImageResource(DrawableRes.ic_select_music_menu_pause)
    }

    private fun togglePlayPause() {
        if (selectedMusic == null) {
            ViewUtils.showToast("请选择音乐")
            return
        }
        // If PlayMusicTask still holds the lock while preparing, this waits until it finishes;
        // with no player created yet the toggle does nothing.
        synchronized(playerLock) {
            mediaPlayer?.let { player ->
                if (isPlaying) {
                    player.pause()
                    ivPlayPause.setImageResource(DrawableRes.ic_music_history_pause)
                    isPlaying = false
                } else {
                    player.start()
                    ivPlayPause.setImageResource(DrawableRes.ic_select_music_menu_pause)
                    isPlaying = true
                }
            }
        }
    }


    private fun checkDurationAndUpload() {
        // Duration is a millisecond string from the media store, and an empty value counts as
        // within the limit. With a limit of 1, "75000" exceeds 60000 and opens the trim screen,
        // while "59000" goes straight to upload.
        val duration = selectedMusic!!.duration
        // 超过时长限制时先进入裁剪页面
        val isDurationOverLimit = (!StringUtils.isEmpty(duration)
                && (duration.toInt() > 60 * audioTimeLimit * 1000))
        if (isDurationOverLimit) {
            ViewUtils.showToast("音乐不能超过" + audioTimeLimit + "分钟，请裁剪后使用")
            // The trim screen receives the copied path, name, size and extension as extras, and
            // its result comes back to onActivityResult under request code 992.
            val intent = Intent(this, CutMusicActivity::class.java)
            intent.putExtra("path", selectedMusic!!.path)
            intent.putExtra("is_folder", isFolder)
            intent.putExtra("music_tag_id", musicTagId)
            intent.putExtra("teamId", teamId)
            intent.putExtra("userId", userId)
            intent.putExtra("name", selectedMusic!!.name)
            intent.putExtra("audio_time_limit", audioTimeLimit)
            intent.putExtra("bytesOfszie", selectedMusic!!.size)
            intent.putExtra("format", getFileExtension(selectedMusic!!.path))
            intent.putExtra("audio_limit_type", 0)
            startActivityForResult(intent, 992)
        } else {

            // If the path is null nothing happens: no loading dialog and no message.
            selectedMusic?.let { music ->
                val localPath = music.path
                if (localPath != null) {
                    showLoadingWithMsg("正在上传音乐…")
                    // Folder mode uploads with a String callback and returns RESULT_OK without
                    // extras. Otherwise the Music callback returns the uploaded path and name as
                    // lyrics_file_url and lyrics_file_name.
                    if (isFolder) {
                        CloudUploader.uploadImageWithName(localPath, "2", object : UploadCallback<String> {
                            override fun onUploaded(musicPath: String?, fileSize: Long) {
                                // dismissLoading runs on success, null result and exception alike,
                                // so the dialog never stays up after a callback.
                                try {
                                    dismissLoading()
                                    if (musicPath == null) {
                                        ViewUtils.showToastRes(StringRes.save_music_error)
                                        return
                                    }
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    dismissLoading()
                                }
                            }

                            override fun onFailed() {
                                dismissLoading()
                                ViewUtils.showToastRes(StringRes.save_music_error)
                            }
                        }, musicTagId)
                    } else {
                        CloudUploader.uploadFileWithTag(localPath, "2", selectedMusic?.name, true, object : UploadCallback<Music> {
                            override fun onUploaded(music: Music?, fileSize: Long) {
                                try {
                                    dismissLoading()
                                    if (music == null || music.path == null) {
                                        ViewUtils.showToastRes(StringRes.save_music_error)
                                        return
                                    }
                                    setResult(Activity.RESULT_OK,
                                        Intent().apply {
                                            putExtra("lyrics_file_url", music.path)
                                            putExtra("lyrics_file_name", music.name)
                                        })
                                    finish()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    dismissLoading()
                                }
                            }

                            override fun onFailed() {
                                dismissLoading()
                                ViewUtils.showToastRes(StringRes.save_music_error)
                            }
                        }, musicTagId)
                    }
                }
            }
        }
    }

    /**
     * Returns the text from the last dot onward, dot included, so "a.mp3" gives ".mp3"; an empty
     * path or one without a dot gives "".
     */
    private fun getFileExtension(path: String?): String {
        var extension = ""
        if (TextUtils.isEmpty(path)) {
            return extension
        }
        val i = path!!.lastIndexOf(".")
        if (i >= 0) {
            extension = path.substring(i)
        }
        return extension
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with code 992 and non-null data is passed on. Any other result leaves
        // this screen open for another choice.
        if (resultCode == Activity.RESULT_OK && requestCode == 992) {
            if (data != null) {
                val musicPath = data.getStringExtra("musicPath")
                val musicName = data.getStringExtra("musicName")
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("lyrics_file_url", musicPath)
                    putExtra("lyrics_file_name", musicName)
                })
                finish()
            }
        }
    }

    /**
     * Exceptions from release are swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            mediaPlayer?.release()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Pausing here and resetting the icon means that on return the user resumes the same player
     * from its position through togglePlayPause.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (isPlaying) {
                mediaPlayer?.pause()
                ivPlayPause.setImageResource(DrawableRes.ic_music_history_pause)
                isPlaying = false
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Inner class so convert can read the activity's selectedPosition.
     */
    inner class MusicAdapter(layoutResId: Int, data: ArrayList<Music>) : BaseQuickAdapter<Music, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Music) {
            helper.setGone(ViewIds.tv_music_price, false)
            helper.setText(ViewIds.tv_music_name, item.name)
            helper.setText(ViewIds.tv_music_size, formatFileSize(item.size))
            val musiciBrand = item.brand
            if (musiciBrand != null) {
                musiciBrand.name
            }
            val layout = helper.getView<View>(ViewIds.rl_music)
            layout.visibility = View.VISIBLE
            // The selected row gets the c_f0f0f0 background; every other row is reset to white,
            // since rows are recycled.
            if (selectedPosition == helper.layoutPosition) {
                layout.setBackgroundColor(ViewUtils.getColor(ColorRes.c_f0f0f0))
            } else {
                layout.setBackgroundColor(ViewUtils.getColor(ColorRes.white))
            }
        }

        /**
         * Returns "" for null, "", "0" or "null", and for text that fails to parse. Text
         * containing ":", "s", "<", "MB" or "KB" is returned unchanged. Otherwise bytes are scaled
         * with the ".00" pattern: "2097152" gives 2.0 and "2.00MB"; "524288" gives 0.5, formatted
         * ".50", so "0.50MB"; "5120" is under 0.01 MB, so it falls to 5.0 KB and "5.00KB"; "512"
         * gives "0.50KB".
         */
        fun formatFileSize(fileS: String?): String {
            try {
                val df = DecimalFormat(".00")
                if (fileS == null || "" == fileS || "0" == fileS || "null" == fileS) {
                    return ""
                }
                if (fileS.contains(":") || fileS.contains("s") || fileS.contains("<") || fileS.contains("MB") || fileS.contains("KB")) {
                    return fileS
                }
                val fileSize = fileS.toFloat()
                val f1 = fileSize / 1024 / 1024
                if (f1 >= 1) {
                    return df.format(f1) + "MB"
                } else {
                    return if (f1 >= 0.01) {
                        "0" + df.format(f1) + "MB"
                    } else {
                        val f2 = fileSize / 1024
                        if (f2 < 1) {
                            "0" + df.format(f2) + "KB"
                        } else {
                            df.format(f2) + "KB"
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }

        }
    }

    /**
     * Runs on the thread pool because prepare() blocks until the source is ready. An exception
     * here resets the play state.
     */
    inner class PlayMusicTask(private val music: Music) : Runnable {
        /**
         * One player serves every track: reset clears the previous source, then setDataSource,
         * prepare and start all run on this thread under the lock. On failure, the UI is reset
         * only if the failed track is still selected, so a late error cannot undo a newer track's
         * state.
         */
        override fun run() {
            synchronized(playerLock) {
                try {
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer()
                    }
                    mediaPlayer?.reset()
                    mediaPlayer?.setDataSource(this@SelectLocalAudioActivity, Uri.parse(music.uri))
                    mediaPlayer?.prepare()
                    mediaPlayer?.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnUiThread {
                        if (selectedMusic === music) {
                            isPlaying = false
                            ivPlayPause.setImageResource(DrawableRes.ic_music_history_pause)
                            ViewUtils.showToast("播放失败")
                        }
                    }
                }
            }
        }
    }
}
