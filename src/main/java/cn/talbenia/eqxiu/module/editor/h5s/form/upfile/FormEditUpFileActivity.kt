/*
 * Edits the file-upload field of an H5 form. It receives an ElementBean through the "element_bean"
 * intent extra, shows its title, required switch, description, allowed file types and upload
 * count, and writes the user's edits back into that bean. File types and count are changed in two
 * dialog fragments that receive the bean in their arguments and hand an updated bean back through
 * onTypesChanged or onUploadCountChanged; these replace the element field, refresh the labels and
 * rebuild the upload note. Confirming from the title bar needs a non-empty name, creates any
 * missing properties, title or description objects, then returns the bean with RESULT_OK.
 * Separately, the user's attachment storage usage is fetched when the screen starts and again
 * after a VIP purchase, and is shown as text and a progress bar beside the per-tier space limits
 * from the app config.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.upfile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.api2.AppApiService
import app.json.JsonResultListener
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.cloud.CloudStorageInfo
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormRelevant
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.showToast
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment
import cn.talbenia.eqxiu.module.editor.h5s.form.blanks.FormEditBlankStyleDialogFragment
import com.google.gson.reflect.TypeToken
import app.config2.AppStateStore
import form.element.FormWidgetFactory
import kotlin.math.max
import app.net.ApiClient
import app.net.JsonCallback
import org.json.JSONObject
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import app.util.JsonUtils
import app.util.KeyboardUtils
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils

/**
 * 类描述：H5编辑器上传文件
 */
