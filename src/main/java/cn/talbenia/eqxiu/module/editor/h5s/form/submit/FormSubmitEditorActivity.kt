/*
 * Lets a user edit a form's submit-button element: its title, whether a submit counter is shown,
 * the counter's starting count and the text after the count, plus links to two notice settings.
 * The element arrives as a serialized "element_bean" extra, the views fill from it in initData,
 * and Save writes it back under the same key as the activity result. The text watchers on the hint
 * and count fields copy each edit straight into the element's submitCountShow, so the plus and
 * minus buttons only have to rewrite the count field. Notice status is asked of
 * FormNoticePresenter with the scene id, is stored through setButtonsEnabled, and decides which
 * page each notice button opens.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.submit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.TextView.BufferType
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.SubmitCountShow
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.R
import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType
import cn.talbenia.eqxiu.module.editor.h5s.h5.form.FormNoticePresenter
import cn.talbenia.eqxiu.module.editor.h5s.h5.form.FormPromptView
import app.router.RouterUtils
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils
import form.element.FormWidgetFactory

class FormSubmitEditorActivity : BaseActivity<FormNoticePresenter>(), FormPromptView, View.OnClickListener {

    /**
     * The element being edited; it stays null until an extra supplies it or Save or the count
     * switch creates one, and every edit is written into this one object.
     */
    private var element: ElementBean? = null

    private lateinit var rlAddTimes: View
    private lateinit var ivShowQuestion: View
    private lateinit var ivShowNumberOfCheckbox: ImageView
    private lateinit var rlSubtract: View
    private lateinit var titleBar: TitleBar
    private lateinit var etName: EditText
    private lateinit var etBottomShowHint: EditText
    private lateinit var etSetOriginTimes: EditText
    private lateinit var tvBottomShowCount: TextView
    private lateinit var llSetTimesParent: View
    private lateinit var ivMinus: ImageView
    private lateinit var tvFormSubmitNotice: TextView
    private lateinit var tvFormRemindNotice: TextView

    /**
     * Filled only by setButtonsEnabled; while false, onClick opens the set-up page instead of the
     * history page.
     */
    private var submitNoticeOpened = false
    private var remindNoticeOpened = false

    /**
     * Both default to empty when the extras are missing; an empty sceneId stops requestSubmitList
     * from asking for notice status at all.
     */
    private var sceneId = ""
    private var sceneName: String = ""

    private fun requestSubmitList() {
        // The 3 passed here matches the product_type 3 that onClick sends when it opens the notice
        // set-up page.
        if (!TextUtils.isEmpty(sceneId)) {
            presenter(this).checkNoticeStatus(sceneId, 3)
        }
    }

    /**
     * The FormPromptView callback that stores both notice flags. A true flag switches its button
     * to the fixed label, colour and outlined background; a false flag leaves the button as it is
     * and does not undo an earlier change.
     */
    override fun setButtonsEnabled(submitOpened: Boolean, remindOpened: Boolean) {
        submitNoticeOpened = submitOpened
        remindNoticeOpened = remindOpened
        if (submitNoticeOpened) {
            tvFormSubmitNotice.text = "查看"
            tvFormSubmitNotice.setTextColor(resources.getColor(R.color.c_333333))
            tvFormSubmitNotice.setBackgroundResource(R.drawable.shape_rect_white_line_gray_e3e6ec_r4)
        }
        if (remindNoticeOpened) {
            tvFormRemindNotice.text = "查看"
            tvFormRemindNotice.setTextColor(resources.getColor(R.color.c_333333))
            tvFormRemindNotice.setBackgroundResource(R.drawable.shape_rect_white_line_gray_e3e6ec_r4)
        }
    }

    private fun addSubmitTimes() {
        val times: Long
        if (etSetOriginTimes.text != null) {
            // A blank or non-numeric field counts as 0, so "5" becomes 6 and "" or "abc" becomes
            // 1.
            times = (etSetOriginTimes.text.toString().trim().toLongOrNull() ?: 0) + 1
            // Stops at 16 digits: 9999999999999999 plus 1 has 17 digits, so the toast shows and
            // the field keeps its old value.
            if (times.toString().length > 16) {
                ViewUtils.showToast("最多只能输入16个字")
                return
            }

            // The minus icon shows the active resource only while the count is above zero, the
            // same rule initData and rl_subtract use.
            if (times > 0) {
                ivMinus.setImageResource(R.drawable.ic_submit_minus_real)
            } else {
                ivMinus.setImageResource(R.drawable.ic_submit_minus)
            }
            // Rewriting the field fires the count watcher set up in setListener, which updates the
            // preview count and the element's submitCount.
            etSetOriginTimes.setText(times.toString(), BufferType.EDITABLE)
        } else {
            etSetOriginTimes.setText("1", BufferType.EDITABLE)
        }
        if (etSetOriginTimes.text != null) {
            // The cursor moves to the end after each rewrite so that typing continues after the
            // digits.
            etSetOriginTimes.setSelection(etSetOriginTimes.text.length)
        }
    }

    override fun initData(bundle: Bundle?) {
        val intent = intent
        element = intent.getSerializableExtra("element_bean") as ElementBean?
        sceneId = intent.getStringExtra("sceneId") ?: ""
        sceneName = intent.getStringExtra("sceneName") ?: ""
        // MaxLengthInputFilter is built with 12 for the name, 16 for the count and 18 for the hint
        // text; the 16 matches the digit check in addSubmitTimes.
        etName.filters = arrayOf<InputFilter>(MaxLengthInputFilter(12))
        etSetOriginTimes.filters = arrayOf<InputFilter>(MaxLengthInputFilter(16))
        etBottomShowHint.filters = arrayOf<InputFilter>(MaxLengthInputFilter(18))
        // Without properties nothing is prefilled, and the switch, the count and the hint keep
        // their layout defaults.
        element?.properties?.let { properties ->
            if (!StringUtils.isEmpty(properties.title)) {
                etName.setText(properties.title, BufferType.EDITABLE)
                if (etName.text != null) {
                    etName.setSelection(etName.text.length)
                }
            }
            properties.submitCountShow?.let { submitCountShow ->
                if (submitCountShow.isOpen) {
                    llSetTimesParent.visibility = View.VISIBLE
                    ivShowNumberOfCheckbox.isSelected = true
                    ivShowNumberOfCheckbox.setImageResource(R.drawable.switch_on_o)
                } else {
                    llSetTimesParent.visibility = View.GONE
                    ivShowNumberOfCheckbox.setImageResource(R.drawable.switch_off_o)
                    ivShowNumberOfCheckbox.isSelected = false
                }
                if (!StringUtils.isEmpty(submitCountShow.submitContent)) {
                    etBottomShowHint.setText(submitCountShow.submitContent, BufferType.EDITABLE)
                } else {
                    // An empty saved text falls back to the fixed default text, which then goes
                    // through the hint watcher like any other edit.
                    etBottomShowHint.setText("人提交表单", BufferType.EDITABLE)
                }
                if (etBottomShowHint.text != null) {
                    etBottomShowHint.setSelection(etBottomShowHint.text.length)
                }
                val totalSubmitCount = submitCountShow.submitCount
                // The saved count fills the editable field, the minus icon and the preview label,
                // so all three start in step.
                etSetOriginTimes.setText(submitCountShow.submitCount.toString(), BufferType.EDITABLE)
                if (submitCountShow.submitCount > 0) {
                    ivMinus.setImageResource(R.drawable.ic_submit_minus_real)
                } else {
                    ivMinus.setImageResource(R.drawable.ic_submit_minus)
                }
                tvBottomShowCount.text = submitCountShow.submitCount.toString()
                if (etSetOriginTimes.text != null) {
                    etSetOriginTimes.setSelection(etSetOriginTimes.text.length)
                }
            }
        }
        // Runs last, after the extras have set sceneId.
        requestSubmitList()
    }

    override fun showLoading7() {

    }

    override fun dismissDialog() {

    }

    /**
     * Presenter errors show as a warning; the loading and dialog hooks above do nothing in this
     * screen.
     */
    override fun showError9(msg: String) {
        ViewUtils.showWarning(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_long_page_submit_editor
    }

    override fun initViews() {
        super.initViews()
        rlAddTimes = findViewById(R.id.rl_add_times)
        ivShowQuestion = findViewById(R.id.iv_show_question)
        ivShowNumberOfCheckbox = findViewById(R.id.iv_show_number_of_checkbox)
        rlSubtract = findViewById(R.id.rl_subtract)
        titleBar = findViewById(R.id.titleBar)
        etName = findViewById(R.id.et_name)
        etBottomShowHint = findViewById(R.id.et_bottom_show_hint)
        etSetOriginTimes = findViewById(R.id.et_set_origin_times)
        tvBottomShowCount = findViewById(R.id.tv_bottom_show_count)
        llSetTimesParent = findViewById(R.id.ll_set_times_parent)
        ivMinus = findViewById(R.id.iv_minus)
        tvFormSubmitNotice = findViewById(R.id.tv_form_submit_notice)
        tvFormRemindNotice = findViewById(R.id.tv_form_remind_notice)
    }

    override fun setListener() {
        tvFormSubmitNotice.setOnClickListener(this)
        tvFormRemindNotice.setOnClickListener(this)

        rlAddTimes.setOnClickListener(this)
        ivShowQuestion.setOnClickListener(this)
        ivShowNumberOfCheckbox.setOnClickListener(this)
        rlSubtract.setOnClickListener(this)
        // The title bar buttons share this listener, and onClick tells them apart by the ib_back
        // and ib_right ids.
        titleBar.setRightImageButtonClickListener(this)
        titleBar.setBackClickListener(this)
        // Consume only the enter key
        etName.setOnEditorActionListener { view, i, event -> event?.keyCode == KeyEvent.KEYCODE_ENTER }
        etBottomShowHint.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The trimmed text goes straight into the element, but only when submitCountShow
                // already exists; edits made while it is null are not stored.
                val submitContent = s?.toString()?.trim()
                element?.properties?.submitCountShow?.setSubmitContent(submitContent)
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        etSetOriginTimes.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val timesStr = s?.toString()?.trim()
                var times: Long = 0
                // An empty field shows "0" in the preview and stores 0 as the submitCount.
                if (!StringUtils.isEmpty(timesStr)) {
                    times = timesStr!!.toLong()
                    tvBottomShowCount.text = times.toString()
                } else {
                    tvBottomShowCount.text = "0"
                }
                element?.properties?.submitCountShow?.setSubmitCount(times)
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10002 and 10003 are the request codes onClick uses for the set-up and history pages. Any
        // RESULT_OK from either page asks for the notice status again, so the buttons can switch
        // to their opened state.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10002 -> {
                    requestSubmitList()
                }
                10003 -> {
                    requestSubmitList()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Taps that ViewUtils.isFastDoubleClick reports as too quick are dropped, so a double tap
        // cannot, for example, push the count up twice or open a page twice.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.ib_back -> {
                // Back finishes without data, so the caller's element stays as it was.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            R.id.ib_right -> {
                // The name is read whatever the switch state and is written as the title both onto
                // existing properties and onto fresh PropertiesBean.
                val name = etName.text.toString()
                if (element == null) {
                    element = FormWidgetFactory.createElement(FormWidgetType.TYPE_SUBMIT)
                }
                val intent = Intent()
                if (element?.properties != null) {
                    element?.properties?.title = name
                } else {
                    val propertiesBean = PropertiesBean()
                    propertiesBean.title = name
                    element?.properties = propertiesBean
                }

                // The result uses the same "element_bean" key that initData reads.
                setResult(Activity.RESULT_OK, intent.putExtra("element_bean", element))
                finish()
            }
            R.id.rl_add_times -> addSubmitTimes()
            R.id.iv_show_number_of_checkbox -> {
                if (element?.properties != null) {
                    // The switch counts as on only when submitCountShow exists and isOpen is true;
                    // a missing object or a false flag falls to the branch that turns it on.
                    if (element?.properties?.submitCountShow != null && element?.properties?.submitCountShow?.isOpen != null && element?.properties?.submitCountShow?.isOpen!!) {
                        element?.properties?.submitCountShow?.isOpen=false
                        ivShowNumberOfCheckbox.isSelected = false
                        ivShowNumberOfCheckbox.setImageResource(R.drawable.switch_off_o)
                        llSetTimesParent.visibility = View.GONE
                    } else {
                        // A missing submitCountShow is created before it is opened, so the
                        // watchers have an object to write into from then on.
                        var submitCountShow = element?.properties?.submitCountShow
                        if (submitCountShow == null) {
                            submitCountShow = SubmitCountShow()
                            element?.properties?.submitCountShow = submitCountShow
                        }
                        element?.properties?.submitCountShow?.isOpen=true
                        ivShowNumberOfCheckbox.isSelected = true
                        ivShowNumberOfCheckbox.setImageResource(R.drawable.switch_on_o)
                        llSetTimesParent.visibility = View.VISIBLE
                    }
                } else {
                    // No properties yet: a missing element is created as Save does, and missing
                    // properties are created, with submitCountShow already open.
                    if (element == null) {
                        element = FormWidgetFactory.createElement(FormWidgetType.TYPE_SUBMIT)
                    }
                    // Unlike the branch above, this path only turns the switch on.
                    llSetTimesParent.visibility = View.VISIBLE
                    if (element?.properties == null) {
                        element?.properties = FormWidgetFactory.createDefaultProperties()
                    }
                    element?.properties?.submitCountShow = SubmitCountShow()
                    element?.properties?.submitCountShow?.isOpen=true
                    ivShowNumberOfCheckbox.isSelected = true
                    ivShowNumberOfCheckbox.setImageResource(R.drawable.switch_on_o)
                }
            }
            R.id.rl_subtract -> {
                var times: Long
                if (etSetOriginTimes.text != null) {
                    // Counts down and stops at zero: "3" becomes 2, while "0" and a blank or
                    // non-numeric field both give 0. From "1" the result is 0 and the minus icon
                    // changes to its inactive resource.
                    times = etSetOriginTimes.text.toString().trim().toLongOrNull() ?: 0
                    if (times > 0) {
                        times -= 1
                    }
                    if (times > 0) {
                        ivMinus.setImageResource(R.drawable.ic_submit_minus_real)
                    } else {
                        ivMinus.setImageResource(R.drawable.ic_submit_minus)
                    }
                    // As in addSubmitTimes, this rewrite reaches the element through the count
                    // watcher.
                    etSetOriginTimes.setText(times.toString(), BufferType.EDITABLE)
                    if (etSetOriginTimes.text != null) {
                        etSetOriginTimes.setSelection(etSetOriginTimes.text.length)
                    }
                }
            }
            R.id.iv_show_question -> {
                showCommonDialog()
            }
            R.id.tv_form_submit_notice -> {
                if (submitNoticeOpened) {
                    // An opened notice goes to the history page and needs no scene data.
                    RouterUtils.buildPostcard("/stable/send/history").navigation(this, 10003)
                } else {
                    // from_where 2 marks the submit notice and 3 the remind notice below; both
                    // send the scene id and name with product_type 3.
                    RouterUtils.buildPostcard("/stable/send/short/msg")
                        .withInt("from_where", 2)
                        .withString("sceneId", sceneId)
                        .withString("sceneName", sceneName)
                        .withInt("product_type", 3)
                        .navigation(this, 10002)
                }
            }
            R.id.tv_form_remind_notice -> {
                if (remindNoticeOpened) {
                    RouterUtils.buildPostcard("/stable/send/history").navigation(this, 10003)
                } else {
                    RouterUtils.buildPostcard("/stable/send/short/msg")
                        .withInt("from_where", 3)
                        .withString("sceneId", sceneId)
                        .withString("sceneName", sceneName)
                        .withInt("product_type", 3)
                        .navigation(this, 10002)
                }
            }
        }
    }

    override fun createPresenter(): FormNoticePresenter {
        return FormNoticePresenter()
    }

    private fun showCommonDialog() {
        // The dialog cannot be dismissed by back or an outside tap. Because bindView and both
        // button callbacks do nothing here, its content and closing depend on EqxiuCommonDialog
        // itself.
        val commonDialog = EqxiuCommonDialog()
        commonDialog.isCancelable = false
        commonDialog.setButtonListener(ButtonListener())
        commonDialog.setViewBinder(ViewBinder())
        commonDialog.show(supportFragmentManager, "CommonDialog")
    }

    private class ViewBinder : EqxiuCommonDialog.ViewBinder() {
        override fun bindView(convertView: View) {}
    }

    private class ButtonListener : EqxiuCommonDialog.OnButtonClickListener() {
        override fun leftClick() {}

        override fun rightClick() {}
    }

    /**
     * Returns the element being edited, or null if none was passed in and neither Save nor the
     * count switch has run.
     */
    fun getElement(): ElementBean? {
        return element
    }
}
