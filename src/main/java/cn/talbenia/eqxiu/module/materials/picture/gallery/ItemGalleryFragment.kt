/*
 * Shows a paged, filterable grid of photos for picture categories fetched through
 * PictureGalleryPresenter. initData builds the grid and asks for the category list, and
 * showPictureTypes fills the category tabs and sort list and then starts the first photo request.
 * Each request goes through loadNextPage, which derives the page number from pageInfo and sends
 * the current categoryId together with the companion's sortType and gridColumns. Results return
 * through showPhotos, which appends to the shared photos list and drives the refresh layout's
 * load-more state. bindViews must run before any other method, because every view field is
 * lateinit.
 */
package cn.talbenia.eqxiu.module.materials.picture.gallery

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
import cn.talbenia.eqxiu.lib.common.constants.PictureCategoryIds
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.PictureType
import cn.talbenia.eqxiu.lib.common.domain.PriceRange
import cn.talbenia.eqxiu.lib.common.filter.PriceRangeFilterAdapter
import cn.talbenia.eqxiu.lib.common.filter.TextFilterAdapter
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker as StatisticsData
import cn.talbenia.eqxiu.lib.common.widget.wrapper.SingleFoldWrapLayout
import cn.talbenia.eqxiu.module.materials.picture.preview.mall.MallPicturePreviewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import storage.StoragePaths
import app.util.ViewUtils
import app.statistics.StatisticsTracker
import app.ids2.DrawableRes
import app.ids2.LayoutIds
import app.ids2.StringRes
import app.ids2.ViewIds

/**
 * Acts as the GalleryView for its presenter, so the presenter calls back into showPictureTypes,
 * showPhotos and hideLoading.
 */
class ItemGalleryFragment : BaseFragment<PictureGalleryPresenter>(), GalleryView, View.OnClickListener {

    lateinit var prlFilterImage: com.scwang.smartrefresh.layout.SmartRefreshLayout
    lateinit var prvPhotos: RecyclerView
    lateinit var stwTagContainer: SingleFoldWrapLayout
    lateinit var llSampleTabPrice: LinearLayout
    lateinit var llSampleTabSort: LinearLayout
    lateinit var tvSampleTabSortTxt: TextView
    lateinit var tvSampleTabPriceTxt: TextView
    lateinit var rlFilterGridListParent: RelativeLayout
    lateinit var ivLocationLineOne: ImageView
    lateinit var ivLocationLineThree: ImageView
    lateinit var appbarLocation: View
    lateinit var picSearchParent: LinearLayout
    lateinit var ivScrollToTop: ImageView
    lateinit var ivEmpty: ImageView
    lateinit var arrowComprehensive: ImageView
    lateinit var arrowPrice: ImageView
    lateinit var llTabParent: LinearLayout
    /**
     * Created in initData and dereferenced with !! in showPhotos, so photo results must not arrive
     * before initData has run.
     */
    private var adapter: PictureAdapter? = null
    lateinit var emptyTipText: CenterTextView
    lateinit var llNoFont: LinearLayout
    private var sortAdapter: TextFilterAdapter? = null
    private var priceAdapter: PriceRangeFilterAdapter? = null
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Stays 0 until a category tab is picked, and is sent with every photo request.
     */
    private var categoryId: Long = 0L
    /**
     * Holds the last page the presenter returned; null means the next request is page 1.
     */
    private var pageInfo: PageInfoBean? = null
    lateinit var listSort: ListView
    lateinit var gridPrice: GridView
    lateinit var appBar: AppBarLayout

    /**
     * The same list instance backs the adapter and is handed to the preview screen, so it is
     * changed in place rather than replaced.
     */
    private val photos = ArrayList<Photo>()
    private val sortNames = ArrayList<String>()
    private val priceRanges = ArrayList<PriceRange>()
    private val pictureTypes = ArrayList<PictureType>()

    override fun onClick(v: View) {}

    /**
     * For example, a null pageInfo gives page 1, and a pageInfo with pageNo 3 gives page 4; the
     * requested page is also stored as the RecyclerView's tag.
     */
    private fun loadNextPage() {
        val nextPage = if (pageInfo == null) 1 else pageInfo!!.pageNo!! + 1
        prvPhotos.tag = nextPage
        presenter(this).loadPhotos(categoryId, nextPage, gridColumns, sortType)
    }

