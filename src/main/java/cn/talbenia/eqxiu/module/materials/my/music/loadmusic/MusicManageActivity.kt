/*
 * Shows one label's music (bought, uploaded, local, collection, or a search or topic result),
 * chosen by intent extras, in a refreshable ListView, and plays a tapped track in a MediaPlayer.
 * initData relies on the views that initViews assigns, so initViews has to run first. initData and
 * the refresh and load-more listeners ask MusicPresenter for pages, and the MusicView callbacks
 * append the results to the shared mMusicList, build the adapter on the first result and advance
 * mPageNo. A row tap goes through playMusicAt, selectMusic and playLocalMusic to preparePlayer,
 * which prepares the track on a worker thread and starts a timer that feeds progress to
 * ZalreVioPanel. Manage mode collects rows in mSelectedMusics for deleting or moving to another
 * folder, and EventBus events keep the play icon and the collection list in step.
 */
package cn.talbenia.eqxiu.module.materials.my.music.loadmusic

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import app.zalrevio.ZalreVioPanel

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.permission.PermissionRequester
import cn.talbenia.eqxiu.lib.common.domain.FirstLableInfo
import cn.talbenia.eqxiu.lib.common.domain.FolderBean
import cn.talbenia.eqxiu.lib.common.domain.MallMusic
import cn.talbenia.eqxiu.lib.common.domain.Music
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.materials.my.folder.FolderSelectMusicDialogFragment

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import storage.StoragePaths

import app.image.ImageLoader
import app.net.ServerUrls
import app.router.RouterUtils
import app.util.NetworkUtils
import app.util.PreferenceUtils
import util.StringUtils
import app.util.ViewUtils
import app.util.Logger

import mellelor.MusicPresenter
import mellelor.MusicView

import dialog.PermissionDialogListener
import dialog.UnshelvedDialog

import state.CollectionChangeEvent
import state.MusicListChangeEvent
import state.TabChangeEvent

import app.ids2.R

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Serves as the presenter's view, the adapter's row listener, the click handler for the header and
 * bottom bar, the playback panel's callback and the completion listener of whichever MediaPlayer
 * is current.
 */
