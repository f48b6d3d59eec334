/*
 * Shows a dialog fragment with a title, a message, a note line and up to three buttons, all
 * configured by the caller before it is shown. Setters only store lambda blocks, binders and a
 * button listener, because the views exist only after bindViews. onViewCreated runs the stored
 * blocks on their views, hides the blank middle button, the blank title and the dividers left
 * without neighbours, then swaps in any custom content and runs the ready callback last. A click
 * on any button tells the listener and then dismisses the dialog. The companion object builds
 * ready-made confirm and message dialogs from plain strings.
 */
package cn.talbenia.eqxiu.lib.common.operationdialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.config2.R
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter

/**
 * 通用的Dialog模板，默认为两个Button
 */
class EqxiuCommonDialog : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * Each callback runs just before the dialog dismisses itself.
     */
    interface OnDialogButtonListener {
        fun onCancelClicked()
        fun onConfirmClicked()
        fun onBetweenClicked()
    }

    /**
     * These views are filled in bindViews, so calling hideButtonContainer or reading them before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var llButtonContainer: View
    private lateinit var btnConfirm: Button
    private lateinit var btnBetween: Button
    private lateinit var btnCancel: Button
    private lateinit var tvTitle: TextView
    private lateinit var tvMessage: TextView
    private lateinit var tvPs: TextView
    private lateinit var dividerLeft: View
    private lateinit var deliverRight: View
    /**
     * Each block runs once, in onViewCreated, on its matching view, so a block set after that
     * point never runs.
     */
    private var titleBlock: ((TextView) -> Unit)? = null
    private var messageBlock: ((TextView) -> Unit)? = null
    private var psBlock: ((TextView) -> Unit)? = null
    private var cancelBlock: ((Button) -> Unit)? = null
    private var betweenBlock: ((Button) -> Unit)? = null
    private var confirmBlock: ((Button) -> Unit)? = null
    private var buttonListener: OnDialogButtonListener? = null
    // Callers set it as a property or through setViewBinder; the property setter has another JVM name.
    var viewBinder: DialogViewBinder? = null
        @JvmName("assignViewBinder") set
    private var contentBinder: ViewBinder? = null
    private var readyCallback: ((EqxiuCommonDialog) -> Unit)? = null
    /**
     * Both flags are copied into the dialog in onStart, so a value set after show still takes
     * effect at the next start.
     */
    private var cancelable = true
    private var canceledOnTouchOutside = true

    override fun getRootView() = R.layout.dialog_common

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llButtonContainer = rootView.findViewById(R.id.ll_button_container)
        btnConfirm = rootView.findViewById(R.id.btn_confirm)
        btnBetween = rootView.findViewById(R.id.btn_between)
        btnCancel = rootView.findViewById(R.id.btn_cancel)
        tvTitle = rootView.findViewById(R.id.tv_title)
        tvMessage = rootView.findViewById(R.id.tv_message)
        tvPs = rootView.findViewById(R.id.tv_ps)
        dividerLeft = rootView.findViewById(R.id.divider_left)
        deliverRight = rootView.findViewById(R.id.deliver_right)
    }

    override fun initData() {

    }

    override fun onClick(v: View) {
        // A rapid second tap is dropped completely: the listener is not called and the dialog
        // stays open.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            // Without a listener the button still closes the dialog.
            R.id.btn_cancel-> {
                buttonListener?.onCancelClicked()
                dismiss()
            }
            R.id.btn_between-> {
                buttonListener?.onBetweenClicked()
                dismiss()
            }
            R.id.btn_confirm-> {
                buttonListener?.onConfirmClicked()
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start and fixes the window at 280 dp wide, centred, with its height
        // wrapping the content.
        dialog!!.setCanceledOnTouchOutside(canceledOnTouchOutside)
        isCancelable = cancelable
        val window = dialog!!.window
        val param = window!!.attributes
        param.gravity = Gravity.CENTER
        param.width = ViewUtils.dpToPx(280)
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = param
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        titleBlock?.let {
            it.invoke(tvTitle)
        }

        messageBlock?.let {
            it.invoke(tvMessage)
        }

        psBlock?.let {
            it.invoke(tvPs)
        }

        cancelBlock?.let {
            it.invoke(btnCancel)
        }

        betweenBlock?.let {
            it.invoke(btnBetween)
        }

        confirmBlock?.let {
            it.invoke(btnConfirm)
        }

        // The middle button is hidden when its text is blank after trimming, so a text of "  "
        // hides it too.
        if (TextUtils.isEmpty(btnBetween.text.toString().trim())) {
            btnBetween.visibility = View.GONE
        }
        // The left divider stays only when both the middle and cancel buttons are visible. The
        // right divider follows the confirm button alone.
        if (btnBetween.visibility != View.VISIBLE || btnCancel.visibility != View.VISIBLE) {
            dividerLeft.visibility = View.GONE
        }
        if (btnConfirm.visibility != View.VISIBLE) {
            deliverRight.visibility = View.GONE
        }
        // With no title, the message becomes the main text: it gets a 12 dp top margin, 16sp size
        // and colour c_111111.
        if (TextUtils.isEmpty(tvTitle.text.toString().trim())) {
            tvTitle.visibility = View.GONE
            // The nullable cast lets a null value pass, but layout params of another class throw
            // ClassCastException.
            val textParams = tvMessage.layoutParams as LinearLayout.LayoutParams?
            textParams?.run {
                topMargin = ViewUtils.dpToPx(12)
                tvMessage.layoutParams = this
            }
            tvMessage.textSize = 16f
            tvMessage.setTextColor(ViewUtils.getColor(R.color.c_111111))
        }

        contentBinder?.let {
            // A custom layout takes the message's place; the binder then sees the whole dialog.
            if (it.getLayoutId() != 0) {
                // The custom view is inserted right after the hidden message. For example, a
                // message at index 1 puts the new view at index 2.
                val parent = tvMessage.parent as ViewGroup
                tvMessage.visibility = View.GONE
                parent.addView(layoutInflater.inflate(it.getLayoutId(), parent, false), parent.indexOfChild(tvMessage) + 1)
            }
            // bindView receives the dialog's root view even when the layout id is 0, so it can
            // also fill the built-in views.
            it.bindView(view)
        }

        // This runs last, after all content and visibility changes, so the callback sees the final
        // state.
        readyCallback?.let {
            it.invoke(this)
        }
    }

    override fun setListener() {
        btnConfirm.setOnClickListener(this)
        btnBetween.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
        viewBinder?.bindDialogViews(tvTitle, tvMessage, btnCancel, btnBetween, btnConfirm)
    }

    /**
     * A second show on an added or visible dialog does nothing. commitAllowingStateLoss permits
     * showing after the state is saved, at the risk of the transaction being lost.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded) return
        if (isVisible) return
        manager.beginTransaction().apply {
            add(this@EqxiuCommonDialog, tag)
        }.commitAllowingStateLoss()
    }

    /**
     * Because this touches a view, it must run after the views are bound, for example from the
     * ready callback.
     */
    fun hideButtonContainer() {
        llButtonContainer.visibility = View.GONE
    }

    fun setReadyCallback(readyCallback: ((EqxiuCommonDialog) -> Unit)?) {
        this.readyCallback = readyCallback
    }

    /**
     * This overload fills viewBinder, which setListener calls with the five built-in views.
     */
    fun setViewBinder(viewBinder: DialogViewBinder?) {
        this.viewBinder = viewBinder
    }

    /**
     * This overload fills contentBinder, which onViewCreated uses for the custom content.
     */
    fun setViewBinder(binder: ViewBinder?) {
        this.contentBinder = binder
    }

    fun setButtonListener(listener: OnDialogButtonListener?) {
        this.buttonListener = listener
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        this.canceledOnTouchOutside = canceledOnTouchOutside
    }

    /**
     * The flag is only stored here, and onStart applies it through isCancelable.
     */
    fun setCancelable3(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setTitleBlock(block: (TextView) -> Unit) {
        this.titleBlock = block
    }

    fun setMessageBlock(block: (TextView) -> Unit) {
        this.messageBlock = block
    }

    fun setCancelBlock(block: (Button) -> Unit) {
        this.cancelBlock = block
    }

    fun setBetweenBlock(block: (Button) -> Unit) {
        this.betweenBlock = block
    }

    fun setConfirmBlock(block: (Button) -> Unit) {
        this.confirmBlock = block
    }

    // The same blocks in builder form: title/message style the texts, leftButton/centerButton/
    // rightButton the cancel, middle and confirm buttons.
    fun title(block: TextView.() -> Unit) = setTitleBlock(block)

    /**
     * A lambda with a TextView receiver fits the (TextView) -> Unit parameter, so the block runs
     * with the view as this.
     */
    fun message(block: TextView.() -> Unit) = setMessageBlock(block)

    fun leftButton(block: Button.() -> Unit) = setCancelBlock(block)

    fun centerButton(block: Button.() -> Unit) = setBetweenBlock(block)

    fun rightButton(block: Button.() -> Unit) = setConfirmBlock(block)

    /**
     * 快速创建dialog的工厂类
     */
    companion object CommonDialogs {
        // All factory methods show the dialog under this class's simple name.
        val TAG: String = EqxiuCommonDialog::class.java.simpleName

        fun getTag() = TAG

        /**
         * 创建并显示通用dialog
         *
         * @param title 标题
         * @param msg   消息内容
         * @param onConfirm 点击确定按钮回调
         */
        fun createDialog(fragmentManager: FragmentManager, title: String? = null, msg: CharSequence,
                         confirmStr: String = "确定",
                         cancelStr: String = "取消",
                         onConfirm:(() -> Unit)? = null)
            = createAndShow(fragmentManager, title, msg, confirmStr, cancelStr, onConfirm, null)

        // The dialog is returned so the caller can dismiss it later. createDialog reaches this
        // method with no cancel callback.
        fun createAndShow(fragmentManager: FragmentManager, title: String?, msg: CharSequence,
                          confirmStr: String,
                          cancelStr: String,
                          onConfirm: (() -> Unit)?,
                          onCancel: (() -> Unit)?): EqxiuCommonDialog {
            val dialog = EqxiuCommonDialog()
            dialog.setViewBinder(ConfirmDialogBinder(title, msg, cancelStr, confirmStr))
            dialog.setButtonListener(DialogButtonCallbacks(onCancel, onConfirm))
            dialog.show(fragmentManager, getTag())
            return dialog
        }

        // The single visible button gets the label "知道了".
        fun showMessage(fragmentManager: FragmentManager, msg: String) {
            showMessageWithButton(fragmentManager, msg, "知道了")
        }

        fun showMessageWithButton(fragmentManager: FragmentManager, msg: String, btnText: String?) {
            showMessageDialog(fragmentManager, null, msg, btnText)
        }

        fun showMessageDialog(fragmentManager: FragmentManager,
                              title: String? = null,
                              msg: String,
                              btnText: String? = "知道了") {
            // No button listener is set here, so the confirm button only closes the dialog.
            val dialog = EqxiuCommonDialog()
            dialog.setViewBinder(MessageDialogBinder(title, msg, btnText))
            dialog.show(fragmentManager, getTag())
        }

        private class DialogButtonCallbacks constructor(private val cancelCallback: (() -> Unit)?,
                                                        private val confirmCallback: (() -> Unit)?) : OnDialogButtonListener {

            override fun onCancelClicked() {
                cancelCallback?.invoke()
            }

            /**
             * Factory dialogs have no action for the middle button.
             */
            override fun onBetweenClicked() {
            }

            override fun onConfirmClicked() {
                confirmCallback?.invoke()
            }
        }

        private class ConfirmDialogBinder constructor(private val titleText: String?,
                                                      private val messageText: CharSequence,
                                                      private val cancelText: String?,
                                                      private val confirmText: String?) : DialogViewBinder {

            /**
             * The middle button's text is left as the layout gives it, and onViewCreated hides the
             * button when that text is blank.
             */
            override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                title.text = titleText
                message.text = messageText
                leftBtn.text = cancelText
                rightBtn.text = confirmText
            }
        }

        private class MessageDialogBinder constructor(private val titleText: String?,
                                                      private val messageText: String,
                                                      private val buttonText: String?) : DialogViewBinder {

            /**
             * The cancel button is hidden, which leaves the confirm button as the only action.
             */
            override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                title.text = titleText
                message.text = messageText
                leftBtn.visibility = View.GONE
                rightBtn.text = buttonText
            }
        }
    }

    /**
     * As a fun interface, it lets callers pass a plain lambda, which also selects this
     * setViewBinder overload over the ViewBinder one.
     */
    fun interface DialogViewBinder {
        fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button)
    }

    /**
     * Custom content: the layout of getLayoutId (none when 0) is shown in the message's place, and
     * bindView gets the dialog's root view to fill it.
     */
    abstract class ViewBinder {
        /**
         * A value of 0 means no custom layout is inflated, and the message stays visible.
         */
        open fun getLayoutId(): Int = 0

        abstract fun bindView(view: View)
    }

    /**
     * The left (cancel) and right (confirm) buttons of a custom-content dialog.
     */
    abstract class OnButtonClickListener : OnDialogButtonListener {
        abstract fun leftClick()

        abstract fun rightClick()

        /**
         * Cancel maps to leftClick and confirm maps to rightClick, while the middle button does
         * nothing.
         */
        override fun onCancelClicked() = leftClick()

        override fun onConfirmClicked() = rightClick()

        override fun onBetweenClicked() {}
    }
}