class FormEditUpFileActivity : BaseActivity<BasePresenter<*, *>?>(), View.OnClickListener,
    FormEditUpFileTypeDialogFragment.UploadTypeListener,
    FormEditUpFileCountDialogFragment.UploadCountListener {

    private lateinit var etName: EditText
    private lateinit var llSelectEditorParent: View
    private lateinit var rlInputFileType: View
    private lateinit var rlMaxUploadCount: View
    private lateinit var titleBar: TitleBar
    private lateinit var ivSelectMustFillCheckbox: ImageView
    private lateinit var tvFormStyleSize: TextView
    private lateinit var tvFormStyle: TextView
    private lateinit var ivHintQuestions: ImageView
    private lateinit var tvUsedSpace: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var tvBenefitCommonUser: TextView
    private lateinit var tvBenefitBasicEdition: TextView
    private lateinit var tvBenefitProfessionEdition: TextView
    private lateinit var tvBenefitUltimateEdition: TextView
    private lateinit var tvBuyBasicEdition: TextView
    private lateinit var tvBuyProfessionEdition: TextView
    private lateinit var tvBenefitUnitCommonUser: TextView
    private lateinit var tvBenefitUnitBasicEdition: TextView
    private lateinit var tvBenefitUnitProfessionEdition: TextView
    private lateinit var tvBenefitUnitUltimateEdition: TextView
    private lateinit var etHint: EditText

    /**
     * The bean being edited and later returned. initData finishes the screen when it is null. The
     * dialog callbacks replace it with a new reference, so the bean that was read from the intent
     * is not updated after that.
     */
    private var element: ElementBean? = null

    override fun getLayoutId() = LayoutIds.activity_form_edit_up_file

    override fun createPresenter(): BasePresenter<*, *>? = null

    /**
     * Binds every lateinit view that initData, setListener and onClick use; reading one of them
     * before this runs throws UninitializedPropertyAccessException.
     */
    override fun initViews() {
        super.initViews()
        etName = findViewById(ViewIds.et_name)
        llSelectEditorParent = findViewById(ViewIds.ll_select_editor_parent)
        titleBar = findViewById(ViewIds.titleBar)
        ivSelectMustFillCheckbox = findViewById(ViewIds.iv_select_must_fill_checkbox)
        rlInputFileType = findViewById(ViewIds.rl_input_file_type)
        rlMaxUploadCount = findViewById(ViewIds.rl_max_upload_count)
        tvFormStyleSize = findViewById(ViewIds.tv_form_style_size)
        tvFormStyle = findViewById(ViewIds.tv_form_style)
        ivHintQuestions = findViewById(ViewIds.iv_hint_question)
        tvUsedSpace = findViewById(ViewIds.tv_used_space)
        progressBar = findViewById(ViewIds.progress_bar)
        tvBenefitCommonUser = findViewById(ViewIds.tv_benefit_common_user)
        tvBenefitBasicEdition = findViewById(ViewIds.tv_benefit_basic_edition)
        tvBenefitProfessionEdition = findViewById(ViewIds.tv_benefit_profession_edition)
        tvBenefitUltimateEdition = findViewById(ViewIds.tv_benefit_ultimate_edition)
        tvBuyBasicEdition = findViewById(ViewIds.tv_buy_basic_edition)
        tvBuyProfessionEdition = findViewById(ViewIds.tv_buy_profession_edition)
        tvBenefitUnitCommonUser = findViewById(ViewIds.tv_benefit_unit_common_user)
        tvBenefitUnitBasicEdition = findViewById(ViewIds.tv_benefit_unit_basic_edition)
        tvBenefitUnitProfessionEdition =
            findViewById(ViewIds.tv_benefit_unit_profession_edition)
        tvBenefitUnitUltimateEdition =
            findViewById(ViewIds.tv_benefit_unit_ultimate_edition)
        etHint = findViewById(ViewIds.et_hint)
    }

    override fun initData(bundle: Bundle?) {
        //拉取/刷新空间信息
        loadCloudStorageInfo()
        // This key must match the one used for the result extra in onClick, because the caller
        // reads the edited bean back under it.
        element = intent.getSerializableExtra("element_bean") as ElementBean?
        if (element == null) {
            ViewUtils.showToast("数据解析失败,请点击重试")
            finish()
            return
        }
        //显示定制类型
        updateFormStyleText()
        //显示上传数量
        updateUploadLimitText()
        // The stored title goes through StringUtils.toDisplayText before it is shown, and the
        // cursor is placed at the end so typing appends.
        element?.properties?.formRelevant?.title?.content?.let {
            etName.setText(StringUtils.toDisplayText(it), TextView.BufferType.EDITABLE)
            if (etName.text != null) {
                etName.setSelection(etName.text.length)
            }
        }
        // The switch shows selected only when properties exist and required is exactly true; a
        // missing properties object shows it off.
        if (element?.properties != null && element?.properties?.required == true) {
            ivSelectMustFillCheckbox.isSelected = true
            ivSelectMustFillCheckbox.setImageResource(DrawableRes.switch_on_o)
        } else {
            ivSelectMustFillCheckbox.isSelected = false
            ivSelectMustFillCheckbox.setImageResource(DrawableRes.switch_off_o)
        }
        // An existing description is shown only when it is non-empty; otherwise the hint field
        // keeps its layout text.
        val content = element?.properties?.formRelevant?.des?.content
        if (content != null && !StringUtils.isEmpty(content)) {
            etHint.setText(content)
            etHint.setSelection(etHint.text.length)
        }
        updateBenefitTexts()
    }

    override fun setListener() {
        //设置输入字符限制为100字/100个字符
        etName.filters = arrayOf<InputFilter>(MaxLengthInputFilter(100))
        // Every clickable view routes to onClick, which dispatches on the view id.
        llSelectEditorParent.setOnClickListener(this)
        titleBar.setRightImageButtonClickListener(this)
        titleBar.setBackClickListener(this)
        ivSelectMustFillCheckbox.setOnClickListener(this)
        etName.setOnClickListener(this)
        rlInputFileType.setOnClickListener(this)
        rlMaxUploadCount.setOnClickListener(this)
        tvBuyBasicEdition.setOnClickListener(this)
        tvBuyProfessionEdition.setOnClickListener(this)
        ivHintQuestions.setOnClickListener(this)
        etHint.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Returning true for an Enter key event tells the framework the action was handled.
        etName.setOnEditorActionListener { v, actionId, event -> isEnterKey(v, actionId, event) }
    }
    /**
     * Each tier label uses the attach-space limit from the app config when it is present, and the
     * hard-coded default otherwise; for example, a missing config shows 100M, 1G, 5G and 50G.
     */
    private fun updateBenefitTexts() {
        listOf(tvBenefitUnitCommonUser, tvBenefitUnitBasicEdition, tvBenefitUnitProfessionEdition, tvBenefitUnitUltimateEdition).forEach {
            it.text = "/月"
        }
        val config = AppStateStore.instance.appConfig
        val limit = config?.memberBenefitLimit?.attachSpace
        tvBenefitCommonUser.text = limit?.common ?: "100M"
        tvBenefitBasicEdition.text = limit?.base ?: "1G"
        tvBenefitProfessionEdition.text = limit?.svip ?: "5G"
        tvBenefitUltimateEdition.text = limit?.ultimate ?: "50G"
    }

    /**
     * Only the event's key code is checked. IME action presses with a null event return false and
     * keep their default handling.
     */
    private fun isEnterKey(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return event?.keyCode == KeyEvent.KEYCODE_ENTER
    }

    /**
     * The count label is the plain string form of uploadLimit, with no unit or formatting.
     */
    private fun updateUploadLimitText() {
        tvFormStyleSize.text = element?.properties?.uploadLimit.toString()
    }

    /**
     * The label stays at the generic "文件" unless exactly one type is selected. For example,
     * ["video"] shows "视频", ["pdf","word"] shows "文件", and a single unknown type also keeps "文件".
     */
    private fun updateFormStyleText() {
        var formStyle = "文件"
        tvFormStyle.text = formStyle
        val typeList = element?.properties?.uploadType
        if (typeList?.size == 1) {
            when (typeList[0]) {
                "pdf" -> formStyle = "PDF"
                "word" -> formStyle = "Word"
                "excel" -> formStyle = "Excel"
                "ppt" -> formStyle = "PPT"
                "image" -> formStyle = "图片"
                "video" -> formStyle = "视频"
                else -> {}
            }
            tvFormStyle.text = formStyle
        }
    }

    /**
     * 根据上传数量和文件类型生成上传说明
     */
    private fun updateUploadNote() {
        // Builds the extensions part of the note from every selected type, in list order. For
        // example, ["pdf","word"] with uploadLimit 3 gives the extensions text "pdf/doc/docx" and
        // a count of 3 in the reminder. Any unrecognised type is listed as jpg/png/gif.
        val size = element?.properties?.uploadLimit
        val note = StringBuilder()
        val type = element?.properties?.uploadType
        if (type != null) {
            // The iterator advances in step with the index, so i is used only to decide whether a
            // separator follows.
            val typeIterator = type.iterator()
            for (i in type.indices) {
                val uploadType = typeIterator.next()
                note.append(
                    when (uploadType) {
                        "pdf" -> "pdf"
                        "word" -> "doc/docx"
                        "excel" -> "xlsx/xls"
                        "ppt" -> "ppt"
                        "image" -> "jpg/png/gif"
                        "video" -> "mp4"
                        else -> "jpg/png/gif"
                    }
                )
                // The slash is added only between entries, never after the last one.
                if (i < type.size - 1) {
                    note.append("/")
                }
            }
        }
        //引导用户文案
        val reminder = "最多${size}个,每个30MB/n支持${note}格式"
        // The note is stored on the bean so that it goes back with the result. It is rebuilt only
        // from the dialog callbacks, so an element whose type and count are never changed here
        // keeps its earlier uploadNote.
        element?.properties?.uploadNote = reminder
    }

    /**
     * System back goes through the default handling first, without setting a result here, and then
     * hides the keyboard.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        KeyboardUtils.hideKeyboard(this, etName)
    }

    override fun onClick(view: View?) {
        // Rapid repeated clicks are dropped, so a double tap on confirm cannot finish twice or
        // open two dialogs.
        if (ViewUtils.isFastClick()) return
        when (view?.id) {
            // The title-bar back button hides the keyboard and returns RESULT_CANCELED without
            // saving edits.
            ViewIds.ib_back -> {
                KeyboardUtils.hideKeyboard(this, etName)
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            // Confirm saves the name as the title. An empty name shows a toast and keeps the
            // screen open.
            ViewIds.ib_right -> {
                val name = etName.text.toString()
                if (!StringUtils.isEmpty(name)) {
                    if (element?.properties != null) {
                        // There are three cases: formRelevant exists and its title is updated or
                        // created; formRelevant is missing and is built from the name; or
                        // properties are missing and default properties are built that carry the
                        // name.
                        element?.properties?.formRelevant?.let {
                            if (it.title != null) {
                                it.title?.content = name
                            } else {
                                it.title = FormRelevant.RelevantBean()
                                it.title?.content = name
                            }
                        } ?: apply {
                            // This branch runs only when formRelevant is null; apply here is on
                            // the activity, so it only performs the assignment.
                            element?.properties?.formRelevant =
                                FormWidgetFactory.createFormRelevant(name)
                        }
                    } else {
                        val custProperty = FormWidgetFactory.createDefaultProperties()
                        custProperty.formRelevant = FormWidgetFactory.createFormRelevant(name)
                        element?.properties = custProperty
                    }
                    // This must run after formRelevant exists, because applyDescriptionStyle
                    // changes nothing when formRelevant is null.
                    applyDescriptionStyle()
                    // The whole bean is returned, including any type, count, required and note
                    // changes made earlier on this screen.
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("element_bean", element)
                    )
                    finish()
                } else {
                    showToast(this, "名称不能为空")
                }
            }
            ViewIds.rl_input_file_type -> {
                KeyboardUtils.hideKeyboard(this, etName)
                showFileTypeDialog()
            }
            ViewIds.rl_max_upload_count -> {
                KeyboardUtils.hideKeyboard(this, etName)
                showFileCountDialog()
            }
            // Flips required and keeps the switch image in step with it. When properties are
            // missing, defaults are created first and required is set to true.
            ViewIds.iv_select_must_fill_checkbox -> if (element?.properties != null) {
                if (element?.properties?.required == true) {
                    element?.properties?.required = false
                    ivSelectMustFillCheckbox.isSelected = false
                    ivSelectMustFillCheckbox.setImageResource(DrawableRes.switch_off_o)
                } else {
                    element?.properties?.required = true
                    ivSelectMustFillCheckbox.isSelected = true
                    ivSelectMustFillCheckbox.setImageResource(DrawableRes.switch_on_o)
                }
            } else {
                val properties = FormWidgetFactory.createDefaultProperties()
                element?.properties = properties
                element?.properties?.required = true
                ivSelectMustFillCheckbox.isSelected = true
                ivSelectMustFillCheckbox.setImageResource(DrawableRes.switch_on_o)
            }
            // The question icon opens a dialog with its left button hidden; its button listener
            // does nothing in any callback.
            ViewIds.iv_hint_question -> showExitConfirmDialog()
            // The basic and professional buy links share one dialog builder and differ only in the
            // flag they pass.
            ViewIds.tv_buy_basic_edition -> showBuyVipDialog(false)
            ViewIds.tv_buy_profession_edition -> showBuyVipDialog(true)
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(this, etName)
    }

    /**
     * A null bean is ignored. Otherwise the returned bean replaces element, and the count label
     * and the upload note are refreshed from it.
     */
    override fun onUploadCountChanged(bean: ElementBean?) {
        if (bean != null) {
            element = bean
            updateUploadLimitText()
            // 处理用户文件数量
            updateUploadNote()
        }
    }

    /**
     * Mirrors onUploadCountChanged for types, refreshing the type label instead of the count
     * label.
     */
    override fun onTypesChanged(bean: ElementBean?) {
        if (bean != null) {
            element = bean
            updateFormStyleText()
            updateUploadNote()
        }
    }

    /**
     * The current bean travels under the "element" key, and this activity is set as the listener
     * that receives the updated bean.
     */
    private fun showFileCountDialog() {
        val dialogFragment = FormEditUpFileCountDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable("element", element)
        dialogFragment.arguments = bundle
        dialogFragment.setCountListener(this)
        dialogFragment.show(supportFragmentManager, FormEditUpFileCountDialogFragment.getTag2())
    }

    /**
     * Same setup as the count dialog, with this activity registered as the type listener.
     */
    private fun showFileTypeDialog() {
        val dialogFragment = FormEditUpFileTypeDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable("element", element)
        dialogFragment.arguments = bundle
        dialogFragment.setTypeListener(this)
        dialogFragment.show(supportFragmentManager, FormEditBlankStyleDialogFragment.tag)
    }

    /**
     * 显示提示
     */
    private fun showExitConfirmDialog() {
        val dialog: EqxiuCommonDialog = EqxiuCommonDialog()
        dialog.setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
            override fun bindDialogViews(
                title: TextView,
                message: TextView,
                leftButton: Button,
                betweenButton: Button,
                rightButton: Button
            ) {
                leftButton.visibility = View.GONE
            }
        })
        dialog.setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
            fun onPositiveButtonClick(view: View?) {
            }

            fun onNegativeButtonClick(view: View?) {
            }

            override fun onCancelClicked() {}

            override fun onConfirmClicked() {}

            override fun onBetweenClicked() {}
        })
        dialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * Ensures a description object exists under formRelevant, then stores the hint text in it,
     * even when that text is empty. When formRelevant is null, nothing is written.
     */
    private fun applyDescriptionStyle() {
        val description = etHint.text.toString()
        val formRelevant = element?.properties?.formRelevant
        if (formRelevant != null) {
            if (formRelevant.des == null) {
                formRelevant.des = FormRelevant.RelevantBean()
            }
        }
        val fromDes = formRelevant?.des
        if (fromDes != null) {
            if (fromDes.css == null) {
                // The default style is applied only when css is missing; an existing css keeps all
                // its values except display.
                fromDes.css = CssBean().apply {
                    color = "#666666"
                    fontSize = "12"
                    fontWeight = "normal"
                    height = 25
                    lineHeight = "1.4"
                    paddingBottom = "8px"
                    textAlign = "left"
                }
            }
        }

        // Display is forced to block on every save, whatever the saved css held.
        fromDes?.css?.display = "block"
        fromDes?.content = description
    }

    /**
     * The response's "obj" field is parsed into CloudStorageInfo; a parse that yields null leaves
     * the storage display unchanged.
     */
    private fun loadCloudStorageInfo() {
        ApiClient.getService(AppApiService::class.java).getAttachSpace()
            .enqueue(object : JsonCallback(null) {
                override fun onSuccess(body: JSONObject) {
                    val info = JsonUtils.fromJsonType(
                        body.optString("obj"),
                        object : TypeToken<CloudStorageInfo>() {}.type) as CloudStorageInfo?
                    if (info != null) {
                        showStorageUsage(info)
                    }
                }
            })
    }

    private fun showStorageUsage(info: CloudStorageInfo) {
        // The callback can arrive after the screen closes, so views are not touched once it is
        // finishing.
        if (isFinishing) {
            return
        }
        // Negative usage is clamped to 0. Sizes of 1024 MiB or more are shown in G, and smaller
        // ones in M, both with one decimal. For example, 1610612736 bytes gives 1.5G, and 52428800
        // bytes gives 50.0M.
        val used = max(info.used, 0L)
        val usedFormatted = if (used / 1024f / 1024f >= 1024f) {
            "${String.format("%.1f", (used / 1024f / 1024f / 1024f))}G"
        } else {
            "${String.format("%.1f", (used / 1024f / 1024f))}M"
        }
        // The limit is clamped to at least 1 byte so that the percentage below never divides by
        // zero.
        val limit = max(info.limit, 1L)
        val limitFormatted = if (limit / 1024f / 1024f >= 1024f) {
            "${String.format("%.1f", (limit / 1024f / 1024f / 1024f))}G"
        } else {
            "${String.format("%.1f", (limit / 1024f / 1024f))}M"
        }
        // The percentage is raised to at least 1 so that a small amount of usage still shows on
        // the bar, and toInt truncates it. For example, 50M used of 1G is 4.88, shown as 4.
        // ProgressBar clamps values above its max.
        var progress = (used.toDouble() / limit.toDouble() * 100.0)
        if (progress < 1) progress = 1.0
        progressBar.progress = progress.toInt()
        tvUsedSpace.text = "${usedFormatted}/${limitFormatted}"
    }

    /**
     * Builds the purchase dialog from fixed argument values; isProfessional only adds the
     * professional-page flag.
     */
    private fun showBuyVipDialog(isProfessional: Boolean) {
        val buyVipDialogFragment = BuyVipDialogFragment()
        val arguments = Bundle()

        arguments.putBoolean("is_basic_vip_page", true)
        arguments.putString("vip_dialog_rights_media_id", "1394")

        // 会员权益ID
        arguments.putInt("benefit_id", 348)

        // 会员包类型
        arguments.putInt("product_type", 11)
        // 是否专业版页面
        if (isProfessional) {
            arguments.putBoolean("is_professional_vip_page", isProfessional)
        } else {
            // 是否基础版页面
            arguments.putBoolean("is_basic_vip_page", true)
        }
        buyVipDialogFragment.arguments = arguments

        // 购买结果回调中刷新空间信息
        buyVipDialogFragment.setVipPayResult(object : JsonResultListener {
            // Any purchase result, whatever its JSON content, triggers a fresh storage fetch so
            // that the usage bar and limit can change.
            override fun onJsonResult(json: JSONObject) {
                loadCloudStorageInfo()
            }
        })
        buyVipDialogFragment.show(supportFragmentManager, BuyVipDialogFragment.TAG)
    }
}
