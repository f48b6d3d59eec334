/*
 * Shows a paged grid of video background samples for one picture category; a tapped sample is
 * posted on the EventBus and the host activity is closed. initData first asks the presenter for
 * categories, and showPictureTypes turns them into tabs through setupFilters, which ends in
 * reloadVideos. loadVideos requests page pageIndex, and the view callbacks showVideoSamples and
 * loadVideoSamplesFailed settle the refresh layout and advance the page. Category, price and sort
 * choices each reset paging to page one, while showPriceTab, showSortTab and collapseTabs open and
 * close the filter panel. Sort, price and orientation settings are kept in the companion object.
 */
package cn.talbenia.eqxiu.module.materials.picture.background

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.CenterTextView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.PictureType
import cn.talbenia.eqxiu.lib.common.domain.PriceRange
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.event.EventBusDynamicBgInfo
import cn.talbenia.eqxiu.lib.common.filter.PriceRangeFilterAdapter
import cn.talbenia.eqxiu.lib.common.filter.TextFilterAdapter
import cn.talbenia.eqxiu.module.materials.picture.search.PictureSearchActivity

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import storage.StoragePaths

import app.image.ImageLoader
import app.ids2.AnimRes
import app.ids2.ColorRes
import app.ids2.DrawableRes
import app.ids2.LayoutIds
import app.ids2.StringRes
import app.ids2.ViewIds
import app.util.ScreenUtils
import app.util.ViewUtils

import org.greenrobot.eventbus.EventBus

import pl.droidsonroids.gif.GifImageView

/**
 * Serves as the BackgroundVideoView for BackgroundSamplePresenter and as the click listener for
 * the two filter headers, the search bar and the scroll-to-top button.
 */
class VideoBackgroundPictureFragment : BaseFragment<BackgroundSamplePresenter>(), BackgroundVideoView, View.OnClickListener {
    /**
     * Next page to request; reloadVideos sets it to 1 and showVideoSamples sets it to the
     * delivered page plus one.
     */
    private var pageIndex = 1
    private val picTypeTabs = ArrayList<PictureType>()
    private var priceFilterAdapter: PriceRangeFilterAdapter? = null
    private val priceTabs = ArrayList<PriceRange>()
    private val sortTabs = ArrayList<String>()
    private var videoAdapter: PictureAdapter? = null
    private var picFolderAdapter: PictureFolderAdapter? = null
    /**
     * Backing list given to PictureAdapter, so it is cleared and appended in place rather than
     * replaced; item clicks index into it directly.
     */
    private val videoSamples = ArrayList<VideoSample>()
    private var sortFilterAdapter: TextFilterAdapter? = null

    /**
     * Category id sent with every page request; setupPicFolders replaces it with the first
     * category, a tapped category tab replaces it again, and PictureFolderAdapter compares against
     * it to highlight a tab.
     */
    private var picTypeId: Long = 1001

    lateinit var prlFilterImage: SmartRefreshLayout
    lateinit var prvPhotos: RecyclerView
    lateinit var llNoFont: LinearLayout
    lateinit var emptyTipText: CenterTextView
    lateinit var llSampleTabPrice: LinearLayout
    lateinit var llSampleTabSort: LinearLayout
    lateinit var tvSampleTabSortTxt: TextView
    lateinit var tvSampleTabPriceTxt: TextView
    lateinit var rlFilterGridListParent: RelativeLayout
    lateinit var gridPrice: GridView
    lateinit var listSort: ListView
    lateinit var ivLocationLineOne: ImageView
    lateinit var ivLocationLineThree: ImageView
    lateinit var appbarLocation: View
    lateinit var appbar: AppBarLayout
    lateinit var picSearchParent: LinearLayout
    lateinit var ivScrollToTop: ImageView
    lateinit var ivEmpty: ImageView
    lateinit var arrowComprehensive: ImageView
    lateinit var arrowPrice: ImageView
    lateinit var llTabParent: LinearLayout

