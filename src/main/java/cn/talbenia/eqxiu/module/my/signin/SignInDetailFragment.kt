/*
 * Shows a centered dialog listing the sign-in days, the score just earned, an optional benefit,
 * and a switch for daily sign-in reminders. The fragment arguments supply the day list, the
 * starting reminder state and the sign-in info. initData builds the day row and its connecting
 * lines, then attaches the click handlers. The switch keeps its own remindEnabled flag and flips
 * it only after the server answers with code 200. Turning reminders off asks for confirmation
 * first, and turning them on may prompt for notification permission.
 */
package cn.talbenia.eqxiu.module.my.signin

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.NotificationUtils
import cn.talbenia.eqxiu.lib.common.util.arguments
import cn.talbenia.eqxiu.module.my.R
import cn.talbenia.eqxiu.module.my.praise.PraiseDialogFragment
import cn.talbenia.eqxiu.module.my.signin.domain.SignInBean
import cn.talbenia.eqxiu.module.my.signin.domain.SignInInfo
import state.PaySuccessEvent
import app.net.ApiClient
import app.net.JsonCallback
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Response
import app.router.RouterUtils
import signinapi.SignInService
import app.util.AppUtils
import app.util.PreferenceUtils
import app.util.ViewUtils

class SignInDetailFragment : BaseDialogFragment<BasePresenter<*, *>>() {
    val reminderIsOpen by arguments("reminder_is_open", false)
    val signInList: List<SignInBean> by arguments("sign_in_list", arrayListOf<SignInBean>())
    private val signCheckInfo by arguments<Any?>("sign_check_info", null)
    val signInInfo by arguments<SignInInfo?>("sign_in_info", null)

    /**
     * Current switch state. initData seeds it from reminderIsOpen, and only a successful server
     * reply changes it after that. It decides whether a tap turns reminders off (after
     * confirmation) or on.
     */
    private var remindEnabled = false

    private lateinit var llItemContainer: LinearLayout
    private lateinit var tvSignInInfo: TextView
    private lateinit var ivCancel: ImageView
    private lateinit var signInSwitch: ImageView
    private lateinit var llLineContainer: LinearLayout
    private lateinit var llBenefit: LinearLayout
    private lateinit var tvViewBenefit: TextView
    private lateinit var tvComeAgain: TextView
    private lateinit var tvBenefit: TextView
    private lateinit var ivGiftIcon: ImageView

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getRootView(): Int = R.layout.fragment_sign_in_detail

    /**
     * initData and every click handler read these lateinit fields, so bindViews must have run
     * first; reading one earlier throws UninitializedPropertyAccessException.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llItemContainer = rootView.findViewById(R.id.ll_item_container)
        tvSignInInfo = rootView.findViewById(R.id.tv_sign_in_info)
        ivCancel = rootView.findViewById(R.id.iv_cancel)
        signInSwitch = rootView.findViewById(R.id.sign_in_remind_switch)
        llLineContainer = rootView.findViewById(R.id.ll_line_container)
        llBenefit = rootView.findViewById(R.id.ll_benefit)
        tvViewBenefit = rootView.findViewById(R.id.tv_view_benefit)
        tvComeAgain = rootView.findViewById(R.id.tv_come_again)
        tvBenefit = rootView.findViewById(R.id.tv_benefit)
        ivGiftIcon = rootView.findViewById(R.id.iv_gift_icon)
    }

    override fun setListener() {
        // no-op
    }

    /**
     * Days go into llItemContainer and lines go into llLineContainer, so n days give n-1 lines.
     * For example, 7 days give 7 day views and 6 lines.
     */
    override fun initData() {
        signInList.forEachIndexed { index, signInBean ->
            // A connecting line precedes every day except the first
            if (index != 0) {
                // Inflated against llItemContainer only for layout params (attachToRoot is false),
                // then added to the separate line container.
                val line = layoutInflater.inflate(R.layout.view_sign_in_line, llItemContainer, false)
                // Each line takes the state of the day it leads into, so a run of signed days
                // shows one continuous orange track. A null sign counts as unsigned.
                if (signInBean.sign == true) {
                    line.setBackgroundResource(R.color.c_ff7350)
                } else {
                    line.setBackgroundResource(R.color.c_fdefea)
                }
                llLineContainer.addView(line)
            }
            val day = layoutInflater.inflate(R.layout.item_sign_in, llItemContainer, false)
            bindSignInDay(day, signInBean)
            llItemContainer.addView(day)
        }
        // A score of 5 shows as "+5".
        tvSignInInfo.text = "+${signInInfo?.signScore}"
        // TextUtils.isEmpty treats null as empty, so a missing activityName or missing signInInfo
        // takes the else branch and shows only the come-again text.
        if (!TextUtils.isEmpty(signInInfo?.activityName)) {
            llBenefit.visibility = View.VISIBLE
            tvViewBenefit.visibility = View.VISIBLE
            tvComeAgain.visibility = View.GONE
            tvBenefit.text = signInInfo?.activityName
            startGiftShakeAnimation()
            // Posted to the default EventBus on every initData that has a benefit, so any
            // subscriber to PaySuccessEvent reacts as well.
            EventBus.getDefault().post(PaySuccessEvent())
        } else {
            llBenefit.visibility = View.GONE
            tvViewBenefit.visibility = View.GONE
            tvComeAgain.visibility = View.VISIBLE
        }
        if (reminderIsOpen) {
            signInSwitch.setImageResource(R.drawable.switch_on_sign_in)
        } else {
            signInSwitch.setImageResource(R.drawable.switch_off_o)
        }
        remindEnabled = reminderIsOpen
        ivCancel.setOnClickListener { onCancelClick(it) }
        signInSwitch.setOnClickListener { onSignInSwitchClick(it) }
        tvViewBenefit.setOnClickListener { onBenefitClick(it) }
    }

