/*
 * Shows a three-page screen of vote templates, with a tab strip above a ViewPager, and opens on
 * the page given by the "vote_type" extra. initViews binds the views. initData fills the tabs and
 * builds one VoteSampleListFragment per vote type. setListener links the tabs and pages in both
 * directions and wires the title bar buttons. The views are lateinit fields, so initViews must run
 * before initData and setListener. Otherwise Kotlin throws UninitializedPropertyAccessException.
 * Leaving through back or through the right-hand title text always goes to the main screen.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.vote.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment
import cn.talbenia.eqxiu.lib.common.util.MainRouter
import cn.talbenia.eqxiu.lib.common.util.intExtra
import cn.talbenia.eqxiu.module.editor.h5s.form.vote.home.list.VoteSampleListFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import org.greenrobot.eventbus.EventBus
import app.res4.LayoutIds
import app.res4.ViewIds
import app.router.RouterUtils
import state.PageSelectEvent
import state.TabSwitchEvent
import app.util.SessionCookies
import app.util.ViewUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

@Route(path = "/h5s/vote/home")
class VoteHomeActivity : BaseActivity<BasePresenter<*, *>>() {

    private lateinit var titleBar: TitleBar
    private lateinit var tabLayout: CommonTabLayout
    private lateinit var viewPager: ViewPager

    /**
     * Read from the "vote_type" intent extra, or 0 when the extra is absent. It is used only to
     * choose the starting page in setListener.
     */
    private val voteType: Int by intExtra("vote_type", 0)
    /**
     * The labels follow the same index order as the fragments built in initFragments: 0, 1, 2.
     */
    private val tabs = arrayListOf<CustomTabEntity>(
            TabEntity("图片投票", 0, 0),
            TabEntity("视频投票", 0, 0),
            TabEntity("文字投票", 0, 0))
    val fragments = ArrayList<VoteSampleListFragment>()

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_vote_home
    }

    /**
     * Creates one fragment for each vote type 0, 1 and 2 and passes the type as the "vote_type"
     * argument. The fragment maps it to a sample category. Each call appends three more fragments,
     * so it runs once, from initData.
     */
    private fun initFragments() {
        arrayListOf(0, 1, 2)
                .forEach {
                    val args = Bundle()
                    args.putInt("vote_type", it)
                    val fragment = VoteSampleListFragment()
                    fragment.arguments = args
                    fragments.add(fragment)
                }
    }

    override fun initData(savedInstanceState: Bundle?) {
        tabLayout.setTabData(tabs)
        initFragments()
        // The limit equals the page count, 3, so every page's fragment is kept alive while
        // swiping, and a list does not reload when the user returns to it.
        viewPager.offscreenPageLimit = fragments.size
        // Pages come from the prebuilt list, so the position index matches the tab index.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
        tabLayout.currentTab = 0
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ViewIds.title_bar)
        tabLayout = findViewById(ViewIds.ctl)
        viewPager = findViewById(ViewIds.view_pager)
    }

    override fun setListener() {
        // The tab listener moves the pager, and the pager listener moves the tab, so the two stay
        // in step whether the user taps or swipes.
        tabLayout!!.setOnTabSelectListener(object : OnTabSelectListener {

            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                viewPager!!.currentItem = position
            }
        })
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                tabLayout!!.currentTab = position
            }
        })
        // Jumps straight to the requested type's page without a scroll animation. With the default
        // voteType of 0, it stays on the first page.
        viewPager!!.setCurrentItem(voteType, false)
        titleBar.setBackClickListener {
            if (ViewUtils.isFastClick()) return@setBackClickListener
            onBackPressed()
        }
        // With a JSESSIONID cookie present, it opens the main route, posts a TabSwitchEvent(3) and
        // a PageSelectEvent(4), and closes this screen. Without the cookie, it only shows the
        // login dialog and the screen stays open.
        titleBar.setRightTextClickListener {
            if (ViewUtils.isFastClick()) return@setRightTextClickListener
            if (SessionCookies.hasJsessionId()) {
                RouterUtils.buildPostcard("/main/main").navigation()
                org.greenrobot.eventbus.EventBus.getDefault().post(TabSwitchEvent(3))
                EventBus.getDefault().post(PageSelectEvent(4))
                this@VoteHomeActivity.finish()
            } else {
                showLoginDialog()
            }
        }
    }

    private fun showLoginDialog() {
        LoginFragment.newInstance().show(supportFragmentManager, LoginFragment.TAG)
    }

    /**
     * Routes to the main screen first, then lets the default handling finish this activity. The
     * title bar's back button also lands here.
     */
    override fun onBackPressed() {
        MainRouter.instance.navigateToMain()
        super.onBackPressed()
    }
}
