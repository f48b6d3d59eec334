/*
 * Shows a filterable, paged grid of pictures under a horizontal strip of picture types, and opens
 * a preview or a search screen on tap. Loading runs as a chain: initData asks the presenter for
 * categories, showPictureTypes or hideLoading builds the type strip and sort tags and asks for
 * price tabs, and showPriceRanges builds the price tags and fires the first picture request. Every
 * picture request goes through loadNextPage, which sends selectedTypeId plus the sortType,
 * priceCode and priceType held in the companion object. showPhotos merges each returned page into
 * the shared photos list, and filter taps, type taps and pull-to-refresh all reset paging through
 * resetAndReload.
 */
package cn.talbenia.eqxiu.module.materials.picture.longpage

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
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
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker as StatisticData
import cn.talbenia.eqxiu.lib.common.widget.wrapper.FilterScreenWrapLayout
import cn.talbenia.eqxiu.module.materials.picture.preview.mall.MallPicturePreviewActivity
import cn.talbenia.eqxiu.module.materials.picture.search.PictureSearchActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.io.File
import java.io.IOException

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

import app.ids2.AnimRes
import app.ids2.ColorRes
import app.ids2.DrawableRes
import app.ids2.LayoutIds
import app.ids2.StringRes
import app.ids2.ViewIds
import app.image.ImageLoader
import app.statistics.StatisticsTracker
import storage.StoragePaths
import app.util.ScreenUtils
import app.util.ViewUtils

/**
 * Acts as the view for LpPicturePresenter and as the single click listener for the filter bar, the
 * search box and the scroll-to-top button.
 */
class LpPictureFragment : BaseFragment<LpPicturePresenter>(), LongPicturePageView, View.OnClickListener {
    /**
     * These lateinit view fields are assigned only in bindViews, and reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var prlFilterImage: SmartRefreshLayout
    lateinit var prvPhotos: RecyclerView
    lateinit var llNoFont: RelativeLayout
    lateinit var emptyTipText: CenterTextView
    lateinit var rlFilterGridListParent: RelativeLayout
    lateinit var appbar: AppBarLayout
    lateinit var picSearchParent: LinearLayout
    lateinit var ivScrollToTop: ImageView
    lateinit var filterParent: LinearLayout
    lateinit var filterWrapParent: LinearLayout
    lateinit var wrapLayoutSort: FilterScreenWrapLayout
    lateinit var wrapLayoutPrice: FilterScreenWrapLayout
    /**
     * Last page descriptor from the presenter. Null means no page has arrived since the last
     * reset, which makes loadNextPage ask for page 1 and makes openPreview do nothing.
     */
    private var pageInfo: PageInfoBean?=null
    private var pictureAdapter: PictureAdapter?=null
    /**
     * Id of the picture type sent with every request and highlighted in the type strip. It stays 0
     * until a type list with at least one entry arrives.
     */
    private var selectedTypeId: Long = 0
    private var gridLayoutManager: GridLayoutManager?=null
    private lateinit var rvPicFolder: RecyclerView
    private var folderAdapter: PictureFolderAdapter?=null
    private val picTypeTabs = ArrayList<PictureType>()
    private val priceTabs = ArrayList<PriceRange>()
    private val tabNames = ArrayList<String>()
    /**
     * Backing list for PictureAdapter. showPhotos clears it on a first page and appends to it
     * otherwise, and openPreview indexes into it by adapter position.
     */
    private val photos = ArrayList<Photo>()
    override fun initData() {
        // Types scroll horizontally in one row, while photos use a three-column grid whose span
        // count scrollOffset reads.
        rvPicFolder.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        gridLayoutManager = GridLayoutManager(context, 3)
        prvPhotos.layoutManager = gridLayoutManager
        prvPhotos.addItemDecoration(SpaceItemDecoration(ViewUtils.dp2px(6)))
        emptyTipText.text = getString(StringRes.empty_filter_tip)
        pictureAdapter = PictureAdapter(LayoutIds.item_select_picture_mall, photos)
        prvPhotos.adapter = pictureAdapter
        // Starts the load chain. No pictures are requested until the price tabs arrive.
        presenter(this).loadCategories()
    }

    /**
     * Clears all tab state before rebuilding, so a repeated category response does not duplicate
     * types or sort tags.
     */
    override fun showPictureTypes(titles: List<PictureType>) {
        mActivity.dismissLoading()
        picTypeTabs.clear()
        priceTabs.clear()
        tabNames.clear()
        picTypeTabs.addAll(titles)
        initTabs()
    }

