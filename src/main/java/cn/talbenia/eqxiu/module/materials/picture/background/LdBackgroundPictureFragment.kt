/*
 * Shows a paged, filterable grid of background pictures and hands a chosen picture to
 * SelectPictureActivity. Startup runs as a chain: initData asks the presenter for categories, then
 * showPictureTypes (or hideLoading) rebuilds the category strip and sort tags and requests price
 * tabs, and showPriceRanges builds the price tags and triggers the first refreshPhotos. Every
 * later reload goes through refreshPhotos or loadPhotoPage. These send the selected category plus
 * the sort and price state kept in the companion object, and results arrive in showPhotos or
 * loadPhotosFailed. Tapping a free picture selects it at once, while a paid one waits for
 * checkPaidStatus, and setRefreshing completes that selection.
 */
package cn.talbenia.eqxiu.module.materials.picture.background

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
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker as StatisticsData
import cn.talbenia.eqxiu.lib.common.widget.wrapper.FilterScreenWrapLayout
import cn.talbenia.eqxiu.module.materials.picture.SelectPictureActivity
import cn.talbenia.eqxiu.module.materials.picture.search.PictureSearchActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import storage.StoragePaths

import app.image.ImageLoader

import java.io.File
import java.io.IOException

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

import app.statistics.StatisticsTracker

import app.util.AppManager
import app.util.ScreenUtils
import app.util.ViewUtils

import app.ids2.R

