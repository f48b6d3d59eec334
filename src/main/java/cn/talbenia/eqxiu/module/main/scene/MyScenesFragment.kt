/*
 * Shows the signed-in user's scenes as six swipeable tabs, or a login prompt when there is no
 * session. initData registers for events, wires the pager to the tab strip and sets the initial
 * login state; AccountUpdateEvent re-runs the login check, and PageSelectEvent jumps to a tab by
 * index. The pager and the tab strip each update the other on selection, so either one can drive
 * the current page. Tapping the login area opens the login dialog.
 */
package cn.talbenia.eqxiu.module.main.scene

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.guide.PopupGuideView
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment
import cn.talbenia.eqxiu.module.main.R
import cn.talbenia.eqxiu.module.main.scene.all.AllSceneFragment
import cn.talbenia.eqxiu.module.main.scene.form.FormSceneFragment
import cn.talbenia.eqxiu.module.main.scene.h5.H5SceneFragment
import cn.talbenia.eqxiu.module.main.scene.ld.LdSceneFragment
import cn.talbenia.eqxiu.module.main.scene.lp.LpSceneFragment
import cn.talbenia.eqxiu.module.main.scene.video.VideoSceneFragment
import com.flyco.tablayout.CommonTabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import state.AccountUpdateEvent
import state.PageSelectEvent
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import app.util.SessionCookies
import app.util.ViewUtils

class MyScenesFragment : BaseFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var llLogin: View
    private lateinit var llNoLogin: View
    private lateinit var vpPages: ViewPager
    private lateinit var ctl: CommonTabLayout

    /**
     * Tab titles by position; their order has to match sceneFragments, because the adapter takes
     * page titles from here and selectPage checks its bounds against this list.
     */
    private val tabEntities = arrayListOf<CustomTabEntity>(
        TabEntity("全部", 0, 0), TabEntity(" H5 ", 0, 0),
        TabEntity("海报", 0, 0), TabEntity("长页", 0, 0),
        TabEntity("表单", 0, 0), TabEntity("视频", 0, 0)
    )

    /**
     * Page fragments are created once with this fragment and returned by getItem for their
     * position, so index 0 is the all-scenes page and index 5 the video page.
     */
    private val sceneFragments = arrayListOf<BaseSceneFragment<*>>(
        AllSceneFragment(), H5SceneFragment(), LdSceneFragment(), LpSceneFragment(),
        FormSceneFragment(), VideoSceneFragment()
    )

    private var guideView: PopupGuideView? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llLogin = rootView.findViewById(R.id.ll_login)
        llNoLogin = rootView.findViewById(R.id.ll_no_login)
        vpPages = rootView.findViewById(R.id.vp_pages)
        ctl = rootView.findViewById(R.id.ctl)
    }

    override fun getRootView(): Int = R.layout.fragment_my_scene

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun setListener() {
        llLogin.setOnClickListener(this)
    }

    override fun initData() {
        // Registration is checked first because EventBus rejects registering the same subscriber
        // twice.
        eventBus?.apply {
            if (!isRegistered(this@MyScenesFragment)) {
                register(this@MyScenesFragment)
            }
        }

        setupPagerAndTabs()
        updateLoginState()
    }

    private fun setupPagerAndTabs() {
        vpPages.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return sceneFragments.size
            }

            override fun getItem(position: Int): Fragment {
                return sceneFragments[position]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return tabEntities[position].tabTitle
            }
        }
        // A limit equal to the page count keeps all six pages alive, so switching tabs does not
        // recreate or reload any of them.
        vpPages.offscreenPageLimit = sceneFragments.size
        ctl.setTabData(tabEntities)
        vpPages.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Keeps the tab strip in step with swipes; the tab listener below does the reverse.
            override fun onPageSelected(position: Int) {
                ctl.setCurrentTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        ctl.setCurrentTab(0)
        ctl.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                vpPages.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    private fun updateLoginState() {
        // Only the presence of a JSESSIONID cookie decides the state: with one the pager shows,
        // without one the prompt replaces it.
        if (SessionCookies.hasJsessionId()) {
            llNoLogin.visibility = View.GONE
            vpPages.visibility = View.VISIBLE
        } else {
            llNoLogin.visibility = View.VISIBLE
            vpPages.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            R.id.ll_login -> {
                showLoginDialog()
            }
        }
    }

    private fun showLoginDialog() {
        LoginFragment.newInstance().show(childFragmentManager, LoginFragment.TAG)
    }

    override fun onDestroy() {
        if (guideView?.showsDialog == true) {
            guideView?.dismiss()
            guideView = null
        }
        super.onDestroy()

        // Unregistering mirrors the guarded registration in initData, so a fragment that was never
        // registered is not passed to unregister.
        eventBus?.apply {
            if (isRegistered(this@MyScenesFragment)) {
                unregister(this@MyScenesFragment)
            }
        }
    }

    @Subscribe
    fun onEvent(event: AccountUpdateEvent) {
        updateLoginState()
    }

    @Subscribe
    fun onEvent(event: PageSelectEvent) {
        this.selectPage(event.index)
    }

    /**
     * 切换到指定的页面
     */
    fun selectPage(index: Int) {
        // Valid indexes run from 0 to 5; an event with 6 or -1 is ignored, and a valid one
        // switches without the scroll animation.
        if (index in 0..tabEntities.size - 1) {
            vpPages.setCurrentItem(index, false)
        }
    }
}
