/*
 * Shows four material tabs over a ViewPager, with each page backed by its own child fragment. The
 * tab titles come from the tabs list, whose size also sets the pager's page count. The pager and
 * the CommonTabLayout are kept in step both ways: selecting a page moves the tab indicator, and
 * selecting a tab moves the pager. Views are bound in bindViews and must exist before initPager
 * runs, because both are lateinit and would throw if read earlier.
 */
package cn.talbenia.eqxiu.module.materials.picture.material

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.ids2.LayoutIds
import app.ids2.ViewIds
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.domain.video.VideoElement
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.module.materials.picture.gallery.ItemGalleryFragment
import com.flyco.tablayout.CommonTabLayout

class HotmaterialFragment : BaseFragment<BasePresenter<*, *>>() {
    lateinit var vpPages: ViewPager
    lateinit var hotMaterialCtl: CommonTabLayout
    lateinit var manager: LinearLayoutManager
    private val tabs = arrayListOf<CustomTabEntity>(
        TabEntity("动态氛围", 0, 0),
        TabEntity("动态元素", 0, 0),
        TabEntity("贴图", 0, 0),
        TabEntity("Gif 图", 0, 0)
    )
    /**
     * Read from this fragment's own arguments with false as the default, then forwarded only to
     * the first page.
     */
    private val isTransverse: Boolean by argument("type_dynamic_transverse_key", false)

    /**
     * May be null; it is passed to both DynamicElementFragment pages as a Serializable either way.
     */
    private val dynamicElement: VideoElement? by argument("type_dynamic_element_key", null)

    override fun getRootView() = LayoutIds.fragment_hot_material

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        vpPages = rootView.findViewById(ViewIds.vp_pages)
        hotMaterialCtl = rootView.findViewById(ViewIds.hot_material_ctl)
    }

    override fun initData() {
        initPager()
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    private fun initPager() {
        vpPages.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            // FragmentPagerAdapter calls this only when no fragment for the position exists in the
            // child FragmentManager yet, so each call builds a new instance with fresh arguments.
            override fun getItem(position: Int): Fragment {
                val fragment = when (position) {
                    0 -> {
                        DynamicElementFragment().apply {
                            arguments = Bundle().apply {
                                putString("type_dynamic_key", "204")
                                putBoolean("type_dynamic_transverse_key", isTransverse)
                                putSerializable("type_dynamic_element_key", dynamicElement)
                            }
                        }
                    }
                    // The second page uses a different type key and always passes false for the
                    // transverse flag, whatever this fragment received.
                    1 -> {
                        DynamicElementFragment().apply {
                            arguments = Bundle().apply {
                                putString("type_dynamic_key", "203")
                                putBoolean("type_dynamic_transverse_key", false)
                                putSerializable("type_dynamic_element_key", dynamicElement)
                            }
                        }
                    }
                    2 -> {
                        ItemGalleryFragment()
                    }
                    else -> {
                        DynamicPictureFragment()
                    }
                }
                return fragment
            }

            override fun getCount(): Int {
                return tabs.size
            }
        }
        // A limit of 4 is more than the three neighbours any of the four pages can have, so every
        // page stays created once it has been loaded.
        vpPages.offscreenPageLimit = 4
        vpPages.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Mirrors a swipe onto the tab bar so the indicator follows the visible page.
                hotMaterialCtl.currentTab = position
            }

        })
        hotMaterialCtl.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                vpPages.setCurrentItem(position)
            }
        })
        hotMaterialCtl.setTabData(tabs)
        hotMaterialCtl.currentTab = 0
    }

    override fun setListener() {
        manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
    }
}
