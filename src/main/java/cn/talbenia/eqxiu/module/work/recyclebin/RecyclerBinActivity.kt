/*
 * Hosts the recycle bin as five tabs, each backed by its own fragment in a ViewPager.
 * CommonTabLayout and the pager are kept in sync in both directions: a tab selection moves the
 * pager, and a page selection moves the tab. The starting page comes from the "tab_index" extra.
 * The back button and the back key both finish with result code 103. initViews must bind the views
 * before initData uses them.
 */
package cn.talbenia.eqxiu.module.work.recyclebin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.util.bundleExtra
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import work.R

@Route(path = "/work/recycle/bin")
class RecyclerBinActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var backBtn: ImageView
    private lateinit var vpPages: ViewPager
    private lateinit var ctl: CommonTabLayout
    /**
     * Set to false each time a page is selected.
     */
    var tabSwitching = false
    /**
     * Page to open first, read from the "tab_index" extra, defaulting to 0.
     */
    val tabIndex by bundleExtra("tab_index", 0)

    /**
     * The order must match the positions in getItem; for example, "长页" at index 2 is
     * LpRecycleBinFragment.
     */
    private val tabs = arrayListOf<CustomTabEntity>(
            TabEntity("H5", 0, 0),
            TabEntity("海报", 0, 0),
            TabEntity("长页", 0, 0),
            TabEntity("表单", 0, 0),
            TabEntity("视频", 0, 0)
    )

    override fun getLayoutId() = R.layout.activity_recycler_bin_parent

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        // A limit of 4 on either side covers all five pages from any position, so every fragment
        // stays alive and registered for PageSizeEvent.
        vpPages.offscreenPageLimit = 4
        vpPages.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            // Position 4, and any position past it, falls into the else branch and gets the video
            // fragment.
            override fun getItem(position: Int) = when (position) {
                0 -> H5RecycleBinFragment.newInstance(this@RecyclerBinActivity)
                1 -> LdRecycleBinFragment.newInstance(this@RecyclerBinActivity)
                2 -> LpRecycleBinFragment.newInstance(this@RecyclerBinActivity)
                3 -> FormRecycleBinFragment.newInstance(this@RecyclerBinActivity)
                else -> VideoRecycleBinFragment.newInstance(this@RecyclerBinActivity)
            }

            override fun getCount() = tabs.size
        }
        vpPages.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // A swipe moves the tab indicator to match the selected page.
            override fun onPageSelected(position: Int) {
                ctl.setCurrentTab(position)
                tabSwitching = false
            }
        })

        ctl.setTabData(tabs)
        // The tab starts at 0. Setting the pager to tabIndex at the end then moves the tab through
        // onPageSelected when tabIndex differs from 0.
        ctl.currentTab = 0
        ctl.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {}
            // The page is switched from onTabSelect with the position it receives;
            // onTabReselect does nothing.
            override fun onTabSelect(position: Int) {
                vpPages.currentItem = position
            }
        })
        vpPages.currentItem = tabIndex
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initViews() {
        super.initViews()
        backBtn = findViewById(R.id.back_btn)
        vpPages = findViewById(R.id.vp_pages)
        ctl = findViewById(R.id.ctl)
    }

    override fun setListener() {
        backBtn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_btn -> finishWithResult()
        }
    }

    private fun finishWithResult() {
        // Result 103 is set with no data intent, so the caller sees the same code from the back
        // button and the back key.
        setResult(103, null)
        finish()
    }

    /**
     * Back finishes with result 103 instead of the plain finish. Other keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // Does not save any instance state
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {

    }

}
