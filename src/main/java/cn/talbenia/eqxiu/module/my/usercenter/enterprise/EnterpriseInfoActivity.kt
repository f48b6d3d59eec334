/*
 * Loads the saved enterprise profile and the industry and scale choice lists through the
 * presenter, fills the form with them, and saves the form when the user leaves by the title bar
 * back button or the back key. Industry and scale are kept as codes in industryId and scaleValue,
 * and the text views only show the matching names. The pickers read from industryList and
 * scaleList, which showEnterpriseList fills. On save the presenter calls hideLoading on success,
 * which refreshes the account and closes the screen. It calls showLoading on failure, which shows
 * a toast and closes, and showMessage for flagged words, which keeps the screen open.
 */
package cn.talbenia.eqxiu.module.my.usercenter.enterprise

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import app.util.PhoneUtils2 as PhoneUtils
import app.util.ViewUtils
import app.common.view.EmptyLoadingView
import account.AccountManager
import state.CouponRefreshEvent

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.account.domain.Account
import cn.talbenia.eqxiu.lib.common.domain.EnterpriseInfoBean
import cn.talbenia.eqxiu.lib.common.domain.EnterpriseInfoListBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.IllegalWordsUtils
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.module.my.R

import com.alibaba.android.arouter.facade.annotation.Route

import org.greenrobot.eventbus.EventBus

/**
 * 企业信息
 */
@Route(path = "/my/enterprise/info")
class EnterpriseInfoActivity : BaseActivity<EnterpriseInfoPresenter>(), EnterpriseInfoView, View.OnClickListener {
    private lateinit var enterpriseInfoTitleBar: TitleBar
    private lateinit var llChooseTrades: LinearLayout
    private lateinit var llEnterpriseScale: LinearLayout
    private lateinit var evEnterpriseName: EditText
    private lateinit var tvChooseIndustry: TextView
    private lateinit var tvChooseScale: TextView
    private lateinit var evEnterpriseAddress: EditText
    private lateinit var evEnterpriseContacts: EditText
    private lateinit var evEnterpriseMobile: EditText
    private lateinit var evEnterpriseEmail: EditText

    /**
     * Scratch list of display names, rebuilt from the matching bean list each time a picker opens.
     */
    private var industryNames = ArrayList<String>()
    private var scaleNames = ArrayList<String>()

    /**
     * Filled only by showEnterpriseList, so the pickers offer no items until the load succeeds.
     */
    private val industryList = ArrayList<EnterpriseInfoListBean.IndustryBean>()
    private val scaleList = ArrayList<EnterpriseInfoListBean.ScaleBean>()

