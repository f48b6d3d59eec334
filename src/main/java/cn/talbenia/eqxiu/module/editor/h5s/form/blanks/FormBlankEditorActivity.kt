/*
 * Edits one fill-in-the-blank form element (type codes 5210, 5211, 5213, 5214), received as a
 * serialized ElementBean under the "element_bean" extra. initData loads the bean, counts its
 * options, fills the word-count limits, shows the rows that suit the type, and prefills the name,
 * hint, required switch and description. The option editor activity and the style and size dialogs
 * each hand back a replacement bean, which overwrites elementBean. The right title-bar button
 * checks the limits, writes the title, placeholder, limits and description into the bean and
 * returns it with RESULT_OK, while back returns RESULT_CANCELED. The switch image views'
 * isSelected flags hold the on/off state that the save path reads.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.blanks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormRelevant
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.showToast
import editor.R
import form.element.FormWidgetFactory
import org.json.JSONObject
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils

/**
 * Implements both dialog listener interfaces so the style and size dialog fragments, given this
 * activity through setEditBlanksListener, can report a chosen bean and label back.
 */
class FormBlankEditorActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener, FormEditBlankStyleDialogFragment.StyleChangeListener, FormEditBlankSizeDialogFragment.SizeChangeListener {

    override fun getLayoutId(): Int = R.layout.activity_form_blank_editor

    override fun createPresenter(): BasePresenter<*, *>? = null

    /**
     * Number of entries in the "options" array of elementBean.choices; it is shown as the "N项填空"
     * label only for types 5211 and 5213.
     */
    private var optionCount: Int = 0
    /**
     * The bean being edited; it is replaced wholesale by beans returned from the option editor and
     * the dialogs, so a save always writes into the latest copy.
     */
    lateinit var elementBean: ElementBean
    private lateinit var etName: EditText
    private lateinit var etHint: EditText
    private lateinit var llSelectEditorParent: View
    private lateinit var tvSelectAddOrDeal: TextView
    private lateinit var ivLeastButtonCheckbox: ImageView
    private lateinit var titleBar: TitleBar
    private lateinit var ivSelectMustFillCheckbox: ImageView
    private lateinit var rlStyleSize: View
    private lateinit var rlInputStyle: View
    private lateinit var etFillAtMost: EditText
    private lateinit var etMinimum: EditText
    private lateinit var rlHintParent: View
    private lateinit var rlSelectEditParent: View
    private lateinit var tvFormStyle: TextView
    private lateinit var tvFormStyleSize: TextView
    private lateinit var mostAndLeastParent: View
    private lateinit var ivHintQuestion: ImageView
    private lateinit var etFormDesHint: EditText

    /**
     * initData and setListener dereference these lateinit views, so they throw
     * UninitializedPropertyAccessException if they run before this.
     */
    override fun initViews() {
        super.initViews()
        etName = findViewById(R.id.et_name)
        etHint = findViewById(R.id.et_hint)
        llSelectEditorParent = findViewById(R.id.ll_select_editor_parent)
        tvSelectAddOrDeal = findViewById(R.id.tv_select_add_or_deal)
        ivLeastButtonCheckbox = findViewById(R.id.iv_least_button_checkbox)
        titleBar = findViewById(R.id.titleBar)
        ivSelectMustFillCheckbox = findViewById(R.id.iv_select_must_fill_checkbox)
        rlInputStyle = findViewById(R.id.rl_input_style)
        rlStyleSize = findViewById(R.id.rl_style_size)
        etFillAtMost = findViewById(R.id.et_fill_at_most)
        etMinimum = findViewById(R.id.et_minimum)
        rlHintParent = findViewById(R.id.rl_hint_parent)
        rlSelectEditParent = findViewById(R.id.rl_select_edit_parent)
        tvFormStyle = findViewById(R.id.tv_form_style)
        tvFormStyleSize = findViewById(R.id.tv_form_style_size)
        mostAndLeastParent = findViewById(R.id.most_and_least_parent)
        ivHintQuestion = findViewById(R.id.iv_hint_question)
        etFormDesHint = findViewById(R.id.et_hint_des)
    }

