/*
 * Bottom pop-up dialog that edits one counter element (an ElementBean): its layout, number style,
 * icon kind, starting count and its text, background and border colours. The element arrives
 * through the "element" argument, and initData keeps a serialized copy of it before anything
 * changes. Each edit is written straight into the live element and sent to the
 * EditH5ViewsListener, so the host can redraw while the dialog is open. Save marks the edit as
 * kept and dismisses; any other dismissal makes onDismiss hand the copy back to the listener
 * instead. The starting count lives in an EditText whose TextWatcher is the only code that writes
 * countBase, so the +/− buttons just rewrite the text and let the watcher clamp and notify.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.views

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import res.DrawableIds
import app.res4.LayoutIds
import app.res4.ViewIds
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseBottomPopDialog
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector
import cn.talbenia.eqxiu.lib.base.widget.KeyboardPanel
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.common.BottomBorderBgColorCornerSelector

/**
 * The dialog is its own click listener for every tappable row and its own keyboard listener for
 * the KeyboardPanel, so onClick and keyboardPop/keyboardClose are the entry points for user input.
 */
class EditLpViewsDialogFragment : BaseBottomPopDialog<BasePresenter<*, *>>(), View.OnClickListener, KeyboardPanel.OnKeyboardListener {

    private lateinit var editBack: ImageView
    private lateinit var editSave: ImageView
    private lateinit var llColorParentOne: View
    private lateinit var llColorParentTwo: View
    private lateinit var llColorParentThree: View
    private lateinit var viewBgColor: View
    private lateinit var viewBorderColor: View
    private lateinit var viewTextColor: View

    /**
     * The live element being edited. Setters write into its properties and css in place, and this
     * same object is passed to the listener.
     */
    private var element: ElementBean? = null
    /**
     * Snapshot taken in initData, before the default PropertiesBean is filled in. onDismiss
     * restores it unless Save was pressed.
     */
    private var originalElement: ElementBean? = null
    private var listener: EditH5ViewsListener? = null

    /**
     * Holds the element's required flag from initData until Save writes it back.
     */
    private var required: Boolean? = false
    /**
     * Reads inverted: true means "not saved, revert on dismiss". Only the Save branch of onClick
     * sets it to false.
     */
    private var saved = true

    private var textNumberFormat: TextView? = null
    private var rlSubtract: RelativeLayout? = null
    private var rlAddTimes: RelativeLayout? = null
    private var ivMinus: ImageView? = null
    private var ivAdd: ImageView? = null
    private var etSetInitialTimes: EditText? = null
    private var ivInitTimeQuestion: ImageView? = null

    private var keyboard: KeyboardPanel? = null
    /**
     * Spacer whose height tracks the soft keyboard, set by keyboardPop and keyboardClose.
     */
    private var ivLoc: View? = null

    private var llNumberStyleSimple: View? = null
    private var ivNumberStyleSimple: ImageView? = null
    private var llNumberStyleAll: View? = null
    private var ivNumberStyleAll: ImageView? = null

    private var llLeftRightLayout: View? = null
    private var ivLeftRightLayout: ImageView? = null
    private var llTopBottomLayout: View? = null
    private var ivTopBottomLayout: ImageView? = null

    private var llShareNumber: View? = null
    private var ivShareNumber: ImageView? = null
    private var llVisitNumber: View? = null
    private var ivVisitNumber: ImageView? = null

    /**
     * Paints the text-colour swatch from css.color. A null colour hides the swatch but keeps its
     * space (INVISIBLE, not GONE).
     */
    private fun refreshTextColorView() {
        val color = element?.css?.color
        if (color == null) {
            viewTextColor.visibility = View.INVISIBLE
            return
        }
        viewTextColor.visibility = View.VISIBLE
        // White is caught two ways: directly, e.g. "#FFFFFF" lowercases to "#ffffff", or through
        // any other spelling that ColorUtils parses and turns back into "#ffffff". Any other
        // colour gets a flat fill with 4 dp rounded corners.
        if ("#ffffff" != color.lowercase()
            && ColorUtils.parseToHex(ColorUtils.parseColor(color)).lowercase() != "#ffffff") {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = ViewUtils.dpToPx(4).toFloat()
            gradientDrawable.setColor(ColorUtils.parseColor(color))
            viewTextColor.setBackgroundDrawable(gradientDrawable)
        } else {
            // White gets the drawable resource rather than a flat fill. The border and background
            // swatch methods below use the same test.
            viewTextColor.setBackgroundResource(DrawableIds.base_shape_rect_white_stroke_e4e5e7_r4)

        }
    }

