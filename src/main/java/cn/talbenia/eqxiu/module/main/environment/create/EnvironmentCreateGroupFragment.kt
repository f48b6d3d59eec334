package cn.talbenia.eqxiu.module.main.environment.create

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.environment.EnvironmentPresenter
import app.environment.EnvironmentView
import app.resources.LayoutRes
import app.resources.ViewIds
import com.flyco.tablayout.listener.CustomTabEntity
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.widget.SlidingTabLayoutNew
import cn.talbenia.eqxiu.module.main.environment.detail.EnvironmentCreateDetailBean

class EnvironmentCreateGroupFragment : BaseFragment<EnvironmentPresenter>(), EnvironmentView {

    private lateinit var holderStatusBar: View
    private lateinit var titleTabLayout: SlidingTabLayoutNew
    private lateinit var viewPager: ViewPager
    private lateinit var loadingView: LoadingView

    private val fragments = ArrayList<Fragment>()
    private val tabEntities = ArrayList<CustomTabEntity>()
    private var currentFragment: EnvironmentCreateFragment? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        holderStatusBar = rootView.findViewById(ViewIds.environment_create_holder_status_bar)
        titleTabLayout = rootView.findViewById(ViewIds.environment_create_title)
        viewPager = rootView.findViewById(ViewIds.vp_environment_create)
        loadingView = rootView.findViewById(ViewIds.environment_create_loading_view)
    }

    override fun initData() {
        ViewUtils.setStatusBarHeight(holderStatusBar)
        loadingView.setLoading()
        loadGroups()
    }

    override fun setListener() {
        loadingView.setReloadListener {
            loadGroups()
        }
    }

    private fun loadGroups() {
        presenter(this).loadEnvironmentList(1)
    }

    override fun showEnvironmentList(list: ArrayList<EnvironmentCreateBean>?) {
        loadingView.setLoadFinish()
        if (!list.isNullOrEmpty()) {
            for (e in list) {
                tabEntities.add(TabEntity(e.name, 0, 0))
            }

            for (e in list) {
                val fragment = EnvironmentCreateFragment()
                val bundle = Bundle()
                bundle.putString("group_id", e.sid)
                fragment.arguments = bundle
                currentFragment = fragment
                fragments.add(fragment)
            }

            viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int) = fragments[position]

                override fun getCount() = fragments.size

                override fun getPageTitle(position: Int) = tabEntities[position].tabTitle
            }

            titleTabLayout.setViewPager(viewPager)
            viewPager.offscreenPageLimit = fragments.size

        } else {
            loadingView.setLoadEmpty()
        }
    }

    override fun showGroupFolders(list: ArrayList<Folder>?) {

    }

    override fun showFolderDetail(bean: EnvironmentCreateDetailBean?) {

    }

    override fun showError(msg: String) {
        loadingView.setLoadFail()
    }

    override fun getRootView() = LayoutRes.fragment_environment_create_group

    override fun createPresenter() = EnvironmentPresenter()
}
