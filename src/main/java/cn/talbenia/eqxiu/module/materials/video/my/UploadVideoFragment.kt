/*
 * Lists the user's uploaded videos page by page in a three-column grid, and hands the tapped video
 * back to the host activity as a VideoInfo. initData shows the loading state and calls
 * requestVideos, which asks VideoListPresenter for page currentPage. The presenter answers through
 * showVideos on success or showPage on failure. Load-more and reload also go through
 * requestVideos, so every request uses the shared page counter. The grid adapter is built over the
 * same videos list that showVideos fills, which is why a data-set refresh is enough after later
 * pages. Tapping the capacity row opens a VIP dialog instead.
 */
package cn.talbenia.eqxiu.module.materials.video.my

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.FolderBean
import cn.talbenia.eqxiu.lib.common.domain.VideoBean
import cn.talbenia.eqxiu.lib.common.domain.VideoInfo
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.lib.common.util.argument
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.image.ImageLoader
import app.json.JsonResultListener
import org.json.JSONObject
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import app.util.ScreenUtils
import app.util.ViewUtils
import app.ids2.LayoutIds
import app.ids2.ViewIds
import video2.VideoListPresenter
import video2.VideoView2
import app.vip.dialog.VipDialogHelper
import java.io.File
import java.io.IOException

/**
 * 已上传视频
 */
class UploadVideoFragment : BaseFragment<VideoListPresenter>(), VideoView2, View.OnClickListener {
    private var folder: FolderBean? = null
    private var adapter: UploadVideoAdapter? = null
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var loadingView: LoadingView
    private lateinit var recyclerView: RecyclerView
    private var usedSpaceText: TextView? = null
    private var upgradeCapacityLayout: LinearLayout? = null
    private var upgradeCapacityText: TextView? = null
    private val productType by argument("product_type", 0)

    /**
     * The next page to request. It starts at 1 and moves on only after a successful page, so a
     * retry after a failure asks for the same page again.
     */
    private var currentPage = 1
    private val videos = ArrayList<VideoBean>()

    companion object

    /**
     * Does nothing once the fragment is detached, or when the video has no path. Without the
     * isAdded check, mActivity could be used after detachment.
     */
    private fun returnSelectedVideo(video: VideoBean?) {
        if (!isAdded) return
        if (video == null || video.path == null) return
        val result = VideoInfo()
        result.path = video.path
        result.transcodePath = video.transcodePath
        result.thumbPath = video.getImageUrl()
        // Scaled by 1000 and truncated: a videoDuration of 12.5 becomes 12500.
        result.duration = (video.videoDuration * 1000).toInt()
        result.width = video.resolutionW
        result.height = video.resolutionH
        result.id = video.id
        val data = Intent()
        data.putExtra("video_info", result)
        // The result must be set before the activity finishes, or the caller does not receive it.
        // onBackPressed then closes the host screen.
        mActivity.setResult(Activity.RESULT_OK, data)
        mActivity.onBackPressed()
    }

