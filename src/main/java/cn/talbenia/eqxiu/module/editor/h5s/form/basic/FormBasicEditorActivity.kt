package cn.talbenia.eqxiu.module.editor.h5s.form.basic

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.util.MaxLengthInputFilter
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormRelevant
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import res.R
import util.StringUtils

/**
 * 基础表单组件编辑：题目名称和是否必填。
 * The edited element goes back under "element_bean" (request code 122 in the form editor).
 */
class FormBasicEditorActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var titleBar: TitleBar
    private lateinit var etName: EditText
    private lateinit var ivFormMustFillCheckbox: ImageView

    var elementBean: ElementBean? = null
        private set

    override fun getLayoutId(): Int = R.layout.activity_form_basic_editor

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.title_bar)
        etName = findViewById(R.id.et_name)
        ivFormMustFillCheckbox = findViewById(R.id.iv_form_must_fill_checkbox)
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
    }

    override fun setListener() {
        titleBar.setRightImageButtonClickListener(this)
        titleBar.setBackClickListener(this)
        etName.filters = arrayOf<InputFilter>(MaxLengthInputFilter(50))
        ivFormMustFillCheckbox.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_right -> save()
            R.id.ib_back -> {
                setResult(RESULT_CANCELED)
                finish()
            }
            R.id.iv_form_must_fill_checkbox -> setRequired(!ivFormMustFillCheckbox.isSelected)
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
}
