/*
 * Shows visit statistics for one scene: a header of totals above three detail fragments in a
 * ViewPager kept in step with a CommonTabLayout. initViews binds the views, initData requests the
 * totals and builds the pages, and setListener wires the back button and tab clicks. initData
 * reads the bound views, so it needs initViews to have run first. When the totals arrive,
 * showVisitTotal fills the header and pushes the openWxAuth flag and the UV and form counts into
 * the fragments.
 */
package cn.talbenia.eqxiu.module.work.visitdata

import account.AccountManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BaseFragment
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.domain.Scene
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.util.extra
import cn.talbenia.eqxiu.module.work.visitdata.basic.BasicDataFragment
import cn.talbenia.eqxiu.module.work.visitdata.bean.TotalBean
import cn.talbenia.eqxiu.module.work.visitdata.behavior.BehaviorDataFragment
import cn.talbenia.eqxiu.module.work.visitdata.spread.SpreadDataFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import res.R
import ui.ActivityUtils
import app.util.ViewUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * ARouter opens this activity under this route path.
 */
@Route(path = "/work/visit/data")
class VisitDataActivity : BaseActivity<VisitDataPresenter>(), VisitDataView, View.OnClickListener {

    lateinit var ivBack: ImageView

    lateinit var ctl: CommonTabLayout

    lateinit var holderStatusBar: View

    lateinit var vpData: ViewPager

    lateinit var tvTotalPv: TextView

    lateinit var tvTodayPv: TextView

    lateinit var tvTotalUv: TextView

    lateinit var tvFormCount: TextView

    lateinit var tvTotalShare: TextView

    /**
     * Tab order must match the order the fragments are added in initData, because tab index and
     * page index are used interchangeably.
     */
    private val tabEntities = arrayListOf<CustomTabEntity>(TabEntity("基础数据", 0, 0), TabEntity("行为画像", 0, 0), TabEntity("传播脉络", 0, 0))
     private val fragments =  ArrayList<BaseFragment<*>>()

    // 基础数据
    private var basicFragment: BasicDataFragment? = null
    // 行为画像
    private var behaviorFragment: BehaviorDataFragment? = null
    // 传播脉络
    private var spreadFragment: SpreadDataFragment? = null
    /**
     * Both values come from the launch extras through the extra delegate. When the caller passes
     * no userId, the logged-in account's id is used instead.
     */
    private val scene: Scene? by extra("scene", null)
    private val userId: String? by extra("userId", AccountManager.getInstance().accountId)

    override fun initData(bundle: Bundle?) {
        ActivityUtils.setStatusBarTransparent(this)
        ActivityUtils.setFullScreen(this)
        ViewUtils.adjustStatusBarHeight(holderStatusBar)

        ctl.setTabData(tabEntities)
        ctl.currentTab = 0

        // A missing scene sends an empty id and the h5 works type. The reply is handled by
        // showVisitTotal.
        presenter(this).fetchTotalVisits(scene?.id ?: "", scene?.worksTypeStr ?: "h5")
        // One Bundle instance serves as the arguments of all three fragments, so each receives the
        // same scene and userId.
        val fragMentBundle = Bundle().apply {
            putSerializable("scene", scene)
            putString("userId", userId)
        }
        // Each fragment is kept in its own field for showVisitTotal and is also appended to
        // fragments, which fixes its page index as 0, 1 or 2.
        basicFragment = BasicDataFragment().apply {
            arguments = fragMentBundle
            fragments.add(this)
        }
        behaviorFragment = BehaviorDataFragment().apply {
            arguments = fragMentBundle
            fragments.add(this)
        }
        spreadFragment = SpreadDataFragment().apply {
            arguments = fragMentBundle
            fragments.add(this)
        }
        // With three pages, at most two are ever off screen, so a limit of 3 keeps every page's
        // fragment and view attached while the user swipes between them.
        vpData.offscreenPageLimit = 3
        vpData.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = fragments.size
            override fun getItem(p0: Int) = fragments[p0]
        }
        vpData.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Swipes move the tab strip, and tab clicks in setListener move the pages, so the two
            // stay in step.
            override fun onPageSelected(p0: Int) {
                ctl.currentTab = p0
            }

        })

    }

    override fun showVisitData(bean: ResultBean<*, TotalBean, *>) {
    }

    override fun showVisitTotal(resultBean: ResultBean<*, TotalBean, *>) {
        // A reply with no map leaves the header and the fragments untouched.
        val totalBean = resultBean.map ?: return

        tvTotalPv.text = totalBean.totalPv.toString()
        tvTodayPv.text = totalBean.todayPv.toString()
        tvTotalUv.text = totalBean.totalUv.toString()
        tvFormCount.text = totalBean.formCount.toString()
        tvTotalShare.text = totalBean.totalShare.toString()
        // The fragment fields are set in initData; the safe calls skip any that are still null.
        basicFragment?.updateWxAuth(totalBean.openWxAuth)
        spreadFragment?.setWxAuthState(totalBean.openWxAuth)
        behaviorFragment?.updateFormCounts(totalBean.totalUv, totalBean.formCount)
    }

    override fun initViews() {
        super.initViews()
        ivBack = findViewById(R.id.iv_back)
        ctl = findViewById(R.id.ctl)
        holderStatusBar = findViewById(R.id.holder_status_bar)
        vpData = findViewById(R.id.vp_data)
        tvTotalPv = findViewById(R.id.tv_total_pv)
        tvTodayPv = findViewById(R.id.tv_today_pv)
        tvTotalUv = findViewById(R.id.tv_total_uv)
        tvFormCount = findViewById(R.id.tv_form_count)
        tvTotalShare = findViewById(R.id.tv_total_share)
    }

    override fun setListener() {
        ivBack.setOnClickListener(this)
        ctl.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                vpData.currentItem = position
            }

        })
    }

    override fun onClick(v: View) {
        // Ignores a click that ViewUtils judges too close to the previous one, so a quick double
        // tap on back acts only once.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.iv_back -> onBackPressed()
        }
    }

    /**
     * The layout must contain every id looked up in initViews, or findViewById fails when a
     * lateinit field is assigned.
     */
    override fun getLayoutId() = R.layout.activity_visit_data

    override fun createPresenter() = VisitDataPresenter()
}