    /**
     * Failure path. On the first page it shows the failed state, whose reload listener requests
     * again. On later pages it only ends the footer's load-more as unsuccessful.
     */
    override fun showPage(pageNo: Int) {
        if (pageNo == 1) {
            loadingView.setLoadFail()
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun showVideos(results: List<VideoBean>, hasMore: Boolean?, pageNo: Int) {
        // A first-page response replaces the list instead of appending to it.
        if (pageNo == 1) {
            videos.clear()
        }
        videos.addAll(results)
        // Checked after merging, so the empty state appears only when no page has produced any
        // video.
        if (videos.isEmpty()) {
            loadingView.setLoadEmpty()
            loadingView.setEmptyText("还没有上传视频")
        } else {
            loadingView.setLoadFinish()
        }
        // The adapter is created on the first response over the videos list itself. Later pages
        // only need notifyDataSetChanged.
        if (adapter == null) {
            adapter = UploadVideoAdapter(LayoutIds.item_select_picture_mall, videos)
            recyclerView.adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }
        if (hasMore == true) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore(true)
        }
        // Incremented only here, on success, so load-more asks for the following page.
        currentPage++
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        refreshLayout = rootView.findViewById(ViewIds.srl)
        loadingView = rootView.findViewById(ViewIds.loading_view)
        recyclerView = rootView.findViewById(ViewIds.rv_videos)
        usedSpaceText = rootView.findViewById(ViewIds.tv_used_material_space)
        upgradeCapacityLayout = rootView.findViewById(ViewIds.ll_upgrade_capacity)
        upgradeCapacityText = rootView.findViewById(ViewIds.tv_upgrade_capacity_text)
    }

    override fun initData() {
        // Clears any earlier no-more-data state on the footer before the first load.
        refreshLayout.setNoMoreData(false)
        // Three columns, matching the division by 3 in UploadVideoAdapter's itemWidth.
        recyclerView.layoutManager = GridLayoutManager(mActivity, 3)
        recyclerView.addItemDecoration(SpaceItemDecoration(ViewUtils.dp2px(4)))
        loadingView.setLoading()
        requestVideos()
    }

    override fun onClick(v: View?) {
        // Repeated quick taps are ignored before the id is dispatched.
        if (ViewUtils.isFastClick()) {
            return
        }
        when(v?.id) {
            ViewIds.ll_upgrade_capacity -> {
                VipDialogHelper.show(mActivity, 271, productType, false, false, UpgradeCallback())
            }
        }
    }

    override fun setListener() {
        refreshLayout.setOnLoadMoreListener {
            requestVideos()
        }
        upgradeCapacityLayout?.setOnClickListener(this)
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
                // Taps that ViewUtils.isClickWithin(200) reports are dropped, so one selection
                // cannot be returned twice.
                if (ViewUtils.isClickWithin(200)) {
                    return
                }
                val video = adapter.getItem(i) as VideoBean?
                if (video != null) {
                    returnSelectedVideo(video)
                }
            }
        })
        loadingView.setReloadListener {
            requestVideos()
        }
    }

    private fun requestVideos() {
        // A null folder sends -1 as the folder id.
        presenter(this).loadVideoList(
            if (folder == null) -1L else folder!!.id,
            3,
            currentPage
        )
    }

    override fun createPresenter(): VideoListPresenter? {
        return VideoListPresenter()
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_my_upload_video
    }

    /**
     * 已上传视频适配器
     */
    inner class UploadVideoAdapter(layoutResId: Int, data: List<VideoBean>) :
        BaseQuickAdapter<VideoBean, BaseViewHolder>(layoutResId, data) {
        /**
         * Square cells: screen width minus 48dp, split three ways. For example, a 1080px screen at
         * 3x density gives (1080 - 144) / 3 = 312px per side.
         */
        private val itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dp2px(48)) / 3
        private val itemHeight = itemWidth
        /**
         * Captures the view's tag when the target is created. loadThumbnail sets the tag to the
         * URL just before that. If the cell is recycled to b.jpg while a.gif is still downloading,
         * the tags differ and the stale GIF is not shown.
         */
        inner class GifThumbnailTarget(private val view: GifImageView) : SimpleTarget<File>() {

            private val boundTag: Any? = view.getTag(ViewIds.tb)

            override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                if (view.getTag(ViewIds.tb) != boundTag) return
                try {
                    val gifDrawable = GifDrawable(resource)
                    view.setImageDrawable(gifDrawable)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        private fun loadThumbnail(video: VideoBean, imageView: GifImageView) {
            val thumbnailUrl: String? = video.getImageUrl()
            imageView.setTag(ViewIds.tb, thumbnailUrl)
            // Matches ".gif" anywhere in the URL. A null URL, or any other URL, goes through
            // ImageLoader instead.
            if (thumbnailUrl != null && thumbnailUrl.contains(".gif")) {
                Glide.with(mContext).load(thumbnailUrl).downloadOnly(GifThumbnailTarget(imageView))
            } else {
                ImageLoader.loadImage(mContext, thumbnailUrl, imageView)
            }
        }
        /**
         * The row layout has selection, preview, member and price views, and this list always
         * hides all of them.
         */
        override fun convert(helper: BaseViewHolder, item: VideoBean) {
            val thumbnail = helper.getView<GifImageView>(ViewIds.tb)
            helper.getView<TextView>(ViewIds.tv_duration).visibility = View.VISIBLE
            val lp = thumbnail.layoutParams as FrameLayout.LayoutParams
            lp.height = itemHeight
            lp.width = itemWidth
            thumbnail.layoutParams = lp
            helper.setGone(ViewIds.tv_member_flag, false)
            helper.setGone(ViewIds.ll_price_container, false)
            loadThumbnail(item, thumbnail)
            val check = helper.getView<ImageView>(ViewIds.iv_selected)
            val preview = helper.getView<ImageView>(ViewIds.img_preview)
            check.visibility = View.GONE
            preview.visibility = View.GONE
            // The duration is truncated before scaling, so 12.9 is formatted from 12000.
            helper.setText(
                ViewIds.tv_duration,
                DateUtils.formatMinutesSeconds(item.videoDuration.toInt() * 1000)
            )
        }

    }

    // 升级容量
    class UpgradeCallback : JsonResultListener {
        /**
         * The dialog's result is ignored.
         */
        override fun onJsonResult(result: JSONObject?) {
        }
    }
}
