/*
 * Shows the paged list of form submissions for one scene. initViews binds the views, then initData
 * shows the loading view, asks the presenter for page 1 and attaches an adapter over formList. The
 * presenter answers through showPrizeForms on success or showEmptyView on failure. The two
 * activities share pageNum: refresh and reload reset it to 1, and each successful page advances
 * it, so load-more asks for the next page. Tapping a row opens HdFormDataDetailActivity with that
 * entry as the "scene" extra.
 */
package cn.talbenia.eqxiu.module.work.hd.formdata

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.util.lazyIntentExtra
import cn.talbenia.eqxiu.module.work.domain.PrizeDetailBean
import cn.talbenia.eqxiu.module.work.domain.PrizeFormInfoBean
import cn.talbenia.eqxiu.module.work.domain.PrizeNameBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.Serializable
import prize.view.PrizeDetailListPresenter
import prize.view.PrizeView
import ui.ActivityUtils
import work.R

/**
 * 抽奖互动，查看表单信息列表
 */
@Route(path = "/work/hd/form")
class HdFormDataActivity : BaseActivity<PrizeDetailListPresenter>(), PrizeView {

    private lateinit var titleBar: Toolbar
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var loadingView: LoadingView
    private lateinit var recyclerView: RecyclerView
    private lateinit var formNumView: TextView
    private var adapter: HdFormAdapter? = null

    /**
     * Falls back to "0" when the intent carries no "sceneId" extra.
     */
    private val sceneId by lazyIntentExtra("sceneId", "0")
    private val formList = ArrayList<PrizeFormInfoBean>()
    /**
     * The next page to request. Only showPrizeForms advances it, so a failed request leaves it
     * unchanged and a retry asks for the same page.
     */
    private var pageNum = 1
    private var pageSize = 15

    /**
     * loadingView and recyclerView are lateinit, so initViews must already have run or these
     * accesses throw.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setStatusBarTransparent(this)
        ActivityUtils.applyImmersive(this)
        setTouchEnabled(false)
        loadingView.setLoading()
        // The request goes out before the adapter is assigned. A result that arrives first still
        // fills formList, because the notify call in showPrizeForms is null-safe.
        presenter(this).loadPrizeForms(sceneId, pageNum, pageSize)

        adapter = HdFormAdapter(R.layout.item_prize_form_info, formList)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.form_data_title_bar) as Toolbar
        refreshLayout = findViewById(R.id.srl_hd_form_data) as SmartRefreshLayout
        loadingView = findViewById(R.id.form_data_loading_view) as LoadingView
        recyclerView = findViewById(R.id.rv_hd_form_data) as RecyclerView
        formNumView = findViewById(R.id.tv_form_num) as TextView
    }

    override fun setListener() {

        titleBar.setNavigationOnClickListener { onBackPressed() }
        refreshLayout.setOnRefreshListener {
            // Resetting to 1 makes showPrizeForms receive page 1, which clears the old rows before
            // adding the fresh ones.
            pageNum = 1
            presenter(this).loadPrizeForms(sceneId, pageNum, pageSize)
        }
        refreshLayout.setOnLoadMoreListener {
            // pageNum is not reset here, so it already points one past the last loaded page.
            presenter(this).loadPrizeForms(sceneId, pageNum, pageSize)
        }
        loadingView.setReloadListener {
            pageNum = 1
            presenter(this).loadPrizeForms(sceneId, pageNum, pageSize)
        }

        recyclerView.addOnItemTouchListener(object : OnItemClickListener(){
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                val intent = Intent(this@HdFormDataActivity, HdFormDataDetailActivity::class.java)
                // If the position is beyond the list, no extra is attached, and the detail screen
                // then shows its defaults for a missing entry.
                if (formList.size > position) {
                    // The cast needs PrizeFormInfoBean to implement Serializable, or it throws
                    // ClassCastException.
                    intent.putExtra("scene", formList[position] as Serializable)
                }
                startActivity(intent)
            }
        })
    }

    /**
     * A first-page failure with no rows switches to the load-fail view, whose reload listener
     * retries page 1. With rows already shown, it only ends the refresh as failed. A failure on a
     * later page ends the load-more as failed.
     */
    override fun showEmptyView() {
        if (pageNum == 1) {
            if (formList.size == 0) {
                loadingView.setLoadFail()
            } else {
                refreshLayout.finishRefresh(false)
            }
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun showPrizeForms(result: List<PrizeFormInfoBean>, isLastPage: Boolean?, page: Int, total: Int) {

        // The total comes from the server and is shown for every page, not counted from formList.
        formNumView.text = "共" + total + "条数据"
        // Page 1 replaces the list. For example, after pages 1 and 2 hold 30 rows, a refresh that
        // returns 15 rows for page 1 leaves 15 rows and pageNum at 2.
        if (page == 1) {
            formList.clear()
            refreshLayout.finishRefresh()
        }
        formList.addAll(result)

        if (formList.isEmpty()) {
            loadingView.setLoadEmpty()
            loadingView.setEmptyText("还没有收到表单数据")
        } else {
            loadingView.setLoadFinish()
        }
        // On the last page, load-more ends after a 500 ms delay as successful with no more data,
        // so the layout stops offering further pages.
        if (isLastPage == true) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore(true)
        }
        // The counter advances from its own value, not from the page argument.
        pageNum++
        adapter?.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hd_form_data
    }

    override fun createPresenter(): PrizeDetailListPresenter {
        return PrizeDetailListPresenter()
    }

    override fun showPrizeDetails(result: List<PrizeDetailBean>) {
    }

    override fun showPrizeNames(result: List<PrizeNameBean>, isLastPage: Boolean?, page: Int, total: Int) {
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar. Once the bar is
     * transparent, the gradient window background shows through behind it.
     */
    fun setStatusBarTransparent(activity: Activity) {
        var window: Window = activity.getWindow()
        var statusBarKeyLine = activity.resources.getDrawable(R.drawable.shape_gradient_blue)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(activity.resources.getColor(android.R.color.transparent))
        window.setBackgroundDrawable(statusBarKeyLine)
    }

}
