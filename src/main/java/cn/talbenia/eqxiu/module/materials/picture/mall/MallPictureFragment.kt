/*
 * Shows mall pictures in a paged, three-column grid that the user can filter by folder, sort tag
 * and price tag. The flow is a chain of callbacks. initData asks the presenter for categories.
 * showPictureTypes (or hideLoading) then builds the folder row and sort tags through loadTabs,
 * which asks for price tabs. showPriceRanges builds the price tags and starts the first photo
 * load. The fields selectedFolderId, pageSize, sortOrder and priceType go into every loadPictures
 * request, and pageInfo decides which page is asked for next. Every filter change resets pageInfo
 * and restarts from page 1.
 */
package cn.talbenia.eqxiu.module.materials.picture.mall

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.CenterTextView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.PictureType
import cn.talbenia.eqxiu.lib.common.domain.PriceRange
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker as StatisticsData
import cn.talbenia.eqxiu.lib.common.util.fragmentArg
import cn.talbenia.eqxiu.lib.common.util.showToast
import cn.talbenia.eqxiu.lib.common.widget.wrapper.FilterScreenWrapLayout
import cn.talbenia.eqxiu.module.materials.picture.preview.mall.MallPicturePreviewActivity
import cn.talbenia.eqxiu.module.materials.picture.search.PictureSearchActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import util.StringUtils
import app.util.ViewUtils

import app.statistics.StatisticsTracker
import app.image.ImageLoader
import app.ids2.R

import storage.StoragePaths

/**
 * Receives the presenter's results through the MallPictureView callbacks and routes its clicks
 * through one onClick, chosen by view id.
 */
class MallPictureFragment : BaseFragment<MallPicturePresenter>(), MallPictureView, View.OnClickListener {
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var photoRecyclerView: RecyclerView

    /**
     * Becomes visible whenever the photos list is found empty after a load or a clear.
     */
    lateinit var emptyLayout: RelativeLayout

    lateinit var emptyTipText: CenterTextView

    /**
     * onClick reads this view's visibility to decide whether the filter panel is open.
     */
    lateinit var filterGridListParent: RelativeLayout
    lateinit var appBarLayout: AppBarLayout

    lateinit var picSearchParent: LinearLayout

    /**
     * Shown only when a scroll comes to rest past StoragePaths.scrollThreshold, and hidden again
     * when tapped.
     */
    lateinit var scrollToTopView: ImageView

    lateinit var filterParent: LinearLayout

    lateinit var sortWrapLayout: FilterScreenWrapLayout

    lateinit var priceWrapLayout: FilterScreenWrapLayout

    lateinit var filterWrapParent: LinearLayout
    private lateinit var folderRecyclerView: RecyclerView
    /**
     * A new adapter is built on every loadTabs run, and it shares the pictureTypes list.
     */
    private var folderAdapter: PictureFolderAdapter? = null
    /**
     * Null means the next loadPhotos asks for page 1. Only showPhotos sets it to a received page.
     */
    private var pageInfo: PageInfoBean? = null
    /**
     * Stays 0 until a non-empty pictureTypes list supplies its first id. A folder click changes
     * it.
     */
    private var selectedFolderId: Long = 0 // 当前选中的图片库文件夹
    /**
     * Read from the fragment arguments, with an empty default. openPreview turns it into a numeric
     * extra.
     */
    private val editorType: String by fragmentArg("from_editor_type", "")
    /**
     * These lists are cleared and refilled in place, because the adapters hold these same list
     * objects.
     */
    private val pictureTypes = arrayListOf<PictureType>()
    private val priceRanges = arrayListOf<PriceRange>()
    private val sortTitles = arrayListOf<String?>()
    private val photos = arrayListOf<Photo>()
    /**
     * Lazy, so it is built on first use in initData, around the shared photos list.
     */
    private val pictureAdapter by lazy {
        MallPictureAdapter(R.layout.item_select_picture_mall, photos)
    }

    /**
     * These three defaults must match the values that resetFilters restores.
     */
    private var pageSize = 5
    private var sortOrder = "0a"
    private var priceType = 0
    /**
     * Appends to sortTitles, so callers clear it first. The price tabs are requested last, because
     * their callback starts the first photo load.
     */
    private fun loadTabs() {
        // 加载图片tab
        setupFolderList()
        // 加载排序 tab
        for (sortTab in StoragePaths.PictureConfig.RECOMMEND) {
            sortTitles.add(sortTab.first)
        }
        sortWrapLayout.setTags(sortTitles) { position, _ ->
            hideFilters()
            // Maps the tag index to pageSize. For example, position 1 gives 2 and position 2 gives
            // 3; position 0 or any other index gives 5.
            pageSize = when (position) {
                0 -> {
                    5
                }
                1 -> {
                    2
                }
                2 -> {
                    3
                }
                else -> {
                    5
                }
            }
            // Restarts at page 1 with the new pageSize.
            refreshPhotos()
        }
        sortWrapLayout.selectFirstTag()
        presenter(this).loadPriceTabs()
    }