    /**
     * Puts the stored countBase into the field and sets the +/− icons to match. A null countBase
     * is shown as "0" and treated as 0 for the icons, but it is not written back here.
     */
    private fun refreshCountView() {
        var countBase = element?.properties?.countBase
        if (countBase != null) etSetInitialTimes?.setText(countBase.toString(), TextView.BufferType.EDITABLE)
        else {
            etSetInitialTimes?.setText("0", TextView.BufferType.EDITABLE)
            countBase = 0
        }
        // Moves the cursor to the end of the new text, so typing appends to the number.
        etSetInitialTimes?.let { it.setSelection(it.text?.length ?: 0) }
        // Worked example: countBase 0 gives an inactive minus and an active add; 5 gives both
        // active; 100000 gives an active minus and a gray add.
        if (countBase > 0) {
            ivMinus?.setImageResource(DrawableIds.ic_submit_minus_real)
            // The add icon grays at the cap, 100000, as on the other count paths.
            if (countBase >= 100000L)
                ivAdd?.setImageResource(DrawableIds.ic_submit_add_times_gray)
            else
                ivAdd?.setImageResource(DrawableIds.ic_submit_add_times)
        } else {
            ivMinus?.setImageResource(DrawableIds.ic_submit_minus)
            ivAdd?.setImageResource(DrawableIds.ic_submit_add_times)
        }
    }

    /**
     * Any value other than layoutLeftRight is stored as top-bottom.
     */
    private fun setLayoutStyle(layout: String) {
        if (layout == layoutLeftRight)
            element?.properties?.layout = layoutLeftRight
        else {
            element?.properties?.layout = layoutTopBottom
            val css = element?.css
            // The top-bottom layout needs at least 60 height units: a css height of 40 becomes 60,
            // while 80 stays as it is. A null height is left null.
            css?.height?.let { height ->
                if (height < 60) css.height = 60
            }
        }
        listener?.onElementChanged(element)
    }

    /**
     * Stores the style and swaps the sample text in textNumberFormat. Anything other than
     * numberStyleSimple is treated as "all".
     */
    private fun setNumberStyle(numberFormat: String) {
        if (numberFormat == numberStyleSimple) {
            element?.properties?.numberStyle = numberStyleSimple
            textNumberFormat?.setText("10.00万")
        } else {
            element?.properties?.numberStyle = numberStyleAll
            textNumberFormat?.setText("100000")
        }
        listener?.onElementChanged(element)
    }

    /**
     * Opens the shared background/border/corner selector on the live element, or does nothing if
     * there is no element. The index picks its starting tab: the background row passes 0 and the
     * border row passes 1.
     */
    private fun showBgColorSelector(index: Int) {
        element?.let {
            val selector = BottomBorderBgColorCornerSelector.newInstance(it, true, false, index)
            // Both swatches are repainted whichever tab was used, because the one selector can
            // change either colour before confirming.
            selector.confirmCallback = {
                updateBgColorView()
                refreshBorderColorView()
                listener?.onElementChanged(selector.element)
            }
            selector.show(childFragmentManager, BottomBorderBgColorCornerSelector.TAG)
        }

    }

    /**
     * Icon and properties.type move together: iconRework pairs with type "1", and any other value
     * falls back to iconEyeF with "0". These write properties.type, not the element's own type.
     */
    private fun setIconType(iconType: String) {
        if (iconType == iconRework) {
            element?.properties?.icon = iconRework
            element?.properties?.type = "1"
        } else {
            element?.properties?.icon = iconEyeF
            element?.properties?.type = "0"
        }
        listener?.onElementChanged(element)
    }

