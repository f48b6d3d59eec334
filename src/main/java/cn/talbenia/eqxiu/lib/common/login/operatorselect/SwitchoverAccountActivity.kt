/*
 * Lists the operator accounts fetched for the user, marks the one that is currently active, and
 * switches to another when its row is tapped. initData requests the operator list, and
 * onOperatorsSuccess builds a personal row plus one inflated row per company, tagging each with
 * its OperatorBean. Tapping a row that differs from the current account asks the presenter for
 * that account. onAccountSuccess then stores it, reloads its info, posts refresh events over
 * EventBus and closes the screen with a slide-out animation.
 */
package cn.talbenia.eqxiu.lib.common.login.operatorselect

import account.AccountManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.common.view.EmptyLoadingView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.OperatorBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.util.setText
import account.callback.AccountPresenter
import account.callback.UserCallback
import org.greenrobot.eventbus.EventBus
import app.config2.AnimRes
import app.config2.LayoutIds
import app.config2.ViewIds
import ui.ActivityUtils
import state.ComponentRefreshEvent
import state.CouponRefreshEvent
import state.ElementRefreshEvent
import state.FolderRefreshEvent
import state.QuadeVikState
import state.LoginRefreshEvent
import state.ProjectRefreshEvent
import state.SceneUpdateEvent
import state.ShareRefreshEvent
import state.TemplateRefreshEvent
import state.VideoWorkState
import state.VipRefreshEvent
import app.util.ViewUtils

class SwitchoverAccountActivity : BaseActivity<AccountPresenter>(), UserCallback {

    lateinit var llPersonalAccount: View
    lateinit var llOperatorContainer: LinearLayout
    private lateinit var ivCloseBlack: View
    private fun switchAccount(view: View) {
        val tag = view.tag as OperatorBean? ?: return // 没有找到就直接返回
        // Tapping the row that matches the current account id only shows a message and sends no
        // request.
        if (AccountManager.getInstance().accountId == tag.id) {
            ViewUtils.showMessage("您已经处在当前账号下，不用切换")
            return
        }
        dismissLoading()
        // A null id is sent as an empty string.
        presenter(this).loadAccountById(tag.id ?: "")
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activity_switchover_account
    }

    override fun initViews() = with(this) {
        super.initViews()
        llPersonalAccount = findViewById(ViewIds.ll_switchover_personal_account)
        llOperatorContainer = findViewById(ViewIds.ll_switchover_operator_container)
        ivCloseBlack = findViewById(ViewIds.iv_close_black)
    }


    override fun initData(bundle: Bundle?) {
        ActivityUtils.configureWindow(this)
        ActivityUtils.applyTheme(this)
        // The answer arrives in onOperatorsSuccess or onOperatorsFail, and no rows are added until
        // then.
        presenter(this).loadOperatorInfo()
    }