    override fun initData(bundle: Bundle?) {
        // The cast throws if the extra is missing or holds another type.
        elementBean = intent.getSerializableExtra("element_bean") as ElementBean
        parseOptionCount(elementBean)
        // Runs before the type switch; it fills both limit fields and shows or hides the limit row
        // from formCheck.
        loadCheckLimits()
        // Each type code picks the visible rows and the title; an unlisted type keeps the layout
        // defaults and the title bar unchanged.
        when (elementBean.type) {
            "5210" -> { // 编辑单项填空
                rlStyleSize.visibility = View.VISIBLE
                rlHintParent.visibility = View.VISIBLE
                rlSelectEditParent.visibility = View.GONE
                titleBar.setTitle("编辑单项填空")
                updateStyleAndSizeText()
                // The placeholder is copied into the hint box only when it is non-empty, and the
                // cursor is then moved to the end of the text.
                val placeholder = elementBean.properties?.placeholder
                if (elementBean.properties != null && !StringUtils.isEmpty(placeholder)) {
                    etHint.setText(placeholder, TextView.BufferType.EDITABLE)
                    if (etHint.text != null) {
                        etHint.setSelection(etHint.text.length)
                    }
                }
            }
            "5211" -> { // 编辑多项填空
                rlStyleSize.visibility = View.VISIBLE
                updateStyleAndSizeText()
                rlSelectEditParent.visibility = View.VISIBLE
                titleBar.setTitle("编辑多项填空")
            }

            "5213" -> { // 编辑横向填空
                // Horizontal fill labels its style from fillInputType rather than styleType, and
                // the size row is hidden.
                updateFillStyleText()

                rlStyleSize.visibility = View.GONE
                rlSelectEditParent.visibility = View.VISIBLE
                titleBar.setTitle("编辑横向填空")
            }

            "5214" -> { // 编辑简答题
                rlHintParent.visibility = View.VISIBLE
                rlStyleSize.visibility = View.GONE
                // 5214 is the only type that hides the input-style row; the other types keep
                // whatever visibility the layout sets.
                rlInputStyle.visibility = View.GONE
                rlSelectEditParent.visibility = View.GONE
                titleBar.setTitle("编辑简答题")
                val placeholder = elementBean.properties?.placeholder
                if (elementBean.properties != null && !StringUtils.isEmpty(placeholder)) {
                    etHint.setText(placeholder, TextView.BufferType.EDITABLE)
                    if (etHint.text != null) {
                        etHint.setSelection(etHint.text.length)
                    }
                }
            }
        }
        // The title is displayed through StringUtils.toDisplayText, but ib_right saves the raw
        // edited text back into content.
        val content = elementBean.properties?.formRelevant?.title?.content
        if (content != null) {
            etName.setText(StringUtils.toDisplayText(content), TextView.BufferType.EDITABLE)
            if (etName.text != null) {
                etName.setSelection(etName.text.length)
            }
        }

        val required = elementBean.properties?.required
        // A null required value is treated as off.
        if (required == true) {
            ivSelectMustFillCheckbox.isSelected = true
            ivSelectMustFillCheckbox.setImageResource(R.drawable.switch_on_o)
        } else {
            ivSelectMustFillCheckbox.isSelected = false
            ivSelectMustFillCheckbox.setImageResource(R.drawable.switch_off_o)
        }
        val desContent = elementBean.properties?.formRelevant?.des?.content
        // The description is prefilled only when it is non-empty, so an empty value leaves the
        // field's layout hint showing.
        if (desContent != null && !StringUtils.isEmpty(desContent)) {
            etFormDesHint.setText(desContent)
            etFormDesHint.setSelection(etFormDesHint.getText().length)
        }

    }

