/*
 * Hosts two tabs for one scene: a winners list and a prize detail list. Both are shown in a
 * ViewPager, and each page's fragment gets the scene id in its arguments. The tab bar and the
 * pager follow each other through listeners in both directions. initData gives the window a
 * transparent status bar over a red gradient background. setListener uses the lateinit views that
 * initViews assigns, so it must run after initViews.
 */
package cn.talbenia.eqxiu.module.work.hd.prize

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.util.activityArgument
import cn.talbenia.eqxiu.module.work.R
import cn.talbenia.eqxiu.module.work.hd.prize.list.PrizeDetailListFragment
import cn.talbenia.eqxiu.module.work.hd.prize.list.PrizeNameListFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import ui.ActivityUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

@Route(path = "/work/hd/prize")
class PrizeManagementActivity : BaseActivity<BasePresenter<*, *>>() {
    private lateinit var activityManageTitleBar: Toolbar

    private lateinit var vpActivityManage: ViewPager
    private lateinit var ctlActivityManage: CommonTabLayout

    /**
     * Defaults to "0" when absent; it is passed unchanged to both page fragments.
     */
    private val sceneId by activityArgument("sceneId", "0")

    /**
     * The tab count drives the pager's page count. Any position other than 0 gets the detail
     * fragment, so a third entry would also show that fragment.
     */
    private val tabEntities = arrayListOf<CustomTabEntity>(
            TabEntity("中奖名单", 0, 0),
            TabEntity("奖品详情", 0, 0))

    override fun getLayoutId(): Int {
        return R.layout.activity_prize_manage
    }

    /**
     * This screen has no presenter of its own; each page fragment does its own loading.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData(bundle: Bundle?) {
        // 设置渐变背景颜色
        setTransparentStatusBar(this)
        ActivityUtils.setImmersive(this)
        setTouchEnabled(false)
    }

    override fun initViews() {
        super.initViews()

        activityManageTitleBar = findViewById(R.id.activity_manage_title_bar)
        vpActivityManage = findViewById(R.id.vp_activity_manage)
        ctlActivityManage = findViewById(R.id.ctl_activity_manage)
    }

    override fun setListener() {
        activityManageTitleBar.setNavigationOnClickListener { onBackPressed() }

        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild them or reload
        // their data.
        vpActivityManage.offscreenPageLimit = 2
        vpActivityManage.adapter = object : FragmentPagerAdapter(supportFragmentManager) {

            // Each new fragment gets a fresh Bundle with sceneId, so it can read its own argument.
            override fun getItem(position: Int): Fragment {
                val fragment: Fragment
                if (position == 0) {
                    fragment = PrizeNameListFragment()
                    val bundle = Bundle()
                    bundle.putString("sceneId", sceneId)
                    fragment.arguments = bundle
                } else {
                    fragment = PrizeDetailListFragment()
                    val bundle = Bundle()
                    bundle.putString("sceneId", sceneId)
                    fragment.arguments = bundle
                }
                return fragment
            }

            override fun getCount(): Int {
                return tabEntities.size
            }
        }

        vpActivityManage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // A swipe moves the tab indicator to match the page.
                ctlActivityManage.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        ctlActivityManage.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                // A tab tap moves the pager to match the tab.
                vpActivityManage.currentItem = position
            }
        })

        // The tab data must be set before a current tab is chosen.
        ctlActivityManage.setTabData(tabEntities)
        ctlActivityManage.currentTab = 0
    }

    /**
     * 设置透明的状态栏
     */
    fun setTransparentStatusBar(activity: Activity) {
        // With FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and a transparent status bar color, the gradient
        // set as the window background shows through behind the status bar.
        val window: Window = activity.window
        val drawable: Drawable = activity.resources.getDrawable(R.drawable.shape_bg_gradient_red)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = activity.resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(drawable)
    }
}