    /**
     * Taps that ViewUtils.isFastClick reports as too quick are dropped, which keeps one tap from
     * sending two requests.
     */
    private fun onSignInSwitchClick(view: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        if (remindEnabled) {
            showCloseRemindDialog()
        } else {
            requestRemindSwitch(true)
        }
    }

    private fun onBenefitClick(view: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        RouterUtils.buildPostcard("/my/coupon/benefit").navigation()
        dismissAllowingStateLoss()
    }

    /**
     * On code 200 the branch toggles from remindEnabled rather than from enabled. The two agree
     * because each caller asks for the opposite of the current state. A transport error or any
     * other code shows a failure toast and leaves the switch unchanged.
     */
    private fun requestRemindSwitch(enabled: Boolean) {
        ApiClient.createCommon(SignInService::class.java)
            .setSignInRemind(enabled)
            .enqueue(object : JsonCallback(null) {
                override fun onError(response: Response<JSONObject?>) {
                    super.onError(response)
                    showOperationFailed()
                }

                override fun onSuccess(body: JSONObject) {
                    if (body.optInt("code") == 200) {
                        if (remindEnabled) {
                            remindEnabled = false
                            signInSwitch.setImageResource(R.drawable.switch_off_o)
                            ViewUtils.showToast("关闭消息通知成功")
                        } else {
                            remindEnabled = true
                            signInSwitch.setImageResource(R.drawable.switch_on_sign_in)
                            // Only the off-to-on path checks notification permission, because
                            // reminders are delivered as notifications.
                            showNotificationPermissionDialog()
                            ViewUtils.showToast("我们每日将以APP消息通知提醒您")
                        }
                    } else {
                        showOperationFailed()
                    }
                }
            })
    }

