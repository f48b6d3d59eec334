/*
 * Shows four work-selection lists in a ViewPager kept in step with a tab bar. Each list is a
 * WorkSingleSelectFragment given a numeric work type and the same selection callback.
 * createFragments copies the listener when it builds the lists, and initData reads preferForm once
 * to pick the first page. So setOnSelectListener and setPreferForm only take effect if called
 * before initData. filterWorks forwards a content string to every list.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.qrcode

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.workselect.single.WorkSingleSelectFragment
import cn.talbenia.eqxiu.module.editor.ldv.databinding.FragmentQrCodeWorkSelectBinding
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

class QrCodeWorkSelectFragment : BaseFragment<BasePresenter<*, *>>() {
    /**
     * The order of these tabs must match the order of lists in createFragments. The adapter
     * returns fragments[position] for each tab, and getCount uses this list's size.
     */
    private val tabEntities = arrayListOf<CustomTabEntity>(
            TabEntity("H5", 0, 0),
            TabEntity("长页", 0, 0),
            TabEntity("表单", 0, 0),
            TabEntity("视频", 0, 0)
    )
    /**
     * Filled once by createFragments, so index i is the page for tab i. It can only be read from
     * outside.
     */
    var fragments = arrayListOf<WorkSingleSelectFragment>()
        private set
    /**
     * Each child takes this value when createFragments runs, so a later assignment does not reach
     * lists already built.
     */
    private var selectListener: ((String, String) -> Unit)? = null
    private var preferForm = false
    private val binding: FragmentQrCodeWorkSelectBinding by FragmentViewBinding(FragmentQrCodeWorkSelectBinding::class.java, this)

    override fun initData() {
        createFragments()
        setupViewPager()
        // Page 2 is the 表单 list, so preferForm opens on forms. Otherwise the first (H5) list is
        // shown.
        binding.vpWorks.currentItem = if (preferForm) 2 else 0
    }

    private fun setupViewPager() {
        binding.vpWorks.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return tabEntities.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Swiping a page updates the tab bar, and the tab listener below updates the pager, so the
        // two stay in step.
        binding.vpWorks.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                binding.ctlWorks.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // A limit equal to the page count keeps all four pages retained while off screen.
        binding.vpWorks.offscreenPageLimit = fragments.size
        binding.ctlWorks.setTabData(tabEntities)
        binding.ctlWorks.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {}

            override fun onTabSelect(position: Int) {
                binding.vpWorks.currentItem = position
            }
        })
    }

    /**
     * Work types 2, 10, 11 and 15 are added in the same order as tabEntities.
     */
    private fun createFragments() {
        // h5
        fragments.add(WorkSingleSelectFragment().also {
            it.setWorkType(2)
            it.setOnSelectListener(selectListener)
        })
        // 长页
        fragments.add(WorkSingleSelectFragment().also {
            it.setWorkType(10)
            it.setOnSelectListener(selectListener)
        })
        // 表单
        fragments.add(WorkSingleSelectFragment().also {
            it.setWorkType(11)
            it.setOnSelectListener(selectListener)
        })
        // 视频作品
        fragments.add(WorkSingleSelectFragment().also {
            it.setWorkType(15)
            it.setOnSelectListener(selectListener)
        })
    }

    override fun setListener() {
    }

    /**
     * No presenter is created for this fragment.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getBindingRootView(): View = binding.root

    /**
     * Calls setSelectedContent with the same content on every list, including those not currently
     * shown.
     */
    fun filterWorks(content: String?) {
        fragments.forEach { it.setSelectedContent(content) }
    }

    fun setOnSelectListener(listener: ((String, String) -> Unit)?) {
        selectListener = listener
    }

    fun setPreferForm(preferForm: Boolean) {
        this.preferForm = preferForm
    }
}
