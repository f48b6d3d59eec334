/*
 * A bottom menu for choosing a video transition: a horizontal list of transition items, a preview
 * player, three speed buttons and confirm and cancel buttons. getContentView must run first,
 * because it binds every lateinit view the other methods touch. setTransData then fills dataList,
 * picks the starting item by matching the concatType in the given RenderSetting JSON, installs the
 * item-click listener, attaches or refreshes the adapter and starts playing the chosen item. Item,
 * speed and whole-fragment taps report the current item and playDuration to
 * transItemSelectListener. selectedIndex is shared with the adapter, which draws the selection
 * border from it, and playCompleted decides whether playUrl loads a new source or restarts the
 * loaded one.
 */
package cn.talbenia.eqxiu.module.editor.ldv.video.menu.transition

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.common.domain.video.RenderSetting
import cn.talbenia.eqxiu.lib.common.domain.video.VideoTransItem
import cn.talbenia.eqxiu.lib.common.util.FileSaveUtils
import cn.talbenia.eqxiu.module.editor.ldv.video.menu.BaseVideoMenu

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import app.image.ImageLoader
import res.ColorRes
import app.res2.DrawableRes
import app.res2.LayoutIds
import app.res2.ResourceIds
import app.util.JsonUtils
import app.util.ThreadPool
import app.util.ViewUtils

class TransitionMenu(context: Context, attrs: AttributeSet) : BaseVideoMenu(context, attrs), View.OnClickListener {
    var transRecyclerView: RecyclerView? = null
    var transAdapter: TransRecyclerAdapter? = null
    /**
     * Index into dataList of the highlighted item; the adapter's convert reads it to draw the
     * border, and the speed and whole-fragment clicks read dataList at this index.
     */
    private var selectedIndex = 0
    /**
     * Position found in setTransData by matching the RenderSetting concatType; 0 when nothing
     * matches.
     */
    private var initialIndex = 0
    // true once the preview has played to the end, so replaying only restarts it
    private var playCompleted = false
    /**
     * JSON given to setTransData, passed back unchanged through onCancel.
     */
    private var settingJson: String? = null
    lateinit var vv_frame: FrameLayout
    lateinit var vv_trans: VideoView
    lateinit var transCover: ImageView
    lateinit var transPlay: ImageView
    lateinit var playLoding: ProgressBar
    lateinit var ivCancel: ImageView
    lateinit var ivConfirm: ImageView
    lateinit var transSlow: TextView
    lateinit var transMiddle: TextView
    lateinit var tranFast: TextView
    lateinit var wholeFragment: TextView
    /**
     * URL of the item last shown or played; the play button replays it, and setVideoCover skips
     * reloading when it is unchanged.
     */
    private var currentUrl: String? = null
    /**
     * Filled by loadCover from vv_frame's size once a frame has been read.
     */
    private var frameWidth = 0
    private var frameHeight = 0
    var transItemSelectListener: TransitionListener? = null
    private val dataList = ArrayList<VideoTransItem>()
    /**
     * Kept so setTransData can remove the previous listener before adding a new one; otherwise
     * each call would stack another listener and one tap would fire several selections.
     */
    private var transTouchListener: RecyclerView.OnItemTouchListener? = null
    /**
     * One of 1000 (slow), 800 (middle) or 400 (fast); it starts at 800 to match the middle button.
     */
    private var playDuration = 800

