/*
 * Uses the same pager layout as the music library, but both tabs are MyMusicFragment instances
 * that differ only in label info. Tab 0 is local music (id 3, "local") and tab 1 is uploaded music
 * (id 2, "used"). initData registers on EventBus, builds the two pages with the forwarded topic,
 * file type and product type, and then links the pager and the tab bar. onDestroy unregisters from
 * the bus. A MusicUtils event posted on the bus switches to the uploaded tab and makes that page
 * reload.
 */
package cn.talbenia.eqxiu.module.materials.music

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import app.ids2.LayoutIds
import app.ids2.ViewIds
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import app.config2.AppStateStore

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.FirstLableInfo
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.module.materials.music.my.MyMusicFragment

import com.flyco.tablayout.CommonTabLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyMusicLibraryFragment : BaseFragment<BasePresenter<*, *>>() {

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: CommonTabLayout
    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Index 0 is the local page and index 1 the uploaded page, matching tabEntities. onEvent
     * relies on index 1 being the uploaded page.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()
    private var hintView: View? = null
    /**
     * A value of 1 sets the last label field to "false" on both pages. Any other value, the
     * default 0 included, gives "true".
     */
    private val myTabIndex: Int by argument("music_list_my_tab", 0)
    private val fileType: Int by argument("file_type", 0)
    private val topicId: Long by argument("topicId", 0L)
    private val productType: Int by argument("product_type", -1)

    override fun getRootView() = LayoutIds.fragment_music_library

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        viewPager = rootView.findViewById(ViewIds.music_library_view_pager)
        tabLayout = rootView.findViewById(ViewIds.music_library_picture_ctl)
    }

    /**
     * Tab titles are local music, then uploaded. Their count of two sets both getCount and
     * offscreenPageLimit.
     */
    private val tabEntities = arrayListOf<CustomTabEntity>(
        TabEntity("本地音乐", 0, 0),
        TabEntity("已上传", 0, 0)
    )

    override fun initData() {
        EventBus.getDefault().register(this)
        addFragments()
        setupViewPager()
    }

    private fun setupViewPager() {
        // The adapter and listeners are created only on the first call. Later calls only notify
        // the existing adapter.
        if (pagerAdapter == null) {
            pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount() = tabEntities.size

                override fun getItem(position: Int) = fragments[position]
            }
            viewPager.adapter = pagerAdapter
            // A limit equal to the tab count keeps both pages alive, so their loaded lists survive
            // tab switches.
            viewPager.offscreenPageLimit = tabEntities.size
            tabLayout.setTabData(tabEntities)
            tabLayout.currentTab = 0
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Every page here is a MyMusicFragment, so this check passes for both positions.
                // Each selection therefore clears that page's selection and marks it visible.
                override fun onPageSelected(position: Int) {
                    tabLayout.currentTab = position
                    if (fragments[position] is MyMusicFragment) {
                        (fragments[position] as MyMusicFragment).let {
                            it.clearSelection()
                            it.userVisibleHint = true
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabReselect(position: Int) {
                }

                override fun onTabSelect(position: Int) {
                    // Changing the pager page also triggers onPageSelected, so the reset runs from
                    // both listeners for a single tap.
                    viewPager.setCurrentItem(position)
                    if (fragments[position] is MyMusicFragment) {
                        (fragments[position] as MyMusicFragment).let {
                            it.clearSelection()
                            it.userVisibleHint = true
                        }
                    }
                }
            })
        } else {
            pagerAdapter?.notifyDataSetChanged()
        }
    }


    private fun addFragments() {
        // Both label expressions yield "true" unless myTabIndex is 1.
        val myTitleLableInfo = FirstLableInfo(2, "已上传", "used", if (myTabIndex != 1) "true" else "false")
        val localMusicLableInfo = FirstLableInfo(3, "本地音乐", "local", if (myTabIndex == 1) "false" else "true")
        // With no team in AppStateStore, the hint view is shown if it has been set.
        if (AppStateStore.instance.getTeam() == null) {
            hintView?.visibility = View.VISIBLE
        }
        fragments.add(MyMusicFragment().apply {
            arguments = Bundle().apply {
                putLong("topicId", topicId)
                putInt("file_type", fileType)
                // Unlike the favourites page in MusicLibraryFragment, both pages here also receive
                // product_type.
                putInt("product_type", productType)
                putSerializable("lableInfo", localMusicLableInfo)
            }
        })
        fragments.add(MyMusicFragment().apply {
            arguments = Bundle().apply {
                putLong("topicId", topicId)
                putInt("file_type", fileType)
                putInt("product_type", productType)
                putSerializable("lableInfo", myTitleLableInfo)
            }
        })
    }

    override fun setListener() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in initData, so posted events stop reaching this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: MusicUtils?) {
        viewPager.setCurrentItem(1)
        if (fragments[1] is MyMusicFragment) {
            (fragments[1] as MyMusicFragment).let {
                it.clearSelection()
                it.userVisibleHint = true
                it.reloadUsedMusic()
            }
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? = null
}
