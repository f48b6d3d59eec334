/*
 * Shows a paged, three-column picture grid with a horizontal category strip, sort tags and price
 * tags, and sends picture taps to a preview screen and search taps to a search screen. initData
 * asks the presenter for picture types. showPictureTypes or hideLoading then runs initTabs, which
 * builds the strip and sort tags and asks for price tabs. showPriceRanges builds the price tags
 * and fires the first reloadPhotos. loadPage sends the current type, page and filter values to the
 * presenter, and showPhotos or loadPhotosFailed settle the list and the refresh layout. The filter
 * values live in companion fields that the tag callbacks write and loadPage reads.
 */
package cn.talbenia.eqxiu.module.materials.picture.lightdesign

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

import storage.StoragePaths as Constants
import app.image.ImageLoader
import app.statistics.StatisticsTracker
import app.util.ScreenUtils
import app.util.ViewUtils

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

/**
 * The presenter answers through the LightDesignPictureView callbacks, and one onClick serves the
 * filter header, the search bar and the scroll-to-top button.
 */
class LdPictureFragment : BaseFragment<LdPicturePresenter>(), LightDesignPictureView, View.OnClickListener {

    lateinit var filterImageLayout: SmartRefreshLayout
    lateinit var photoList: RecyclerView
    lateinit var noFontLayout: RelativeLayout
    lateinit var emptyTipText: CenterTextView
    lateinit var filterGridListParent: RelativeLayout
    lateinit var appBar: AppBarLayout
    lateinit var picSearchParent: LinearLayout
    lateinit var scrollToTop: ImageView
    lateinit var filterParent: LinearLayout
    lateinit var filterWrapParent: LinearLayout
    lateinit var wrapLayoutSort: FilterScreenWrapLayout
    lateinit var wrapLayoutPrice: FilterScreenWrapLayout

