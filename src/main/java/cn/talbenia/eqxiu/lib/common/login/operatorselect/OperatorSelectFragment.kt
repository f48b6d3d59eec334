/*
 * Shows the operators passed in as tappable rows and logs in with whichever one is tapped.
 * initData splits the list into one personal row for the operator with no company and one inflated
 * row per company, and each row carries its OperatorBean as its view tag. A tap shows loading and
 * asks the presenter for that account. onAccountSuccess or onAccountFail then dismisses loading,
 * and on success the account is stored before control passes to the hosting activity.
 */
package cn.talbenia.eqxiu.lib.common.login.operatorselect

import account.AccountManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.OperatorBean
import cn.talbenia.eqxiu.lib.common.domain.ResultBean
import cn.talbenia.eqxiu.lib.common.login.AccountActivity
import cn.talbenia.eqxiu.lib.common.login.base.BaseAccountFragment
import cn.talbenia.eqxiu.lib.common.util.argument
import cn.talbenia.eqxiu.lib.common.util.setText
import account.callback.AccountPresenter
import account.callback.UserCallback
import app.config2.LayoutIds
import app.config2.ViewIds

class OperatorSelectFragment : BaseAccountFragment<AccountPresenter>(), UserCallback {

    companion object {}

    lateinit var llPersonalAccount: View
    lateinit var llOperatorContainer: LinearLayout

    /**
     * Read through the argument delegate under the key "operators", with an empty list passed as
     * its second argument.
     */
    private val operators: List<OperatorBean> by argument("operators", ArrayList<OperatorBean>())

    private fun onOperatorClicked(it: View) {
        // Rows without an OperatorBean tag are ignored, and a null id is sent as an empty string.
        val tag = it.tag as OperatorBean? ?: return
        showLoading()
        presenter(this).loadAccount(tag.id ?: "")
    }

    override fun onAccountFail(bean: ResultBean<*, *, Account>?) {
        dismissLoading()
        showInfo("登录失败，请重试")
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llPersonalAccount = rootView.findViewById(ViewIds.ll_personal_account)
        llOperatorContainer = rootView.findViewById(ViewIds.ll_operator_container)
    }

    override fun initData() {
        (mActivity as AccountActivity).applyStatusBarColor()
        // Only the first operator with a null or empty company becomes the personal row. For
        // example, with [A(company null), B(company null), C("X")], A goes on the personal row and
        // C gets its own row. B appears in neither, because the filter below skips empty
        // companies.
        val checkPersonalOperator = operators.find { it.company.isNullOrEmpty() }

        llPersonalAccount.tag = checkPersonalOperator
        // The listener is set before visibility is decided, so the row keeps it even when hidden.
        llPersonalAccount.setOnClickListener { onOperatorClicked(it) }
        if (checkPersonalOperator == null) {
            llPersonalAccount.visibility = View.GONE
        } else {
            llPersonalAccount.visibility = View.VISIBLE
            llPersonalAccount.findViewById<TextView>(ViewIds.tv_title)?.setText("个人账号")
        }
        operators.filter { !it.company.isNullOrEmpty() }.forEachIndexed { _, element ->
            val view = (layoutInflater.inflate(LayoutIds.operator_item, llOperatorContainer, false) as ViewGroup)
                    .apply {
                        tag = element
                        setText(ViewIds.tv_title, element.company)
                        setOnClickListener { onOperatorClicked(it) }
                    }
            llOperatorContainer.addView(view)
        }
    }

    override fun onAccountSuccess(result: ResultBean<*, *, Account>) {
        dismissLoading()
        // The account is stored before onLoginSuccess is called, and the ?. call skips that step
        // when accountActivity is null.
        AccountManager.getInstance().setCurrentAccount(result.obj)
        accountActivity?.onLoginSuccess()
    }

    override fun onOperatorsFail(bean: ResultBean<OperatorBean, *, *>?) {
    }

    override fun onOperatorsSuccess(resultBean: ResultBean<OperatorBean, *, *>) {
    }

    override fun setListener() {
    }

    override fun createPresenter(): AccountPresenter = AccountPresenter()

    override fun getRootView(): Int {
        return LayoutIds.fragment_operator_select
    }
}
