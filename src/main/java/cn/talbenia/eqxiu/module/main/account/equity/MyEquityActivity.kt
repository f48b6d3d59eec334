/*
 * Hosts two pages in a ViewPager under a two-tab CommonTabLayout, with unclaimed items
 * (EquityBeCollectedFragment) first and claimed items (EquityReceivedFragment) second. initViews
 * binds the views, initData fills the tabs and pages in matching order, and setListener keeps the
 * tab strip and the pager in step in both directions. The activity has no presenter of its own,
 * and each page loads its own data.
 */
package cn.talbenia.eqxiu.module.main.account.equity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.resources.LayoutRes
import app.resources.ViewIds
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import com.flyco.tablayout.CommonTabLayout

class MyEquityActivity : BaseActivity<BasePresenter<*, *>>() {

    private lateinit var titleBar: TitleBar
    private lateinit var tabLayout: CommonTabLayout
    private lateinit var viewPager: ViewPager

    /**
     * The order of this list must match tabEntities, because a tab index and a page index are used
     * interchangeably.
     */
    val fragments = ArrayList<Fragment>()
    private val tabEntities = arrayListOf<CustomTabEntity>(TabEntity("待领取", 0, 0), TabEntity("已领取", 0, 0))

    private fun initFragments() {
        fragments.add(EquityBeCollectedFragment())
        fragments.add(EquityReceivedFragment())
    }

    override fun initData(bundle: Bundle?) {
        tabLayout.setTabData(tabEntities)
        initFragments()
        // With the limit set to the page count of 2, both pages stay alive, so swiping between
        // them does not recreate either fragment and reload its list.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                // Returns the instances built in initFragments rather than creating new ones.
                return fragments[position]
            }
        }
        tabLayout.currentTab = 0
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ViewIds.my_right_interest_titleBar)
        tabLayout = findViewById(ViewIds.ctl_my_right_interest)
        viewPager = findViewById(ViewIds.vp_my_right_interest)
    }

    override fun setListener() {
        titleBar.setBackClickListener {
            finish()
        }

        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                // Tab taps move the pager, and the page listener below moves the tab back, which
                // keeps the two in step.
                viewPager.currentItem = position
            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                tabLayout.currentTab = position
            }
        })

        // 默认打开第一页
        viewPager.setCurrentItem(0, false)
    }

    override fun getLayoutId(): Int = LayoutRes.activity_my_right_and_interest

    /**
     * Returns no presenter; the BasePresenter<*, *> type is there only to satisfy BaseActivity.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null
}
