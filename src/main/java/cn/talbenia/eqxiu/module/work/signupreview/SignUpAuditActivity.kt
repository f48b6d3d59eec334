/*
 * Hosts three sign-up review lists for one scene in a pager, with a tab strip kept in step with
 * it. Each page is a SignUpExamineManageFragment that gets the scene id from the intent and a
 * status of 0, 1 or 2 in tab order. Tab taps move the pager, and page changes move the tab and
 * refresh a loaded page that has no items. The first page shown comes from the "init_item" extra,
 * which defaults to 0.
 */
package cn.talbenia.eqxiu.module.work.signupreview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.module.work.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import ui.ActivityUtils
import app.util.ViewUtils

/**
 * Opened by route; the caller passes "sceneId" and may pass "init_item".
 */
@Route(path = "/work/sign/audit")
class SignUpAuditActivity: BaseActivity<BasePresenter<*, *>>() {


    var holderStatusBar: View? = null
    private var titleBar: TitleBar? = null
    private var sceneId: String? = null

    var viewPager: ViewPager? = null
        private set
    var tabLayout: CommonTabLayout? = null
        private set
    /**
     * Used as an index into the tabs and pages, so the meaningful values are 0 to 2.
     */
    val initItem: Int by intentExtra("init_item", 0)
    /**
     * Its size sets the page count, so its order and length must match fragments.
     */
    private val tabEntities = arrayListOf<CustomTabEntity>(
        TabEntity("待审核",0,0),
        TabEntity("已通过",0,0),
        TabEntity("已拒绝",0,0)
    )
    /**
     * This list is filled in initData in tab order. The pager and the page listener index into it
     * by position.
     */
    private val fragments = ArrayList<SignUpExamineManageFragment>()


    override fun getLayoutId(): Int
        = R.layout.activity_examine

    override fun initViews() {
        super.initViews()
        holderStatusBar = findViewById(R.id.holder_status_bar)
        titleBar = findViewById(R.id.title_bar)
        viewPager = findViewById(R.id.vp_pages)
        tabLayout = findViewById(R.id.ctl)
    }

    override fun initData(savedInstanceState: Bundle?) {
        ActivityUtils.translucentStatusBar(this)
        ActivityUtils.lightStatusBar(this)
        ViewUtils.fitStatusBarHolder(holderStatusBar)
        // May be null if the extra is missing; it is passed to every page as it is.
        sceneId = intent.getStringExtra("sceneId")
        val waitingReply = SignUpExamineManageFragment()
        val waitingBundle = Bundle().apply {
            putString("sceneId",sceneId)
            // Status codes follow tab order: 0 for the first tab, 1 for the second, 2 for the
            // third.
            putInt("sceneStatus", 0)
        }
        waitingReply.arguments = waitingBundle

        val passedFragment = SignUpExamineManageFragment()
        val passedBundle = Bundle().apply {
            putString("sceneId",sceneId)
            putInt("sceneStatus", 1)
        }
        passedFragment.arguments = passedBundle

        val rejectedFragment = SignUpExamineManageFragment()
        val rejectedBundle = Bundle().apply {
            putString("sceneId",sceneId)
            putInt("sceneStatus", 2)
        }
        rejectedFragment.arguments = rejectedBundle

        fragments.add(waitingReply)
        fragments.add(passedFragment)
        fragments.add(rejectedFragment)

        titleBar?.setBackClickListener { finish() }
        // With only three pages, this keeps every page alive, so a page's list survives tab
        // switches.
        viewPager?.offscreenPageLimit = 3

        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // Returns the instances built above rather than creating new ones.
                return fragments[position]
            }

            override fun getCount(): Int {
                return tabEntities.size
            }
        }

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                tabLayout?.currentTab = position
                val fragment = fragments[position]
                // A page that has not loaded yet is left to its own first load, and a loaded page
                // that has items keeps them.
                if (fragment.getItems().isEmpty() && fragment.isLoaded()) {
                    fragment.refreshList()
                }
            }
        })


        tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            // onTabSelect moves the pager to the given position, and onPageSelected then syncs the
            // tab strip. onTabReselect does nothing.
            override fun onTabSelect(position: Int) {
                viewPager?.setCurrentItem(position)
            }
        })
        // Tab data must be set before currentTab, or there are no tabs to select.
        tabLayout?.setTabData(tabEntities)
        tabLayout?.currentTab = initItem
        // If initItem is 0, the pager is already on page 0, so onPageSelected does not fire and no
        // refresh check runs for the first page.
        viewPager?.currentItem = initItem
    }


    /**
     * Empty because initData already attaches every listener.
     */
    override fun setListener() {

    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    companion object
}
