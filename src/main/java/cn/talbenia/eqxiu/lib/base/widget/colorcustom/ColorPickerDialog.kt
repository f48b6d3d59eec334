/*
 * A color picker shown as a full-width sheet at the bottom of the screen, with two ways to choose:
 * dragging on a palette, or typing a hex value on a custom keyboard panel. Builder.build stores
 * the initial color, dim flag, hex flag and listener, and initData later hands the stored initial
 * color to setUp, which seeds the palette and both preview panels. Palette changes reach the
 * listener at once through onColorChanged. Cancel sends the initial color again, and the keyboard
 * confirm sends the parsed hex. Every lateinit view is assigned in bindViews, so setUp,
 * setListener and getColor must run after it.
 */
package cn.talbenia.eqxiu.lib.base.widget.colorcustom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.RoundCornerView
import resources2.LayoutIds
import resources2.StyleRes
import resources2.ViewIds
import java.util.Locale

/**
 * The dialog is its own palette listener and click handler, so the palette events and every button
 * go through onColorChanged and onClick.
 */
class ColorPickerDialog : BaseDialogFragment<BasePresenter<*, *>>(), ColorPickerView.OnColorChangedListener, View.OnClickListener {

    /**
     * Besides live palette changes, this listener is called with the initial color on cancel and
     * with the typed color on keyboard confirm.
     */
    interface OnColorPickedListener {

        /**
         * @param color selected color
         */
        fun onColorPicked(color: Int)
    }

    private lateinit var colorPickerView: ColorPickerView

    /**
     * Every call site uses a safe call, so a null listener drops the colors silently and the
     * dialog still works.
     */
    private var mListener: OnColorPickedListener? = null

    /**
     * This will be the global variable of this DailogFragment. This will contain always the initial color
     */
    private var initialColor: Int? = null
    /**
     * Tracks the last palette color, or the initial color after setUp. While it is null, opening
     * the keyboard leaves the input field untouched.
     */
    private var currentSelectColor: Int? = null

    /**
     * Just a flag.
     * True -> show the color hex value under the palette
     */
    private var mHexValueEnabled = true

    /**
     * Read only in onStart. When false, the dim amount is set to 0 so nothing behind the sheet is
     * darkened.
     */
    var showDim = false

    /**
     * UI elements
     */
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvCancelBoard: TextView
    private lateinit var tvConfirmBoard: TextView
    private lateinit var newColorPanel: RoundCornerView
    private lateinit var keyboardColorPanel: RoundCornerView
    private lateinit var hexLayout: View
    private lateinit var llShowCustomKeyboardParent: View
    private lateinit var etInputColor: EditText
    private lateinit var ivDeleteColor: ImageView
    private lateinit var tvHex: TextView
    private lateinit var keyBoardView: KeyboardView

    private fun setUp(integer: Int?) {
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        hexLayout.setOnClickListener(this)
        tvCancelBoard.setOnClickListener(this)
        tvConfirmBoard.setOnClickListener(this)
        ivDeleteColor.setOnClickListener(this)
        llShowCustomKeyboardParent.setOnClickListener(this)
        // The input type is switched to TYPE_NULL just for this one event, so a tap can still move
        // the cursor without the system keyboard appearing. Returning true consumes the event.
        // setListener also sets a touch listener on this field, and the one set last replaces the
        // other.
        etInputColor.setOnTouchListener { _, event ->
            val inType = etInputColor.inputType //backup the input type
            etInputColor.inputType = InputType.TYPE_NULL // disable soft input
            etInputColor.onTouchEvent(event) // call native handler
            etInputColor.inputType = inType // restore input type
            true
        }
        colorPickerView.setOnColorChangedListener(this)
        // With a null initial color, the palette keeps its own default, currentSelectColor stays
        // null and the hex text is not filled in.
        if (integer != null) {
            newColorPanel.setColor(integer)
            keyboardColorPanel.setColor(integer)
            colorPickerView.setColor(integer, true)
            currentSelectColor = integer
        }
        //Cancella e inietta l'HEX
        hexLayout.visibility = View.VISIBLE
        updateHexValue(integer)
    }