    /**
     * Approximate scroll offset in pixels, assuming every row is as tall as the first visible
     * child. Example: position 6 in three columns, child height 300, top -120 gives 120 + 2 * 300 = 720.
     */
    val mScrollPosition: Int
        get() {
            if (prvPhotos == null) return 0
            // With no child laid out, the offset is taken as 0.
            val c = prvPhotos.getChildAt(0) ?: return 0
            // GridLayoutManager extends LinearLayoutManager, so this cast holds for the grid set
            // up in initData.
            val firstVisiblePosition = (prvPhotos.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val spanCount = (prvPhotos.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            return -c.top + firstVisiblePosition / spanCount * c.height
        }

    override fun createPresenter(): BackgroundSamplePresenter {
        return BackgroundSamplePresenter()
    }

    /**
     * Stops the refresh spinner; with nothing loaded the empty view shows, otherwise the loaded
     * items stay and the list is marked as having no more data. pageIndex is not advanced.
     */
    override fun loadVideoSamplesFailed() {
        prlFilterImage.finishRefresh()
        if (videoSamples.isEmpty()) {
            llNoFont.visibility = View.VISIBLE
        } else {
            prlFilterImage.finishLoadMoreWithNoMoreData()
            llNoFont.visibility = View.GONE
        }
    }

    /**
     * Replaces the category tabs; a null or empty list leaves none, and setupPicFolders then keeps
     * the current picTypeId.
     */
    override fun showPictureTypes(list: List<PictureType>?) {
        hostActivity.dismissLoading()
        picTypeTabs.clear()
        list?.let { if (!it.isEmpty()) picTypeTabs.addAll(list) }
        setupFilters()
    }

    /**
     * Builds the folder tabs, appends one sort label per recommend entry, creates the price and
     * sort adapters only on first use and then starts a page-one load. sortTabs is appended to,
     * not replaced, which is why hideLoading clears it before calling here.
     */
    private fun setupFilters() {
        setupPicFolders()
        val videoDynamicRecommend = StoragePaths.VideoRecommend.videoDynamicRecommend
        // Only the first component of each recommend entry is used, as the visible label; its row
        // position later picks sortType in onSortItemClick.
        for (videoRecommend in videoDynamicRecommend) sortTabs.add(videoRecommend.first)
        if (priceFilterAdapter == null) {
            // The price grid gets this single entry, which is preselected below.
            priceTabs.add(PriceRange("免费", "0a0"))
            priceFilterAdapter = PriceRangeFilterAdapter(hostActivity, priceTabs, LayoutIds.item_price_sort_filter)
            gridPrice.adapter = priceFilterAdapter
            priceFilterAdapter?.setSelectedIndex(0)
        }
        if (sortFilterAdapter == null) {
            sortFilterAdapter = TextFilterAdapter(hostActivity, sortTabs, LayoutIds.item_sort_half_filter)
            listSort.adapter = sortFilterAdapter
        } else sortFilterAdapter!!.notifyDataSetChanged()
        reloadVideos()
    }

    /**
     * Clears all three tab lists and rebuilds the filters, which also starts a fresh page-one
     * load.
     */
    override fun hideLoading() {
        hostActivity.dismissLoading()
        picTypeTabs.clear()
        priceTabs.clear()
        sortTabs.clear()
        setupFilters()
    }

    /**
     * Merges one page into videoSamples: page 1 replaces the list and later pages append. A
     * non-empty page re-enables load-more and a null or empty one ends it. Example: page 2 with 20
     * items on top of 20 shown gives 40 items and pageIndex 3. page must be non-null, because the
     * !! at the end throws otherwise.
     */
    override fun showVideoSamples(list: List<VideoSample>?, page: Int?) {
        dismissLoading()
        prlFilterImage.finishRefresh()
        if (page == 1) videoSamples.clear()
        if (list != null) {
            videoSamples.addAll(list)
        }
        // videoAdapter is created in initData, so this needs initData to have run.
        videoAdapter!!.notifyDataSetChanged()
        if (videoSamples.isEmpty()) llNoFont.visibility = View.VISIBLE else llNoFont.visibility = View.GONE
        if (list != null && !list.isEmpty()) {
            prlFilterImage.finishLoadMore()
            prlFilterImage.resetNoMoreData()
            prlFilterImage.setEnableLoadMore(true)
            prlFilterImage.setNoMoreData(false)
        } else prlFilterImage.finishLoadMoreWithNoMoreData()
        pageIndex = page!! + 1
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_video_bg_picture_library
    }

    /**
     * Reads the orientation flag before the view exists; a missing key reads as false. The flag
     * lives in the companion object, so every instance of this fragment shares it.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args != null) isTransverse = args.getBoolean("is_transverse")
    }

    /**
     * Must run after bindViews, because every view field used here is lateinit and throws if read
     * before assignment.
     */
    override fun initData() {
        rvPicFolder.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        llTabParent.visibility = View.VISIBLE

        videoAdapter = PictureAdapter(LayoutIds.item_video_dynamic_bg_select_picture, videoSamples)
        // Two columns in transverse mode and three otherwise, matching the divisor PictureAdapter
        // uses for cell width.
        prvPhotos.layoutManager = GridLayoutManager(prvPhotos.context, if (isTransverse) 2 else 3)
        prvPhotos.addItemDecoration(SpaceItemDecoration(ViewUtils.dp(6)))
        prvPhotos.adapter = videoAdapter

        // The sort list starts hidden; showSortTab reveals it.
        listSort.visibility = View.GONE
        emptyTipText.text = getString(StringRes.empty_filter_tip)
        ivEmpty.setImageResource(DrawableRes.ic_empty_common)
        // Category loading is the first request. Samples are requested only from setupFilters,
        // which is reached through showPictureTypes or hideLoading.
        presenter(this).loadCategories()
    }


    /**
     * Fills every lateinit view field from the inflated layout; initData and setListener read
     * these fields.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        prlFilterImage = rootView.findViewById<View>(ViewIds.prl_filter_image) as SmartRefreshLayout
        prvPhotos = rootView.findViewById<View>(ViewIds.prv_photos) as RecyclerView
        llNoFont = rootView.findViewById<View>(ViewIds.ll_no_font) as LinearLayout
        emptyTipText = rootView.findViewById<View>(ViewIds.tv_empty_filter_tip) as CenterTextView
        llSampleTabPrice = rootView.findViewById<View>(ViewIds.ll_sample_tab_price) as LinearLayout
        llSampleTabSort = rootView.findViewById<View>(ViewIds.ll_sample_tab_sort) as LinearLayout
        tvSampleTabSortTxt = rootView.findViewById<View>(ViewIds.tv_sample_tab_sort_txt) as TextView
        tvSampleTabPriceTxt = rootView.findViewById<View>(ViewIds.tv_sample_tab_price_txt) as TextView
        rlFilterGridListParent = rootView.findViewById<View>(ViewIds.rl_filter_grid_list_parent) as RelativeLayout
        gridPrice = rootView.findViewById<View>(ViewIds.grid_price) as GridView
        listSort = rootView.findViewById<View>(ViewIds.list_sort) as ListView
        ivLocationLineOne = rootView.findViewById<View>(ViewIds.iv_location_line_one) as ImageView
        ivLocationLineThree = rootView.findViewById<View>(ViewIds.iv_location_line_three) as ImageView
        appbarLocation = rootView.findViewById(ViewIds.appbar_location)
        appbar = rootView.findViewById<View>(ViewIds.appbar) as AppBarLayout
        picSearchParent = rootView.findViewById<View>(ViewIds.pic_search_parent) as LinearLayout
        ivScrollToTop = rootView.findViewById<View>(ViewIds.iv_scroll_top) as ImageView
        ivEmpty = rootView.findViewById<View>(ViewIds.iv_empty) as ImageView
        arrowComprehensive = rootView.findViewById<View>(ViewIds.iv_filter_arrow_comprehensive) as ImageView
        arrowPrice = rootView.findViewById<View>(ViewIds.iv_filter_arrow_price) as ImageView
        llTabParent = rootView.findViewById<View>(ViewIds.ll_tab_parent) as LinearLayout
        // rvPicFolder is declared near the end of the class but is bound here with the other
        // views.
        rvPicFolder = rootView.findViewById(ViewIds.rv_pic_folder)
    }


    override fun setListener() {
        prvPhotos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only once scrolling settles, using the estimated offset from
                // mScrollPosition.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mScrollPosition > StoragePaths.scrollThreshold) {
                        ivScrollToTop?.visibility = View.VISIBLE
                    } else {
                        ivScrollToTop?.visibility = View.GONE
                    }
                }
            }
        })
        ivScrollToTop.setOnClickListener(this)
        picSearchParent.setOnClickListener(this)
        // The search bar gets a click handler but starts hidden, so its branch in onClick runs
        // only if the bar is shown again.
        picSearchParent.visibility = View.GONE
        llSampleTabPrice.setOnClickListener(this)
        llSampleTabSort.setOnClickListener(this)
        gridPrice.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> onPriceItemClick(parent, view, position, id) }
        listSort.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> onSortItemClick(parent, view, position, id) }
        // Pull-to-refresh restarts at page 1, while load-more requests the current pageIndex.
        prlFilterImage.setOnRefreshListener { onRefresh() }
        prlFilterImage.setOnLoadMoreListener { onLoadMore() }
        prvPhotos.addOnItemTouchListener(object : com.chad.library.adapter.base.listener.OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (position < videoSamples.size) {
                    // Hands the chosen sample to EventBus subscribers and closes the host
                    // activity, which ends the selection.
                    EventBus.getDefault().post(EventBusDynamicBgInfo(videoSamples[position]))
                    hostActivity.finish()
                }
            }
        })
        // Any touch on the grid closes an open filter panel. Returning false leaves the event to
        // the RecyclerView, so scrolling still works.
        prvPhotos.setOnTouchListener { v, event -> onListTouch(v, event) }
        rvPicFolder.addOnItemTouchListener(object : com.chad.library.adapter.base.listener.OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val item = adapter.getItem(position) as PictureType
                // A category change resets price and sort to their defaults, clears the
                // no-more-data state and reloads page 1. The final notify repaints the tabs so the
                // highlight follows the new picTypeId.
                picTypeId = item.id
                resetFilters()
                prlFilterImage.resetNoMoreData()
                reloadVideos()
                collapseTabs()
                adapter.notifyDataSetChanged()
            }
        })
    }


    private fun onRefresh() {
        reloadVideos()
    }

    private fun onLoadMore() {
        loadVideos()
    }

    private fun onListTouch(v: View, event: MotionEvent): Boolean {
        collapseTabs()
        return false
    }

    /**
     * No-more-data stays set until showVideoSamples receives a non-empty page. pageIndex must be 1
     * before loadVideos reads it.
     */
    fun reloadVideos() {
        prlFilterImage.setEnableLoadMore(true)
        prlFilterImage.setNoMoreData(true)
        pageIndex = 1
        loadVideos()
    }

    /**
     * Selects the tapped price, closes the panel, shows its key on the header and stores its value
     * before reloading page 1.
     */
    private fun onPriceItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        priceFilterAdapter!!.setSelectedIndex(position)
        collapseTabs()
        tvSampleTabPriceTxt.text = priceTabs[position].cKey
        priceValue = priceTabs[position].cValue
        reloadVideos()
    }

    private fun onSortItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        sortFilterAdapter!!.setSelectedIndex(position)
        collapseTabs()
        tvSampleTabSortTxt.text = sortTabs[position]
        // Maps the row position to the sort code passed to the presenter: row 0 gives 4, row 1
        // gives 1, row 2 gives 3, and any other row falls back to 4, the same default resetFilters
        // uses.
        sortType = when (position) {
            0 -> 4
            1 -> 1
            2 -> 3
            else -> 4
        }
        reloadVideos()
    }

