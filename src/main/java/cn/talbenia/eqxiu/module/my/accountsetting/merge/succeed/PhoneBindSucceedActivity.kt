/*
 * Confirms a phone binding by showing a message passed in the launching intent. The OK button and
 * the system back key both end in onBackPressed, which finishes the screen and then posts a
 * BackEvent on the default EventBus.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.merge.succeed

import android.os.Bundle
import android.view.View
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter

import state.BackEvent

import org.greenrobot.eventbus.EventBus

import app.ids.LayoutIds
import app.ids.ViewIds

/**
 * 手机绑定成功界面
 */

class PhoneBindSucceedActivity: BaseActivity<BasePresenter<*, *>>() {

    companion object

    private lateinit var tvMessage: TextView

    private lateinit var tvOk: TextView

    /**
     * Lazy, so the extra is read on first access in initData. If the extra is absent the value is
     * null and the message view shows no text.
     */
    val message: String? by lazy {
        intent.getStringExtra("message")
    }

    override fun getLayoutId() = LayoutIds.activity_phone_bind_succeed

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        tvMessage.text = message
    }


    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initViews() {
        super.initViews()
        tvMessage = findViewById(ViewIds.tv_message)
        tvOk = findViewById(ViewIds.tv_ok)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.getDefault().post(BackEvent())
    }

    override fun setListener() {
        tvOk.setOnClickListener{handleOkClick(it)}
    }

    private fun handleOkClick(view: View) {
        // There is no fast-click check here, so each tap that reaches this handler calls
        // onBackPressed and posts its own BackEvent.
        onBackPressed()
    }
}
