/*
 * Shows the user's video works in a three-column pull-to-refresh grid and returns a tapped one to
 * the calling activity as a result. Loading starts from initData or the reload button through
 * refreshList. refreshList clears pageBean, so requestPage asks the presenter for page 1, while
 * load-more asks for the page after pageBean.pageNo. The presenter answers through
 * onMyVideosLoaded or onMyVideosFailed. These close the refresh or load-more indicator, append the
 * filtered items to videoList and switch the LoadingView state. The inner adapter sizes each cell
 * as a square and loads its cover, decoding GIF covers separately.
 */
package cn.talbenia.eqxiu.module.materials.video.my

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.domain.video.VideoWork
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.lib.common.util.PictureUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.io.File
import java.io.IOException

import app.image.ImageLoader
import app.net.ServerUrls
import app.util.Logger
import app.util.NetworkUtils
import app.util.ScreenUtils
import util.StringUtils
import app.util.ViewUtils
import account.AccountManager

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

import app.ids2.R

class VideoWorksFragment : BaseFragment<VideoWorksPresenter>(), VideoWorksView {
    /**
     * Paging info from the last response; null means the next result replaces the list instead of
     * being appended.
     */
    private var pageBean: VideoWorksPresenter.MyVideoPageBean? = null
    private var adapter: VideoWorksAdapter? = null
    private lateinit var loadingView: LoadingView
    private lateinit var srl: SmartRefreshLayout
    private lateinit var rvVideos: RecyclerView
    /**
     * Shared with the adapter by reference, so it is changed in place and the adapter is then
     * notified.
     */
    private val videoList: MutableList<VideoWork> = ArrayList()

