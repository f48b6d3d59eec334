/*
 * Builds a tab strip over a ViewPager whose pages pick a video from three sources: local video,
 * uploaded videos and works. initData first fills the fragment list and trims the tab list, and
 * only then builds the adapter. That order matters because the adapter takes its page count from
 * tabEntities and its pages from fragments, so the two lists must match. The received arguments
 * are forwarded in full only to the local-video page. Two listeners keep the selected tab and the
 * visible page in step.
 */
package cn.talbenia.eqxiu.module.materials.video.my

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.module.materials.video.VideoSelectFragment
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import app.ids2.LayoutIds
import app.ids2.ViewIds

class MyVideoFragment : BaseFragment<BasePresenter<*, *>>() {
    private lateinit var teamViewPager: ViewPager
    private lateinit var teamTabLayout: CommonTabLayout
    /**
     * Each value comes from this fragment's arguments, with the given default when the key is
     * absent.
     */
    private val isFolder by argument("is_folder", false)
    private val teamId by argument("teamId", "")
    private val userId by argument("userId", "")
    private val editorType by argument("editor_type", "")
    private val onlySelectVideo by argument("only_select_video", false)
    private val isLocalVideo by argument("is_local_video", false)
    private val videoTagId by argument("video_tag_id", -1L)
    private val fromEditorType by argument("from_editor_type", "")
    private val videoTimeLimit by argument("video_time_limit", 0)
    private val productType by argument("product_type", 0)

    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Must stay index-aligned with tabEntities: three pages normally, one page when editorType is
     * "video".
     */
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Mutable because initFragments can remove entries. The order must match the order in which
     * pages are added to fragments.
     */
    private val tabEntities: ArrayList<CustomTabEntity> = arrayListOf(
        TabEntity("本地视频", 0, 0),
        TabEntity("已上传", 0, 0),
        TabEntity("作品", 0, 0)
    )

    private fun initPagerAdapter() {
        // The first call creates the adapter and wires up the tabs and listeners. Any later call
        // only refreshes the existing adapter.
        if (pagerAdapter == null) {
            pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return tabEntities.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }
            }
            teamViewPager.adapter = pagerAdapter
            // A limit equal to the tab count keeps every page attached. Switching tabs then never
            // destroys a page's list or its loading state.
            teamViewPager.offscreenPageLimit = tabEntities.size
            teamTabLayout.setTabData(tabEntities)
            teamTabLayout.currentTab = 0
            // Swiping the pager moves the highlighted tab to the new page.
            teamViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    teamTabLayout.currentTab = position
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // Tapping a tab moves the pager to that page. Together with the page listener, this
            // keeps the two views in step in both directions.
            teamTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabReselect(position: Int) {}
                override fun onTabSelect(position: Int) {
                    teamViewPager.currentItem = position
                }

            })
        } else {
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    private fun initFragments() {
        // 视频类型只保留本地视频页
        if (editorType == "video") {
            // Two removals at index 1: [local, uploaded, works] first becomes [local, works], then
            // [local]. That leaves the single tab that matches the single page added below.
            tabEntities.removeAt(1)
            tabEntities.removeAt(1)
        }

        // Hides only the tab strip. Pages that were built can still be reached by swiping.
        if (isLocalVideo) {
            teamTabLayout.visibility = View.GONE
        }

        // Always added first, so it sits at index 0 under the local-video tab.
        VideoSelectFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_folder", isFolder)
                putString("teamId", teamId)
                putString("userId", userId)
                putString("editor_type", editorType)
                putBoolean("only_select_video", onlySelectVideo)
                putLong("video_tag_id", videoTagId)
                putString("from_editor_type", fromEditorType)
                putInt("video_time_limit", videoTimeLimit)
                putInt("product_type", productType)
            }
            fragments.add(this)
        }

        // Same condition as the tab trimming above, so pages and tabs stay aligned. The order
        // uploaded then works matches the tab order.
        if (editorType != "video") {
            UploadVideoFragment().apply {
                arguments = Bundle().apply {
                    putInt("product_type", productType)
                }
                fragments.add(this)
            }

            // Added with no arguments, unlike the other two pages.
            VideoWorksFragment().apply {
                fragments.add(this)
            }
        }
    }

    override fun getRootView(): Int {
        return LayoutIds.fragment_my_video_library
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        teamViewPager = rootView.findViewById(ViewIds.team_view_pager)
        teamTabLayout = rootView.findViewById(ViewIds.team_my_video_ctl)
    }

    override fun setListener() {

    }

    /**
     * initFragments must run before initPagerAdapter. The adapter's count and its getItem both
     * depend on the lists that initFragments prepares.
     */
    override fun initData() {
        initFragments()
        initPagerAdapter()
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }
}
