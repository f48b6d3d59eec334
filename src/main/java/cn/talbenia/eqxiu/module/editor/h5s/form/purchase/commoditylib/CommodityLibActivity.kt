/*
 * Hosts five commodity-list pages in a ViewPager under a tab bar labelled all, on sale, sold out,
 * delisted and unapproved. Each page is a CommodityLibListFragment created with its tab index 0 to
 * 4. setListener mirrors tab selection and page swipes onto each other. The views bound in
 * initViews are lateinit, so they must be assigned before initData and setListener use them.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.purchase.commoditylib

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import res.R
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

class CommodityLibActivity : BaseActivity<BasePresenter<*, *>>() {

    private lateinit var titleBar: TitleBar
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: CommonTabLayout
    private val fragments = ArrayList<CommodityLibListFragment>()
    /**
     * Tab order must match the indices passed to the fragments in initFragments, because tab
     * position equals page position.
     */
    private val tabEntities = arrayListOf<CustomTabEntity>(
            TabEntity("全部", 0, 0),
            TabEntity("在售", 0, 0),
            TabEntity("售罄", 0, 0),
            TabEntity("已下架", 0, 0),
            TabEntity("未过审", 0, 0)
    )

    override fun getLayoutId(): Int = R.layout.activity_commodity_lib

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.titleBar)
        viewPager = findViewById(R.id.view_pager)
        tabLayout = findViewById<CommonTabLayout>(R.id.ctl)
    }

    override fun initData(bundle: Bundle?) {
        tabLayout.setTabData(tabEntities)
        tabLayout.currentTab = 0
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Fragments must be created before the page limit is set. With an empty list the limit
        // would be 0, which ViewPager raises to 1; with 5 fragments, every page stays alive when
        // switching tabs.
        initFragments()
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
    }

    private fun initFragments() {
        arrayListOf(0, 1, 2, 3, 4).forEach {
            fragments.add(CommodityLibListFragment.newInstance(it))
        }
    }

    override fun setListener() {
        titleBar.setBackClickListener {
            finish()
        }
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {}
            // Syncs tab to page; the listener below does the reverse, keeping the tab highlighted
            // after a swipe.
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                tabLayout.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

}
