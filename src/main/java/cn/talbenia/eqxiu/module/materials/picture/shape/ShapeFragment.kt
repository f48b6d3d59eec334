/*
 * Shows a paged, filterable grid of shape pictures and hands the picked picture to the hosting
 * SelectPictureActivity. Data loads in a chain: categories arrive in showPictureTypes, which
 * builds the folder and sort tabs and requests price ranges; showPriceRanges builds the price tabs
 * and calls reloadData, which requests page 1 through loadPhotos, and showPhotos fills the grid.
 * Sort, price and member filters live in companion fields that loadPhotos passes to the presenter
 * on every request. A paid item click goes to the presenter, and the answer comes back through
 * setVipVisible or showMemberDealStatus, which both read selectedPhoto.
 */
package cn.talbenia.eqxiu.module.materials.picture.shape

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.AccountManager
import app.callback2.Retryable
import storage.StoragePaths
import app.image.ImageDecoder
import app.image.ImageLoader
import app.image.PictureDrawableListener
import app.image.SvgBitmapTranscoder
import app.json.JsonResultListener
import app.statistics.StatisticsTracker as StatisticsReporter
import app.util.ScreenUtils
import util.StringUtils
import app.util.ViewUtils
import app.ids2.AnimRes
import app.ids2.ColorRes
import app.ids2.DrawableRes
import app.ids2.LayoutIds
import app.ids2.StringRes
import app.ids2.ViewIds
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.CenterTextView
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.constants.PictureCategoryIds
import cn.talbenia.eqxiu.lib.common.domain.MemberDealBean
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.Photo
import cn.talbenia.eqxiu.lib.common.domain.PictureType
import cn.talbenia.eqxiu.lib.common.domain.PriceRange
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.vip.hint.BuyMaterialTipDialogFragment
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.lib.common.widget.wrapper.FilterScreenWrapLayout
import cn.talbenia.eqxiu.module.materials.picture.SelectPictureActivity
import cn.talbenia.eqxiu.module.materials.picture.search.PictureSearchActivity
import com.bumptech.glide.GenericRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.caverock.androidsvg.SVG
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.json.JSONObject
import pl.droidsonroids.gif.GifImageView
import java.io.InputStream

/**
 * Acts as the view for PictureShapePresenter. Its show* and set* overrides are the callbacks that
 * the presenter's load requests feed into.
 */
class ShapeFragment : BaseFragment<PictureShapePresenter>(), PictureShapeView, View.OnClickListener, Retryable {

    lateinit var filterRefreshLayout: SmartRefreshLayout

    lateinit var photoRecyclerView: RecyclerView

    lateinit var emptyLayout: RelativeLayout

    lateinit var emptyTipText: CenterTextView

    lateinit var filterGridListParent: RelativeLayout

    lateinit var appBarLayout: AppBarLayout

    lateinit var picSearchParent: LinearLayout

    lateinit var scrollToTopButton: ImageView

    lateinit var filterParent: LinearLayout

    lateinit var filterWrapParent: LinearLayout

    lateinit var wrapLayoutSort: FilterScreenWrapLayout

    lateinit var wrapLayoutPrice: FilterScreenWrapLayout

    /**
     * Null means no page has loaded since the last reloadData, so loadPhotos asks for page 1.
     */
    private var pageInfo: PageInfoBean? = null

    /**
     * Stays 0 until initFolderAdapter finds at least one category or a folder tab is clicked.
     */
    private var selectedCategoryId: Long = 0

    private var pictureAdapter: PictureAdapter? = null

    private var folderAdapter: PictureFolderAdapter? = null

    private var gridLayoutManager: GridLayoutManager? = null

    private lateinit var rvPicFolder: RecyclerView

    /**
     * Assigned only in the photo item click handler, so setVipVisible and showMemberDealStatus
     * must not run before a photo has been clicked.
     */
    private lateinit var selectedPhoto: Photo

    private val pictureTypes: ArrayList<PictureType> = arrayListOf()

    private val priceRanges: ArrayList<PriceRange> = arrayListOf()

    private val tabNames: ArrayList<String> = arrayListOf()

    /**
     * The same list is given to PictureAdapter in initData. showPhotos changes it in place and
     * then notifies the adapter.
     */
    private val photos: ArrayList<Photo> = arrayListOf()

