/*
 * Collects a verification code from a pin field and, only when opened from ForgetPwdFragment,
 * sends it to VerifyCodePresenter for checking. The phone number and origin are read lazily from
 * the fragment arguments. A 60-second ResendTimer starts with the view, blocks resending while it
 * runs, and is cancelled when the view is destroyed. The presenter answers through
 * onVerifyCodeFail, which opens SetPasswordFragment, or through onVerifyCodeSuccess, which shows a
 * message.
 */
package cn.talbenia.eqxiu.lib.common.login.verifycode

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config2.LayoutIds
import app.config2.ViewIds
import app.util.KeyboardUtils
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.login.AccountActivity
import cn.talbenia.eqxiu.lib.common.login.base.BaseAccountFragment
import cn.talbenia.eqxiu.lib.common.login.forgetpwd.ForgetPwdFragment
import cn.talbenia.eqxiu.lib.common.login.setpwd.SetPasswordFragment
import com.poovam.pinedittextfield.PinField
import com.poovam.pinedittextfield.SquarePinField

class VerifyCodeFragment : BaseAccountFragment<VerifyCodePresenter>(), VerifyCodeView {

    lateinit var ivClose: ImageView

    lateinit var spfCode: SquarePinField

    lateinit var tvTitle: TextView

    lateinit var tvPhoneNumIndicator: TextView

    lateinit var tvCountDown: TextView

    /**
     * Read on first access; arguments!! throws if the fragment has no bundle.
     */
    val phoneNum by lazy { arguments!!.getString("phone_num") }

    /**
     * Compared with ForgetPwdFragment's simple name before checking, resending and navigating; any
     * other value makes these do nothing.
     */
    val fromClassName by lazy { arguments!!.getString("from_class_name") }

    override fun getRootView() = LayoutIds.fragment_verify_code
    
    override fun createPresenter() = VerifyCodePresenter()

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvCountDown = rootView.findViewById(ViewIds.tv_count_down)
        tvTitle = rootView.findViewById(ViewIds.tv_title)
        tvPhoneNumIndicator = rootView.findViewById(ViewIds.tv_phone_num_indicator)
        spfCode = rootView.findViewById(ViewIds.spf_code)
        ivClose = rootView.findViewById(ViewIds.iv_close)
    }

    override fun initData() {
        tvTitle.text = "输入验证码"
        tvPhoneNumIndicator.text = "已发送验证码至 $phoneNum"
        ivClose.apply {
            visibility = View.VISIBLE
            setOnClickListener { onCloseClick(it) }
        }
        spfCode.requestFocusFromTouch()
        KeyboardUtils.showKeyboardImplicit(activity, spfCode)
    }

    override fun setListener() {
        tvCountDown.setOnClickListener { onResendClick(it) }
        spfCode.setOnTextCompleteListener(object : PinField.OnTextCompleteListener {
            override fun onTextComplete(enteredText: String): Boolean {
                // Runs once every pin slot is filled, with the full code in enteredText.
                if (fromClassName == ForgetPwdFragment::class.java.simpleName) {
                    /**
                     * 校验验证码
                     */
                    presenter(this@VerifyCodeFragment).checkVerifyCode(phoneNum!!, enteredText, mapOf("type" to "1"))
                }
                return true
            }
        })
    }

    override fun onVerifyCodeSuccess(bean: ResultBean<*, *, String>?) {
        dismissLoading()
        // A null bean or an empty msg shows a generic retry message and keeps the entered code. A
        // non-empty msg is shown and the field is cleared so the user can try again.
        when {
            bean == null -> {
                showInfo("请求失败，请重试")
            }
            TextUtils.isEmpty(bean.msg) -> {
                showInfo("请求失败，请重试")
            }
            else -> {
                showInfo(bean.msg)
                spfCode.setText("")
            }
        }
    }

    /**
     * The presenter calls this when the response code is 200; the response's obj is passed on as
     * check_result_code.
     */
    override fun onVerifyCodeFail(resultBean: ResultBean<*, *, String>) {
        if (fromClassName == ForgetPwdFragment::class.java.simpleName) {
            val fragment = SetPasswordFragment()
            val bundle = Bundle()
            bundle.putString(
                "from_class_name",
                ForgetPwdFragment::class.java.simpleName
            )
            bundle.putString("phone_num", phoneNum)
            // The code is read again from the field rather than taken from the presenter, so the
            // field must still hold it here.
            bundle.putString("verify_code", spfCode.text.toString().trim())
            bundle.putString("check_result_code", resultBean.obj)
            fragment.arguments = bundle
            accountActivity?.addFragment(fragment)
        }
    }

    /**
     * 重新发送验证码事件
     */
    private fun onResendClick(view: View) {
        // Ignores taps while the countdown is active; running turns true on a tick and false only
        // in onFinish.
        if (timer.running) {
            return
        }
        if (fromClassName == ForgetPwdFragment::class.java.simpleName) {
            accountActivity?.requestBindVerifyCode(phoneNum!!) {
                // The new timer is stored only after the request callback runs, so onDestroyView
                // cancels this latest countdown.
                timer = ResendTimer().also { it.start() }
            }
        }
    }

    private fun onCloseClick(view: View) {
        accountActivity?.popFragmentSafely()
    }

    /**
     * Started in onViewCreated and replaced on each successful resend.
     */
    var timer = ResendTimer()

    inner class ResendTimer : CountDownTimer(60000L, 1000L) {
        var running = false
            private set

        override fun onFinish() {
            running = false
            tvCountDown?.text = "重新发送验证码"
        }

        override fun onTick(millisUntilFinished: Long) {
            running = true
            // Integer division of the remaining milliseconds; for example, 59400 / 1000 displays
            // 59.
            tvCountDown?.text = "(${millisUntilFinished / 1000}秒)后可重新发送"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Stops pending ticks from writing to tvCountDown after its view is gone.
            timer.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts at once, so resending is blocked for the first minute after the screen appears.
        timer.start()
    }

}