    private fun setupFolderList() {
        // With no picture types, selectedFolderId keeps its previous value, which is 0 at first.
        if (pictureTypes.size > 0) {
            selectedFolderId = pictureTypes[0].id
        }
        folderAdapter = PictureFolderAdapter(R.layout.rv_item_tab_picture_folder, pictureTypes)
        folderRecyclerView.setAdapter(folderAdapter)
    }

    /**
     * Closes the filter panel and clears its background, doing the same as the close branch in
     * onClick.
     */
    private fun hideFilters() {
        filterWrapParent.visibility = View.GONE
        filterGridListParent.visibility = View.GONE
        filterParent.setBackgroundColor(ViewUtils.getColor(R.color.white))
        filterParent.setBackgroundResource(0)
    }

    /**
     * Called after a folder change so that the new folder starts from the default tags and request
     * values.
     */
    private fun resetFilters() {
        priceWrapLayout.selectFirstTag()
        sortWrapLayout.selectFirstTag()
        sortOrder = "0a"
        priceType = 0
        pageSize = 5
    }

    private fun openPreview(position: Int) {
        // Returns before any page has arrived, since pageInfo is still null until showPhotos runs.
        if (pageInfo == null || pictureTypes == null) {
            return
        }
        val id = photos[position].id
        // The click is tracked only for a non-empty id, and it uses the tkId saved by the last
        // showPhotos.
        if (!StringUtils.isEmpty(id)) {
            StatisticsTracker.getInstance()
                .trackImageClick(id, "h5", StatisticsData.tkId)
        }
        val intent = MallPicturePreviewActivity.createIntent(
            mActivity,
            position, photos
        )
        // Sets the extra to 4 for "lp", 2 for "H5" and 5 for "form". Any other editorType sends no
        // extra.
        if ("lp" == editorType) {
            intent.putExtra("from_editor_type", 4)
        } else if ("H5" == editorType) {
            intent.putExtra("from_editor_type", 2)
        } else if ("form" == editorType) {
            intent.putExtra("from_editor_type", 5)
        }
        startActivity(intent)
    }

    override fun selectChannel(page: Int) {
        // For page 1, it ends the refresh, turns load-more off and empties the grid. For a later
        // page, it shows a toast and marks that there is no more data.
        if (page == 1) {
            refreshLayout.finishRefresh()
            refreshLayout.setEnableLoadMore(false)
            photos.clear()
            pictureAdapter.notifyDataSetChanged()
        } else {
            showToast("没有更多了")
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // The empty view is checked on both branches, so a failed first page shows it.
        if (photos.isEmpty()) emptyLayout.visibility = View.VISIBLE else emptyLayout.visibility = View.GONE
    }

    override fun getRootView(): Int {
        return R.layout.activity_filtrate_picture
    }

    /**
     * Clearing pageInfo makes loadPhotos request page 1, and load-more is turned back on first.
     */
    fun refreshPhotos() {
        refreshLayout.setEnableLoadMore(true)
        pageInfo = null
        loadPhotos()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        refreshLayout = rootView.findViewById(R.id.prl_filter_image)
        photoRecyclerView = rootView.findViewById(R.id.prv_photos)
        emptyLayout = rootView.findViewById(R.id.stub)
        emptyTipText = rootView.findViewById(R.id.tv_empty_filter_tip)
        filterGridListParent = rootView.findViewById(R.id.rl_filter_grid_list_parent)
        appBarLayout = rootView.findViewById(R.id.appbar)
        picSearchParent = rootView.findViewById(R.id.pic_search_parent)
        scrollToTopView = rootView.findViewById(R.id.iv_scroll_top)
        filterParent = rootView.findViewById(R.id.ll_filter_parent)
        sortWrapLayout = rootView.findViewById(R.id.wrap_layout_sort)
        priceWrapLayout = rootView.findViewById(R.id.wrap_layout_price)
        filterWrapParent = rootView.findViewById(R.id.ll_filter_wrap_parent)
        folderRecyclerView = rootView.findViewById(R.id.rv_pic_folder)
    }

    /**
     * Handles the presenter's page result. A first page replaces the grid, and any later page is
     * appended to it.
     */
    override fun showPhotos(list: List<Photo>?, page: PageInfoBean, tkId: String?) {
        dismissLoading()
        refreshLayout.finishRefresh()
        pageInfo = page
        StatisticsData.tkId = tkId
        if (page.isFirstPage) photos.clear()
        // A null list leaves photos as they are and skips the empty-view check, but the adapter is
        // still notified.
        list?.let {
            StatisticsTracker.getInstance()
                .trackPhotoList(it, StatisticsData.tkId, "h5")
            photos.addAll(it)
            if (photos.isEmpty()) emptyLayout.visibility = View.VISIBLE else emptyLayout.visibility = View.GONE
        }
        pictureAdapter.notifyDataSetChanged()
        // For example, an end page stops load-more for good; any other page re-arms it and clears
        // an earlier no-more-data state.
        if (pageInfo!!.isEnd) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout.finishLoadMore()
            refreshLayout.resetNoMoreData()
            refreshLayout.setEnableLoadMore(true)
        }
    }

