/*
 * Shows one channel tab of the main page: a collapsing header of banner and tool widgets and
 * product floors, a strip of categories, and below it a filterable, paged three-column grid of
 * samples. loadIfNotLoaded, pull-to-refresh or the reload button ask the presenter for floors.
 * onTemplateFloorsLoaded sorts them by type, renderFloors rebuilds the header views, and
 * showCategories selects the first category, which resets the filter and requests page one of
 * samples. onSamplesLoaded replaces or appends pages and advances pageNum. Both category adapters
 * read the shared selectedIndex while binding to decide which item is highlighted.
 */
package cn.talbenia.eqxiu.module.main.mainpage.channel

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.MainChannelBean
import cn.talbenia.eqxiu.lib.common.domain.MainComponentBean
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.PriceRange
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.domain.TemplateFloorBean
import cn.talbenia.eqxiu.lib.common.domain.VideoSample
import cn.talbenia.eqxiu.lib.common.filter.OnFilterSelectListener
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.lib.common.widget.CenterStaggeredGridLayoutManager
import cn.talbenia.eqxiu.module.main.R
import cn.talbenia.eqxiu.module.main.databinding.FragmentMainChannelBinding
import cn.talbenia.eqxiu.module.main.mainpage.channel.widget.CalendarWidget
import cn.talbenia.eqxiu.module.main.mainpage.channel.widget.FlipBannerWidget
import cn.talbenia.eqxiu.module.main.mainpage.channel.widget.RoundBanner
import cn.talbenia.eqxiu.module.main.mainpage.channel.widget.SmallTool3Widget
import cn.talbenia.eqxiu.module.main.mainpage.channel.widget.SmallTool4Widget
import cn.talbenia.eqxiu.module.main.mainpage.channel.widget.SmallToolOneWidget
import cn.talbenia.eqxiu.module.main.mainpage.channel.widget.SmallToolTwoWidget
import cn.talbenia.eqxiu.module.main.mainpage.channel.widget.TemplateFloor

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.hi.dhl.binding.viewbind.FragmentViewBinding

import app.image.ImageLoader
import app.router.RouterUtils
import app.config2.AppStateStore
import util.StringUtils
import app.util.ViewUtils

import kotlin.math.abs

/**
 * Acts as the presenter's view, so ChannelPresenter reports back through onTemplateFloorsLoaded,
 * onSamplesLoaded, onLoadEmpty and onLoadFail. It is also the click listener for the category
 * overlay, the more-category icon and the reset-filter text.
 */
class MainChannelFragment : BaseFragment<ChannelPresenter>(), MainChannelView, View.OnClickListener {

    private companion object {
        const val TAB_DATA_KEY = "main_tab_data"
        const val HIDE_FILTER_KEY = "hide_product_type_filter"
    }

    private val binding by FragmentViewBinding(FragmentMainChannelBinding::class.java, this)

    /**
     * If an argument is missing, these fall back to an empty MainChannelBean and false.
     */
    private val tabData: MainChannelBean by argument(TAB_DATA_KEY, MainChannelBean())
    private val hideProductTypeFilter: Boolean by argument(HIDE_FILTER_KEY, false)

    /**
     * Holds type 0 floors that have products; classifyFloors clears and refills it on every floors
     * load.
     */
    private val productFloors = ArrayList<TemplateFloorBean>()
    /**
     * Holds floors of types 1, 8, 9 and 10; createFloorWidget turns these into header views.
     */
    private val widgetFloors = ArrayList<TemplateFloorBean>()
    /**
     * Backing list shared by both category adapters. showCategories clears and refills it in
     * place, so both adapters keep the same list reference.
     */
    private val categoryList = ArrayList<MainComponentBean>()
    /**
     * Backing list of sampleAdapter; page one replaces its contents, later pages append to it.
     */
    private val samples = ArrayList<SampleBean>()