    // Reads a frame of the video in the background to check that a cover can be obtained
    private fun loadCover(url: String?, menu: TransitionMenu) {
        // Released in the finally block whether reading succeeds or throws.
        val retriever = MediaMetadataRetriever()
        try {
            // An empty header map is passed along with the URL.
            retriever.setDataSource(url, HashMap())
            val frame = retriever.frameAtTime
            if (frame != null) {
                if (menu.playLoding != null) {
                    var width = menu.vv_frame.width
                    var height = menu.vv_frame.height
                    menu.frameWidth = width
                    menu.frameHeight = height
                }
            } else {
                // A null frame is handled like a failure: a toast, then resetPlayer, which posts
                // its view changes to the UI thread.
                ViewUtils.showToast("封面获取失败")
                menu.resetPlayer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ViewUtils.showToast("封面获取失败")
            menu.resetPlayer()
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each of the three select methods sets playDuration and gives its own button the blue
     * background with white text, greying the other two.
     */
    private fun selectSlow() {
        playDuration = 1000
        transSlow.setTextColor(ViewUtils.getColor(ColorRes.white))
        transMiddle.setTextColor(ViewUtils.getColor(ColorRes.c_111111))
        tranFast.setTextColor(ViewUtils.getColor(ColorRes.c_111111))
        transSlow.setBackgroundResource(DrawableRes.base_round_blue_r18)
        transMiddle.setBackgroundResource(DrawableRes.round_e8eaee_r18)
        tranFast.setBackgroundResource(DrawableRes.round_e8eaee_r18)
    }

    private fun selectFast() {
        playDuration = 400
        tranFast.setBackgroundResource(DrawableRes.base_round_blue_r18)
        tranFast.setTextColor(ViewUtils.getColor(ColorRes.white))
        transSlow.setTextColor(ViewUtils.getColor(ColorRes.c_111111))
        transMiddle.setTextColor(ViewUtils.getColor(ColorRes.c_111111))
        transSlow.setBackgroundResource(DrawableRes.round_e8eaee_r18)
        transMiddle.setBackgroundResource(DrawableRes.round_e8eaee_r18)
    }

    private fun selectMiddle() {
        playDuration = 800
        transSlow.setBackgroundResource(DrawableRes.round_e8eaee_r18)
        transMiddle.setBackgroundResource(DrawableRes.base_round_blue_r18)
        transMiddle.setTextColor(ViewUtils.getColor(ColorRes.white))
        transSlow.setTextColor(ViewUtils.getColor(ColorRes.c_111111))
        tranFast.setTextColor(ViewUtils.getColor(ColorRes.c_111111))
        tranFast.setBackgroundResource(DrawableRes.round_e8eaee_r18)
    }

    /**
     * Needs selectedIndex inside dataList; currentUrl is stored so the play button replays this
     * same item.
     */
    private fun playSelectedUrl() {
        currentUrl = dataList[selectedIndex].url
        playUrl(dataList[selectedIndex].url)
    }

    private fun playUrl(url: String?) {
        // An empty URL changes nothing, so the play icon and spinner keep their state.
        if (!TextUtils.isEmpty(url)) {
            transPlay.visibility = View.GONE
            playLoding.visibility = View.VISIBLE
            // First play sets a new URI and waits for onPrepared to start it; after completion the
            // source is already loaded, so it only restarts and hides the spinner at once.
            if (!playCompleted) {
                vv_trans.setVideoURI(Uri.parse(FileSaveUtils.encode(url)))
                vv_trans.setOnPreparedListener { mediaPlayer -> onPrepared(this, mediaPlayer) }
            } else {
                playLoding.visibility = View.GONE
                transCover.visibility = View.GONE
                vv_trans.start()
            }

            // Registered on every call, replacing the listeners set before.
            vv_trans.setOnCompletionListener { mediaPlayer -> onCompletion(this, mediaPlayer) }
            vv_trans.setOnErrorListener { mediaPlayer, why, extra ->
                onError(this, mediaPlayer, why, extra)
                // onError's own result is ignored; false is always returned to VideoView.
                return@setOnErrorListener false
            }
        }
    }

    /**
     * Does nothing for an out-of-range position; skips loading for a "none" item, an empty URL or
     * the URL already current, but still updates currentUrl in every in-range case.
     */
    private fun setVideoCover(position: Int) {
        if (dataList.isNotEmpty() && position < dataList.size) {
            val item = dataList[position]
            val url = item.url
            if ("none" == item.value || TextUtils.isEmpty(url) || url == currentUrl) {
            } else {
                vv_frame.visibility = View.VISIBLE
                transPlay.visibility = View.GONE
                if (vv_trans.isPlaying) {
                    vv_trans.pause()
                }
                playLoding.visibility = View.VISIBLE
                // The frame is read off the UI thread, since MediaMetadataRetriever may block on
                // the network.
                ThreadPool.getExecutor().execute { loadCover(url, this@TransitionMenu) }
            }
            currentUrl = url
        }
    }

    /**
     * Called when the source set in playUrl is ready: hides the spinner and cover, then starts
     * playback.
     */
    private fun onPrepared(menu: TransitionMenu, player: MediaPlayer) {
        menu.playLoding.visibility = View.GONE
        menu.transCover.visibility = View.GONE
        menu.vv_trans.start()
    }

    /**
     * Sets playCompleted so the next play tap restarts the loaded video instead of loading it
     * again, and shows the play icon.
     */
    private fun onCompletion(menu: TransitionMenu, player: MediaPlayer) {
        menu.playCompleted = true
        menu.transCover.visibility = View.GONE
        menu.transPlay.visibility = View.VISIBLE
        menu.transPlay.setImageResource(DrawableRes.ic_play_video)
    }

    private fun onError(menu: TransitionMenu, player: MediaPlayer, i: Int, i1: Int): Boolean {
        menu.resetPlayer()
        ViewUtils.showToast("播放转场视频失败,请稍候再试")
        return false
    }

    /**
     * Posts to vv_frame's queue so stopPlayback runs on the UI thread even when called from
     * loadCover's worker thread.
     */
    private fun resetPlayer() {
        if (vv_frame != null) {
            vv_frame.post { stopPlayback(this) }
        }
    }

    /**
     * Pauses only if playing, then hides both the play icon and the spinner.
     */
    private fun stopPlayback(menu: TransitionMenu) {
        if (menu.vv_trans.isPlaying) {
            menu.vv_trans.pause()
        }
        transPlay.visibility = View.GONE
        playLoding.visibility = View.GONE
    }

    override fun getContentView(): View {
        // Inflated without attaching; the returned view is handed back to BaseVideoMenu.
        val contentView = LayoutInflater.from(context).inflate(LayoutIds.menu_video_trans, this, false)
        transRecyclerView = contentView.findViewById<RecyclerView>(ResourceIds.rv_trans_recyclerview)
        vv_frame = contentView.findViewById<FrameLayout>(ResourceIds.vv_frame)
        ivConfirm = contentView.findViewById<ImageView>(ResourceIds.iv_ensure)
        ivCancel = contentView.findViewById<ImageView>(ResourceIds.iv_cancel)
        vv_trans = contentView.findViewById<VideoView>(ResourceIds.vv_trans)
        transCover = contentView.findViewById<ImageView>(ResourceIds.iv_trans_cover)
        transPlay = contentView.findViewById<ImageView>(ResourceIds.iv_trans_play)
        playLoding = contentView.findViewById<ProgressBar>(ResourceIds.vv_loading)
        transSlow = contentView.findViewById<TextView>(ResourceIds.tv_trans_slow)
        transMiddle = contentView.findViewById<TextView>(ResourceIds.tv_trans_middle)
        tranFast = contentView.findViewById<TextView>(ResourceIds.tv_trans_fast)
        wholeFragment = contentView.findViewById<TextView>(ResourceIds.tv_whole_fragment)
        // This menu is the click listener for all seven controls, dispatched in onClick by view
        // id.
        transPlay.setOnClickListener(this)
        ivCancel.setOnClickListener(this)
        ivConfirm.setOnClickListener(this)
        transSlow.setOnClickListener(this)
        transMiddle.setOnClickListener(this)
        tranFast.setOnClickListener(this)
        wholeFragment.setOnClickListener(this)
        return contentView
    }

    override fun refreshContent() {

    }

    override fun onHide() {
    }

    override fun onClick(v: View) {
        // Taps arriving too soon after a previous one are dropped.
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            ResourceIds.iv_trans_play -> {
                playUrl(currentUrl)
            }
            ResourceIds.tv_trans_slow -> {
                selectSlow()
                // Each speed button updates the highlight and playDuration first, so the listener
                // receives the new value.
                transItemSelectListener?.onSpeedSelected(dataList[selectedIndex], playDuration)
            }
            ResourceIds.tv_trans_middle -> {
                selectMiddle()
                transItemSelectListener?.onSpeedSelected(dataList[selectedIndex], playDuration)
            }
            ResourceIds.tv_trans_fast -> {
                selectFast()
                transItemSelectListener?.onSpeedSelected(dataList[selectedIndex], playDuration)
            }
            ResourceIds.tv_whole_fragment -> {
                transItemSelectListener?.onWholeFragmentClick(dataList[selectedIndex], playDuration)
            }
            ResourceIds.iv_ensure -> {
                // Clearing playCompleted makes the next playUrl load a fresh source; confirm hides
                // without a callback.
                playCompleted = false
                hide()
            }
            ResourceIds.iv_cancel -> {
                playCompleted = false
                // The original JSON goes back to the listener.
                transItemSelectListener?.onCancel(settingJson)
                hide()
            }
        }
    }

    /**
     * true gives a 16:9 landscape box, false or null a 9:16 portrait box.
     */
    fun setVideoHeightWeight(b: Boolean?) {
        if (b != null && b) {
            // E.g. a 1080px screen at density 3: 1080 − 96 = 984 wide, 984 × 9 / 16 = 553.5,
            // truncated to 553 high.
            val width = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(32)
            val height = (width * 9.0 / 16).toInt()
            val lp = vv_trans.layoutParams as FrameLayout.LayoutParams
            lp.height = height
            lp.width = width
            vv_trans.layoutParams = lp
        } else {
            // E.g. a 2340px-tall screen at density 3: 2340 − 888 = 1452 high, 1452 × 9 / 16 =
            // 816.75, truncated to 816 wide.
            val height = ViewUtils.getScreenHeight() - ViewUtils.dpToPx(296)
            val width = (height * 9.0 / 16).toInt()
            val lp = vv_trans.layoutParams as FrameLayout.LayoutParams
            lp.height = height
            lp.width = width
            vv_trans.layoutParams = lp
        }
    }

    fun setSelectedPosition(position: Int) {
        this.selectedIndex = position
        if (transAdapter != null) {
            // Rebinds every row so the border moves from the old item to the new one.
            transAdapter!!.notifyDataSetChanged()
        }
    }

    fun setTransData(data: ArrayList<VideoTransItem>, json: String?, duration: Int) {
        // The buttons are redrawn only when the duration changes; any value other than 1000, 800
        // or 400 falls back to middle, so 600 ends up as playDuration 800.
        if (duration != playDuration) {
            when (duration) {
                1000 -> selectSlow()
                800 -> selectMiddle()
                400 -> selectFast()
                else -> selectMiddle()
            }
        }
        // The adapter holds a reference to dataList itself, so its contents are replaced in place
        // and then notified.
        dataList.clear()
        dataList.addAll(data)
        this.initialIndex = 0
        this.settingJson = json
        if (!TextUtils.isEmpty(settingJson)) {
            val renderSetting = JsonUtils.fromJson(settingJson, RenderSetting::class.java)
            var i = 0
            for (item in dataList) {
                // Matching ignores letter case and takes the first hit; a null concatSet never
                // matches.
                if (item.value != null && item.value.equals(renderSetting.concatSet?.concatType, ignoreCase = true)) {
                    this.initialIndex = i
                    break
                }
                i++
            }
        }
        // If settingJson is empty or no item matches its concatType, initialIndex stays 0.
        selectedIndex = initialIndex
        if (null != transRecyclerView) {
            // A fresh horizontal layout manager is set on every call.
            val layoutManager = LinearLayoutManager(transRecyclerView!!.context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            transRecyclerView!!.layoutManager = layoutManager
            transTouchListener?.let { transRecyclerView!!.removeOnItemTouchListener(it) }
            transTouchListener = object : OnItemClickListener() {

                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The item is read from the adapter before the fast-click check.
                    val item: VideoTransItem = adapter.getItem(position) as VideoTransItem
                    if (ViewUtils.isFastClick()) return
                    setSelectedPosition(position)
                    selectedIndex = position
                    // Cleared so playSelectedUrl loads the newly chosen source instead of
                    // restarting the previous one.
                    playCompleted = false
                    if (dataList.isEmpty() || position >= dataList.size) {
                        return
                    }
                    playSelectedUrl()
                    if (transItemSelectListener != null) {
                        transItemSelectListener?.onItemSelected(item, playDuration)
                    }
                }
            }
            transRecyclerView!!.addOnItemTouchListener(transTouchListener!!)
        }
        // Created once over dataList; later calls only notify it of the new contents.
        if (transAdapter == null) {
            transAdapter = TransRecyclerAdapter(
                    LayoutIds.item_video_transation, dataList)
            transRecyclerView?.adapter = transAdapter
        } else if (transAdapter != null) {
            transAdapter!!.notifyDataSetChanged()
        }
        // The selected item starts playing right away, which needs dataList to be non-empty.
        playSelectedUrl()
    }

    override fun getMenuType(): String {
        return "video_trans"
    }

    /**
     * Draws each row's title and shows the border on the row at selectedIndex; row 0 shows the
     * no-transition layout instead of a cover image.
     */
    inner class TransRecyclerAdapter(layoutResId: Int, dateTypeList: List<VideoTransItem>) : BaseQuickAdapter<VideoTransItem, BaseViewHolder>(layoutResId, dateTypeList) {

        override fun convert(helper: BaseViewHolder, item: VideoTransItem) {
            val title = helper.getView<TextView>(ResourceIds.tv_item_trans)
            val section = helper.getView<ImageView>(ResourceIds.trans_item_img)
            val trans_parent = helper.getView<RelativeLayout>(ResourceIds.no_trans_parent)
            val border = helper.getView<ImageView>(ResourceIds.trans_item_select_border)
            // Reads the title from mData at the row position rather than from item.
            title.text = mData[helper.layoutPosition].title
            if (helper.layoutPosition == selectedIndex) {
                border.visibility = View.VISIBLE
            } else {
                border.visibility = View.GONE
            }
            if (helper.layoutPosition == 0) {
                trans_parent.visibility = View.VISIBLE
                section.visibility = View.GONE
            } else {
                trans_parent.visibility = View.GONE
                section.visibility = View.VISIBLE
                ImageLoader.loadImageIfNotEmpty(mContext, item.cover, section)
            }
        }
    }

    /**
     * Callbacks that report item and speed choices, whole-fragment taps and cancel back to the
     * menu's owner.
     */
    interface TransitionListener {
        fun onItemSelected(item: VideoTransItem, playDuration: Int)
        fun onCancel(json: String?)
        fun onSpeedSelected(item: VideoTransItem, playDuration: Int)
        fun onWholeFragmentClick(item: VideoTransItem, playDuration: Int)
    }
}