    override fun showPictureTypes(titles: List<PictureType>) {
        mActivity.dismissLoading()
        // All three lists are cleared because loadTabs and showPriceRanges only append to them.
        pictureTypes.clear()
        priceRanges.clear()
        sortTitles.clear()
        pictureTypes.addAll(titles)
        loadTabs()
    }

    override fun createPresenter(): MallPicturePresenter {
        return MallPicturePresenter()
    }

    override fun initData() {
        // The layout managers and the adapter are set before loadCategories, so results arriving
        // later have a grid to fill.
        folderRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        photoRecyclerView.layoutManager = GridLayoutManager(photoRecyclerView.context, 3)
        photoRecyclerView.addItemDecoration(SpaceItemDecoration(ViewUtils.dpToPx(6)))
        val adapter = pictureAdapter
        photoRecyclerView.adapter = adapter
        emptyTipText.text = getString(R.string.empty_filter_tip)
        presenter(this).loadCategories()
    }

    /**
     * Rebuilds the tabs with pictureTypes cleared. The folder row comes up empty, and
     * selectedFolderId keeps its last value.
     */
    override fun hideLoading() {
        mActivity.dismissLoading()
        pictureTypes.clear()
        priceRanges.clear()
        sortTitles.clear()
        loadTabs()
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.ll_filter_parent) {
            // Toggles the filter panel. Opening it sets the gray rounded background, and closing
            // it does the same steps as hideFilters.
            if (filterGridListParent.visibility == View.VISIBLE) {
                filterWrapParent.visibility = View.GONE
                filterGridListParent.visibility = View.GONE
                filterParent.setBackgroundColor(ViewUtils.getColor(R.color.white))
                filterParent.setBackgroundResource(0)
            } else {
                filterParent.setBackgroundResource(R.drawable.shape_rect_gray_f5f6f9_r)
                filterWrapParent.visibility = View.VISIBLE
                filterGridListParent.visibility = View.VISIBLE
            }
        } else if (id == R.id.pic_search_parent) {
            if (mActivity != null) {
                // A rapid repeat tap returns without opening the search screen a second time.
                if (ViewUtils.isFastClick()) {
                    return
                }
                val intent = Intent(activity, PictureSearchActivity::class.java)
                intent.putExtra("from_editor_type", 2)
                intent.putExtra("search_type", "type_picture")
                startActivity(intent)
                mActivity.overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
            }
        } else if (id == R.id.iv_scroll_top) {
            // Hidden right away; the scroll listener shows it again only after a later scroll ends
            // past the threshold.
            scrollToTopView.visibility = View.GONE
            photoRecyclerView.smoothScrollToPosition(0)
        } else if (id == R.id.rl_filter_grid_list_parent) {
            hideFilters()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ImageLoader.clearMemoryCache()
    }

    fun loadPhotos() {
        // Works out the next page from the last received one. For example, if pageInfo.pageNo is
        // 3, page 4 is requested.
        val pageNo: Int = if (pageInfo == null) {
            1
        } else {
            pageInfo!!.pageNo + 1
        }
        // Stores the requested page number on the RecyclerView tag before the request goes out.
        photoRecyclerView.tag = pageNo
        presenter(this).loadPictures(selectedFolderId, pageNo, pageSize, sortOrder, priceType)
    }

