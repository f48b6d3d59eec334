/*
 * Hosts a one-tab video picker. initData copies extras from the launching intent into fields, and
 * the ViewPager adapter forwards them unchanged as arguments to the MyVideoFragment it creates.
 * The tab layout and the pager are wired to follow each other. Both the close button and the back
 * key finish the activity with a slide-out animation.
 */
package cn.talbenia.eqxiu.module.materials.video

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.module.materials.video.my.MyVideoFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import app.ids2.AnimRes
import app.ids2.LayoutIds
import app.ids2.ViewIds

/**
 * 我的视频
 */
@Route(path = "/materials/video/select")
class VideoSelectActivity : BaseActivity<BasePresenter<*, *>>() {

    private var teamId: String? = null
    private var userId: String? = null
    private var viewPager: ViewPager? = null
    private var tabLayout: CommonTabLayout? = null
    private var closeButton: ImageView? = null
    private var isFolder = false

    private var editorType: String? = null

    private var onlySelectVideo = false

    private var videoTagId: Long? = null

    private var fromEditorType: String? = null

    private var videoTimeLimit = 0

    private var productType = 0

    private var isLocalVideo = false

    /**
     * getCount returns the size of this list, so this single entry means the pager has one page.
     */
    private val tabEntities = arrayListOf<CustomTabEntity>(TabEntity("我的视频", 0, 0))

    override fun getLayoutId(): Int {
        return LayoutIds.activity_my_team
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData(bundle: Bundle?) {
        if (intent != null) {
            teamId = intent.getStringExtra("teamId")
            userId = intent.getStringExtra("userId")
            isFolder = intent.getBooleanExtra("is_folder", false)
            editorType = intent.getStringExtra("editor_type")
            onlySelectVideo = intent.getBooleanExtra("only_select_video", false)
            // Defaults for absent extras: video_tag_id and product_type are -1, video_time_limit
            // is 120, and booleans are false. String fields stay null.
            videoTagId = intent.getLongExtra("video_tag_id", -1)
            fromEditorType = intent.getStringExtra("from_editor_type")
            videoTimeLimit = intent.getIntExtra("video_time_limit", 120)
            productType = intent.getIntExtra("product_type", -1)
            isLocalVideo = intent.getBooleanExtra("is_local_video", false)
        }
        setTouchEnabled(false)
    }

    override fun initViews() {
        super.initViews()
        viewPager = findViewById(ViewIds.vp_my_materials)
        tabLayout = findViewById(ViewIds.ctl_my_materials)
        closeButton = findViewById(ViewIds.iv_close)
    }

    override fun setListener() {
        closeButton?.setOnClickListener(::onCloseClicked)

        viewPager?.offscreenPageLimit = 1
        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            // The pager calls getItem only when it needs a page, so the fragment gets the field
            // values as they stand at that moment. Each value goes out under the key it was read
            // from, and a null videoTagId is sent as -1.
            override fun getItem(position: Int): Fragment {
                val myVideoFragment = MyVideoFragment()
                val bundle = Bundle()
                bundle.putBoolean("is_folder", isFolder)
                bundle.putString("teamId", teamId)
                bundle.putString("userId", userId)
                bundle.putString("editor_type", editorType)
                bundle.putBoolean("only_select_video", onlySelectVideo)
                bundle.putLong("video_tag_id", videoTagId ?: -1)
                bundle.putString("from_editor_type", fromEditorType)
                bundle.putInt("video_time_limit", videoTimeLimit)
                bundle.putInt("product_type", productType)
                bundle.putBoolean("is_local_video", isLocalVideo)
                myVideoFragment.arguments = bundle
                return myVideoFragment
            }

            override fun getCount(): Int {
                return tabEntities.size
            }
        }

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(po: Int, poff: Float, poffp: Int) {}

            // Swiping to a page moves the tab highlight to match.
            override fun onPageSelected(pos: Int) {
                tabLayout?.currentTab = pos
            }
        })

        tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {}

            // Only a reselect moves the pager. onTabSelect is empty, so a first tap on a different
            // tab leaves the page where it is.
            override fun onTabReselect(position: Int) {
                viewPager?.currentItem = position
            }
        })

        // Tab data is set before tab 0 is selected, so index 0 already exists.
        tabLayout?.setTabData(tabEntities)
        tabLayout?.currentTab = 0
    }

    private fun onCloseClicked(view: View) {
        onBackPressed()
    }

    /**
     * This finishes with no enter animation and a slide-out-to-bottom exit. The close button
     * routes through this method, so both ways out look the same.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom)
    }
}
