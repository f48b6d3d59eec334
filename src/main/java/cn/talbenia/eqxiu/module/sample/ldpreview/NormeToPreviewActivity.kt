/*
 * Shows a swipeable preview of print samples and lets the user use, favorite or share the one on
 * screen, or use a whole set. Samples come either from a list handed over through AppStateStore or
 * from a single fetch by sample_id, and initViewPager then builds the pager. Each page selection
 * runs refreshSampleInfo, which updates the title, bottom buttons, set dots, bought state and view
 * statistics. User actions call SamplePresenter, and the results return through the NormeToView
 * callbacks: some open the editor, some poll work status with retries, and some update favorite,
 * recommendation or paging state. initData relies on the views assigned in initViews, so initViews
 * has to run first.
 */
package cn.talbenia.eqxiu.module.sample.ldpreview

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.ActivityDetailBean
import cn.talbenia.eqxiu.lib.common.domain.FilterParameter
import cn.talbenia.eqxiu.lib.common.domain.NormeTo
import cn.talbenia.eqxiu.lib.common.domain.PageInfoBean
import cn.talbenia.eqxiu.lib.common.domain.ld.QuadeVik
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment
import cn.talbenia.eqxiu.lib.common.share.CommonShareDialog
import cn.talbenia.eqxiu.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.eqxiu.lib.common.util.MainRouter
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.sample.ld.LdItemClickListener
import cn.talbenia.eqxiu.module.sample.ld.NormeToAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.tencent.bugly.crashreport.CrashReport
import com.uis.stretch.StretchPager

import state.CouponRefreshEvent
import state.FavoriteChangeEvent
import state.QuadeVikState
import state.PageSelectEvent
import state.TabSwitchEvent
import state.WorkCreatedEvent

import app.config2.AppStateStore
import app.image.ImageLoader
import app.listener.OnRangeListener
import app.net.ServerUrls
import res.R
import app.router.RouterUtils
import app.sample5.NormeToView
import app.sample5.SamplePresenter
import app.statistics.StatisticsTracker as ProductViewTracker
import app.util.AppManager
import app.util.JsonUtils
import app.util.Logger
import app.util.PreferenceUtils
import app.util.SessionCookies
import util.StringUtils
import app.util.ViewUtils

import account.AccountManager

import login.LoginResultListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * 样品预览页面
 */
@Route(path = "/sample/ld/preview")
class NormeToPreviewActivity : BaseActivity<SamplePresenter>(), NormeToView, View.OnClickListener {
    private val tag = NormeToPreviewActivity::class.java.simpleName

    private lateinit var ivBack: ImageView // 返回
    private lateinit var ivFavorite: ImageView // 收藏或取消收藏
    private lateinit var ivShare: ImageView // 分享
    private lateinit var ivDragUp: ImageView // 上拉
    private lateinit var ivDragLeft: ImageView // 左滑

    private lateinit var btnUseSample: Button // 使用
    private lateinit var tvTitle: TextView // 标题

    private lateinit var rvRecommend: RecyclerView // 推荐样品列表
    private lateinit var givGuide: GifImageView // 引导
    private lateinit var vpNormeTo: StretchPager // 样品列表
    private lateinit var llAddPageDot: LinearLayout // 页面分类指示点
    private lateinit var tvUseSingleLd: TextView // 使用当前单页
    private lateinit var tvUseMultiLd: TextView // 使用全套微杂志
    private lateinit var llMaiBtnParent: LinearLayout // 使用套装布局
    /**
     * Holds the pager position from before the latest selection; onPageSelected updates it only
     * after refreshSampleInfo has run.
     */
    private var selectedPageIndex = 0 // 选中页
    /**
     * Holds the newly selected position while refreshSampleInfo runs; createPageDots compares it
     * with selectedPageIndex to tell a backward swipe.
     */
    private var lastPageIndex = 0  //记录页面状态
    /**
     * Index into the current sample's collectProductArr. Share, favorite, use and the
     * recommendation check all read it. updatePageDots and createPageDots set it.
     */
    private var selectedProductIndex = 0 // 产品选中页
    private var statisticSource: String? = null

    private var ecologyId: Long = 0L //生态页参数

    private lateinit var tvSampleBought: TextView // 样品已购买
    private val samples = ArrayList<NormeTo>() // 样品列表
    private var sampleId: Long = 0 // 样品id
    /**
     * Counts polls of single-work status in showWorkItem, capped at 15.
     */
    private var retryCount = 0 // 查询作品创建状态的重试次数
    private var sampleBought = false // 样品是否已被买过
    /**
     * Counts polls of batch-work status in showEmptyView, capped at 15.
     */
    private var loadRetryCount = 0 // 查询套装作品创建状态的重试次数
    /**
     * Last value passed to showProgress; showEmptyView queries it again on each retry.
     */
    private var pageNumber = 0
    private var initialIndex = 0 // 初始页
    /**
     * A non-null value turns on stretch-to-load-more paging; showSamplePage increments its pageNo
     * after each loaded page.
     */
    private var filterParameter: FilterParameter? = null // 筛选参数
    private var pagerAdapter: ImagePagerAdapter? = null
    private var tvTips: TextView? = null
    private var tvTags: TextView? = null
    private var sampleAdapter: NormeToAdapter? = null // 推荐样品adapter
    private val recommendSamples = ArrayList<NormeTo>() // 推荐样品列表

