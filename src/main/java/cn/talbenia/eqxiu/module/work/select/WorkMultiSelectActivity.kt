/*
 * Lets the user pick works of several types across swipeable tabs and returns them to the caller.
 * Each tab holds one WorkMultiSelectFragment for one work type, and the tab strip and the
 * ViewPager keep each other on the same page. Every fragment reports select and deselect events
 * into one shared list. Saving returns that list under "works" with RESULT_OK, but refuses an
 * empty list. When "hide_video_work" is true, the video tab and its page are both dropped.
 */
package cn.talbenia.eqxiu.module.work.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.domain.WorkSelectBean
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import cn.talbenia.eqxiu.lib.common.workselect.multi.WorkMultiSelectFragment
import cn.talbenia.eqxiu.module.work.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import app.util.ViewUtils

@Route(path = "/work/multi/select")
class WorkMultiSelectActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * These lateinit views are set in initViews, and initData and setListener use them, so both
     * must run after initViews.
     */
    private lateinit var tabLayout: CommonTabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var ivBack: ImageView
    private lateinit var ivSave: ImageView

    /**
     * Holds one fragment per work type, in the same order as tabEntities, because the pager
     * adapter serves pages by index from this list.
     */
    private var fragments = ArrayList<WorkMultiSelectFragment>()

    // 是否隐藏视频作品
    private val hideVideoWork by intentExtra("hide_video_work", false)

    override fun getLayoutId(): Int {
        return R.layout.activity_work_multi_select
    }

    /**
     * Shared by every fragment, so works picked on different tabs build up in one list until
     * saved.
     */
    private var selectedWorks = ArrayList<WorkSelectBean>()

    /**
     * The order must match workTypes in initFragments. Video is last in both lists, so removeLast
     * drops the same entry from each.
     */
    private val tabEntities = arrayListOf<CustomTabEntity>(
        TabEntity("H5", 0, 0), TabEntity("海报", 0, 0), TabEntity("长页", 0, 0),
        TabEntity("表单", 0, 0), TabEntity("视频", 0, 0)
    )

    private fun initFragments() {
        val workTypes = arrayListOf("h5", "print", "lp", "form", "video")

        // 隐藏视频作品
        if (hideVideoWork) {
            // This drops "video", matching the tab removed in initData, so the tabs and pages stay
            // equal in count and aligned by index.
            workTypes.removeLast()
        }
        for (it in workTypes) {
            WorkMultiSelectFragment().apply {
                setWorkType2(it)
                setOnSelectListener {
                    // Any entry with the same id and type is removed before adding, so a repeat
                    // select adds no duplicate. For example, selecting A, then B, then A again
                    // leaves [B, A].
                    selectedWorks.removeAll { work ->
                        work.id == it.id && work.type == it.type
                    }
                    selectedWorks.add(it)
                }
                setOnDeselectListener {
                    // Removes every entry with a matching id and type. If none is held, nothing
                    // changes.
                    selectedWorks.removeAll { work ->
                        work.id == it.id && work.type == it.type
                    }
                }
                fragments.add(this)
            }
        }
    }

    private fun submitSelection() {
        // An empty selection shows a toast and keeps the screen open, with no result set.
        if (selectedWorks.isEmpty()) {
            ViewUtils.showToast("还没有选择作品")
            return
        }

        val intent = Intent()
        // The list goes back as a Serializable ArrayList under "works", which is the key callers
        // read.
        intent.putExtra("works", selectedWorks)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (hideVideoWork) {
            tabEntities.removeLast()
        }

        tabLayout.setTabData(tabEntities)
        initFragments()

        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {}

            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }
        })

        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Setting the limit to the page count keeps every fragment attached while the user swipes.
        // That is 5 pages, or 4 with video hidden.
        viewPager.offscreenPageLimit = fragments.size
        tabLayout.currentTab = 0

        // Mirrors the tab listener, so a swipe also moves the tab indicator.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                tabLayout.currentTab = position
            }
        })
    }

    override fun initViews() {
        super.initViews()

        tabLayout = findViewById(R.id.ctl)
        viewPager = findViewById(R.id.vp_works)
        ivBack = findViewById(R.id.iv_back)
        ivSave = findViewById(R.id.iv_save)
    }

    override fun setListener() {
        ivBack.setOnClickListener(this)
        ivSave.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are ignored, so save cannot submit twice.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.iv_back -> onBackPressed()
            R.id.iv_save -> submitSelection()
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }
}
