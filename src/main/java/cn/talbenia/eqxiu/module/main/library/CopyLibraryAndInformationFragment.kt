/*
 * Shows two swipeable pages, the copy-library groups and the information groups, under a pair of
 * header tabs. Tab clicks and page swipes both go through selectTab, which keeps currentIndex, the
 * tabs' selected state and the pager's current page in step. bindViews must run before initData
 * and setListener, because both use the lateinit views it assigns.
 */
package cn.talbenia.eqxiu.module.main.library

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.module.main.library.copy.CopyLibraryGroupFragment
import cn.talbenia.eqxiu.module.main.library.information.InformationGroupFragment
import resources.R
import app.util.ViewUtils

class CopyLibraryAndInformationFragment : BaseFragment<BasePresenter<*, *>?>(), View.OnClickListener {
    private lateinit var holderStatusBar: View
    private lateinit var vpMaterials: ViewPager
    private lateinit var llInformation: LinearLayout
    private lateinit var llCopyLibrary: LinearLayout
    /**
     * -1 means no tab is selected yet, so the first selectTab(0) gets past its equality check.
     */
    private var currentIndex = -1
    private val fragments = ArrayList<Fragment>()

    /**
     * The insertion order fixes the page indices: 0 is the copy-library groups and 1 is the
     * information groups, matching the tab indices in onClick and selectTab.
     */
    private fun initFragments() {
        fragments.add(CopyLibraryGroupFragment())
        fragments.add(InformationGroupFragment())
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return R.layout.fragment_copy_library_and_information
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        holderStatusBar = rootView.findViewById(R.id.holder_status_bar)
        vpMaterials = rootView.findViewById(R.id.vp_materials)
        llCopyLibrary = rootView.findViewById(R.id.ll_copy_library)
        llInformation = rootView.findViewById(R.id.ll_information)
    }

    override fun initData() {
        ViewUtils.setStatusBarHeight(holderStatusBar)
        // This runs before an adapter is attached, so it records index 0 and marks the
        // copy-library tab selected.
        selectTab(0)
        initFragments()
        // Pages come straight from fragments, so getCount is 2 once initFragments has run.
        vpMaterials.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
    }

    override fun onClick(v: View) {
        // Ignore repeated clicks in quick succession
        if (ViewUtils.isFastClick()) return
        when (v.id) {
            R.id.ll_copy_library -> {
                selectTab(0)
            }
            R.id.ll_information -> {
                selectTab(1)
            }
        }
    }

    override fun setListener() {
        vpMaterials.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // A swipe reuses selectTab, so the tab highlight follows the page shown.
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
        llCopyLibrary.setOnClickListener(this)
        llInformation.setOnClickListener(this)
    }

    private fun selectTab(index: Int) {
        // The guard also prevents recursion: setting currentItem fires onPageSelected, which calls
        // back here with the same index. That call returns at once because currentIndex is updated
        // first.
        if (currentIndex == index) return
        currentIndex = index
        llCopyLibrary.isSelected = currentIndex == 0
        llInformation.isSelected = currentIndex == 1
        vpMaterials.currentItem = index
    }
}
