/*
 * Loads the list of groups and builds one tab and one CopyLibraryFragment page for each group.
 * initData shows the loading state and asks the presenter for groups. showGroups fills tabs and
 * fragments in the same order, so tab i titles page i, and passes each page its index and group id
 * as arguments. The tab layout is then bound to the ViewPager. On failure the loading view shows
 * its fail state, and its reload listener asks for the groups again.
 */
package cn.talbenia.eqxiu.module.main.library.copy

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.library.CopyLibraryPresenter
import app.library.CopyLibraryView
import app.resources.LayoutRes
import app.resources.ViewIds
import com.flyco.tablayout.listener.CustomTabEntity
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.widget.LoadingView
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.widget.SlidingTabLayoutNew
import cn.talbenia.eqxiu.module.main.library.CopyLibrary
import cn.talbenia.eqxiu.module.main.library.CopyLibraryGroupBean
import org.json.JSONObject

class CopyLibraryGroupFragment : BaseFragment<CopyLibraryPresenter>(), CopyLibraryView {

    private lateinit var stlCopyLibrary: SlidingTabLayoutNew
    private lateinit var vpCopyLibrary: ViewPager
    /**
     * fragments and tabs run in parallel, indexed by page position; showGroups fills both and
     * nothing clears them.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabs = ArrayList<CustomTabEntity>()
    private lateinit var lastFragment: CopyLibraryFragment
    private lateinit var copyLibraryLoadingView: LoadingView

    override fun getRootView(): Int {
        return LayoutRes.fragment_copy_library_group
    }

    override fun initData() {
        copyLibraryLoadingView.setLoading()
        loadGroups()
    }

    override fun setListener() {
        copyLibraryLoadingView.setReloadListener {
            loadGroups()
        }
    }

    override fun showItems(list: ArrayList<CopyLibrary>?) {

    }

    override fun showMediaItems(body: JSONObject) {

    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        stlCopyLibrary = rootView.findViewById(ViewIds.stl_copy_library)
        vpCopyLibrary = rootView.findViewById(ViewIds.vp_copy_library)
        copyLibraryLoadingView = rootView.findViewById(ViewIds.hot_library_loading_view)
    }

    override fun showGroups(list: ArrayList<CopyLibraryGroupBean>?) {
        copyLibraryLoadingView.setLoadFinish()
        // A null or empty list shows the empty state and builds no pages.
        if (list != null && list.size != 0) {
            for (group in list) {
                tabs.add(TabEntity(group.title, 0, 0))
            }
            var index = 0
            for (group in list) {
                val newFragment = CopyLibraryFragment()
                val bundle = Bundle()
                // The index becomes the page position. With three groups, the pages get positions
                // 0, 1 and 2, and only the first page shows the banner header.
                bundle.putInt("position", index)
                bundle.putInt("group_id", group.id)
                newFragment.arguments = bundle
                // After the loop this holds the page for the last group in the list.
                lastFragment = newFragment
                fragments.add(newFragment)
                index++
            }
            // Pages are kept by childFragmentManager, so they belong to this fragment. getItem
            // returns the instances built above rather than making new ones.
            vpCopyLibrary.adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getPageTitle(i: Int): CharSequence? {
                    return tabs[i].tabTitle
                }
            }
            stlCopyLibrary.setViewPager(vpCopyLibrary)
            // Setting the limit to the page count keeps every page alive once it is created, so
            // switching tabs does not destroy a page and reload its items.
            vpCopyLibrary.offscreenPageLimit = fragments.size
        } else {
            copyLibraryLoadingView.setLoadEmpty()
        }
    }

    override fun showError(msg: String) {
        copyLibraryLoadingView.setLoadFail()
    }

    private fun loadGroups() {
        // The arguments are passed as given; the answer arrives through showGroups or showError.
        presenter(this).loadLibraryGroups(0, 1)
    }

    override fun showDownloadUrl(url: String, title: String, downLoadUrl: String) {

    }

    override fun createPresenter(): CopyLibraryPresenter {
        return CopyLibraryPresenter()
    }

    companion object
}
