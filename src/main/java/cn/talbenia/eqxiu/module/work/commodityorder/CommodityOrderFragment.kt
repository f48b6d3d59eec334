/*
 * Hosts five CommodityOrderListFragment pages for one form in a ViewPager under a CommonTabLayout,
 * one page per order status. The form id set in newInstance is kept across recreation through the
 * saved-state bundle. initFragments must run before the pager adapter is set, because getCount
 * reads the fragments list. The tab listener and the pager listener each move the other, so both
 * point at the same page.
 */
package cn.talbenia.eqxiu.module.work.commodityorder

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.resource.LayoutIds
import app.resource.ResourceIds
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.module.work.formdata.view.DataCollectActivity
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

class CommodityOrderFragment : BaseFragment<BasePresenter<*, *>>() {

    private var formId: String? = null
    /**
     * Tab index i must line up with the i-th status in initFragments.
     */
    private val tabs = arrayListOf<CustomTabEntity>(
        TabEntity("全部", 0, 0),
        TabEntity("待支付", 0, 0),
        TabEntity("已支付", 0, 0),
        TabEntity("已取消", 0, 0),
        TabEntity("已完成", 0, 0)
    )
    private val fragments = ArrayList<CommodityOrderListFragment>()
    private lateinit var tabLayout: CommonTabLayout
    private lateinit var viewPager: ViewPager

    companion object {
        fun newInstance(formId: String): CommodityOrderFragment {
            return CommodityOrderFragment().apply {
                // formId is stored as a plain field rather than in the arguments, so
                // onSaveInstanceState and onCreate carry it over recreation.
                this.formId = formId
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            formId = savedInstanceState.getString("formId")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("formId", formId)
    }

    override fun getRootView() = LayoutIds.fragement_commodity_order_lib

    /**
     * There is no presenter, because this fragment only arranges pages and tabs.
     */
    override fun createPresenter() = null

    private fun initFragments() {
        // Status -1 backs the first tab and 0 to 3 back the rest. When formId is null no page is
        // created, so the pager shows nothing under five tabs.
        arrayListOf(-1, 0, 1, 2, 3).forEach { status ->
            formId?.let {
                fragments.add(CommodityOrderListFragment.newInstance(it, status))
            }
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        viewPager = rootView.findViewById(ResourceIds.view_pager)
        tabLayout = rootView.findViewById(ResourceIds.ctl)
    }

    override fun initData() {
        initFragments()
        tabLayout.setTabData(tabs)
        tabLayout.currentTab = 0
        // Keeping every page alive means each list loads once and keeps its scroll and page state
        // while the user switches tabs.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = fragments.size

            override fun getItem(index: Int): Fragment {
                return fragments[index]
            }

        }
    }

    override fun setListener() {
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tabLayout.currentTab = position
            }
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            // The host activity must be a DataCollectActivity for this cast to hold.
            mActivity?.let {
                (it as DataCollectActivity).setMoreVisibility(View.INVISIBLE)
            }
        }
    }
}
