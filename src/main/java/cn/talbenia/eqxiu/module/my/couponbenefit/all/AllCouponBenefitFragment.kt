/*
 * Shows the user's benefits and a short list of coupons on one scrolling screen, and routes a
 * tapped coupon to where it can be used. Benefits fill a two-column grid. The coupon list sits in
 * a header view added to that grid's adapter, so both scroll as one list. The presenter is asked
 * for both lists on start, on pull-to-refresh and on each BenefitExchangedEvent. It answers
 * through showBenefits, showCoupons, loadCouponsFailed or hideLoading, which refill the shared
 * lists and toggle the empty hints. The coupon tap listener attaches only if initHeader has
 * already created rvCoupon, so initData must run before setListener.
 */
package cn.talbenia.eqxiu.module.my.couponbenefit.all

import account.AccountManager
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.domain.ResponseBean
import cn.talbenia.eqxiu.lib.common.pay.domain.CouponBean
import cn.talbenia.eqxiu.module.my.couponbenefit.BenefitBean
import cn.talbenia.eqxiu.module.my.couponbenefit.CouponBenefitActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.refresh.RefreshLayout
import res.R
import app.router.RouterUtils
import state.BenefitExchangedEvent
import state.CouponEvent
import state.CouponRefreshEvent
import state.MainTabEvent
import state.PageSelectEvent
import state.TabSwitchEvent
import app.util.ViewUtils

class AllCouponBenefitFragment : BaseFragment<AllCouponBenefitPresenter>(), CouponBenefitView, View.OnClickListener {

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var rvBenefit: RecyclerView
    private lateinit var loadingView: LoadingView
    /**
     * Besides the benefit rows, this adapter carries the header that holds the coupon list, so it
     * must exist before initHeader runs.
     */
    lateinit var benefitAdapter: BenefitAdapter
    lateinit var couponAdapter: CouponAdapter

    /**
     * These four views live in the header inflated by initHeader, not in the root layout, so they
     * stay null until that call.
     */
    private var noBenefitView: View? = null
    private var noCouponView: View? = null
    private var moreCouponView: View? = null
    private var rvCoupon: RecyclerView? = null

    /**
     * The adapters hold these same list objects, so showBenefits and showCoupons change them in
     * place and then notify, rather than replacing the references.
     */
    private val benefits = mutableListOf<BenefitBean>()
    private val coupons = mutableListOf<CouponBean>()