public class MusicManageActivity : BaseActivity<MusicPresenter>(), MusicView, LoadMusicAdapter.OnMusicItemListener,
    View.OnClickListener, ZalreVioPanel.Callback2, MediaPlayer.OnCompletionListener {

    /**
     * Tap counter whose parity picks the row icon: a new row sets it to 1 and shows the play
     * drawable, and each further tap on the same row shows play when even and pause when odd
     * before counting up (1 gives pause and becomes 2, 2 gives play and becomes 3). TabChangeEvent
     * overwrites it with its tabIndex.
     */
    private var mPlayState = 0

    /**
     * Next page to request, starting at 1. The loaded callbacks advance it, and onLoadError and
     * onMallLoadFailed check whether it is 1 to tell a failed refresh from a failed load-more.
     */
    private var mPageNo = 1

    /**
     * Besides naming the page size, this is the cap on how many times onBindResult polls the
     * binding state again.
     */
    private val mPageSize = 10

    /**
     * Number of delayed re-polls in onBindResult so far; set back to 0 on success and when polling
     * gives up.
     */
    private var mRetryCount = 0

    /**
     * Second argument to loadCategoryMusic for the uploaded label, both on the first load and on
     * refresh.
     */
    private val mSelectType = 2

    /**
     * Set by selectMusic to the value playMusicAt picks per label: 1 for bought, 0 for used, 2 for
     * local and 4 for collection.
     */
    private var mPlaySource = 1

    /**
     * Required extra: if "lableInfo" is missing or is not a FirstLableInfo, the cast in initData
     * throws. Its value drives every load and play branch, and its name picks the title.
     */
    private lateinit var mLableInfo: FirstLableInfo

    /**
     * When this equals "4", the bought label loads with 5 instead of 3.
     */
    private var mFileType: String? = null

    /**
     * Defaults to -1 when the extra is absent. A value above 0 together with a label id of 0
     * switches initData to the topic search.
     */
    private var mTopicId: Long = 0

    /**
     * Stays null without the "folder_bean" extra. An id of -1 takes the full-delete paths, and any
     * other id, null included at several checks, takes the in-folder paths.
     */
    private var mFolderBean: FolderBean? = null

    private var mLastPosition = -1

    /**
     * Track last handed to preparePlayer. playLocalMusic compares a tapped track with it to decide
     * between pause, resume and a new start, and it is cleared when playback fails or the activity
     * is destroyed.
     */
    private var mCurrentMusic: Music? = null

    /**
     * Created in onResume the first time, refreshed on later resumes and set to null in onDestroy,
     * so every call on it goes through a null check.
     */
    private var mPlayerController: ZalreVioPanel? = null

    /**
     * Replaced by a new instance for each new track and released on completion and in onDestroy.
     * MusicPlayTask compares its captured player with this field to tell whether it is still the
     * current one.
     */
    private var mMediaPlayer: MediaPlayer? = null

    /**
     * Progress timer of the current track. startProgressTimer cancels the previous one before
     * scheduling a new one.
     */
    private var mProgressTimer: Timer? = null

    /**
     * Cleared whenever a Music starts. pausePlayback falls back to it when mCurrentMusic is null.
     */
    private var mCurrentMallMusic: MallMusic? = null
    private lateinit var mIvBack: View
    private lateinit var mTvMusicManage: View
    private lateinit var mTvMusicFinish: View
    private lateinit var mIvMusicDeletePicture: View
    private lateinit var mLlMusicMove: View
    private lateinit var mLlMusicSelectAll: View
    private lateinit var mIvHistoryList: View
    private lateinit var mIvHistoryListOrigin: View
    private lateinit var mIvUploadMusic: View
    private lateinit var mTvMusicTitle: TextView
    /**
     * True while the list is in multi-select mode. playLocalMusic ignores taps then, and load-more
     * stays disabled.
     */
    private var mManageMode = false
    private lateinit var mLlManage: View
    private lateinit var mIvSelectMusicAll: ImageView
    private lateinit var mLlMusicManageBottom: View
    private lateinit var mMenuSelectedMusicRoot: View
    private var mTvNoMusic: TextView? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var mIvScrollTop: ImageView? = null
    private var mListView: ListView? = null
    private var mEmptyView: RelativeLayout? = null
    /**
     * The same list instance is passed to every LoadMusicAdapter, so callbacks change it in place
     * and then call notifyDataSetChanged. Click positions index straight into it.
     */
    private val mMusicList: MutableList<Music> = ArrayList()
    /**
     * Rows picked in manage mode, plus the single row queued by an in-folder delete. contains and
     * remove match by equals, and the list is emptied after every delete or move.
     */
    private val mSelectedMusics = ArrayList<Music>()
    private var mAdapter: LoadMusicAdapter? = null
    /**
     * List position of the row last sent to playMusicAt, or -1 when nothing is selected. The click
     * handlers compare it with the tapped position to choose between toggling and starting fresh.
     */
    private var mSelectedPosition = -1
    /**
     * Icon view of the row last tapped. onEvent(TabChangeEvent) redraws it and does nothing until
     * a row has been tapped.
     */
    private var mPlayIcon: ImageView? = null

    override fun getLayoutId(): Int = R.layout.activity_music_manage_material1

    /**
     * Read back by the scroll listener, which shows or hides this button.
     */
    val ivScrollTop: ImageView?
        get() = mIvScrollTop

    /**
     * Reads the extras, wires the list and its empty view, sets the title and empty text, installs
     * the refresh and load-more listeners, starts the first load for the label's value and
     * registers for EventBus.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mLableInfo = intent.getSerializableExtra("lableInfo") as FirstLableInfo
        mFileType = intent.getStringExtra("fileType")
        mTopicId = intent.getLongExtra("topicId", -1)
        // The extra is read once to test for null and again to cast. When it is absent mFolderBean
        // stays null.
        if (intent.getSerializableExtra("folder_bean") != null) {
            mFolderBean = intent.getSerializableExtra("folder_bean") as FolderBean
        }
        mTvNoMusic = findViewById(R.id.tv_no_music)
        mRefreshLayout = findViewById(R.id.prl_select_music)
        mIvScrollTop = findViewById(R.id.iv_scroll_top)
        mListView = findViewById(R.id.lv_music)
        mEmptyView = findViewById(R.id.rl_empty_view)
        // ListView shows the empty view by itself while the adapter is empty. It is hidden here so
        // it does not flash before the first result, and some failure and empty-page callbacks
        // show it explicitly.
        mListView?.setEmptyView(mEmptyView)
        mEmptyView?.visibility = View.GONE
        mIvHistoryList.visibility = View.GONE
        mIvHistoryListOrigin.visibility = View.GONE
        // Only these three label names replace the title; any other label keeps the layout's title
        // text.
        if (mLableInfo.name == "已购") {
            mTvMusicTitle.text = "已购音乐"
        }
        if (mLableInfo.name == "我的收藏") {
            mTvMusicTitle.text = "收藏音乐"
        }
        if (mLableInfo.name == "已上传") {
            mTvMusicTitle.text = mFolderBean?.name
        }
        // This callback goes through loadNextPage, which restarts bought, used and collection from
        // page 1. Local and search labels only end the refresh.
        mRefreshLayout?.setOnRefreshListener {
            if (mLableInfo.value == "bought" || mLableInfo.value == "used" || mLableInfo.value == "collection") {
                loadNextPage()
            } else {
                mRefreshLayout?.finishRefresh()
            }
        }
        // Requests mPageNo as it stands, because the loaded callbacks have already advanced it.
        // Local and search labels get no branch here. The uploaded label pages through
        // loadMusicList with the label type flag, while its first load and refresh use
        // loadCategoryMusic.
        mRefreshLayout?.setOnLoadMoreListener {
            // 加载下一页
            if (mLableInfo.value == "bought") {
                // For example, an mFileType of "4" requests loadMallMusic(5, mPageNo), and any
                // other value, null included, requests loadMallMusic(3, mPageNo).
                if (mFileType == "4") {
                    presenter(this).loadMallMusic(5, mPageNo)
                } else {
                    presenter(this).loadMallMusic(3, mPageNo)
                }
            } else if (mLableInfo.value == "used") {
                if (mLableInfo.type == "true") {
                    presenter(this).loadMusicList(true, mPageNo, false)
                } else {
                    presenter(this).loadMusicList(false, mPageNo, false)
                }
            } else if (mLableInfo.value == "collection") {
                presenter(this).loadMusicPage(3, mPageNo, 30)
            }
        }
        // First load by label value. Any value other than these four counts as a search.
        if (mLableInfo.value==("bought")) {
            mTvNoMusic?.text = "还没有已购音乐"
            if (mFileType == "4") {
                presenter(this).loadMallMusic(5, mPageNo)
            } else {
                presenter(this).loadMallMusic(3, mPageNo)
            }
        } else if (mLableInfo.value==("used")) {
            // 已上传
            mTvNoMusic?.text = "还没有上传音乐"
            presenter(this).loadCategoryMusic(mFolderBean?.id, mSelectType, mPageNo)
        } else if (mLableInfo.value==("local")) {
            // 本地音乐
            mTvNoMusic?.text = "还没有本地音乐"
            // Local files come in one pass from MediaStore, so load-more is turned off for this
            // label.
            mRefreshLayout?.setEnableLoadMore(false)
            mRefreshLayout?.setNoMoreData(false)
            // loadLocalMusic runs only once the storage permission callback fires. Until then the
            // list has no adapter.
            PermissionRequester.requestStoragePermission(this) {
                loadLocalMusic()
            }
        } else if (mLableInfo.value==("collection")) {
            mTvNoMusic?.text = "还没有收藏音乐"
            presenter(this).loadMusicPage(3, mPageNo, 30)
        } else {
            // A label with id 0 and a positive topic id searches by that topic id, sent as a
            // string with the flag true and without paging. Every other label searches by its own
            // value with the flag false.
            if (mLableInfo.id == 0 && mTopicId > 0) {
                mRefreshLayout?.setEnableLoadMore(false)
                mRefreshLayout?.setNoMoreData(false)
                presenter(this).searchMusic(true, mFileType, "" + mTopicId)
            } else {
                presenter(this).searchMusic(false, mFileType, mLableInfo.value)
            }
        }
        // Guarded so that a second initData on the same instance does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Fills mMusicList from MediaStore on the first call. If the list already holds rows, it only
     * attaches a fresh adapter and click listener and skips the query.
     */
    private fun loadLocalMusic() {
        if (mMusicList.isNotEmpty()) {
            mAdapter = LoadMusicAdapter(this, mMusicList, 2)
            mAdapter!!.setItemListener(this)
            mListView?.adapter = mAdapter
            mListView?.setOnItemClickListener(AdapterView.OnItemClickListener { _, view, position, _ ->
                if (ViewUtils.isFastClick(1000)) {
                    return@OnItemClickListener
                }
                // A row without a file path cannot be played, so a toast replaces the play
                // attempt.
                if (TextUtils.isEmpty(mMusicList[position].path)) {
                    ViewUtils.showToast("音乐文件不存在")
                    return@OnItemClickListener
                }
                mPlayIcon = view.findViewById(R.id.iv_play)
                // Tapping the selected row again flips the icon by the parity of mPlayState, and a
                // different row starts again at state 1 with the play drawable.
                if (mSelectedPosition == position) {
                    if (mPlayState % 2 == 0) {
                        ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_play, mPlayIcon!!)
                    } else {
                        ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_pause, mPlayIcon!!)
                    }
                    mPlayState++
                } else {
                    mPlayState = 1
                    ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_play, mPlayIcon!!)
                }
                playMusicAt(position)
            })
            return
        }
        // Queries every column of external audio, sorted by the IS_MUSIC column.
        val cursor = contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            null, null, null, MediaStore.Audio.Media.IS_MUSIC
        )
        // A null cursor or zero rows leaves mMusicList empty, and the adapter below is still
        // attached, so the empty view shows.
        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                val mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.MIME_TYPE))
                // Only rows whose MIME type is audio/mp3 or audio/mpeg are kept; other audio
                // formats are skipped.
                if ("audio/mp3" == mimeType || "audio/mpeg" == mimeType) {
                    val music = Music()
                    music.id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID))
                    music.name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE))
                    music.path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                    music.size = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE))
                    // Tagged with musicType 1, and the title copies the name so the adapter has
                    // both.
                    music.musicType = 1
                    music.title = music.name
                    mMusicList.add(music)
                }
            }
        }
        // The safe call covers a null cursor. The cursor is closed before the adapter is built.
        cursor?.close()
        // Adapter mode 2 is used for local files. This listener has no fast-click guard, unlike
        // the early-return branch above.
        mAdapter = LoadMusicAdapter(this, mMusicList, 2)
        mAdapter!!.setItemListener(this)
        mListView!!.adapter = mAdapter
        mListView!!.setOnItemClickListener(AdapterView.OnItemClickListener { _, view, position, _ ->
            if (TextUtils.isEmpty(mMusicList[position].path)) {
                ViewUtils.showToast("音乐文件不存在")
                return@OnItemClickListener
            }
            mPlayIcon = view.findViewById(R.id.iv_play)
            if (mSelectedPosition == position) {
                if (mPlayState % 2 == 0) {
                    ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_play, mPlayIcon!!)
                } else {
                    ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_pause, mPlayIcon!!)
                }
                mPlayState++
            } else {
                mPlayState = 1
                ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_play, mPlayIcon!!)
            }
            playMusicAt(position)
        })
    }

    /**
     * Binds the header, manage bar and bottom menu views that setListener and initData use, so it
     * has to run before them.
     */
    override fun initViews() {
        super.initViews()
        mIvBack = findViewById(R.id.iv_back)
        mTvMusicManage = findViewById(R.id.tv_music_manage)
        mTvMusicFinish = findViewById(R.id.tv_music_finish)
        mIvMusicDeletePicture = findViewById(R.id.iv_music_delete_picture)
        mLlMusicMove = findViewById(R.id.ll_music_move)
        mLlMusicSelectAll = findViewById(R.id.ll_music_select_all)
        mIvHistoryList = findViewById(R.id.iv_history_list)
        mIvHistoryListOrigin = findViewById(R.id.iv_history_list_origin)
        mIvUploadMusic = findViewById(R.id.iv_upload_music)
        mTvMusicTitle = findViewById(R.id.tv_music_title)
        mLlManage = findViewById(R.id.ll_manage)
        mIvSelectMusicAll = findViewById(R.id.iv_select_music_all)
        mLlMusicManageBottom = findViewById(R.id.ll_music_manage_bottom)
        mMenuSelectedMusicRoot = findViewById(R.id.menu_selected_music_root)
    }

    /**
     * The back icon goes through onBackPressed, and every other button goes through onClick.
     */
    override fun setListener() {
        mIvBack.setOnClickListener { onBackPressed() }
        mTvMusicManage.setOnClickListener(this)
        mTvMusicFinish.setOnClickListener(this)
        mIvMusicDeletePicture.setOnClickListener(this)
        mLlMusicMove.setOnClickListener(this)
        mIvUploadMusic.setOnClickListener(this)
        mLlMusicSelectAll.setOnClickListener(this)
        mIvScrollTop?.setOnClickListener(this)
        mListView?.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // The back-to-top button is only shown or hidden once scrolling stops.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Compares the estimated pixel offset from scrollOffset with the stored
                    // threshold. For example, an offset of 400 shows the button when the threshold
                    // is below 400.
                    if (scrollOffset > StoragePaths.scrollThreshold) {
                        if (ivScrollTop != null) {
                            ivScrollTop!!.visibility = View.VISIBLE
                        }
                    } else {
                        if (ivScrollTop != null) {
                            ivScrollTop!!.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}
        })
    }

    /**
     * Supplies the presenter that presenter(this) calls in every load and action.
     */
    override fun createPresenter(): MusicPresenter {
        return MusicPresenter()
    }

    /**
     * Key failures need no handling on this screen.
     */
    override fun onKeyFailed() {}

    /**
     * 搜索资源成功
     *
     * @param libraryMusics 搜索到的音乐
     */
    override fun onSearchResult(libraryMusics: List<Music>) {
        // Appends without clearing, so a second result adds to the rows already shown. The first
        // result creates the adapter in mode 1, and later ones only notify it.
        mMusicList.addAll(libraryMusics)
        if (mAdapter == null) {
            mAdapter = LoadMusicAdapter(this, mMusicList, 1)
            mAdapter!!.setItemListener(this)
            mListView?.adapter = mAdapter
            mListView?.setOnItemClickListener(AdapterView.OnItemClickListener { _, view, position, _ ->
                if (ViewUtils.isFastClick()) {
                    return@OnItemClickListener
                }
                if (TextUtils.isEmpty(mMusicList[position].path)) {
                    ViewUtils.showToast("音乐文件不存在")
                    return@OnItemClickListener
                }
                mPlayIcon = view.findViewById(R.id.iv_play)
                if (mSelectedPosition == position) {
                    if (mPlayState % 2 == 0) {
                        ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_play, mPlayIcon!!)
                    } else {
                        ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_pause, mPlayIcon!!)
                    }
                    mPlayState++
                } else {
                    mPlayState = 1
                    ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_play, mPlayIcon!!)
                }
                playMusicAt(position)
            })
        } else {
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 播放音乐
     *
     * @param position 音乐位置
     */
    private fun playMusicAt(position: Int) {
        // Online tracks on a connection other than Wi-Fi need stored consent. Confirming stores
        // the flag and calls this method again, and that second pass reaches the else branch
        // because the flag is now true. Cancelling leaves the selection unchanged.
        if (mLableInfo.value != "local" && !NetworkUtils.isWifiConnected() &&
            !PreferenceUtils.getCommBoolean("music_play_network_flag", false)
        ) {
            OperationDialogFragment.OperationDialogBuilder()
                .configureDefault(VisibleEnum.VISIBLE, VisibleEnum.GONE, "取消", "确定", null, "流量提醒", "你正在使用流量试听在线歌曲，可能产生一定的费用，你确定要继续吗？")
                .setListener(object : PermissionDialogListener() {
                    override fun onConfirm() {
                        super.onConfirm()
                        PreferenceUtils.putCommBoolean("music_play_network_flag", true)
                        playMusicAt(position)
                    }
                }).build().showDialog(this.supportFragmentManager)
        } else {
            // The selection is recorded for every label, but only these four label values go on to
            // selectMusic, so search results update the highlight without starting playback.
            mSelectedPosition = position
            mAdapter?.setSelectedPosition(position)
            mAdapter?.notifyDataSetChanged()
            if (mLableInfo.value == "bought") {
                val music = mMusicList[mSelectedPosition]
                // A bought track also calls toggleMusicAdded with needFav false; onMusicAdded then
                // only marks the row as a favorite or dismisses the loading dialog.
                presenter(this).toggleMusicAdded(music.id.toLong(), mSelectedPosition, false)
                selectMusic(mMusicList[mSelectedPosition], 1)
            } else if (mLableInfo.value == "used") {
                selectMusic(mMusicList[mSelectedPosition], 0)
            } else if (mLableInfo.value == "local") {
                selectMusic(mMusicList[mSelectedPosition], 2)
            } else if (mLableInfo.value == "collection") {
                selectMusic(mMusicList[mSelectedPosition], 4)
            }
        }
    }

    /**
     * A favorite row is un-collected through updateMusicStatus, which answers in onMusicUpdated.
     * Any other row goes through toggleMusicAdded with needFav true, which answers in
     * onMusicAdded. The loading dialog shown here is dismissed in those callbacks.
     */
    override fun onCollectClick(music: Music, position: Int) {
        if (music.isFavorite) {
            showLoadingWithMsg("取消收藏中")
            presenter(this).updateMusicStatus(music.id.toString(), position)
        } else {
            showLoadingWithMsg("收藏音乐中")
            presenter(this).toggleMusicAdded(music.id.toLong(), position, true)
        }
    }

    /**
     * Single-row delete from the adapter's delete control; the confirmation dialog decides between
     * a full delete and an in-folder removal.
     */
    override fun onDeleteClick(music: Music, position: Int) {
        showDeleteDialog(music, position)
    }

    override fun onDownloadFailed() {
        ViewUtils.showToast(R.string.load_fail)
    }

    /**
     * Shows the delete-success toast, then drops every row held in mSelectedMusics and, when
     * draftId is not -1, the row at index draftId of the list that remains. It also stops a
     * playing track and updates the bottom menu.
     */
    override fun onDownloadStarted(draftId: Int) {
        ViewUtils.showToast("删除成功")
        val iterator = mMusicList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (mSelectedMusics.contains(next)) {
                iterator.remove()
            }
        }
        if (draftId != -1) {
            mMusicList.removeAt(draftId)
        }
        mSelectedMusics.clear()
        // Subscribers to MusicListChangeEvent learn that the list changed.
        EventBus.getDefault().post(MusicListChangeEvent())
        mAdapter?.setMusics(mMusicList)
        // The player is paused and the panel updated, because the playing track may have been one
        // of the deleted rows.
        if (mCurrentMusic != null && mMediaPlayer != null) {
            if (mMediaPlayer!!.isPlaying) {
                mMediaPlayer!!.pause()
                pausePlayback()
            }
        }
        // The bottom menu is shown only while rows remain.
        if (mMusicList.size > 0) {
            mMenuSelectedMusicRoot.visibility = View.VISIBLE
        } else {
            mMenuSelectedMusicRoot.visibility = View.GONE
        }
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * 删除音乐
     */
    private fun deleteSelectedMusic() {
        // An empty selection gets a toast only. A folder id of -1 asks to delete for good and then
        // calls collectSelectedMusic. Any other folder, null included (null does not equal -1L),
        // asks to remove from the folder and then calls removeSelectedFromFolder.
        if (mSelectedMusics.size != 0) {
            // 删除后作品中的该音乐将无法显示
            if (mFolderBean?.id == -1L) {
                val deleteMusicDialog = createEqxCommonDialog {
                    setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                        override fun bindDialogViews(title: TextView, message: TextView, leftButton: Button, betweenButton: Button, rightButton: Button) {
                            title.text = "确定删除所选音乐？"
                            message.text = "删除后作品中的该音乐将无法显示"
                            leftButton.text = "我再想想"
                            rightButton.text = "确定"
                            betweenButton.visibility = View.GONE
                            rightButton.visibility = View.VISIBLE
                        }
                    })
                    setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                        override fun onConfirmClicked() {
                            collectSelectedMusic()
                        }

                        override fun onCancelClicked() {
                        }

                        override fun onBetweenClicked() {
                        }
                    })

                }
                deleteMusicDialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
            } else {
                val deleteMusicDialog = createEqxCommonDialog {
                    setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                        override fun bindDialogViews(title: TextView, message: TextView, leftButton: Button, betweenButton: Button, rightButton: Button) {
                            title.visibility = View.GONE
                            message.text = "只在该分组中删除音乐，若要真正删除请到\"全部\"中"
                            leftButton.text = "我再想想"
                            rightButton.text = "确定删除"
                            betweenButton.visibility = View.GONE
                            rightButton.visibility = View.VISIBLE
                        }
                    })
                    setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                        override fun onConfirmClicked() {
                            removeSelectedFromFolder()
                        }

                        override fun onCancelClicked() {
                        }

                        override fun onBetweenClicked() {
                        }
                    })

                }
                deleteMusicDialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
            }
        } else {
            ViewUtils.showToast("请选择音乐")
        }
    }

    /**
     * This dialog uses the middle button as its confirm, with the right one hidden and the left
     * one cancelling. In the confirm handler a null folder counts as -1 through the elvis and
     * takes the full delete with the row position, while a folder removes only this track's id
     * from that folder.
     */
    private fun showDeleteDialog(music: Music, position: Int) {
        val deleteMusicDialog = EqxiuCommonDialog()
        deleteMusicDialog.setCancelable3(false)
        deleteMusicDialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onCancelClicked() {}
            override fun onConfirmClicked() {}
            override fun onBetweenClicked() {
                if ((mFolderBean?.id ?: -1L) == -1L) {
                    // 最外层删除音乐
                    presenter(this@MusicManageActivity).downloadMusic(music.id.toString(), position)
                } else {
                    // 文件夹内删除音乐
                    presenter(this@MusicManageActivity).downloadMusicByCode(mFolderBean?.id ?: -1L, music.id.toString())
                    // Queued in mSelectedMusics, the set that onDownloadStarted filters out of the
                    // list.
                    mSelectedMusics.add(music)
                }
            }
        })
        deleteMusicDialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(title: TextView, message: TextView, leftButton: Button, betweenButton: Button, rightButton: Button) {
                title.text = "确定删除所选音乐？"
                leftButton.text = "我再想想"
                leftButton.visibility = View.VISIBLE
                // This check compares the nullable id directly, so a null folder shows the
                // in-folder message here.
                if (mFolderBean?.id == -1L) {
                    message.text = "删除后作品中的该音乐将无法显示"
                } else {
                    message.text = "只在该分组中删除音乐，若要真正删除请到\"全部\"中"
                }
                betweenButton.text = "确定删除"
                rightButton.text = ""
                leftButton.setTextColor(ViewUtils.getColor(R.color.c_666666))
                betweenButton.setTextColor(ViewUtils.getColor(R.color.main_color))
                betweenButton.visibility = View.VISIBLE
                rightButton.visibility = View.GONE
            }
        })
        // The dialog is shown under the "CommonDialog" tag and cannot be cancelled by back or an
        // outside tap.
        deleteMusicDialog.show(this.supportFragmentManager, "CommonDialog")
    }

    /**
     * Last step of the trim flow from onActivityResult (request 115): fetchPlayKey, then
     * onKeyFetched, then checkPhoneBinding, then this callback. A progress of 200 reloads the
     * uploaded list. Any other value polls again after 1000 ms and counts the retry. After ten
     * re-polls the count reaches 10, and the next non-200 answer gives up with a failure toast.
     */
    override fun onBindResult(progress: Int, key: String, musicName: String) {
        if (progress == 200) {
            mRetryCount = 0
            refreshCut()
            dismissLoading()
            ViewUtils.showToast("裁剪音乐成功")
        } else {
            if (mRetryCount < mPageSize) {
                ViewUtils.postDelayed(1000L) {
                    presenter(this).checkPhoneBinding(key, musicName)
                    mRetryCount++
                }
            } else {
                mRetryCount = 0
                dismissLoading()
                ViewUtils.showToast("裁剪音乐失败")
            }
        }
    }

    /**
     * 刷新收藏音乐列表
     */
    private fun refreshCollection() {
        // Reloads only when this screen shows the collection label, restarting at page 1 with the
        // same arguments as the first load.
        if (mLableInfo.value .equals ("collection")) {
            mPageNo = 1
            presenter(this).loadMusicPage(3, mPageNo, 30)
        }
    }

    /**
     * Restarts at page 1 and passes true as the third argument, while load-more passes false. The
     * label type "true" selects the first boolean.
     */
    private fun refreshCut() {
        mPageNo = 1
        if (mLableInfo.type == "true") {
            presenter(this).loadMusicList(true, mPageNo, true)
        } else {
            presenter(this).loadMusicList(false, mPageNo, true)
        }
    }

    /**
     * Restarts the current label at page 1 for the bought, used and collection labels. Any other
     * label is left unchanged.
     */
    private fun loadNextPage() {
        if (mLableInfo.value .equals ("bought")) {
            mPageNo = 1
            if (mFileType == "4") {
                presenter(this).loadMallMusic(5, mPageNo)
            } else {
                presenter(this).loadMallMusic(3, mPageNo)
            }
        } else if (mLableInfo.value .equals ("used")) {
            mPageNo = 1
            presenter(this).loadCategoryMusic(mFolderBean?.id, mSelectType, mPageNo)
        } else if (mLableInfo.value .equals ("collection")) {
            mPageNo = 1
            presenter(this).loadMusicPage(3, mPageNo, 30)
        }
    }

    /**
     * Ends the trim flow with the loading dialog dismissed and a failure toast.
     */
    override fun onBindFailed() {
        dismissLoading()
        ViewUtils.showToast("音乐裁剪失败")
    }

    /**
     * Starts the polling chain that onBindResult repeats.
     */
    override fun onKeyFetched(key: String, musicName: String) {
        presenter(this).checkPhoneBinding(key, musicName)
    }

    /**
     * Ends the trim flow early with the loading dialog dismissed.
     */
    override fun onLoadFailed() {
        dismissLoading()
        ViewUtils.showToast("裁剪音乐失败")
    }

    /**
     * The first transMsg, when present and not empty, replaces the default failure text. On
     * success, a position still within the list is marked as a favorite.
     */
    override fun onFavoriteResult(success: Boolean, positon: Int, vararg transMsg: String) {
        dismissLoading()
        var msg = "收藏失败"
        if (transMsg.isNotEmpty() && !TextUtils.isEmpty(transMsg[0])) {
            msg = transMsg[0]
        }
        if (success) {
            if (positon < mMusicList.size) {
                mMusicList[positon].isFavorite = true
                mAdapter!!.notifyDataSetChanged()
            }
        }
        ViewUtils.showToast(if (success) "收藏成功" else msg)
    }

    /**
     * 音乐收藏状态更新回调
     * @param success  是否成功
     * @param positon  收藏的音乐位置
     */
    override fun onMusicUpdated(success: Boolean, positon: Int) {
        // A position beyond the list, for example after rows were removed meanwhile, is ignored,
        // and then no toast appears.
        dismissLoading()
        if (success) {
            if (positon < mMusicList.size) {
                ViewUtils.showToast("取消收藏成功")
                mMusicList[positon].isFavorite = false
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * 收藏音乐的回调
     * @param success 是否成功
     * @param musicId 收藏音乐的id
     */
    override fun onMusicAdded(success: Boolean, musicId: Long, position: Int, needFav: Boolean) {
        // When adding fails and a favorite was requested, toggleFavorite retries through the
        // presenter, and the loading dialog stays until its result arrives. When adding succeeds,
        // the row is marked as a favorite if its position still exists.
        if (!success) {
            if (needFav) {
                presenter(this).toggleFavorite(musicId, position)
            } else {
                dismissLoading()
            }
        } else {
            dismissLoading()
            if (position < mMusicList.size) {
                mMusicList[position].isFavorite = true
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Mall playback through these hooks needs no action on this screen.
     */
    override fun <M : MallMusic?> playItem(music: M, position: Int) {}

    override fun playMusic(music: MallMusic?) {}

    /**
     * Request 115 is the trim result and 991 is the upload screen's result. Other codes, and any
     * result other than RESULT_OK, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                115 -> {
                    showLoadingWithMsg("裁剪中")
                    // data must not be null here. Millisecond bounds become whole seconds before
                    // subtracting: for example, a minvalue of 12500 and a maxvalue of 47900 give a
                    // startTime of 12 and a duration of 47 - 12 = 35.
                    val startTimeInMilliseconds = data!!.getLongExtra("minvalue", 0)
                    val endTimeInMilliseconds = data.getLongExtra("maxvalue", 0)
                    val startTime = (startTimeInMilliseconds / 1000).toInt()
                    val duration = (endTimeInMilliseconds / 1000).toInt() - startTime
                    val path = data.getStringExtra("path")
                    val title = data.getStringExtra("name")
                    presenter(this).fetchPlayKey(path, startTime, duration, title)
                }
                // Returning from the upload screen reloads the label from page 1.
                991 -> loadNextPage()
            }
        }
    }

    /**
     * Each id is tested on its own, and one click matches at most one of them.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_scroll_top) {
            mIvScrollTop?.visibility = View.GONE
            mListView!!.smoothScrollToPosition(0)
        }
        if (v.id == R.id.tv_music_manage) {
            enterManageMode()
            // The bottom menu is hidden while selecting and shown again on finish, whatever the
            // list size.
            mMenuSelectedMusicRoot.visibility = View.GONE
        }
        if (v.id == R.id.tv_music_finish) {
            exitManageMode()
            mMenuSelectedMusicRoot.visibility = View.VISIBLE
        }
        if (v.id == R.id.iv_music_delete_picture) {
            deleteSelectedMusic()
        }
        if (v.id == R.id.ll_music_move) {
            moveSelectedMusic()
        }
        if (v.id == R.id.iv_upload_music) {
            // Opens the local picker with the current folder id (0 when there is no folder); its
            // result comes back in onActivityResult as request 991.
            RouterUtils.buildPostcard("/materials/music/local/select")
                .withInt("audio_time_limit", 5)
                .withInt("product_type", 2)
                .withLong("music_tag_id", mFolderBean?.id ?: 0L)
                .navigation(this, 991)
        }
        if (v.id == R.id.ll_music_select_all) {
            toggleSelectAll()
        }
    }

    /**
     * 全选或者取消全选
     */
    private fun toggleSelectAll() {
        // When the selection count equals the list size, all rows count as selected and are
        // cleared. Otherwise every row is selected: for example, 3 of 5 selected becomes all 5. An
        // empty list does nothing.
        if (mMusicList.size == 0) return
        if (mSelectedMusics.size == mMusicList.size) {
            mAdapter?.setSelectedPosition(-1)
            mSelectedMusics.clear()
        } else {
            mSelectedMusics.clear()
            mSelectedMusics.addAll(mMusicList)
            mAdapter?.setSelectedMusics(mSelectedMusics)
        }
        mAdapter?.notifyDataSetChanged()
        updateSelectAllIcon()
    }

    /**
     * Three cases: the current track while playing pauses, the current track while paused resumes,
     * and any other track starts fresh through preparePlayer. Taps in manage mode and null tracks
     * are ignored.
     */
    override fun playLocalMusic(music: Music?) {
        Logger.info("cbd=onItemSelected")
        if (music == null || mManageMode) return
        if (mCurrentMusic != null && mCurrentMusic == music && mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
            //暂停当前播放
            mMediaPlayer!!.pause()
            pausePlayback()
            return
        }
        if (mCurrentMusic != null && mCurrentMusic == music && mMediaPlayer != null && !mMediaPlayer!!.isPlaying) {
            //继续播放
            pausePlayback()
            mMediaPlayer!!.start()
            return
        }
        //播放选择的音乐
        mCurrentMusic = music
        mCurrentMallMusic = null
        // indexOf uses equals and returns -1 if the track is not in the list.
        mSelectedPosition = mMusicList.indexOf(music)
        preparePlayer(music)
        mPlayerController?.setSelectedMusic(mCurrentMusic)
    }

    /**
     * Leaves the player alone and only hands the panel the current track, or the mall track when
     * there is no Music, so the panel can redraw its state.
     */
    private fun pausePlayback() {
        if (mCurrentMusic != null) {
            mPlayerController?.setSelectedMusic(mCurrentMusic)
        } else {
            mPlayerController?.setSelectedMusic(mCurrentMallMusic)
        }
    }

    /**
     * 进入选择模式
     */
    private fun enterManageMode() {
        // Stops playback before selection starts, because playLocalMusic ignores taps in this mode
        // and could not pause it later.
        mManageMode = true
        if (mCurrentMusic != null && mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
            mMediaPlayer!!.pause()
            pausePlayback()
        }
        // Clearing the play highlight keeps a playing row from looking selected for deletion.
        mAdapter?.setSelectedPosition(-1)
        mRefreshLayout?.setEnableLoadMore(false)
        mLlManage.visibility = View.GONE
        mTvMusicFinish.visibility = View.VISIBLE
        mLlMusicManageBottom.visibility = View.VISIBLE
        mAdapter?.setSelectMode(mManageMode)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Re-enables load-more and empties the selection, so leaving manage mode discards any picks.
     */
    private fun exitManageMode() {
        mManageMode = false
        mRefreshLayout?.setEnableLoadMore(true)
        mLlManage.visibility = View.VISIBLE
        mTvMusicFinish.visibility = View.GONE
        mLlMusicManageBottom.visibility = View.GONE
        mSelectedMusics.clear()
        updateSelectAllIcon()
        mAdapter?.setSelectedPosition(-1)
        mAdapter?.setSelectMode(mManageMode)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * 更新全选的UI
     */
    private fun updateSelectAllIcon() {
        // Checked only when the list is not empty and the selection covers all of its rows.
        if (mMusicList.size == 0 || mSelectedMusics.size < mMusicList.size) {
            mIvSelectMusicAll.setImageResource(R.drawable.ic_unchecked_20dp)
        } else {
            mIvSelectMusicAll.setImageResource(R.drawable.base_ic_checked_20dp)
        }
    }

    /**
     * 移动音乐
     */
    private fun moveSelectedMusic() {
        // Opens the folder picker without the current folder; the chosen folder goes to
        // moveSelectedToFolder.
        if (mSelectedMusics.size == 0) {
            ViewUtils.showToast("请选择音乐")
            return
        }
        val folderSelectMusicDialogFragment = FolderSelectMusicDialogFragment()
        folderSelectMusicDialogFragment.setExcludedFolder(mFolderBean)
        folderSelectMusicDialogFragment.setOnFolderSelectedListener {
            moveSelectedToFolder(it)
        }
        folderSelectMusicDialogFragment.show(
            supportFragmentManager, FolderSelectMusicDialogFragment.getTag()
        )
    }

    /**
     * Runs after a move succeeds. Inside a folder the moved rows leave this list, but at the top
     * level (folder id -1) they stay because "all" still contains them. A null folder counts as a
     * folder here.
     */
    override fun onCommentSent() {
        if (mFolderBean?.id != -1L) {
            val iterator = mMusicList.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (mSelectedMusics.contains(next)) {
                    iterator.remove()
                }
            }
        }
        mSelectedMusics.clear()
        mAdapter?.notifyDataSetChanged()
        updateSelectAllIcon()
        ViewUtils.showToast("移动成功")
    }

    /**
     * Sends the comma-joined ids with -1 as the position, so onDownloadStarted removes only the
     * selected rows.
     */
    private fun collectSelectedMusic() {
        val sb = getSelectedIds()
        presenter(this).downloadMusic(sb, -1)
    }

    /**
     * Removes the selected ids from the current folder; a null folder is sent as -1.
     */
    private fun removeSelectedFromFolder() {
        val sb = getSelectedIds()
        presenter(this).downloadMusicByCode(mFolderBean?.id ?: -1L, sb)
    }

    /**
     * Arguments are the source folder (-1 when null), the target folder and the comma-joined ids.
     */
    private fun moveSelectedToFolder(folderBean: FolderBean) {
        val sb = getSelectedIds()
        presenter(this).sendComment(mFolderBean?.id ?: -1L, folderBean.id, sb)
    }

    /**
     * Joins ids with commas and no spaces: ids 7, 12 and 30 give "7,12,30". An empty selection
     * gives an empty string.
     */
    private fun getSelectedIds(): String {
        val sb = StringBuilder()
        var i = 0
        for (music in mSelectedMusics) {
            if (i++ > 0) {
                sb.append(",")
            }
            sb.append(music.id.toString())
        }
        return sb.toString()
    }

    /**
     * Always ends with a new player instance, releasing the old one, so a task still running for
     * an earlier track holds a player that no longer matches mMediaPlayer and stops short.
     */
    private fun preparePlayer(music: MallMusic) {
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer()
        } else {
            mMediaPlayer?.stop()
            mMediaPlayer?.release()
            mMediaPlayer = null
            mMediaPlayer = MediaPlayer()
        }
        mMediaPlayer?.setOnCompletionListener(this)
        // The task takes its player when it is constructed here, before the thread starts.
        val playTask = MusicPlayTask(music)
        Thread(playTask).start()
    }

    /**
     * The first page shows the empty view for the uploaded label and fails the refresh; a later
     * page only fails the load-more.
     */
    override fun onLoadError() {
        if (mPageNo == 1) {
            if (mLableInfo.value .equals ("used")) {
                mEmptyView!!.visibility = View.VISIBLE
                mTvNoMusic!!.text = "还没有上传音乐"
            }
            mRefreshLayout!!.finishRefresh(false)
        } else {
            mRefreshLayout!!.finishLoadMore(false)
        }
    }

    /**
     * Page 1 replaces the list, and later pages append. An empty page or noMore ends load-more
     * after 500 ms and marks no more data, per SmartRefreshLayout's finishLoadMore(delayed,
     * success, noMoreData). The manage bar appears once data arrives unless manage mode is on.
     */
    override fun onMusicListLoaded(myMusic: List<Music>, noMore: Boolean, refresh: Boolean) {
        if (!mManageMode) {
            mLlManage.visibility = View.VISIBLE
        }
        if (mPageNo == 1) {
            mMusicList.clear()
            mRefreshLayout!!.finishRefresh()
        }
        if (!noMore && myMusic.isNotEmpty()) {
            mRefreshLayout!!.finishLoadMore()
        } else {
            mRefreshLayout!!.finishLoadMore(500, true, true)
        }
        // mPageNo always holds the next page to request. The "load more" callback in initData
        // passes it as is, so it must be advanced after every page, including an empty one.
        mPageNo++
        mMusicList.addAll(myMusic)
        // Adapter mode 3. The bottom menu's visibility is set only when the adapter is first
        // created.
        if (mAdapter == null) {
            mAdapter = LoadMusicAdapter(this, mMusicList, 3)
            if (mMusicList.size > 0) {
                mMenuSelectedMusicRoot.visibility = View.VISIBLE
            } else {
                mMenuSelectedMusicRoot.visibility = View.GONE
            }
            mAdapter?.setItemListener(this)
            mListView?.adapter = mAdapter
            mListView?.setOnItemClickListener(AdapterView.OnItemClickListener { _, view, position, _ ->
                if (TextUtils.isEmpty(mMusicList[position].path)) {
                    ViewUtils.showToast("音乐文件不存在")
                    return@OnItemClickListener
                }
                mPlayIcon = view.findViewById(R.id.iv_play)
                if (mSelectedPosition == position) {
                    if (mPlayState % 2 == 0) {
                        ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_play, mPlayIcon!!)
                    } else {
                        ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_pause, mPlayIcon!!)
                    }
                    mPlayState++
                } else {
                    mPlayState = 1
                    ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_play, mPlayIcon!!)
                }
                // In manage mode a tap toggles the row in the selection; playMusicAt still runs
                // afterwards, but playLocalMusic returns early in this mode.
                if (mManageMode) {
                    // 管理模式下切换选中状态
                    val music = mAdapter?.getItem(position) as Music?
                    if (music != null) {
                        if (mSelectedMusics.contains(music)) {
                            mSelectedMusics.remove(music)
                        } else {
                            mSelectedMusics.add(music)
                        }
                        mAdapter?.setSelectedMusics(mSelectedMusics)
                        mAdapter?.notifyDataSetChanged()
                        updateSelectAllIcon()
                    }
                }
                playMusicAt(position)
            })
        } else {
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 加载已购后的回调
     *
     * @param mallMusics
     */
    override fun onMallMusicLoaded(mallMusics: List<Music>) {
        // Page 1 clears the list and finishes the refresh. A later page that comes back empty ends
        // load-more with no more data.
        if (mPageNo == 1) {
            mMusicList.clear()
            mRefreshLayout?.finishRefresh()
        } else {
            if (mallMusics.isEmpty()) {
                mRefreshLayout!!.finishLoadMore(500, true, true)
            } else {
                mRefreshLayout!!.finishLoadMore()
            }
        }
        mPageNo++
        mMusicList.addAll(mallMusics)
        // The empty view is only hidden here; ListView's own empty view handling shows it again
        // when the adapter is empty.
        if (mMusicList.isNotEmpty()) {
            mEmptyView!!.visibility = View.GONE
        }
        if (mAdapter == null) {
            // Adapter mode 0 for bought tracks.
            mAdapter = LoadMusicAdapter(this, mMusicList, 0)
            mAdapter!!.setItemListener(this)
            mListView!!.adapter = mAdapter
            mListView!!.setOnItemClickListener(AdapterView.OnItemClickListener { _, view, position, _ ->
                if (TextUtils.isEmpty(mMusicList[position].path)) {
                    ViewUtils.showToast("音乐文件不存在")
                    return@OnItemClickListener
                }
                // The off-shelf notice blocks playback only when expStatus is 0 and status is 3. Any
                // other combination falls through to the play toggle.
                if (!(mMusicList[position].expStatus != 0 || mMusicList[position].status != 3)) {
                    UnshelvedDialog.show(supportFragmentManager)
                    return@OnItemClickListener
                }
                mPlayIcon = view.findViewById(R.id.iv_play)
                if (mSelectedPosition == position) {
                    if (mPlayState % 2 == 0) {
                        ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_play, mPlayIcon!!)
                    } else {
                        ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_pause, mPlayIcon!!)
                    }
                    mPlayState++
                } else {
                    mPlayState = 1
                    ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_play, mPlayIcon!!)
                }
                playMusicAt(position)
            })
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 加载已购失败
     */
    override fun onMallLoadFailed() {
        // A first-page failure shows the empty view; a later page only fails load-more.
        if (mPageNo == 1) {
            mEmptyView!!.visibility = View.VISIBLE
            mRefreshLayout!!.finishRefresh(false)
        } else {
            mRefreshLayout!!.finishLoadMore(false)
        }
    }

    /**
     * 列表已滚动的距离
     */
    val scrollOffset: Int
        get() {
            // Estimates the offset assuming every row is as tall as the first visible child. For
            // example, with row 3 first, a height of 120 and a top of -40, it returns 40 + 3 * 120
            // = 400. With no list or no children it returns 0.
            val lv = mListView ?: return 0
            val child = lv.getChildAt(0) ?: return 0
            val firstVisiblePosition = lv.firstVisiblePosition
            val top = child.top
            return -top + firstVisiblePosition * child.height
        }

    /**
     * pageNo is the next page to request, so a pageNo of 2 marks a first-page result that replaces
     * the list, and mPageNo is copied from it. The trailing finishLoadMore also covers the refresh
     * case by setting no more data when noMore is true.
     */
    override fun onMorePageLoaded(libraryMusicList: List<Music>, pageNo: Int, noMore: Boolean) {
        if (pageNo - 1 == 1) {
            mMusicList.clear()
            mRefreshLayout!!.finishRefresh()
        } else {
            if (libraryMusicList.isEmpty()) {
                mRefreshLayout!!.finishLoadMore(500, true, true)
            } else {
                mRefreshLayout!!.finishLoadMore()
            }
        }
        mPageNo = pageNo
        mMusicList.addAll(libraryMusicList)
        if (mMusicList.isNotEmpty()) {
            mEmptyView!!.visibility = View.GONE
        }
        if (mAdapter == null) {
            // Adapter mode 4 for collection pages.
            mAdapter = LoadMusicAdapter(this, mMusicList, 4)
            mAdapter!!.setItemListener(this)
            mListView!!.adapter = mAdapter
            mListView!!.setOnItemClickListener(AdapterView.OnItemClickListener { _, view, position, _ ->
                if (TextUtils.isEmpty(mMusicList[position].path)) {
                    ViewUtils.showToast("音乐文件不存在")
                    return@OnItemClickListener
                }
                // Here a status of 3 alone shows the off-shelf notice, whatever expStatus is.
                if (mMusicList[position].status == 3) {
                    UnshelvedDialog.show(supportFragmentManager)
                    return@OnItemClickListener
                }
                mPlayIcon = view.findViewById(R.id.iv_play)
                if (mSelectedPosition == position) {
                    if (mPlayState % 2 == 0) {
                        ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_play, mPlayIcon!!)
                    } else {
                        ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_pause, mPlayIcon!!)
                    }
                    mPlayState++
                } else {
                    mPlayState = 1
                    ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_play, mPlayIcon!!)
                }
                playMusicAt(position)
            })
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
        if (noMore) {
            mRefreshLayout!!.finishLoadMore(500, true, true)
        } else {
            mRefreshLayout!!.finishLoadMore(true)
        }
    }

    /**
     * Reports page results without rows. On the first page, noMore empties the list, shows the
     * empty view and counts the refresh as successful, and otherwise the refresh fails. On later
     * pages, noMore ends paging and otherwise load-more fails.
     */
    override fun onPageLoaded(pageNo: Int, noMore: Boolean, success: Boolean) {
        mPageNo = pageNo
        if (pageNo - 1 == 1) {
            if (noMore) {
                mMusicList.clear()
                mAdapter?.notifyDataSetChanged()
                mRefreshLayout!!.finishRefresh(true)
                mEmptyView!!.visibility = View.VISIBLE
            } else {
                mRefreshLayout!!.finishRefresh(false)
            }
        } else {
            if (noMore) {
                mRefreshLayout!!.finishLoadMoreWithNoMoreData()
            } else {
                mRefreshLayout!!.finishLoadMore(false)
            }
        }
    }

    /**
     * Deleting the current track is handled through the delete dialogs, not through this hook.
     */
    override fun deleteCurrentMusic() {}

    /**
     * Runs on a worker thread. A blank path is reported as a damaged file instead of being played.
     * Any exception is logged, and a failed source on the current player is reported and the row
     * is deselected.
     */
    private inner class MusicPlayTask(private val music: MallMusic) : Runnable {
        /**
         * Captured when the task is built in preparePlayer, so it stays fixed even after
         * mMediaPlayer is replaced.
         */
        private val player = mMediaPlayer

        override fun run() {
            try {
                val path = music.path
                // Blank or whitespace-only paths skip to the damaged-file branch below.
                if (path != null && "" != path.trim { it <= ' ' }) {
                    if (player == null) return
                    player.reset()
                    var url = music.path
                    // A path without an http prefix is rebuilt as the asset base URL plus its file
                    // name.
                    if (url != null && !url.startsWith("http")) {
                        url = ServerUrls.assetUrl + StringUtils.getFileName(url)!!
                    }
                    player.setDataSource(mContext, Uri.parse(url))
                    // If a newer track has already replaced the player, this task sets the source
                    // but never prepares.
                    if (player === mMediaPlayer) {
                        player.setOnPreparedListener {
                            // Checked again when preparation finishes, since another tap may have
                            // replaced the player in the meantime.
                            if (player === mMediaPlayer) {
                                player.start()
                                startProgressTimer()
                            }
                        }
                        //异步加载文件
                        player.prepareAsync()
                    }
                    return
                }
                ViewUtils.showToast("该音乐文件已损坏，请选择其他音乐")
                // Refreshes the panel, then stops the current player if it is playing.
                pausePlayback()
                if (mMediaPlayer != null) {
                    if (mMediaPlayer?.isPlaying!!) {
                        mMediaPlayer?.pause()
                        mMediaPlayer?.stop()
                    }
                }
            } catch (e: Exception) {
                Logger.error(e)
                // State is reset on the UI thread, and only if this task's player is still the
                // current one, so a stale task cannot clear a newer selection.
                runOnUiThread {
                    if (player != null && player === mMediaPlayer) {
                        ViewUtils.showToast("该音乐文件已损坏，请选择其他音乐")
                        mCurrentMusic = null
                        mSelectedPosition = -1
                        mAdapter?.setSelectedPosition(-1)
                        mAdapter?.notifyDataSetChanged()
                        mPlayerController?.syncPlayIcon()
                        mPlayerController?.resetProgress()
                    }
                }
            }
        }
    }

    /**
     * 定时器通知ui更新进度
     */
    private fun startProgressTimer() {
        // Pushes duration and position to the panel every 1000 ms, starting at once. The timer
        // cancels itself when the player is gone or a call on it throws, for example after
        // release. Each prepared track replaces the previous timer.
        mProgressTimer?.cancel()
        // Kept in a local so each task cancels its own timer rather than whichever one replaced
        // it.
        val timer = Timer()
        mProgressTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer's thread and reads mMediaPlayer, which the UI thread can null
                // or release between ticks.
                if (mMediaPlayer != null) {
                    try {
                        mPlayerController?.setMaxProgress(mMediaPlayer?.duration!!)
                        mPlayerController?.setProgress(mMediaPlayer?.currentPosition!!)
                    } catch (e: Exception) {
                        timer.cancel()
                        e.printStackTrace()
                    }
                } else {
                    timer.cancel()
                }
            }
        }, 0L, 1000L)
    }

    /**
     * Releases the finished player, resets the panel and posts TabChangeEvent(2), which this
     * activity also receives: tabIndex 2 is even, so mPlayState becomes 2 and the row shows the
     * pause drawable.
     */
    override fun onCompletion(mp: MediaPlayer) {
        if (mMediaPlayer != null) {
            mMediaPlayer?.release()
            mMediaPlayer = null
            mPlayerController?.syncPlayIcon()
            mPlayerController?.resetProgress()
            EventBus.getDefault().post(TabChangeEvent(2))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.info("cbd=onDestroy")
        // Pauses if something is still playing and releases the player, then clears the history
        // panel and drops it before unregistering from EventBus.
        if (mCurrentMusic != null && mMediaPlayer != null) {
            if (mMediaPlayer!!.isPlaying) {
                mMediaPlayer?.pause()
                pausePlayback()
            }
        }
        // Cancelled before the release below, so no further tick queries the player being
        // released.
        mProgressTimer?.cancel()
        mProgressTimer = null
        mMediaPlayer?.release()
        mMediaPlayer = null
        mCurrentMusic = null
        mPlayerController?.clearHistory()
        mPlayerController?.saveHistory()
        PreferenceUtils.getCommBoolean("music_play_network_flag", false)
        mPlayerController = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Ignored until a row has been tapped. A tabIndex of -1 clears the adapter's highlight and
     * leaves the icon alone. Any other index becomes mPlayState, and its parity picks the icon:
     * even shows pause and odd shows play.
     */
    @Subscribe
    fun onEvent(event: TabChangeEvent) {
        if (mPlayIcon == null) return
        mPlayState = event.tabIndex
        if (event.tabIndex == -1) {
            if (mAdapter != null) {
                mAdapter?.setSelectedPosition(event.tabIndex)
                return
            }
        }
        if (event.tabIndex % 2 == 0) {
            ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_pause, mPlayIcon!!)
        } else {
            ImageLoader.loadResourceWithPlaceholder(this, R.drawable.select_music_play, mPlayIcon!!)
        }
    }

    /**
     * Only type 2 reloads the collection list, and refreshCollection does that only on the
     * collection label.
     */
    @Subscribe
    fun onEvent(event: CollectionChangeEvent?) {
        if (event != null && event.type == 2) {
            refreshCollection()
        }
    }

    /**
     * The panel is built on the first resume over the root layout; later resumes only refresh its
     * adapter.
     */
    override fun onResume() {
        super.onResume()
        if (mPlayerController != null) {
            mPlayerController?.refreshAdapter()
        } else {
            mPlayerController = ZalreVioPanel(this, findViewById(R.id.rl_music_manage_root))
        }
    }

    /**
     * Records the source code from playMusicAt, then goes through the same pause, resume or start
     * logic as a panel selection.
     */
    fun selectMusic(music: Music?, playSource: Int) {
        mPlaySource = playSource
        playLocalMusic(music)
    }
}
