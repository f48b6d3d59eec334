/*
 * Hosts a three-page pager of coupon lists, one CouponListFragment for each status index 0, 1 and
 * 2, with three text tabs above it. initData builds the pages and attaches an adapter that reads
 * the same fragments list. It then marks the first tab selected. A tab click jumps the pager
 * straight to the matching page and moves the selected state to that tab. setListener and initData
 * read the lateinit views, so both depend on bindViews having run first.
 */
package cn.talbenia.eqxiu.module.my.couponbenefit.coupon

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ids.LayoutIds
import app.ids.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.my.couponbenefit.coupon.list.CouponListFragment

class CouponFragment : BaseFragment<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * Single backing list for both the pager adapter and getFragments; its order fixes page
     * positions, so entries 0, 1, 2 line up with the tab indices used by updateTabs and onClick.
     */
    private val fragments = ArrayList<CouponListFragment>()

    private lateinit var tvTabAvailable: TextView
    private lateinit var tvTabUsed: TextView
    private lateinit var tvTabExpired: TextView
    private lateinit var vpContent: ViewPager

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvTabAvailable = rootView.findViewById(ViewIds.tv_tab_available)
        tvTabUsed = rootView.findViewById(ViewIds.tv_tab_used)
        tvTabExpired = rootView.findViewById(ViewIds.tv_tab_expired)
        vpContent = rootView.findViewById(ViewIds.vp_content)
    }


    override fun setListener() {
        tvTabAvailable.setOnClickListener(this)
        tvTabUsed.setOnClickListener(this)
        tvTabExpired.setOnClickListener(this)
    }

    override fun initData() {
        addFragments()
        // addFragments has to run before this line, because the adapter's getCount reads
        // fragments.size as soon as it is attached.
        vpContent.adapter = CouponPagerAdapter(childFragmentManager)
        // With three pages the limit is 3, which covers every other page, so switching tabs does
        // not destroy and recreate list pages.
        vpContent.offscreenPageLimit = fragments.size
        updateTabs(0)
    }

    /**
     * Appends rather than replaces, so the page count stays at three only while this runs once per
     * instance.
     */
    private fun addFragments() {
        fragments.add(CouponListFragment.newInstance(activity, 0)) // 可用
        fragments.add(CouponListFragment.newInstance(activity, 1)) // 已使用
        fragments.add(CouponListFragment.newInstance(activity, 2)) // 已过期
    }

    /**
     * Each index from 0 to 2 selects exactly one tab; any other index leaves all three unselected.
     */
    private fun updateTabs(index: Int) {
        tvTabAvailable.isSelected = index == 0
        tvTabUsed.isSelected = index == 1
        tvTabExpired.isSelected = index == 2
    }

    override fun onClick(v: View) {
        // Clicks that ViewUtils.isFastClick flags are dropped, so rapid taps cause one switch at
        // most.
        if (ViewUtils.isFastClick()) {
            return
        }
        val id = v.id
        when {
            id == ViewIds.tv_tab_available -> {
                switchTab(0)
            }

            id == ViewIds.tv_tab_used -> {
                switchTab(1)
            }

            id == ViewIds.tv_tab_expired -> {
                switchTab(2)
            }

        }
    }

    private fun switchTab(index: Int) {
        // Passing false jumps directly to the page without a scroll animation.
        vpContent.setCurrentItem(index, false)
        updateTabs(index)
    }

    /**
     * This screen has no presenter, so it returns null.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_coupon_benefit
    }

    /**
     * Declared inner so it reads the enclosing fragment's list; built on childFragmentManager, so
     * the page fragments belong to this fragment rather than the activity.
     */
    inner class CouponPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller also change what the adapter
     * serves.
     */
    fun getFragments(): ArrayList<CouponListFragment> {
        return fragments
    }
}