    /**
     * Stays null until showActivityDetail runs; both share paths pass it to the dialog as it is at
     * that moment.
     */
    private var activityDetail: ActivityDetailBean? = null
    private var activityDetailLoaded = false

    // 已浏览过的样品ID集合
    private val shownSampleIds = HashMap<Long, Boolean>()

    /**
     * Every FavoriteChangeEvent posted here carries this value, and nothing in this class changes
     * it.
     */
    private var favoriteEventType: Int = 1

    companion object

    /**
     * 向崩溃上报补充当前样品信息
     */
    private fun reportCrashUserData(){
        // Runs at the end of initData. When the sample is still being fetched by id, samples is
        // empty, so both values are null.
        try {
            val sample = getCurrentSample()
            CrashReport.putUserData(this, "sampleId", sample?.id?.toString())
            CrashReport.putUserData(this, "sampleName", sample?.title)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Runs on every page selection, so the swipe-left hint disappears after the first swipe.
     */
    private fun hideDragLeftHint() {
        if (ivDragLeft.visibility == View.VISIBLE) {
            ivDragLeft.clearAnimation()
            ivDragLeft.visibility = View.GONE
        }
    }

    /**
     * Runs once, from initData when a list was handed over or from showSampleDetail after a single
     * fetch.
     */
    private fun initViewPager() {
        // With a filter, the pager uses stretch model 16 with a right-side view holding the tips
        // text; without one it uses model 0 and no extra view.
        if (filterParameter != null) {
            vpNormeTo.setStretchModel(16)
            val rightRetractView = LayoutInflater.from(this).inflate(R.layout.item_pager_right, null)
            tvTips = rightRetractView.findViewById(R.id.tv_tips)
            vpNormeTo.setRefreshView(null, rightRetractView)
            // The caller may already have reached the last filtered page, so no load-more is ever
            // attempted and the tip says there is no more.
            if (filterParameter?.end == true) {
                reachedEnd = true
                tvTips?.text = "没有更多了"
            }
        } else {
            vpNormeTo.setStretchModel(0)
        }
        vpNormeTo.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // lastPageIndex is set before refreshSampleInfo and selectedPageIndex after it. For
            // example, swiping from page 3 to page 2 gives selectedPageIndex 3 and lastPageIndex 2
            // inside createPageDots, which marks the swipe as backward.
            override fun onPageSelected(position: Int) {
                lastPageIndex = position
                refreshSampleInfo()
                hideDragLeftHint()
                selectedPageIndex = position
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(position: Int) {
                // The argument named position carries the scroll state here; any change hides the
                // first-visit guide.
                hideGuide()
            }
        })
        vpNormeTo.setOnStretchListener(object : OnRangeListener {
            override fun onRangeUpdated(start: Int, end: Int) {
            }

            override fun onRangeChanged(start: Int, end: Int) {
            }

            // Requests the next filtered page unless a request is already pending or the end was
            // reached. loadingMore stops a burst of callbacks from sending duplicate requests.
            override fun onItemRemoved(position: Int) {
                if (filterParameter != null && !loadingMore && !reachedEnd) {
                    loadMoreSamples()
                }
            }
        })
        // Keeps one page on each side of the current one instantiated.
        vpNormeTo.offscreenPageLimit = 1
        pagerAdapter = ImagePagerAdapter()
        vpNormeTo.adapter = pagerAdapter
        // Setting currentItem to a non-zero index fires onPageSelected, which refreshes. Index 0
        // is already current, so no callback fires and the refresh is called directly.
        if (initialIndex == 0) {
            refreshSampleInfo()
        } else {
            vpNormeTo.currentItem = initialIndex
        }

        // A single sample cannot be swiped, so the hint is shown only for two or more.
        if (samples.size > 1) {
            ivDragLeft.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(this, R.anim.anim_flip)
            ivDragLeft.startAnimation(animation)
        }
    }

    /**
     * 分享内容
     */
    private fun shareSample() {
        // Does nothing when no sample is current.
        val currentSample = getCurrentSample() ?: return
        //收藏打印样品
        if (currentSample.h2CollectFlag == 1) {
            // For a set sample, shares the product at selectedProductIndex; an empty array or
            // out-of-range index shows no dialog.
            if (!currentSample.collectProductArr.isNullOrEmpty() && selectedProductIndex < currentSample.collectProductArr!!.size) {
                val sample = currentSample.collectProductArr!![selectedProductIndex]
                val printPreviewUrl = sample.productId
                val showTitle = sample.title
                val printPreviewImg = PictureUtil.toCutUrl(sample.tmbPath)
                // The link is printDetailUrl followed by the product id, then the current account
                // id and type=3 as extra query parameters.
                val shareUrl: String = ServerUrls.printDetailUrl + printPreviewUrl + "&userId=" + AccountManager.getInstance().accountId + "&type=3"
                val shareDialog = CommonShareDialog()
                val bundle = Bundle()
                bundle.putString("share_url", shareUrl)
                bundle.putString("share_cover", printPreviewImg)
                bundle.putString("share_desc", showTitle)
                bundle.putString("share_title", showTitle)
                bundle.putBoolean("hide_qr_code_center_icon", true)
                shareDialog.arguments = bundle
                shareDialog.setContext(this)
                shareDialog.setActivityDetail(activityDetail)
                shareDialog.show(
                    supportFragmentManager,
                    CommonShareDialog::class.java.simpleName
                )
            }
        } else {
            //普通打印样品
            val shareUrl: String = ServerUrls.printDetailUrl + currentSample.id + "&userId=" + AccountManager.getInstance().accountId + "&type=3"
            // For an ordinary sample, the sample's own id, cover, description and title fill the
            // dialog.
            val shareDialog = CommonShareDialog()
            val bundle = Bundle()
            bundle.putString("share_url", shareUrl)
            bundle.putString("share_cover", currentSample.getCoverUrl())
            bundle.putString("share_desc", currentSample.description)
            bundle.putString("share_title", currentSample.title)
            bundle.putBoolean("hide_qr_code_center_icon", true)
            shareDialog.arguments = bundle
            shareDialog.setContext(this)
            shareDialog.setActivityDetail(activityDetail)
            shareDialog.show(
                supportFragmentManager,
                CommonShareDialog::class.java.simpleName
            )
        }
    }

    /**
     * Shared failure path: closes the loading indicator, then shows the generic load-failure
     * toast.
     */
    private fun showLoadError() {
        dismissLoading()
        ViewUtils.showToastRes(R.string.load_fail)
    }

    /**
     * Called by the nested set pager on each page change. It keeps selectedProductIndex equal to
     * the highlighted dot, so share, favorite and use act on the product being shown.
     */
    private fun updatePageDots(position: Int) {
        selectedProductIndex = position
        for (index in 0 until llAddPageDot.childCount) {
            // createPageDots adds only ImageViews to this layout, which makes the cast hold.
            val dot = llAddPageDot.getChildAt(index) as ImageView
            if (index == position) {
                dot.setImageResource(R.drawable.ic_oval_ld_preview_select_page_dot)
            } else {
                dot.setImageResource(R.drawable.ic_oval_e6beed)
            }
        }
    }

    /**
     * 把“使用”按钮样式切回正常的
     */
    private fun updateUseButton() {
        // Restores the default "使用" style. Called after a coupon refresh and when setSampleBought
        // clears the bought state.
        getCurrentSample() ?: return
        btnUseSample.text = "使用"
        btnUseSample.setTextColor(ViewUtils.getColor(R.color.white))
        btnUseSample.setBackgroundResource(R.drawable.shape_gradient_pink_r)

    }

    private fun useSample() {
        // An empty session id is handled as not logged in: the login dialog opens and nothing is
        // requested. The login listener does nothing on success, so the user has to tap again.
        if (TextUtils.isEmpty(SessionCookies.getJsessionId())) {
            showLoginDialog()
            return
        }

        val currentSample = getCurrentSample() ?: return
        showLoading()
        // Set samples always go through createWork. Ordinary samples take the member-free call
        // only when memberFreeFlag is set and isMemberUser returns true.
        if (currentSample.h2CollectFlag == 1) {
            requestUseSample()
        } else {
            //普通打印样品
            //会员免费样品
            if (currentSample.memberFreeFlag && isMemberUser()) {
                presenter(this).useMemberFreeSample(currentSample.id!!)
            } else {
                requestUseSample()
            }
        }
        // Reported right after the request is sent, and only when the session and current-sample
        // checks passed.
        reportUseStatistic()
    }

    // 使用套装微杂志
    private fun useMultiSamples() {
        showLoading()
        // Builds a comma-separated list of product ids. For products 11, 12 and 13, the first pass
        // gives "11", then "11,12", then "11,12,13".
        var productIdArr: String? = ""
        getCurrentSample()?.collectProductArr?.forEach {
            productIdArr = if (StringUtils.isEmpty(productIdArr)) it.productId?.toString() else "$productIdArr,${it.productId?.toString()}"
        }
        presenter(this).createMultiWorks(mapOf("productIds" to productIdArr.toString()))

        reportUseStatistic()
    }


    /**
     * Rebuilds one dot per product in the set and also resets selectedProductIndex to the dot it
     * highlights.
     */
    private fun createPageDots(pageSize: Int) {
        llAddPageDot.removeAllViews() // 清空已有的指示点
        for (index in 0 until pageSize) {
            val dot = ImageView(this@NormeToPreviewActivity)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.leftMargin = ViewUtils.dpToPx(4)
            dot.layoutParams = params
            llAddPageDot.addView(dot)
            // On a backward swipe to a sample already in shownSampleIds, the last dot is
            // highlighted. For a set of 4, that sets selectedProductIndex to 3. Every other case
            // highlights dot 0. refreshSampleInfo marks the sample shown only after this runs, so
            // the check sees earlier visits only.
            if (selectedPageIndex > lastPageIndex) {
                //判断是否以前有记录，以前有记录直接刷新小圆点不需要第一个添加小圆点，没有的重新刷新第一个选中小圆点
                val sampleId = getCurrentSample()?.id
                if (sampleId == null || !shownSampleIds.containsKey(sampleId)) {
                    if (index == 0) {
                        selectedProductIndex = 0
                        dot.setImageResource(R.drawable.ic_oval_ld_preview_select_page_dot)
                    } else {
                        dot.setImageResource(R.drawable.ic_oval_e6beed)
                    }
                } else {
                    if (index == pageSize - 1) {
                        selectedProductIndex = pageSize - 1
                        dot.setImageResource(R.drawable.ic_oval_ld_preview_select_page_dot)
                    } else {
                        dot.setImageResource(R.drawable.ic_oval_e6beed)
                    }
                }
            } else {
                if (index == 0) {
                    selectedProductIndex = 0
                    dot.setImageResource(R.drawable.ic_oval_ld_preview_select_page_dot)
                } else {
                    dot.setImageResource(R.drawable.ic_oval_e6beed)
                }
            }
        }
    }

    /**
     * 加载推荐样品和标签信息
     */
    private fun showRecommendAndTags(list: ArrayList<NormeTo>, tags: ArrayList<TagBean>?) {
        // Replaces the whole recommendation list rather than appending to it.
        recommendSamples.clear()
        recommendSamples.addAll(list)
        sampleAdapter?.notifyDataSetChanged()
        var tagsDesc = ""
        tags?.forEach {
            // Appends "、 " after each tag, and removeSuffix trims the last one. Tags A and B give
            // "A、 B"; null or empty tags leave only the label.
            tagsDesc += it.childName + "、 "
        }
        tvTags?.text = Html.fromHtml("<font color='#333333'>所属标签： </font>" + tagsDesc.removeSuffix("、 "))
    }

    private fun toggleFavorite() {
        if (TextUtils.isEmpty(SessionCookies.getJsessionId())) {
            showLoginDialog()
            return
        }
        //打印样品
        if (getCurrentSample()?.h2CollectFlag == 1) {
            // The local favorited flag decides between add and cancel. setRefreshing and
            // setLoadingVisible change that flag when results arrive.
            if (favorited) {
                //收藏之后取消收藏
                getCurrentSample()?.collectProductArr?.get(selectedProductIndex)?.productId?.let {
                    // cancelFavorite takes the id as a string, while addFavorite below takes it as
                    // a Long.
                    presenter(this).cancelFavorite(it.toString())
                }
            } else {
                //不收藏之后点击的请求
                getCurrentSample()?.collectProductArr?.get(selectedProductIndex)?.productId?.let {
                    presenter(this).addFavorite(it.toLong())
                }
            }
        } else {
            if (favorited) {
                presenter(this).cancelFavorite(getCurrentSample()?.id.toString())
            } else {
                getCurrentSample()?.id?.let { presenter(this).addFavorite(it) }
            }
        }
    }

    /**
     * 记录微杂志打印使用记录
     */
    private fun recordUsage(worksId: Long?) {
        // Records usage only for the ecology entry (non-zero ecologyId) and only when a work id
        // exists. When no sample is current, it falls back to the sampleId from the intent.
        if (ecologyId == 0L) return
        worksId ?: return
        presenter(this).recordEcologyUsage(getCurrentSample()?.id ?: sampleId, ecologyId, worksId)
    }

    private fun getCurrentSample(): NormeTo? {
        // Returns null before any sample is loaded, because currentItem is 0 while samples is
        // still empty.
        return if (vpNormeTo.currentItem < samples.size) {
            samples[vpNormeTo.currentItem]
        } else {
            null
        }
    }

    private fun showLoginDialog() {
        val fragment = LoginFragment.newInstance()
        fragment.setLoginResultListener(object : LoginResultListener {
            override fun onLoginSuccess() {
            }
        })
        fragment.show(supportFragmentManager, "ld")
    }

    /**
     * 隐藏引导页面
     */
    private fun hideGuide() {
        // Clearing the drawable releases the GIF. Both the 5000 ms timer and a scroll call this,
        // and the visibility check makes the second call a no-op.
        if (givGuide.visibility == View.VISIBLE) {
            givGuide.setImageDrawable(null)
            givGuide.visibility = View.GONE
        }
    }

    private fun requestUseSample() {
        //打印样品
        if (getCurrentSample()?.h2CollectFlag == 1) {
            val productId = getCurrentSample()?.collectProductArr
            // Returns without sending anything when the set has no product at
            // selectedProductIndex.
            if (productId.isNullOrEmpty() || selectedProductIndex >= productId.size) return
            val sampleId = productId[selectedProductIndex].productId
            presenter(this).createWork(mapOf("productId" to sampleId.toString()))
        } else {
            presenter(this).createWork(mapOf("productId" to getCurrentSample()?.id.toString()))
        }
    }

    /**
     * Treats position as the number of works created in a batch. It shows that count, opens the
     * main screen with tab 3 and page 0 selected through events, and closes this page.
     */
    override fun scrollToPosition(position: Int) {
        dismissLoading()
        ViewUtils.showLongToast("已为你创建" + position + "张作品，请在作品列表点击“编辑”继续使用")
        RouterUtils.buildPostcard("/main/main").navigation()
        EventBus.getDefault().post(TabSwitchEvent(3))
        EventBus.getDefault().post(PageSelectEvent(0))
        EventBus.getDefault().post(QuadeVikState())
        finish()
    }

    /**
     * The create-work reply is parsed as an NormeTo. Its id is the new work's id, used for the
     * usage record and the editor.
     */
    override fun showJson(`object`: JSONObject) {
        dismissLoading()
        val normeToNew = JsonUtils.fromJsonObject(`object`, NormeTo::class.java)
        StatisticsTracker.reportPageEnter(context, "作品制作页", normeToNew.id?.toString(), "editor", "print", btnUseSample)
        // The usage record goes out before navigation, using the new work id.
        recordUsage(normeToNew.id)
        EventBus.getDefault().post(WorkCreatedEvent())
        // 跳转编辑页
        normeToNew.id?.let { sampleId ->
            RouterUtils.buildPostcard("/ldv/ld/editor")
                .withLong("ld_work_id", sampleId)
                .withInt("ld_edit_type", 0)
                .withBoolean("is_create_new_work", true)
                .navigation()
        }
    }

    override fun showEmptyView() {
        // Retries the batch status query every 1000 ms with the stored pageNumber. The counter
        // rises inside the delayed block, so after 15 queries, roughly 15 seconds, it gives up
        // with a failure toast.
        if (loadRetryCount < 15) {
            ViewUtils.postDelayed(1000L) {
                presenter(this).queryBatchWorkStatus(pageNumber)
                loadRetryCount++
            }
        } else {
            dismissLoading()
            ViewUtils.showToastRes(R.string.load_fail)
        }
    }

    override fun stopRefresh() {
        showLoadError()
    }

    override fun showNoNetwork() {
        showLoadError()
    }

    override fun showSampleDetailError() {
        dismissLoading()
        ViewUtils.showToastRes(R.string.load_fail)
    }

    /**
     * An empty server message falls back to the member-quota-exhausted text.
     */
    override fun showErrorMessage(info: String?) {
        dismissLoading()
        if (!StringUtils.isEmpty(info)) {
            ViewUtils.showToast(info)
        } else {
            ViewUtils.showToastRes(R.string.member_number_exhausted)
        }
    }

    override fun setPageIndex(pageIndex: Int) {
        // Starts single-work status polling; showWorkItem re-issues this query with the position
        // it receives.
        presenter(this).queryWorkStatus(pageIndex, "print")
    }

    override fun showSampleDetail(sample: NormeTo) {
        dismissLoading()
        // Single-sample path from initData; the pager is built only once this sample arrives.
        samples.add(sample)
        initViewPager()
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)
        // Paired with the unregister call in onDestroy, so CouponRefreshEvent reaches onEvent only
        // while this page exists.
        EventBus.getDefault().register(this)
        // Saved so reportUseStatistic can restore it after a recommendation click has changed it.
        statisticSource = StatisticsTracker.tkId
        if (sampleAdapter == null) {
            sampleAdapter = NormeToAdapter(this, R.layout.rv_item_sample, recommendSamples, true)
            rvRecommend.adapter = sampleAdapter
            rvRecommend.addOnItemTouchListener(object : LdItemClickListener(this, true) {
                override fun onPreClick(position: Int) {
                    // The tracking id is switched to the recommendation source before a
                    // recommended item is opened. reportUseStatistic later restores the value
                    // saved in initData.
                    StatisticsTracker.tkId = sourceTag
                    super.onPreClick(position)
                }
            })
        }
        initialIndex = intent.getIntExtra("ld_index", 0)
        sampleId = intent.getLongExtra("sample_id", 0)
        //生态入口
        ecologyId = intent.getLongExtra("ecologyId", 0)
        // The handed-over list is read once and cleared, so a later launch without a list fetches
        // by id instead of reusing it.
        val appState = AppStateStore.instance
        val sampleList = appState.ldSamples
        appState.ldSamples = null
        filterParameter = intent.getSerializableExtra("ld_filter_parameter") as FilterParameter?
        if (sampleList != null) {
            samples.addAll(sampleList)
            initViewPager()
        } else {
            showLoading()
            presenter(this).getSampleDetail(sampleId)
        }

        presenter(this).getActivityDetail()

        // Recommendations are laid out in two vertical staggered columns.
        rvRecommend.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rvRecommend.addItemDecoration(SampleItemDecoration())

        // 首次进入页面显示引导
        if (!PreferenceUtils.getCommBoolean("ld_preview_shown", false)) {
            // The flag is saved as soon as the guide is shown, so it appears on the first visit
            // only. It loops up to 100 times but is hidden after 5000 ms or on the first scroll.
            givGuide.visibility = View.VISIBLE
            val drawable = GifDrawable(ViewUtils.getResources(), R.drawable.gif_ld_preview_guide)
            drawable.loopCount = 100
            givGuide.setImageDrawable(drawable)
            PreferenceUtils.putCommBoolean("ld_preview_shown", true)
            ViewUtils.postDelayed(5000L) {
                hideGuide()
            }
        }
        // The ad code is reset only when both extra data and ad code are non-empty and the code
        // differs from that one literal value.
        if (!StringUtils.isEmpty(StatisticsTracker.extraData)
                && !StringUtils.isEmpty(StatisticsTracker.adCode)
                && "1369" != StatisticsTracker.adCode) {
            StatisticsTracker.resetAdCode()
        }
        AppManager.limitActivityCount(NormeToPreviewActivity::class.java, 3)
        reportCrashUserData()
    }