    /**
     * Restores the default tab labels and the shared sort and column values, and moves both filter
     * adapters back to index 0; the safe calls skip any adapter not yet created.
     */
    private fun resetFilters() {
        tvSampleTabPriceTxt.text = "价格"
        tvSampleTabSortTxt.text = "综合"
        sortType = "0a"
        gridColumns = 5
        priceAdapter?.setSelectedIndex(0)
        sortAdapter?.setSelectedIndex(0)
    }

    private fun setupCategoryTabs() {
        // Picking a tag switches category, clears the filters, reloads from page 1 and collapses
        // the filter panel.
        stwTagContainer.setTags(pictureTypes) { position, item ->
            val pictureType = item as PictureType
            categoryId = pictureType.id
            resetFilters()
            reloadPhotos()
            resetTabStyles()
        }
        stwTagContainer.selectFirstTag()
    }

    /**
     * Returns early until the first page has arrived; position indexes photos directly, so it must
     * follow the adapter's order.
     */
    private fun openPreview(position: Int) {
        if (pageInfo == null || pictureTypes == null) {
            return
        }
        StatisticsTracker.getInstance().trackImageClick(photos[position].id, "video", StatisticsData.tkId)
        startActivity(MallPicturePreviewActivity.createIntent(mActivity, position, photos).putExtra("from_editor_type", 7))
    }

    /**
     * Sort names are appended from the first element of each RECOMMEND entry, so callers clear
     * sortNames first to avoid duplicates. The adapter is built once and later only notified, and
     * a fresh page-1 load follows.
     */
    private fun setupFilterLists() {
        setupCategoryTabs()
        for (entry in StoragePaths.SortTypes.RECOMMEND) {
            sortNames.add(entry.first)
        }
        if (sortAdapter == null) {
            sortAdapter = TextFilterAdapter(mActivity, sortNames, LayoutIds.item_sort_half_filter)
            listSort.adapter = sortAdapter
        } else {
            sortAdapter!!.notifyDataSetChanged()
        }
        reloadPhotos()
    }

    /**
     * Puts both filter tabs back in their collapsed look: arrows unrotated, 26dp height, line
     * background, text unselected, and the dropdown container hidden. It runs on every touch of
     * the photo list.
     */
    private fun resetTabStyles() {
        arrowComprehensive.rotation = 0f
        arrowPrice.rotation = 0f
        val priceParams = llSampleTabPrice.layoutParams as LinearLayout.LayoutParams
        priceParams.height = ViewUtils.dp2px(26)
        llSampleTabPrice.layoutParams = priceParams
        val sortParams = llSampleTabSort.layoutParams as LinearLayout.LayoutParams
        sortParams.height = ViewUtils.dp2px(26)
        llSampleTabSort.layoutParams = sortParams
        llSampleTabPrice.setBackgroundResource(DrawableRes.shape_rect_line_filter_sample)
        llSampleTabSort.setBackgroundResource(DrawableRes.shape_rect_line_filter_sample)
        gridPrice.setBackgroundResource(DrawableRes.shape_rect_line_filter_sample)
        listSort.setBackgroundResource(DrawableRes.shape_rect_line_filter_sample)
        rlFilterGridListParent.visibility = View.GONE
        tvSampleTabPriceTxt.isSelected = false
        tvSampleTabSortTxt.isSelected = false
        appbarLocation.visibility = View.VISIBLE
    }