    /**
     * These filter values sit in the companion object, so every instance of the fragment shares
     * them and they outlive a single fragment. resetFilters puts them back to the values that
     * match the first sort and price tags.
     */
    companion object {
        private var memberType: Int = 0

        private var sortType: Int = 5

        private var priceValue: String = "0a"
    }

    /**
     * Callers clear tabNames before calling this, so the sort tags are not added twice. The method
     * ends by requesting price ranges, and showPriceRanges continues the chain.
     */
    private fun initTabs() {
        initFolderAdapter()

        for (tab in StoragePaths.PictureFilter.RECOMMEND) {
            tabNames.add(tab.first)
        }
        wrapLayoutSort.setTags(tabNames) { position, _ ->

            hideFilterPanel()

            // Maps the tag index to the sort code sent to the presenter: index 0 gives 5, 1 gives
            // 2, 2 gives 3, and any other index falls back to 5, the same default that
            // resetFilters uses.
            sortType = when(position) {
                0 ->{
                    5
                }

                1 -> {
                    2
                }

                2 ->{
                    3
                }

                else ->{
                    5
                }
            }
            // Each sort change starts again from page 1 with the new sort code.
            reloadData()
        }

        wrapLayoutSort.selectFirstTag()
        presenter(this).loadPriceRanges()
    }

    /**
     * Collapses the filter panel with the same steps as the collapse branch in onClick.
     */
    private fun hideFilterPanel(){
        filterWrapParent.visibility = (View.GONE)
        filterGridListParent.visibility = (View.GONE)
        filterParent.setBackgroundColor(ViewUtils.getColor(ColorRes.white))
        filterParent.setBackgroundResource(0)
    }

    /**
     * Selecting the first tags and resetting the companion values together keeps the highlighted
     * tags in step with the values that loadPhotos sends.
     */
    private fun resetFilters(){
        wrapLayoutPrice.selectFirstTag()
        wrapLayoutSort.selectFirstTag()
        priceValue = "0a"
        memberType = 0
        sortType = 5
    }

    /**
     * Picks the first category as the current one when there is any. With an empty list,
     * selectedCategoryId keeps its earlier value. A new adapter is built on each call.
     */
    private fun initFolderAdapter() {
        if (pictureTypes.size > 0) {
            val type = pictureTypes[0]
            selectedCategoryId = type.id
        }
        folderAdapter = PictureFolderAdapter(LayoutIds.rv_item_tab_picture_folder, pictureTypes)
        rvPicFolder.adapter = folderAdapter
    }

    /**
     * Shows the purchase hint dialog with the presenter's message. This fragment is passed as its
     * buy listener, and because it implements Retryable, onRetry is the step that opens the VIP
     * purchase dialog.
     */
    override fun showErrorMessage(msg: String) {
        dismissLoading()
        val dialog = BuyMaterialTipDialogFragment()
        val bundle = Bundle()
        bundle.putString("vip_visit_limit", msg)
        dialog.arguments = bundle
        dialog.setBuyListener(this)
        dialog.show(this@ShapeFragment.childFragmentManager, "buyMaterialTipDialogFragment")
    }

    /**
     * Opens the VIP purchase dialog on the activity's fragment manager, with fixed product and
     * benefit arguments. The pay-result listener is left empty.
     */
    override fun onRetry() {
        // 购买成员
        val fragment = BuyVipDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("is_basic_vip_page", true)
        bundle.putInt("product_type", 7)
        bundle.putInt("benefit_id", 110001)
        bundle.putString("vip_ads_title", "会员限时特惠全平台模板免费用")
        fragment.arguments = bundle
        fragment.setVipPayResult(object : JsonResultListener {
            override fun onJsonResult(json: JSONObject) {

            }
        })
        fragment.show(mActivity.supportFragmentManager, BuyVipDialogFragment.TAG)
    }

    /**
     * Clearing pageInfo makes loadPhotos request page 1. showPhotos then clears the photo list
     * because that page is the first one.
     */
    fun reloadData() {
        filterRefreshLayout.setEnableLoadMore(true)

        filterRefreshLayout.setNoMoreData(true)

        pageInfo = null

        loadPhotos()
    }

