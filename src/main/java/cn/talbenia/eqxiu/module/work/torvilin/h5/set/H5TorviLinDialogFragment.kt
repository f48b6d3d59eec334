/*
 * Shows a bottom-anchored dialog with two tabbed pages for configuring a red-paper setting and its
 * style, and reports the outcome to a listener. Which pages appear depends on activityId: a
 * nonzero id gives completeFragment then styleSetFragment, and zero gives settingFragment then
 * styleSetFragment. initData registers on EventBus, fills the page list and only then calls
 * setupTabs, which links the tab strip and pager in both directions. The confirm button either
 * reports the current values and dismisses, or asks settingFragment to submit and shows its error,
 * while a StateEvent on the bus also reports and dismisses. The close button and the back key both
 * lead to an exit confirmation that calls cancelCallback.
 */
package cn.talbenia.eqxiu.module.work.torvilin.h5.set

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.domain.TabEntity
import cn.talbenia.eqxiu.lib.common.domain.h5s.StyleSetting
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.fragmentArg
import cn.talbenia.eqxiu.module.work.torvilin.h5.style.H5TorviLinStyleSetFragment
import com.flyco.tablayout.CommonTabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import res.R
import state.StateEvent
import app.util.KeyboardUtils
import app.util.ViewUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

class H5TorviLinDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * 0 means no existing id; initData picks its page set with != 0, while onClick picks its
     * confirm path with > 0.
     */
    private val activityId: Int by fragmentArg("getActivityId", 0)
    private val sceneId: String by fragmentArg("sceneId", "")
    /**
     * These argument keys must match the keys H5TorviLinSetActivity and initData put into the
     * Bundle, including the literal "getActivityId".
     */
    private val styleSetting: StyleSetting? by fragmentArg("style_setting", null)
    /**
     * Defaults to 1; only the values 2 and 3 make confirm and onEvent also persist the style
     * through saveStyleSetting.
     */
    private val fromWhere: Int by fragmentArg("from_where", 1)
    private lateinit var tvH5RedSetClose: View
    private lateinit var tvH5RedSetSure: View
    private lateinit var torviLinCtl: CommonTabLayout
    private lateinit var torviLinViewpager: ViewPager

    /**
     * Set through setTorviLinListener; while it is null, results are dropped but the dialog still
     * dismisses.
     */
    private var resultListener: TorviLinClickListener? = null

    /**
     * All three pages are built along with the dialog, so onClick and onEvent can read
     * settingFragment and styleSetFragment even when that page was never added to the pager.
     */
    private val settingFragment = H5TorviLinSettingFragment()
    private val styleSetFragment = H5TorviLinStyleSetFragment()
    private val completeFragment = H5TorviLinCompleteFragment()
    /**
     * Insertion order gives pager positions, so the first page added is tab 0; it is filled only
     * in initData, which must run before setupTabs builds the adapter.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    /**
     * Two titles to match the two pages that either branch of initData adds.
     */
    private val tabEntities = arrayListOf<CustomTabEntity>(
        TabEntity("领取设置", 0, 0),
        TabEntity("样式设置", 0, 0)
    )

    /**
     * Invoked only from the exit confirmation, before the dialog dismisses itself.
     */
    var cancelCallback: (() -> Unit)? = null

    fun setTorviLinListener(listener: TorviLinClickListener) {
        resultListener = listener
    }

    private fun setupTabs() {
        torviLinCtl.setTabData(tabEntities)
        // Uses childFragmentManager so the pages are nested in this dialog; getItem returns the
        // prebuilt instances instead of creating new ones.
        torviLinViewpager.adapter = object : FragmentPagerAdapter(childFragmentManager) {

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
        torviLinViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the tab strip in step with swipes and hides the keyboard so input opened on
            // one page does not stay over the next.
            override fun onPageSelected(position: Int) {
                torviLinCtl.currentTab = position
                KeyboardUtils.hideKeyboard(context, torviLinViewpager)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        torviLinCtl.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            // The reverse link: a tap on a tab moves the pager.
            override fun onTabSelect(position: Int) {
                torviLinViewpager.currentItem = position
            }
        })
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return R.layout.fragment_red_paper_set
    }

    /**
     * 退出确认弹窗
     */
    private fun showExitConfirm() {
        // Shown on the activity's supportFragmentManager rather than childFragmentManager.
        EqxiuCommonDialog().run {
            isCancelable = true
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                // Cancel does nothing, so the settings dialog stays open.
                override fun onCancelClicked() {
                }

                // Runs cancelCallback before dismissing, so the host can react
                // (H5TorviLinSetActivity finishes itself).
                override fun onConfirmClicked() {
                    this@H5TorviLinDialogFragment.cancelCallback?.invoke()
                    this@H5TorviLinDialogFragment.dismissAllowingStateLoss()
                }

                override fun onBetweenClicked() {
                }
            })
            setViewBinder(ExitConfirmViewer())
            show(this@H5TorviLinDialogFragment.requireActivity().supportFragmentManager, "rechargeBalanceTipDialog")
        }
    }

    /**
     * Hides the title and the middle button, leaving a message with two buttons: keep editing
     * (left) and exit (right).
     */
    class ExitConfirmViewer : EqxiuCommonDialog.DialogViewBinder {

        override fun bindDialogViews(
            title: TextView,
            message: TextView,
            leftBtn: Button,
            betweenBtn: Button,
            rightBtn: Button
        ) {
            title.visibility = View.GONE
            message.text = "是否退出当前设置？"
            message.textSize = 16f
            leftBtn.text = "我再想想"
            rightBtn.text = "退出"
            rightBtn.visibility = View.VISIBLE
            leftBtn.visibility = View.VISIBLE
            leftBtn.setTextColor(ViewUtils.getColor(R.color.c_666666))
            rightBtn.setTextColor(ViewUtils.getColor(R.color.main_color))
            betweenBtn.visibility = View.GONE
        }
    }

    override fun bindViews(rootView: View) {
        // Only looks up views here; click listeners are attached later in setListener.
        super.bindViews(rootView)
        tvH5RedSetClose = rootView.findViewById(R.id.tv_h5_red_set_close)
        tvH5RedSetSure = rootView.findViewById(R.id.tv_h5_red_set_sure)
        torviLinCtl = rootView.findViewById(R.id.red_paper_ctl)
        torviLinViewpager = rootView.findViewById(R.id.red_paper_viewpager)
    }

    override fun initData() {
        // Registered first and unregistered in onDestroy; onEvent is the subscriber.
        EventBus.getDefault().register(this)
        // Existing id: the complete page comes first, and the style page is preset from
        // styleSetting, with type defaulting to 1 when styleSetting or its type is null and
        // congratulations replacing the fragment's list only when present.
        if (activityId != 0) {
            completeFragment.apply {
                val bundle = Bundle()
                bundle.putInt("getActivityId", activityId)
                bundle.putString("sceneId", sceneId)
                bundle.putInt("from_where", fromWhere)
                arguments = bundle
                fragments.add(this)
            }
            styleSetFragment.apply {
                val bundle = Bundle()
                bundle.putInt("getActivityId", activityId)
                bundle.putInt("from_where", fromWhere)
                bundle.putString("sceneId", sceneId)
                arguments = bundle
                setTorviLinStyleType(styleSetting?.redpackageStyleType ?: 1)
                styleSetting?.congratulations?.let { data ->
                    getCongratulationList().clear()
                    getCongratulationList().addAll(data)
                }
                fragments.add(this)
            }
        } else {
            // No id: the editable setting page comes first and the style page gets no preset type
            // or list.
            settingFragment.apply {
                val bundle = Bundle()
                bundle.putString("sceneId", sceneId)
                bundle.putInt("from_where", fromWhere)
                arguments = bundle
                fragments.add(this)
            }
            styleSetFragment.apply {
                val bundle = Bundle()
                bundle.putInt("getActivityId", activityId)
                bundle.putInt("from_where", fromWhere)
                bundle.putString("sceneId", sceneId)
                arguments = bundle
                fragments.add(this)
            }
        }
        setupTabs()
        // Optional argument naming the starting tab; when it is absent, index 0 is used. The
        // bundle built by H5TorviLinSetActivity does not set it.
        val index: Int = (arguments?.get("blind_box_change_tab") ?: 0) as Int
        torviLinCtl.currentTab = index
    }

    override fun onClick(v: View?) {
        // Drops rapid repeat taps so one confirm cannot report twice.
        if (ViewUtils.isFastClick()) return
        when (v?.id) {
            R.id.tv_h5_red_set_close -> {
                showExitConfirm()
            }
            R.id.tv_h5_red_set_sure -> {
                // Existing id: when fromWhere is 2 or 3 the style is saved first, then values go
                // to the listener with an empty style image and true as the last argument, then
                // the dialog dismisses.
                if (activityId > 0) {
                    if (fromWhere == 2 || fromWhere == 3) {
                        styleSetFragment.saveStyleSetting(
                            sceneId,
                            styleSetFragment.getSelectedStyle()
                        )
                    }
                    resultListener?.onH5TorviLinClick(
                        settingFragment.saveResult,
                        fromWhere,
                        styleSetFragment.getCongratulationList(),
                        styleSetFragment.getTorviLinStyleType(),
                        "",
                        true
                    )
                    dismissAllowingStateLoss()
                } else {
                    // An empty string means submission passed; on error the pager returns to page
                    // 0, where the setting fields are. One exact message returns without a toast.
                    // On success nothing here closes the dialog; only onEvent or the exit path
                    // dismisses it.
                    val errorTip = settingFragment.submitTorviLin()
                    if (errorTip != "") {
                        if (torviLinViewpager.currentItem == 1) {
                            torviLinViewpager.currentItem = 0
                        }
                        if (errorTip == "当前账号红包余额不足，请先充值") {
                            return
                        }
                        ViewUtils.showToast(errorTip)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any StateEvent on the default bus triggers this. It reports before saving the style, the
     * reverse of onClick, and leaves out the last listener argument.
     */
    @Subscribe
    fun onEvent(event: StateEvent) {
        resultListener?.onH5TorviLinClick(
            settingFragment.saveResult,
            fromWhere,
            styleSetFragment.getCongratulationList(),
            styleSetFragment.getTorviLinStyleType(),
            ""
        )
        if (fromWhere == 2 || fromWhere == 3) {
            styleSetFragment.saveStyleSetting(
                sceneId,
                styleSetFragment.getSelectedStyle()
            )
        }
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // Runs after the dialog exists. It blocks outside-touch dismissal, docks the window at the
        // bottom at full width and 670 dp tall, and makes the status bar transparent.
        dialog!!.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(true)
            window?.attributes?.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewUtils.dp2px(670)
            }
            window?.setWindowAnimations(R.style.animate_dialog)
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = resources.getColor(R.color.transparent)
        }
    }

    override fun setListener() {
        tvH5RedSetClose.setOnClickListener(this)
        tvH5RedSetSure.setOnClickListener(this)
        // Handles only ACTION_DOWN so one press opens one confirmation; returning true consumes
        // the key so the dialog is not cancelled directly, and the matching ACTION_UP falls
        // through to false.
        dialog!!.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
                showExitConfirm()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }
}