    // Approximate vertical scroll offset based on the first visible row
    fun computeScrollOffset(): Int {
        if (prvPhotos == null) {
            return 0
        }
        val firstChild = prvPhotos.getChildAt(0)
        if (firstChild == null) {
            return 0
        }
        // The cast holds because initData installs a GridLayoutManager, which extends
        // LinearLayoutManager. For example, first visible item 4, child height 200px and child top
        // -50 give 50 + 800 = 850.
        val firstVisibleItem = (prvPhotos.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val itemHeight = firstChild.height
        return -firstChild.top + firstVisibleItem * itemHeight
    }

    /**
     * Clearing pageInfo makes loadNextPage ask for page 1, and showPhotos then clears the old
     * photos because that page reports isFirstPage.
     */
    fun reloadPhotos() {
        this.prlFilterImage.setEnableLoadMore(true)
        this.prlFilterImage.setNoMoreData(true)
        pageInfo = null
        loadNextPage()
    }

    /**
     * Each cast must match the view type in the layout, or a ClassCastException is thrown here.
     */
    override fun bindViews(view: View) {
        super.bindViews(view)
        prlFilterImage = view.findViewById(ViewIds.prl_filter_image) as SmartRefreshLayout
        prvPhotos = view.findViewById(ViewIds.prv_photos) as RecyclerView
        llNoFont = view.findViewById(ViewIds.ll_no_font) as LinearLayout
        emptyTipText = view.findViewById(ViewIds.tv_empty_filter_tip) as CenterTextView
        stwTagContainer = view.findViewById(ViewIds.stw_tag_container) as SingleFoldWrapLayout
        llSampleTabPrice = view.findViewById(ViewIds.ll_sample_tab_price) as LinearLayout
        llSampleTabSort = view.findViewById(ViewIds.ll_sample_tab_sort) as LinearLayout
        tvSampleTabSortTxt = view.findViewById(ViewIds.tv_sample_tab_sort_txt) as TextView
        tvSampleTabPriceTxt = view.findViewById(ViewIds.tv_sample_tab_price_txt) as TextView
        rlFilterGridListParent = view.findViewById(ViewIds.rl_filter_grid_list_parent) as RelativeLayout
        gridPrice = view.findViewById(ViewIds.grid_price) as GridView
        listSort = view.findViewById(ViewIds.list_sort) as ListView
        ivLocationLineOne = view.findViewById(ViewIds.iv_location_line_one) as ImageView
        ivLocationLineThree = view.findViewById(ViewIds.iv_location_line_three) as ImageView
        appbarLocation = view.findViewById(ViewIds.appbar_location)
        appBar = view.findViewById(ViewIds.appbar) as AppBarLayout
        picSearchParent = view.findViewById(ViewIds.pic_search_parent) as LinearLayout
        ivScrollToTop = view.findViewById(ViewIds.iv_scroll_top) as ImageView
        ivEmpty = view.findViewById(ViewIds.iv_empty) as ImageView
        arrowComprehensive = view.findViewById(ViewIds.iv_filter_arrow_comprehensive) as ImageView
        arrowPrice = view.findViewById(ViewIds.iv_filter_arrow_price) as ImageView
        llTabParent = view.findViewById(ViewIds.ll_tab_parent) as LinearLayout
    }

    /**
     * A first page replaces the list and later pages append to it; a null list still updates the
     * empty view and the load-more footer.
     */
    override fun showPhotos(photos: List<Photo>?, pageInfo: PageInfoBean, tkId: String?) {
        dismissLoading()
        prlFilterImage.finishRefresh()
        this.pageInfo = pageInfo
        if (pageInfo.isFirstPage) {
            this.photos.clear()
        }
        if (photos != null) {
            // Stored in the shared StatisticsData so that later image clicks in openPreview report
            // the id of the latest page.
            StatisticsData.tkId = tkId
            StatisticsTracker.getInstance().trackPhotoList(photos, tkId, "video")
            this.photos.addAll(photos)
            adapter!!.notifyDataSetChanged()
        }
        llNoFont.visibility = if (this.photos.isEmpty()) View.VISIBLE else View.GONE
        // On the last page the footer shows no more data; otherwise loading more is re-enabled for
        // the next pull.
        if (pageInfo.isEnd) {
            prlFilterImage.finishLoadMoreWithNoMoreData()
        } else {
            prlFilterImage.finishLoadMore()
            prlFilterImage.resetNoMoreData()
            prlFilterImage.setEnableLoadMore(true)
            prlFilterImage.setNoMoreData(false)
        }
    }

    /**
     * All three filter lists are emptied before rebuilding, and only the category list is refilled
     * from the response.
     */
    override fun showPictureTypes(types: List<PictureType>) {
        mActivity.dismissLoading()
        pictureTypes.clear()
        priceRanges.clear()
        sortNames.clear()
        pictureTypes.addAll(types)
        setupFilterLists()
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_item_gallery
    }

    /**
     * Sets up a 3-column grid with 6dp spacing and an adapter over photos, then asks for the
     * category list; the answer arrives in showPictureTypes.
     */
    override fun initData() {
        llTabParent.visibility = View.GONE
        gridLayoutManager = GridLayoutManager(context, 3)
        prvPhotos.layoutManager = gridLayoutManager
        prvPhotos.addItemDecoration(SpaceItemDecoration(ViewUtils.dp2px(6)))
        listSort.visibility = View.GONE
        emptyTipText.text = getString(StringRes.empty_filter_tip)
        adapter = PictureAdapter(activity, LayoutIds.item_video_gallery, photos)
        prvPhotos.adapter = adapter
        ivEmpty.setImageResource(DrawableRes.ic_empty_common)
        presenter(this).loadPictureTypes(PictureCategoryIds.VIDEO_CATEGORY_TIE_ZHI_ID.getCategoryId())
    }

    /**
     * Rebuilds the filters with an empty category list, which still triggers a page-1 photo load.
     */
    override fun hideLoading() {
        mActivity.dismissLoading()
        pictureTypes.clear()
        priceRanges.clear()
        sortNames.clear()
        setupFilterLists()
    }

    override fun setListener() {
        prvPhotos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The scroll-to-top button is only toggled once scrolling has settled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The offset comes from computeScrollOffset, so the button shows only when it
                    // exceeds StoragePaths.SCROLL_THRESHOLD.
                    if (computeScrollOffset() > StoragePaths.SCROLL_THRESHOLD) {
                        if (ivScrollToTop != null) {
                            ivScrollToTop.visibility = View.VISIBLE
                        }
                    } else if (ivScrollToTop != null) {
                        ivScrollToTop.visibility = View.GONE
                    }
                }
            }
        })
        ivScrollToTop.setOnClickListener(this)
        picSearchParent.setOnClickListener(this)
        llSampleTabPrice.setOnClickListener(this)
        llSampleTabSort.setOnClickListener(this)
        // The chosen PriceRange gives the tab label through cKey and the shared sortType through
        // cValue before reloading.
        gridPrice.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            priceAdapter!!.setSelectedIndex(position)
            resetTabStyles()
            tvSampleTabPriceTxt.text = priceRanges[position].cKey
            sortType = priceRanges[position].cValue
            reloadPhotos()
        }
        // Maps the row to gridColumns, for example position 1 gives 2 and any position past 2
        // falls back to 5; the value is sent with the next request and is not applied to the
        // layout manager.
        listSort.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            sortAdapter!!.setSelectedIndex(position)
            resetTabStyles()
            tvSampleTabSortTxt.text = sortNames[position]
            gridColumns = when (position) {
                0 -> 5
                1 -> 2
                2 -> 3
                else -> 5
            }
            reloadPhotos()
        }
        // Pull-to-refresh restarts from page 1, while load-more continues from pageInfo.
        prlFilterImage.setOnRefreshListener { reloadPhotos() }
        prlFilterImage.setOnLoadMoreListener { loadNextPage() }
        prvPhotos.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Repeated taps inside the fast-click window are dropped, so only one preview
                // opens.
                if (ViewUtils.isFastClick()) {
                    return
                }
                openPreview(position)
            }
        })
        // Returning false leaves the touch unconsumed, so scrolling and item clicks still work
        // after the panel collapses.
        prvPhotos.setOnTouchListener { _, _ ->
            resetTabStyles()
            false
        }
    }

    override fun loadPhotosFailed() {}

    override fun createPresenter(): PictureGalleryPresenter {
        return PictureGalleryPresenter()
    }

    /**
     * Because these values live in the companion, a filter change in one instance also changes the
     * next request of every other instance.
     */
    companion object {
        // Filter state shared by all instances of this fragment
        private var sortType = "0a"
        private var gridColumns = 5
    }
}