    /**
     * Runs the same reset as showPictureTypes but with no categories. initTabs then builds an
     * empty folder list and still requests price ranges, so photos load with whatever
     * selectedCategoryId already holds.
     */
    override fun showEmptyState() {
        mActivity.dismissLoading()
        pictureTypes.clear()
        priceRanges.clear()
        tabNames.clear()
        initTabs()
    }

    /**
     * Every lateinit view field is assigned here. The other methods assume this has run first.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        filterRefreshLayout = rootView.findViewById(ViewIds.prl_filter_image)
        photoRecyclerView = rootView.findViewById(ViewIds.prv_photos)
        emptyLayout = rootView.findViewById(ViewIds.stub)
        emptyTipText = rootView.findViewById(ViewIds.tv_empty_filter_tip)
        filterGridListParent = rootView.findViewById(ViewIds.rl_filter_grid_list_parent)
        appBarLayout = rootView.findViewById(ViewIds.appbar)
        picSearchParent = rootView.findViewById(ViewIds.pic_search_parent)
        scrollToTopButton = rootView.findViewById(ViewIds.iv_scroll_top)
        filterParent = rootView.findViewById(ViewIds.ll_filter_parent)
        filterWrapParent = rootView.findViewById(ViewIds.ll_filter_wrap_parent)
        wrapLayoutSort = rootView.findViewById(ViewIds.wrap_layout_sort)
        wrapLayoutPrice = rootView.findViewById(ViewIds.wrap_layout_price)
        rvPicFolder = rootView.findViewById(ViewIds.rv_pic_folder)
    }

    /**
     * A first page replaces the list, and later pages are appended. The statistics tkId is stored
     * globally so that the item click handler can report clicks with the same id.
     */
    override fun showPhotos(datas: List<Photo>?, pageInfo: PageInfoBean, tkId: String?) {
        dismissLoading()
        filterRefreshLayout.finishRefresh()
        this.pageInfo = pageInfo
        if (pageInfo.isFirstPage) {
            photos.clear()
        }
        with(datas) {
            if (datas != null) {
                StatisticsTracker.tkId = tkId
                StatisticsReporter.getInstance().trackPhotoList(datas, tkId, "print")
                photos.addAll(datas)
                pictureAdapter!!.notifyDataSetChanged()
            }
        }
        // The empty layout follows the whole list, not this page, so an empty later page keeps the
        // earlier photos on screen.
        if (photos.isNullOrEmpty()) {
            emptyLayout.visibility = (View.VISIBLE)
        } else {
            emptyLayout.visibility = (View.GONE)
        }
        // When the last page has arrived, load-more is closed off. Otherwise the no-more-data
        // state set by reloadData is cleared so the next pull can load more.
        if (this.pageInfo!!.isEnd) {
            filterRefreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            filterRefreshLayout.finishLoadMore()
            filterRefreshLayout.resetNoMoreData()
            filterRefreshLayout.setEnableLoadMore(true)
            filterRefreshLayout.setNoMoreData(false)
        }
    }

    /**
     * The next page is one past the last loaded page number. For example, after page 2 arrives,
     * the next request asks for page 3. The page is also stored as the grid's tag.
     */
    fun loadPhotos() {
        val page = if (pageInfo == null) 1 else pageInfo!!.pageNo + 1
        photoRecyclerView.tag = page
        presenter(this).loadShapePage(selectedCategoryId, page, sortType, priceValue, memberType)
    }

    /**
     * Failure path for a load. It shows an error and sets the empty layout from the photos already
     * held, so a failed later page keeps the grid visible.
     */
    override fun onRefreshFinish() {
        showError("加载失败")
        if (photos.isNullOrEmpty()) {
            emptyLayout.visibility = (View.VISIBLE)
        } else {
            emptyLayout.visibility = (View.GONE)
        }
    }