    /**
     * Opens the price panel. Its header grows to 32dp and takes the bottom-open background, the
     * sort header shrinks to 26dp and the price arrow turns 180 degrees. tvSampleTabPriceTxt
     * becomes selected, and onClick reads that flag to close the panel on the next tap.
     */
    private fun showPriceTab() {
        arrowComprehensive.rotation = 0.0f
        arrowPrice.rotation = 180.0f
        appbarLocation.visibility = View.GONE
        val layoutPriceParam = llSampleTabPrice.layoutParams as LinearLayout.LayoutParams
        layoutPriceParam.height = ViewUtils.dp(32)
        llSampleTabPrice.layoutParams = layoutPriceParam

        val layoutSortParam = llSampleTabSort.layoutParams as LinearLayout.LayoutParams
        layoutSortParam.height = ViewUtils.dp(26)
        llSampleTabSort.layoutParams = layoutSortParam

        llSampleTabPrice.setBackgroundResource(DrawableRes.shape_rect_filter_bottom_noline_sample)
        llSampleTabSort.setBackgroundResource(DrawableRes.shape_rect_line_filter_sample)
        gridPrice.setBackgroundResource(DrawableRes.shape_rect_filter_top_noline_sample)
        listSort.setBackgroundResource(DrawableRes.shape_rect_line_filter_sample)

        rlFilterGridListParent.visibility = View.VISIBLE
        gridPrice.visibility = View.VISIBLE
        ivLocationLineOne.visibility = View.INVISIBLE
        ivLocationLineThree.visibility = View.VISIBLE
        listSort.visibility = View.GONE

        tvSampleTabPriceTxt.isSelected = true
        tvSampleTabSortTxt.isSelected = false
    }