    override fun getRootView(): Int = R.layout.fragment_my_works_video

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        loadingView = rootView.findViewById<LoadingView>(R.id.loading_view)
        srl = rootView.findViewById(R.id.srl)
        rvVideos = rootView.findViewById(R.id.rv_videos)
    }

    override fun initData() {
        srl.setNoMoreData(false)
        reload()
    }

    override fun onMyVideosLoaded(result: ResultBean<VideoWork, VideoWorksPresenter.MyVideoPageBean, *>) {
        loadingView.setLoadFinish()
        // refreshList nulls pageBean before requesting, so a null here means this result starts a
        // fresh list and old items are dropped.
        if (pageBean == null) {
            videoList.clear()
        }
        val myVideoPageBean = result.map
        pageBean = myVideoPageBean
        // With no page map in the response, pageBean stays null, so the next load-more asks for
        // page 1 again.
        if (myVideoPageBean == null) {
            rvVideos.smoothScrollToPosition(0)
        }
        // Only a later page closes the load-more footer; a first page or a missing map closes the
        // refresh header. For example, pageNo 3 with isEnd true shows no more data.
        if (pageBean != null && pageBean?.pageNo != 1) {
            if (pageBean?.isEnd == true) {
                srl.finishLoadMoreWithNoMoreData()
            } else {
                srl.finishLoadMore()
            }
        } else {
            srl.finishRefresh()
        }
        val dataList = ArrayList<VideoWork>()
        val list = result.list
        list?.let { dataList.addAll(it) }
        // Drop videos that have no preview address
        val mIterator = dataList.iterator()
        while (mIterator.hasNext()) {
            if (StringUtils.isEmpty(mIterator.next().previewUrl)) {
                mIterator.remove()
            }
        }
        // Only filtered items are appended, so a page whose items all lack previews adds nothing
        // but still advances pageNo.
        videoList.addAll(dataList)
        // The adapter is created on the first response and bound to videoList; later responses
        // only notify it.
        if (adapter == null) {
            adapter = VideoWorksAdapter(R.layout.item_select_picture_mall, videoList)
            rvVideos.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        // The empty state is judged after filtering, so a non-empty response can still show as
        // empty.
        if (videoList.size == 0) {
            loadingView.setLoadEmpty()
        } else {
            loadingView.setLoadFinish()
        }
    }

    /**
     * The bean is not read. Both indicators are closed because either may be running, and existing
     * items stay visible unless nothing has loaded yet.
     */
    override fun onMyVideosFailed(bean: ResultBean<VideoWork, VideoWorksPresenter.MyVideoPageBean, *>?) {
        srl.finishRefresh()
        srl.finishLoadMore()
        if (videoList.isEmpty()) {
            loadingView.setLoadFail()
        } else {
            loadingView.setLoadFinish()
        }
    }

    override fun setListener() {
        rvVideos.layoutManager = GridLayoutManager(mActivity, 3)
        rvVideos.addItemDecoration(SpaceItemDecoration(ViewUtils.dip2px(4)))
        loadingView.setReloadListener {
            reload()
        }
        srl.setOnRefreshListener {
            // 当前网络可用
            if (NetworkUtils.isNetworkAvailable()) {
                if (AccountManager.getInstance().isLoggedIn) {
                    //刷新第一页数据
                    refreshList()
                } else {
                    srl.finishRefresh()
                }
            } else {
                srl.finishRefresh()
                //网络不可用，并提示
                ViewUtils.showToast(R.string.network_error)
            }
        }
        srl.setOnLoadMoreListener {
            // 当前网络可用
            if (NetworkUtils.isNetworkAvailable()) {
                requestPage()
            } else {
                srl.finishLoadMore()
                //网络不可用，并提示
                ViewUtils.showToast(R.string.network_error)
            }
        }
        rvVideos.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Taps within 200 ms of the previous one are ignored, so the result is not set
                // twice.
                if (ViewUtils.isFastClick(200)) {
                    return
                }
                (adapter.getItem(position) as VideoWork?)?.let { returnSelectedVideo(it) }
            }
        })
    }

    override fun createPresenter(): VideoWorksPresenter = VideoWorksPresenter()

    /**
     * Passed to the presenter as the source type after conversion to Int.
     */
    private val videoType = "5"

    private fun requestPage() {
        // For example, a last loaded pageNo of 2 requests page 3, and a null pageBean requests
        // page 1.
        val currPage = if (pageBean == null) 1 else pageBean!!.pageNo + 1
        presenter(this).loadVideos(currPage, videoType.toInt())
    }

    private fun returnSelectedVideo(work: VideoWork) {
        if (!isAdded)
            return
        // Only a null previewUrl is caught here; empty ones were already removed in
        // onMyVideosLoaded.
        if (work.previewUrl == null) {
            ViewUtils.showToastText("当前视频无法使用，换一个吧")
            return
        }
        val info = VideoInfo()
        // Every occurrence of the asset base URL is removed, leaving the remaining path.
        info.path = work.previewUrl?.replace(
                ServerUrls.assetVideoUrl, "")
        info.thumbPath = work.coverImg
        // videoDuration is multiplied by 1000 and truncated to Int; for example, 15 becomes 15000.
        info.duration = (work.videoDuration.times(1000)).toInt()
        // Landscape works get the wider size, and other works get the same two values swapped.
        if (work.transverse) {
            info.width = 1334
            info.height = 750
        } else {
            info.width = 750
            info.height = 1334
        }
        info.id = work.id
        val data = Intent()
        data.putExtra("video_info", info)
        // The result is set before back navigation so that it is in place when the activity
        // closes.
        mActivity.setResult(Activity.RESULT_OK, data)
        mActivity.onBackPressed()
    }

    private fun refreshList() {
        // Clears the no-more-data state left by an earlier list end so that load-more works again.
        srl.resetNoMoreData()
        pageBean = null
        requestPage()
    }

    /**
     * Called from initData and the reload button; any exception from showing the loading state or
     * requesting is logged, not thrown.
     */
    fun reload() {
        try {
            loadingView.setLoading()
            refreshList()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    inner class VideoWorksAdapter(layoutResId: Int, data: List<VideoWork>?) :
            BaseQuickAdapter<VideoWork, BaseViewHolder>(layoutResId, data) {

        /**
         * Screen width minus 48dp, split three ways; for example, a 1080px screen at density 3
         * gives (1080 - 144) / 3 = 312px.
         */
        private val itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dip2px(48)) / 3

        private val itemHeight = itemWidth

        private fun loadCover(work: VideoWork, view: GifImageView) {
            val url = PictureUtil.toCutUrl(work.coverImg)
            // Tags the view with its current URL so that a recycled view can ignore a late GIF
            // download for an earlier item.
            view.setTag(R.id.tb, url)
            if (url != null && url.endsWith(".gif")) {
                val target: SimpleTarget<File> = object : SimpleTarget<File>() {
                    override fun onResourceReady(resource: File,
                                                 glideAnimation: GlideAnimation<in File>) {
                        // Drops the downloaded file if the view has since been bound to another
                        // cover.
                        if (view.getTag(R.id.tb) != url) {
                            return
                        }
                        try {
                            val gifDrawable = GifDrawable(resource)
                            view.setImageDrawable(gifDrawable)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                // The GIF is fetched as a raw file and decoded with GifDrawable instead of going
                // through ImageLoader.
                Glide.with(mContext)
                        .load(url)
                        .downloadOnly(target)
            } else {
                ImageLoader.loadImageIfNotEmpty(mContext, url, view)
            }
        }

        override fun convert(helper: BaseViewHolder, item: VideoWork) {
            val ivVideo = helper.getView<GifImageView>(R.id.tb)
            val tvDuration = helper.getView<TextView>(R.id.tv_duration)
            tvDuration.visibility = View.VISIBLE
            // The cast needs the image view's parent in item_select_picture_mall to be a
            // FrameLayout.
            val linearLayoutParams = ivVideo.layoutParams as FrameLayout.LayoutParams
            linearLayoutParams.height = itemHeight
            linearLayoutParams.width = itemWidth
            ivVideo.layoutParams = linearLayoutParams
            helper.setGone(R.id.tv_member_flag, false)
            helper.setGone(R.id.ll_price_container, false)
            loadCover(item, ivVideo)
            val ivSelect = helper.getView<ImageView>(R.id.iv_selected)
            val tbPreview = helper.getView<ImageView>(R.id.img_preview)
            ivSelect.visibility = View.GONE
            tbPreview.visibility = View.GONE
            // The duration is truncated to whole units before the factor of 1000 is applied; for
            // example, 65 gives 65000 to the formatter.
            helper.setText(R.id.tv_duration, DateUtils.formatMinutesSeconds(item.videoDuration.toInt() * 1000))
        }
    }
}
