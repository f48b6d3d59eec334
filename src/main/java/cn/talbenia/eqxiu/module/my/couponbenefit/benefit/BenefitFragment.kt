/*
 * Shows three tabbed pages of benefit coupons in a ViewPager, one BenefitCouponListFragment for
 * each benefitType 0, 1 and 2, with three TextView tabs above it. bindViews must run before
 * initData and setListener, because those use the lateinit views it fills. A tab tap moves the
 * pager without animation and marks the matching tab selected. The index in fragments is both the
 * pager position and the benefitType of that page.
 */
package cn.talbenia.eqxiu.module.my.couponbenefit.benefit

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.my.couponbenefit.benefit.list.BenefitCouponListFragment
import res.R
import app.util.ViewUtils

class BenefitFragment : BaseFragment<BasePresenter<*, *>?>(), View.OnClickListener {
    private lateinit var tvTabAvailable: TextView
    private lateinit var tvTabUsed: TextView
    private lateinit var tvTabExpired: TextView
    private lateinit var vpContent: ViewPager
    /**
     * Page order is fixed by initFragments: index i holds the fragment whose benefitType is i, and
     * the adapter reads positions straight from this list.
     */
    val fragments = arrayListOf<BenefitCouponListFragment>()

    override fun getRootView(): Int {
        return R.layout.fragment_coupon_benefit
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvTabAvailable = rootView.findViewById(R.id.tv_tab_available)
        tvTabUsed = rootView.findViewById(R.id.tv_tab_used)
        tvTabExpired = rootView.findViewById(R.id.tv_tab_expired)
        vpContent = rootView.findViewById(R.id.vp_content)
    }

    override fun initData() {
        initFragments()
        vpContent.setAdapter(CouponPagerAdapter(childFragmentManager))
        // A limit equal to the page count (3) keeps every page alive, so each list keeps its data
        // and its event subscription while another tab is shown.
        vpContent.setOffscreenPageLimit(fragments.size)
        // Only the first two tab labels are set in code; the third keeps whatever text the layout
        // gives it.
        tvTabAvailable.setText("可兑换")
        tvTabUsed.setText("已兑换")
        updateTabState(0)
    }

    override fun setListener() {
        tvTabAvailable!!.setOnClickListener(this)
        tvTabUsed!!.setOnClickListener(this)
        tvTabExpired!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Drops the tap when ViewUtils.isFastClick reports a rapid repeat.
        if (ViewUtils.isFastClick()) {
            return
        }
        val viewId = v.id
        if (viewId == R.id.tv_tab_available) {
            switchTab(0)
        } else if (viewId == R.id.tv_tab_used) {
            switchTab(1)
        } else if (viewId == R.id.tv_tab_expired) {
            switchTab(2)
        }
    }


    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    private fun switchTab(position: Int) {
        vpContent.setCurrentItem(position, false)
        updateTabState(position)
    }

    private fun updateTabState(position: Int) {
        tvTabAvailable.setSelected(position == 0)
        tvTabUsed.setSelected(position == 1)
        tvTabExpired.setSelected(position == 2)
    }

    private fun initFragments() {
        var fragment = BenefitCouponListFragment()
        fragment.benefitType = 0
        fragments.add(fragment)
        fragment = BenefitCouponListFragment()
        fragment.benefitType = 1
        fragments.add(fragment)
        fragment = BenefitCouponListFragment()
        fragment.benefitType = 2
        fragments.add(fragment)
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions its manager has not created yet, so
     * the instances in fragments are the ones attached on first display.
     */
    inner class CouponPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }
}