    /**
     * Opens a colour picker seeded with the current css.color. Each picked colour is written,
     * painted and sent to the listener straight away, with no separate confirm step.
     */
    private fun showTextColorSelector() {
        val selector = BottomColorSelector.getInstance("图标颜色", element?.css?.color,false)
        selector.setColorSelectedCallback {
            element?.css?.color = it
            refreshTextColorView()
            listener?.onElementChanged(element)
        }
        selector.show(childFragmentManager, BottomColorSelector.TAG)
    }

    /**
     * Subtracts one from the field, never going below 0. For example "5" becomes "4", "0" stays
     * "0", and text that doesn't parse counts as 0. The result is written only through the field.
     */
    private fun decreaseCount() {
        if (etSetInitialTimes?.text != null) {
            // The text != null check above guards this dereference, so the parse sees the real
            // field text.
            var number = etSetInitialTimes?.text.toString().trim().toLongOrNull() ?: 0
            if (number > 0) {
                number -= 1
            }
            if (number > 0) ivMinus?.setImageResource(DrawableIds.ic_submit_minus_real)
            else ivMinus?.setImageResource(DrawableIds.ic_submit_minus)
            if (number >= 100000) ivAdd?.setImageResource(DrawableIds.ic_submit_add_times_gray)
            else ivAdd?.setImageResource(DrawableIds.ic_submit_add_times)
            // setText fires the TextWatcher added in setListener, which stores the new countBase
            // and notifies the listener.
            etSetInitialTimes?.setText(number.toString(), TextView.BufferType.EDITABLE)
            etSetInitialTimes?.let { it.text?.let { it1 -> it.setSelection(it1.length) } }
        }
    }

