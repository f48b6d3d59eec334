/*
 * Lets the user edit one form field element passed in under the "element_bean" extra. It covers
 * the field's name, a second text, a hint line, whether the field is required and, through a
 * dropdown list, which of five input types it uses. The second text is the street name for
 * "buyerAddress" elements and the placeholder and title for all others. initViews binds the views,
 * initData fills them from the element, and setListener wires clicks, focus changes and the type
 * list. Type choices and the required switch write into the element at once, but the text fields
 * are copied in only when the right title-bar button is pressed. That button rejects an empty
 * name, fills missing nested beans, stores the hint and returns the element with RESULT_OK, while
 * the back button returns RESULT_CANCELED.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import adapter.ItemBinder
import adapter.MultiTypeAdapter
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormRelevant
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog

class FormFormEditorActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    /**
     * Edited in place and sent back whole as the result; null when the intent carries no element,
     * and then most handlers below do nothing.
     */
    private var element: ElementBean? = null
    /**
     * Dropdown labels (name, phone number, email, single-line text, multi-line text); each label's
     * index is tied to a type code, both in initData and in the list item click handler.
     */
    private var checkTypes = listOf("姓名", "手机号", "邮箱", "单行文本", "多行文本")

    private lateinit var etName: EditText
    private lateinit var tvFormTitleHintContent: EditText
    private lateinit var titleBar: TitleBar
    private lateinit var ivFormMustFillCheckbox: ImageView
    private lateinit var tvTypeCheckShowTitle: TextView
    private lateinit var llFormEditorParent: View
    private lateinit var formCheckTypeListview: ListView
    private lateinit var ivTypeCheckUpDown: ImageView
    private lateinit var ivQuestion: ImageView
    private lateinit var etHint: EditText
    /**
     * Created on the first initData call; later calls only refresh it.
     */
    private var checkTypeAdapter: MultiTypeAdapter<String>? = null

    /**
     * Copies the hint text into properties.formRelevant.des. It creates des and a default style
     * (grey 12 px text, height 25, left aligned) only when one of them is missing, so an existing
     * style is kept, and it sets display to "block" on every call. If properties or formRelevant
     * is null the whole chain is skipped, so this relies on the save handler having created them
     * first.
     */
    private fun saveHintContent() {
        val hintContent = etHint.text.toString()
        if (element?.properties?.formRelevant?.des == null) {
            element?.properties?.formRelevant?.des = FormRelevant.RelevantBean()
        }
        if (element?.properties?.formRelevant?.des?.css == null) {
            element?.properties?.formRelevant?.des?.css = CssBean()
            element?.properties?.formRelevant?.des?.css?.color = "#666666"
            element?.properties?.formRelevant?.des?.css?.fontSize = "12"
            element?.properties?.formRelevant?.des?.css?.fontWeight = "normal"
            element?.properties?.formRelevant?.des?.css?.height = 25
            element?.properties?.formRelevant?.des?.css?.lineHeight = "1.4"
            element?.properties?.formRelevant?.des?.css?.paddingBottom = "8px"
            element?.properties?.formRelevant?.des?.css?.textAlign = "left"
        }
        element?.properties?.formRelevant?.des?.css?.display = "block"
        element?.properties?.formRelevant?.des?.content = hintContent
    }

    /**
     * Does nothing when the element has no css.
     */
    private fun applyHeight(bean: ElementBean, height: Int) {
        bean.css?.height = height
    }

    companion object {
        /**
         * Heights written to the element's css when a type is picked: 104 for the four single-line
         * types and 146 for multi-line text ("508"); being in the companion, they are shared by
         * all instances.
         */
        private var singleLineHeight = 104
        private var multiLineHeight = 146
    }

    /**
     * Opens the help dialog behind the question-mark icon, wired with this file's view binder and
     * button listener.
     */
    private fun showHelpDialog() {
        val commonDialog = EqxiuCommonDialog()
        commonDialog.setViewBinder(HelpDialogViewBinder())
        commonDialog.setButtonListener(HelpDialogButtonListener())
        commonDialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    override fun initData(bundle: Bundle?) {
        // Reads the element from the same extra key that the save handler writes it back to.
        element = intent.getSerializableExtra("element_bean") as ElementBean?
        element?.let {
            // Shows the label for the current type code; any other code, including "buyerAddress",
            // leaves the label as the layout set it.
            when (it.type) {
                "501" -> tvTypeCheckShowTitle.text = checkTypes[0]
                "502" -> tvTypeCheckShowTitle.text = checkTypes[1]
                "503" -> tvTypeCheckShowTitle.text = checkTypes[2]
                "507" -> tvTypeCheckShowTitle.text = checkTypes[3]
                "508" -> tvTypeCheckShowTitle.text = checkTypes[4]
            }
            if (checkTypeAdapter == null) {
                checkTypeAdapter = CheckTypeAdapter(checkTypes)
                formCheckTypeListview.adapter = checkTypeAdapter
            } else {
                checkTypeAdapter?.notifyDataSetChanged()
            }
            val properties = it.properties
            if (properties != null) {
                // The switch image is set only when required is non-null; a null value keeps the
                // layout's default image.
                properties.required?.let { mustFill ->
                    if (mustFill) {
                        ivFormMustFillCheckbox.setImageResource(DrawableRes.switch_on_o)
                    } else {
                        ivFormMustFillCheckbox.setImageResource(DrawableRes.switch_off_o)
                    }
                }
                // 名称
                if (properties.formRelevant?.title != null && !StringUtils.isEmpty(properties.formRelevant?.title?.content)) {
                    // Moves the cursor to the end so typing appends to the prefilled name.
                    etName.setText(StringUtils.toDisplayText(properties.formRelevant?.title?.content), TextView.BufferType.EDITABLE)
                    if (etName.text != null) {
                        etName.setSelection(etName.text.length)
                    }
                }
            }
            //内容
            if (element?.type == "buyerAddress") {
                // For an address element the second field edits the street name. When there are no
                // options or the name is empty, the field is prefilled with the literal text
                // "街道信息" (street information).
                tvFormTitleHintContent.hint = "街道信息"
                val detail = it.properties?.formRelevant?.options?.street?.name
                if (it.properties?.formRelevant?.options == null || StringUtils.isEmpty(detail)) {
                    tvFormTitleHintContent.setText("街道信息", TextView.BufferType.EDITABLE)
                    if (tvFormTitleHintContent.text != null) {
                        tvFormTitleHintContent.setSelection(tvFormTitleHintContent.text.length)
                    }
                } else {
                    tvFormTitleHintContent.setText(detail, TextView.BufferType.EDITABLE)
                    if (tvFormTitleHintContent.text != null) {
                        tvFormTitleHintContent.setSelection(tvFormTitleHintContent.text.length)
                    }
                }

            } else {
                // Other elements prefill from the placeholder first and fall back to the element
                // title; if both are empty the field is left unchanged.
                if (it.properties != null && !StringUtils.isEmpty(it.properties?.placeholder)) {
                    tvFormTitleHintContent.setText(it.properties?.placeholder, TextView.BufferType.EDITABLE)
                    if (tvFormTitleHintContent.text != null) {
                        tvFormTitleHintContent.setSelection(tvFormTitleHintContent.text.length)
                    }
                } else if (!StringUtils.isEmpty(it.title)) {
                    tvFormTitleHintContent.setText(it.title, TextView.BufferType.EDITABLE)
                    if (tvFormTitleHintContent.text != null) {
                        tvFormTitleHintContent.setSelection(tvFormTitleHintContent.text.length)
                    }
                }
            }
            // isSelected is the switch state that onClick toggles, so it must match required; null
            // counts as not required.
            ivFormMustFillCheckbox.isSelected = it.properties?.required == true
            // Starts with the type list treated as closed, matching the state that
            // hideCheckTypeList leaves.
            tvTypeCheckShowTitle.isSelected = false
            ivTypeCheckUpDown.rotation = 0f
            //回显提示
            val des = element?.properties?.formRelevant?.des?.content
            // An empty saved hint is not written back, so the field keeps what the layout shows.
            if (des != null) {
                if (!StringUtils.isEmpty(des)) {
                    etHint.setText(des)
                    etHint.setSelection(etHint.text.length)
                }
            }
        }

    }

    /**
     * Binds every lateinit view; the other methods read these views, so this must run before
     * initData and setListener.
     */
    override fun initViews() {
        super.initViews()
        etName = findViewById(ViewIds.et_name)
        tvFormTitleHintContent = findViewById(ViewIds.tv_form_title_hint_content)
        titleBar = findViewById(ViewIds.title_bar)
        ivFormMustFillCheckbox = findViewById(ViewIds.iv_form_must_fill_checkbox)
        tvTypeCheckShowTitle = findViewById(ViewIds.tv_type_check_show_title)
        llFormEditorParent = findViewById(ViewIds.ll_form_editor_parent)
        formCheckTypeListview = findViewById(ViewIds.form_check_type_listview)
        ivTypeCheckUpDown = findViewById(ViewIds.iv_type_check_up_down)
        ivQuestion = findViewById(ViewIds.iv_hint_question)
        etHint = findViewById(ViewIds.et_hint)
    }

    override fun setListener() {
        // The name is capped at 100. The second field is capped at 10 for address elements and 12
        // otherwise, which is read from the element's type, so the element must already be loaded.
        etName.filters = arrayOf(MaxLengthInputFilter(100))
        if (element?.type == "buyerAddress") {
            tvFormTitleHintContent.filters = arrayOf(MaxLengthInputFilter(10))
        } else {
            tvFormTitleHintContent.filters = arrayOf(MaxLengthInputFilter(12))
        }

        ivQuestion.setOnClickListener(this)
        titleBar.setRightImageButtonClickListener(this)
        titleBar.setBackClickListener(this)
        ivFormMustFillCheckbox.setOnClickListener(this)
        tvTypeCheckShowTitle.setOnClickListener(this)
        llFormEditorParent.setOnClickListener(this)
        etName.setOnClickListener(this)
        tvFormTitleHintContent.setOnClickListener(this)
        // The row position maps to a type code in the same order as checkTypes. For example,
        // tapping row 4 sets type "508" with css height 146, while rows 0 to 3 set their code with
        // height 104. The label is updated and the list closed even when element is null.
        formCheckTypeListview.setOnItemClickListener { _, _, position, _ ->
            when (position) {
                0 -> element?.run {
                    type = "501"
                    applyHeight(this@run, singleLineHeight)
                }
                1 -> element?.run {
                    type = "502"
                    applyHeight(this@run, singleLineHeight)
                }
                2 -> element?.run {
                    type = "503"
                    applyHeight(this@run, singleLineHeight)
                }
                3 -> element?.run {
                    type = "507"
                    applyHeight(this@run, singleLineHeight)
                }
                4 -> element?.run {
                    type = "508"
                    applyHeight(this@run, multiLineHeight)
                }
            }
            tvTypeCheckShowTitle.text = checkTypes[position]
            hideCheckTypeList()
        }
        // Focusing either text field closes an open type list.
        etName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideCheckTypeList()
            }
        }
        tvFormTitleHintContent.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideCheckTypeList()
            }
        }
        // IME actions deliver no key event
        etName.setOnEditorActionListener { _, _, event ->
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    /**
     * These two methods keep three things in step: the title's isSelected flag (which onClick
     * reads as "list open"), the arrow rotation and the list visibility.
     */
    fun hideCheckTypeList() {
        tvTypeCheckShowTitle.isSelected = false
        ivTypeCheckUpDown.rotation = 0f
        formCheckTypeListview.visibility = View.GONE
    }

    fun showCheckTypeList() {
        ivTypeCheckUpDown.rotation = 180f
        tvTypeCheckShowTitle.isSelected = true
        formCheckTypeListview.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Flips required based on the switch's current isSelected value and updates the image
            // to match, creating a PropertiesBean if none exists. Nothing happens when element is
            // null.
            ViewIds.iv_form_must_fill_checkbox -> element?.let {
                if (ivFormMustFillCheckbox.isSelected) {
                    if (it.properties == null) {
                        val properties = PropertiesBean()
                        properties.required = false
                        it.properties = properties
                    } else {
                        it.properties?.required = false
                    }
                    ivFormMustFillCheckbox.isSelected = false
                    ivFormMustFillCheckbox.setImageResource(DrawableRes.switch_off_o)
                } else {
                    if (it.properties == null) {
                        val properties = PropertiesBean()
                        properties.required = true
                        it.properties = properties
                    } else {
                        it.properties?.required = true
                    }
                    ivFormMustFillCheckbox.isSelected = true
                    ivFormMustFillCheckbox.setImageResource(DrawableRes.switch_on_o)
                }
            }
            // Toggles the type list, using the title's selected state as the open flag.
            ViewIds.tv_type_check_show_title -> element?.let {
                if (tvTypeCheckShowTitle.isSelected) {
                    hideCheckTypeList()
                } else {
                    showCheckTypeList()
                }
            }
            // Saves and closes only when the name is non-empty; otherwise it shows a toast
            // ("名称不能为空", the name cannot be empty) and the screen stays open.
            ViewIds.ib_right -> {
                val title = etName.text.toString()
                if (!StringUtils.isEmpty(title)) {
                    element?.let {
                        var formRelevant: FormRelevant
                        var nameDetail: FormRelevant.RelevantBean
                        // Builds whatever is missing of properties, formRelevant and its title
                        // bean so the name can be stored; this is also what lets saveHintContent
                        // find formRelevant non-null later.
                        if (it.properties != null) {
                            if (it.properties?.formRelevant != null) {
                                if (it.properties?.formRelevant?.title != null) {
                                    it.properties?.formRelevant?.title?.content = title
                                } else {
                                    val titleDetail = FormRelevant.RelevantBean()
                                    it.properties?.formRelevant?.title = titleDetail
                                    it.properties?.formRelevant?.title?.content = title
                                }
                            } else {
                                formRelevant = FormRelevant()
                                formRelevant.title = FormRelevant.RelevantBean()
                                it.properties?.formRelevant = formRelevant
                                it.properties?.formRelevant?.title?.content = title
                            }
                        } else {
                            val properties = PropertiesBean()
                            formRelevant = FormRelevant()
                            nameDetail = FormRelevant.RelevantBean()
                            properties.formRelevant = formRelevant
                            properties.formRelevant?.title = nameDetail
                            it.properties = properties
                            it.properties?.formRelevant?.title?.content = title
                        }
                        //处理内容
                        val name = tvFormTitleHintContent.text.toString()
                        // For an address element the second field's text goes to the street name,
                        // but only if a street object already exists; for other elements it
                        // becomes both the placeholder and the title.
                        if (it.type == "buyerAddress") {
                            val street = it.properties?.formRelevant?.options?.street
                            if (street != null) {
                                street.name = name
                            }
                            it.title == name
                        } else {
                            it.properties?.placeholder = name
                            it.title = name
                        }
                        //保存提示
                        saveHintContent()
                        // The edited element is sent back under the same key it was read from.
                        setResult(Activity.RESULT_OK, Intent().putExtra("element_bean", element))
                        finish()
                    }
                } else {
                    ViewUtils.showToast("名称不能为空")
                }

            }
            // With no element the back button does nothing.
            ViewIds.ib_back -> element?.let {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            // Tapping the background, the name field or the second field closes the type list if
            // it is open.
            ViewIds.ll_form_editor_parent -> element?.let {
                if (tvTypeCheckShowTitle.isSelected) {
                    hideCheckTypeList()
                }
            }
            ViewIds.et_name -> {
                if (tvTypeCheckShowTitle.isSelected) {
                    hideCheckTypeList()
                }
            }
            ViewIds.tv_form_title_hint_content -> {
                if (tvTypeCheckShowTitle.isSelected) {
                    hideCheckTypeList()
                }
            }

            ViewIds.iv_hint_question -> showHelpDialog()

        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.lp_activity_form_editor
    }

    /**
     * No presenter is used; all editing happens in this activity.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * createItem ignores the item type, so every row uses TypeViewHolder.
     */
    class CheckTypeAdapter(list: List<String>) : MultiTypeAdapter<String>(list) {
        override fun createItem(type: Any?) = TypeViewHolder()
    }

    /**
     * Binds one label row of the type list. The TextView is looked up once when the row is
     * inflated, which must happen before bindData writes the label.
     */
    class TypeViewHolder : ItemBinder<String>() {
        lateinit var typeContent: TextView
        override fun getLayoutRes(): Int {
            return LayoutIds.item_form_check_type
        }

        override fun onViewInflated(root: View) {
            super.onViewInflated(root)
            typeContent = root.findViewById(ViewIds.tv_type_content)
        }

        override fun bindData(typeData: String, position: Int) {
            typeContent.text = typeData
        }
    }
}