    /**
     * An empty string means nothing is chosen, and submitInfo treats that as a missing required
     * field; it is set from the loaded profile or from the picker.
     */
    private var industryId: String = ""
    private var scaleValue: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_enterprise_info
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Answered by either showEnterpriseList or refreshEnterpriseInfo.
        presenter(this).loadEnterpriseInfo()
    }

    override fun initViews() {
        super.initViews()
        enterpriseInfoTitleBar = findViewById(R.id.enterprise_info_title_bar)
        llChooseTrades = findViewById(R.id.ll_choose_trades)
        llEnterpriseScale = findViewById(R.id.ll_enterprise_scale)
        evEnterpriseName = findViewById(R.id.ev_enterprise_name)
        tvChooseIndustry = findViewById(R.id.tv_choose_trade)
        tvChooseScale = findViewById(R.id.tv_choose_scale)
        evEnterpriseAddress = findViewById(R.id.ev_enterprise_address)
        evEnterpriseContacts = findViewById(R.id.ev_enterprise_contacts)
        evEnterpriseMobile = findViewById(R.id.ev_enterprise_mobile)
        evEnterpriseEmail = findViewById(R.id.ev_enterprise_email)
    }

    override fun setListener() {
        // The title bar back button goes through the same save path as the back key.
        enterpriseInfoTitleBar.setBackClickListener { submitInfo() }
        llChooseTrades.setOnClickListener(this)
        llEnterpriseScale.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Ignores rapid repeated taps so that one tap burst cannot open the picker twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        val id = v.id
        if (id == R.id.ll_choose_trades) {//所属行业
            showIndustryPicker()
        } else if (id == R.id.ll_enterprise_scale) {//企业规模
            showScalePicker()
        }
    }

    //行业列表
    private fun showIndustryPicker() {
        industryNames.clear()
        for (industry in industryList) {
            industryNames.add(industry.name)
        }
        // The preselected row is the last index whose name equals the displayed text, or 0 if none
        // does; for example, names [A, B, C] with "B" shown give position 1.
        var position = 0
        for (i in 0 until industryNames.size) {
            if (tvChooseIndustry.text == industryNames[i]) {
                position = i
            }
        }
        val selector = BottomItemSelector.getInstance("所属行业", industryNames.toTypedArray(), position)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // Guards against an index beyond the loaded list.
                if (position < industryList.size) {
                    tvChooseIndustry.text = industryList[position].name
                    // The id is what gets saved; the name is only for display.
                    industryId = industryList[position].id
                }
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    //公司规模列表
    private fun showScalePicker() {
        scaleNames.clear()
        for (scale in scaleList) {
            scaleNames.add(scale.name)
        }
        var position = 0
        for (i in 0 until scaleNames.size) {
            if (tvChooseScale.text == scaleNames[i]) {
                position = i
            }
        }
        val selector = BottomItemSelector.getInstance("企业规模", scaleNames.toTypedArray(), position)
        selector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                tvChooseScale.text = scaleList[position].name
                // The scale's value field, not its name, is what gets saved.
                scaleValue = scaleList[position].value
            }
        })
        selector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * Passed to fetchAccountInfo after a successful save; once the account reloads, it posts
     * CouponRefreshEvent for any EventBus subscribers. It is a nested class, not an inner one, so
     * it keeps no reference to the activity.
     */
    class AccountUpdateCallback : EmptyLoadingView() {
        override fun onAccountLoaded(account: Account?) {
            super.onAccountLoaded(account)
            EventBus.getDefault().post(CouponRefreshEvent())
        }
    }

    //提交信息，保存企业信息
    private fun submitInfo() {
        // Only the name is trimmed, so a name made only of spaces counts as empty; the other
        // fields are sent as typed.
        val name = evEnterpriseName.text.toString().trim()
        val address = evEnterpriseAddress.text.toString()
        val contacts = evEnterpriseContacts.text.toString()
        val mobile = evEnterpriseMobile.text.toString()
        val email = evEnterpriseEmail.text.toString()

        // The required fields are name, industry, scale and contacts; address, mobile and email
        // may be empty.
        if (name == "" || industryId == "" || scaleValue == "" || contacts == "") {
            showUnsavedDialog()
            return
        }

        // Email and mobile are checked only when filled in. Email is checked first, so only one
        // error toast appears at a time and the screen stays open.
        if (email != "" && !PhoneUtils.isEmail(email)) {
            ViewUtils.showToast("邮箱格式错误")
            return
        }

        if (mobile != "" && !PhoneUtils.isMobile(mobile)) {
            ViewUtils.showToast("手机格式错误")
            return
        }

        presenter(this).saveEnterpriseInfo(name, industryId, scaleValue, address, contacts, mobile, email)
    }

    // 企业信息未填写完成提示框
    private fun showUnsavedDialog() {
        // The left button closes the screen and drops the edits; the right button's handler does
        // nothing here, which leaves the user on the form.
        val dialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button,
                                             betweenBtn: Button, rightBtn: Button) {
                    title.visibility = View.GONE
                    message.textSize = 16f
                    message.setTextColor(ViewUtils.getColor(R.color.c_111111))
                    message.text = "检测到你有必填项未填写"
                    leftBtn.text = "退出"
                    rightBtn.text = "继续填写"
                    betweenBtn.visibility = View.GONE
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onCancelClicked() {
                    finish()
                }

                override fun onBetweenClicked() {

                }

                override fun onConfirmClicked() {

                }
            })
        }
        dialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    override fun createPresenter(): EnterpriseInfoPresenter {
        return EnterpriseInfoPresenter()
    }

    /**
     * Each profile field is applied only when it is non-null, so null fields leave the form as it
     * is. The choice lists are replaced only when present. For example, a profile with industry
     * "3" and a list entry with id "3" named X shows X. If the code matches no entry, the text
     * view keeps its layout text, but industryId stays set, so the required-field check still
     * passes.
     */
    override fun showEnterpriseList(enterpriseInfoBean: EnterpriseInfoBean?, enterpriseInfoListBean: EnterpriseInfoListBean?) {
        if (enterpriseInfoBean?.name != null) {
            evEnterpriseName.setText(enterpriseInfoBean.name)
        }

        if (enterpriseInfoBean?.industry != null) {
            industryId = enterpriseInfoBean.industry?:""
        }

        if (enterpriseInfoBean?.scale != null) {
            scaleValue = enterpriseInfoBean.scale?:""
        }

        if (enterpriseInfoBean?.address != null) {
            evEnterpriseAddress.setText(enterpriseInfoBean.address)
        }

        if (enterpriseInfoBean?.contacts != null) {
            evEnterpriseContacts.setText(enterpriseInfoBean.contacts)
        }

        if (enterpriseInfoBean?.mobile != null) {
            evEnterpriseMobile.setText(enterpriseInfoBean.mobile)
        }

        if (enterpriseInfoBean?.email != null) {
            evEnterpriseEmail.setText(enterpriseInfoBean.email)
        }

        if (enterpriseInfoListBean?.industryList != null) {
            industryList.clear()
            industryList.addAll(enterpriseInfoListBean.industryList?:ArrayList())
        }

        if (enterpriseInfoListBean?.scaleList != null) {
            scaleList.clear()
            scaleList.addAll(enterpriseInfoListBean.scaleList?:ArrayList())
        }

        // Runs after the lists are loaded so that the stored codes can be resolved to names.
        for (industry in industryList) {
            if (industryId == industry.id) {
                tvChooseIndustry.text = industry.name
            }
        }

        for (scale in scaleList) {
            if (scaleValue == scale.value) {
                tvChooseScale.text = scale.name
            }
        }
    }

    override fun refreshEnterpriseInfo() {
        // Called when the load fails; the form stays open and editable but starts empty.
        ViewUtils.showToast("获取企业信息失败")
    }

    override fun showLoading() {
        // Called by the presenter when a save fails, whether from a network error or from a
        // response code other than 200 or 120313; the screen closes and the edits are lost.
        ViewUtils.showToast("保存企业信息失败")
        finish()
    }

    override fun hideLoading() {
        // Called after a successful save: it reloads the account, which triggers the coupon
        // refresh event, and then closes the screen.
        AccountManager.getInstance().fetchAccountInfo(false, AccountUpdateCallback())
        finish()
    }

    override fun showMessage(msg: String?) {
        // msg is the "obj" string from a 120313 response, and the screen stays open so the text
        // can be edited.
        IllegalWordsUtils.showIllegalWordsDialog(supportFragmentManager, msg)
    }

    /**
     * Back goes through submitInfo instead of closing directly. Only the back key is consumed here;
     * other keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the activity closes only through the save
            // callbacks or the dialog.
            submitInfo()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
