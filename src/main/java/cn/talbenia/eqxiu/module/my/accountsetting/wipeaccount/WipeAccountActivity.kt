/*
 * Runs a ten-second countdown that deletes the current account unless the user backs out first.
 * initData sets up the close button and the avatar logo over a LoadingDrawable background, then
 * starts both the drawable and the CountDownTimer. When the timer runs out, onFinish calls
 * requestWipe, which hands the account id to WipeAccountPresenter. The presenter answers with
 * userAccountCancelOk, which clears caches, preferences, session and login state and keeps only
 * AccountActivity, or with userAccountCancelFail, which shows a message. Tapping the countdown
 * text opens SafeActivity and cancels the timer, while the close button and logo only finish the
 * activity and leave cancelling to onDestroy.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.wipeaccount

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import account.AccountManager

import ids.DrawableRes
import app.ids.LayoutIds
import app.ids.ViewIds
import app.util.AppManager
import app.util.CacheStore
import app.util.PreferenceUtils
import app.util.SessionCookies
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.login.AccountActivity
import cn.talbenia.eqxiu.lib.common.util.FontCache
import cn.talbenia.eqxiu.module.my.accountsetting.safe.SafeActivity

import com.bumptech.glide.Glide

import loading.drawable.LoadingDrawable

import transform.CircleTransformation

/**
 * The views are lateinit, so initViews must assign them before initData or setListener touches
 * them.
 */
class WipeAccountActivity : BaseActivity<WipeAccountPresenter>(), WipeAccountView {

    /**
     * This is taken once when the activity is constructed, so requestWipe deletes this account's
     * id even if the current account changes later.
     */
    private val account: Account = AccountManager.getInstance().currentAccount
    private lateinit var tvCountDown: TextView
    private lateinit var tvTitle: TextView
    private lateinit var ivClose: ImageView
    private lateinit var ivCountDown: ImageView
    private val timer: LoadingDrawable = LoadingDrawable()

    // The account is wiped automatically once the countdown runs out
    private val countDownTimer = object : CountDownTimer(10 * 1000, 1000) {
        // The label shows whole seconds rounded down; for example, 9500 ms left gives 9500 / 1000
        // = 9.
        override fun onTick(millisUntilFinished: Long) {
            // Skips label updates while the activity is closing, since its views are being torn
            // down.
            if (this@WipeAccountActivity.isFinishing) {
                return
            }
            tvCountDown?.text = "停止注销（${(millisUntilFinished / 1000).toInt()}）S"
        }

        // This fires only if the timer was not cancelled, so leaving through onDestroy or
        // openSafeActivity prevents the wipe.
        override fun onFinish() {
            requestWipe()
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_wipe_account
    }

    override fun createPresenter(): WipeAccountPresenter {
        return WipeAccountPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        tvTitle.text = "注销账号"
        ivClose.visibility = View.VISIBLE
        ivClose.setOnClickListener(this::onCloseClick)

        ivCountDown.setBackgroundDrawable(timer)
        val ic_logo_round = DrawableRes.ic_logo_round
        ivCountDown.setImageResource(ic_logo_round)
        ivCountDown.scaleType = ImageView.ScaleType.FIT_XY
        // A 7dp inset on every side keeps the avatar inside the LoadingDrawable background.
        val padding = ViewUtils.dp(7)
        ivCountDown.setPadding(padding, padding, padding, padding)
        ivCountDown.setOnClickListener(this::onLogoClick)
        // The avatar is cropped to a circle, and the round logo shows while it loads or if loading
        // fails.
        Glide.with(this).load(AccountManager.getInstance().avatarUrl)
                .asBitmap()
                .transform(CircleTransformation(this))
                .placeholder(ic_logo_round)
                .error(ic_logo_round)
                .into(ivCountDown)
        // Both the background drawable and the countdown start together here, so the wipe deadline
        // begins as soon as the screen is set up.
        timer?.start()
        countDownTimer?.start()
    }

    private fun onLogoClick(view: View?) {
        finish()
    }

    private fun onCloseClick(view: View?) {
        finish()
    }

    override fun initViews() {
        super.initViews()
        tvCountDown = findViewById(ViewIds.tv_count_down)
        tvTitle = findViewById(ViewIds.tv_title)
        ivClose = findViewById(ViewIds.iv_close)
        ivCountDown = findViewById(ViewIds.iv_count_down)
    }

    override fun setListener() {
        // Tapping the countdown text is the way to stop the wipe and go to SafeActivity.
        tvCountDown.setOnClickListener(this::openSafeActivity)
    }



    override fun onDestroy() {
        // Cancelling before super.onDestroy stops a pending onFinish from deleting the account
        // after the screen is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    private fun openSafeActivity(view: View?) {
        val intent = Intent(this, SafeActivity::class.java)
        // CLEAR_TOP reuses an existing SafeActivity in the task and finishes the activities above
        // it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        this.finish()
        // The drawable and the timer are stopped explicitly, so the wipe cannot fire while the
        // finish is still pending.
        timer?.stop()
        countDownTimer?.cancel()
    }

    fun requestWipe() {
        // The result comes back asynchronously through userAccountCancelOk or
        // userAccountCancelFail.
        presenter(this).deleteAccount(account.id)
    }

    /**
     * Local state is cleared before logout and before the cookie is reset, so nothing cached from
     * the deleted account carries into the next login.
     */
    override fun userAccountCancelOk(resultBean: ResultBean<*, *, *>) {
        showInfo("您的账号已注销")
        CacheStore.put("bannerList", "")
        CacheStore.put("spotBannerList", "")
        FontCache.clearFonts()
        FontCache.clearFontNames()
        PreferenceUtils.clearComm()
        AccountManager.getInstance().logout()
        SessionCookies.clearJsessionId()
        val intent = Intent(this, AccountActivity::class.java)
        intent.putExtra("start_type", "phone_verify_code_login")
        startActivity(intent)
        // This runs after startActivity, so the new login screen is the one activity that
        // survives.
        AppManager.finishAllExcept(AccountActivity::class.java)
    }

    /**
     * A null bean means the request failed or the reply could not be parsed; otherwise the
     * server's msg is shown.
     */
    override fun userAccountCancelFail(bean: ResultBean<*, *, *>?) {
        if (bean == null) {
            showInfo("注销失败")
        } else {
            showInfo(bean.msg)
        }
    }
}
