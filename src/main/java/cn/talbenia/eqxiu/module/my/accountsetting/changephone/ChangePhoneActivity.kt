/*
 * Shows the current account's phone number and starts a change-phone flow. A button opens
 * PhoneSafeVerifyActivity for a result; only a RESULT_OK reply carrying request code 10003 moves
 * on to BindPhoneActivity with a change-phone verify_type extra and closes this screen. No
 * presenter is created, and all data comes from AccountManager's current account.
 */
package cn.talbenia.eqxiu.module.my.accountsetting.changephone

import account.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.AccountSecurityItem
import cn.talbenia.eqxiu.lib.common.util.PhoneUtils
import cn.talbenia.eqxiu.module.my.accountsetting.bindphone.BindPhoneActivity
import cn.talbenia.eqxiu.module.my.accountsetting.verifyphone.PhoneSafeVerifyActivity
import app.ids.LayoutIds
import app.ids.ViewIds

class ChangePhoneActivity : BaseActivity<BasePresenter<*, *>>() {
    private lateinit var asiPhone:AccountSecurityItem
    private lateinit var btnChangePassword:Button
    private lateinit var tvTitle:TextView
    private lateinit var ivClose:ImageView

    /**
     * Read once when the activity is constructed, so the phone shown in initData is the one
     * current at that moment.
     */
    private val account = AccountManager.getInstance().currentAccount

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initViews() {
        super.initViews()
        btnChangePassword = findViewById(ViewIds.btn_change_password)
        asiPhone = findViewById(ViewIds.asi_phone)
        tvTitle = findViewById(ViewIds.tv_title)
        ivClose = findViewById(ViewIds.iv_close)
    }

    override fun initData(bundle: Bundle?) {
        // PhoneUtils.formatPhone formats the phone before it is shown in the security item.
        asiPhone.initValues("\u624b\u673a\u53f7", PhoneUtils.formatPhone(account.phone), false, null)
        // The close icon is made visible here and only finishes this activity, returning no
        // result.
        ivClose.visibility = View.VISIBLE
        ivClose.setOnClickListener {
            finish()
        }
        tvTitle.text = "\u624b\u673a\u53f7"
    }

    override fun setListener() {
        btnChangePassword.setOnClickListener {
            openPhoneVerify()
        }
    }

    private fun openPhoneVerify() {
        // Request code 10003 must match the branch in onActivityResult, or the verification result
        // is ignored.
        startActivityForResult(Intent(this, PhoneSafeVerifyActivity::class.java), 10003)
    }

    override fun getLayoutId(): Int = LayoutIds.fragment_phone_show

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed verification leaves this screen open with nothing started.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10003 -> {
                    val bindIntent = Intent(this, BindPhoneActivity::class.java)
                    // Passes verify_type set to verify_type_change_phone to BindPhoneActivity.
                    bindIntent.putExtra("verify_type", "verify_type_change_phone")
                    startActivity(bindIntent)
                    // Finishing removes this screen from the back stack, so going back from
                    // BindPhoneActivity does not return here.
                    finish()
                }
            }
        }
    }
}
