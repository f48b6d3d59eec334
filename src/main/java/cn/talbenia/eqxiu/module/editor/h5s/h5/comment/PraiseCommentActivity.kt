/*
 * Shows and edits a scene's praise and comment display settings: whether praise is shown, whether
 * comments are shown, and whether comments sit at the bottom or the right. On start, initData asks
 * the presenter for the stored status, and updateButtons puts it into the two switches and the
 * location label. A user toggle or a location pick sends all three current values together to
 * setCommentSettings. The presenter then calls showEmpty on success, which marks resultChanged so
 * leaving returns RESULT_OK, or onRefreshDone on failure, which reloads the stored values. A
 * two-page pager of praise and comment fragments, each given sceneId, is kept in step with a
 * two-tab strip.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.comment

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.domain.PraiseCommentBean
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.util.intentExtra
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import org.greenrobot.eventbus.EventBus
import res.R
import state.PublishEvent
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import ui.ActivityUtils
import app.util.ViewUtils

@Route(path = "/h5s/h5/favour/comment")
class PraiseCommentActivity : BaseActivity<CommentPresenter>(), CommentView {

    /**
     * Defaults to an empty string when the intent has no extra; it goes to every presenter call
     * and to both fragments.
     */
    private val sceneId: String by intentExtra("sceneId", "")

    private lateinit var titleBar: Toolbar
    private lateinit var vpMyMaterials: ViewPager
    private lateinit var ctlMyMaterials: CommonTabLayout
    private lateinit var llCommentLocation: LinearLayout
    private lateinit var tvCommentLocation: TextView
    private lateinit var swPraise: Switch
    private lateinit var swComment: Switch

    /**
     * The tab order must match getItem, where index 0 is the praise page and index 1 is the
     * comment page; its size also gives the page count.
     */
    private val tabs = arrayListOf<CustomTabEntity>(
            TabEntity("点赞", 0, 0),
            TabEntity("评论", 0, 0)
    )

    /**
     * This is set only by a successful save and never cleared, so one success during the visit
     * makes back report RESULT_OK.
     */
    private var resultChanged = false

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.title_bar)
        vpMyMaterials = findViewById(R.id.vp_my_materials)
        ctlMyMaterials = findViewById(R.id.ctl_my_materials)
        llCommentLocation = findViewById(R.id.ll_comment_location)
        tvCommentLocation = findViewById(R.id.tv_comment_location)
        swPraise = findViewById(R.id.sw_praise)
        swComment = findViewById(R.id.sw_comment)
    }

    override fun setListener() {
        ActivityUtils.prepareActionBar(this)
        setSupportActionBar(titleBar)
        ActivityUtils.applyActionBar(this)
        titleBar.setNavigationOnClickListener { onBackPressed() }
        llCommentLocation.setOnClickListener { showLocationSelector() }
        swPraise.setOnCheckedChangeListener { _, isChecked ->
            // Only react to user toggles, not to programmatic setChecked calls
            if (!swPraise.isPressed) {
                return@setOnCheckedChangeListener
            }
            // The location is not stored in a field; it is read back from the label. Only the
            // bottom label gives true, and any other text, including an empty label, gives false.
            val bottom = tvCommentLocation.text == "底部"
            // All three settings are sent each time, so the other switch's current state is kept
            // and not reset.
            presenter(this).setCommentSettings(sceneId, isChecked, swComment.isChecked, bottom)
        }
        swComment.setOnCheckedChangeListener { _, isChecked ->
            if (!swComment.isPressed) {
                return@setOnCheckedChangeListener
            }
            val bottom = tvCommentLocation.text == "底部"
            presenter(this).setCommentSettings(sceneId, swPraise.isChecked, isChecked, bottom)
        }

        val bundle = Bundle()
        bundle.putString("sceneId", sceneId)
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs.
        vpMyMaterials.offscreenPageLimit = 2
        // Both fragments get the same Bundle instance, holding only sceneId.
        vpMyMaterials.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return tabs.size
            }

            override fun getItem(position: Int): Fragment {
                val fragment: Fragment
                if (position == 0) {
                    fragment = PraiseFragment()
                    fragment.arguments = bundle
                } else {
                    fragment = CommentFragment()
                    fragment.arguments = bundle
                }
                return fragment
            }
        }
        // This listener and the tab listener below mirror each other: a swipe moves the tab, and a
        // tab tap moves the pager.
        vpMyMaterials.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                ctlMyMaterials.currentTab = position
            }
        })
        ctlMyMaterials.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                vpMyMaterials.currentItem = position
            }
        })
        ctlMyMaterials.setTabData(tabs)
        ctlMyMaterials.currentTab = 0
    }

    /**
     * Setting isChecked here fires the switch listeners, but since the switch is not pressed their
     * guard returns, so showing loaded values never triggers a save.
     */
    override fun updateButtons(showComments: Boolean, showPraise: Boolean, bottom: Boolean) {
        swPraise.isChecked = showPraise
        swComment.isChecked = showComments
        if (bottom) {
            tvCommentLocation.text = "底部"
        } else {
            tvCommentLocation.text = "右侧"
        }
    }

    // Settings were saved: notify subscribers and report a result when leaving
    override fun showEmpty() {
        EventBus.getDefault().post(PublishEvent())
        resultChanged = true
    }

    private fun showLocationSelector() {
        val locationArray = Array(2) { "" }
        locationArray[0] = "底部"
        locationArray[1] = "右侧"
        // The preselected index is 1 only when the label reads right. A label that is still empty,
        // before any status has loaded, preselects 0, the bottom option.
        val instance = BottomItemSelector.getInstance("", locationArray, (if (tvCommentLocation.text == "右侧") 1 else 0))
        instance.setOnItemSelectedListener(LocationSelectListener(locationArray, this))
        instance.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * Toolbar navigation also comes here, so both exits set the result the same way before finish.
     */
    override fun onBackPressed() {
        if (resultChanged) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_praise_comment

    /**
     * Holds the activity to reach its private views and sceneId. The position indexes the same
     * array the selector was built from.
     */
    class LocationSelectListener(private val locationArray: Array<String>, private val activity: PraiseCommentActivity) : BottomItemSelector.OnItemSelectedListener {
        override fun onItemSelected(position: Int) {
            activity.tvCommentLocation.text = locationArray[position]
            // The label is updated first so that this comparison sees the new choice. For example,
            // picking position 1 sends bottom as false.
            val bottom = activity.tvCommentLocation.text == "底部"
            activity.presenter(activity).setCommentSettings(activity.sceneId, activity.swPraise.isChecked, activity.swComment.isChecked, bottom)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        presenter(this).loadPraiseStatus(sceneId)
    }

    override fun createPresenter(): CommentPresenter = CommentPresenter()

    /**
     * After a failed save, the status is reloaded so the switches and label go back to the stored
     * values instead of showing the toggle that failed.
     */
    override fun onRefreshDone() {
        ViewUtils.showMessage("设置失败、请重试")
        presenter(this).loadPraiseStatus(sceneId)
    }

    // The current settings could not be read: the switches and location stay off, so no update
    // sends their defaults over the stored settings.
    override fun showLoading10() {
        ViewUtils.showMessage("获取设置失败")
        swPraise.isEnabled = false
        swComment.isEnabled = false
        llCommentLocation.isEnabled = false
    }

    /**
     * These callbacks have no body here; this screen only shows and edits the settings.
     */
    override fun showLoadFailed() {
    }

    override fun showComments(sendList: MutableList<PraiseCommentBean>, hasMore: Boolean?, page: Int, size: Int) {
    }

    override fun onLoadMoreDone() {
    }

    override fun hideLoadingMore() {
    }

    override fun appendComments(sendList: MutableList<PraiseCommentBean>, hasMore: Boolean?, page: Int, size: Int) {
    }

    override fun updatePraiseState(like: Boolean, position: Int) {
    }
}
