/*
 * Shows data for one interactive activity as three swipeable pages: winner names, prize details
 * and form data. initData reads the HdActivity passed as the scene extra and builds one fragment
 * per tab, giving each the activity id as sceneId. It also sets the toolbar title from the
 * activity name. setListener then attaches a pager adapter over those fragments and keeps the
 * ViewPager and tab strip in step in both directions, so it relies on initData having filled the
 * fragment list first.
 */
package cn.talbenia.eqxiu.module.work.hd.data

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import ui.ActivityUtils
import app.resource.DrawableRes
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.domain.h5s.hd.HdActivity
import cn.talbenia.eqxiu.lib.common.util.extra
import cn.talbenia.eqxiu.module.work.databinding.ActivityHdDataBinding
import cn.talbenia.eqxiu.module.work.hd.formdata.HdFormDataFragment
import cn.talbenia.eqxiu.module.work.hd.prize.list.PrizeDetailListFragment
import cn.talbenia.eqxiu.module.work.hd.prize.list.PrizeNameListFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.hi.dhl.binding.viewbind.ActivityViewBinding

@Route(path = "/work/hd/data")
class HdDataActivity : BaseActivity<BasePresenter<*, *>>() {

    /**
     * Null when the intent carries no scene extra; addFragments then falls back to id 0.
     */
    private val hdActivity by extra<HdActivity?>("scene", null)

    private val binding: ActivityHdDataBinding by ActivityViewBinding(ActivityHdDataBinding::class.java, this)

    /**
     * Labels are matched to pages by index, so this order must match the order in which
     * addFragments adds fragments; both hold three entries.
     */
    private val tabs = arrayListOf<CustomTabEntity>(
        TabEntity("中奖名单", 0, 0),
        TabEntity("奖品详情", 0, 0),
        TabEntity("表单数据", 0, 0)
    )
    private val fragments = ArrayList<BaseFragment<*>>()

    private fun addFragments() {
        // A missing activity becomes 0L, and id 1205 becomes the string "1205". All three
        // fragments receive this same value under the key sceneId.
        val sceneId = (hdActivity?.id ?: 0L).toString()
        val prizeNameListFragment = PrizeNameListFragment()
        val prizeNameBundle = Bundle()
        prizeNameBundle.putString("sceneId", sceneId)
        prizeNameListFragment.arguments = prizeNameBundle
        fragments.add(prizeNameListFragment)
        val prizeDetailListFragment = PrizeDetailListFragment()
        val prizeDetailBundle = Bundle()
        prizeDetailBundle.putString("sceneId", sceneId)
        prizeDetailListFragment.arguments = prizeDetailBundle
        fragments.add(prizeDetailListFragment)
        val hdFormDataFragment = HdFormDataFragment()
        val hdFormDataBundle = Bundle()
        hdFormDataBundle.putString("sceneId", sceneId)
        hdFormDataFragment.arguments = hdFormDataBundle
        fragments.add(hdFormDataFragment)
    }

    /**
     * Returns null, so the activity runs without a presenter.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData(bundle: Bundle?) {
        ActivityUtils.setStatusBarTransparent(this)
        ActivityUtils.setNavigationBarTransparent(this)
        window.setBackgroundDrawable(ViewUtils.getDrawable(DrawableRes.shape_gradient_blue))

        setTouchEnabled(false)
        // The fragments must be in the list before setListener builds the adapter, whose getCount
        // reads the list size.
        addFragments()
        binding.tabLayout.setTabData(tabs)

        // The toolbar title is left unchanged when the activity or its name is null.
        hdActivity?.activityName?.let { name ->
            binding.toolbarLayout.title = name
        }
    }

    override fun setListener() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // An offscreen limit equal to the tab count (three) keeps every page alive once created
        // instead of destroying it when swiped away.
        binding.viewPager.offscreenPageLimit = tabs.size
        // getItem returns the prebuilt instance at each position rather than creating a new
        // fragment.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        // Swiping updates the selected tab, and the tab listener below does the reverse, so either
        // control drives the other.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                binding.tabLayout.currentTab = position
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) = Unit

            override fun onPageScrollStateChanged(state: Int) = Unit
        })

        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) = Unit
            override fun onTabSelect(position: Int) {
                binding.viewPager.currentItem = position
            }
        })

        // Starts on the first tab, the winner list.
        binding.tabLayout.currentTab = 0
    }
}