    /**
     * Page number sent with the next sample request. It is 1 for a fresh list and is incremented
     * after every page that arrives.
     */
    private var pageNum = 1
    /**
     * Set after the first successful floors load. It stops loadIfNotLoaded from fetching again and
     * stops onLoadFail from replacing content that is already shown with the fail state.
     */
    private var dataLoaded = false
    /**
     * Changed only by the app bar offset listener in setListener.
     */
    var isCollapsed: Boolean = false
        private set
    /**
     * Called with no arguments, and only when isCollapsed flips, so the listener must read
     * isCollapsed itself.
     */
    private var collapseCallback: (() -> Unit)? = null
    /**
     * The type 11 floor whose components become the category list; it is null when the load has
     * none.
     */
    private var categoryFloor: TemplateFloorBean? = null

    private var categoryAdapter: RecommendCategoryAdapter? = null
    private var categoryPopAdapter: RecommendCategoryAdapter? = null
    private var sampleAdapter: RecommendSampleMixNewAdapter? = null

    /**
     * Assigned in initData. Both category click handlers scroll through it, so they fail with
     * UninitializedPropertyAccessException if they run before initData.
     */
    private lateinit var staggeredGridLayoutManager: CenterStaggeredGridLayoutManager

    // 当前选中的分类项（组件）
    private var selectedComponent: MainComponentBean? = null

    /**
     * Position in categoryList of the chosen category. It is reset to 0 on each floors load to
     * match showCategories selecting the first entry.
     */
    private var selectedIndex = 0
    /**
     * The fields from colorName to priceType are filter state passed to loadSamples.
     * resetFilterFields restores the same starting values, except that channelType is taken from
     * the tab.
     */
    private var colorName = ""
    private var sortType = 1
    private var priceValue = "0a"
    private var layoutValue = "-1"
    /**
     * Replaced in initData by tabData.recommendProductType before anything reads it.
     */
    private var channelType = 99
    private var priceType = 0

    override fun getBindingRootView(): View = binding.root

    override fun createPresenter(): ChannelPresenter = ChannelPresenter()

    /**
     * Passing null removes the listener.
     */
    fun setOnCollapseChangeListener(callback: (() -> Unit)?) {
        collapseCallback = callback
    }

    /**
     * Sets up the loading state, the layout managers and the filter tab wiring. It sends no
     * network request; loading starts in loadIfNotLoaded.
     */
    override fun initData() {
        binding.loadingView.setBackgroundColor(ViewUtils.getColor(R.color.c_f5f6f9))
        binding.loadingView.setLoading()
        binding.appBar.setExpanded(true)
        // The category strip is two rows that scroll sideways, the popup grid has three columns,
        // and the sample grid is a three-column vertical staggered grid.
        staggeredGridLayoutManager = CenterStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        binding.categoryRecycler.layoutManager = staggeredGridLayoutManager
        binding.categoryPopRecycler.layoutManager = GridLayoutManager(context, 3)
        binding.templateRecycler.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.templateRecycler.addItemDecoration(SpaceItemDecoration(0, ViewUtils.dip2px(context, 6)))
        // Must be set before updateTabVisibility, which receives the tab's product type.
        channelType = tabData.recommendProductType
        binding.filterTab.apply {
            bindContent(binding.filterContent)
            updateTabVisibility(channelType, hideProductTypeFilter)
            // Opening any filter panel collapses the app bar; closing one leaves the app bar as it
            // is.
            filterStateChangeCallback = { expanded ->
                if (expanded) binding.appBar.setExpanded(false)
            }
            // Each selection overwrites every filter field at once and then reloads samples from
            // page one.
            filterChangeCallback = object : OnFilterSelectListener {
                override fun onFilterSelected(
                    sortIndex: Int,
                    colorIndex: Int,
                    color: String,
                    price: PriceRange,
                    layout: String,
                    channelIndex: Int
                ) {
                    sortType = sortIndex
                    colorName = color
                    layoutValue = layout
                    // Example: a cValue of "8" gives priceType 8 with priceValue back at "0a"; a
                    // cValue of "5" gives priceType 0 with priceValue "5".
                    if (price.cValue == "8") {
                        priceType = 8
                        priceValue = "0a"
                    } else {
                        priceType = 0
                        priceValue = price.cValue
                    }
                    channelType = channelIndex
                    reloadSamples()
                }
            }
        }
    }

