/*
 * Hosts a two-tab pager: tab 0 is a MusicCategoryFragment for licensed music, and tab 1 is a
 * MyMusicFragment for favourites. Arguments given to this fragment are read through argument
 * delegates and forwarded into each child's Bundle. initData registers with EventBus, fills the
 * fragment list, and then wires the pager and the tab bar so that each follows the other.
 * onDestroy unregisters from the bus. A ResetTabEvent posted on the bus jumps back to the first
 * tab.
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
import state.ResetTabEvent

import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.FirstLableInfo
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.module.materials.music.category.MusicCategoryFragment
import cn.talbenia.eqxiu.module.materials.music.my.MyMusicFragment

import com.flyco.tablayout.CommonTabLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MusicLibraryFragment : BaseFragment<BasePresenter<*, *>>() {

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: CommonTabLayout
    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * The pager adapter reads pages from this list by position, so its order must match
     * tabEntities: index 0 is the category page and index 1 the favourites page.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()
    private var hintView: View? = null
    /**
     * A value of 1 makes the favourites label's last field "false". Any other value, including the
     * default 0, gives "true".
     */
    private val myTabIndex: Int by argument("music_list_my_tab", 0)
    private val fileType: Int by argument("file_type", 0)
    private val topicId: Long by argument("topicId", 0L)
    private val music: String by argument("music", "")
    private val fromEditorType: Int by argument("from_editor_type", -1)
    private val haveTemplateMusic: Boolean by argument("have_template_music", false)
    private val productType: Int by argument("product_type", -1)
    override fun getRootView() = LayoutIds.fragment_music_library

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        viewPager = rootView.findViewById(ViewIds.music_library_view_pager)
        tabLayout = rootView.findViewById(ViewIds.music_library_picture_ctl)
    }

    /**
     * Tab titles are licensed music, then favourites. getCount and offscreenPageLimit both take
     * this list's size, which is two.
     */
    private val tabEntities = arrayListOf<CustomTabEntity>(
        TabEntity("正版音乐", 0, 0),
        TabEntity("收藏", 0, 0)
    )

    override fun initData() {
        EventBus.getDefault().register(this)
        addFragments()
        setupViewPager()
    }

    private fun setupViewPager() {
        // The adapter and both listeners are built only on the first call. Later calls just ask
        // the existing adapter to refresh.
        if (pagerAdapter == null) {
            pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount() = tabEntities.size

                override fun getItem(position: Int) = fragments[position]
            }
            viewPager.adapter = pagerAdapter
            // With the limit equal to the tab count, both pages stay attached while switching, so
            // neither is rebuilt.
            viewPager.offscreenPageLimit = tabEntities.size
            tabLayout.setTabData(tabEntities)
            tabLayout.currentTab = 0
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Swiping updates the tab bar. Landing on the favourites page clears its selection
                // and sets its user-visible hint to true.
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
                    // Moving the pager to a different page also fires onPageSelected, so the
                    // MyMusicFragment reset runs from both listeners for one tap.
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
        val titleLableInfo = FirstLableInfo(4, "我的收藏", "collection", if (myTabIndex != 1) "true" else "false")
        // With no team in AppStateStore, the hint view is made visible if one has been set.
        if (AppStateStore.instance.getTeam() == null) {
            hintView?.visibility = View.VISIBLE
        }
        // The category page gets every forwarded setting, including music and the editor, template
        // and product values.
        fragments.add(MusicCategoryFragment().apply {
            arguments = Bundle().apply {
                putInt("file_type", fileType)
                putLong("topicId", topicId)
                putString("music", music)
                putInt("from_editor_type", fromEditorType)
                putBoolean("have_template_music", haveTemplateMusic)
                putInt("product_type", productType)
            }
        })

        // The favourites page gets only the topic, the file type and its label info. Music, editor
        // and product settings are not passed to it.
        fragments.add(MyMusicFragment().apply {
            arguments = Bundle().apply {
                putLong("topicId", topicId)
                putInt("file_type", fileType)
                putSerializable("lableInfo", titleLableInfo)
            }
        })
    }

    override fun setListener() {
    }

    @Subscribe
    fun onEvent(event: ResetTabEvent) {
        viewPager.setCurrentItem(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in initData, so the bus stops delivering events to
        // this fragment once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun createPresenter(): BasePresenter<*, *>? = null
}
