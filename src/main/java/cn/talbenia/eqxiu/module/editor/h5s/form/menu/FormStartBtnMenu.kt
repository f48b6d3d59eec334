/*
 * Bottom menu for editing a form start button element: the user can rename it, pick button and
 * text colours, and open a border editor, with each change pushed to the bound widget straight
 * away. Binding a widget takes a deep copy of the element and fills the name field and colour
 * swatches from its css and properties. Colour and border dialogs write into the element's css,
 * then refresh the swatch and the widget. Cancel restores the copied css and properties but keeps
 * the current left and top. Both cancel and ensure hide the menu and then call hideCallback.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.menu

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import app.res4.LayoutIds
import app.res4.ViewIds
import util.ColorUtils
import app.util.KeyboardUtils
import app.util.MaxLengthInputFilter
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector
import cn.talbenia.eqxiu.lib.base.widget.RoundCornerView
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.h5s.common.BaseNlpMenu
import cn.talbenia.eqxiu.module.editor.h5s.common.BottomBorderBgColorCornerSelector

class FormStartBtnMenu(context: Context, attrs: AttributeSet) : BaseNlpMenu(context, attrs), View.OnClickListener {
    lateinit var etName: EditText
    lateinit var llBtnColor: View
    lateinit var rcvBtn: RoundCornerView
    lateinit var llTextColor: View
    lateinit var rcvText: RoundCornerView
    lateinit var llBorderSetting: View
    lateinit var rcvBorder: RoundCornerView
    lateinit var ivCancel: View
    lateinit var ivEnsure: View
    /**
     * Snapshot of mElement taken in onWidgetBound; cancelEdit restores css and properties from it.
     */
    var originElement: ElementBean? = null
    /**
     * Invoked only after the menu hides through cancel or ensure, not by other calls to hide.
     */
    var hideCallback: (() -> Unit)? = null

    override fun getContentView(): View {
            val view = LayoutInflater.from(context)
                .inflate(LayoutIds . menu_form_start_btn, this, false)
            etName = view.findViewById(ViewIds.et_name)
            llBtnColor = view.findViewById(ViewIds.ll_btn_color)
            rcvBtn = view.findViewById(ViewIds.rcv_btn)
            llTextColor = view.findViewById(ViewIds.ll_text_color)
            rcvText = view.findViewById(ViewIds.rcv_text)
            llBorderSetting = view.findViewById(ViewIds.ll_border_color)
            rcvBorder = view.findViewById(ViewIds.rcv_border)
            ivCancel = view.findViewById(ViewIds.iv_cancel)
            ivEnsure = view.findViewById(ViewIds.iv_ensure)
            // Listeners are bound only after every lateinit view is assigned, because
            // bindListeners touches etName and the click targets; any earlier call would throw
            // UninitializedPropertyAccessException.
            bindListeners()
            return view
        }

    // Keeps a copy of the element so that cancelling can restore it
    private fun backupOriginElement() {
        // A deep copy is needed because the dialogs and text watcher change mElement's css and
        // properties in place, so a plain reference would follow those edits.
        originElement = SerializationUtils.deepCopy(mElement)
    }

    override fun onWidgetBound() {
        // The backup must come before setText, because setText triggers afterTextChanged, which
        // writes the trimmed title back into mElement and pushes it to the widget.
        backupOriginElement()
        etName.setText(mElement?.properties?.title, TextView.BufferType.EDITABLE)
        applyBtnColor()
        applyTextColor()
        applyBorderStyle()
    }

    private fun applyBtnColor() {
        // A null backgroundColor leaves the swatch showing whatever colour it had before.
        mElement?.css?.backgroundColor?.let {
            rcvBtn.color = ColorUtils.parseColor(it)
        }
    }

    private fun applyTextColor() {
        mElement?.css?.color?.let {
            rcvText.color = ColorUtils.parseColor(it)
        }
    }

    private fun applyBorderStyle() {
        mElement?.css?.let { css ->
            if (NumberParser.parsePixels(css.borderWidth) > 0f) {
                // A null borderColor still shows the swatch, with its previous colour.
                css.borderColor?.let { rcvBorder.color = ColorUtils.parseColor(it) }
                rcvBorder.visibility = View.VISIBLE
            } else {
                rcvBorder.visibility = View.GONE
            }
        }
    }

    private fun pushElementToWidget() {
        // Reassigns the edited element to the bound widget after each change; nothing happens when
        // baseWidget is null.
        baseWidget?.element = mElement
    }

    override fun getMenuType(): String = "form_start_btn"

    override fun getMenuHeight(): Int = 2

    override fun onClick(v: View) {
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.ll_btn_color -> showBtnColorDialog()
            ViewIds.ll_text_color -> showTextColorDialog()
            ViewIds.ll_border_color -> showBorderSettingDialog()
            ViewIds.iv_cancel -> cancelEdit()
            ViewIds.iv_ensure -> {
                // Ensure needs no save step, since every edit has already been written into
                // mElement and pushed to the widget.
                KeyboardUtils.hideKeyboard(context, etName)
                hide()
                hideCallback?.invoke()
            }
        }
    }

    private fun showBtnColorDialog() {
        val selector = BottomColorSelector.getInstance(
            "按钮颜色", mElement?.css?.backgroundColor,
            false
        )
        selector.setColorSelectedCallback { color ->
            mElement?.css?.backgroundColor = color
            applyBtnColor()
            pushElementToWidget()
        }
        // Casts context to BaseActivity to reach its fragment manager; any other context throws
        // ClassCastException.
        selector.show((context as BaseActivity<*>).supportFragmentManager, BottomColorSelector.TAG)
    }

    private fun showTextColorDialog() {
        val selector = BottomColorSelector.getInstance(
            "文字颜色", mElement?.css?.color,
            false
        )
        selector.setColorSelectedCallback { color ->
            mElement?.css?.color = color
            applyTextColor()
            pushElementToWidget()
        }
        selector.show((context as BaseActivity<*>).supportFragmentManager, BottomColorSelector.TAG)
    }

    private fun showBorderSettingDialog() {
        // With no element, no dialog opens. The selector receives the element object itself, and
        // on confirm this menu only refreshes the border swatch and the widget.
        mElement?.let {
            val selector = BottomBorderBgColorCornerSelector.newInstance(
                it, false, false, 0
            )
            selector.confirmCallback = {
                applyBorderStyle()
                pushElementToWidget()
            }
            selector.show((context as BaseActivity<*>).supportFragmentManager, "")
        }
    }

    // Restores the backed-up style and properties while keeping the current position
    private fun cancelEdit() {
        KeyboardUtils.hideKeyboard(context, etName)
        // The current position is copied into the backup before css is reassigned, because after
        // that assignment mElement.css and the backup's css are the same object.
        originElement?.css?.let { originCss ->
            mElement?.css?.let { css ->
                originCss.left = css.left
                originCss.top = css.top
            }
        }
        mElement?.let { elementBean ->
            elementBean.css = originElement?.css
            elementBean.properties = originElement?.properties
        }
        pushElementToWidget()
        hide()
        hideCallback?.invoke()
    }

    private fun bindListeners() {
        // Limits the button name to 12 through MaxLengthInputFilter.
        etName.filters = arrayOf<InputFilter>(MaxLengthInputFilter(12))
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                mElement?.properties?.let {
                    // The title is stored trimmed on every change and pushed to the widget at
                    // once; an emptied field stores an empty string.
                    it.title = s?.toString()?.trim()
                }
                pushElementToWidget()
            }
        })
        ivCancel.setOnClickListener(this)
        ivEnsure.setOnClickListener(this)
        llBtnColor.setOnClickListener(this)
        llBtnColor.setOnClickListener(this)
        llTextColor.setOnClickListener(this)
        llBorderSetting.setOnClickListener(this)
    }
}
