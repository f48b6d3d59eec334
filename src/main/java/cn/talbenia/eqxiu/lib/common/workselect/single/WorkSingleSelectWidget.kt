/*
 * A tab bar plus a ViewPager holding four work pickers in this order: H5, long page, form, video.
 * Two listeners keep the tab and the page in step. The widget is itself the select callback of
 * every picker. A tap anywhere stores the link and sends it to all pickers, so only the matching
 * row on any tab shows as selected. setCurrLinkContent preselects a link by choosing its tab from
 * the URL prefix and then sending it out the same way.
 */
package cn.talbenia.eqxiu.lib.common.workselect.single

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.net.ServerUrls
import res.R
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import com.flyco.tablayout.CommonTabLayout

/**
 * Implementing the function type lets each fragment take this widget directly as its listener.
 */
class WorkSingleSelectWidget(context: Context, attr: AttributeSet?) : LinearLayout(context, attr), ((String?, String?) -> Unit) {

    /**
     * The last link tapped or set; it is not cleared when nothing is selected.
     */
    var linkContent: String? = null
    lateinit var commonTabLayout: CommonTabLayout
    /**
     * Indices must line up with tabEntities and with the values resolveType returns.
     */
    var fragments = ArrayList<WorkSingleSelectFragment>()
    lateinit var vpPages: ViewPager
    private val tabEntities = arrayListOf<CustomTabEntity>(
            TabEntity("H5", 0, 0),
            TabEntity("长页", 0, 0),
            TabEntity("表单", 0, 0),
            TabEntity("视频", 0, 0)
    )

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_work_select, this, true)
        commonTabLayout = view.findViewById(R.id.work_select_ctl)
        vpPages = view.findViewById(R.id.vp_pages)
        // Fragments must exist before the pager adapter and offscreenPageLimit read their count.
        initFragments()
        commonTabLayout.setTabData(tabEntities)
        commonTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                vpPages.currentItem = position
            }

        })
        // The cast throws if the widget is inflated with a context that is not a FragmentActivity.
        val mFragmentManager = (context as FragmentActivity).supportFragmentManager
        vpPages.adapter = object : FragmentPagerAdapter(mFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

        }
        // With four pages, this keeps every fragment alive, so loaded lists and selections survive
        // tab switches.
        vpPages.offscreenPageLimit = fragments.size
        commonTabLayout.currentTab = 0
        vpPages.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                commonTabLayout.currentTab = position
            }

        })
    }

    // tab index for a link: 0 H5, 1 long page, 2 form, 3 video
    private fun resolveType(content: String?): Int {
        // The first matching prefix wins; null or unmatched content selects tab 0. For example,
        // formUrl + "abc" gives 2.
        return when {
            content?.startsWith(ServerUrls.lpsUrl) == true -> {
                1
            }
            content?.startsWith(ServerUrls.formUrl) == true -> {
                2
            }
            content?.startsWith(ServerUrls.videoPlayerUrl) == true -> {
                3
            }
            else -> {
                0
            }
        }
    }

    /**
     * Work types 2, 10, 11 and 15 follow the tab order H5, long page, form, video.
     */
    private fun initFragments() {
        fragments.add(WorkSingleSelectFragment().apply {
            setWorkType(2)
            setOnSelectListener(this@WorkSingleSelectWidget)
        })
        fragments.add(
                WorkSingleSelectFragment().apply {
                    setWorkType(10)
                    setOnSelectListener(this@WorkSingleSelectWidget)
                })
        fragments.add(WorkSingleSelectFragment().apply {
            setWorkType(11)
            setOnSelectListener(this@WorkSingleSelectWidget)
        })
        fragments.add(WorkSingleSelectFragment().apply {
            setWorkType(15)
            setOnSelectListener(this@WorkSingleSelectWidget)
        })
    }

    private fun onContentChanged(content: String?) {
        linkContent = content
        // Every fragment gets the link, including those off screen, so a selection on one tab
        // clears the marker on the others.
        fragments.forEach {
            it.setSelectedContent(content)
        }
    }

    fun setCurrLinkContent(content: String?) {
        // The tab is switched first, then the link is sent to all fragments for marking.
        vpPages.currentItem = resolveType(content)
        onContentChanged(content)
    }

    /**
     * The title is not used here; only the link is stored and sent out.
     */
    override fun invoke(content: String?, title: String?) {
        onContentChanged(content)
    }

    fun selectH5Tab() {
        vpPages.currentItem = 0
    }
}
