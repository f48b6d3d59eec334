/*
 * Shows a bottom-anchored dialog listing the widgets that can be added to a page, and reports the
 * user's choice to an LpFormAddListener. Tapping a form-field row builds an ElementBean with
 * FormWidgetFactory and opens a child editor dialog: the select editor for radio, checkbox and
 * drop-down, and the text editor for the rest. The edited element comes back through
 * onElementChanged or onElementSaved and is forwarded to onElementSelected before this dialog
 * closes. Other rows call one listener method and close at once. The advanced flag, set through
 * setAdvanced, decides which section of rows is visible, the CSS defaults given to new elements,
 * and whether the editor shows a name field.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.form

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.res4.LayoutIds
import app.res4.StyleRes
import app.res4.ViewIds
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.common.FormWidgetFactory
import cn.talbenia.eqxiu.module.editor.h5s.lp.form.select.LpEditFormSelectDialogFragment

/**
 * Implements both editor callbacks, so results from either child dialog return here while this
 * dialog is still open.
 */
class LpFormAddDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>(), View.OnClickListener,
    LpFormEditDialogFragment.ElementEditListener, LpEditFormSelectDialogFragment.OnElementSavedListener {

    private lateinit var ivClose: ImageView
    private lateinit var llMultilineText: View //多行文本
    private lateinit var flAddWxHead: View //添加微信头像
    private lateinit var flViews: View //浏览次数
    private lateinit var llMultilineTextText: View //多行文本
    private lateinit var llSingleText: View //单行文本
    private lateinit var llSingleTextLp: View //单行文本
    private lateinit var llLpSmsVerification: View //短信验证
    private lateinit var llSingleChoice: View //单选
    private lateinit var llSingleChoiceLp: View //单选
    private lateinit var llMultipleChoice: View //多选
    private lateinit var llMultipleChoiceLp: View //多选
    private lateinit var llSingleDropDownBox: View //单选下拉框
    private lateinit var llSingleDropDownLp: View //单选下拉框
    private lateinit var llFormTelephone: View //获取电话
    private lateinit var llSubmit: View //提交
    private lateinit var llQrCodeWidget: View //二维码
    private lateinit var llItemLinkWidget: View //链接
    private lateinit var llAddMapWidget: View //地图
    private lateinit var llItemVideoWidget: View //附加组件-视频
    private lateinit var ll_item_form_works: View //作品
    private lateinit var llFormName: View //姓名
    private lateinit var llLpTelephone: View //手机号
    private lateinit var llFormEmail: View //电子邮箱
    private lateinit var llFormWechat: View //微信
    private lateinit var llFormQq: View //QQ
    private lateinit var llAdvanced: View // 高级版
    private lateinit var llNoAdvanced: View // 非高级版
    private lateinit var llAddPhone: View //获取手机号
    private lateinit var llAddLongPictureTextParent: LinearLayout //长图文部分views父布局
    private lateinit var llAddNlpParent: LinearLayout //表单部分views父布局

    /**
     * Defaults to false, so without setAdvanced the non-advanced rows show and new elements keep
     * the factory's CSS.
     */
    private var advanced: Boolean = false
    /**
     * With no listener set, rows still close the dialog, but the choice is not reported anywhere.
     */
    private var addFormListener: LpFormAddListener? = null

    override fun getRootView(): Int {
        return LayoutIds.lp_fragment_dialog_add_form
    }

    /**
     * Every lateinit view must be assigned here; reading one in setListener or initData before
     * this runs throws UninitializedPropertyAccessException.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        ivClose = rootView.findViewById(ViewIds.iv_close)
        llMultilineText = rootView.findViewById(ViewIds.ll_multiline_text)
        flAddWxHead = rootView.findViewById(ViewIds.fl_item_form_wx_head)
        flViews = rootView.findViewById(ViewIds.fl_views)
        llMultilineTextText = rootView.findViewById(ViewIds.ll_multiline_text_lp)
        llSingleText = rootView.findViewById(ViewIds.ll_single_text)
        llSingleTextLp = rootView.findViewById(ViewIds.ll_single_text_lp)
        llLpSmsVerification = rootView.findViewById(ViewIds.ll_lp_sms_verification)
        llSingleChoice = rootView.findViewById(ViewIds.ll_single_choice)
        llSingleChoiceLp = rootView.findViewById(ViewIds.ll_single_choice_lp)
        llMultipleChoice = rootView.findViewById(ViewIds.ll_multiple_choice)
        llMultipleChoiceLp = rootView.findViewById(ViewIds.ll_multiple_choice_lp)
        llSingleDropDownBox = rootView.findViewById(ViewIds.ll_single_drop_down_box)
        llSingleDropDownLp = rootView.findViewById(ViewIds.ll_single_drop_down_box_lp)
        llFormTelephone = rootView.findViewById(ViewIds.ll_form_telephone)
        llSubmit = rootView.findViewById(ViewIds.ll_submit)
        llQrCodeWidget = rootView.findViewById(ViewIds.ll_qr_code_widget)
        llItemLinkWidget = rootView.findViewById(ViewIds.ll_item_link_widget)
        llAddMapWidget = rootView.findViewById(ViewIds.ll_add_map_widget)
        llItemVideoWidget = rootView.findViewById(ViewIds.ll_item_video_widget)
        ll_item_form_works = rootView.findViewById(ViewIds.ll_item_form_works)
        llFormName = rootView.findViewById(ViewIds.ll_form_name)
        llLpTelephone = rootView.findViewById(ViewIds.ll_lp_telephone)
        llFormEmail = rootView.findViewById(ViewIds.ll_form_email)
        llFormWechat = rootView.findViewById(ViewIds.ll_form_wechat)
        llFormQq = rootView.findViewById(ViewIds.ll_form_qq)
        llAdvanced = rootView.findViewById(ViewIds.ll_advanced)
        llNoAdvanced = rootView.findViewById(ViewIds.ll_no_advanced)
        llAddPhone = rootView.findViewById(ViewIds.ll_add_phone)
        llAddLongPictureTextParent = rootView.findViewById(ViewIds.ll_lp_picture_parent)
        llAddNlpParent = rootView.findViewById(ViewIds.ll_nlp_form_parent)
    }

    /**
     * All rows share this fragment as listener, and onClick tells them apart by view id, so a row
     * without an id branch does nothing when tapped.
     */
    override fun setListener() {
        llMultilineText.setOnClickListener(this)
        llMultilineTextText.setOnClickListener(this)
        llSingleText.setOnClickListener(this)
        llSingleTextLp.setOnClickListener(this)
        llLpSmsVerification.setOnClickListener(this)
        llSingleChoice.setOnClickListener(this)
        llSingleChoiceLp.setOnClickListener(this)
        llSingleChoiceLp.setOnClickListener(this)
        llMultipleChoice.setOnClickListener(this)
        llMultipleChoiceLp.setOnClickListener(this)
        llSingleDropDownBox.setOnClickListener(this)
        llSingleDropDownLp.setOnClickListener(this)
        llFormTelephone.setOnClickListener(this)
        llSubmit.setOnClickListener(this)
        flViews.setOnClickListener(this)
        llQrCodeWidget.setOnClickListener(this)
        llItemLinkWidget.setOnClickListener(this)
        llAddMapWidget.setOnClickListener(this)
        llItemVideoWidget.setOnClickListener(this)
        ll_item_form_works.setOnClickListener(this)
        llFormName.setOnClickListener(this)
        llLpTelephone.setOnClickListener(this)
        llFormEmail.setOnClickListener(this)
        llFormWechat.setOnClickListener(this)
        llFormQq.setOnClickListener(this)
        llAddPhone.setOnClickListener(this)
        flAddWxHead.setOnClickListener(this)
        // The close button uses its own lambda, so the fast-click guard in onClick does not apply
        // to it.
        ivClose.setOnClickListener {
            this.dismissAllowingStateLoss()
        }
    }

    /**
     * Window settings are applied on every start, and the non-null assertions assume the fragment
     * is shown as a dialog with a window.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window
        window!!.setWindowAnimations(StyleRes.animate_dialog)
        val wl = window!!.attributes
        if (wl != null) {
            wl.gravity = Gravity.BOTTOM
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Height is the screen height less dp2px(120); with gravity BOTTOM the unused strip
            // sits at the top. For example, if the screen height is 2000 and dp2px(120) returns
            // 360, the height is 1640.
            wl.height = ViewUtils.getScreenHeight() - ViewUtils.dp2px(120)
            window.attributes = wl
        }
    }

    override fun onClick(v: View?) {
        // Taps that isFastClick rejects are dropped before any widget is created or any callback
        // fires.
        if (ViewUtils.isFastClick()) {
            return
        }
        when(v?.id) {
            // Each type has a row in both the advanced and the non-advanced section, so both ids
            // lead to the same addWidget call.
            ViewIds.ll_multiline_text, ViewIds.ll_multiline_text_lp -> addWidget(LpWidgetType.TYPE_INPUT_MULTILINE_TEXT)
            ViewIds.ll_single_text, ViewIds.ll_single_text_lp -> addWidget(LpWidgetType.TYPE_INPUT_SINGLE_LINE)
            ViewIds.ll_single_choice, ViewIds.ll_single_choice_lp -> addWidget(LpWidgetType.TYPE_RADIO)
            ViewIds.ll_multiple_choice, ViewIds.ll_multiple_choice_lp -> addWidget(LpWidgetType.TYPE_CHECK)
            ViewIds.ll_single_drop_down_box, ViewIds.ll_single_drop_down_box_lp -> addWidget(LpWidgetType.TYPE_DROP_DOWN)
            // Rows like this one open no editor: they notify the listener directly, and
            // dismissAllowingStateLoss still closes the dialog if its state has already been
            // saved.
            ViewIds.ll_item_link_widget -> {
                addFormListener?.addLinkWidgetSuccess()
                dismissAllowingStateLoss()
            }
            ViewIds.ll_item_form_works -> {
                // Passing true is the only thing that sets this row apart from the link row, since
                // both use the same callback.
                addFormListener?.addLinkWidgetSuccess(true)
                dismissAllowingStateLoss()
            }
            ViewIds.ll_qr_code_widget -> {
                addFormListener?.onVideoAdded()
                dismissAllowingStateLoss()
            }
            ViewIds.ll_item_video_widget -> {
                addFormListener?.onFormWorksAdded()
                dismissAllowingStateLoss()
            }
            ViewIds.ll_add_map_widget -> {
                addFormListener?.onMapAdded()
                dismissAllowingStateLoss()
            }
            ViewIds.ll_lp_sms_verification -> {
                // The SMS verification element is created here but skips the editors; it goes to
                // the listener as the factory built it.
                val element = FormWidgetFactory.createElement(LpWidgetType.TYPE_LP_SMS_VERIFICATION)
                addFormListener?.onSmsVerificationAdded(element)
                dismissAllowingStateLoss()
            }
            ViewIds.ll_form_telephone -> {
                addFormListener?.onTelephoneAdded()
                dismissAllowingStateLoss()
            }
            ViewIds.ll_submit -> {
                addFormListener?.onSubmitClicked()
                dismissAllowingStateLoss()
            }
            // These types are not radio, checkbox or drop-down, so addWidget opens the text editor
            // for them.
            ViewIds.ll_form_name -> addWidget(LpWidgetType.TYPE_NAME)
            ViewIds.ll_lp_telephone -> addWidget(LpWidgetType.TYPE_PHONE)
            ViewIds.ll_add_phone -> {
                addFormListener?.onPhoneAdded()
                dismissAllowingStateLoss()
            }
            ViewIds.ll_form_email -> addWidget(LpWidgetType.TYPE_MAIL)
            ViewIds.ll_form_wechat -> addWidget(LpWidgetType.TYPE_WECHAT)
            ViewIds.ll_form_qq -> addWidget(LpWidgetType.TYPE_QQ)
            ViewIds.fl_item_form_wx_head -> {
                addFormListener?.onWxHeadAdded()
                dismissAllowingStateLoss()
            }
            ViewIds.fl_views -> {
                addFormListener?.onViewsTapped()
                dismissAllowingStateLoss()
            }
        }
    }

    // 添加单个控件
    private fun addWidget(type: LpWidgetType) {
        // Builds a new element for each tap; nothing is reused between taps.
        val element = FormWidgetFactory.createElement(type)
        // In advanced mode, fixed border, width, position and padding values overwrite the factory
        // CSS; if the element has no css object, the block is skipped.
        if (advanced) {
            element.css?.apply {
                borderColor = "#CCD5DB"
                width = 320
                left = 0
                top = 0
                paddingTop = "7px"
                paddingBottom = "7px"
                paddingLeft = "20px"
                paddingRight = "20px"
            }
        }
        // Dispatch uses the element's type string compared with each enum's value, not the type
        // argument, so it follows whatever type the factory set.
        when (element.type) {
            LpWidgetType.TYPE_RADIO.value -> showFormSelectDialog(element)
            LpWidgetType.TYPE_CHECK.value -> showFormSelectDialog(element)
            LpWidgetType.TYPE_DROP_DOWN.value -> showFormSelectDialog(element)
            else -> showFormEditDialog(element)
        }
    }

    // 显示编辑窗口
    private fun showFormEditDialog(element: ElementBean) {
        // The element goes in as a Serializable argument under the key "element". The child
        // fragment manager ties the editor to this dialog's lifecycle.
        val editDialogFragment = LpFormEditDialogFragment()
        // The name field is shown only in advanced mode.
        editDialogFragment.setNameVisible(advanced)
        val bundle = Bundle()
        bundle.putSerializable("element", element)
        editDialogFragment.arguments = bundle
        // Registering this fragment routes the editor's result back to onElementChanged.
        editDialogFragment.setElementEditListener(this)
        editDialogFragment.show(childFragmentManager, LpFormEditDialogFragment.TAG)
    }

    // 显示选择框编辑窗口
    private fun showFormSelectDialog(element: ElementBean) {
        // Uses the same "element" argument key and child fragment manager as the text editor, but
        // with no name-visibility setting.
        val selectDialogFragment = LpEditFormSelectDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable("element", element)
        selectDialogFragment.arguments = bundle
        selectDialogFragment.setSelectListener(this)
        selectDialogFragment.show(childFragmentManager, LpEditFormSelectDialogFragment.TAG)
    }

    /**
     * A null element forwards nothing, but the dialog still closes, so cancelling the editor also
     * ends the add flow.
     */
    override fun onElementChanged(element: ElementBean?) {
        element?.let { addFormListener?.onElementSelected(it) }
        dismiss()
    }

    /**
     * Same handling as onElementChanged, for the select editor, which always hands back an
     * element: it is forwarded and the dialog closes.
     */
    override fun onElementSaved(element: ElementBean) {
        addFormListener?.onElementSelected(element)
        dismiss()
    }

    /**
     * Reads advanced once, so setAdvanced must be called before this runs for the matching section
     * to show.
     */
    override fun initData() {
        if (advanced) {
            llSubmit.visibility = View.VISIBLE
            llNoAdvanced.visibility = View.GONE
            llAdvanced.visibility = View.VISIBLE
            llAddLongPictureTextParent.visibility = View.GONE
            llAddNlpParent.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the row's space in the layout, unlike GONE. setOnClickListener makes
            // a view clickable, so isClickable = false only holds if it runs after setListener.
            llAddPhone.visibility = View.INVISIBLE
            llAddPhone.isClickable = false
            llNoAdvanced.visibility = View.VISIBLE
            llAdvanced.visibility = View.GONE
            llAddNlpParent.visibility = View.GONE
            llAddLongPictureTextParent.visibility = View.VISIBLE
        }

    }

    /**
     * Must be set before the user taps a row; the field is read only when a click is handled.
     */
    fun setAddFormListener(listener: LpFormAddListener) {
        this.addFormListener = listener
    }

    override fun isNeedLightTitleBar(): Boolean {
        return false
    }

    /**
     * Call before the dialog is shown, since initData, addWidget and showFormEditDialog all read
     * the flag.
     */
    fun setAdvanced(advanced: Boolean) {
        this.advanced = advanced
    }

    /**
     * The dialog needs no presenter; all its logic lives in the fragment.
     */
    override fun createPresenter(): Nothing? = null

    /**
     * Every method except onElementSelected and onSmsVerificationAdded carries no data, so the
     * receiver builds the widget itself from the callback alone.
     */
    interface LpFormAddListener {
        fun onTelephoneAdded()
        fun onElementSelected(element: ElementBean)
        /**
         * isWork defaults to false for the link row; the works row passes true.
         */
        fun addLinkWidgetSuccess(isWork: Boolean = false)
        fun onVideoAdded()
        fun onMapAdded()
        fun onViewsTapped()
        fun onPhoneAdded()
        fun onWxHeadAdded()
        fun onSmsVerificationAdded(element: ElementBean)
        fun onSubmitClicked()
        fun onFormWorksAdded()
    }

    companion object {
        /**
         * Holds the class's simple name as a fixed string for callers to use.
         */
        val tag = LpFormAddDialogFragment::class.java.simpleName
    }
}