    override fun onOperatorsSuccess(resultBean: ResultBean<OperatorBean, *, *>) {
        // If the result has no list data, no rows are added or changed.
        if (resultBean.hasListData) {
            val list = arrayListOf<OperatorBean>()
            resultBean.list?.let { list.addAll(it) }
            // The first operator with a null or empty company becomes the personal row. Any
            // further operators with an empty company are dropped by the filter below.
            val checkPersonalOperator = list.find { it.company.isNullOrEmpty() }
            llPersonalAccount.tag = checkPersonalOperator
            llPersonalAccount.setOnClickListener { switchAccount(it) }
            if (null == checkPersonalOperator) {
                llPersonalAccount.visibility = View.GONE
            } else {
                llPersonalAccount.visibility = View.VISIBLE
                with(llPersonalAccount) {
                    val tvCurrentAccount = findViewById<View>(ViewIds.tv_current_account)
                    val ivGoAhead = findViewById<View>(ViewIds.iv_go_ahead)
                    // 这个地方需要设置个人账号文字
                    findViewById<TextView>(ViewIds.tv_title)?.setText("个人账号")
                    // 还应该设置当前账号
                    val currentAccountId = AccountManager.getInstance().accountId
                    if (list.isNotEmpty()) {
                        // The personal marker depends on the id of the first list entry. With
                        // [B("X"), A(no company)] and A as the current account, list[0] is B, so
                        // the personal row's marker stays hidden.
                        if (list[0].id == currentAccountId) {
                            tvCurrentAccount.visibility = View.VISIBLE
                        } else {
                            tvCurrentAccount.visibility = View.GONE
                        }
                    }
                    // 目前个人不需要添加箭头
                    ivGoAhead.visibility = View.GONE
                }
            }
            list.filter { !it.company.isNullOrEmpty() }
                    .forEachIndexed { _, element ->
                        val view = (layoutInflater.inflate(LayoutIds.operator_item, llOperatorContainer, false) as ViewGroup).apply {
                            tag = element
                            setText(ViewIds.tv_title, element.company)
                            // Each company row shows the marker only when its id equals the
                            // current account id, and its arrow is hidden.
                            findViewById<View>(ViewIds.tv_current_account).apply {
                                val currentAccountId = AccountManager.getInstance().accountId
                                if (currentAccountId == element.id) {
                                    // 表示处在当前账号下
                                    visibility = View.VISIBLE
                                } else {
                                    // 表示不处在当前账号下
                                    visibility = View.GONE
                                }
                            }
                            findViewById<View>(ViewIds.iv_go_ahead).apply {
                                visibility = View.GONE
                            }
                            setOnClickListener { switchAccount(it) }
                        }
                        // Rows are appended, so the container gets one child per company operator,
                        // in list order.
                        llOperatorContainer.addView(view)
                    }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation is set after super, so the slide-out to bottom applies to this close.
        // The close button below reuses this path.
        overridePendingTransition(0, AnimRes.base_slide_out_to_bottom)
    }

    override fun setListener() {
        ivCloseBlack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onAccountSuccess(result: ResultBean<*, *, Account>) {
        // The account is stored first, and everything after the info request waits in
        // onAccountLoaded.
        AccountManager.getInstance().setCurrentAccount(result.obj)
        // 切换
        AccountManager.getInstance().requestAccountInfo(object : EmptyLoadingView() {
            override fun onAccountLoaded(account: Account?) {
                super.onAccountLoaded(account)
                // Twelve refresh events are posted, one of each type, to any EventBus subscribers.
                EventBus.getDefault().post(SceneUpdateEvent())
                EventBus.getDefault().post(VideoWorkState())
                EventBus.getDefault().post(QuadeVikState())
                EventBus.getDefault().post(ComponentRefreshEvent())
                EventBus.getDefault().post(ElementRefreshEvent())
                EventBus.getDefault().post(ProjectRefreshEvent())
                EventBus.getDefault().post(TemplateRefreshEvent())
                EventBus.getDefault().post(CouponRefreshEvent())
                EventBus.getDefault().post(VipRefreshEvent())
                EventBus.getDefault().post(FolderRefreshEvent())
                EventBus.getDefault().post(LoginRefreshEvent())
                EventBus.getDefault().post(ShareRefreshEvent())
                // The company name is used when present, otherwise the personal name. If account
                // is null, both checks see null and the message ends in "null".
                if (TextUtils.isEmpty(account?.companyName)) {
                    ViewUtils.showMessage("已经切换到" + account?.name)
                } else {
                    ViewUtils.showMessage("已经切换到" + account?.companyName)
                }
                AccountManager.getInstance().fetchBindPhone()
                dismissLoading()
                // Loading is dismissed and the screen closed only after the events and message.
                // The this@ label targets the activity rather than the anonymous callback object.
                this@SwitchoverAccountActivity.onBackPressed()
            }
        }, false)
    }

    /**
     * Only a retry message is shown, and the list stays open so another row can be tapped.
     */
    override fun onAccountFail(bean: ResultBean<*, *, Account>?) {
        // 账号切换失败
        showInfo("切换失败，请重试")
    }

    override fun createPresenter(): AccountPresenter = AccountPresenter()

    override fun onOperatorsFail(bean: ResultBean<OperatorBean, *, *>?) {

    }
}
