/*
 * Shows a paged list of prize form entries for one scene, fetched through the presenter and kept
 * in a list shared with the adapter. Requests start from the page counter, and showPrizeForms
 * appends each result and advances the counter, so pages load in order. Pull-to-refresh and the
 * loading view's reload reset the counter to 1, which makes the next result replace the list.
 * Load-more asks for the next page. showEmptyView ends the refresh, load-more or loading state
 * when a request gives nothing back.
 */
package cn.talbenia.eqxiu.module.work.hd.formdata

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.util.fragmentArgument
import cn.talbenia.eqxiu.module.work.R
import cn.talbenia.eqxiu.module.work.databinding.FragmentHdFormBinding
import cn.talbenia.eqxiu.module.work.domain.PrizeDetailBean
import cn.talbenia.eqxiu.module.work.domain.PrizeFormInfoBean
import cn.talbenia.eqxiu.module.work.domain.PrizeNameBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import app.util.ViewUtils
import prize.view.PrizeDetailListPresenter
import prize.view.PrizeView

class HdFormDataFragment : BaseFragment<PrizeDetailListPresenter>(), PrizeView {
    private val binding by FragmentViewBinding(FragmentHdFormBinding::class.java, this)

    // fragment相关参数
    private val sceneId by fragmentArgument("sceneId", "")

    /**
     * The 1-based page the next request will fetch; it only advances after a successful result.
     */
    private var page = 1
    /**
     * This same list instance is handed to the adapter, so adding or clearing here changes what
     * the adapter shows.
     */
    private val prizeFormInfos: ArrayList<PrizeFormInfoBean> = ArrayList()

    override fun getBindingRootView(): View {
        return binding.root
    }

    override fun createPresenter(): PrizeDetailListPresenter {
        return PrizeDetailListPresenter()
    }

    private var adapter: HdFormAdapter? = null
    private var prizeNameNumView: TextView? = null

    override fun initData() {
        binding.loadingView.setLoading()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        requestPrizeFormInfos()
    }

    override fun setListener() {
        binding.loadingView.setReloadListener { reloadFromFirstPage() }

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            reloadFromFirstPage()
        }

        // 上拉加载更多
        binding.refreshLayout.setOnLoadMoreListener {
            requestPrizeFormInfos()
        }

        binding.recyclerView.addOnItemTouchListener(object: OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (ViewUtils.isFastClick()) {
                    return
                }
                // The tapped item goes to the detail screen as the "scene" extra.
                val prizeDetail: PrizeFormInfoBean? = adapter.getItem(position) as PrizeFormInfoBean?
                Intent(context, HdFormDataDetailActivity::class.java).apply {
                    val intent = this
                    intent.putExtra("scene", prizeDetail)
                    startActivity(intent)
                }
            }
        })

    }

    /**
     * 重新刷新第一页
     */
    private fun reloadFromFirstPage() {
        // 设置刷新页码
        page = 1
        // 重新获取数据
        requestPrizeFormInfos()
    }

    /**
     * 请求获取奖品的表单信息
     */
    private fun requestPrizeFormInfos() {
        // The page size of 30 must match the 30 checked in showPrizeForms, or the last-page
        // detection stops working.
        presenter(this).loadPrizeForms(sceneId, page, 30)
    }

    override fun showPrizeNames(result: MutableList<PrizeNameBean>, hasMore: Boolean?, pageIndex: Int, total: Int) {

    }

    override fun showPrizeDetails(result: MutableList<PrizeDetailBean>) {

    }

    override fun showPrizeForms(result: MutableList<PrizeFormInfoBean>, hasMore: Boolean?, pageIndex: Int, total: Int) {
        // On the first page the old rows are cleared, so a refresh replaces the list instead of
        // adding to it.
        if (page == 1) {
            prizeFormInfos.clear()
        }
        prizeFormInfos.addAll(result)

        // The first result builds the adapter over the shared list and adds the header that shows
        // the total; later results only need a notify.
        if (adapter == null) {
            adapter = HdFormAdapter(R.layout.item_prize_form_info, prizeFormInfos)
            binding.recyclerView.adapter = adapter
            val headerView = ViewUtils.inflate(R.layout.header_activity_manage)
            prizeNameNumView = headerView.findViewById(R.id.tv_prize_name_num)
            adapter?.addHeaderView(headerView)
        }
        else {
            adapter?.notifyDataSetChanged()
        }

        // The header shows the server's total, not the number of rows loaded so far.
        prizeNameNumView?.text = total.toString()

        if (page == 1) {
            binding.loadingView.setLoadFinish()
            binding.refreshLayout.finishRefresh()
        }
        else {
            binding.refreshLayout.finishLoadMore()
        }

        // 不足一页时结束加载更多
        if (result.size < 30) {
            binding.refreshLayout.finishLoadMore(500, true, true)
        }

        if (prizeFormInfos.isEmpty()) {
            binding.loadingView.setLoadEmpty()
        }

        // The counter moves on only here, so a failed load-more asks for the same page again.
        ++page
    }

    /**
     * On a first-page failure before any adapter exists, the loading view shows its failure state,
     * and its reload listener starts again from page 1; otherwise the rows already shown stay and
     * the refresh or load-more is ended as unsuccessful.
     */
    override fun showEmptyView() {
        if (page == 1) {
            if (adapter == null) {
                binding.loadingView.setLoadFail()
            }
            else {
                binding.refreshLayout.finishRefresh(false)
            }
        }
        else {
            binding.refreshLayout.finishLoadMore(false)
        }
    }
}
