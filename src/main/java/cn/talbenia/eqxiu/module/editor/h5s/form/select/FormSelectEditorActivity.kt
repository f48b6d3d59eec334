/*
 * Hosts the editor screen for a single choice-style form field (multi-select, single-select,
 * scored variants, dropdown and a few coded preset types), working on an ElementBean received
 * through the "element_bean" intent extra. initData loads the bean, fills the views from its
 * choices and properties, and decodes any stored evaluate JSON. Clicks then change the shared
 * elementBean, evaluateJson and options state in place. The option list is edited in
 * FormSelectEditOptionActivity, whose returned bean replaces the current one. The right title
 * button writes the title, evaluate and hint back into the bean and returns it with RESULT_OK; the
 * back button returns RESULT_CANCELED.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.select

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormCheck
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormRelevant
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.showToast
import form.element.FormWidgetFactory
import java.net.URLDecoder
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject
import res.R2
import app.util.Base64Util
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils

/**
 * 表单编辑页面
 */
class FormSelectEditorActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var llSelectEditorParent: View
    private lateinit var tvSelectAddOrDeal: TextView
    private lateinit var tvSelectLeastButton: TextView
    private lateinit var titleBar: TitleBar
    private lateinit var etName: EditText
    private lateinit var ivSelectMustFillCheckbox: ImageView
    private lateinit var ivOptionRandomCheckbox: ImageView
    private lateinit var rlLeastParent: View
    private lateinit var rlOptionRandom: View
    /**
     * Working copy of the field being edited; every setter below mutates it through safe calls, so
     * while it is null those writes are silently skipped.
     */
    private var elementBean: ElementBean? = null
    /**
     * Number of entries in the choices "options" array, recomputed by bindElement; it bounds the
     * minimum-selection choices.
     */
    private var optionCount: Int = 0
    /**
     * Parsed evaluate settings. It stays null until an existing evaluate string parses or the
     * random-order switch is first tapped, and saveEvaluate writes nothing while it is null.
     */
    private var evaluateJson: JSONObject? = null
    private lateinit var ivHintQuestion: ImageView
    private lateinit var etHint: EditText

    /**
     * Labels for the minimum-selection picker; index 0 means no minimum and index i means at least
     * i choices, so list positions equal limit values.
     */
    private var options = arrayListOf<String>()

    /**
     * Preselects the picker row whose label matches the current button text; with no match (or
     * empty text) row 0 stays checked, and the last matching row wins.
     */
    private fun showLeastSelector() {
        var checkedItem = 0
        for (i in options.indices) {
            if (!StringUtils.isEmpty(tvSelectLeastButton.text.toString())
                && tvSelectLeastButton.text.toString() == options[i]
            ) {
                checkedItem = i
            }
        }
        val itemSelector = BottomItemSelector.getInstance("最少选择", options.toTypedArray(), checkedItem)
        itemSelector.setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
            override fun onItemSelected(i: Int) {
                applyLeastSelection(i)
            }
        })
        itemSelector.show(supportFragmentManager, BottomItemSelector.TAG)
    }

    /**
     * Lazily builds any missing properties, formCheck or min holder so the limit can be written,
     * then applies the chosen picker index.
     */
    private fun applyLeastSelection(index: Int) {
        if (elementBean?.properties == null) {
            elementBean?.properties = FormWidgetFactory.createDefaultProperties()
            elementBean?.properties?.formCheck = FormWidgetFactory.createFormCheck()
        } else {
            if (elementBean?.properties?.formCheck == null) {
                elementBean?.properties?.formCheck = FormWidgetFactory.createFormCheck()
            } else {
                if (elementBean?.properties?.formCheck?.min == null) {
                    elementBean?.properties?.formCheck?.min = FormCheck.CheckBean()
                }
            }
        }
        // Index 0 is the "not set" row, so it clears the check; any other index is used directly
        // as the limit. For example, with 3 options the list is [未设置, 1个, 2个, 3个], and picking
        // index 2 sets checked = true and limit = 2.
        if (index == 0) {
            elementBean?.properties?.formCheck?.min?.checked = false
            elementBean?.properties?.formCheck?.min?.limit = null
        } else {
            elementBean?.properties?.formCheck?.min?.checked = true
            elementBean?.properties?.formCheck?.min?.limit = index
        }
        tvSelectLeastButton.text = options[index]
    }

    override fun getLayoutId(): Int {
        return R2.layout.activity_lp_select_editor
    }

    override fun initData(bundle: Bundle?) {
        // Null when the extra is absent; the rest of initData then leaves the views at their
        // defaults because every access is a safe call.
        elementBean = intent.getSerializableExtra("element_bean") as ElementBean?
        bindElement(elementBean)
        // Runs after bindElement so option labels are set before the random-order switch state is
        // restored.
        updateOptionRandomView()
        //标题
        when {
            elementBean?.type == "c" || elementBean?.type == "scoreCheckbox" -> {
                rlLeastParent.visibility = View.VISIBLE
                titleBar.setTitle("编辑多选")
            }
            elementBean?.type == "r" || elementBean?.type == "scoreRadio" -> {
                rlLeastParent.visibility = View.GONE
                titleBar.setTitle("编辑单选")
            }
            elementBean?.type == "5204" -> {
                rlLeastParent.visibility = View.GONE
                titleBar.setTitle("编辑性别")
            }
            elementBean?.type == "5206" -> {
                rlLeastParent.visibility = View.GONE
                titleBar.setTitle("编辑年龄段")
            }
            elementBean?.type == "5215" -> {
                rlLeastParent.visibility = View.GONE
                titleBar.setTitle("编辑学历")
            }
            else -> {
                rlLeastParent.visibility = View.GONE
                titleBar.setTitle("编辑下拉框")
            }
        }
        //编辑名称
        elementBean?.properties?.formRelevant?.title?.content?.let {
            // Places the cursor at the end of the prefilled name so the user can keep typing from
            // there.
            etName.setText(StringUtils.formatText(it), TextView.BufferType.EDITABLE)
            if (etName.text != null) {
                etName.setSelection(etName.getText().length)
            }
        }
        //必填
        if (elementBean?.properties != null && elementBean?.properties?.required == true) {
            ivSelectMustFillCheckbox.isSelected = true
            ivSelectMustFillCheckbox.setImageResource(R2.drawable.switch_on_o)
        } else {
            ivSelectMustFillCheckbox.isSelected = false
            ivSelectMustFillCheckbox.setImageResource(R2.drawable.switch_off_o)
        }

        //填写提示
        val desc = elementBean?.properties?.formRelevant?.des?.content
        // Fills the hint only for non-empty stored text, so an unset hint keeps the layout's
        // default contents.
        if (desc != null && !StringUtils.isEmpty(desc)) {
            etHint.setText(desc)
            etHint.setSelection(etHint.getText().length)
        }
    }

    override fun initViews() {
        super.initViews()
        etName = findViewById(R2.id.et_name)
        llSelectEditorParent = findViewById(R2.id.ll_select_editor_parent)
        tvSelectAddOrDeal = findViewById(R2.id.tv_select_add_or_deal)
        tvSelectLeastButton = findViewById(R2.id.tv_select_least_button)
        titleBar = findViewById(R2.id.title_bar)
        ivSelectMustFillCheckbox = findViewById(R2.id.iv_select_must_fill_checkbox)
        ivOptionRandomCheckbox = findViewById(R2.id.iv_option_random_checkbox)
        rlLeastParent = findViewById(R2.id.rl_least_parent)
        rlOptionRandom = findViewById(R2.id.rl_option_random)
        ivHintQuestion = findViewById(R2.id.iv_hint_question)
        etHint = findViewById(R2.id.et_hint)
    }

    override fun setListener() {
        // Limits the field name through MaxLengthInputFilter with a value of 100.
        etName.filters = arrayOf<InputFilter>(MaxLengthInputFilter(100))
        llSelectEditorParent.setOnClickListener(this)
        tvSelectAddOrDeal.setOnClickListener(this)
        tvSelectLeastButton.setOnClickListener(this)
        titleBar.setRightImageButtonClickListener(this)
        titleBar.setBackClickListener(this)
        ivSelectMustFillCheckbox.setOnClickListener(this)
        etName.setOnClickListener(this)
        ivHintQuestion.setOnClickListener(this)
        ivOptionRandomCheckbox.setOnClickListener(this)
        // A null event (for example an IME action from the soft keyboard) returns false so default
        // handling runs; a hardware Enter key event is consumed so it cannot add a line break.
        etName.setOnEditorActionListener { v, actionId, event -> event != null && isEnterKey(v, actionId, event) }
    }

    /**
     * Only the key code is checked; view and actionId are ignored.
     */
    private fun isEnterKey(view: TextView, actionId: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            return true
        }
        return false
    }

    /**
     * Parses choices as JSON and reads its "options" array. Empty choices skip all binding, and
     * malformed JSON or a missing "options" key throws from the org.json calls.
     */
    private fun bindElement(elementBean: ElementBean?) {
        if (StringUtils.isEmpty(elementBean?.choices)) {
            return
        }
        val selectJson = JSONObject(elementBean?.choices)
        val optionsJson = selectJson.getJSONArray("options")
        optionCount = optionsJson.length()
        // For types "z" and "5208" the displayed count is one less than the array length; for
        // example, 4 entries show "3个选项".
        if (elementBean?.type == "z" || elementBean?.type == "5208") {
            tvSelectAddOrDeal.text = "${optionCount - 1}个选项"
        } else {
            tvSelectAddOrDeal.text = "${optionCount}个选项"
        }

        // Rebuilds the picker labels on every bind so they follow the current option count after
        // the option editor returns.
        if (elementBean?.type == "c" || elementBean?.type == "scoreCheckbox") {
            options.clear()
            options.add("未设置")
            for (i in 1..optionCount) {
                options.add("${i}个")
            }
            // A stored limit above the option count is clamped down to it, for example limit 5
            // with 3 options becomes 3; zero, negative or missing limits display as not set.
            if (elementBean.properties?.formCheck?.min?.limit != null && (elementBean.properties?.formCheck?.min?.limit?.toInt() ?: 0) > 0) {
                if ((elementBean.properties?.formCheck?.min?.limit?.toInt() ?: 0) > optionCount) {
                    elementBean.properties?.formCheck?.min?.limit = optionCount
                }
                tvSelectLeastButton.text = "${elementBean.properties?.formCheck?.min?.limit?.toInt()}个"
            } else {
                tvSelectLeastButton.text = "未设置"
            }

        }
    }

    /**
     * Request code 1 is the option editor started from the option-count row; its returned bean
     * replaces the current one and the count and minimum labels are rebound.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 1) {
            elementBean = data?.getSerializableExtra("element_bean") as ElementBean
            bindElement(elementBean)
        }
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R2.id.tv_select_add_or_deal -> {
                // Drops rapid repeat taps so the option editor is not opened twice.
                if (ViewUtils.isFastClick()) {
                    return
                }
                if (elementBean != null) {
                    val intent = Intent(this, FormSelectEditOptionActivity::class.java)
                    intent.putExtra("element_bean", elementBean)
                    this.startActivityForResult(intent, 1)
                }
            }

            // Flips the required flag and keeps the switch image and selected state in step with
            // it; when properties are missing, defaults are created and required is set to true.
            R2.id.iv_select_must_fill_checkbox -> {
                if (elementBean?.properties != null) {
                    if (elementBean?.properties?.required == true) {
                        elementBean?.properties?.required = false
                        ivSelectMustFillCheckbox.isSelected = false
                        ivSelectMustFillCheckbox.setImageResource(R2.drawable.switch_off_o)
                    } else {
                        elementBean?.properties?.required = true
                        ivSelectMustFillCheckbox.isSelected = true
                        ivSelectMustFillCheckbox.setImageResource(R2.drawable.switch_on_o)
                    }
                } else {
                    elementBean?.properties = FormWidgetFactory.createDefaultProperties()
                    elementBean?.properties?.required = true
                    ivSelectMustFillCheckbox.isSelected = true
                    ivSelectMustFillCheckbox.setImageResource(R2.drawable.switch_on_o)
                }
            }

            R2.id.tv_select_least_button -> {
                showLeastSelector()
            }

            // Leaves without returning the bean; edits made here are not sent back.
            R2.id.ib_back -> {
                setResult(RESULT_CANCELED)
                finish()
            }
            R2.id.iv_hint_question -> {
                showExitDialog()
            }
            // Saving requires a non-empty name; otherwise a toast is shown and the screen stays
            // open.
            R2.id.ib_right -> {
                val title = etName.text.toString()
                if (!StringUtils.isEmpty(title)) {
                    // Makes sure properties, formRelevant and its title exist before writing the
                    // name. saveEvaluate and saveHintDescription write through formRelevant with
                    // safe calls, so this step must come first or their values would be dropped.
                    if (elementBean?.properties != null) {
                        if (elementBean?.properties?.formRelevant != null) {
                            if (elementBean?.properties?.formRelevant?.title != null) {
                                elementBean?.properties?.formRelevant?.title?.content = title
                            } else {
                                elementBean?.properties?.formRelevant?.title = FormRelevant.RelevantBean()
                                elementBean?.properties?.formRelevant?.title?.content = title
                            }
                        } else {
                            elementBean?.properties?.formRelevant = FormWidgetFactory.createFormRelevant(title)
                        }
                    } else {
                        val properties = FormWidgetFactory.createDefaultProperties()
                        properties.formRelevant = FormWidgetFactory.createFormRelevant(title)
                        elementBean?.properties = properties
                    }
                    //evaluate存储
                    saveEvaluate()
                    //保存填写提示
                    saveHintDescription()

                    // Returns the mutated bean under the same extra key it arrived with.
                    setResult(RESULT_OK, Intent().putExtra("element_bean", elementBean))
                    finish()
                } else
                    showToast(this, "名称不能为空")
            }

            // The first tap with no evaluate data creates a fresh object with random order on and
            // fixed order off; scored types also get default score, answer and answer-key fields.
            // Later taps only flip isOptionRandom and leave the other keys as they are.
            R2.id.iv_option_random_checkbox -> {
                if (evaluateJson == null) {
                    evaluateJson = JSONObject()
                    if (elementBean?.type == "scoreCheckbox" || elementBean?.type == "scoreRadio") {
                        evaluateJson!!.put("showScoreAndAnswer", false)
                        evaluateJson!!.put("type", 2)
                        evaluateJson!!.put("score", 0)
                        evaluateJson!!.put("answers", JSONArray())
                        evaluateJson!!.put("answerKeys", "")
                    }
                    evaluateJson!!.put("isOptionRandom", true)
                    evaluateJson!!.put("isOptionFixed", false)
                    ivOptionRandomCheckbox.setImageResource(R2.drawable.switch_on_o)
                } else if (evaluateJson?.optBoolean("isOptionRandom", false) == true) {
                    evaluateJson?.put("isOptionRandom", false)
                    ivOptionRandomCheckbox.setImageResource(R2.drawable.switch_off_o)
                } else {
                    evaluateJson?.put("isOptionRandom", true)
                    ivOptionRandomCheckbox.setImageResource(R2.drawable.switch_on_o)
                }
            }
        }
    }

    /**
     * The random-order row is shown only for the single and multi-select types, plain and scored;
     * other types hide it and keep evaluateJson null.
     */
    private fun updateOptionRandomView() {
        if (elementBean?.type == "scoreCheckbox" || elementBean?.type == "scoreRadio" || elementBean?.type == "r" || elementBean?.type == "c") {
            try {
                rlOptionRandom.visibility = View.VISIBLE
                var properties = elementBean?.properties
                var relevant = properties?.formRelevant
                val evaluate = relevant?.evaluate
                if (null != evaluate && !StringUtils.isEmpty(evaluate)) {
                    // Stored evaluate may be Base64 of URL-encoded JSON, which is the form
                    // saveEvaluate writes, or raw JSON; both are parsed into evaluateJson.
                    if (Base64Util.isBase64(evaluate)) {
                        val evaluateNew = URLDecoder.decode(Base64Util.decodeBase64(evaluate), "UTF-8")
                        evaluateJson = JSONObject(evaluateNew)
                    } else {
                        evaluateJson = JSONObject(evaluate)
                    }
                    if (evaluateJson?.optBoolean("isOptionRandom", false) == true) {
                        ivOptionRandomCheckbox.setImageResource(R2.drawable.switch_on_o)
                    } else {
                        ivOptionRandomCheckbox.setImageResource(R2.drawable.switch_off_o)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            rlOptionRandom.visibility = View.GONE
        }

    }

    /**
     * Opened from the hint-question icon; its content and buttons come from ExitDialogViewBinder
     * and ExitDialogButtonListener.
     */
    private fun showExitDialog() {
        val dialog = EqxiuCommonDialog()
        dialog.setViewBinder(ExitDialogViewBinder())
        dialog.setButtonListener(ExitDialogButtonListener())
        dialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * Always stores the hint text, even when it is empty, and forces the description to display
     * "block". Default styling is applied only when no css exists yet, so existing styles are
     * kept.
     */
    private fun saveHintDescription() {
        val hintDes = etHint.text.toString()
        if (elementBean?.properties?.formRelevant?.des == null) {
            elementBean?.properties?.formRelevant?.des = FormRelevant.RelevantBean()
        }
        if (elementBean?.properties?.formRelevant?.des?.css == null) {
            elementBean?.properties?.formRelevant?.des?.css = CssBean()
            elementBean?.properties?.formRelevant?.des?.css?.color = "#666666"
            elementBean?.properties?.formRelevant?.des?.css?.fontSize = "12"
            elementBean?.properties?.formRelevant?.des?.css?.fontWeight = "normal"
            elementBean?.properties?.formRelevant?.des?.css?.height = 25
            elementBean?.properties?.formRelevant?.des?.css?.lineHeight = "1.4"
            elementBean?.properties?.formRelevant?.des?.css?.paddingBottom = "8px"
            elementBean?.properties?.formRelevant?.des?.css?.textAlign = "left"
        }
        elementBean?.properties?.formRelevant?.des?.css?.display = "block"
        elementBean?.properties?.formRelevant?.des?.content = hintDes
    }

    /**
     * Adds isOptionFixed = false if missing, then encodes as URL-encoding followed by Base64, the
     * reverse of the decoding in updateOptionRandomView.
     */
    private fun saveEvaluate() {
        if (evaluateJson != null) {
            if (evaluateJson?.has("isOptionFixed") == false) {
                evaluateJson!!.put("isOptionFixed", false)
            }
            val evaJson = URLEncoder.encode(evaluateJson.toString(), "UTF-8")
            val evaluateStr = Base64Util.encodeBase64(evaJson)
            elementBean?.properties?.formRelevant?.evaluate = evaluateStr
        }
    }

    companion object
}