    /**
     * Mirror of showPriceTab for the sort list, with the two headers' heights, backgrounds, arrows
     * and selected flags swapped.
     */
    private fun showSortTab() {
        arrowComprehensive.rotation = 180.0f
        arrowPrice.rotation = 0.0f
        appbarLocation.visibility = View.GONE
        llSampleTabPrice.setBackgroundResource(DrawableRes.shape_rect_line_filter_sample)
        llSampleTabSort.setBackgroundResource(DrawableRes.shape_rect_filter_bottom_noline_sample)
        gridPrice.setBackgroundResource(DrawableRes.shape_rect_line_filter_sample)
        listSort.setBackgroundResource(DrawableRes.shape_rect_filter_price_select_sample)

        val layoutPriceParam = llSampleTabPrice.layoutParams as LinearLayout.LayoutParams
        layoutPriceParam.height = ViewUtils.dp(26)
        llSampleTabPrice.layoutParams = layoutPriceParam

        val layoutSortParam = llSampleTabSort.layoutParams as LinearLayout.LayoutParams
        layoutSortParam.height = ViewUtils.dp(32)
        llSampleTabSort.layoutParams = layoutSortParam

        ivLocationLineOne.visibility = View.VISIBLE
        ivLocationLineThree.visibility = View.INVISIBLE

        rlFilterGridListParent.visibility = View.VISIBLE
        listSort.visibility = View.VISIBLE
        gridPrice.visibility = View.GONE

        tvSampleTabPriceTxt.isSelected = false
        tvSampleTabSortTxt.isSelected = true
        // Reapplies the sort adapter's current selection, only when that adapter exists.
        sortFilterAdapter?.run { sortFilterAdapter!!.setSelectedIndex(sortFilterAdapter!!.getSelectedIndex()) }
    }