    /**
     * A null color is ignored, so the previous hex text stays as it is.
     */
    private fun updateHexValue(integer: Int?) {
        if (integer != null) {
            tvHex.text = ColorUtils.convertToRGB(integer).uppercase(Locale.getDefault())
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvCancel = rootView.findViewById(ViewIds.tv_cancel)
        tvConfirm = rootView.findViewById(ViewIds.tv_confirm)
        tvCancelBoard = rootView.findViewById(ViewIds.tv_cancel_board)
        tvConfirmBoard = rootView.findViewById(ViewIds.tv_confirm_board)
        tvHex = rootView.findViewById(ViewIds.tv_hex)
        hexLayout = rootView.findViewById(ViewIds.hex_layout)
        llShowCustomKeyboardParent = rootView.findViewById(ViewIds.ll_show_custom_keyboard_parent)
        ivDeleteColor = rootView.findViewById(ViewIds.iv_delete_color)
        etInputColor = rootView.findViewById(ViewIds.et_input_color)
        colorPickerView = rootView.findViewById(ViewIds.color_picker_view)
        newColorPanel = rootView.findViewById(ViewIds.new_color_panel)
        keyboardColorPanel = rootView.findViewById(ViewIds.keyboard_color_panel)
        keyBoardView = rootView.findViewById(ViewIds.key_board_view)
    }

    /**
     * Confirm only dismisses, because every palette change was already sent to the listener by
     * onColorChanged.
     */
    override fun onClick(v: View) {
        val id = v.id

        //OK button
        if (id == ViewIds.tv_confirm) {
            dismiss()
        } else if (id == ViewIds.tv_cancel) {
            // Sending the initial color undoes the palette changes the listener has already
            // received.
            if (initialColor != null) {
                //Revert color at start
                mListener?.onColorPicked(
                    initialColor!!
                )
            }
            dismiss()
        } else if (id == ViewIds.hex_layout) {
            // Prefills the field with the current color's hex, uppercased, and puts the cursor at
            // the end so the keyboard's delete key removes the last digit first.
            if (currentSelectColor != null) {
                keyboardColorPanel.setColor(currentSelectColor!!)
                etInputColor.setText(ColorUtils.convertToRGB(currentSelectColor!!).uppercase(Locale.getDefault()))
                if (!StringUtils.isEmpty(etInputColor.text.toString())) {
                    etInputColor.setSelection(etInputColor.text.length)
                }
            }
            keyBoardView.setView(etInputColor)
            llShowCustomKeyboardParent.visibility = View.VISIBLE
            setShowSoftInputOnFocus()
        } else if (id == ViewIds.tv_cancel_board) {
            llShowCustomKeyboardParent.visibility = View.GONE
        } else if (id == ViewIds.tv_confirm_board) {
            llShowCustomKeyboardParent.visibility = View.GONE
            val editText = etInputColor.text.toString()
            // Exactly six characters are sent as "#RRGGBB". Three to five characters use only the
            // first three, so "ABCD" becomes "#ABC". Fewer than three sends nothing, but the
            // dialog is still dismissed.
            if (!StringUtils.isEmpty(editText) && editText.length == 6) {
                mListener?.onColorPicked(ColorUtils.hex2Color("#$editText"))
            } else if (!StringUtils.isEmpty(editText) && editText.length >= 3) {
                mListener?.onColorPicked(ColorUtils.hex2Color("#" + editText.substring(0, 3)))
            }
            dismiss()
        } else if (id == ViewIds.iv_delete_color) {
            keyBoardView.clickBtnDel()
        }
    } // END onClick

    /**
     * Called by the palette. It updates the state and the preview, then passes the listener the
     * color read back from the preview panel.
     */
    override fun onColorChanged(color: Int) {
        currentSelectColor = color
        newColorPanel.setColor(color)

        //Cancella e inietta l'HEX
        if (mHexValueEnabled) {
            updateHexValue(color)
        }

        mListener?.onColorPicked(newColorPanel.color)
    }


    override fun onStart() {
        super.onStart()
        // Assumes the dialog and its window already exist by onStart. Tapping outside, or pressing
        // back, closes the dialog without sending the initial color again.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)

        //Make the background of the Dialog not opaque
        val window = dialog!!.window!!
        window.setWindowAnimations(StyleRes.animate_dialog)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        if (params != null) {
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT //window width
            // The fixed 298dp height is converted to pixels, so the sheet has the same physical
            // size on every screen density.
            params.height = ViewUtils.dp2px(298)
            if (!showDim) {
                params.dimAmount = 0.0f //dimming behind the dialog (0.0 no dim, 1.0 completelt opaque)
            }
            window.attributes = params
        }
    }

    override fun setListener() {
        etInputColor.setOnTouchListener { _, _ -> false }
        // Uses the same length rules as the keyboard confirm, so the preview panel shows the color
        // that confirm would send. Below three characters the panel is hidden but keeps its space.
        etInputColor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    val length = editable.toString().length
                    if (length == 6) {
                        keyboardColorPanel.visibility = View.VISIBLE
                        keyboardColorPanel.setColor(ColorUtils.hex2Color("#$editable"))
                    } else if (editable.toString().length >= 3) {
                        keyboardColorPanel.visibility = View.VISIBLE
                        keyboardColorPanel.setColor(ColorUtils.hex2Color("#" + editable.toString().substring(0, 3)))
                    } else {
                        keyboardColorPanel.visibility = View.INVISIBLE
                    }
                }
            }
        })
    }

    /**
     * Stops the system keyboard from opening when the field gets focus, leaving input to the
     * custom keyboard view.
     */
    private fun setShowSoftInputOnFocus() {
        etInputColor.showSoftInputOnFocus = false
    }

    /**
     * Dialog Builder class.
     */
    class Builder(private val context: Context, private val initColor: Int) {
        private var listener: OnColorPickedListener? = null
        private var hexValueEnabled = true
        private var showDim = false

        fun setHexValueEnabled(hexValueEnabled: Boolean): Builder {
            this.hexValueEnabled = hexValueEnabled
            return this
        }

        fun setOnColorPickedListener(listener: OnColorPickedListener?): Builder {
            this.listener = listener
            return this
        }

        fun setShowDimd(showDim: Boolean): Builder {
            this.showDim = showDim
            return this
        }


        /**
         * Build the Dialog of this builder
         *
         * @return this dialog
         */
        fun build(): ColorPickerDialog {
            // Only fields are set here, because the views do not exist yet. The stored
            // initialColor is applied later, when initData calls setUp.
            val dialog = ColorPickerDialog()
            dialog.initialColor = initColor
            dialog.showDim = showDim
            dialog.mHexValueEnabled = hexValueEnabled
            // A null listener is accepted and simply clears any earlier one.
            dialog.setOnColorChangedListener(listener)
            return dialog
        }
    }

    /**
     * Set the click listener for this dialog
     *
     * @param listener OnColorPickedListener
     */
    fun setOnColorChangedListener(listener: OnColorPickedListener?) {
        mListener = listener
    }

    override fun getRootView(): Int
        = LayoutIds.base_dialog_color_picker

    /**
     * The dialog has no presenter, so the base class gets null.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData() {
        setUp(initialColor)
    }

    /**
     * Reads the palette's color directly. Because colorPickerView is lateinit, calling this before
     * bindViews throws.
     */
    fun getColor():Int?{
        return colorPickerView.color
    }

}
