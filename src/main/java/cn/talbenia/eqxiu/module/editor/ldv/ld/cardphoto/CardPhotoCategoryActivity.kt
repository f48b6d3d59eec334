/*
 * Hosts a three-page pager of CardPhotoCategoryListFragment instances under a tab strip, one page
 * per tab title, plus a back button and a link to an instruction page. initData builds the
 * fragments, sets the tab data and sets the offscreen limit. setListener installs the adapter and
 * two listeners that keep the tab strip and the pager on the same index. The adapter reads the
 * fragments list only when the pager queries it, so that list must be filled before the pager
 * first asks for its count.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto

import ui.ActivityUtils
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.util.InstructionUtils
import cn.talbenia.eqxiu.module.editor.ldv.R
import cn.talbenia.eqxiu.module.editor.ldv.databinding.ActivityCardPhotoCategoryBinding
import cn.talbenia.eqxiu.module.editor.ldv.ld.cardphoto.list.CardPhotoCategoryListFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import app.util.ViewUtils

@Route(path = "/ldv/card/photo/category")
class CardPhotoCategoryActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    private val binding by ActivityViewBinding(ActivityCardPhotoCategoryBinding::class.java, this)
    /**
     * Tab order fixes each page's categoryId: positions 0, 1 and 2 get categoryId 0, 1 and 2.
     */
    private val tabEntities =
        arrayListOf<CustomTabEntity>(TabEntity("常用尺寸", 0, 0), TabEntity("各类证件", 0, 0), TabEntity("考试报名", 0, 0))
    private val fragments = ArrayList<BaseFragment<*>>()

    private fun initFragments() {
        // Pager positions and tab positions are used interchangeably, so this loop count has to
        // stay equal to tabEntities.size.
        for (i in 0 until 3) {
            fragments.add(CardPhotoCategoryListFragment().apply {
                categoryId = i
            })
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        ActivityUtils.setupStatusBar(this)
        ActivityUtils.setupWindow(this)

        ViewUtils.fitStatusBarHeight(binding.statusBarHolder)
        setTouchEnabled(false)

        initFragments()
        binding.tabLayout.setTabData(tabEntities)
        // A limit of 3 with three pages keeps every page created while swiping, so no page is
        // rebuilt when the user returns to it.
        binding.categoryPager.offscreenPageLimit = tabEntities.size
    }

    override fun setListener() {
        binding.backButton.setOnClickListener(this)
        binding.photoInstructionText.setOnClickListener(this)

        binding.categoryPager.adapter = object :
            FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]
        }

        binding.categoryPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Swipes move the tab here, and tab taps move the pager in onTabSelect, so both stay
            // on the same index.
            override fun onPageSelected(position: Int) {
                binding.tabLayout.setCurrentTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            // The pager is moved from this callback; onTabReselect does nothing.
            override fun onTabSelect(position: Int) {
                binding.categoryPager.currentItem = position
            }

        })
        // Highlights the first tab to match the pager's default item 0.
        binding.tabLayout.setCurrentTab(0)
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun onClick(v: View) {
        // Taps that ViewUtils reports as fast clicks are dropped before the id is checked, and ids
        // other than the two below are ignored.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.iv_back -> onBackPressed()
            R.id.tv_photo_instruction -> openInstruction()
        }
    }

    /**
     * Opens the instruction page titled "证件攻略" through InstructionUtils, using a fixed address.
     */
    private fun openInstruction() {
        val instructionUrl = "https://guide.example/ls/card-photo?bt=yxy"
        InstructionUtils.showInstruction("证件攻略", instructionUrl)
    }

}