    /**
     * Non-cancelable, so the user has to press a button. Only the confirm callback sends the off
     * request; the other buttons do nothing and the switch stays on.
     */
    private fun showCloseRemindDialog() {
        val dialog = EqxiuCommonDialog()
        dialog.isCancelable = false
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            override fun onConfirmClicked() {
                requestRemindSwitch(false)
            }

            override fun onBetweenClicked() {
                // no-op
            }

            override fun onCancelClicked() {
                // no-op
            }
        })
        dialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(
                title: TextView,
                message: TextView,
                leftBtn: Button,
                betweenBtn: Button,
                rightBtn: Button
            ) {
                title.text = "关闭签到提醒"
                title.setTextColor(resources.getColor(R.color.c_ff7350))
                rightBtn.text = "确定关闭"
                message.text = "关闭会错过每日签到提醒哦"
                leftBtn.text = "再想想"
            }
        })
        dialog.show(requireFragmentManager(), "CommonDialog")
    }

    private fun showOperationFailed() {
        ViewUtils.showToast("操作失败")
    }

    private fun showNotificationPermissionDialog() {
        // The network reply can land after the fragment is removed. Showing a dialog then would
        // need a fragment manager it no longer has.
        if (!isAdded) {
            return
        }
        // The prompt appears only when notifications are disabled for the app, so turning
        // reminders on with notifications already allowed shows just the toast.
        if (!AppUtils.isNotificationEnabled(ViewUtils.getContext())) {
            val dialog = EqxiuCommonDialog()
            dialog.isCancelable = false
            dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onConfirmClicked() {
                    openNotificationSettings()
                }

                override fun onBetweenClicked() {
                    // no-op
                }

                override fun onCancelClicked() {
                    // no-op
                }
            })
            dialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(
                    title: TextView,
                    message: TextView,
                    leftBtn: Button,
                    betweenBtn: Button,
                    rightBtn: Button
                ) {
                    title.text = "开启通知权限"
                    leftBtn.text = "取消"
                    leftBtn.visibility = View.VISIBLE
                    message.text = "您还没有开启通知功能，无法收到提醒快去开启吧\n\"设置-通知-示例应用-开启\""
                    rightBtn.text = "确定开启"
                    betweenBtn.visibility = View.GONE
                }
            })
            dialog.show(requireFragmentManager(), "CommonDialog")
        }
    }

    private fun openNotificationSettings() {
        // Same guard: the settings screen is opened from this fragment's context.
        if (!isAdded) {
            return
        }
        NotificationUtils.openSettings(context)
    }

    /**
     * Dismisses first, then uses the activity's fragment manager, because this fragment is on its
     * way out. The praise dialog appears only while the stored flag is true, and clearing the flag
     * stops it from showing again until something sets the flag back.
     */
    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
        if (PreferenceUtils.getCommBoolean("praise_url_flag", false)) {
            val dialogFragment = PraiseDialogFragment()
            dialogFragment.show(requireActivity().supportFragmentManager, "")
            PreferenceUtils.putCommBoolean("praise_url_flag", false)
        }
    }

    /**
     * Done in onStart because the dialog and its window exist by then.
     * setCanceledOnTouchOutside(false) means only the cancel icon or a benefit tap closes it.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window!!
            // Centered dialog sized to its content
            val layoutParams = dialog.window!!.attributes?.apply {
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.attributes = layoutParams
        }
    }

    /**
     * Plays the shake_small animation on the gift icon, reversing on each cycle and repeating
     * without limit.
     */
    private fun startGiftShakeAnimation() {
        val shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake_small)
        shakeAnimation.repeatMode = Animation.REVERSE
        shakeAnimation.repeatCount = Animation.INFINITE
        ivGiftIcon.startAnimation(shakeAnimation)
    }

    /**
     * Covers four cases. Signed with a gift shows the gift-signed icon and replaces the day label
     * with "已签到". Signed without a gift shows the signed icon. Both signed cases use orange text
     * and an empty status. Unsigned with a gift shows the gift icon and no score. Plain unsigned
     * shows grey text and the score; for example day 3 with score 10 shows "3天" and "+10". A null
     * sign or welfare counts as false.
     */
    fun bindSignInDay(view: View, bean: SignInBean) {
        val ivStatus = view.findViewById<ImageView>(R.id.iv_status)
        val tvStatus = view.findViewById<TextView>(R.id.tv_status)
        val tvDay = view.findViewById<TextView>(R.id.tv_day)
        tvDay.text = "${bean.day}天"
        if (bean.sign == true) {
            if (bean.welfare == true) {
                ivStatus.setImageResource(R.drawable.ic_signed_in_with_gift)
                tvDay.text = "已签到"
            } else {
                ivStatus.setImageResource(R.drawable.icon_signed_in)
            }
            tvDay.setTextColor(resources.getColor(R.color.c_ff7350))
            tvStatus.text = null
        } else {
            if (bean.welfare == true) {
                tvStatus.text = null
                ivStatus.setImageResource(R.drawable.ic_sign_in_gift)
            } else {
                ivStatus.setImageResource(R.drawable.ic_unsigned)
                tvStatus.text = "+${bean.signScore}"
            }
            tvDay.setTextColor(resources.getColor(R.color.c_999999))
        }
    }

    companion object
}
