/*
 * Shows the user's picture sources as tabs over a ViewPager: local pictures, uploaded ones, an
 * optional collected tab, and works. initFragments must run before initViewPager. The adapter's
 * page count and the pager's offscreen limit come from tabEntities, which initFragments may grow.
 * getItem indexes the fragments list by the same position, so the two lists must keep the same
 * length and order. The tab bar and the pager follow each other through their listeners.
 */
package cn.talbenia.eqxiu.module.materials.picture.my

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ids2.LayoutIds
import app.ids2.ViewIds
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.module.materials.picture.local.LocalPictureFragment
import cn.talbenia.eqxiu.module.materials.picture.my.piccollect.CollectedEditPicFragment
import cn.talbenia.eqxiu.module.materials.picture.my.upload.UploadPictureFragment
import cn.talbenia.eqxiu.module.materials.picture.my.work.WorkPictureFragment
import com.flyco.tablayout.CommonTabLayout

class MyPictureFragment : BaseFragment<BasePresenter<*, *>>() {

    private lateinit var viewPager: ViewPager
    private lateinit var myPictureCtl: CommonTabLayout

    private var pagerAdapter: FragmentPagerAdapter? = null

    /**
     * Pre-built pages. getItem returns these instances rather than creating new ones, so each
     * index must line up with tabEntities.
     */
    private var fragments: MutableList<Fragment> = ArrayList()

    /**
     * Compared with "H5" to decide whether the collected tab appears, and forwarded to the local
     * page.
     */
    private val fromEditorType: String by argument("from_editor_type", "")

    private val productType: Int by argument("product_type", 0)

    private val tabEntities: ArrayList<CustomTabEntity> = arrayListOf(
        TabEntity("本地图片", 0, 0),
        TabEntity("已上传", 0, 0),
        TabEntity("作品", 0, 0)
    )

    override fun initData() {
        initFragments()
        initViewPager()
    }

    private fun initViewPager() {
        // The adapter, listeners and tab data are set up only on the first call; later calls just
        // refresh the existing adapter.
        if (null == pagerAdapter) {
            pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return tabEntities.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }
            }
            viewPager.adapter = pagerAdapter
            // Equal to the number of tabs, 3 or 4, so every page stays created after it is first
            // shown.
            viewPager.offscreenPageLimit = tabEntities.size
            myPictureCtl.setTabData(tabEntities)
            myPictureCtl.currentTab = 0
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    myPictureCtl.currentTab = position
                }
            })
            myPictureCtl.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabReselect(position: Int) {
                }

                override fun onTabSelect(position: Int) {
                    viewPager.setCurrentItem(position)
                }

            })
        }
        pagerAdapter?.notifyDataSetChanged()
    }

    private fun initFragments() {
        // Only the local page receives the editor type. The upload page receives just the product
        // type, and the collected and work pages get no arguments.
        fragments.add(LocalPictureFragment().apply {
            Bundle().apply {
                putString("from_editor_type", fromEditorType)
                putInt("product_type", productType)
            }.let {
                arguments = it
            }
        })
        fragments.add(UploadPictureFragment().apply {
            Bundle().apply {
                putInt("product_type", productType)
            }.let {
                arguments = it
            }
        })
        // the collected tab is only shown when opened from the H5 editor
        if (fromEditorType == "H5") {
            // Inserting at index 2, with the fragment added before WorkPictureFragment, keeps
            // positions aligned. The tabs become local, uploaded, collected and works, and the
            // fragments follow the same order, so position 3 maps to WorkPictureFragment.
            tabEntities.add(2, TabEntity("收藏", 0, 0))
            fragments.add(CollectedEditPicFragment())
        }
        fragments.add(WorkPictureFragment())
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        viewPager = rootView.findViewById(ViewIds.view_pager)
        myPictureCtl = rootView.findViewById(ViewIds.my_picture_ctl)
    }

    override fun getRootView(): Int = LayoutIds.fragment_my_picture_library

    override fun setListener() {

    }
}