    /**
     * After a failed category load the type list stays empty, but initTabs still runs, so the sort
     * tags are built and price tabs are still requested with the current selectedTypeId.
     */
    override fun hideLoading() {
        mActivity.dismissLoading()
        picTypeTabs.clear()
        priceTabs.clear()
        tabNames.clear()
        initTabs()
    }

    /**
     * Falls back to the configured price pairs when the presenter supplies none, then wires the
     * price tags and starts the first picture load.
     */
    override fun showPriceRanges(list: ArrayList<PriceRange>?) {
         if (list == null || list.isEmpty()) {
            val priceRanges = StoragePaths.PictureConfig.PICTURE_PRICE
            for (pair in priceRanges) {
                val tab = PriceRange()
                tab.setcKey(pair.first)
                tab.setcValue(pair.second)
                priceTabs.add(tab)
            }
            // This extra tab goes right after the first default entry, so defaults A, B, C become
            // A, this tab, B, C. With one default or none it goes last.
            val vipFreeTab = PriceRange()
            vipFreeTab.setcKey("会员免费")
            vipFreeTab.setcValue("0a")
            if (priceTabs.size >= 2) {
                priceTabs.add(1, vipFreeTab)
            } else {
                priceTabs.add(vipFreeTab)
            }
        } else {
            priceTabs.addAll(list)
        }
        // A price tag tap closes the filter panel, maps the tapped key to priceType and priceCode,
        // and reloads from page 1. Keys other than the two special ones send their own cValue with
        // priceType 0.
        wrapLayoutPrice.setTags(priceTabs) { position, item ->
            resetFilterPanel()
            val cKey = priceTabs[position].cKey
            if (cKey == "会员免费") {
                priceType = 8
                priceCode = "0a"
            } else if (cKey == "会员折扣") {
                priceType = 10
                priceCode = "0a"
            } else {
                priceType = 0
                priceCode = priceTabs[position].cValue
            }
            resetAndReload()
        }
        wrapLayoutPrice.selectFirstTag()
        resetAndReload()
    }

    /**
     * Builds the type strip and sort tags, then asks for price tabs. Their arrival in
     * showPriceRanges triggers the first picture request.
     */
    private fun initTabs() {
        setupFolderAdapter()
        val tabList = StoragePaths.PictureConfig.RECOMMEND
        for (pair in tabList) {
            tabNames.add(pair.first)
        }
        wrapLayoutSort.setTags(tabNames) { position, item ->
            resetFilterPanel()
            // Maps the tag position to a sortType code. Positions beyond 2 fall back to the same
            // code as position 0.
            when (position) {
                0 -> sortType = 5
                1 -> sortType = 2
                2 -> sortType = 3
                else -> sortType = 5
            }
            resetAndReload()
        }
        wrapLayoutSort.selectFirstTag()
        presenter(this).loadPriceTabs()
    }

    /**
     * Preselects the first type when the list is non-empty. With an empty list the previous
     * selectedTypeId is kept.
     */
    private fun setupFolderAdapter() {
        if (picTypeTabs.size > 0) {
            selectedTypeId = picTypeTabs[0].id
        }
        folderAdapter = PictureFolderAdapter(LayoutIds.rv_item_tab_picture_folder, picTypeTabs)
        rvPicFolder.adapter = folderAdapter
    }

    /**
     * Clears paging so that loadNextPage asks for page 1. Load-more stays enabled but is flagged
     * as having no more data until showPhotos reports whether this page is the last.
     */
    fun resetAndReload() {
        prlFilterImage.setEnableLoadMore(true)
        prlFilterImage.setNoMoreData(true)
        pageInfo = null
        loadNextPage()
    }

    private fun loadNextPage() {
        // The page number comes from the last response: null gives 1, and a last pageNo of 2 gives
        // 3. The number is also stored as the grid's tag.
        val page = if (pageInfo == null) 1 else pageInfo!!.pageNo!! + 1
        prvPhotos.tag = page
        presenter(this).loadPictures(selectedTypeId, page, sortType, priceCode, priceType)
    }

    /**
     * Hides the dropdown filter panel and restores the filter bar background. It runs on every
     * filter change, every type change and any touch on the grid.
     */
    private fun resetFilterPanel() {
        filterWrapParent.visibility = View.GONE
        rlFilterGridListParent.visibility = View.GONE
        filterParent.setBackgroundColor(ViewUtils.getColor(ColorRes.white))
        filterParent.setBackgroundResource(0)
    }

