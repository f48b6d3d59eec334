/*
 * Shows the outcome of an account merge. It reads the old account and the bound phone number from
 * the launching intent and fills three numbered hints, plus a suggestion line with a highlighted
 * time span. Leaving the screen always goes through onBackPressed, which finishes the screen and
 * then posts a BackEvent on the default EventBus. The finish button reaches that path only after
 * the ViewUtils.isFastClick debounce.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.merge.succeed

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.account.domain.Account

import state.BackEvent

import org.greenrobot.eventbus.EventBus

import app.ids.LayoutIds
import app.ids.ViewIds

import app.util.ViewUtils

class AccountMergeSucceedActivity: BaseActivity<BasePresenter<*, *>>() {

    private lateinit var tvHint1: TextView

    private lateinit var tvHint2: TextView

    private lateinit var tvHint3: TextView

    private lateinit var tvSuggestion: TextView

    private lateinit var tvFinish: TextView

    private var account: Account? = null

    private var phoneNum: String? = null

    override fun getLayoutId() = LayoutIds.activity_account_merge_succeed

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        // A missing extra yields null, and the nullable cast keeps that from throwing; the hints
        // below then print loginName as the text "null".
        account = intent.getSerializableExtra("account_info") as Account?
        phoneNum = intent.getStringExtra("phone_num")
        // Masks the middle of the number with take(3) and takeLast(4): "13812345678" becomes
        // "138****5678". orEmpty keeps a missing number from printing "null". A number shorter
        // than seven characters overlaps, so "12345" becomes "123****2345".
        tvHint1.text = "1. 当前账号已绑定手机${phoneNum.orEmpty().take(3)}****${phoneNum.orEmpty().takeLast(4)}"
        tvHint2.text = "2. 原账号${account?.loginName}只能通过账号名+密码登录， 如无法登录，请联系客服"
        tvHint3.text = "3. 原账号${account?.loginName}中的作品、素材和财富资产正在转移到当前账号中"
        // Html.fromHtml turns the font tag into a span, so only the time text is coloured.
        tvSuggestion.text = Html.fromHtml("系统处理预计需要<font color='#FF5A89'>30分钟</font>左右，建议您稍后查看信息～")
    }


    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initViews() {
        super.initViews()
        // Views are bound here because initData writes to them; touching a lateinit field before
        // it is set throws.
        tvHint1 = findViewById(ViewIds.tv_hint1)
        tvHint2 = findViewById(ViewIds.tv_hint2)
        tvHint3 = findViewById(ViewIds.tv_hint3)
        tvSuggestion = findViewById(ViewIds.tv_suggestion)
        tvFinish = findViewById(ViewIds.tv_finish)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Posting after super means the event goes out on both the system back key and the finish
        // button.
        EventBus.getDefault().post(BackEvent())
    }

    override fun setListener() {
        tvFinish.setOnClickListener{handleBackClick(it)}
    }

    private fun handleBackClick(view: View) {
        // Drops a repeated tap, so one quick double tap cannot call onBackPressed and post
        // BackEvent twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        onBackPressed()
    }
}
