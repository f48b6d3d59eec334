package cn.talbenia.eqxiu.module.editor.h5s.form.smsverification

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.util.MaxLengthInputFilter
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.buy.smsverification.BuySmsFragment
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormRelevant
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import org.json.JSONObject
import res.R
import shop.goods.PayResultCallback
import util.StringUtils

/**
 * 表单手机号验证组件编辑：标题、是否必填，显示剩余短信条数并可购买短信。
 * The edited element goes back under "element_bean" (request code 122 in the form editor).
 */
class EditorSmsVerificationEditorActivity : BaseActivity<SmsVerificationPresenter>(), SmsVerificationView, View.OnClickListener {
    private lateinit var titleBar: TitleBar
    private lateinit var etName: EditText
    private lateinit var ivFormMustFillCheckbox: ImageView
    private lateinit var tvRemain: TextView
    private lateinit var tvGoBuySms: View

    var elementBean: ElementBean? = null
        private set

    override fun getLayoutId(): Int = R.layout.activity_form_sms_verification_editor

    override fun createPresenter(): SmsVerificationPresenter = SmsVerificationPresenter()

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.title_bar)
        etName = findViewById(R.id.et_name)
        ivFormMustFillCheckbox = findViewById(R.id.iv_form_must_fill_checkbox)
        tvRemain = findViewById(R.id.tv_remain)
        tvGoBuySms = findViewById(R.id.tv_go_buy_sms)
    }

    override fun initData(bundle: Bundle?) {
        elementBean = intent.getSerializableExtra("element_bean") as ElementBean?
        elementBean?.properties?.let {
            it.formRelevant?.title?.content?.let { title ->
                etName.setText(StringUtils.toDisplayText(title))
                etName.setSelection(etName.text.length)
            }
            setRequired(it.required == true)
        }
        // The remaining count arrives through showCountdown.
        presenter(this).loadBenefitCount()
    }

    override fun setListener() {
        titleBar.setRightImageButtonClickListener(this)
        titleBar.setBackClickListener(this)
        etName.filters = arrayOf<InputFilter>(MaxLengthInputFilter(20))
        ivFormMustFillCheckbox.setOnClickListener(this)
        tvGoBuySms.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.ib_right -> save()
            R.id.ib_back -> {
                setResult(RESULT_CANCELED)
                finish()
            }
            R.id.iv_form_must_fill_checkbox -> setRequired(!ivFormMustFillCheckbox.isSelected)
            R.id.tv_go_buy_sms -> openBuySms()
        }
    }

    private fun setRequired(required: Boolean) {
        ivFormMustFillCheckbox.isSelected = required
        ivFormMustFillCheckbox.setImageResource(if (required) R.drawable.switch_on_o else R.drawable.switch_off_o)
    }

    private fun save() {
        val element = elementBean ?: return
        val name = etName.text.toString()
        if (StringUtils.isEmpty(name)) {
            ViewUtils.showToast("标题不能为空")
            return
        }
        val properties = element.properties ?: PropertiesBean().also { element.properties = it }
        properties.required = ivFormMustFillCheckbox.isSelected
        val formRelevant = properties.formRelevant ?: FormRelevant().also { properties.formRelevant = it }
        val title = formRelevant.title ?: FormRelevant.RelevantBean().also { formRelevant.title = it }
        title.content = name
        val intent = Intent()
        intent.putExtra("element_bean", element)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun showCountdown(countdown: Int) {
        tvRemain.text = Html.fromHtml("剩余短信条数<font color='#FF5A89'>$countdown</font>条")
    }

    private fun openBuySms() {
        val buySmsFragment = BuySmsFragment()
        // Same codes as the form editor's own SMS purchase.
        val args = Bundle()
        args.putString("sms_type", "28")
        args.putInt("product_type", 11)
        buySmsFragment.arguments = args
        buySmsFragment.setPayCallback(object : PayResultCallback {
            // The count is reloaded after any pay result.
            override fun onPayResult(data: JSONObject?) {
                presenter(this@EditorSmsVerificationEditorActivity).loadBenefitCount()
            }
        })
        buySmsFragment.show(supportFragmentManager, BuySmsFragment.TAG)
    }
}
