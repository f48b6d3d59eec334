/*
 * Shows one paged list of benefit coupons for the benefitType held in its arguments, and lets the
 * user exchange a coupon from the available list. initData registers with EventBus, shows the
 * loading view and asks BenefitCouponPresenter for the current page. The presenter answers through
 * showExchangeResult or showState, which fill the shared benefits list that the adapter renders. A
 * pull-down resets page to 1 and reloads, and a pull-up loads the next page. An exchange tap goes
 * to applyBenefit; on success the row is dropped and a BenefitExchangedEvent is posted, which
 * makes the used-coupon list refresh itself.
 */
package cn.talbenia.eqxiu.module.my.couponbenefit.benefit.list

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.benefit.BenefitCouponPresenter
import app.benefit.BenefitExchangeView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.domain.ResponseBean
import cn.talbenia.eqxiu.lib.common.util.DateUtils
import cn.talbenia.eqxiu.module.my.couponbenefit.BenefitCouponBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import res.R
import state.BenefitExchangedEvent
import app.util.ViewUtils

/**
 * 权益兑换专区
 */
class BenefitCouponListFragment : BaseFragment<BenefitCouponPresenter>(),
    BenefitExchangeView {
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var loadingView: LoadingView
    private lateinit var rvBenefit: RecyclerView
    /**
     * 0 available, 1 used, 2 expired. This picks the query, the empty text and the row style, and
     * must be set before initData runs. It is kept in the arguments, so a restored tab keeps it.
     */
    var benefitType: Int
        get() = arguments?.getInt("benefitType") ?: 0
        set(value) { arguments = Bundle().apply { putInt("benefitType", value) } }

    /**
     * Created on the first result, so null means no page has been shown yet; showState uses this
     * to choose between the full-screen failure and ending the pull animation.
     */
    private var adapter: BenefitCouponAdapter? = null
    /**
     * Next page to request: it starts at 1, goes up by one after each shown result, and is set
     * back to 1 by refreshData. For example, the first load asks for page 1 and leaves 2, a
     * pull-up asks for 2 and leaves 3, and a pull-down asks for 1 again.
     */
    private var page = 1
    /**
     * The adapter is built over this list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val benefits = ArrayList<BenefitCouponBean>()

    override fun getRootView(): Int {
        return R.layout.fragment_benefit_coupon_list
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        refreshLayout = rootView.findViewById(R.id.srl)
        loadingView = rootView.findViewById(R.id.loading_view)
        rvBenefit = rootView.findViewById(R.id.rv_benefit)
    }

    protected override fun initData() {
        // Registered here and unregistered in onDestroy, so the list receives
        // BenefitExchangedEvent for its whole life, including while another tab is shown.
        EventBus.getDefault().register(this)
        loadingView!!.setBackgroundColor(Color.TRANSPARENT)
        loadingView!!.setLoading()
        val refreshFooter = refreshLayout!!.getRefreshFooter() as ClassicsFooter?
        if (refreshFooter != null) {
            refreshFooter.setBackgroundColor(Color.parseColor("#fff5f6f9"))
        }
        rvBenefit!!.layoutManager = LinearLayoutManager(mActivity)
        loadData()
    }

    override fun setListener() {
        refreshLayout!!.setOnRefreshListener { refreshData() }
        refreshLayout!!.setOnLoadMoreListener { loadData() }
        loadingView!!.setReloadListener { loadData() }
        rvBenefit!!.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
            }

            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                super.onItemChildClick(adapter, view, position)
                // Only the exchange button is wired as a child click in the adapter, and that
                // button is visible only in type 0 rows.
                val bean = adapter?.getItem(position) as BenefitCouponBean?
                val viewId = view?.id
                if (viewId == R.id.tv_exchange) {
                    //兑换
                    exchangeBenefit(bean)
                }
            }
        })
    }

    override fun createPresenter(): BenefitCouponPresenter {
        return BenefitCouponPresenter()
    }

    private fun loadData() {
        // The answer arrives through showExchangeResult or showState; page moves forward only once
        // a result is shown.
        presenter(this).loadBenefitPage(benefitType, page)
    }

    private fun refreshData() {
        page = 1
        // Clears the no-more-data state so that pull-up works again after a refresh.
        refreshLayout!!.resetNoMoreData()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun showExchangeResult(bean: ResponseBean<BenefitCouponBean>, isMore: Boolean, type: Int) {
        // When type is 1 the old rows are dropped and the new page replaces them; otherwise the
        // page is appended.
        if (type == 1) {
            benefits.clear()
            loadingView!!.setLoadFinish()
        }
        val list: List<BenefitCouponBean> = bean.list
        benefits.addAll(list)
        // The empty state depends on the whole list, not just this page, so an empty later page
        // leaves earlier rows shown.
        if (benefits.isEmpty()) {
            loadingView!!.setLoadEmpty()
            val emptyMsg = when (benefitType) {
                1 -> {
                    "没有已兑换的兑换券"
                }
                2 -> {
                    "没有已过期的兑换券"
                }
                else -> {
                    "没有可兑换的兑换券"
                }
            }
            loadingView!!.setEmptyText(emptyMsg)
        }
        // The first result builds the adapter over benefits; later results end the refresh or
        // load-more animation, chosen by type, and then redraw.
        if (adapter == null) {
            adapter = BenefitCouponAdapter(R.layout.item_benefit_coupon, benefits)
            rvBenefit!!.adapter = adapter
        } else {
            if (type == 1) {
                refreshLayout!!.finishRefresh()
            } else {
                refreshLayout!!.finishLoadMore()
            }
            adapter?.notifyDataSetChanged()
        }
        page++
        if (isMore) {
            refreshLayout!!.finishLoadMore(500, true, true)
        }
    }

    override fun showState(type: Int) {
        if (adapter == null) {
            // With no data shown yet, the loading view shows failure; its reload action calls
            // loadData with the unchanged page.
            loadingView!!.setLoadFail()
        } else {
            if (type == 1) {
                refreshLayout!!.finishRefresh(false)
            } else {
                refreshLayout!!.finishLoadMore(false)
            }
        }
    }

    /**
     * 兑换权益
     */
    private fun exchangeBenefit(bean: BenefitCouponBean?) {
        if (bean == null) {
            return
        }
        presenter(this).applyBenefit(bean)
    }

    override fun showBenefitCoupon(benefitBean: BenefitCouponBean) {
        // Removal uses the bean's equality to find the row, so the exchanged coupon disappears
        // from this available list without a reload.
        benefits.remove(benefitBean)
        adapter?.notifyDataSetChanged()
        // Every list fragment still alive receives this event, but only the type 1 one refreshes,
        // in onBenefitExchanged.
        EventBus.getDefault().post(BenefitExchangedEvent())
        ViewUtils.showToast("兑换成功")
    }

    override fun exchangeBenefitFail(errorMsg: String?) {
        // Shows the server message when there is one, otherwise a generic failure toast.
        if (!TextUtils.isEmpty(errorMsg)) {
            ViewUtils.showToast(errorMsg)
        } else ViewUtils.showToast("数据加载失败，请重新尝试")
    }

    inner class BenefitCouponAdapter(layoutResId: Int, data: MutableList<BenefitCouponBean>) :
        BaseQuickAdapter<BenefitCouponBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, bean: BenefitCouponBean?) {
            if (bean == null) {
                return
            }
            val tvBenefitName = helper.getView<TextView>(R.id.tv_benefit_name)
            val tvTimeLimit = helper.getView<TextView>(R.id.tv_time_limit)
            val tvExchange = helper.getView<TextView>(R.id.tv_exchange)
            val ivExchanged = helper.getView<ImageView>(R.id.iv_exchanged)
            val flExchangeContainer = helper.getView<View>(R.id.fl_exchange_container)
            val flBenefitContainer = helper.getView<View>(R.id.fl_benefit_container)
            val ivBenefitFlag = helper.getView<View>(R.id.iv_benefit_flag)
            tvBenefitName.text = bean.voucherName
            // A null start or end time is formatted as 0L instead.
            tvTimeLimit.text = "兑换时间：" + DateUtils.formatDateHour(bean.startTime ?: 0L) + "时-" + DateUtils.formatDateHour(bean.endTime ?: 0L) + "时"
            // Row style follows the fragment's benefitType, not a field of the bean: type 0 shows
            // the exchange button and flag, while types 1 and 2 grey out and show a stamp image
            // instead.
            when (benefitType) {
                0 -> {
                    //可兑换
                    tvBenefitName.setTextColor(ViewUtils.getColor(R.color.c_7b5113))
                    tvTimeLimit.setTextColor(ViewUtils.getColor(R.color.c_7b5113))
                    tvExchange.visibility = View.VISIBLE
                    ivExchanged.visibility = View.GONE
                    flBenefitContainer.setBackgroundResource(R.drawable.shape_gradient_benefit_coupon)
                    flExchangeContainer.setBackgroundResource(R.drawable.pic_bg_benefit_coupon)
                    ivBenefitFlag.visibility = View.VISIBLE
                }
                1 -> {
                    //已兑换
                    tvBenefitName.setTextColor(ViewUtils.getColor(R.color.c_999999))
                    tvTimeLimit.setTextColor(ViewUtils.getColor(R.color.c_999999))
                    tvExchange.visibility = View.GONE
                    ivExchanged.visibility = View.VISIBLE
                    ivExchanged.setImageResource(R.drawable.ic_benefit_exchanged)
                    flBenefitContainer.setBackgroundResource(R.drawable.base_shape_bg_white_r4)
                    flExchangeContainer.setBackgroundResource(R.drawable.pic_bg_benefit_grey)
                    ivBenefitFlag.visibility = View.GONE
                }
                2 -> {
                    //已过期
                    tvBenefitName.setTextColor(ViewUtils.getColor(R.color.c_999999))
                    tvTimeLimit.setTextColor(ViewUtils.getColor(R.color.c_999999))
                    tvExchange.visibility = View.GONE
                    ivExchanged.visibility = View.VISIBLE
                    ivExchanged.setImageResource(R.drawable.ic_benefit_expired)
                    flBenefitContainer.setBackgroundResource(R.drawable.base_shape_bg_white_r4)
                    flExchangeContainer.setBackgroundResource(R.drawable.pic_bg_benefit_grey)
                    ivBenefitFlag.visibility = View.GONE
                }
            }
            // Makes taps on the exchange button reach onItemChildClick in setListener.
            helper.addOnClickListener(R.id.tv_exchange)
        }

    }

    @Subscribe
    fun onBenefitExchanged(event: BenefitExchangedEvent) {
        // Only the used tab reloads from page 1, so a coupon exchanged in the available tab shows
        // up there.
        if (benefitType == 1) {
            refreshData()
        }
    }
}
