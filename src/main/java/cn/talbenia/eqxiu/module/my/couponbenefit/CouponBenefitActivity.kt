/*
 * Shows three fragments in a ViewPager kept in step with a CommonTabLayout, and is reached through
 * the ARouter path. initViews must bind the lateinit views before initData calls initPagerAndTabs.
 * That method builds the adapter and wires both listeners, so a swipe sets the tab and a tab tap
 * sets the page. The from_account and tab_index extras pick the back behaviour and the starting
 * page.
 */
package cn.talbenia.eqxiu.module.my.couponbenefit

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.ids.LayoutIds
import app.ids.ViewIds
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.util.MainRouter
import cn.talbenia.eqxiu.module.my.couponbenefit.all.AllCouponBenefitFragment
import cn.talbenia.eqxiu.module.my.couponbenefit.benefit.BenefitFragment
import cn.talbenia.eqxiu.module.my.couponbenefit.coupon.CouponFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout

@Route(path = "/my/coupon/benefit")
class CouponBenefitActivity : BaseActivity<BasePresenter<*, *>>() {

    /**
     * Chooses the branch in onBackPressed; it is false when the extra is absent.
     */
    private var fromAccount = false

    /**
     * Must be 0, 1 or 2 to name a page.
     */
    private var tabIndex = 0

    override fun getLayoutId() = LayoutIds.activity_coupon_benefit

    override fun createPresenter(): BasePresenter<*, *>? = null

    private lateinit var titleBar: TitleBar

    private lateinit var vpContent: ViewPager

    private lateinit var ctl: CommonTabLayout

    /**
     * Tab i titles page i of fragments, so both lists must keep the same order and length.
     */
    private val tabs = arrayListOf<CustomTabEntity>(
        TabEntity("\u5168\u90e8", 0, 0),
        TabEntity("\u4f18\u60e0\u5238", 0, 0),
        TabEntity("\u5151\u6362\u5238", 0, 0)
    )

    private val fragments = arrayListOf(
        AllCouponBenefitFragment() as BaseFragment<*>,
        CouponFragment() as BaseFragment<*>,
        BenefitFragment() as BaseFragment<*>
    )

    override fun setListener() {
        titleBar.setBackClickListener {
            onBackPressed()
        }
    }

    override fun initData(bundle: Bundle?) {
        fromAccount = intent.getBooleanExtra("from_account", false)
        tabIndex = intent.getIntExtra("tab_index", 0)
        initPagerAndTabs()
    }

    private fun initPagerAndTabs() {
        vpContent.adapter = object : androidx.fragment.app.FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int) = fragments[position]

            override fun getCount() = fragments.size

            override fun getPageTitle(position: Int) = tabs[position].tabTitle
        }
        vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                ctl.currentTab = position
            }
        })
        // With the limit equal to the page count, no fragment's view is destroyed when switching
        // tabs.
        vpContent.offscreenPageLimit = fragments.size
        ctl.setTabData(tabs)
        ctl.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                vpContent.currentItem = position
            }
        })
        // Tab and pager are set separately so both start at tab_index; for example, 2 shows the
        // third fragment with its tab selected.
        ctl.currentTab = tabIndex
        vpContent.currentItem = tabIndex
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ViewIds.title_bar)
        vpContent = findViewById(ViewIds.vp_content)
        ctl = findViewById(ViewIds.ctl)
    }

    override fun onBackPressed() {
        if (fromAccount) {
            // Returns result code 102 and finishes instead of going to the main screen.
            setResult(102)
            finish()
        } else {
            // Routes to main through MainRouter, then the default back handling finishes this
            // activity.
            MainRouter.instance.navigateToMain()
            super.onBackPressed()
        }
    }

    fun selectCouponTab() {
        // Page 1 is CouponFragment; onPageSelected then moves the tab to match.
        vpContent.currentItem = 1
    }
}