    override fun initData() {
        rvPicFolder.layoutManager = (LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        gridLayoutManager = GridLayoutManager(context, 3)
        photoRecyclerView.layoutManager = (gridLayoutManager)
        val itemDecoration = SpaceItemDecoration(ViewUtils.dpToPx(6))
        photoRecyclerView.addItemDecoration(itemDecoration)
        emptyTipText.text = getString(StringRes.empty_filter_tip)
        // The adapter is created over the photos list itself, which is why showPhotos only needs
        // notifyDataSetChanged after changing that list.
        pictureAdapter = PictureAdapter(LayoutIds.item_select_picture_mall, photos)
        photoRecyclerView.adapter = pictureAdapter
        // This starts the load chain. showPictureTypes calls initTabs, which calls loadPriceRanges.
        // showPriceRanges then selects the first price tag and calls reloadData.
        presenter(this).loadCategories()
    }

    /**
     * Clears all three lists before filling categories, so repeated calls never stack old tabs or
     * price ranges. showPriceRanges relies on this because it only appends.
     */
    override fun showPictureTypes(titles: List<PictureType>) {
        mActivity.dismissLoading()
        pictureTypes.clear()
        priceRanges.clear()
        tabNames.clear()
        pictureTypes.addAll(titles)
        initTabs()
    }


    inner class PictureAdapter(layoutId: Int, photos: List<Photo>) : BaseQuickAdapter<Photo, BaseViewHolder>(layoutId, photos) {

        /**
         * Three square cells per row share the screen width minus 56dp. For example, a 1080px
         * screen at density 3 loses 168px, which gives cells of (1080 - 168) / 3 = 304px.
         */
        private val itemWidth = (ScreenUtils.getScreenWidth() - ViewUtils.dpToPx(56)) / 3

        private val itemHeight = itemWidth

        @SuppressLint("CheckResult")
        private val glideBuilder: GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> = Glide.with(this@ShapeFragment.getActivity())
                .using(Glide.buildStreamModelLoader(Uri::class.java, this@ShapeFragment.getActivity()), InputStream::class.java)
                .from(Uri::class.java)
                .`as`(SVG::class.java)
                .transcode(SvgBitmapTranscoder(), PictureDrawable::class.java)
                .sourceEncoder(StreamEncoder())
                .cacheDecoder(FileToStreamDecoder(ImageDecoder()))
                .decoder(ImageDecoder())
                .listener(PictureDrawableListener<Uri>())

        override fun convert(helper: BaseViewHolder, item: Photo) {
            val tb = helper.getView<GifImageView>(ViewIds.tb)
            tb.scaleType = ImageView.ScaleType.FIT_CENTER
            var frameParams = tb.layoutParams as FrameLayout.LayoutParams
            frameParams.height = itemHeight
            frameParams.width = itemWidth
            tb.layoutParams = frameParams
            val tvVipFlag = helper.getView<TextView>(ViewIds.tv_member_flag)
            val tvprice = helper.getView<TextView>(ViewIds.tv_price)
            val tvMenberPrice = helper.getView<TextView>(ViewIds.tv_member_price)
            // The free-for-members flag wins over the discount flag. When neither is set, the
            // badge stays INVISIBLE rather than GONE, so its space is kept.
            if(item.memberFreeFlag){
                tvVipFlag.text = "VIP"
                tvVipFlag.setBackgroundResource(DrawableRes.shape_gradient_vip_free_sample)
                tvVipFlag.visibility = View.VISIBLE
                tvVipFlag.setTextColor(ViewUtils.getColor(ColorRes.c_9D5117))
            }
            else if(item.memberDiscountFlag){
                tvVipFlag.visibility = View.VISIBLE
                tvVipFlag.setBackgroundResource(DrawableRes.shape_gradient_vip_free_collection)
                tvVipFlag.text = "会员折扣"
                tvVipFlag.setTextColor(Color.WHITE)
            }
            else{
                tvVipFlag.visibility = View.INVISIBLE
            }
            // A price of 0 shows the free label no matter what the member flags are. Only the
            // discount case shows the member price next to the sale price.
            if(item.price == 0){
                tvprice.text = "免费"
                tvMenberPrice.visibility = View.INVISIBLE
            }
            else if(item.memberFreeFlag){
                tvprice.text = item.salePrice.toString() + "秀点"
                tvMenberPrice.visibility = View.INVISIBLE
            }
            else if(item.memberDiscountFlag){
                tvprice.text = item.salePrice.toString() + "秀点"
                tvMenberPrice.visibility = View.VISIBLE
                tvMenberPrice.text = "会员" + item.memberPrice + "秀点"
            }
            else{
                tvprice.text = item.salePrice.toString() + "秀点"
                tvMenberPrice.visibility = View.INVISIBLE
            }

            helper.setVisible(ViewIds.img_preview, false)

            // The .svg check and the SVG load use picUrl, while the bitmap branch loads imageUrl.
            // The SVG branch caches the source stream on disk.
            if (!StringUtils.isEmpty(item.picUrl)) {
                if (item.picUrl.endsWith(".svg")) {
                    glideBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .load(Uri.parse(item.picUrl))
                            .into(tb)
                } else {
                    ImageLoader.loadImageIfNotEmpty(mContext, item.imageUrl, tb)
                }
            }
        }
    }


    /**
     * Highlights the tab whose id equals selectedCategoryId. The folder click handler calls
     * notifyDataSetChanged so the highlight moves to the new tab.
     */
    inner class PictureFolderAdapter(layoutId: Int, data: ArrayList<PictureType>) : BaseQuickAdapter<PictureType, BaseViewHolder>(layoutId, data) {

        override fun convert(helper: BaseViewHolder, item: PictureType) {
            val tvTabName = helper.getView<TextView>(ViewIds.tv_tab_name)
            tvTabName.text = item.name
            if (selectedCategoryId == item.id) {
                tvTabName.setBackgroundResource(DrawableRes.shape_bg_blue_r)
                tvTabName.setTextColor(ViewUtils.getColor(ColorRes.white))
            } else {
                tvTabName.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_r)
                tvTabName.setTextColor(ViewUtils.getColor(ColorRes.c_333333))
            }
        }
    }


