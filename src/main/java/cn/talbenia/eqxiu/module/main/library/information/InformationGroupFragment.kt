/*
 * Builds a tabbed pager with one InformationFragment page per library group. initData shows the
 * loading state and asks the presenter for groups. showGroups turns each group into a tab title
 * and a child fragment that carries that group's id as "group_id". It then attaches a
 * FragmentPagerAdapter to the ViewPager and links the tab strip to it. Each page loads its own
 * items, and errors only switch the loading view to failure, where the reload button repeats the
 * group request.
 */
package cn.talbenia.eqxiu.module.main.library.information

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.widget.SlidingTabLayoutNew
import cn.talbenia.eqxiu.module.main.library.CopyLibrary
import cn.talbenia.eqxiu.module.main.library.CopyLibraryGroupBean
import app.library.CopyLibraryPresenter
import app.library.CopyLibraryView
import org.json.JSONObject
import res.LayoutRes
import app.resources.ViewIds
import com.flyco.tablayout.listener.CustomTabEntity

class InformationGroupFragment : BaseFragment<CopyLibraryPresenter>(), CopyLibraryView {
    /**
     * fragments and tabEntities are filled in the same group order, so index i in getItem and in
     * getPageTitle refers to the same group.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabEntities = ArrayList<CustomTabEntity>()
    private lateinit var stlInformationGroup: SlidingTabLayoutNew
    private lateinit var vpInformationGroup: ViewPager
    /**
     * Holds the last child fragment created in showGroups; each loop pass overwrites it.
     */
    private var informationFragment: InformationFragment? = null
    private lateinit var informationLoadingView: LoadingView

    override fun createPresenter(): CopyLibraryPresenter {
        return CopyLibraryPresenter()
    }

    override fun getRootView(): Int {
        return LayoutRes.fragment_information_group
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        stlInformationGroup = rootView.findViewById<View>(ViewIds.stl_information_group) as SlidingTabLayoutNew
        vpInformationGroup = rootView.findViewById<View>(ViewIds.vp_information_group) as ViewPager
        informationLoadingView = rootView.findViewById<View>(ViewIds.information_group_loading_view) as LoadingView
    }

    override fun initData() {
        informationLoadingView.setLoading()
        loadGroups()
    }

    override fun setListener() {
        informationLoadingView.setReloadListener { loadGroups() }
    }

    override fun showMediaItems(body: JSONObject) {

    }

    override fun showDownloadUrl(url: String, title: String, downLoadUrl: String) {

    }

    override fun showGroups(list: ArrayList<CopyLibraryGroupBean>?) {
        informationLoadingView.setLoadFinish()
        // A null list and an empty list both show the empty state.
        if (list == null || list.size == 0) {
            informationLoadingView.setLoadEmpty()
            return
        }
        list.forEach {
            tabEntities.add(TabEntity(it.title, 0, 0))
        }
        list.forEach {
            // Arguments are set before the pager attaches the fragment, so the child's initData
            // can read group_id.
            val informationFragment = InformationFragment()
            val bundle = Bundle()
            bundle.putInt("group_id", it.id)
            informationFragment.arguments = bundle
            this.informationFragment = informationFragment
            fragments.add(informationFragment)
        }
        // childFragmentManager nests the pages under this fragment.
        vpInformationGroup.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return tabEntities[position].tabTitle
            }
        }
        // The tab strip is linked only after the adapter is in place.
        stlInformationGroup.setViewPager(vpInformationGroup)
        // The limit equals the page count, so every group page stays created. With 4 groups the
        // limit is 4, and swiping never tears down a page's view.
        vpInformationGroup.offscreenPageLimit = fragments.size
    }

    override fun showItems(list: ArrayList<CopyLibrary>?) {

    }

    override fun showError(msg: String) {
        // Unlike InformationFragment, no toast is shown here; the loading view shows the failure
        // state, and its reload button repeats the request.
        informationLoadingView.setLoadFail()
    }

    private fun loadGroups() {
        presenter(this).loadLibraryGroups(1, 1)
    }

    companion object
}
