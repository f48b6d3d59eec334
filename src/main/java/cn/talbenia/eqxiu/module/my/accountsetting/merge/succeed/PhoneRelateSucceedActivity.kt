/*
 * Confirms that a phone number was related to the account. It shows a hint whose key clause is
 * coloured through Html.fromHtml. The OK button, after a ViewUtils.isFastClick debounce, and the
 * system back key both reach onBackPressed, which finishes the screen and then posts a BackEvent
 * on the default EventBus.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.merge.succeed

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter

import state.BackEvent

import org.greenrobot.eventbus.EventBus

import app.ids.LayoutIds
import app.ids.ViewIds

import app.util.ViewUtils

/**
 * 关联成功提示
 */
class PhoneRelateSucceedActivity: BaseActivity<BasePresenter<*, *>>() {

    private lateinit var tvOk: TextView

    private lateinit var tvHint: TextView

    override fun getLayoutId() = LayoutIds.activity_phone_relate_succeed

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        // The font tag becomes a coloured span, so only the clause saying the number cannot be
        // used to log in is highlighted.
        tvHint.text = Html.fromHtml("关联手机号<font color='#FF5A89'>不可用作当前账号</font>的登录方式。")
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initViews() {
        super.initViews()
        tvOk = findViewById(ViewIds.tv_ok)
        tvHint = findViewById(ViewIds.tv_hint)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Posting after super means subscribers hear about every exit, whether by the OK button or
        // the system back key.
        EventBus.getDefault().post(BackEvent())
    }

    override fun setListener() {
        tvOk.setOnClickListener{handleBackClick(it)}
    }

    private fun handleBackClick(view: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        onBackPressed()
    }
}
