/*
 * Shows a two-column grid of vote templates for one vote type and lets the user preview a template
 * or create a vote activity from it. The list side runs in pages: loadSamples asks WorkPresenter
 * for page pageNum of the category, and showSamples appends results on success while showPageCount
 * reports a failed page. Pull to refresh, load more and the loading view's reload button all feed
 * back into loadSamples. A separate creation path calls submitForm under a loading indicator and
 * then reacts to the SceneSampleView callbacks. onPageChanged requests the work, onWorkNotReady
 * retries, showScene opens VoteEditorActivity, and showEmptyState gives up.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote.home.list

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.constants.SampleCategoryIds
import cn.talbenia.eqxiu.lib.common.domain.SampleBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment
import cn.talbenia.eqxiu.lib.common.sample.SampleSearchSpacing
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.lib.common.util.intArgument
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.editor.VoteEditorActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.image.ImageLoader
import app.res4.LayoutIds
import app.res4.StringIds
import app.res4.ViewIds
import app.router.RouterUtils
import app.sample4.SceneSampleView
import app.sample4.WorkPresenter
import app.util.SessionCookies
import util.StringUtils
import app.util.ViewUtils

class VoteSampleListFragment : BaseFragment<WorkPresenter>(), SceneSampleView {

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Holds every page loaded so far, not only the latest one. It is emptied when page 1 arrives
     * again.
     */
    private val samples: ArrayList<SampleBean> = arrayListOf()
    private var adapter: VoteSampleAdapter? = null
    private lateinit var loadingView: LoadingView
    /**
     * The next page to request. It starts at 1, rises after each page delivered to showSamples,
     * and is set back to 1 by reload and onRefresh. For example, after pages 1 and 2 arrive it is
     * 3, so load more asks for page 3. A failed page leaves it unchanged, so a retry asks for the
     * same page.
     */
    private var pageNum = 1
    private var category = 0
    private var retryCount: Int = 0
    private val voteType: Int by intArgument("vote_type", 0)

    override fun createPresenter(): WorkPresenter? {
        return WorkPresenter()
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_vote_sample_list
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        refreshLayout = rootView.findViewById(ViewIds.srl)
        loadingView = rootView.findViewById(ViewIds.loading_view)
        recyclerView = rootView.findViewById(ViewIds.rv_samples)
    }

    /**
     * Stores the category that later retries reuse and restarts the not-ready count at zero before
     * asking for the work.
     */
    override fun onPageChanged(category: Int) {
        this.category = category
        retryCount = 0
        requestPage()
    }

    /**
     * A pageCount of 1 means a fresh first page. The old items are dropped and the loading and
     * refresh indicators finish. If page 1 arrives with no items, the list is empty and the empty
     * state shows. An empty later page leaves the existing items alone.
     */
    override fun showSamples(samples: List<SampleBean>, pageCount: Int) {
        if (pageCount == 1) {
            this.samples.clear()
            loadingView.setLoadFinish()
            refreshLayout.finishRefresh()
        }
        this.samples.addAll(samples)
        if (this.samples.isEmpty()) {
            loadingView.setLoadEmpty()
        }
        // The adapter is created on the first delivery. Later deliveries only redraw it.
        if (adapter == null) {
            adapter = VoteSampleAdapter(LayoutIds.rv_item_sample, this.samples)
            recyclerView.adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }
        // Here samples is the parameter, the page just received, not the accumulated field. A page
        // of 29 items ends paging after 500 ms with no more data, while 30 leaves load more open.
        if (samples.size < 30) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore()
        }
        ++pageNum
    }

    /**
     * Failure handling keyed on the same page number. A first page that fails before any list
     * exists switches the loading view to its failure state, which offers reload. A failed refresh
     * with a list already shown keeps the list. A failed later page only stops the load-more
     * spinner.
     */
    override fun showPageCount(pageCount: Int) {
        if (pageCount == 1) {
            if (adapter == null) {
                loadingView.setLoadFail()
            } else {
                refreshLayout.finishRefresh(false)
            }
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun initData() {
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.addItemDecoration(SampleSearchSpacing(2, ViewUtils.dpToPx(16), false))
        loadingView.setLoading()
        loadSamples()
    }

    private fun loadSamples() {
        val categoryId = getCategoryId(voteType)
        presenter(this).loadSampleList(categoryId, pageNum)
    }

    private fun reload() {
        pageNum = 1
        loadSamples()
    }

    /**
     * Any type other than 0 or 1 falls to the text category. For example, 2 or 5 both give
     * VOTE_TEXT.
     */
    private fun getCategoryId(type: Int): Long {
        return when (type) {
            0 -> SampleCategoryIds.VOTE_IMAGE.categoryId
            1 -> SampleCategoryIds.VOTE_VIDEO.categoryId
            else -> SampleCategoryIds.VOTE_TEXT.categoryId
        }
    }

    /**
     * Unlike reload, it also clears the no-more-data flag, so load more works again after the last
     * page was reached.
     */
    private fun onRefresh() {
        refreshLayout.resetNoMoreData()
        pageNum = 1
        loadSamples()
    }

    override fun setListener() {
        loadingView.setReloadListener { reload() }
        refreshLayout.setOnRefreshListener { onRefresh() }
        refreshLayout.setOnLoadMoreListener { loadSamples() }
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                super.onItemChildClick(adapter, view, position)
                if (ViewUtils.isFastClick()) return
                // Only child clicks registered through addOnClickListener in convert arrive here.
                // A missing item ends the handler.
                val bean = adapter?.getItem(position) as SampleBean? ?: return
                if (view.id == ViewIds.tv_create_activity) {
                    createActivity(bean)
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) return
                // Opens the preview route with the tapped sample, a flag marking the vote context,
                // and this page's vote type.
                val bean = adapter?.getItem(position) as SampleBean?
                val postcard = RouterUtils.buildPostcard("/sample/sample/preview")
                postcard.withSerializable("sample_bean", bean)
                postcard.withBoolean("is_vote_activity", true)
                postcard.withInt("vote_type", voteType)
                postcard.navigation()
            }
        })
    }

    /**
     * Creating needs a logged-in session. Without the JSESSIONID cookie, only the login dialog
     * opens, on the child fragment manager.
     */
    private fun createActivity(bean: SampleBean) {
        if (SessionCookies.hasJsessionId()) {
            showLoading()
            presenter(this).submitForm(mapOf("productId" to bean.id.toString()))
        } else {
            showLoginDialog()
        }
    }

    private fun showLoginDialog() {
        LoginFragment.newInstance().show(childFragmentManager, LoginFragment.TAG)
    }

    /**
     * Passes the scene to VoteEditorActivity and then removes the loading indicator shown in
     * createActivity.
     */
    override fun showScene(scene: Scene) {
        val intent = Intent(activity, VoteEditorActivity::class.java)
        intent.putExtra("scene", scene)
        startActivity(intent)
        dismissLoading()
    }

    override fun showEmptyState() {
        dismissLoading()
        ViewUtils.showToast(StringIds.load_fail)
    }

    /**
     * retryCount is reset for each new request in onPageChanged, so the limit counts the not-ready
     * replies of one request. Calls 1 to 14 schedule a retry and the 15th shows the failure toast. The
     * isAdded check stops a delayed retry from running after the fragment is detached.
     */
    override fun onWorkNotReady() {
        // Ask again after a second, giving up after 15 attempts
        retryCount++
        if (retryCount < 15) {
            ViewUtils.postDelayed(1000L, Runnable {
                if (isAdded) requestPage()
            })
        } else {
            showEmptyState()
        }
    }

    private fun requestPage() {
        presenter(this).loadWork(category, "longPage")
    }

    /**
     * Declared inner so convert can use the fragment's activity when loading images.
     */
    inner class VoteSampleAdapter(layoutResId: Int, data: ArrayList<SampleBean>) : BaseQuickAdapter<SampleBean, BaseViewHolder>(layoutResId, data) {

        /**
         * Splits the screen width, minus 44 dp, over two columns, with a height of 2.1 times the
         * width. For example, a 1080 px screen at density 3 gives (1080 − 132) / 2 = 474 px wide
         * and 995 px tall.
         */
        private val itemWidth = (ViewUtils.getScreenWidth() - ViewUtils.dpToPx(44)) / 2
        private val itemHeight = (itemWidth * 2.1).toInt()

        override fun convert(helper: BaseViewHolder, bean: SampleBean) {
            val rl = helper.getView<View>(ViewIds.rl_pic_bg_dir_parent)
            val params = rl.layoutParams
            if (params != null) {
                params.width = itemWidth
                params.height = itemHeight
            }
            rl.layoutParams = params
            val iv = helper.getView<ImageView>(ViewIds.iv_bg_cover)
            iv.scaleType = ImageView.ScaleType.FIT_XY
            // Uses the tmbPath image and falls back to the thumbnails path when the normalized
            // tmbPath is empty.
            var url = StringUtils.normalizePath(bean.tmbPath)
            if (TextUtils.isEmpty(url)) {
                url = StringUtils.normalizePath(bean.thumbnails)
            }
            ImageLoader.loadRoundedBitmapDefault(activity, PictureUtil.toNorthCrop256x538Url(url), iv)
            val tvType = helper.getView<TextView>(ViewIds.tv_product_type_name)
            // The type label is hidden, while the create button is always shown and registered for
            // child clicks.
            tvType.setVisibility(View.GONE)
            tvType.setText("表单")
            helper.getView<View>(ViewIds.tv_create_activity).setVisibility(View.VISIBLE)
            helper.addOnClickListener(ViewIds.tv_create_activity)
        }
    }
}
