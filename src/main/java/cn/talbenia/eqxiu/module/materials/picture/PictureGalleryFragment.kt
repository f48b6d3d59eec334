/*
 * Builds a tabbed picture picker whose tabs and pages are chosen from fragment arguments. initData
 * first fills tabEntities and fragments as two index-matched lists: an optional similar-pictures
 * page, one main library page picked by selectType, and a collected page added last. initViewPager
 * then pairs them in a FragmentPagerAdapter and keeps the CommonTabLayout and ViewPager selecting
 * the same index in both directions. Separately, an enterprise user sees a one-time toast the
 * first time the fragment becomes visible.
 */
package cn.talbenia.eqxiu.module.materials.picture

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import app.ids2.LayoutIds
import app.ids2.ViewIds
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import app.util.PreferenceUtils
import app.util.ViewUtils

import account.AccountManager

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.util.fragmentArgument
import cn.talbenia.eqxiu.module.materials.picture.background.LdBackgroundPictureFragment
import cn.talbenia.eqxiu.module.materials.picture.background.VideoBackgroundPictureFragment
import cn.talbenia.eqxiu.module.materials.picture.lightdesign.LdPictureFragment
import cn.talbenia.eqxiu.module.materials.picture.longpage.LpPictureFragment
import cn.talbenia.eqxiu.module.materials.picture.mall.MallPictureFragment
import cn.talbenia.eqxiu.module.materials.picture.my.collected.CollectedPictureFragment
import cn.talbenia.eqxiu.module.materials.picture.my.similar.SimilarityPictureFragment

import com.flyco.tablayout.CommonTabLayout

class PictureGalleryFragment : BaseFragment<BasePresenter<*, *>>() {

    private lateinit var viewPagerGallery: ViewPager
    private lateinit var pictureGalleryCtl: CommonTabLayout

    /**
     * Created once; later initViewPager calls only refresh it.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Page i must belong to tab i in tabEntities, so both lists have to grow in the same order and
     * to the same length.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * These values come from the fragment's arguments under the given keys, using the second value
     * when the key is missing.
     */
    private val fromEditorType: String by fragmentArgument("from_editor_type", "")
    private val selectType: String by fragmentArgument("select_type", "picture")
    private val videoTransverse: Boolean by fragmentArgument(
            "video_transverse",
            false
    )
    private val similarityPicPath: String by fragmentArgument("similarity_pic_path", "")

    private val tabEntities = ArrayList<CustomTabEntity>()

    override fun setListener() {}

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_picture_gallery
    }

    private fun initViewPager() {
        if (pagerAdapter == null) {
            pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    // The count comes from the tabs while pages come from fragments, so a size
                    // mismatch would break paging or leave tabs without pages.
                    return tabEntities.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }
            }

            viewPagerGallery.adapter = pagerAdapter
            // Keeps every page alive when off screen, so switching tabs never recreates a child
            // fragment or loses its state.
            viewPagerGallery.offscreenPageLimit = tabEntities.size
            pictureGalleryCtl.setTabData(tabEntities)
            pictureGalleryCtl.currentTab = 0
            // Pager-to-tab sync: a swipe moves the tab indicator.
            viewPagerGallery.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    pictureGalleryCtl.currentTab = position
                }
            })
            // Tab-to-pager sync: tapping a tab scrolls to its page.
            pictureGalleryCtl.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabReselect(position: Int) {
                }

                override fun onTabSelect(position: Int) {
                    viewPagerGallery.currentItem = position
                }
            })
        }
        pagerAdapter?.notifyDataSetChanged()
    }

    /**
     * Adds the collected tab label here but not its fragment; addCollectedFragment supplies that
     * page afterwards so both lists end with it.
     */
    private fun initTabsAndFragments() {
        if (!TextUtils.isEmpty(similarityPicPath)) {
            tabEntities.add(TabEntity("相似图片", 0, 0))
            val fragment = SimilarityPictureFragment()
            val bundle = Bundle()
            bundle.putString("similarity_pic_path", similarityPicPath)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        tabEntities.add(TabEntity("正版图片", 0, 0))
        tabEntities.add(TabEntity("收藏", 0, 0))
        when (selectType) {
            "light_design_picture" -> fragments.add(LdPictureFragment())
            "ld_background" -> fragments.add(LdBackgroundPictureFragment())
            "long_page_picture" -> fragments.add(LpPictureFragment())
            "video_background" -> {
                // Drops the last two labels and adds a dynamic background tab plus a new collected
                // tab: with a similarity path, [相似图片, 正版图片, 收藏] becomes [相似图片, 动态背景, 收藏]; without
                // one, the two labels are replaced outright.
                tabEntities.subList(tabEntities.size - 2, tabEntities.size).clear()
                tabEntities.add(TabEntity("动态背景", 0, 0))
                tabEntities.add(TabEntity("收藏", 0, 0))
                val fragment = VideoBackgroundPictureFragment()
                val bundle = Bundle()
                bundle.putBoolean("is_transverse", videoTransverse)
                fragment.arguments = bundle
                fragments.add(fragment)
            }
            else -> {
                val fragment = MallPictureFragment()
                val bundle = Bundle()
                bundle.putString("from_editor_type", fromEditorType)
                fragment.arguments = bundle
                fragments.add(fragment)
            }
        }
    }

    /**
     * Must run after initTabsAndFragments so the collected page lands at the last index, matching
     * the collected tab label.
     */
    private fun addCollectedFragment() {
        val fragment = CollectedPictureFragment()
        val bundle = Bundle()
        bundle.putString("from_editor_type", fromEditorType)
        fragment.arguments = bundle
        fragments.add(fragment)
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        viewPagerGallery = rootView.findViewById(ViewIds.view_pager_gallery)
        pictureGalleryCtl = rootView.findViewById(ViewIds.picture_gallery_ctl)
    }

    /**
     * Order matters: both lists must be complete before initViewPager sets the page count, page
     * limit and tab data from them.
     */
    override fun initData() {
        initTabsAndFragments()
        addCollectedFragment()
        initViewPager()
    }

    /**
     * Runs when the fragment's visibility hint changes; only a change to visible can trigger the
     * hint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // The member hint is shown only once
            val vipTipEnjoy = PreferenceUtils.getBoolean("is_show_vip_enjoy_label_11", false)
            // The hint appears only for enterprise users, and the preference flag is saved before
            // the toast so it never shows twice.
            if (AccountManager.getInstance().isEnterpriseUser && !vipTipEnjoy) {
                PreferenceUtils.putBoolean("is_show_vip_enjoy_label_11", true)
                ViewUtils.showCustomToast("尊贵的会员，已为您提供专属正版图片", 100)
            }
        }
    }
}