    /**
     * Restores the same sort, price code and price type the companion starts with, so a type
     * change always begins from the default filters.
     */
    private fun resetFilters() {
        wrapLayoutPrice.selectFirstTag()
        wrapLayoutSort.selectFirstTag()
        priceCode = "0a"
        priceType = 0
        sortType = 5
    }

    /**
     * Tracks the click with the tkId stored by showPhotos, then opens the preview with the tapped
     * position and the full loaded list.
     */
    private fun openPreview(position: Int) {
        if (pageInfo == null || picTypeTabs == null) {
            return
        }
        StatisticsTracker.getInstance().trackImageClick(photos[position].id,
            "print", StatisticData.tkId)
        val intent = MallPicturePreviewActivity.createIntent(mActivity, position, photos)
        intent.putExtra("from_editor_type", 5)
        startActivity(intent)
    }

    /**
     * A first page replaces the list and later pages append, so a pull-to-refresh does not stack
     * duplicates. The empty view and the load-more state then follow from the merged list and the
     * page's isEnd flag.
     */
    override fun showPhotos(list: List<Photo>?, page: PageInfoBean, tkId: String?) {
        dismissLoading()
        prlFilterImage.finishRefresh()
        pageInfo = page
        if (page.isFirstPage) {
            photos.clear()
        }
        if (list != null) {
            // Keeps the tracking id of the latest page so that openPreview reports clicks against
            // it.
            StatisticData.tkId = tkId
            StatisticsTracker.getInstance().trackPhotoList(list, tkId, "print")
            photos.addAll(list)
            pictureAdapter!!.notifyDataSetChanged()
        }
        if (photos.isEmpty()) {
            llNoFont.visibility = View.VISIBLE
        } else {
            llNoFont.visibility = View.GONE
        }
        // isEnd stops further load-more. Otherwise the no-more-data flag set by resetAndReload is
        // cleared, so the next scroll to the bottom can call loadNextPage.
        if (pageInfo!!.isEnd) {
            prlFilterImage.finishLoadMoreWithNoMoreData()
        } else {
            prlFilterImage.finishLoadMore()
            prlFilterImage.resetNoMoreData()
            prlFilterImage.setEnableLoadMore(true)
            prlFilterImage.setNoMoreData(false)
        }
    }

    /**
     * Ends both the refresh and the load-more indicators so neither keeps spinning after a failed
     * request. Photos already loaded stay visible, and the empty view appears only when none are
     * loaded.
     */
    override fun showEmpty() {
        prlFilterImage.finishRefresh()
        prlFilterImage.finishLoadMore()
        showError("加载失败")
        if (photos.isEmpty()) {
            llNoFont.visibility = View.VISIBLE
        } else {
            llNoFont.visibility = View.GONE
        }
    }