    /**
     * Failure path for loading more pages. It only dismisses loading and shows a toast, and
     * pageInfo stays as it was, so the next load-more asks for the same page again.
     */
    override fun onLoadMoreEnd() {
        dismissLoading()
        ViewUtils.showToast("数据加载失败！")
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.ll_filter_parent -> {
                // Toggles the filter panel. Its visibility decides whether this click collapses it
                // or expands it with a grey background.
                if (filterGridListParent.visibility == View.VISIBLE) {
                    filterWrapParent.visibility = (View.GONE)
                    filterGridListParent.visibility = (View.GONE)
                    filterParent.setBackgroundColor(ViewUtils.getColor(ColorRes.white))
                    filterParent.setBackgroundResource(0)
                } else {
                    filterParent.setBackgroundResource(DrawableRes.shape_rect_gray_f5f6f9_r)
                    filterWrapParent.visibility = (View.VISIBLE)
                    filterGridListParent.visibility = (View.VISIBLE)
                }
            }
            ViewIds.pic_search_parent -> {
                if (mActivity != null) {
                    // Opens picture search limited to the shape search category, with a slide-up
                    // entry animation.
                    val intent = Intent(activity, PictureSearchActivity::class.java)
                    intent.putExtra("category_id", PictureCategoryIds.SHAPE_CATEGORY_ID_SEARCH.categoryId)
                    intent.putExtra("from_editor_type", 3)
                    intent.putExtra("search_type", "type_shape")
                    startActivity(intent)
                    mActivity.overridePendingTransition(AnimRes.base_slide_in_from_bottom, 0)
                }
            }
            // Hides the button at once. The scroll listener shows it again once the grid is idle
            // past the threshold.
            ViewIds.iv_scroll_top -> {
                scrollToTopButton.visibility = (View.GONE)
                photoRecyclerView.smoothScrollToPosition(0)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the image loader's memory cache when the view goes away.
        ImageLoader.clearMemoryCache()
    }

    /**
     * Applies the answer to a paid-status query for selectedPhoto. Both branches send the photo on
     * in the same way and differ only in hasCopyright, which is false when vipVisibile is true.
     */
    override fun setVipVisible(vipVisibile: Boolean) {
        val activity = activity as SelectPictureActivity
        dismissLoading()
        if (selectedPhoto.picUrl.endsWith(".svg")) {
            if (vipVisibile) {
                selectedPhoto.hasCopyright = false
                activity.loadSvgPhoto(selectedPhoto.picPath, selectedPhoto)
            } else {
                selectedPhoto.hasCopyright = true
                activity.loadSvgPhoto(selectedPhoto.picPath, selectedPhoto)
            }
        } else {
            // Non-SVG photos use path and fall back to tmpPath when path is empty, the same rule
            // as in the item click handler.
            var picPath = selectedPhoto.path
            if (StringUtils.isEmpty(picPath)) {
                picPath = selectedPhoto.tmpPath
            }
            if (vipVisibile) {
                selectedPhoto.hasCopyright = false
                activity.selectRemotePhoto(picPath, selectedPhoto)
            } else {
                selectedPhoto.hasCopyright = true
                activity.selectRemotePhoto(picPath, selectedPhoto)
            }
        }
    }

    /**
     * Appends to priceRanges and never clears it, so callers must clear the list first.
     * showPictureTypes and showEmptyState do this before initTabs, which requests the ranges.
     */
    override fun showPriceRanges(priceRanges: ArrayList<PriceRange>?) {
        // With no ranges from the server, the local defaults are used, and the two member keys are
        // added with value "0a". For example, defaults [A, B, C] become [A, B, member-free,
        // member-discount, C]. With fewer than two defaults, the member keys go at the end.
        if (priceRanges.isNullOrEmpty()) {
            for (pricePair in StoragePaths.PictureFilter.PICTURE_PRICE) {
                val priceRange = PriceRange()
                priceRange.setcKey(pricePair.first)
                priceRange.setcValue(pricePair.second)
                this@ShapeFragment.priceRanges.add(priceRange)
            }
            var priceRange = PriceRange()
            priceRange.setcKey("会员免费")
            priceRange.setcValue("0a")
            var priceRange1 = PriceRange()
            priceRange1.setcKey("会员折扣")
            priceRange1.setcValue("0a")
            if (this.priceRanges.size >= 2) {
                this@ShapeFragment.priceRanges.add(2, priceRange)
                this@ShapeFragment.priceRanges.add(3, priceRange1)
            } else {
                this@ShapeFragment.priceRanges.add(priceRange)
                this@ShapeFragment.priceRanges.add(priceRange1)
            }
        } else {
            // Server ranges are appended as given, with no member keys added.
            this@ShapeFragment.priceRanges.addAll(priceRanges)
        }

        wrapLayoutPrice.setTags(this@ShapeFragment.priceRanges) { position, _ ->
            hideFilterPanel()

            // The two member keys set memberType and reset priceValue. Any other tag clears
            // memberType and sends that range's own value.
            val key = this@ShapeFragment.priceRanges[position].cKey
            if(key == "会员免费"){
                memberType = 8
                priceValue = "0a"
            }
            else if(key == "会员折扣"){
                memberType = 10
                priceValue = "0a"
            }
            else{
                memberType = 0
                priceValue = this@ShapeFragment.priceRanges[position].cValue
            }
            reloadData()

        }

        wrapLayoutPrice.selectFirstTag()


        // Loads page 1 once the price tags exist, which is the last step of the chain that
        // initData starts.
        reloadData()
    }

    /**
     * Estimates the scrolled distance from the first visible item. For example, with position 6, a
     * child height of 300 and a top of -120, the result is 6 * 300 + 120 = 1920. The cast holds
     * because GridLayoutManager extends LinearLayoutManager.
     */
    fun getScrollOffset(): Int {
        if (this.photoRecyclerView == null) {
            return 0
        }
        val c = this.photoRecyclerView.getChildAt(0)
        if (c == null) {
            return  0
        }
        var firstVisiblePosition = (this.photoRecyclerView.getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition()
        return firstVisiblePosition * c.height + (-c.top)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setListener() {
        filterParent.setOnClickListener(this)
        photoRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only checks when scrolling stops, so the button does not flicker during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getScrollOffset() > StoragePaths.SCROLL_OFFSET_THRESHOLD) {
                        if (scrollToTopButton != null) {
                            scrollToTopButton.visibility = View.VISIBLE
                        }
                    } else {
                        if (scrollToTopButton != null) {
                            scrollToTopButton.visibility = View.GONE
                        }
                    }
                }
            }
        })
        scrollToTopButton.setOnClickListener(this)

        picSearchParent.setOnClickListener(this)

        // Pull-to-refresh restarts from page 1, and load-more asks for the page after pageInfo.
        filterRefreshLayout.setOnRefreshListener {
            reloadData()
        }

        filterRefreshLayout.setOnLoadMoreListener {
            loadPhotos()
        }

        photoRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Stores the clicked photo for the presenter callbacks that follow. The click is
                // reported with the tkId that showPhotos stored.
                selectedPhoto = photos[position]
                StatisticsReporter.getInstance().trackImageClick(selectedPhoto.id, "print", StatisticsTracker.tkId)
                val activity = activity as SelectPictureActivity

                if (StringUtils.isEmpty(selectedPhoto.picUrl)) {
                    ViewUtils.showToast("当前图片无法使用,请换一张吧")
                    return
                }

                if (selectedPhoto.picUrl.endsWith(".svg")) {
                    // A paid photo that is free for members is looked up as a member deal only for
                    // enterprise users, and the isSvg flag is passed so showMemberDealStatus can
                    // load it the right way. Any other paid photo goes to queryPaidStatus. Free
                    // photos are used at once with hasCopyright set to false.
                    if (selectedPhoto.price > 0) {
                        if (selectedPhoto.memberFreeFlag && AccountManager.getInstance().isEnterpriseUser) {
                            showLoading()
                            presenter(this@ShapeFragment).loadMemberDeal(selectedPhoto.id.toLong(), true)
                        }
                        else{
                            presenter(this@ShapeFragment).queryPaidStatus(selectedPhoto.id)
                        }

                    } else {
                        selectedPhoto.hasCopyright = false
                        activity.loadSvgPhoto(selectedPhoto.picPath, selectedPhoto)
                    }
                } else {
                    var picPath = selectedPhoto.path
                    if (StringUtils.isEmpty(picPath)) {
                        picPath = selectedPhoto.tmpPath
                    }
                    if (selectedPhoto.price > 0) {
                        if (selectedPhoto.memberFreeFlag && AccountManager.getInstance().isEnterpriseUser) {
                            showLoading()
                            presenter(this@ShapeFragment).loadMemberDeal(selectedPhoto.id.toLong(), false)
                        }
                        else{
                            presenter(this@ShapeFragment).queryPaidStatus(selectedPhoto.id)
                        }
                    } else {
                        selectedPhoto.hasCopyright = false
                        activity.selectRemotePhoto(picPath, selectedPhoto)
                    }
                }
            }

        })

        // Returns false so the touch is not consumed and the grid still scrolls, while any open
        // filter panel collapses.
        photoRecyclerView.setOnTouchListener { _, _ ->
            hideFilterPanel()
            false }

        rvPicFolder.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val type = adapter.getItem(position) as PictureType
                // Changing category resets all filters to their first tags and reloads from page
                // 1. notifyDataSetChanged moves the tab highlight.
                selectedCategoryId = type.id

                resetFilters()
                filterRefreshLayout.resetNoMoreData()
                reloadData()
                hideFilterPanel()
                adapter.notifyDataSetChanged()
            }

        })
    }

    /**
     * Result of loadMemberDeal. A non-empty authedPath is used in place of the photo's own path:
     * SVG photos take it as is, and others are first turned into a full URL. An empty path only
     * shows a toast.
     */
    override fun showMemberDealStatus(bean: ResultBean<*, MemberDealBean?, *>?, isSvg: Boolean) {
        dismissLoading()
        val detail: MemberDealBean? = bean?.map
        if(!StringUtils.isEmpty(detail?.authedPath)){
            val activity = activity as SelectPictureActivity
            selectedPhoto.hasCopyright = false
            if (isSvg) {
                activity.loadSvgPhoto(detail?.authedPath!!, selectedPhoto)
            }
            else{
                val picPath = PictureUtil.toFullUrl(detail?.authedPath!!)
                activity.selectRemotePhoto(picPath, selectedPhoto)
            }

        }
        else{
            ViewUtils.showToast("此图片暂无法使用")
        }
    }

    /**
     * Shows the server message when there is one, or a generic failure text when the bean is null
     * or its msg is empty.
     */
    override fun showMemberDealDetail(bean: ResultBean<*, MemberDealBean?, *>?) {
        dismissLoading()
        if(bean == null){
            showInfo("使用失败，请重试")
        }
        else{
            if(TextUtils.isEmpty(bean.msg)){
                showInfo("使用失败，请重试")
            }
            else{
                showInfo(bean.msg)
            }
        }

    }

    /**
     * The layout inflated for this fragment. bindViews looks up every view field from it.
     */
    override fun getRootView(): Int {
        return LayoutIds.fragment_picture_ld_library
    }

    override fun createPresenter(): PictureShapePresenter {
        return PictureShapePresenter()
    }


}
