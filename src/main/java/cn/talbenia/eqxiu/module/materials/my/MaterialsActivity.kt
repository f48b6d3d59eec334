/*
 * Hosts a three-page pager of the user's picture, video and music materials under a cloud-storage
 * usage header. The presenter's loadCloudStorageInfo result comes back through onCloudStorageInfo,
 * which formats used and total sizes and fills the progress bar. The activity registers on the
 * default EventBus in initData and unregisters in onDestroy. A successful upload returned through
 * onActivityResult posts a MaterialsRefreshEvent after 3 seconds. The activity receives that event
 * itself and reloads storage 1 second later, so the header updates about 4 seconds after the
 * upload.
 */
package cn.talbenia.eqxiu.module.materials.my

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import app.ids2.LayoutIds
import app.ids2.ViewIds
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageInfo
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.module.materials.my.music.MusicMaterialsFragment
import cn.talbenia.eqxiu.module.materials.my.picture.PictureMaterialsFragment
import cn.talbenia.eqxiu.module.materials.my.video.VideoMaterialsFragment

import app.cloud.CloudStorageView
import app.cloud.CloudStoragePresenter

import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import state.CouponRefreshEvent
import state.MaterialsRefreshEvent

import ui.ActivityUtils

@Route(path = "/materials/my")
class MaterialsActivity : BaseActivity<CloudStoragePresenter>(), CloudStorageView {


    private lateinit var titleBar: Toolbar
    private lateinit var vpMyMaterials: ViewPager
    private lateinit var ctlMyMaterials: CommonTabLayout
    private lateinit var tvUseSpace: TextView
    private lateinit var tvTotalSpace: TextView
    private lateinit var tvUseTotalSpace: TextView
    private lateinit var pbSchedule: ProgressBar

    /**
     * The size of this list sets the pager's page count, and each entry's index must match the
     * fragment that getItem returns for that position.
     */
    private val tabs = arrayListOf<CustomTabEntity>(TabEntity("图片", 0, 0), TabEntity("视频", 0, 0), TabEntity("音乐", 0, 0))

    override fun getLayoutId(): Int = LayoutIds.activity_my_materials

    override fun initData(bundle: Bundle?) {
        EventBus.getDefault().register(this)
        loadStorageInfo()
    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(ViewIds.title_bar)
        vpMyMaterials = findViewById(ViewIds.vp_my_materials)
        ctlMyMaterials = findViewById(ViewIds.ctl_my_materials)
        tvUseSpace = findViewById(ViewIds.tv_use_space)
        tvTotalSpace = findViewById(ViewIds.tv_total_space)
        pbSchedule = findViewById(ViewIds.pb_schedule)
        tvUseTotalSpace = findViewById(ViewIds.tv_use_total_space)
    }

    override fun setListener() {
        ActivityUtils.prepareActionBar(this)
        setSupportActionBar(titleBar)
        ActivityUtils.finishActionBarSetup(this)
        titleBar.setNavigationOnClickListener { onNavigationBack(it) }

        // With three pages, a limit of 3 keeps every fragment alive while the user swipes.
        vpMyMaterials.offscreenPageLimit = 3
        vpMyMaterials.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            // Any position other than 0 or 1 falls through to the music page.
            override fun getItem(position: Int): Fragment = when(position) {
                0 -> PictureMaterialsFragment()
                1 -> VideoMaterialsFragment()
                else -> MusicMaterialsFragment()
            }
            override fun getCount(): Int = tabs.size
        }
        // This listener and the tab listener below mirror each other, so a swipe moves the tab and
        // a tab tap moves the pager.
        vpMyMaterials.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageSelected(position: Int) {
                ctlMyMaterials.currentTab = position
            }
        })
        ctlMyMaterials.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                vpMyMaterials.currentItem = position
            }
            override fun onTabReselect(position: Int) {
            }
        })
        ctlMyMaterials.setTabData(tabs)
        ctlMyMaterials.currentTab = 0
    }

    override fun createPresenter(): CloudStoragePresenter = CloudStoragePresenter()

    override fun onCloudStorageInfo(info: CloudStorageInfo) {
        // Negative usage is clamped to 0. For example, 1610612736 bytes is 1536 M, which reaches
        // 1024, so the header shows 1.5G.
        val occupied = Math.max(info.occupied, 0)
        val useSpaceM = occupied / 1024F / 1024F
        val useSpaceStr = if (useSpaceM >= 1024) {
            String.format("%.1f", useSpaceM / 1024) + "G"
        } else {
            String.format("%.1f", useSpaceM) + "M"
        }
        tvUseSpace.text = "已用$useSpaceStr"

        // A floor of 1 keeps the progress division from dividing by zero when the reported total
        // is 0 or negative.
        val total = Math.max(info.total, 1)
        val totalM = total / 1024F / 1024F
        val totalSpaceStr = if (totalM >= 1024) {
            String.format("%.1f", totalM / 1024) + "G"
        } else {
            String.format("%.1f", totalM) + "M"
        }
        tvTotalSpace.text = "总共$totalSpaceStr"

        var progress = occupied.toDouble() / total.toDouble() * 100
        // Any usage under 1% still shows a sliver. Larger values are truncated, so 50.7 becomes
        // 50.
        if (progress < 1) {
            progress = 1.0
        }
        pbSchedule.progress = progress.toInt()

        tvUseTotalSpace.text = "$useSpaceStr/$totalSpaceStr"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results with these two request codes are handled. Each shows a toast and
        // posts the refresh event after 3 seconds.
        if (resultCode == Activity.RESULT_OK && requestCode == 141) {
            ViewUtils.toast("视频上传成功")
            ViewUtils.postDelayed(3000) {
                postRefreshAfterVideoUpload()
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 991) {
            ViewUtils.toast("音乐上传成功")
            ViewUtils.postDelayed(3000) {
                postRefreshAfterMusicUpload()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Coupon refreshes reload the storage info at once, without the delay used for material
     * refreshes.
     */
    @Subscribe
    fun onEvent(event: CouponRefreshEvent) {
        loadStorageInfo()
    }

    @Subscribe
    fun onEvent(event: MaterialsRefreshEvent) {
        // Also triggered by this activity's own post after an upload, which adds this 1 second
        // wait to the earlier 3 seconds. The event also reaches any other subscriber registered on
        // the default bus.
        ViewUtils.postDelayed(1000) {
            reloadStorageInfo()
        }
    }

    private fun loadStorageInfo() {
        presenter(this).loadCloudStorageInfo()
    }

    private fun postRefreshAfterVideoUpload() {
        EventBus.getDefault().post(MaterialsRefreshEvent())
    }

    private fun postRefreshAfterMusicUpload() {
        EventBus.getDefault().post(MaterialsRefreshEvent())
    }

    private fun reloadStorageInfo() {
        loadStorageInfo()
    }

    private fun onNavigationBack(view: View) {
        onBackPressed()
    }
}