    /**
     * 多页
     */
    override fun showSamplePage(list: ArrayList<NormeTo>, pageInfoBean: PageInfoBean?) {
        // Appends a filtered page. The adapter does not override getItemPosition, so existing
        // pages stay where they are and the new ones are added at the end.
        samples.addAll(list)
        pagerAdapter?.notifyDataSetChanged()
        // Only loadMoreSamples leads here, and it runs only when filterParameter is non-null.
        // After a successful page, pageNo 2 becomes 3 for the next request.
        filterParameter?.pageNo = filterParameter?.pageNo!! + 1
        if (pageInfoBean?.isEnd == true) {
            reachedEnd = true
            tvTips?.text = "没有更多了"
        }
        // Clearing the flag lets the next stretch callback request another page.
        loadingMore = false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ld_sample_preview
    }

    private var loadingMore = false // 正在加载更多样品
    private var reachedEnd = false // 已请求到最后一页
    override fun showFilterError() {
        // Clears the pending flag without marking the end, so a later stretch retries the same
        // pageNo.
        loadingMore = false
    }

    override fun showLastPage() {
        reachedEnd = true
        tvTips?.text = "没有更多了"
    }

    override fun hideLoadMore() {
        ViewUtils.showToastRes(R.string.load_fail)
    }

    override fun initViews() {
        super.initViews()
        ivBack = findViewById(R.id.iv_back)
        btnUseSample = findViewById(R.id.btn_use_sample)
        ivFavorite = findViewById(R.id.iv_favorite)
        ivShare = findViewById(R.id.iv_share)
        tvTitle = findViewById(R.id.tv_title)
        rvRecommend = findViewById(R.id.rv_recommend)
        tvUseSingleLd = findViewById(R.id.tv_use_single_ld)
        tvUseMultiLd = findViewById(R.id.tv_use_multi_ld)
        llMaiBtnParent = findViewById(R.id.ll_mai_btn_parent)

        val flNormeTo = findViewById<FrameLayout>(R.id.fl_ld_sample)
        val sampleLp = flNormeTo.layoutParams
        // The sample frame is three quarters of the screen width tall; a 1080 px wide screen gives
        // 810 px.
        sampleLp.height = ViewUtils.getScreenWidth() * 3 / 4
        flNormeTo.layoutParams = sampleLp

        tvTags = findViewById(R.id.tv_tags)
        vpNormeTo = findViewById(R.id.vp_ld_sample)
        llAddPageDot = findViewById(R.id.ll_add_page_dot)
        tvSampleBought = findViewById(R.id.tv_sample_bought)
        ivDragUp = findViewById(R.id.iv_drag_up)
        ivDragLeft = findViewById(R.id.iv_drag_left)
        givGuide = findViewById(R.id.giv_guide)
    }