    /**
     * Returns both headers to 26dp and the plain background, hides the panel and clears both
     * selected flags, so the next header tap in onClick opens a panel rather than closing one.
     */
    private fun collapseTabs() {
        arrowComprehensive.rotation = 0.0f
        arrowPrice.rotation = 0.0f

        val layoutPriceParam = llSampleTabPrice.layoutParams as LinearLayout.LayoutParams
        layoutPriceParam.height = ViewUtils.dp(26)
        llSampleTabPrice.layoutParams = layoutPriceParam

        val layoutSortParam = llSampleTabSort.layoutParams as LinearLayout.LayoutParams
        layoutSortParam.height = ViewUtils.dp(26)
        llSampleTabSort.layoutParams = layoutSortParam

        llSampleTabPrice.setBackgroundResource(DrawableRes.shape_rect_line_filter_sample)
        llSampleTabSort.setBackgroundResource(DrawableRes.shape_rect_line_filter_sample)
        gridPrice.setBackgroundResource(DrawableRes.shape_rect_line_filter_sample)
        listSort.setBackgroundResource(DrawableRes.shape_rect_line_filter_sample)

        rlFilterGridListParent.visibility = View.GONE
        tvSampleTabPriceTxt.isSelected = false
        tvSampleTabSortTxt.isSelected = false
        appbarLocation.visibility = View.VISIBLE
    }

    /**
     * Requests page pageIndex for picTypeId, narrowed with toInt, together with the current
     * sortType and orientation flag.
     */
    private fun loadVideos() {
        presenter(this).loadVideoSamples(picTypeId.toInt(), pageIndex, sortType, "0a0", isTransverse)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        ImageLoader.clearMemoryCache()
    }

    /**
     * Puts both header labels, priceValue, sortType and both adapters' selections back to their
     * defaults; the category click uses this before reloading.
     */
    private fun resetFilters() {
        tvSampleTabPriceTxt.text = "价格"
        tvSampleTabSortTxt.text = "综合"
        priceValue = "0a"
        sortType = 4
        priceFilterAdapter?.run { priceFilterAdapter!!.setSelectedIndex(0) }
        sortFilterAdapter?.run { sortFilterAdapter!!.setSelectedIndex(0) }
    }

    /**
     * Picks the first category as picTypeId when any exist and otherwise keeps the previous id. A
     * new folder adapter is installed on every call.
     */
    private fun setupPicFolders() {
        if (picTypeTabs.size > 0) {
            picTypeId = picTypeTabs[0].id
        }
        picFolderAdapter = PictureFolderAdapter(LayoutIds.rv_item_tab_picture_folder, picTypeTabs)
        rvPicFolder.adapter = picFolderAdapter
    }