    override fun setListener() {
        // The name is limited to MaxLengthInputFilter(100) and the hint to
        // MaxLengthInputFilter(12).
        etName.filters = arrayOf(MaxLengthInputFilter(100))
        etHint.filters = arrayOf(MaxLengthInputFilter(12))
        llSelectEditorParent.setOnClickListener(this)
        tvSelectAddOrDeal.setOnClickListener(this)
        ivLeastButtonCheckbox.setOnClickListener(this)
        titleBar.setRightImageButtonClickListener(this)
        titleBar.setBackClickListener(this)
        ivSelectMustFillCheckbox.setOnClickListener(this)
        etName.setOnClickListener(this)
        rlInputStyle.setOnClickListener(this)
        rlStyleSize.setOnClickListener(this)
        ivHintQuestion.setOnClickListener(this)
        // Returns true only for Enter key events, which consumes them; editor actions that arrive
        // with a null KeyEvent return false and are not consumed.
        etName.setOnEditorActionListener { v, actionId, event ->
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        }

        etFillAtMost.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clamps input: anything longer than 5 characters or greater than 10000 becomes
                // "10000". For example, "123456" fails the length check and "20000" exceeds 10000,
                // while "9999" is kept. The length test runs first, so toLong never sees a long
                // digit string. setText re-enters this watcher, but "10000" passes both tests, so
                // the loop stops there.
                if (s != null && !StringUtils.isEmpty(s.toString()) && (s.toString().length > 5 || s.toString().toLong() > 10000)) {
                    etFillAtMost.setText("10000", TextView.BufferType.EDITABLE)
                    if (etFillAtMost.text != null) {
                        etFillAtMost.setSelection(etFillAtMost.text.length)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        etMinimum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Same clamp as the maximum field, so both values stay at or below 10000 when they
                // are compared and saved.
                if (s != null && !StringUtils.isEmpty(s.toString()) && (s.toString().length > 5 || s.toString().toLong() > 10000)) {
                    etMinimum.setText("10000", TextView.BufferType.EDITABLE)
                    if (etMinimum.text != null) {
                        etMinimum.setSelection(etMinimum.text.length)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })


    }

    /**
     * 如果不用选择按钮中的最多最少输入字数
     */
    fun hideMostAndLeast() = with(ivLeastButtonCheckbox) {
        // isSelected on the switch is the stored enabled state that onClick toggles on and
        // applyCheckLimits reads.
        setImageResource(R.drawable.switch_off_o)
        isSelected = false
        mostAndLeastParent.visibility = View.GONE
    }

    /**
     * 启用选择按钮中的最多最少输入字数
     */
    fun showMostAndLeast() = with(ivLeastButtonCheckbox) {
        setImageResource(R.drawable.switch_on_o)
        isSelected = true
        mostAndLeastParent.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1, the option editor, is handled; a cancelled result leaves the
        // current bean untouched.
        if (Activity.RESULT_OK == resultCode && requestCode == 1) {
            val bean = data?.getSerializableExtra("element_bean") as ElementBean?
            elementBean = bean!!
            // Recounts the options from the returned bean so the "N项填空" label reflects the edits.
            parseOptionCount(elementBean)
        }
    }

    /**
     * 解析选择框的总数
     */
    private fun parseOptionCount(bean: ElementBean) {
        // Empty choices return early, so optionCount and the label keep their previous values;
        // malformed JSON makes the JSONObject constructor throw JSONException.
        if (StringUtils.isEmpty(bean.choices)) return
        val jObject = JSONObject(bean.choices)
        val jsonArray = jObject.optJSONArray("options")
        // A missing or non-array "options" key counts as 0.
        optionCount = if (jsonArray == null) 0 else jsonArray.length()
        if (bean.type == "5211" || bean.type == "5213") {
            tvSelectAddOrDeal.text = "${optionCount}项填空"
        }
    }

    /**
     * A null bean is ignored, so neither the label nor elementBean changes.
     */
    override fun onStyleSelected(bean: ElementBean?, styleName: String) {
        if (bean != null) {
            tvFormStyle.text = styleName
            this.elementBean = bean
        }
    }

    override fun onSizeSelected(bean: ElementBean?, sizeName: String) {
        if (bean != null) {
            tvFormStyleSize.text = sizeName
            this.elementBean = bean
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_select_add_or_deal -> {             //  显示自定义编辑字段Activity
                // isFastDoubleClick prevents a quick second tap from starting the editor twice.
                if (ViewUtils.isFastDoubleClick()) return
                val editOption = Intent(this, FormBlankEditOptionActivity::class.java)
                // Sends the current bean; the edited one comes back through onActivityResult with
                // request code 1.
                editOption.putExtra("element_bean", elementBean)
                startActivityForResult(editOption, 1)
            }
            // Only toggles the switch and the row's visibility; the typed values stay in the
            // fields and are still parsed and stored on save.
            R.id.iv_least_button_checkbox ->              //  左右勾选按钮
                if (ivLeastButtonCheckbox.isSelected) {
                    hideMostAndLeast()
                } else {
                    showMostAndLeast()
                }
            R.id.iv_select_must_fill_checkbox ->                    // 必填选项点击的时候
                if (elementBean.properties == null) {
                    // With no properties yet, defaults are created and the switch turns on,
                    // because a missing value was shown as off.
                    val properties = FormWidgetFactory.createDefaultProperties()
                    elementBean.properties = properties
                    properties.required = true
                    ivSelectMustFillCheckbox.isSelected = true
                    ivSelectMustFillCheckbox.setImageResource(R.drawable.switch_on_o)
                } else if (elementBean.properties!!.required == true) {
                    elementBean.properties!!.required = false
                    ivSelectMustFillCheckbox.isSelected = false
                    ivSelectMustFillCheckbox.setImageResource(R.drawable.switch_off_o)
                } else {
                    elementBean.properties!!.required = true
                    ivSelectMustFillCheckbox.isSelected = true
                    ivSelectMustFillCheckbox.setImageResource(R.drawable.switch_on_o)
                }
            R.id.ib_back                                // 返回键
            -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            R.id.ib_right -> {
                //  点击右上角的确定按钮
                //  首先检验最多字数和最少字数两个输入框
                val currentMin = etMinimum.getText().toString()
                val currentMax = etFillAtMost.getText().toString()
                // The order is compared only when both fields are filled; for example, min 20 and
                // max 10 shows an error and keeps the screen open without saving.
                if (!StringUtils.isEmpty(currentMin) && !StringUtils.isEmpty(currentMax) && currentMin.toLong() > currentMax.toLong()) {
                    // 最少字数不得大于最多字数
                    ViewUtils.toastError("最少填写字数不得超过最多填写字数")
                    return
                }
                val title = etName.text.toString() // name不能为空
                val hint = etHint.text.toString()

                // An empty name blocks saving entirely. Otherwise any missing properties,
                // formRelevant or title layer is created before the title is written.
                if (!StringUtils.isEmpty(title)) {
                    if (elementBean.properties != null) {
                        if (elementBean.properties!!.formRelevant != null) {
                            if (elementBean.properties!!.formRelevant!!.title != null) {
                                elementBean.properties!!.formRelevant!!.title!!.content = title
                            } else {
                                elementBean.properties!!.formRelevant!!.title = FormRelevant.RelevantBean()
                                elementBean.properties!!.formRelevant!!.title!!.content = title
                            }
                        } else {
                            elementBean.properties!!.formRelevant = FormWidgetFactory.createFormRelevant(title)
                        }
                    } else {
                        val properties = FormWidgetFactory.createDefaultProperties()
                        properties.formRelevant = FormWidgetFactory.createFormRelevant(title)
                        elementBean.properties = properties
                    }
                    // The placeholder is always overwritten, even for types whose hint row is
                    // hidden; an empty box stores an empty string.
                    elementBean.properties!!.placeholder = hint

                    // By this point properties and formRelevant are non-null, so saveDescription
                    // always reaches des. applyCheckLimits still writes nothing when formCheck is
                    // absent.
                    applyCheckLimits(currentMin, currentMax)
                    saveDescription()
                    // The mutated bean goes back under the same "element_bean" key that initData
                    // reads.
                    setResult(Activity.RESULT_OK, Intent().putExtra("element_bean", elementBean))
                    finish()

                } else {
                    showToast(this, "名称不能为空")
                }
            }
            R.id.rl_input_style                                // 显示样式选择框
            -> showStyleDialog()
            R.id.rl_style_size                                // 显示样式大小选择框
            -> showSizeDialog()
            R.id.iv_hint_question ->                    // 显示简答题注释信息
                showCommonDialog()

        }


    }

    /**
     * 为Common Dialog添加监听器
     * */
    private fun showCommonDialog() {
        val dialogFragment = EqxiuCommonDialog()
        // The view binder and button listener are attached before show so they are in place when
        // the dialog is displayed.
        dialogFragment.setViewBinder(CommonDialogViewBinder())
        dialogFragment.setButtonListener(CommonDialogButtonListener())
        dialogFragment.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    private fun showSizeDialog() {
        val dialogFragment = FormEditBlankSizeDialogFragment()
        val args = Bundle()
        // The dialog gets the current bean under "element" and returns its chosen bean through
        // onSizeSelected.
        args.putSerializable("element", elementBean)
        dialogFragment.arguments = args
        dialogFragment.setEditBlanksListener(this)
        dialogFragment.show(supportFragmentManager, FormEditBlankSizeDialogFragment.tag)
    }

    private fun showStyleDialog() {
        val dialogFragment = FormEditBlankStyleDialogFragment()
        val args = Bundle()
        // The dialog gets the current bean under "element" and returns its chosen bean through
        // onStyleSelected.
        args.putSerializable("element", elementBean)
        dialogFragment.arguments = args
        dialogFragment.setEditBlanksListener(this)
        dialogFragment.show(supportFragmentManager, FormEditBlankStyleDialogFragment.tag)
    }

    /**
     * 确认框加载设定值
     * */
    private fun loadCheckLimits() {
        val checkBean = elementBean.properties?.formCheck
        val min: Number?
        val max: Number?
        val enableLimits: Boolean
        if (checkBean != null) {
            val enableLeft = checkBean.min?.checked == true
            val enableRight = checkBean.max?.checked == true
            // If either side is checked, both are enabled; the flags are normalized so min and max
            // always agree. For example, min checked and max unchecked become both checked.
            enableLimits = enableLeft || enableRight

            if (enableLimits) {
                checkBean.min?.checked = true
                checkBean.max?.checked = true
            } else {
                checkBean.min?.checked = false
                checkBean.max?.checked = false
            }
            min = checkBean.min?.limit
            max = checkBean.max?.limit
        } else {
            // Without formCheck both fields show "0" and the switch is off.
            enableLimits = false
            min = 0
            max = 0
        }

        if (min != null) {
            // The limit may be any Number, and toInt truncates it; for example, 12.7 is shown as
            // "12".
            etMinimum.setText(min.toInt().toString(), TextView.BufferType.EDITABLE)
            if (etMinimum.text != null) {
                etMinimum.setSelection(etMinimum.text.length)
            }
        }
        if (max != null) {
            etFillAtMost.setText(max.toInt().toString(), TextView.BufferType.EDITABLE)
            if (etFillAtMost.text != null) {
                etFillAtMost.setSelection(etFillAtMost.text.length)
            }
        }

        if (enableLimits) {
            showMostAndLeast()
        } else {
            hideMostAndLeast()
        }
    }

    /**
     * 确认框存储设置值
     * */
    private fun applyCheckLimits(minCheck: String?, maxCheck: String?) {
        // An empty field gives null, which leaves the stored limit unchanged; non-empty text is
        // parsed with toInt, and the watchers' clamp keeps it within Int range.
        val min = if (StringUtils.isEmpty(minCheck)) null else minCheck?.toInt()
        val max = if (StringUtils.isEmpty(maxCheck)) null else maxCheck?.toInt()
        // Both checked flags follow the single switch together, matching the paired state that
        // loadCheckLimits sets up.
        if (ivLeastButtonCheckbox.isSelected) {
            elementBean.properties?.formCheck?.min?.checked = true
            elementBean.properties?.formCheck?.max?.checked = true
        } else {
            elementBean.properties?.formCheck?.min?.checked = false
            elementBean.properties?.formCheck?.max?.checked = false
        }
        if (min != null) {
            elementBean.properties?.formCheck?.min?.limit = min
        }

        if (max != null) {
            elementBean.properties?.formCheck?.max?.limit = max
        }
    }


    /**
     * 文字描述处理
     * */
    private fun saveDescription() {
        val desHintContent = etFormDesHint.getText().toString()
        // Creates the description holder when it is missing. Default css is applied only when none
        // exists, so an existing style is kept.
        if (elementBean.properties?.formRelevant?.des == null) {
            elementBean.properties?.formRelevant?.des = FormRelevant.RelevantBean()

        }
        if (elementBean.properties?.formRelevant?.des?.css == null) {
            elementBean.properties?.formRelevant?.des?.css = CssBean()
            elementBean.properties?.formRelevant?.des?.css?.color = "#666666"
            elementBean.properties?.formRelevant?.des?.css?.fontSize = "12"
            elementBean.properties?.formRelevant?.des?.css?.fontWeight = "normal"
            elementBean.properties?.formRelevant?.des?.css?.height = 25
            elementBean.properties?.formRelevant?.des?.css?.lineHeight = "1.4"
            elementBean.properties?.formRelevant?.des?.css?.paddingBottom = "8px"
            elementBean.properties?.formRelevant?.des?.css?.textAlign = "left"
        }
        // display is forced to "block" on every save, even when the description content is empty.
        elementBean.properties?.formRelevant?.des?.css?.display = "block"
        elementBean.properties?.formRelevant?.des?.content = desHintContent

    }

    /**
     * 更新样式和大小的文字展示，确认页面初始化的时候调用
     * */
    private fun updateStyleAndSizeText() {
        // A missing or unknown styleType falls back to the "输入框" label, and an unknown size falls
        // back to "小".
        when (elementBean.properties?.formRelevant?.styleType) {
            "input" -> tvFormStyle.text = "输入框"
            "fill" -> tvFormStyle.text = "下划线"
            else -> tvFormStyle.text = "输入框"
        }
        when (elementBean.properties?.formRelevant?.size) {
            "min" -> tvFormStyleSize.text = "小"
            "max" -> tvFormStyleSize.text = "大"
            "middle" -> tvFormStyleSize.text = "中"
            else -> tvFormStyleSize.text = "小"
        }
    }


    /**
     * 更新下划线或者空白框文字展示，确认页面初始化的时候调用
     * */
    private fun updateFillStyleText() {

        // A missing or unknown fillInputType falls back to the "下划线" label.
        when (elementBean.properties?.formRelevant?.fillInputType) {
            "underline" -> tvFormStyle.text = "下划线"
            "fillBox" -> tvFormStyle.text = "填空框"
            else -> tvFormStyle.text = "下划线"
        }
    }

    companion object
}