    override fun setListener() {
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val collapsed = abs(verticalOffset) + 10 >= appBarLayout.totalScrollRange
            if (collapsed != isCollapsed) {
                isCollapsed = collapsed
                collapseCallback?.invoke()
            }
        })
        binding.categoryRoot.setOnClickListener(this)
        binding.moreCategoryIcon.setOnClickListener(this)
        binding.resetFilterText.setOnClickListener(this)
        // The loading view's retry button fetches floors again; the samples follow through
        // showCategories.
        binding.loadingView.setReloadListener { requestTemplateFloors() }

        // Load-more asks for the current pageNum using the current category and filters.
        binding.refreshLayout.setOnLoadMoreListener { requestSamples() }
        // Pull-to-refresh rebuilds every floor and category, which also restarts samples from page
        // one.
        binding.rootRefreshLayout.setOnRefreshListener { requestTemplateFloors() }

        // Handles a tap in the horizontal strip. Fast repeat taps and taps on the item already
        // chosen are ignored. Both adapters are refreshed because they share selectedIndex.
        // Choosing a category clears the filters through selectComponent.
        binding.categoryRecycler.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) return
                if (selectedIndex == position) return
                selectedIndex = position
                categoryAdapter?.notifyDataSetChanged()
                categoryPopAdapter?.notifyDataSetChanged()
                // A new empty RecyclerView.State is passed; the strip scrolls so that the chosen
                // position comes into view.
                staggeredGridLayoutManager.smoothScrollToPosition(binding.categoryRecycler, RecyclerView.State(), position)
                (adapter.getItem(position) as MainComponentBean?)?.let { selectComponent(it) }
            }
        })

        binding.categoryRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Rebinds the strip whenever its scroll state changes, so each visible item
                // redraws its highlight from selectedIndex.
                categoryAdapter?.notifyDataSetChanged()
            }
        })

        // Handles a tap in the popup grid in the same way as the strip, and also hides the
        // overlay. Positions index the same categoryList, so the strip can scroll to the same
        // position.
        binding.categoryPopRecycler.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) return
                if (selectedIndex == position) return
                selectedIndex = position
                categoryAdapter?.notifyDataSetChanged()
                categoryPopAdapter?.notifyDataSetChanged()
                staggeredGridLayoutManager.smoothScrollToPosition(binding.categoryRecycler, RecyclerView.State(), position)
                binding.categoryRoot.visibility = View.GONE
                (adapter.getItem(position) as MainComponentBean?)?.let { selectComponent(it) }
            }
        })
    }

    /**
     * Fetches floors only until one load has succeeded. Later fetches come from refresh or retry.
     */
    fun loadIfNotLoaded() {
        if (!dataLoaded) requestTemplateFloors()
    }

    /**
     * Returns without touching views when the fragment is not attached. Otherwise it resets the
     * selection and paging before rebuilding the header, because renderFloors ends by selecting
     * the first category and requesting samples.
     */
    override fun onTemplateFloorsLoaded(channelData: ArrayList<TemplateFloorBean>) {
        if (!isAdded) return
        dataLoaded = true
        selectedIndex = 0
        pageNum = 1
        classifyFloors(channelData)
        renderFloors()
        binding.loadingView.setLoadFinish()
        binding.rootRefreshLayout.finishRefresh()
    }

    /**
     * When pageNum is 1, the list is replaced, a new adapter is attached and the grid scrolls to
     * the top. On later pages, items are appended and only the new range is announced. For
     * example, 20 items held plus a page of 10 gives notifyItemRangeInserted(20, 10).
     */
    override fun onSamplesLoaded(sampleList: ArrayList<SampleBean>, pageInfoBean: PageInfoBean?, previewPrefix: String?) {
        // Stops any fling before the backing list changes underneath the grid.
        binding.templateRecycler.stopScroll()
        if (pageNum == 1) {
            binding.refreshLayout.resetNoMoreData()
            samples.clear()
        }
        val prevSize = samples.size
        samples.addAll(sampleList)
        if (sampleAdapter != null && pageNum != 1) {
            sampleAdapter!!.notifyItemRangeInserted(prevSize, samples.size - prevSize)
        } else {
            sampleAdapter = RecommendSampleMixNewAdapter(R.layout.rv_item_sample, mActivity, this, samples)
            binding.templateRecycler.adapter = sampleAdapter
            sampleAdapter!!.setItemClickListener(object : RecommendSampleMixNewAdapter.OnItemClickListener2 {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    childView: View,
                    position: Int
                ) {
                    // Opens a preview chosen by the sample's attrGroupId. Any id not listed here
                    // does nothing on tap.
                    val item = samples[position]
                    when (item.attrGroupId) {
                        2, 10, 11, 14, 18 -> onSampleClick(item)
                        7 -> onNormeToClick(item)
                        15 -> onVideoSampleClick(item)
                    }
                }
            })
        }
        // When the page reports isEnd, load-more finishes after 500 ms and is marked as having no
        // more data.
        if (pageInfoBean != null && pageInfoBean.isEnd) {
            binding.refreshLayout.finishLoadMore(500, true, true)
        } else {
            binding.refreshLayout.finishLoadMore()
        }
        if (pageNum == 1) {
            binding.templateRecycler.scrollToPosition(0)
        }
        sampleAdapter!!.setStatisticPrefix(previewPrefix)
        // Advanced only after a page is handled, so the next load-more asks for the following
        // page.
        pageNum++
        dismissLoading()
        binding.emptyLayout.visibility = if (samples.isEmpty()) View.VISIBLE else View.GONE
        // Reports only the page just received, not the whole list.
        ChannelJumper.reportSamples(sampleList, "max", previewPrefix)
    }

    /**
     * Attaches an adapter over the samples list if none exists yet; showCategories calls it when
     * there are no categories.
     */
    override fun onLoadEmpty() {
        if (sampleAdapter == null) {
            sampleAdapter = RecommendSampleMixNewAdapter(R.layout.rv_item_sample, mActivity, this, samples)
            binding.templateRecycler.adapter = sampleAdapter
        }
        dismissLoading()
    }

    /**
     * The full-screen fail state is shown only before any data has loaded. The refresh indicator
     * is stopped either way.
     */
    override fun onLoadFail() {
        if (!dataLoaded) binding.loadingView.setLoadFail()
        binding.rootRefreshLayout.finishRefresh()
    }

    /**
     * Fast repeat clicks are ignored. fl_category_root is the dimmed category overlay, and tapping
     * it closes the overlay. The more icon opens the overlay, collapses the app bar, scrolls the
     * grid to the chosen category and closes any open filter panel.
     */
    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            R.id.fl_category_root -> binding.categoryRoot.visibility = View.GONE
            R.id.iv_more_category -> {
                binding.categoryRoot.visibility = View.VISIBLE
                binding.appBar.setExpanded(false)
                binding.categoryPopRecycler.scrollToPosition(selectedIndex)
                binding.filterTab.closeContent()
            }
            R.id.tv_reset_filter -> {
                resetFilter()
            }
        }
    }

    /**
     * Returns the view to the top with the app bar expanded and all panels closed. It requests no
     * data.
     */
    fun resetCategoryView() {
        binding.filterTab.closeContent()
        binding.templateRecycler.scrollToPosition(0)
        binding.appBar.setExpanded(true)
        binding.categoryRoot.visibility = View.GONE
    }

    private fun requestTemplateFloors() {
        // A null pageCode is sent as an empty string.
        presenter(this).loadTemplateFloors(tabData.pageCode ?: "")
    }

    /**
     * Starts again from page one; onSamplesLoaded then replaces the list instead of appending.
     */
    private fun reloadSamples() {
        pageNum = 1
        requestSamples()
    }

    /**
     * Clears the filter tab's UI, then the fields, then reloads. selectComponent also calls this,
     * so switching category always drops the current filters.
     */
    private fun resetFilter() {
        binding.filterTab.resetTabs()
        resetFilterFields()
        reloadSamples()
    }

    private fun resetFilterFields() {
        sortType = 1
        colorName = ""
        priceType = 0
        priceValue = "0a"
        layoutValue = "-1"
        // channelType goes back to the tab's own product type, not to the 99 that the field starts
        // with.
        channelType = tabData.recommendProductType
    }

    /**
     * Rebuilds the header from the classified floors. The banner area is hidden only when there
     * are no widget floors; a widget floor that yields no view is skipped without being added.
     */
    private fun renderFloors() {
        binding.bannerRoot.removeAllViewsInLayout()
        binding.floorRoot.removeAllViewsInLayout()
        binding.categoryRecycler.scrollToPosition(0)
        binding.bannerRoot.visibility = if (widgetFloors.isEmpty()) View.GONE else View.VISIBLE
        for (floor in widgetFloors) {
            createFloorWidget(floor)?.let { binding.bannerRoot.addView(it) }
        }
        if (!productFloors.isEmpty()) {
            binding.floorRoot.visibility = View.VISIBLE
            for (floor in productFloors) {
                binding.floorRoot.addView(TemplateFloor(requireContext(), floor))
            }
            // With product floors present, the category area gets a plain white background;
            // without them it uses the drawable with rounded top corners.
            binding.categoryBackground.setBackgroundColor(Color.WHITE)
        } else {
            binding.floorRoot.visibility = View.GONE
            binding.categoryBackground.setBackgroundResource(R.drawable.shape_bg_white_top_r12)
        }
        // classifyFloors clears categoryFloor first, so it holds only a type 11 floor from this
        // load.
        showCategories(categoryFloor?.components)
    }

    /**
     * Sorts floors by type. Type 0 is kept only when it has products. Types 1, 8, 9 and 10 become
     * widgets. For type 11 the last one in the list wins. Every other type is dropped.
     */
    private fun classifyFloors(floors: ArrayList<TemplateFloorBean>) {
        productFloors.clear()
        widgetFloors.clear()
        categoryFloor = null
        for (floor in floors) {
            when (floor.type) {
                0 -> {
                    if (!floor.products.isNullOrEmpty()) productFloors.add(floor)
                }
                1, 8, 9, 10 -> widgetFloors.add(floor)
                11 -> categoryFloor = floor
            }
        }
    }

    /**
     * Returns null when no view should be shown. A type 8 floor needs calenders. A type 9 floor is
     * chosen by its component count: 1, 2 and 3 get their own widgets, and 4 or more use
     * SmallTool4Widget, so 6 components give SmallTool4Widget.
     */
    private fun createFloorWidget(floor: TemplateFloorBean): View? {
        return when (floor.type) {
            1 -> FlipBannerWidget(requireContext(), floor)
            10 -> RoundBanner(requireContext(), floor)
            8 -> {
                val calenders = floor.calenders
                if (calenders.isNullOrEmpty()) null else CalendarWidget(requireContext(), floor)
            }
            9 -> {
                val size = floor.components?.size ?: 0
                if (size > 0) {
                    when (size) {
                        1 -> SmallToolOneWidget(requireContext(), floor)
                        2 -> SmallToolTwoWidget(requireContext(), floor)
                        3 -> SmallTool3Widget(requireContext(), floor)
                        else -> SmallTool4Widget(requireContext(), floor)
                    }
                } else null
            }
            else -> null
        }
    }

    /**
     * With no categories, it hides the filter controls, shows the empty view, attaches an adapter
     * and marks load-more as finished, and no sample request is made. Otherwise it copies the
     * categories into categoryList, creates each adapter once or refreshes it, and selects the
     * first entry.
     */
    private fun showCategories(categories: ArrayList<MainComponentBean>?) {
        if (categories == null || categories.isEmpty()) {
            binding.moreCategoryIcon.visibility = View.GONE
            binding.filterTab.visibility = View.GONE
            binding.resetFilterLayout.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
            onLoadEmpty()
            binding.refreshLayout.setNoMoreData(true)
            return
        }
        binding.moreCategoryIcon.visibility = View.VISIBLE
        binding.filterTab.visibility = View.VISIBLE
        binding.resetFilterLayout.visibility = View.VISIBLE
        binding.emptyLayout.visibility = View.GONE
        categoryList.clear()
        categoryList += categories
        if (categoryAdapter == null) {
            categoryAdapter = RecommendCategoryAdapter(R.layout.rv_item_template_floor_category, categoryList)
            binding.categoryRecycler.adapter = categoryAdapter
        } else {
            categoryAdapter!!.notifyDataSetChanged()
        }
        if (categoryPopAdapter == null) {
            categoryPopAdapter = RecommendCategoryAdapter(R.layout.rv_item_template_category, categoryList)
            binding.categoryPopRecycler.adapter = categoryPopAdapter
        } else {
            categoryPopAdapter!!.notifyDataSetChanged()
        }
        // Selecting the first category resets the filter, which requests page one of samples.
        selectComponent(categories[0])
    }

    /**
     * The only place selectedComponent changes. The reset that follows reloads samples for the new
     * category.
     */
    private fun selectComponent(component: MainComponentBean) {
        selectedComponent = component
        resetFilter()
    }

    /**
     * A component whose propMap type is "0" and which has a positionId asks for position samples
     * by channel type and page only, ignoring the keywords and every other filter. Any other
     * component, including none, runs the filtered keyword search, with an empty keyword string
     * when there is none.
     */
    private fun requestSamples() {
        val keywords = selectedComponent?.propMap?.keywords ?: ""
        val propType = selectedComponent?.propMap?.type
        val positionId = selectedComponent?.propMap?.positionId
        if (propType == "0" && !StringUtils.isEmpty(positionId)) {
            presenter(this).loadPositionSamples(channelType, positionId!!, pageNum)
        } else {
            presenter(this).loadSamples(
                channelType,
                keywords,
                pageNum,
                tabData.isSceneChannel,
                sortType,
                colorName,
                priceValue,
                priceType,
                layoutValue
            )
        }
    }

    /**
     * Passes the whole sample as a Serializable extra to the preview route.
     */
    private fun onSampleClick(sample: SampleBean) {
        val params = RouterUtils.buildPostcard("/sample/sample/preview")
        params.withSerializable("sample_bean", sample)
        params.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
    }

    /**
     * Copies the sample into a one-item NormeTo list held in AppStateStore. The preview opens at
     * ld_index 0, which is that single item.
     */
    private fun onNormeToClick(sample: SampleBean) {
        val normeToList = ArrayList<NormeTo>()
        val normeTo = NormeTo().apply {
            title = sample.title
            id = sample.id
            h2CollectFlag = sample.h2CollectFlag
            collectProductArr = sample.collectProductArr
            cover = sample.cover
            price = sample.price
            memberFreeFlag = sample.isMemberFreeFlag
            memberDiscountFlag = sample.isMemberDiscountFlag
            memberPrice = sample.memberPrice
        }
        normeToList.add(normeTo)
        AppStateStore.instance.setLdSamples(normeToList)
        val params = RouterUtils.buildPostcard("/sample/ld/preview")
        params.withInt("ld_index", 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
    }

    /**
     * vedioTplType 1 stores a one-item list and opens the flash preview with video_type 1. Any
     * other value stores the sample as the current video sample and opens the video preview.
     */
    private fun onVideoSampleClick(sample: SampleBean) {
        if (sample.vedioTplType == 1) {
            val videoSample = toVideoSample(sample)
            val samples = ArrayList<VideoSample>()
            samples.add(videoSample)
            AppStateStore.instance.setVideoSamples(samples)
            RouterUtils.buildPostcard("/main/flash/preview").withLong("video_type", 1L).navigation()
        } else {
            val videoSample = toVideoSample(sample)
            AppStateStore.instance.setCurrentVideoSample(videoSample)
            RouterUtils.buildPostcard("/sample/video/preview").navigation()
        }
    }

    /**
     * Copies the fields the video previews use. vedioTime is set only when it is not empty;
     * otherwise VideoSample keeps its own default.
     */
    private fun toVideoSample(sample: SampleBean): VideoSample {
        val videoSample = VideoSample()
        videoSample.title = sample.title
        videoSample.id = sample.id
        videoSample.type = sample.type
        videoSample.sourceId = sample.sourceId.toLong()
        videoSample.previewUrl = sample.previewUrl
        videoSample.cover = sample.cover
        videoSample.title = sample.title
        videoSample.videoDescribe = sample.videoDescribe
        videoSample.code = sample.code
        videoSample.videoMp4Url = sample.videoMp4Url
        videoSample.previewNoAdvertising = sample.previewNoAdvertising
        if (!StringUtils.isEmpty(sample.vedioTime)) {
            videoSample.vedioTime = sample.vedioTime.toDouble()
        }
        return videoSample
    }

    /**
     * Declared inner so that convert can read the fragment's selectedIndex. The strip and the
     * popup each use one instance with a different item layout but the same categoryList.
     */
    inner class RecommendCategoryAdapter(
        layoutId: Int,
        data: ArrayList<MainComponentBean>
    ) : BaseQuickAdapter<MainComponentBean, BaseViewHolder>(layoutId, data) {
        override fun convert(holder: BaseViewHolder, item: MainComponentBean) {
            val nameTextView = holder.getView<TextView>(R.id.tv_category_name)
            val categoryIcon = holder.getView<ImageView>(R.id.iv_category_icon)
            val background = holder.getView<LinearLayout>(R.id.ll_category)
            nameTextView.text = item.title
            // Compared with selectedIndex, which holds positions in categoryList, so the highlight
            // follows the adapter position.
            val index = holder.layoutPosition
            // With an icon the text has 6 dp of left padding, without one 12 dp; the right padding
            // is 12 dp either way.
            if (!TextUtils.isEmpty(item.titleIcon)) {
                ImageLoader.loadImageIfNotEmpty(context, item.titleIcon, categoryIcon)
                categoryIcon.visibility = View.VISIBLE
                nameTextView.setPadding(ViewUtils.dp2px(6), 0, ViewUtils.dp2px(12), 0)
            } else {
                categoryIcon.visibility = View.GONE
                nameTextView.setPadding(ViewUtils.dp2px(12), 0, ViewUtils.dp2px(12), 0)
            }
            // Every field is set in both branches, so a recycled holder never keeps another item's
            // highlight.
            if (selectedIndex == index) {
                nameTextView.paint.isFakeBoldText = true
                background.setBackgroundResource(R.drawable.shape_gradient_pink_r8)
                nameTextView.setTextColor(ViewUtils.getColor(R.color.white))
            } else {
                nameTextView.paint.isFakeBoldText = false
                nameTextView.setTextColor(ViewUtils.getColor(R.color.c_666666))
                background.setBackgroundResource(R.drawable.shape_rect_f7f9fc_r8)
            }
        }
    }
}