class LdBackgroundPictureFragment : BaseFragment<LdBackgroundPicturePresenter>(),
    BackgroundPictureView, View.OnClickListener {
    lateinit var prlFilterImage: SmartRefreshLayout
    lateinit var prvPhotos: RecyclerView
    lateinit var llNoFont: RelativeLayout
    lateinit var emptyTipText: CenterTextView
    lateinit var rlFilterGridListParent: RelativeLayout
    lateinit var appBarLayout: AppBarLayout
    lateinit var picSearchParent: LinearLayout

    lateinit var ivScrollToTop: ImageView

    lateinit var filterParent: LinearLayout

    lateinit var filterWrapParent: LinearLayout

    lateinit var wrapLayoutSort: FilterScreenWrapLayout

    lateinit var wrapLayoutPrice: FilterScreenWrapLayout

    /**
     * Last page info returned to showPhotos; null means the next request is for page 1, which
     * refreshPhotos relies on.
     */
    private var pageInfo: PageInfoBean? = null

    private var pictureAdapter: PictureAdapter? = null
    /**
     * Category sent with each photo request; it stays 0 until setupPicFolderList picks the first
     * category, and it also decides which folder tab is highlighted.
     */
    private var selectedTypeId: Long = 0
    /**
     * Set on each item click and read again in setRefreshing, so reaching setRefreshing before any
     * click throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedPhoto: Photo
    private lateinit var picFolderList: RecyclerView
    private var picFolderAdapter: PictureFolderAdapter? = null
    /**
     * picTypeTabs backs the folder adapter, priceTabs the price tags and tabTitles the sort tags;
     * the build methods only append to them, so they must be cleared first.
     */
    private val picTypeTabs = ArrayList<PictureType>()
    private val priceTabs = ArrayList<PriceRange>()
    private val tabTitles = ArrayList<String>()

    /**
     * Backing list handed directly to PictureAdapter, so changes here appear after
     * notifyDataSetChanged and click positions index it directly.
     */
    private val photos = ArrayList<Photo>()

    override fun getRootView(): Int = R.layout.fragment_picture_ld_library

    override fun createPresenter(): LdBackgroundPicturePresenter {
        return LdBackgroundPicturePresenter()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        prlFilterImage = rootView.findViewById(R.id.prl_filter_image)
        prvPhotos = rootView.findViewById(R.id.prv_photos)
        llNoFont = rootView.findViewById(R.id.stub)
        emptyTipText = rootView.findViewById(R.id.tv_empty_filter_tip)
        rlFilterGridListParent = rootView.findViewById(R.id.rl_filter_grid_list_parent)
        appBarLayout = rootView.findViewById(R.id.appbar)
        picSearchParent = rootView.findViewById(R.id.pic_search_parent)
        ivScrollToTop = rootView.findViewById(R.id.iv_scroll_top)
        filterParent = rootView.findViewById(R.id.ll_filter_parent)
        filterWrapParent = rootView.findViewById(R.id.ll_filter_wrap_parent)
        wrapLayoutSort = rootView.findViewById(R.id.wrap_layout_sort)
        wrapLayoutPrice = rootView.findViewById(R.id.wrap_layout_price)
        picFolderList = rootView.findViewById(R.id.rv_pic_folder)
    }

    override fun initData() {
        picFolderList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        pictureAdapter = PictureAdapter(R.layout.item_select_picture_mall, photos)
        prvPhotos.let {
            it.layoutManager = GridLayoutManager(it.context, 3)
            it.addItemDecoration(SpaceItemDecoration(ViewUtils.dp(6)))
            it.adapter = pictureAdapter
        }
        emptyTipText.text = getString(R.string.empty_filter_tip)
        // Starts the load chain; nothing else in this method requests photos.
        presenter(this).loadCategories()
    }

    private fun loadPhotoPage() {
        // Continues from the last returned page: with pageNo 2 the next request asks for page 3.
        // pageNo must be non-null once pageInfo is set.
        val pageIndex = if (pageInfo == null) 1 else pageInfo!!.pageNo!! + 1
        // The requested page index is also kept on the RecyclerView's tag.
        prvPhotos.tag = pageIndex
        presenter(this).loadPictures(selectedTypeId, pageIndex, sortType, priceValue, priceType)
    }

    override fun showPhotos(
        photosTemp: List<Photo>?,
        pageInfoTemp: PageInfoBean,
        tkId: String?
    ) {
        dismissLoading()
        // The refresh spinner is stopped first so it ends whatever the returned data holds.
        prlFilterImage.finishRefresh()
        pageInfo = pageInfoTemp
        // A first page replaces the accumulated list; later pages append to it.
        if (pageInfo!!.isFirstPage) {
            photos.clear()
        }
        photosTemp?.let {
            // The tracking id is stored globally before tracking so later item clicks report the
            // same id.
            StatisticsData.tkId = tkId
            StatisticsTracker.getInstance().trackPhotoList(it, StatisticsData.tkId, "print")
            photos.addAll(it)
            pictureAdapter!!.notifyDataSetChanged()
        }
        // The empty placeholder depends on the whole accumulated list, not only on this batch.
        if (photos.isEmpty()) {
            llNoFont.visibility = View.VISIBLE
        } else {
            llNoFont.visibility = View.GONE
        }
        // On the last page load-more is closed with the no-more-data state; otherwise the
        // no-more-data flag set by refreshPhotos is undone so paging can continue.
        if (pageInfo!!.isEnd) {
            prlFilterImage.finishLoadMoreWithNoMoreData()
        } else {
            prlFilterImage.let {
                it.finishLoadMore()
                it.resetNoMoreData()
                it.setEnableLoadMore(true)
                it.setNoMoreData(false)
            }
        }
    }

    /**
     * Stops both the refresh and the load-more indicators so neither spinner stays visible after a
     * failure, and keeps the placeholder in step with the list.
     */
    override fun loadPhotosFailed() {
        showError("加载失败")
        prlFilterImage.finishRefresh()
        prlFilterImage.finishLoadMore()
        if (photos.isEmpty()) {
            llNoFont.visibility = View.VISIBLE
        } else {
            llNoFont.visibility = View.GONE
        }
    }

    override fun showPictureTypes(titles: List<PictureType>) {
        mActivity.dismissLoading()
        // The price and title lists are cleared too because initTypeTabs and showPriceRanges only
        // append to them.
        picTypeTabs.clear()
        priceTabs.clear()
        tabTitles.clear()
        picTypeTabs.addAll(titles)

        initTypeTabs()
    }

    private fun initTypeTabs() {

        setupPicFolderList()

        // Sort tag titles come from the first element of each configured pair.
        val data = StoragePaths.PictureConfig.typeTabs
        for (pair in data) {
            this.tabTitles.add(pair.first)
        }

        this.wrapLayoutSort.setTags(tabTitles) { position: Int, _: Any ->
            resetFilterViews()

            // The local sortType shadows the companion field, hence the qualified assignment
            // below. Position 0 maps to 5, 1 to 2, 2 to 3, and any other position falls back to 5.
            val sortType = when (position) {
                0 -> 5
                1 -> 2
                2 -> 3
                else -> 5
            }
            LdBackgroundPictureFragment.sortType = sortType
            refreshPhotos()
        }
        this.wrapLayoutSort.selectFirstTag()
        // Price tabs are requested only after the sort tags exist; showPriceRanges then starts the
        // first photo load.
        presenter(this).loadPriceTabs()
    }

    private fun setupPicFolderList() {
        // Defaults the selection to the first category; with an empty list the previous id is
        // kept.
        if (picTypeTabs.size > 0) {
            selectedTypeId = picTypeTabs[0].id
        }

        picFolderAdapter = PictureFolderAdapter(R.layout.rv_item_tab_picture_folder, this.picTypeTabs)
        picFolderList.adapter = picFolderAdapter
    }

    /**
     * Grid cells are square, sized to a third of the screen width minus fixed spacing, and each
     * binding sets the membership label, the price lines and the cover image.
     */
    inner class PictureAdapter(layoutResId: Int, data: List<Photo>?) : BaseQuickAdapter<Photo, BaseViewHolder>(layoutResId, data) {

        private val itemWidth: Int
        private val itemHeight: Int

        init {
            // If dp(48) returns 144 on a 1080-px-wide screen, each cell is (1080 - 144) / 3 = 312
            // px on both sides.
            itemWidth = (ScreenUtils.screenWidth() - ViewUtils.dp(48)) / 3
            itemHeight = itemWidth
        }

        override fun convert(helper: BaseViewHolder, item: Photo) {
            val gifImageView = helper.getView<GifImageView>(R.id.tb)
            val imageLayoutParams = gifImageView.layoutParams as FrameLayout.LayoutParams
            imageLayoutParams.height = itemHeight
            imageLayoutParams.width = itemWidth
            gifImageView.layoutParams = imageLayoutParams

            val tvFlag = helper.getView<TextView>(R.id.tv_member_flag)
            val tvPrice = helper.getView<TextView>(R.id.tv_price)
            val tvMemberPrice = helper.getView<TextView>(R.id.tv_member_price)

            // The free flag wins over the discount flag; with neither set the label is INVISIBLE,
            // so it still keeps its space in the cell.
            if (item.memberFreeFlag) {
                tvFlag.visibility = View.VISIBLE
                tvFlag.setBackgroundResource(R.drawable.template_tag_bg_vip)
                tvFlag.text = "会员免费"
                tvFlag.setTextColor(Color.parseColor("#ff643400"))
            } else if (item.memberDiscountFlag) {
                tvFlag.visibility = View.VISIBLE
                tvFlag.setBackgroundResource(R.drawable.ic_product_collect)
                tvFlag.text = "会员折扣"
                tvFlag.setTextColor(Color.WHITE)
            } else {
                tvFlag.visibility = View.INVISIBLE
            }

            // A price of 0 shows the free text regardless of flags. Otherwise salePrice is always
            // shown, and the member price line appears only when the discount flag is set and the
            // free flag is not.
            if (item.price == 0) {
                tvPrice.text = "免费"
                tvMemberPrice.visibility = View.INVISIBLE
            } else {
                if (item.memberFreeFlag) {
                    tvPrice.text = item.salePrice.toString() + "秀点"
                    tvMemberPrice.visibility = View.INVISIBLE
                } else {
                    if (item.memberDiscountFlag) {
                        tvPrice.text = item.salePrice.toString() + "秀点"
                        tvMemberPrice.visibility = View.VISIBLE
                        tvMemberPrice.text = "会员" + item.memberPrice + "秀点"
                    } else {
                        tvPrice.text = item.salePrice.toString() + "秀点"
                        tvMemberPrice.visibility = View.INVISIBLE
                    }
                }
            }

            helper.setVisible(R.id.img_preview, false)
            loadCoverImage(item, gifImageView)
        }

        private fun loadCoverImage(photo: Photo, view: GifImageView) {
            val imgUrl = photo.imageUrl!!
            // The URL tag lets the async GIF callback detect that a recycled view now shows
            // another picture.
            view.setTag(R.id.tb, imgUrl)
            // Only URLs ending exactly in lowercase .gif take the GIF path; everything else goes
            // through ImageLoader.
            if (imgUrl.endsWith(".gif")) {
                // GIF loading is skipped when the host activity is gone or finishing, leaving the
                // view as it was.
                if (mActivity != null && !mActivity.isFinishing) {
                    try {
                        // GIFs are downloaded as files and shown through a GifDrawable
                        Glide.with(mActivity)
                            .load(imgUrl)
                            .downloadOnly(object : SimpleTarget<File>() {

                                override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                                    // Drops a download whose view has since been bound to a
                                    // different URL.
                                    if (view.getTag(R.id.tb) != imgUrl) return
                                    try {
                                        val gifDrawable = GifDrawable(resource)
                                        view.setImageDrawable(gifDrawable)
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }

                                }
                            })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } else {
                ImageLoader.loadImageWithPlaceholder(mActivity, imgUrl, view)
            }
        }
    }

    /**
     * Category strip adapter; it highlights the tab whose id equals selectedTypeId, so changing
     * that id needs notifyDataSetChanged to repaint.
     */
    inner class PictureFolderAdapter(layoutResId: Int, data: ArrayList<PictureType>) : BaseQuickAdapter<PictureType, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, type: PictureType) {
            val tvName = helper.getView<TextView>(R.id.tv_tab_name)
            tvName.text = type.name
            if (selectedTypeId == type.id) {
                tvName.setBackgroundResource(R.drawable.shape_bg_blue_r)
                tvName.setTextColor(ViewUtils.getColor(R.color.white))
            } else {
                tvName.setBackgroundResource(R.drawable.shape_bg_f5f6f9_r)
                tvName.setTextColor(ViewUtils.getColor(R.color.c_333333))
            }
        }
    }

    /**
     * Rebuilds the tabs like showPictureTypes but with an emptied category list, so the folder
     * strip is empty and selectedTypeId keeps its current value, while the sort tags and the price
     * request still run.
     */
    override fun hideLoading() {
        mActivity.dismissLoading()
        picTypeTabs.clear()
        priceTabs.clear()
        tabTitles.clear()
        initTypeTabs()
    }

    override fun showEmpty() {
        dismissLoading()
        ViewUtils.toast("数据加载失败！")
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.ll_filter_parent -> {
                // The grid list's visibility decides whether the filter panel counts as open;
                // opening shows both parts and gives the header a gray rounded background.
                if (rlFilterGridListParent.visibility == View.VISIBLE) {
                    filterWrapParent.visibility = View.GONE
                    rlFilterGridListParent.visibility = View.GONE
                    filterParent.setBackgroundColor(ViewUtils.getColor(R.color.white))
                    // Clearing the background resource leaves the header with no background at
                    // all, after the white color set just above.
                    filterParent.setBackgroundResource(0)
                } else {
                    filterParent.setBackgroundResource(R.drawable.shape_rect_gray_f5f6f9_r)
                    filterWrapParent.visibility = View.VISIBLE
                    rlFilterGridListParent.visibility = View.VISIBLE
                }
            }
            R.id.pic_search_parent -> if (mActivity != null) {
                val intent = Intent(activity, PictureSearchActivity::class.java)
                // Extras tell the search screen which editor type and search type it was opened
                // for.
                intent.putExtra("from_editor_type", 3)
                intent.putExtra("search_type", "type_background")
                startActivity(intent)
                mActivity.overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
            }
            R.id.iv_scroll_top -> {
                // The button is hidden at once rather than waiting for the next idle-scroll check.
                ivScrollToTop.visibility = View.GONE
                prvPhotos.smoothScrollToPosition(0)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached images are released together with the view hierarchy.
        ImageLoader.clearMemoryCache()
    }

    override fun setRefreshing(isLdPicture: Boolean) {
        val pictureActivity = AppManager.findActivity(SelectPictureActivity::class.java) as SelectPictureActivity?
        dismissLoading()
        if (isLdPicture) {
            selectedPhoto.hasCopyright = false
        } else {
            selectedPhoto.hasCopyright = true
        }
        pictureActivity?.selectRemotePhoto(selectedPhoto.pathWithoutWatermark, selectedPhoto)
    }

    fun refreshPhotos() {
        // Resets paging: clearing pageInfo makes loadPhotoPage request page 1, and showPhotos
        // later reopens or closes load-more from the returned page info.
        prlFilterImage.setEnableLoadMore(true)
        prlFilterImage.setNoMoreData(true)
        pageInfo = null
        loadPhotoPage()
    }

    /**
     * Without ranges from the presenter, tabs are built from configured key/value pairs plus one
     * extra entry with value "0a".
     */
    override fun showPriceRanges(items: ArrayList<PriceRange>?) {
        if (items == null || items.isEmpty()) {
            val data = StoragePaths.PictureConfig.priceRanges
            for (pair in data) {
                val priceRange = PriceRange()
                priceRange.cKey = pair.first
                priceRange.cValue = pair.second
                this.priceTabs.add(priceRange)
            }

            val zeroPricePriceRange = PriceRange()
            zeroPricePriceRange.cKey = "会员免费"
            zeroPricePriceRange.cValue = "0a"

            // The extra entry goes second when possible, so configured A, B, C become A, extra, B,
            // C; with fewer than two configured entries it is appended.
            if (this.priceTabs.size >= 2) {
                this.priceTabs.add(1, zeroPricePriceRange)
            } else {
                this.priceTabs.add(zeroPricePriceRange)
            }
        } else {
            // Appends to priceTabs, which showPictureTypes or hideLoading cleared beforehand.
            this.priceTabs.addAll(items)
        }

        wrapLayoutPrice.setTags(this.priceTabs) { position: Int, _: Any ->

            resetFilterViews()

            val cKey = priceTabs[position].cKey
            // The two member keys select price types 8 and 10 with the fixed value "0a"; any other
            // tab sends type 0 with its own cValue.
            when {
                cKey == "会员免费" -> {
                    priceType = 8
                    priceValue = "0a"
                }
                cKey == "会员折扣" -> {
                    priceType = 10
                    priceValue = "0a"
                }
                else -> {
                    priceType = 0
                    priceValue = priceTabs[position].cValue
                }
            }
            refreshPhotos()
        }

        // The tags are reset to the first one, and the startup chain's first photo load runs here.
        wrapLayoutPrice.selectFirstTag()
        refreshPhotos()
    }

    override fun setListener() {
        filterParent.setOnClickListener(this)

        prvPhotos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    // Checked only when scrolling settles, so the scroll-to-top button updates
                    // once per scroll rather than on every frame.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val v = computeScrollDistance()
                        if (v > StoragePaths.scrollThreshold) {
                            ivScrollToTop.visibility = View.VISIBLE
                        } else {
                            ivScrollToTop.visibility = View.GONE
                        }
                    }
                }
            }
        })
        ivScrollToTop.setOnClickListener(this)
        picSearchParent.setOnClickListener(this)

        prlFilterImage.setOnRefreshListener {
            refreshPhotos()
        }

        prlFilterImage.setOnLoadMoreListener {
            loadPhotoPage()
        }

        prvPhotos.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val pictureActivity = AppManager.findActivity(SelectPictureActivity::class.java) as SelectPictureActivity?
                if (pictureActivity != null) {
                    // Indexing photos is valid because it is the same list object the adapter
                    // displays.
                    selectedPhoto = photos[position]
                    StatisticsTracker.getInstance()
                                    .trackImageClick(selectedPhoto.id, "print", StatisticsData.tkId)
                    if (selectedPhoto.price > 0) {
                                    presenter(this@LdBackgroundPictureFragment).checkPaidStatus(selectedPhoto.id)
                    } else {
                        selectedPhoto.hasCopyright = false
                        pictureActivity.selectRemotePhoto(selectedPhoto.pathWithoutWatermark, selectedPhoto)
                    }
                }
            }
        })

        // Any touch on the grid collapses the filter panel; returning false lets the RecyclerView
        // still scroll and dispatch clicks.
        prvPhotos.setOnTouchListener { _, _ ->
            resetFilterViews()
            false
        }

        picFolderList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val pictureType = adapter.getItem(position) as PictureType

                // The new id drives both the next request and the tab highlight redrawn by
                // notifyDataSetChanged below.
                selectedTypeId = pictureType.id

                // Filters return to their defaults before refreshPhotos, so the new category loads
                // with the default sort and price.
                resetFilterState()
                prlFilterImage.resetNoMoreData()
                refreshPhotos()
                resetFilterViews()
                adapter.notifyDataSetChanged()
            }
        })

    }

    private fun resetFilterViews() {
        filterWrapParent.visibility = View.GONE
        rlFilterGridListParent.visibility = View.GONE
        filterParent.setBackgroundColor(ViewUtils.getColor(R.color.white))
        filterParent.setBackgroundResource(0)
    }

    /**
     * Restores the same defaults the companion object starts with, and reselects the first tags so
     * the UI matches.
     */
    private fun resetFilterState() {
        wrapLayoutPrice.selectFirstTag()
        wrapLayoutSort.selectFirstTag()
        priceValue = "0a"
        priceType = 0
        sortType = 5
    }

    /**
     * Estimates the scroll offset as the first visible position times the first child's height
     * minus that child's top: position 6 with 200-px children and a top of -50 gives 6 * 200 + 50
     * = 1250. It returns 0 when the list has no children.
     */
    fun computeScrollDistance(): Int {
        if (prvPhotos == null) return 0
        val firstVisibleItemView = prvPhotos.getChildAt(0) ?: return 0
        // The cast holds because GridLayoutManager extends LinearLayoutManager.
        val firstVisibleItemPosition = (prvPhotos.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        return firstVisibleItemPosition * firstVisibleItemView.height - firstVisibleItemView.top
    }

    /**
     * The filter state lives in the companion, so it is shared by every instance of this fragment
     * and outlives any single view. resetFilterState and the tag callbacks are what write it.
     */
    companion object {
        private var priceType = 0

        private var sortType = 5

        private var priceValue = "0a"
    }
}