    /**
     * The other methods read the lateinit fields assigned here, so this has to run before initData
     * and setListener. The empty-state container is bound from the stub id.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        prlFilterImage = rootView.findViewById(ViewIds.prl_filter_image)
        prvPhotos = rootView.findViewById(ViewIds.prv_photos)
        llNoFont = rootView.findViewById(ViewIds.stub)
        emptyTipText = rootView.findViewById(ViewIds.tv_empty_filter_tip)
        rlFilterGridListParent = rootView.findViewById(ViewIds.rl_filter_grid_list_parent)
        appbar = rootView.findViewById(ViewIds.appbar)
        picSearchParent = rootView.findViewById(ViewIds.pic_search_parent)
        ivScrollToTop = rootView.findViewById(ViewIds.iv_scroll_top)
        filterParent = rootView.findViewById(ViewIds.ll_filter_parent)
        filterWrapParent = rootView.findViewById(ViewIds.ll_filter_wrap_parent)
        wrapLayoutSort = rootView.findViewById(ViewIds.wrap_layout_sort)
        wrapLayoutPrice = rootView.findViewById(ViewIds.wrap_layout_price)
        rvPicFolder = rootView.findViewById(ViewIds.rv_pic_folder)
    }

    /**
     * Frees the image memory held for this grid when its view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ImageLoader.clearMemoryCache()
    }

    /**
     * A tap on the filter bar toggles the panel by the list parent's current visibility, so the
     * toggle stays in step even after resetFilterPanel has closed the panel.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == ViewIds.ll_filter_parent) { // 筛选
            if (rlFilterGridListParent.visibility == View.VISIBLE) {
                filterWrapParent.visibility = View.GONE
                rlFilterGridListParent.visibility = View.GONE
                filterParent.setBackgroundColor(ViewUtils.getColor(ColorRes.white))
                filterParent.setBackgroundResource(0)
            } else {
                filterParent.setBackgroundResource(DrawableRes.shape_rect_gray_f5f6f9_r)
                filterWrapParent.visibility = View.VISIBLE
                rlFilterGridListParent.visibility = View.VISIBLE
            }
        } else if (id == ViewIds.pic_search_parent) { // 搜索
            // Starts the search screen with extras naming the editor type and search type, then
            // slides it up from the bottom.
            if (mActivity != null) {
                val intent = Intent(activity, PictureSearchActivity::class.java)
                intent.putExtra("from_editor_type", 4)
                intent.putExtra("search_type", "type_picture")
                startActivity(intent)
                mActivity.overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
            }
        } else if (id == ViewIds.iv_scroll_top) {
            // Hides the button at once instead of waiting for the scroll listener to see the
            // offset drop below the threshold.
            ivScrollToTop.visibility = View.GONE
            prvPhotos.smoothScrollToPosition(0)
        }
    }

    override fun getRootView(): Int = LayoutIds.fragment_picture_ld_library

    override fun createPresenter() = LpPicturePresenter()


    /**
     * Binds each photo to a square cell, a membership badge and a price line. The cell size is
     * fixed once per adapter from the screen width.
     */
    inner class PictureAdapter(layoutResId: Int, data: List<Photo>) : BaseQuickAdapter<Photo, BaseViewHolder>(layoutResId, data) {
        private val itemWidth: Int
        private val itemHeight: Int
        override fun convert(helper: BaseViewHolder, item: Photo) {
            val imageView = helper.getView<GifImageView>(ViewIds.tb)
            val layoutParams = imageView.layoutParams as FrameLayout.LayoutParams
            layoutParams.height = itemHeight
            layoutParams.width = itemWidth
            imageView.layoutParams = layoutParams
            val vipFreeFlag = helper.getView<TextView>(ViewIds.tv_member_flag)
            val priceView = helper.getView<TextView>(ViewIds.tv_price)
            val salePriceView = helper.getView<TextView>(ViewIds.tv_member_price)
            // Member-free wins over member-discount when both flags are set. INVISIBLE rather than
            // GONE keeps the badge's space so the cells line up.
            if (item.memberFreeFlag) {
                vipFreeFlag.text = "VIP"
                vipFreeFlag.setBackgroundResource(DrawableRes.shape_gradient_vip_free_sample)
                vipFreeFlag.visibility = View.VISIBLE
                vipFreeFlag.setTextColor(ViewUtils.getColor(ColorRes.c_9D5117))
            } else if (item.memberDiscountFlag) {
                vipFreeFlag.visibility = View.VISIBLE
                vipFreeFlag.setBackgroundResource(DrawableRes.shape_gradient_vip_free_collection)
                vipFreeFlag.text = "会员折扣"
                vipFreeFlag.setTextColor(Color.WHITE)
            } else {
                vipFreeFlag.visibility = View.INVISIBLE
            }
            // A zero price shows the free label whatever the flags. Otherwise the sale price
            // shows, and only discounted items add the member line, so sale price 30 with member
            // price 20 shows 30 plus a member line of 20.
            if (item.price == 0) {
                priceView.text = "免费"
                salePriceView.visibility = View.INVISIBLE
            } else if (item.memberFreeFlag) {
                priceView.setText(item.salePrice.toString() + "秀点")
                salePriceView.visibility = View.INVISIBLE
            } else if (item.memberDiscountFlag) {
                priceView.setText(item.salePrice.toString() + "秀点")
                salePriceView.visibility = View.VISIBLE
                salePriceView.setText("会员" + item.memberPrice + "秀点")
            } else {
                priceView.setText(item.salePrice.toString() + "秀点")
                salePriceView.visibility = View.INVISIBLE
            }
            loadImage(item, imageView)
        }

        private fun loadImage(photo: Photo, imageView: GifImageView) {
            // The URL is tagged before anything else, so a recycled view always carries its
            // current item's URL, even when that URL is null.
            imageView.setTag(ViewIds.tb, photo.imageUrl)
            val imageUrl = photo.imageUrl ?: return
            // Any URL containing ".gif" is downloaded to a file and played with GifDrawable. Other
            // URLs go through ImageLoader with a placeholder.
            if (imageUrl.contains(".gif")) {
                if (mActivity == null || mActivity.isFinishing) {
                    return
                }
                // Clears the previous cell image so a recycled view does not show another photo
                // while the GIF downloads.
                imageView.setImageDrawable(null)
                try {
                    Glide.with(mActivity).load(imageUrl).downloadOnly(object : SimpleTarget<File>() {
                        override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                            // The download finishes asynchronously. If the view has been rebound
                            // to another photo meanwhile, its tag no longer matches and the result
                            // is dropped.
                            if (imageView.getTag(ViewIds.tb) != imageUrl) {
                                return
                            }
                            try {
                                val gifFromFile = GifDrawable(resource)
                                imageView.setImageDrawable(gifFromFile)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                ImageLoader.loadImageWithPlaceholder(mActivity, imageUrl, imageView)
            }
        }

        // Width is a third of the screen minus 56dp of spacing, and height equals width. A 1080px
        // screen at 3x density gives (1080 − 168) / 3 = 304px square cells.
        init {
            itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dp2px(56)) / 3
            itemHeight = itemWidth
        }
    }

    /**
     * Draws each picture type as a tab and highlights the one whose id equals selectedTypeId. The
     * type click listener in setListener changes that id and redraws all tabs.
     */
    inner class PictureFolderAdapter(layoutResId: Int, data: ArrayList<PictureType>) : BaseQuickAdapter<PictureType, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: PictureType) {
            val textView = helper.getView<TextView>(ViewIds.tv_tab_name)
            textView.text = item.name
            if (selectedTypeId == item.id) {
                textView.setBackgroundResource(DrawableRes.shape_bg_blue_r)
                textView.setTextColor(ViewUtils.getColor(ColorRes.white))
            } else {
                textView.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_r)
                textView.setTextColor(ViewUtils.getColor(ColorRes.c_333333))
            }
        }
    }