    override fun getRootView() = R.layout.fragment_all_coupon_benefit

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        refreshLayout = rootView.findViewById(R.id.srl)
        loadingView = rootView.findViewById(R.id.loading_view)
        rvBenefit = rootView.findViewById(R.id.rv_benefit)
    }

    override fun initData() {
        // Registering is required for onBenefitExchanged to receive events, and it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this)
        loadingView.setBackgroundResource(R.color.c_f5f6f9)
        // The spinner clears only through showBenefits or hideLoading; the coupon callbacks never
        // clear it.
        loadingView.setLoading()

        (refreshLayout.refreshFooter as ClassicsFooter?)?.setBackgroundColor(Color.parseColor("#fff5f6f9"))

        rvBenefit.layoutManager = GridLayoutManager(mActivity, 2)
        benefitAdapter = BenefitAdapter(R.layout.rv_item_benefit, benefits)
        rvBenefit.adapter = benefitAdapter

        // Created before initHeader, because the header's coupon RecyclerView is given this
        // adapter there.
        couponAdapter = CouponAdapter(R.layout.item_coupon, coupons)
        initHeader()
        loadData()
    }

    private fun initHeader() {
        val header = ViewUtils.inflate(R.layout.header_benefit_coupon)
        noBenefitView = header.findViewById(R.id.tv_no_benefit)
        noCouponView = header.findViewById(R.id.ll_no_coupon)
        moreCouponView = header.findViewById(R.id.tv_more_coupon)
        moreCouponView?.setOnClickListener(this)
        rvCoupon = header.findViewById(R.id.rv_coupon)
        rvCoupon?.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        rvCoupon?.adapter = couponAdapter
        // As a header, the coupon block scrolls above the benefit grid inside one RecyclerView
        // instead of scrolling on its own.
        benefitAdapter.addHeaderView(header)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_more_coupon -> {
                openMoreCoupons()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun setListener() {
        // Only pull-to-refresh is enabled; the coupon request always asks for the same single
        // page.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { reloadOnRefresh(it) }
        // rvCoupon is null until initHeader has run, and the safe call then skips attaching the
        // listener silently.
        rvCoupon?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, i: Int) {
                val bean = adapter?.getItem(i) as CouponBean

                // Route to the page where the coupon can be used
                if (bean.type == 4 || bean.type == 5) {
                    // thirdClassify is matched first, and goodsClassify is consulted only when
                    // neither code matches. A goodsClassify outside the listed codes does nothing.
                    // For example, thirdClassify "001001004" opens the main screen, then posts
                    // TabSwitchEvent(1), MainTabEvent(0) and CouponRefreshEvent, in that order.
                    when {
                        "001001001" == bean.thirdClassify -> {
                            RouterUtils.buildPostcard("/main/main").navigation()
                            EventBus.getDefault().post(TabSwitchEvent(1))
                            // In this branch MainTabEvent(0) is posted only for enterprise users;
                            // other users just get the tab switch and the refresh event.
                            if (AccountManager.getInstance().isEnterpriseUser) {
                                EventBus.getDefault().post(MainTabEvent(0))
                            }
                            EventBus.getDefault().post(CouponRefreshEvent())
                        }
                        "001001004" == bean.thirdClassify -> {
                            RouterUtils.buildPostcard("/main/main").navigation()
                            EventBus.getDefault().post(TabSwitchEvent(1))
                            EventBus.getDefault().post(MainTabEvent(0))

                            EventBus.getDefault().post(CouponRefreshEvent())
                        }
                        else -> {
                            when (bean.goodsClassify) {
                                "001001", "001003" -> {
                                    RouterUtils.buildPostcard("/main/main").navigation()
                                    EventBus.getDefault().post(TabSwitchEvent(1))
                                    EventBus.getDefault().post(MainTabEvent(0))

                                    EventBus.getDefault().post(CouponRefreshEvent())
                                }
                                "001002" -> {
                                    // This is the only route that does not go through the main
                                    // screen, and it posts no bus events.
                                    RouterUtils.buildPostcard("/my/buy/xd").navigation()
                                }
                                "001005" -> {
                                    RouterUtils.buildPostcard("/main/main").navigation()
                                    EventBus.getDefault().post(TabSwitchEvent(1))
                                    EventBus.getDefault().post(MainTabEvent(1))

                                    EventBus.getDefault().post(CouponRefreshEvent())
                                }
                            }
                        }
                    }
                }
                // Types 4/5 and 0/1/2 do not overlap, so at most one of the two blocks acts on a
                // tap. Any other type, or a usableGoodsType other than "0", "1" or "2", leaves the
                // tap with no effect.
                if (bean.type == 0 || bean.type == 1 || bean.type == 2) {
                    when (bean.usableGoodsType) {
                        "0", "1" -> {
                            RouterUtils.buildPostcard("/main/main").navigation()
                            EventBus.getDefault().post(TabSwitchEvent(0))
                            EventBus.getDefault().post(CouponEvent())
                        }
                        "2" -> {
                            RouterUtils.buildPostcard("/main/main").navigation()
                            EventBus.getDefault().post(TabSwitchEvent(3))
                            EventBus.getDefault().post(PageSelectEvent(0))
                        }
                    }
                }
            }
        })
    }

    private fun loadData() {
        // The two requests are independent and may return in either order, and each callback
        // touches only its own views.
        presenter(this).loadBenefits()
        presenter(this).loadCoupons()
    }

    override fun createPresenter() = AllCouponBenefitPresenter()

    /**
     * The loading view and the refresh indicator are finished here, so the end of a refresh
     * depends on the benefit response alone.
     */
    override fun showBenefits(data: ArrayList<BenefitBean>) {
        benefits.clear()
        benefits.addAll(data)
        benefitAdapter.notifyDataSetChanged()

        loadingView.setLoadFinish()
        refreshLayout.finishRefresh()
        // The hint is a header view, so it appears above an empty grid without replacing it.
        if (benefits.isEmpty()) {
            noBenefitView?.visibility = View.VISIBLE
        } else {
            noBenefitView?.visibility = View.GONE
        }
    }

    override fun showCoupons(responseBean: ResponseBean<CouponBean>) {
        coupons.clear()
        // The list comes from the single coupon page that loadCoupons requests.
        coupons.addAll(responseBean.list)
        couponAdapter.notifyDataSetChanged()

        if (coupons.isEmpty()) {
            noCouponView?.visibility = View.VISIBLE
            rvCoupon?.visibility = View.GONE
        } else {
            noCouponView?.visibility = View.GONE
            rvCoupon?.visibility = View.VISIBLE
        }
    }

    /**
     * A failure looks the same as an empty result. The previously loaded coupons stay in the list
     * but are hidden with rvCoupon.
     */
    override fun loadCouponsFailed() {
        noCouponView?.visibility = View.VISIBLE
        rvCoupon?.visibility = View.GONE
    }

    /**
     * Reached on a request error or an unparsable payload. The no-benefit hint is shown here too
     * when no benefits are listed, so a failure looks like an empty list.
     */
    override fun hideLoading() {
        loadingView.setLoadFinish()
        // Passing false ends the refresh gesture as unsuccessful.
        refreshLayout.finishRefresh(false)
        // Benefits from an earlier load are not cleared, so they stay visible and the hint stays
        // hidden.
        if (benefits.isEmpty()) noBenefitView?.visibility = View.VISIBLE
    }

    @Subscribe
    fun onBenefitExchanged(event: BenefitExchangedEvent) {
        // An exchange can change both benefits and coupons, so both lists are reloaded.
        loadData()
    }

    /**
     * The spinner this gesture starts is stopped later by showBenefits or hideLoading, not here.
     */
    private fun reloadOnRefresh(layout: RefreshLayout) {
        loadData()
    }

    /**
     * The nullable cast makes this a no-op while the fragment has no activity.
     */
    private fun openMoreCoupons() {
        (activity as CouponBenefitActivity?)?.selectCouponTab()
    }

    inner class BenefitAdapter(layoutResId: Int, data: MutableList<BenefitBean>)
        : BaseQuickAdapter<BenefitBean, BaseViewHolder>(layoutResId, data) {

        /**
         * The title uses showName and falls back to categoryName when showName is empty. The count
         * is shown only when benefitValue is non-empty; otherwise it is hidden, because the holder
         * may be reused.
         */
        override fun convert(helper: BaseViewHolder, bean: BenefitBean?) {
            if (bean == null) {
                return
            }

            val tvName = helper.getView<TextView>(R.id.tv_benefit_name)
            val tvCnt = helper.getView<TextView>(R.id.tv_benefit_cnt)

            tvName.text = if (TextUtils.isEmpty(bean.showName)) bean.categoryName else bean.showName
            if (!TextUtils.isEmpty(bean.benefitValue)) {
                tvCnt.text = bean.benefitValue
                tvCnt.visibility = View.VISIBLE
            } else {
                tvCnt.visibility = View.GONE
            }
        }
    }

    inner class CouponAdapter(layoutResId: Int, data: MutableList<CouponBean>)
        : BaseQuickAdapter<CouponBean, BaseViewHolder>(layoutResId, data) {

        /**
         * voucherType 2 takes precedence over type. Otherwise type picks the amount field, the
         * unit and the threshold text. Type 2 shows discountRate with the discount unit. Types 4
         * and 5 use a literal unit. Type 0 and every other type use reduceAmount with
         * unit_xiu_dian.
         */
        override fun convert(helper: BaseViewHolder, bean: CouponBean?) {
            if (bean == null) {
                return
            }

            val tvAmount: TextView = helper.getView(R.id.tv_amount)
            val tvUnit: TextView = helper.getView(R.id.tv_unit)
            val tvLimit: TextView = helper.getView(R.id.tv_limit)
            val tvTag: TextView = helper.getView(R.id.tv_tag)
            val tvTimeLimit: TextView = helper.getView(R.id.tv_time_limit)
            val tvObtainNum: TextView = helper.getView(R.id.tv_obtain_num)
            val ivExpiredTag: ImageView = helper.getView(R.id.iv_expired_tag)

            tvAmount.text = "${bean.amount}"
            tvTag.text = bean.name
            if (bean.voucherType == 2) {
                tvLimit.text = mContext.getString(R.string.coupon_no_limit)
                tvAmount.text = "${bean.reduceAmount}"
                tvUnit.setText(R.string.unit_xiu_dian)
            } else {
                // Example: type 4 with fullAmount 100 and reduceAmount 10 shows the
                // coupon_amount_limit_cash text formatted with 100 and the amount "10". The same
                // coupon with fullAmount 0 shows coupon_no_limit instead. Type 5 never shows a
                // threshold.
                when (bean.type) {
                    0 -> {
                        if (bean.fullAmount > 0) {
                            tvLimit.text = mContext.getString(R.string.coupon_amount_limit, bean.fullAmount)
                        } else {
                            tvLimit.setText(R.string.coupon_no_limit)
                        }
                        tvAmount.text = "${bean.reduceAmount}"
                        tvUnit.setText(R.string.unit_xiu_dian)
                    }
                    5 -> {
                        tvLimit.setText(R.string.coupon_no_limit)
                        tvAmount.text = "${bean.reduceAmount}"
                        tvUnit.text = "元"
                    }
                    4 -> {
                        if (bean.fullAmount > 0) {
                            tvLimit.text = mContext.getString(R.string.coupon_amount_limit_cash, bean.fullAmount)
                        } else {
                            tvLimit.setText(R.string.coupon_no_limit)
                        }
                        tvAmount.text = "${bean.reduceAmount}"
                        tvUnit.text = "元"
                    }
                    2 -> {
                        if (bean.fullAmount > 0) {
                            tvLimit.text = mContext.getString(R.string.coupon_amount_limit, bean.fullAmount)
                        } else {
                            tvLimit.setText(R.string.coupon_no_limit)
                        }
                        tvAmount.text = "${bean.discountRate}"
                        tvUnit.setText(R.string.unit_discount)
                    }
                    else -> {
                        if (bean.fullAmount > 0) {
                            tvLimit.text = mContext.getString(R.string.coupon_amount_limit, bean.fullAmount)
                        } else {
                            tvLimit.setText(R.string.coupon_no_limit)
                        }
                        tvAmount.text = "${bean.reduceAmount}"
                        tvUnit.setText(R.string.unit_xiu_dian)
                    }
                }
            }
            // For example, times 3 shows "x3", and zero or negative hides the label.
            if (bean.times > 0) {
                tvObtainNum.text = "x${bean.times}"
                tvObtainNum.visibility = View.VISIBLE
            } else {
                tvObtainNum.visibility = View.GONE
            }
            // voucherType 2 shows expiredDateStr unchanged after a fixed prefix. Other coupons
            // replace "-" with "." in both dates, keep the first 13 characters of each, and join
            // them into a range.
            if (bean.voucherType == 2) {
                tvTimeLimit.text = "过期时间:${bean.expiredDateStr}"
            } else {
                val startTime = bean.startDateStr?.replace("-", ".")?.substring(0, 13)
                val endTime = bean.endDateStr?.replace("-", ".")?.substring(0, 13)
                tvTimeLimit.text = "${startTime}时 - ${endTime}时"
            }

            // The else branch resets visibility because recycled holders may still show the tag
            // from an earlier coupon.
            if (bean.isExpired) {
                ivExpiredTag.setImageResource(R.drawable.ic_coupon_expired_soon_red)// 即将过期
                ivExpiredTag.visibility = View.VISIBLE
            } else {
                ivExpiredTag.visibility = View.GONE
            }
        }
    }
}