    /**
     * Null means the next loadPage requests page 1; reloadPhotos sets it back to null.
     */
    private var currentPage: PageInfoBean? = null
    private var pictureAdapter: PictureAdapter? = null
    /**
     * Sent with every photo request and read by PictureFolderAdapter to highlight a tab; it stays
     * 0 until initFolders finds at least one type.
     */
    private var selectedTypeId: Long = 0
    private var gridLayoutManager: GridLayoutManager? = null
    private lateinit var folderList: RecyclerView
    private var folderAdapter: PictureFolderAdapter? = null
    /**
     * The adapters hold these same list objects, so the code mutates them in place and then
     * notifies the adapter instead of handing it new lists.
     */
    private val pictureTypes = arrayListOf<PictureType>()
    private val priceRanges = arrayListOf<PriceRange>()
    private val tabNames = arrayListOf<String>()
    private val photos = arrayListOf<Photo>()

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        filterImageLayout = rootView.findViewById(ViewIds.prl_filter_image)
        photoList = rootView.findViewById(ViewIds.prv_photos)
        noFontLayout = rootView.findViewById(ViewIds.stub)
        emptyTipText = rootView.findViewById(ViewIds.tv_empty_filter_tip)
        filterGridListParent = rootView.findViewById(ViewIds.rl_filter_grid_list_parent)
        appBar = rootView.findViewById(ViewIds.appbar)
        picSearchParent = rootView.findViewById(ViewIds.pic_search_parent)
        scrollToTop = rootView.findViewById(ViewIds.iv_scroll_top)
        filterParent = rootView.findViewById(ViewIds.ll_filter_parent)
        filterWrapParent = rootView.findViewById(ViewIds.ll_filter_wrap_parent)
        wrapLayoutSort = rootView.findViewById(ViewIds.wrap_layout_sort)
        wrapLayoutPrice = rootView.findViewById(ViewIds.wrap_layout_price)
        folderList = rootView.findViewById(ViewIds.rv_pic_folder)
    }

    override fun getRootView() = LayoutIds.fragment_picture_ld_library

    /**
     * Both refresh and load-more end in the failed state, and the empty view shows only if no
     * earlier page is on screen, so photos already loaded stay visible.
     */
    override fun loadPhotosFailed() {
        showError("加载失败")
        filterImageLayout.finishRefresh(false)
        filterImageLayout.finishLoadMore(false)
        if (photos.isEmpty()) {
            noFontLayout.visibility = View.VISIBLE
        } else {
            noFontLayout.visibility = View.GONE
        }
    }

    override fun showPhotos(photos: List<Photo>?, pageInfoBean: PageInfoBean, tkId: String?) {
        dismissLoading()
        filterImageLayout.finishRefresh()
        currentPage = pageInfoBean
        // A first page replaces the list, which is how both pull-to-refresh and a filter change
        // drop the old results instead of appending to them.
        if (currentPage != null && currentPage?.isFirstPage != null && currentPage!!.isFirstPage) {
            this.photos.clear()
        }
        if (photos != null) {
            // The tkId is kept in StatisticsData so that openPreview can report later clicks under
            // the same id.
            StatisticsData.tkId = tkId
            StatisticsTracker.getInstance().trackPhotoList(photos, tkId, "print")
            this.photos.addAll(photos)
            pictureAdapter?.notifyDataSetChanged()
        }
        if (this.photos.isEmpty()) {
            noFontLayout.visibility = View.VISIBLE
        } else {
            noFontLayout.visibility = View.GONE
        }
        // On the last page the footer switches to its no-more-data state, and the return skips the
        // re-enable calls below.
        if (currentPage != null) {
            if (currentPage!!.isEnd) {
                filterImageLayout.finishLoadMoreWithNoMoreData()
                return
            }
        }
        // On any other page the footer is reset so that the next swipe can load more.
        filterImageLayout.finishLoadMore()
        filterImageLayout.resetNoMoreData()
        filterImageLayout.setEnableLoadMore(true)
        filterImageLayout.setNoMoreData(false)
    }

    override fun initData() {
        // The strip scrolls horizontally, and the grid has three columns with 6dp spacing.
        folderList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        gridLayoutManager = GridLayoutManager(context, 3)
        photoList.layoutManager = gridLayoutManager
        photoList.addItemDecoration(SpaceItemDecoration(ViewUtils.dpToPx(6)))
        emptyTipText.text = getString(StringRes.empty_filter_tip)
        pictureAdapter = PictureAdapter(LayoutIds.item_select_picture_mall, photos)
        photoList.adapter = pictureAdapter
        // This starts the chain: types, then tabs, then price ranges, then the first photo load.
        presenter(this).loadPictureTypes()
    }

    /**
     * All three lists are cleared because initTabs and showPriceRanges append to them, so a second
     * delivery would otherwise duplicate tags.
     */
    override fun showPictureTypes(pictureTypes: List<PictureType>) {
        mActivity.dismissLoading()
        this.pictureTypes.clear()
        priceRanges.clear()
        tabNames.clear()
        this.pictureTypes.addAll(pictureTypes)
        initTabs()
    }

    /**
     * Tabs are still built here with an empty type list, so the price tabs and the photo load
     * still run, with selectedTypeId left unchanged.
     */
    override fun hideLoading() {
        mActivity.dismissLoading()
        pictureTypes.clear()
        priceRanges.clear()
        tabNames.clear()
        initTabs()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.ll_filter_parent -> {
                // The header toggles the panel: tapping it while the panel is visible hides it,
                // otherwise it opens the panel and gives the header a rounded grey background.
                if (filterGridListParent.visibility == View.VISIBLE) {
                    hideFilterPanel()
                } else {
                    filterParent.setBackgroundResource(DrawableRes.shape_rect_gray_f5f6f9_r)
                    filterWrapParent.visibility = View.VISIBLE
                    filterGridListParent.visibility = View.VISIBLE
                }
            }

            ViewIds.pic_search_parent -> {
                if (mActivity != null) {
                    // isFastClick drops a rapid second tap so the search screen is not opened
                    // twice.
                    if (ViewUtils.isFastClick()) {
                        return
                    }
                    val searchIntent = Intent(activity, PictureSearchActivity::class.java)
                    searchIntent.putExtra("from_editor_type", 3)
                    searchIntent.putExtra("search_type", "light_design_picture")
                    searchIntent.putExtra("is_from_ld_editor", true)
                    startActivity(searchIntent)
                    mActivity.overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
                }
            }

            ViewIds.iv_scroll_top -> {
                // The button hides at once, and the scroll listener shows it again only after
                // scrolling stops past the threshold.
                scrollToTop.visibility = View.GONE
                photoList.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Called from the tag callbacks, grid touches and folder clicks, and it has no further effect
     * when the panel is already hidden.
     */
    private fun hideFilterPanel() {
        filterWrapParent.visibility = View.GONE
        filterGridListParent.visibility = View.GONE
        filterParent.setBackgroundColor(ViewUtils.getColor(ColorRes.white))
        // Resource 0 removes the background drawable that was set when the panel opened.
        filterParent.setBackgroundResource(0)
    }

    /**
     * Runs when a folder is chosen, moving both tag groups back to their first tag and the
     * companion fields back to their starting values.
     */
    private fun resetFilters() {
        wrapLayoutPrice.selectFirstTag()
        wrapLayoutSort.selectFirstTag()
        priceRange = "0a"
        priceType = 0
        pageSize = 5
    }

    private fun initTabs() {
        initFolders()
        // Only the first element of each RECOMMEND pair is used, as the tag label.
        for (pair in Constants.PictureConstants.RECOMMEND) {
            tabNames.add(pair.first)
        }

        wrapLayoutSort.setTags(tabNames) { position, _ ->
            hideFilterPanel()
            // Position 1 gives 2, position 2 gives 3, and position 0 or any other position gives
            // 5; the result is passed as the page-size argument of loadPhotos.
            pageSize = when (position) {
                0 -> 5
                1 -> 2
                2 -> 3
                else -> 5
            }
            reloadPhotos()
        }
        wrapLayoutSort.selectFirstTag()
        // The response arrives in showPriceRanges, which makes the first photo request.
        presenter(this).loadPriceTabs()
    }

    private fun loadPage() {
        // With pageNo 3 the next request is page 4, and with no page yet it is page 1; the grid's
        // tag records the page just requested.
        val page = (if (currentPage == null) 1 else currentPage!!.pageNo + 1)
        photoList.tag = page
        presenter(this).loadPhotos(selectedTypeId, page, pageSize, priceRange, priceType)
    }

    private fun openPreview(position: Int) {
        // This returns when no page has loaded yet, so no click is tracked before photos exist.
        if (currentPage == null || pictureTypes == null) {
            return
        }
        StatisticsTracker.getInstance().trackImageClick(photos[position].id, "print", StatisticsData.tkId)
        // The preview gets the whole loaded list together with the tapped index.
        val previewIntent = MallPicturePreviewActivity.createIntent(mActivity, position, photos)
        previewIntent.putExtra("from_editor_type", 3)
        previewIntent.putExtra("is_from_ld_editor", true)
        startActivity(previewIntent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ImageLoader.clearMemoryCache()
    }

    override fun setListener() {
        filterParent.setOnClickListener(this)
        photoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The offset is checked only when scrolling settles, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getScrollOffset() > Constants.scrollThreshold) {
                        if (scrollToTop != null) {
                            scrollToTop.visibility = View.VISIBLE
                        }
                    } else if (scrollToTop != null) {
                        scrollToTop.visibility = View.GONE
                    }
                }
            }
        })

        scrollToTop.setOnClickListener(this)
        picSearchParent.setOnClickListener(this)
        // Pull-to-refresh restarts from page 1, while load-more asks for currentPage plus one.
        filterImageLayout.setOnRefreshListener { reloadPhotos() }
        filterImageLayout.setOnLoadMoreListener { loadPage() }
        photoList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                openPreview(position)
            }
        })
        // Any touch on the grid closes the filter panel, and returning false lets scrolling and
        // item clicks go on as usual.
        photoList.setOnTouchListener { v, event ->
            hideFilterPanel()
            false
        }
        folderList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The clicked type becomes the filter, and notifyDataSetChanged reruns convert for
                // every tab so the highlight moves to it.
                selectedTypeId = (adapter.getItem(position) as PictureType).id
                resetFilters()
                filterImageLayout.resetNoMoreData()
                reloadPhotos()
                hideFilterPanel()
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun createPresenter() = LdPicturePresenter()

    companion object {
        // These hold the active price type, the value picked from the sort tag, and the price
        // range key sent with each request.
        private var priceType = 0
        private var pageSize = 5
        private var priceRange = "0a"
    }

    inner class PictureFolderAdapter(layoutResId: Int, data: ArrayList<PictureType>) : BaseQuickAdapter<PictureType, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: PictureType) {
            val tvTabName = helper.getView<TextView>(ViewIds.tv_tab_name)
            tvTabName.text = item.name
            // The highlight is chosen by comparing ids, so a rebind after selectedTypeId changes
            // moves the blue background.
            if (selectedTypeId == item.id) {
                tvTabName.setBackgroundResource(DrawableRes.shape_bg_blue_r)
                tvTabName.setTextColor(ViewUtils.getColor(ColorRes.white))
            } else {
                tvTabName.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_r)
                tvTabName.setTextColor(ViewUtils.getColor(ColorRes.c_333333))
            }
        }
    }

    fun reloadPhotos() {
        // currentPage is nulled so that loadPage requests page 1, and showPhotos then clears the
        // old list; the footer flags set here stay until showPhotos resets them.
        filterImageLayout.setEnableLoadMore(true)
        filterImageLayout.setNoMoreData(true)
        currentPage = null
        loadPage()
    }

    /**
     * This assumes every row has the height of the first visible child. For example, position 6
     * in a three-column grid is row 2, so height 200 and top -50 give 50 + 2 * 200 = 450. It
     * returns 0 when nothing is laid out.
     */
    fun getScrollOffset(): Int {
        if (photoList == null) {
            return 0
        }
        val firstChild = photoList.getChildAt(0) ?: return 0
        // The cast to LinearLayoutManager works because GridLayoutManager extends it.
        val firstVisiblePosition = (photoList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val top = firstChild.top
        val itemHeight = firstChild.height
        // Integer division of the position by spanCount gives the row index.
        val hiddenTopDistance = -top + firstVisiblePosition / (photoList.layoutManager as GridLayoutManager).spanCount * itemHeight
        return hiddenTopDistance
    }

    override fun showPriceRanges(ranges: ArrayList<PriceRange>?) {
        // When nothing is returned, tags come from PICTURE_PRICE, and the member tab goes in at
        // index 1 when there are at least two; for example defaults A, B, C become A, member tab,
        // B, C.
        if (ranges == null || ranges.isEmpty()) {
            for (pair in Constants.PictureConstants.PICTURE_PRICE) {
                val priceRange = PriceRange()
                priceRange.setcKey(pair.first)
                priceRange.setcValue(pair.second)
                priceRanges.add(priceRange)
            }
            val memberTab = PriceRange()
            memberTab.setcKey("会员免费")
            memberTab.setcValue("0a")
            if (priceRanges.size >= 2) {
                priceRanges.add(1, memberTab)
            } else {
                priceRanges.add(memberTab)
            }
        } else {
            priceRanges.addAll(ranges)
        }
        wrapLayoutPrice.setTags(priceRanges) { position, _ ->
            hideFilterPanel()
            // Tags are matched by their cKey text: the two member labels set priceType 8 or 10
            // with range "0a", and any other tag sends its own cValue with priceType 0.
            val price = priceRanges[position].cKey
            if (price == "会员免费") {
                priceType = 8
                priceRange = "0a"
            } else if (price == "会员折扣") {
                priceType = 10
                priceRange = "0a"
            } else {
                priceType = 0
                priceRange = priceRanges[position].cValue
            }
            reloadPhotos()
        }
        // The first price tag is selected, and reloadPhotos makes the first photo request for this
        // type and these filters.
        wrapLayoutPrice.selectFirstTag()
        reloadPhotos()
    }

    private fun initFolders() {
        // The first type becomes the default selection, so the first request already targets it.
        if (pictureTypes.size > 0) {
            selectedTypeId = pictureTypes[0].id
        }
        folderAdapter = PictureFolderAdapter(LayoutIds.rv_item_tab_picture_folder, pictureTypes)
        folderList.adapter = folderAdapter
    }

    inner class PictureAdapter(layoutResId: Int, data: List<Photo>) : BaseQuickAdapter<Photo, BaseViewHolder>(layoutResId, data) {
        /**
         * Three square cells share the screen width minus 56dp; on a 1080px screen at density 3,
         * 56dp is 168px, so each cell is (1080 - 168) / 3 = 304px.
         */
        private val itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dpToPx(56)) / 3
        private val itemHeight = itemWidth

        private fun loadImage(photo: Photo, imageView: GifImageView) {
            val imgUrl = photo.imageUrl
            // The tag is set before the null check so that a recycled view never keeps an older
            // photo's URL, which GifImageTarget relies on.
            imageView.setTag(ViewIds.tb, imgUrl)
            if (imgUrl == null) {
                return
            }
            // URLs containing ".gif" are downloaded as a file through Glide and decoded with
            // GifDrawable, and only while the activity is not finishing; all other URLs go through
            // ImageLoader.
            if (imgUrl.contains(".gif")) {
                if (mActivity != null && !mActivity.isFinishing) {
                    try {
                        Glide.with(mActivity).load(imgUrl).downloadOnly(GifImageTarget(imageView))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                ImageLoader.loadImageWithPlaceholder(mActivity, imgUrl, imageView)
            }
        }

        override fun convert(helper: BaseViewHolder, item: Photo) {
            val bgImage = helper.getView<GifImageView>(ViewIds.tb)
            val layoutParams = bgImage.layoutParams as FrameLayout.LayoutParams
            layoutParams.height = itemHeight
            layoutParams.width = itemWidth
            bgImage.layoutParams = layoutParams

            val maskImage = helper.getView<TextView>(ViewIds.tv_member_flag)
            val nPicPrice = helper.getView<TextView>(ViewIds.tv_price)
            val memberPrice = helper.getView<TextView>(ViewIds.tv_member_price)

            // For the badge, the member-free flag wins over the discount flag, and a photo with
            // neither flag keeps the badge's space but hides it.
            if (item.memberFreeFlag) {
                maskImage.text = "VIP"
                maskImage.setBackgroundResource(DrawableRes.shape_gradient_vip_free_sample)
                maskImage.visibility = View.VISIBLE
                maskImage.setTextColor(ViewUtils.getColor(ColorRes.c_9D5117))
            } else if (item.memberDiscountFlag) {
                maskImage.visibility = View.VISIBLE
                maskImage.setBackgroundResource(DrawableRes.shape_gradient_vip_free_collection)
                maskImage.text = "会员折扣"
                maskImage.setTextColor(Color.WHITE)
            } else {
                maskImage.visibility = View.INVISIBLE
            }

            val price = item.price
            // A price of 0 shows the free text whatever the flags are; only discounted paid photos
            // also show the member price line.
            if (price == 0) {
                nPicPrice.text = "免费"
                memberPrice.visibility = View.INVISIBLE
            } else if (item.memberFreeFlag) {
                nPicPrice.text = "${item.salePrice}秀点"
                memberPrice.visibility = View.INVISIBLE
            } else if (item.memberDiscountFlag) {
                nPicPrice.text = "${item.salePrice}秀点"
                memberPrice.visibility = View.VISIBLE
                memberPrice.text = "会员${item.memberPrice}秀点"
            } else {
                nPicPrice.text = "${item.salePrice}秀点"
                memberPrice.visibility = View.INVISIBLE
            }
            loadImage(item, bgImage)
        }

        /**
         * Decodes a downloaded GIF file into the cell whose tag still matches the one it started
         * with.
         */
        inner class GifImageTarget(private val gifTestDrawableView: GifImageView) : SimpleTarget<File>() {

            /**
             * The tag is captured when the request starts, so a cell recycled to another photo
             * before the download ends will not show this GIF.
             */
            private val boundTag: Any? = gifTestDrawableView.getTag(ViewIds.tb)

            override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>?) {
                if (gifTestDrawableView.getTag(ViewIds.tb) != boundTag) return
                try {
                    // If decoding fails with IOException, the error is printed and the cell keeps
                    // whatever it showed before.
                    val gifFromFile = GifDrawable(resource)
                    gifTestDrawableView.setImageDrawable(gifFromFile)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