    override fun setListener() {
        filterParent.setOnClickListener(this)
        prvPhotos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checks only when scrolling stops, comparing scrollOffset with the configured
                // threshold to show or hide the scroll-to-top button.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //滚动停止时判断标志位
                    if (scrollOffset > StoragePaths.scrollThreshold) {
                        if (ivScrollToTop != null) {
                            ivScrollToTop.visibility = View.VISIBLE
                        }
                    } else {
                        if (ivScrollToTop != null) {
                            ivScrollToTop.visibility = View.GONE
                        }
                    }
                }
            }
        })
        ivScrollToTop.setOnClickListener(this)
        picSearchParent.setOnClickListener(this)
        // Refresh restarts from page 1, and load-more continues from the last received page.
        prlFilterImage.setOnRefreshListener { resetAndReload() }
        prlFilterImage.setOnLoadMoreListener { loadNextPage() }
        prvPhotos.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Fast repeated taps are ignored, so one tap opens one preview.
                if (ViewUtils.isFastDoubleClick()) {
                    return
                }
                openPreview(position)
            }
        })
        // Any touch on the grid closes the filter panel. Returning false leaves the touch to the
        // grid, so scrolling and item taps still work.
        prvPhotos.setOnTouchListener { v, event ->
            resetFilterPanel()
            false
        }
        rvPicFolder.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Filters are reset before the reload, so the request for the new type uses the
                // default sort and price. notifyDataSetChanged then moves the highlight to the
                // tapped tab.
                val type = adapter.getItem(position) as PictureType
                selectedTypeId = type.id
                resetFilters()
                prlFilterImage.resetNoMoreData()
                resetAndReload()
                resetFilterPanel()
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Estimates the pixel distance scrolled from the first visible row and the top child's height,
     * and returns 0 when the grid has no children.
     */
    val scrollOffset: Int
        get() {
            if (prvPhotos == null) {
                return 0
            }
            val topView = prvPhotos.getChildAt(0) ?: return 0
            // The cast succeeds for the grid because GridLayoutManager subclasses
            // LinearLayoutManager.
            val itemPosition = (prvPhotos.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val itemHeight = topView.height
            val spanCount = (prvPhotos.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            // This is first visible row (position ÷ span count) × top child height − the child's
            // top. For position 6 in three columns, height 100 and top −40 it gives 240.
            return itemPosition / spanCount * itemHeight - topView.top
        }

    /**
     * The filter state lives in the companion, so all instances of this fragment share it and it
     * keeps its values after a view or fragment is destroyed. initData does not reset it.
     */
    companion object {
        private var priceType = 0
        private var priceCode = "0a"
        private var sortType = 5
    }
}