    /**
     * The two header branches toggle on the text's selected flag, which showPriceTab, showSortTab
     * and collapseTabs keep in step.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == ViewIds.ll_sample_tab_sort) {
            if (tvSampleTabSortTxt.isSelected) collapseTabs() else showSortTab()
        } else if (id == ViewIds.ll_sample_tab_price) {
            if (tvSampleTabPriceTxt.isSelected) collapseTabs() else showPriceTab()
        } else if (id == ViewIds.pic_search_parent) {
            // Opens the search screen with its two extras and a slide-in-from-bottom enter
            // animation; nothing happens without a host activity.
            if (hostActivity != null) {
                var intent = Intent(activity, PictureSearchActivity::class.java)
                intent.putExtra("from_editor_type", 7)
                intent.putExtra("search_type", "type_background")
                startActivity(intent)
                hostActivity.overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
            }
        } else if (id == ViewIds.iv_scroll_top) {
            // Hidden at once; the scroll listener shows it again when scrolling settles past the
            // threshold.
            ivScrollToTop.visibility = View.GONE
            prvPhotos.smoothScrollToPosition(0)
        }
    }

    /**
     * Sizes every cell once, in init, from the screen width and isTransverse; convert applies that
     * size to each cell's GifImageView.
     */
    inner class PictureAdapter(layoutResId: Int, data: List<VideoSample>?) : BaseQuickAdapter<VideoSample, BaseViewHolder>(layoutResId, data) {
        private var itemWidth: Int = 0
        private var itemHeight: Int = 0

        init {
            // Example: if the screen is 1080px and dp(48) returns 144, the portrait width is (1080
            // - 144) / 3 = 312 and the height is 312 * 1.5 = 468. Transverse mode uses two columns
            // and divides by 1.5 instead, so its cells are wider than tall.
            itemWidth = if (isTransverse) (ScreenUtils.screenWidth() - ViewUtils.dp(36)) / 2
            else (ScreenUtils.screenWidth() - ViewUtils.dp(48)) / 3
            itemHeight = if (isTransverse) (itemWidth / 1.5f).toInt() else (itemWidth * 1.5f).toInt()
        }

        override fun convert(helper: BaseViewHolder, item: VideoSample) {
            val gifImageView = helper.getView<GifImageView>(ViewIds.tb)

            val lp = gifImageView.layoutParams as RelativeLayout.LayoutParams
            lp.height = itemHeight
            lp.width = itemWidth
            gifImageView.layoutParams = lp

            // The !! makes a null cover throw.
            val coverImg = item.coverImg!!
            // GIF covers are downloaded to a file and handed to GifFileTarget for animated
            // decoding; other covers go through ImageLoader with a placeholder.
            if (coverImg.endsWith(".gif")) {
                // No load starts once the host activity is finishing, and any exception from
                // starting the request is only logged.
                if (hostActivity != null && !hostActivity.isFinishing) {
                    try {
                        Glide.with(hostActivity).load(coverImg)
                                .downloadOnly(GifFileTarget(gifImageView))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else ImageLoader.loadImageWithPlaceholder(hostActivity, coverImg, gifImageView)
        }
    }

    /**
     * Draws the category tabs. The tab whose id equals picTypeId gets shape_bg_blue_r with white
     * text and the rest get the grey style, so a notifyDataSetChanged after changing picTypeId
     * moves the highlight.
     */
    inner class PictureFolderAdapter(layId: Int, data: ArrayList<PictureType>) : BaseQuickAdapter<PictureType, BaseViewHolder>(layId, data) {

        override fun convert(helper: BaseViewHolder, item: PictureType) {
            val tvTabTxt = helper.getView<TextView>(ViewIds.tv_tab_name)
            tvTabTxt.text = item.name
            if (picTypeId == item.id) {
                tvTabTxt.setBackgroundResource(DrawableRes.shape_bg_blue_r)
                tvTabTxt.setTextColor(ViewUtils.color(ColorRes.white))
            } else {
                tvTabTxt.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_r)
                tvTabTxt.setTextColor(ViewUtils.color(ColorRes.c_333333))
            }
        }
    }

    /**
     * Bound in bindViews, then used by initData, setupPicFolders and the folder click listener.
     */
    private lateinit var rvPicFolder: RecyclerView

    /**
     * These settings are static, so all instances of the fragment share them and they outlive a
     * single view. resetFilters and the item clicks rewrite sortType and priceValue, while
     * setArguments writes isTransverse.
     */
    companion object {
        private var sortType = 4 //排序方式，默认 4（综合）

        private var priceValue = "0a" //价格类型：免费 0a0，默认 0a

        private var isTransverse = false
    }

}