    /**
     * Syncs the three pairs of check icons, and the number-style sample text, from the element's
     * properties. A value that matches neither option leaves both icons of that pair untouched.
     */
    private fun refreshOptionViews() {
        val icon = element?.properties?.icon
        if (icon == iconRework) {
            ivShareNumber?.setImageResource(DrawableIds.ic_check_18dp)
            ivVisitNumber?.setImageResource(DrawableIds.ic_cb_unselected)
        } else if (icon == iconEyeF) {
            ivShareNumber?.setImageResource(DrawableIds.ic_cb_unselected)
            ivVisitNumber?.setImageResource(DrawableIds.ic_check_18dp)
        }

        val layout = element?.properties?.layout
        if (layout == layoutLeftRight) {
            ivLeftRightLayout?.setImageResource(DrawableIds.ic_check_18dp)
            ivTopBottomLayout?.setImageResource(DrawableIds.ic_cb_unselected)
        } else if (layout == layoutTopBottom) {
            ivLeftRightLayout?.setImageResource(DrawableIds.ic_cb_unselected)
            ivTopBottomLayout?.setImageResource(DrawableIds.ic_check_18dp)
        }

        val numberStyle = element?.properties?.numberStyle
        if (numberStyle == numberStyleSimple) {
            textNumberFormat?.setText("10.00万")
            ivNumberStyleSimple?.setImageResource(DrawableIds.ic_check_18dp)
            ivNumberStyleAll?.setImageResource(DrawableIds.ic_cb_unselected)
        } else if (numberStyle == numberStyleAll) {
            textNumberFormat?.setText("100000")
            ivNumberStyleAll?.setImageResource(DrawableIds.ic_check_18dp)
            ivNumberStyleSimple?.setImageResource(DrawableIds.ic_cb_unselected)
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        editBack = rootView.findViewById(ViewIds.edit_back)
        editSave = rootView.findViewById(ViewIds.edit_save)
        llColorParentOne = rootView.findViewById(ViewIds.ll_color_parent_one)
        llColorParentTwo = rootView.findViewById(ViewIds.ll_color_parent_two)
        llColorParentThree = rootView.findViewById(ViewIds.ll_color_parent_three)
        viewBgColor = rootView.findViewById(ViewIds.view_bg_color)
        viewBorderColor = rootView.findViewById(ViewIds.view_border_color)
        viewTextColor = rootView.findViewById(ViewIds.view_text_color)
        textNumberFormat = rootView.findViewById(ViewIds.text_number_format)
        rlSubtract = rootView.findViewById(ViewIds.rl_subtract)
        rlAddTimes = rootView.findViewById(ViewIds.rl_add_times)
        ivMinus = rootView.findViewById(ViewIds.iv_minus)
        ivAdd = rootView.findViewById(ViewIds.iv_add)
        etSetInitialTimes = rootView.findViewById(ViewIds.et_set_initial_times)
        ivInitTimeQuestion = rootView.findViewById(ViewIds.iv_init_time_question)
        keyboard = rootView.findViewById(ViewIds.keyboard)
        ivLoc = rootView.findViewById(ViewIds.iv_loc)
        llNumberStyleSimple = rootView.findViewById(ViewIds.ll_number_style_simple)
        ivNumberStyleSimple = rootView.findViewById(ViewIds.iv_number_style_simple)
        llNumberStyleAll = rootView.findViewById(ViewIds.ll_number_style_all)
        ivNumberStyleAll = rootView.findViewById(ViewIds.iv_number_style_all)
        llLeftRightLayout = rootView.findViewById(ViewIds.ll_left_right_layout)
        llTopBottomLayout = rootView.findViewById(ViewIds.ll_top_bottom_layout)
        ivTopBottomLayout = rootView.findViewById(ViewIds.iv_top_bottom_layout)
        ivLeftRightLayout = rootView.findViewById(ViewIds.iv_left_right_layout)
        llShareNumber = rootView.findViewById(ViewIds.ll_share_number)
        ivShareNumber = rootView.findViewById(ViewIds.iv_share_number)
        llVisitNumber = rootView.findViewById(ViewIds.ll_visit_number)
        ivVisitNumber = rootView.findViewById(ViewIds.iv_visit_number)
    }

    /**
     * Prepares the element before the first draw. The order matters: the snapshot is taken first,
     * so a revert restores exactly what was passed in.
     */
    override fun initData() {
        cloneOriginalElement()
        // Without a properties object, every element?.properties?.x = ... write in this class
        // would silently do nothing, so an empty one is created.
        if (element?.properties == null) element?.properties = PropertiesBean()
        // elementType is kept in the companion object, so it holds one value shared by every
        // instance of this dialog. Save writes it back onto the element.
        if (element != null) elementType = element!!.type
        required = element?.properties?.required
        refreshOptionViews()
        refreshCountView()
    }

    /**
     * Collapses the spacer when the keyboard hides. Assigning layoutParams again is what makes the
     * view lay itself out with the new height.
     */
    override fun keyboardClose() {
        val layoutParams = ivLoc?.layoutParams
        layoutParams?.height = 0
        ivLoc?.layoutParams = layoutParams
    }

    /**
     * Grows the spacer to the keyboard height, converted by ViewUtils.toLayoutHeight, so the
     * content below it is laid out above that space.
     */
    override fun keyboardPop(height: Int) {
        val layoutParams = ivLoc?.layoutParams
        layoutParams?.height = ViewUtils.toLayoutHeight(height)
        ivLoc?.layoutParams = layoutParams
    }

    override fun onClick(v: View) {
        // Clicks for which ViewUtils.isFastClick returns true are dropped before any branch runs.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.edit_back -> {
                // onDismiss puts back the copy taken before any edit.
                dismiss()
            }
            ViewIds.edit_save -> {
                element?.type = elementType
                // required is the element's own flag, read in initData.
                element?.properties?.required = required
                // Must be set before dismiss(), because dismissing runs onDismiss, which reverts
                // whenever saved is still true.
                saved = false
                listener?.onElementChanged(element)
                dismiss()
            }

            ViewIds.ll_color_parent_one -> {
                showTextColorSelector()
            }

            ViewIds.ll_color_parent_two -> {
                showBgColorSelector(0)
            }

            ViewIds.ll_color_parent_three -> {
                showBgColorSelector(1)
            }

            ViewIds.rl_subtract -> {
                decreaseCount()
            }

            ViewIds.rl_add_times -> {
                increaseCount()
                // increaseCount has already notified through the TextWatcher, so this sends the
                // element a second time.
                listener?.onElementChanged(element)
            }

            ViewIds.iv_init_time_question -> {
                showCountHelpDialog()
                // The help dialog changes nothing, so this resends the unchanged element.
                listener?.onElementChanged(element)
            }

            ViewIds.ll_number_style_simple -> {
                // Each option row sets its check icons directly, then calls the setter that stores
                // the value and notifies.
                ivNumberStyleSimple?.setImageResource(DrawableIds.ic_check_18dp)
                ivNumberStyleAll?.setImageResource(DrawableIds.ic_cb_unselected)
                setNumberStyle(numberStyleSimple)
            }

            ViewIds.ll_number_style_all -> {
                ivNumberStyleSimple?.setImageResource(DrawableIds.ic_cb_unselected)
                ivNumberStyleAll?.setImageResource(DrawableIds.ic_check_18dp)
                setNumberStyle(numberStyleAll)
            }

            ViewIds.ll_left_right_layout -> {
                ivLeftRightLayout?.setImageResource(DrawableIds.ic_check_18dp)
                ivTopBottomLayout?.setImageResource(DrawableIds.ic_cb_unselected)
                setLayoutStyle(layoutLeftRight)
            }

            ViewIds.ll_top_bottom_layout -> {
                ivLeftRightLayout?.setImageResource(DrawableIds.ic_cb_unselected)
                ivTopBottomLayout?.setImageResource(DrawableIds.ic_check_18dp)
                setLayoutStyle(layoutTopBottom)
            }

            ViewIds.ll_share_number -> {
                ivShareNumber?.setImageResource(DrawableIds.ic_check_18dp)
                ivVisitNumber?.setImageResource(DrawableIds.ic_cb_unselected)
                setIconType(iconRework)
            }

            ViewIds.ll_visit_number -> {
                ivVisitNumber?.setImageResource(DrawableIds.ic_check_18dp)
                ivShareNumber?.setImageResource(DrawableIds.ic_cb_unselected)
                setIconType(iconEyeF)
            }
        }
    }

    /**
     * element is taken from the "element" key whenever arguments are set, so it is in place before
     * initData runs.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args != null) {
            element = args.getSerializable("element") as ElementBean
        }
    }

    /**
     * Wires every row to onClick, the keyboard panel to this dialog, and the count field to its
     * watcher. Then it paints the three colour swatches from the element.
     */
    override fun setListener() {
        editBack.setOnClickListener(this)
        editSave.setOnClickListener(this)
        llColorParentOne.setOnClickListener(this)
        llColorParentTwo.setOnClickListener(this)
        llColorParentThree.setOnClickListener(this)
        rlSubtract?.setOnClickListener(this)
        rlAddTimes?.setOnClickListener(this)
        ivInitTimeQuestion?.setOnClickListener(this)
        llNumberStyleSimple?.setOnClickListener(this)
        llNumberStyleAll?.setOnClickListener(this)
        llTopBottomLayout?.setOnClickListener(this)
        llLeftRightLayout?.setOnClickListener(this)
        llShareNumber?.setOnClickListener(this)
        llVisitNumber?.setOnClickListener(this)
        keyboard?.setKeyboardListener(this)
        etSetInitialTimes?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The only place that writes countBase. It runs for typing and for every setText from
            // the +/− buttons and from the clamp below.
            override fun afterTextChanged(s: Editable?) {
                val string = s?.toString()?.trim()
                if (!StringUtils.isEmpty(string)) {
                    // Non-empty text that doesn't parse, such as digits beyond the range of a
                    // Long, becomes Long.MAX_VALUE, so it goes through the clamp below.
                    val count = string!!.toLongOrNull() ?: Long.MAX_VALUE
                    if (count >= 100000) ivAdd?.setImageResource(DrawableIds.ic_submit_add_times_gray)
                    else ivAdd?.setImageResource(DrawableIds.ic_submit_add_times)
                    if (count < 1) ivMinus?.setImageResource(DrawableIds.ic_submit_minus)
                    else ivMinus?.setImageResource(DrawableIds.ic_submit_minus_real)
                    // Over the cap, the text is replaced with "100000" and this pass stops without
                    // storing. The nested watcher call made by that setText stores 100000 and
                    // notifies. For example, typing "123456" ends with countBase = 100000.
                    if (count > 100000) {
                        etSetInitialTimes?.setText("100000")
                        return
                    }
                    // Values from 0 up to 100000 are stored as typed.
                    element?.properties?.countBase = count
                } else {
                    element?.properties?.countBase = 0
                    ivAdd?.setImageResource(DrawableIds.ic_submit_add_times)
                    ivMinus?.setImageResource(DrawableIds.ic_submit_minus)

                }
                // Reached on every path except the clamp, so every accepted change to the text is
                // sent to the listener.
                listener?.onElementChanged(element)
            }
        })
        refreshTextColorView()
        updateBgColorView()
        refreshBorderColorView()
    }

    /**
     * Uses SerializationUtils.clone, so later in-place edits to element do not reach
     * originalElement.
     */
    private fun cloneOriginalElement() {
        originalElement = SerializationUtils.clone(element)
    }

    /**
     * Shows the shared common dialog with the count help text. It is hosted in
     * childFragmentManager under the tag "CommonDialog".
     */
    private fun showCountHelpDialog() {
        val dialog = EqxiuCommonDialog()
        dialog.setViewBinder(CountHelpViewBinder())
        dialog.setButtonListener(CountHelpButtonListener())
        dialog.show(childFragmentManager, "CommonDialog")
    }

    /**
     * Fills the common dialog's tv_e_1 with the help text about the initial count, using the
     * dialog_common_eqxiu layout.
     */
    private class CountHelpViewBinder : EqxiuCommonDialog.ViewBinder() {
        override fun bindView(view: View) {
            val textContent = view.findViewById<TextView>(ViewIds.tv_e_1)
            textContent?.setText("在手机商城做活动时，可设置显示在页面上的初始浏览量，大于数字时则显示实际浏览量")
        }

        override fun getLayoutId(): Int = LayoutIds.dialog_common_eqxiu
    }

    /**
     * Both button handlers are empty, so neither button changes the element or this dialog.
     */
    private class CountHelpButtonListener : EqxiuCommonDialog.OnButtonClickListener() {
        override fun leftClick() {
        }

        override fun rightClick() {
        }
    }

    /**
     * Same white test and painting as refreshTextColorView, applied to css.borderColor.
     */
    private fun refreshBorderColorView() {
        val borderColor = element?.css?.borderColor
        if (borderColor == null) {
            viewBorderColor.visibility = View.INVISIBLE
            return
        }
        viewBorderColor.visibility = View.VISIBLE
        if ("#ffffff" != borderColor.lowercase()
            && ColorUtils.parseToHex(ColorUtils.parseColor(borderColor)).lowercase() != "#ffffff") {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = ViewUtils.dpToPx(4).toFloat()
            gradientDrawable.setColor(ColorUtils.parseColor(borderColor))
            viewBorderColor.setBackgroundDrawable(gradientDrawable)
        } else {
            viewBorderColor.setBackgroundResource(DrawableIds.base_shape_rect_white_stroke_e4e5e7_r4)
        }
    }

    /**
     * Same white test and painting as refreshTextColorView, applied to css.backgroundColor.
     */
    private fun updateBgColorView() {
        val backgroundColor = element?.css?.backgroundColor
        if (backgroundColor == null) {
            viewBgColor.visibility = View.INVISIBLE
            return
        }
        viewBgColor.visibility = View.VISIBLE
        if ("#ffffff" != backgroundColor.lowercase()
            && ColorUtils.parseToHex(ColorUtils.parseColor(backgroundColor)).lowercase() != "#ffffff") {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = ViewUtils.dpToPx(4).toFloat()
            gradientDrawable.setColor(ColorUtils.parseColor(backgroundColor))
            viewBgColor.setBackgroundDrawable(gradientDrawable)
        } else {
            viewBgColor.setBackgroundResource(DrawableIds.base_shape_rect_white_stroke_e4e5e7_r4)
        }
    }

    /**
     * The only way to attach a listener. Without one, edits still change element but nothing is
     * sent out, including the revert on dismiss.
     */
    fun setEditH5ViewsListener(editH5ViewsListener: EditH5ViewsListener) {
        listener = editH5ViewsListener
    }

    /**
     * Called for every live edit, on Save, and with the snapshot on a dismissal without Save. The
     * argument can be null when no element was supplied.
     */
    interface EditH5ViewsListener {
        fun onElementChanged(element: ElementBean?)
    }

    override fun getContentHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDimAmount(): Float {
        return 0.6f
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return LayoutIds.dialog_edit_lp_views_input
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Unless the user saved (saved is then false), the deep copy taken before any edit is
        // swapped in. Changes already sent to the listener are undone by sending the copy. That
        // copy may still have null properties, because it is taken before the default is filled
        // in.
        if (saved) {
            element = originalElement
            listener?.onElementChanged(element)
        }
        super.onDismiss(dialog)
    }

    /**
     * Lets a touch outside close the dialog. That path ends in onDismiss with saved still true, so
     * the edits are reverted just as with Back.
     */
    override fun isOutsideTouchCancelable(): Boolean {
        return true
    }

    /**
     * Adds one to the field, up to the 100000 cap. For example "99999" becomes "100000" with a
     * gray add icon, and text that doesn't parse counts as 0 and becomes "1".
     */
    private fun increaseCount() {
        if (etSetInitialTimes?.text != null) {
            var number = etSetInitialTimes?.text.toString().trim().toLongOrNull() ?: 0
            // Past the cap, for example "100000" going to 100001, the method returns before
            // touching the icons or the text, so the field keeps showing 100000.
            number++
            if (number > 100000) return
            if (number > 0) {
                ivMinus?.setImageResource(DrawableIds.ic_submit_minus_real)
                if (number >= 100000) ivAdd?.setImageResource(DrawableIds.ic_submit_add_times_gray)
                else ivAdd?.setImageResource(DrawableIds.ic_submit_add_times)
            } else {
                ivMinus?.setImageResource(DrawableIds.ic_submit_minus)
                ivAdd?.setImageResource(DrawableIds.ic_submit_add_times)
            }
            etSetInitialTimes?.setText(number.toString(), TextView.BufferType.EDITABLE)
        } else {
            // With no text object at all, the field is reset to "0" instead of being incremented.
            etSetInitialTimes?.setText("0", TextView.BufferType.EDITABLE)
        }
        // Also runs on the reset path, so the cursor ends after the digits either way.
        etSetInitialTimes?.let { it.text?.let { it1 -> it.setSelection(it1.length) } }
    }

    companion object {
        /**
         * Saved from element.type in initData and written back on Save. Because it sits in the
         * companion object, it lives outside any single dialog instance.
         */
        private var elementType: String? = ""

        /**
         * Raw strings stored in properties.layout, properties.numberStyle and properties.icon, and
         * compared against them in refreshOptionViews and the setters.
         */
        private var layoutLeftRight = "counter-lr"
        private var layoutTopBottom = "counter-tb"

        private var numberStyleSimple = "simple"
        private var numberStyleAll = "all"

        private var iconRework = "eqf-rework"
        private var iconEyeF = "eqf-eye-f"

        private val TAG = EditLpViewsDialogFragment::class.java.simpleName
    }
}
