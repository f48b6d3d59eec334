/*
 * Hosts the works tab: a single-page pager holding MyScenesFragment under one tab, plus a search
 * button that opens scene search for signed-in users and the login dialog otherwise. When the
 * fragment becomes visible to the user, a stored flag can trigger a one-time praise dialog fetched
 * through the router. It registers with the default EventBus in initData and unregisters in
 * onDestroyView, and a PageSelectEvent brings the pager back to its first page.
 */
package cn.talbenia.eqxiu.module.main.scene

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.login.base.LoginFragment
import cn.talbenia.eqxiu.module.main.R
import cn.talbenia.eqxiu.module.main.databinding.FragmentMyWorkBinding
import cn.talbenia.eqxiu.module.main.scene.all.AllSceneSearchActivity
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.router.RouterUtils
import state.PageSelectEvent
import com.flyco.tablayout.listener.OnTabSelectListener
import app.util.PreferenceUtils
import app.util.SessionCookies
import app.util.ViewUtils

/**
 * @desc 作品
 */

class MyWorkFragment : BaseFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private val titles = arrayOf("我的作品")

    val binding by FragmentViewBinding(FragmentMyWorkBinding::class.java, this)

    val fragments = arrayListOf<BaseFragment<*>>()

    override fun createPresenter(): BasePresenter<*, *>? = null

    /**
     * The flag is cleared only after the dialog is shown, so the dialog appears once each time the
     * flag is set; with no activity attached the method returns early and the flag stays set for
     * the next visible call.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            if (PreferenceUtils.getCommBoolean("praise_url_flag", false)) {
                val activity = activity ?: return
                val dialog = RouterUtils.buildPostcard("/my/praise/dialog")
                    .navigation() as DialogFragment
                dialog.show(activity.supportFragmentManager, "")
                PreferenceUtils.putCommBoolean("praise_url_flag", false)
            }
        }
    }

    /**
     * 显示登录对话框
     */
    private fun showLoginDialog() {
        LoginFragment.newInstance().show(childFragmentManager, LoginFragment.TAG)
    }

    override fun getBindingRootView(): View = binding.root

    override fun initData() {
        ViewUtils.setStatusBarHeight(binding.statusBarHolder)

        EventBus.getDefault().register(this)
        binding.tabLayout.setTabData(titles)

        // The only page is MyScenesFragment, which keeps its own scene tabs.
        fragments.add(MyScenesFragment())

        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
    }

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            R.id.iv_work_search -> {
                // Search is gated on a JSESSIONID cookie, the same session check MyScenesFragment
                // uses for its login state.
                if (SessionCookies.hasJsessionId()) {
                    startActivity(Intent(activity, AllSceneSearchActivity::class.java))
                } else {
                    showLoginDialog()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: PageSelectEvent) {
        binding.viewPager.setCurrentItem(0, false)
    }

    override fun setListener() {
        binding.searchIcon.setOnClickListener(this)

        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                binding.viewPager.setCurrentItem(position)
            }
        })

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                binding.tabLayout.setCurrentTab(position)

                // The search icon shows only while page 0 is selected.
                binding.searchIcon.visibility = if (position == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
        binding.tabLayout.setCurrentTab(0)
    }
}