    override fun setListener() {
        ivBack.setOnClickListener(this)
        btnUseSample.setOnClickListener(this)
        ivFavorite.setOnClickListener(this)
        ivShare.setOnClickListener(this)
        ivDragUp.setOnClickListener(this)
        // The single-page button and the main use button both lead to useSample.
        tvUseSingleLd.setOnClickListener(this)
        tvUseMultiLd.setOnClickListener(this)
    }

    override fun onBackPressed() {
        // Opens the main screen before the normal back handling finishes this page, and clears the
        // tracker afterwards.
        MainRouter.instance.navigateToMain()
        super.onBackPressed()
        StatisticsTracker.reset()
    }

    override fun onClick(v: View) {
        // Taps within 500 ms of the last one are ignored, which stops double submissions of use
        // and favorite requests.
        if (ViewUtils.isFastClick(500)){
            return
        }
        when (v.id) {
            R.id.iv_back -> onBackPressed()
            R.id.btn_use_sample, R.id.tv_use_single_ld -> useSample()
            R.id.iv_favorite -> toggleFavorite()
            R.id.iv_share -> shareSample()
            R.id.tv_use_multi_ld -> useMultiSamples()
        }
    }

    /**
     * 上报使用按钮点击来源
     */
    private fun reportUseStatistic() {
        // Used for both single and set use, so both report the same source id.
        StatisticsTracker.tkId = statisticSource
        StatisticsTracker.reportElementClick(context, "print", "1", "def", "button", "免费使用按钮点击",
                StatisticsTracker.extraData, btnUseSample)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe
    fun onEvent(couponRefreshEvent: CouponRefreshEvent) {
        updateUseButton()
    }

    override fun showSampleList(list: ArrayList<NormeTo>, tags: ArrayList<TagBean>?, id: Long, source: String?) {
        // Stored so the recommendation item listener can switch the tracking id to this source on
        // click.
        sourceTag = source
        StatisticsTracker.reportLdSamples(list, "print", source)
        // Results may belong to a sample the user has since swiped away from. The returned id must
        // match the current product for a set, or the current sample id otherwise. If the set has
        // no product at selectedProductIndex, productId stays 0 and only an id of 0 passes.
        if (getCurrentSample()?.h2CollectFlag == 1) {
            var productId: Long = 0
            getCurrentSample()?.collectProductArr?.let {
                if (!it.isNullOrEmpty() && selectedProductIndex < it.size) {
                    val sampleId = it[selectedProductIndex]
                    productId = sampleId.productId!!.toLong()
                }
            }
            if (productId != id) return
            showRecommendAndTags(list, tags)
        } else if (getCurrentSample()?.id != id) {
            return
        } else {
            showRecommendAndTags(list, tags)
        }
    }

    private var sourceTag: String? = null
    override fun showWorkItem(flag: Int, quadeVik: QuadeVik?, position: Int) {
        // flag 1 with a work counts as ready: usage is recorded and the editor opens. flag 1
        // without a work fails. Any other flag polls again.
        if (flag == 1) {
            if (quadeVik == null) showLoadError() else {
                recordUsage(quadeVik.id)
                dismissLoading()
                // 跳转编辑页
                RouterUtils.buildPostcard("/ldv/ld/editor")
                    .withLong("ld_work_id", quadeVik.id)
                    .withInt("ld_edit_type", 0)
                    .withBoolean("is_create_new_work", true)
                    .navigation()
                StatisticsTracker.reportPageEnter(context, "作品制作页", quadeVik.id.toString(), "editor", "print", btnUseSample)
            }
        } else {
            // Polls every 1000 ms, up to 15 times. The isFinishing check skips queries once the
            // page is closing.
            if (retryCount < 15) {
                retryCount++
                ViewUtils.postDelayed(1000L) {
                    if (!isFinishing) presenter(this).queryWorkStatus(position, "print")
                }
            } else {
                showLoadError()
            }
        }
    }

    override fun onDestroy() {
        ivDragLeft.clearAnimation()    // 释放动画资源
        // Clears viewed-sample records and unregisters from EventBus, matching the register call
        // in initData.
        shownSampleIds.clear()  // 清除已浏览样品记录
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Ignores results for anything but the current sample, comparing ids as strings. true shows
     * the bought label; false hides it and restores the default button.
     */
    fun setSampleBought(boolean: Boolean,id:String) {
        val currentId = getCurrentSample()?.id?.toString()
        if (currentId != id)return
        sampleBought = boolean
        if (sampleBought) {
            showBoughtState()
        } else {
            tvSampleBought.visibility = View.GONE
            updateUseButton()
        }
    }

    /**
     * 标记当前样品为已浏览（用于判断重复浏览）
     */
    private fun markSampleShown() {
        // The map serves as a set: only key presence is read, and each value is true.
        val id = getCurrentSample()?.id ?: return
        if (!shownSampleIds.containsKey(id)) {
            shownSampleIds[id] = true
        }
    }

    /**
     * 加载更多样品
     */
    private fun loadMoreSamples() {
        // loadingMore is set before the request. It is cleared only by showSamplePage or
        // showFilterError.
        loadingMore = true
        presenter(this).loadSamplesByFilter(filterParameter!!)
    }

    /**
     * Shows the bought label and the main button, keeping the default pink style.
     */
    private fun showBoughtState() {
        tvSampleBought.visibility = View.VISIBLE
        btnUseSample.visibility = View.VISIBLE
        btnUseSample.setTextColor(ViewUtils.getColor(R.color.white))
        btnUseSample.setBackgroundResource(R.drawable.shape_gradient_pink_r)
    }

    /**
     * 根据当前样品类型切换底部按钮
     */
    private fun updateActionButtons() {
        // A set with products shows the single/set buttons, the dots and a "使用套装(n)" count, e.g.
        // "使用套装(3)". An empty set hides the button row. Ordinary samples show only the main
        // button.
        if (getCurrentSample()?.h2CollectFlag == 1) {
            llMaiBtnParent.visibility = View.VISIBLE
            btnUseSample.visibility = View.GONE
            val collectProductArr = getCurrentSample()?.collectProductArr
            if (!collectProductArr.isNullOrEmpty()) {
                llAddPageDot.visibility = View.VISIBLE
                tvUseMultiLd.text = "使用套装(${collectProductArr.size})"
                createPageDots(collectProductArr.size)
            } else {
                llMaiBtnParent.visibility = View.GONE
                tvUseMultiLd.text = "使用套装(0)"
                llAddPageDot.visibility = View.INVISIBLE
            }
        } else {
            llMaiBtnParent.visibility = View.GONE
            btnUseSample.visibility = View.VISIBLE
            llAddPageDot.visibility = View.INVISIBLE
        }
    }

    /**
     * 刷新当前样品信息
     */
    private fun refreshSampleInfo() {
        // Order matters here: buttons and dots are rebuilt before markSampleShown, so
        // createPageDots sees whether the sample was shown on an earlier visit.
        tvTitle.text = getCurrentSample()?.title  //更新标题
        updateActionButtons()

        // Bought state applies only to ordinary samples. It is cleared first so the previous
        // sample's label does not remain while checkSampleBought is pending.
        if (getCurrentSample()?.h2CollectFlag != 1) {
            setSampleBought(false,getCurrentSample()?.id.toString())
            presenter(this).checkSampleBought(7, getCurrentSample()?.id ?: 0L)
        }

        // 上报样品浏览统计
        reportSampleView()
        // 标记为已浏览（用于后续判断重复浏览）
        markSampleShown()
    }

    /**
     * 上报微杂志样品浏览统计
     */
    private fun reportSampleView() {
        // Skips samples without an id; sourceId is passed as a string or null.
        val sample = getCurrentSample() ?: return
        if (sample.id != null) {
            ProductViewTracker.getInstance().trackProductView(sample.id!!, sample.sourceId?.toString())
        }
    }

    /**
     * One page per entry in samples. Ordinary samples show one cover image, while set samples show
     * a nested pager of their products.
     */
    inner class ImagePagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return samples.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView = LayoutInflater.from(this@NormeToPreviewActivity)
                .inflate(R.layout.item_ld_image, null)
            val cover = itemView.findViewById<ImageView>(R.id.iv_cover)
            val package_viewpager = itemView.findViewById<ViewPager>(R.id.ld_image_viewpager)
            // The cover is still loaded below even for set samples, where it stays hidden.
            if (samples[position].h2CollectFlag != 1) {
                package_viewpager.visibility = View.GONE
                cover.visibility = View.VISIBLE
            } else {
                cover.visibility = View.GONE
                package_viewpager.visibility = View.VISIBLE
                samples[position].collectProductArr?.let {
                    package_viewpager.adapter = PackageDetailsPagerAdapter(it)
                    // Each nested pager reports its page changes to updatePageDots, which keeps
                    // the dots and selectedProductIndex in step with the product shown.
                    package_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        }

                        override fun onPageSelected(position: Int) {
                            //滑动切换小圆点
                            updatePageDots(position)
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }

                    })
                }
            }
            //设置图片的地址
            val imgSrc = PictureUtil.toCutUrl(samples[position].cover)
            Glide.with(this@NormeToPreviewActivity).load(imgSrc).into(cover)
            container.addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val view = `object` as View
            // Clears the loaded image before removing the page, so pages that go offscreen release
            // their images.
            val ivImg = view.findViewById<ImageView>(R.id.iv_cover) ?: return
            ImageLoader.clearImageView(ivImg)
            container.removeView(view)
        }
    }


    /**
     * Pages through the products of one set, showing each product's tmbPath thumbnail.
     */
    inner class PackageDetailsPagerAdapter(private val packageNormeTo: ArrayList<NormeTo>) : PagerAdapter() {
        override fun getCount(): Int {
            return packageNormeTo.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(this@NormeToPreviewActivity).inflate(R.layout.item_ld_image, null)
            val cover = view.findViewById<ImageView>(R.id.iv_cover)
            //设置图片的地址
            val imgSrc = PictureUtil.toCutUrl(packageNormeTo[position].tmbPath)
            Glide.with(this@NormeToPreviewActivity).load(imgSrc).into(cover)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val view = `object` as View
            val ivImg = view.findViewById<ImageView>(R.id.iv_cover) ?: return
            ImageLoader.clearImageView(ivImg)
            container.removeView(view)
        }
    }


    // 是否已收藏
    private var favorited = false
    /**
     * Stores the page number so showEmptyView can repeat the same batch query, then queries it at
     * once.
     */
    override fun showProgress(progress: Int) {
        pageNumber = progress
        presenter(this).queryBatchWorkStatus(pageNumber)
    }

    /**
     * true shows the success toast. Otherwise the first message is shown, or "收藏失败" when there is
     * none or it is empty. Either way the icon follows the new state and a FavoriteChangeEvent is
     * posted.
     */
    override fun setRefreshing(favorited: Boolean, vararg msg: String) {
        this.favorited = favorited
        val errorMsg = if (msg.isNotEmpty() && !TextUtils.isEmpty(msg[0])) msg[0] else "收藏失败"
        ViewUtils.showToast(if (this.favorited) "收藏成功" else errorMsg)
        ivFavorite.setImageResource(if (this.favorited) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected)
        EventBus.getDefault().post(FavoriteChangeEvent(favoriteEventType))
    }


    /**
     * Once activity details arrive, the share icon switches to the gift style, and later shares
     * pass these details to the dialog.
     */
    override fun showActivityDetail(activityDetail: ActivityDetailBean) {
        activityDetailLoaded = true
        this.activityDetail = activityDetail
        ivShare.setImageResource(R.drawable.ic_share_gift_small)
    }


    /**
     * 取消收藏
     */
    override fun setLoadingVisible(favorited: Boolean) {
        // The argument reports whether cancelling worked, so true leaves the sample unfavorited
        // and false keeps it favorited.
        this.favorited = !favorited
        ViewUtils.showToast(if (favorited) "取消收藏成功" else "取消收藏失败")
        ivFavorite.setImageResource(if (this.favorited) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected)
        EventBus.getDefault().post(FavoriteChangeEvent(favoriteEventType))
    }

    /**
     * Member-free use in useSample is gated on the account being an enterprise user.
     */
    private fun isMemberUser(): Boolean {
        return AccountManager.getInstance().isEnterpriseUser()
    }

    override fun createPresenter(): SamplePresenter {
        return SamplePresenter()
    }
}