    override fun showPriceRanges(list: ArrayList<PriceRange>?) {
        // An empty or failed result falls back to the configured defaults. This method only
        // appends, so it relies on the earlier clears.
        if (list == null || list.isEmpty()) {
            // 默认以及接口错误情况
            for (priceTab in StoragePaths.PictureConfig.PICTURE_PRICE) {
                val priceRange = PriceRange()
                priceRange.cKey = priceTab.first
                priceRange.cValue = priceTab.second
                priceRanges.add(priceRange)
            }
            val vipTab = PriceRange()
            vipTab.cKey = "会员免费"
            vipTab.cValue = "0a"
            // Puts the extra tab second. For example, three configured entries become four, with
            // the extra tab at index 1; with fewer than two entries it is added at the end.
            if (priceRanges.size >= 2) {
                priceRanges.add(1, vipTab)
            } else {
                priceRanges.add(vipTab)
            }
        } else {
            priceRanges.addAll(list)
        }
        priceWrapLayout.setTags(priceRanges) { position, _ ->
            hideFilters()
            val priceRangeKey = priceRanges[position].cKey
            // The two special keys set priceType to 8 or 10 and put sortOrder back to its default.
            // Any other key sets priceType to 0 and uses the tab's cValue as sortOrder.
            when {
                "会员免费".equals(priceRangeKey) -> {
                    priceType = 8
                    sortOrder = "0a"
                }
                "会员折扣".equals(priceRangeKey) -> {
                    priceType = 10
                    sortOrder = "0a"
                }
                else -> {
                    priceType = 0
                    sortOrder = priceRanges[position].cValue
                }
            }
            refreshPhotos()
        }
        priceWrapLayout.selectFirstTag()
        // Starts the first photo load of the chain, once all the tags exist.
        refreshPhotos()
    }

    override fun setListener() {
        filterGridListParent.setOnClickListener(this)
        priceWrapLayout.setOnClickListener(this)
        sortWrapLayout.setOnClickListener(this)
        photoRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The offset is checked only once scrolling is idle, so the button does not
                    // flicker during a fling.
                    if (getScrollOffset() > StoragePaths.scrollThreshold) {
                        scrollToTopView?.visibility = View.VISIBLE
                    } else {
                        scrollToTopView?.visibility = View.GONE
                    }
                }
            }
        })
        filterParent.setOnClickListener(this)
        scrollToTopView.setOnClickListener(this)
        picSearchParent.setOnClickListener(this)
        // Pull-to-refresh starts again from page 1, and load-more continues from pageInfo.
        refreshLayout.setOnRefreshListener {
            refreshPhotos()
        }
        refreshLayout.setOnLoadMoreListener {
            loadPhotos()
        }
        photoRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                openPreview(position)
            }
        })
        // Returns false so the grid still receives the touch for scrolling and item clicks. The
        // touch also closes the filter panel.
        photoRecyclerView.setOnTouchListener { _, _ ->
            hideFilters()
            false
        }
        // 三级文件夹点击
        folderRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Changes the folder, resets the filters, clears the no-more-data state and
                // reloads from page 1. Notifying the adapter last moves the highlight to the new
                // folder.
                val pictureType = adapter.getItem(position) as PictureType
                //变换了三级类别后，重置所有筛选
                selectedFolderId = pictureType.id
                resetFilters()
                refreshLayout.resetNoMoreData()
                refreshPhotos()
                hideFilters()
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * 估算列表已滚动的距离
     */
    fun getScrollOffset(): Int {
        if (photoRecyclerView == null) {
            return 0
        }
        val firstChild = photoRecyclerView.getChildAt(0) ?: return 0
        val firstPosition = (photoRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Position times child height, minus the child's top. For example, a first visible
        // position of 6, a child height of 300 and a top of -40 give 1840.
        return firstPosition * firstChild.height - firstChild.top
    }

    /**
     * Declared inner so that convert can read selectedFolderId. The selected folder gets the pink
     * gradient with white text, and the other folders get the gray background with dark text.
     */
    inner class PictureFolderAdapter(layoutResId: Int, data: ArrayList<PictureType>) :
        BaseQuickAdapter<PictureType, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: PictureType) {
            val tvPictureFolder = helper.getView<TextView>(R.id.tv_tab_name)
            tvPictureFolder.text = item.name
            if (selectedFolderId == item.id) {
                tvPictureFolder.setBackgroundResource(R.drawable.shape_gradient_pink_r)
                tvPictureFolder.setTextColor(ViewUtils.getColor(R.color.white))
            } else {
                tvPictureFolder.setBackgroundResource(R.drawable.shape_bg_f5f6f9_r)
                tvPictureFolder.setTextColor(ViewUtils.getColor(R.color.c_333333))
            }
        }
    }
}
