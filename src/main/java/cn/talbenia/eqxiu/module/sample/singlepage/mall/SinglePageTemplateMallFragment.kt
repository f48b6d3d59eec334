/*
 * Builds a tabbed pager of single-page template lists, with one list page per label the presenter
 * delivers. initData reads bizType from the arguments and then asks the presenter for labels.
 * showLabels creates one list fragment per label, hands fragments and labels to the adapter,
 * builds the tab strip in the same order, and links tab and pager selection in both directions. It
 * then opens the tab whose label id equals bizType.
 */
package cn.talbenia.eqxiu.module.sample.singlepage.mall

import android.view.View

import androidx.viewpager.widget.ViewPager

import app.template.label.TemplateLabelPresenter
import label.TemplateLabelView
import res.R

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.domain.TemplateLabel
import cn.talbenia.eqxiu.module.sample.singlepage.list.SinglePageTemplateListFragment

import com.flyco.tablayout.CommonTabLayout

import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

class SinglePageTemplateMallFragment : BaseFragment<TemplateLabelPresenter>(), TemplateLabelView {

    private lateinit var vpTemplate: ViewPager
    private lateinit var tabLayout: CommonTabLayout
    private var adapter: SinglePageTemplateMallFragmentAdapter? = null

    /**
     * Label id to open first, read from the arguments in initData and defaulting to 0; showLabels
     * compares it with each label's id.
     */
    private var bizType: Long = 0

    /**
     * Filled in label order, so the fragment at index i belongs to labels[i] in the adapter and
     * the tab strip.
     */
    private var fragments = ArrayList<SinglePageTemplateListFragment>()

    override fun showLabels(labels: List<TemplateLabel.ListBean>) {
        labels.forEach {
            val fragment = SinglePageTemplateListFragment.newInstance(context, it.id)
            fragments.add(fragment)
        }
        // Setting the limit to the label count keeps every page alive once created instead of
        // destroying pages scrolled out of range; with 5 labels, all 5 stay loaded.
        vpTemplate.offscreenPageLimit = labels.size
        adapter = SinglePageTemplateMallFragmentAdapter(childFragmentManager, fragments, labels)
        vpTemplate.adapter = adapter
        // Tab taps move the pager, and the page listener below moves the tab on swipes, so both
        // always show the same index.
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {}
            override fun onTabSelect(position: Int) {
                vpTemplate.currentItem = position
            }
        })
        vpTemplate.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {}
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
            override fun onPageSelected(p0: Int) {
                tabLayout.currentTab = p0
            }
        })
        val tabList = ArrayList<CustomTabEntity>()
        // One tab per label, in the same order as the pages, so tab index and page index refer to
        // the same label.
        labels.forEach { tabList.add(TabEntity(it.name, 0, 0)) }
        tabLayout.setTabData(tabList)
        // Select the tab whose label matches the requested bizType
        labels.forEachIndexed { index, listBean ->
            if (listBean.id == bizType) {
                tabLayout.currentTab = index
                vpTemplate.currentItem = index
                // This returns from showLabels itself, so only the first matching label is
                // selected. If no id matches, both stay on index 0.
                return
            }
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        vpTemplate = rootView.findViewById(R.id.vp_template)
        tabLayout = rootView.findViewById(R.id.ctl)
    }

    override fun initData() {
        // bizType must be set before loadLabels, because showLabels reads it to choose the initial
        // tab.
        bizType = arguments?.getLong("bizType", 0L) ?: 0L
        presenter(this).loadLabels()
    }

    override fun setListener() {

    }

    override fun showLoadFailed() {

    }

    override fun createPresenter(): TemplateLabelPresenter {
        return TemplateLabelPresenter()
    }

    override fun getRootView(): Int {
        return R.layout.fragment_single_page_template_mall
    }
}
