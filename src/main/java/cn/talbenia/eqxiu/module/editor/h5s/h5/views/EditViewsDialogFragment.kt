/*
 * Bottom pop-up dialog for editing one ElementBean, passed in the arguments under "element": icon
 * colour, background and border colours, layout, number style and a starting count kept in
 * properties.countBase. initData first stores a serialized deep copy, so the back button can hand
 * that untouched copy to the listener, while save keeps the live object and writes back the type
 * and required flag read at start. Edits change element in place and are reported through
 * EditViewsListener.onChanged right away. The plus and minus buttons only rewrite the count field,
 * so the TextWatcher set up in setListener is what clamps, stores and reports the count.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.views

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.content.DialogInterface
import cn.talbenia.eqxiu.lib.base.base.BaseBottomPopDialog
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector
import cn.talbenia.eqxiu.lib.base.widget.KeyboardPanel
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.module.editor.h5s.common.BottomBorderBgColorCornerSelector
import res.R
import util.StringUtils
import util.ColorUtils
import app.util.ViewUtils
import app.util.Logger

/**
 * Acts as the click listener for every tappable row and button, and as the KeyboardPanel listener
 * that resizes a spacer when the soft keyboard opens or closes.
 */
class EditViewsDialogFragment : BaseBottomPopDialog<BasePresenter<*, *>>(), View.OnClickListener,
    KeyboardPanel.OnKeyboardListener {
    /**
     * Held in the companion, so these values are shared by all instances; elementType in
     * particular holds whatever the most recent initData wrote.
     */
    companion object {
        private var elementType = ""
        private var counterLayoutLeftRight: String = "counter-lr"
        private var counterLayoutTopBottom = "counter-tb"
        private var simpleNumberStyle = "simple"
        private var allNumberStyle = "all"
        private val TAG = EditViewsDialogFragment::class.java.simpleName
    }

    /**
     * Receives the live element after each edit, or the copy taken in initData when the user backs
     * out.
     */
    interface EditViewsListener {
        fun onChanged(element: ElementBean?)
    }

    /**
     * The object being edited in place; set from the arguments and passed to sub-selectors, which
     * may change it too.
     */
    private var element: ElementBean? = null
    private lateinit var editBack: ImageView
    private lateinit var editSave: ImageView

    private lateinit var llColorParentOne: View
    private lateinit var llColorParentTwo: View
    private lateinit var llColorParentThree: View
    private lateinit var viewBgColor: View
    private lateinit var viewBorderColor: View
    private lateinit var viewTextColor: View

    /**
     * Serialized copy taken in initData before any edit, so later changes to element do not reach
     * it.
     */
    private var editedElement: ElementBean? = null
    private var listener: EditViewsListener? = null

    private var llIconLayoutTwo: LinearLayout? = null
    private var llNumberFormat: LinearLayout? = null
    private var textIconLayout: TextView? = null
    private var textNumberFormat: TextView? = null

    private var rlSubtract: RelativeLayout? = null
    private var rlAddTimes: RelativeLayout? = null
    private var ivMinus: ImageView? = null
    private var ivAdd: ImageView? = null
    private var etSetInitialTimes: EditText? = null
    private var ivInitTimeQuestion: ImageView? = null

    private var keyboard: KeyboardPanel? = null
    /**
     * Spacer whose height follows the keyboard height, pushing the content above the keyboard.
     */
    private var ivLoc: View? = null

    /**
     * Read from the element in initData and written back to it on save.
     */
    private var required: Boolean? = false

    private var restoreOnDismiss = true

    override fun getContentHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDimAmount(): Float {
        return 0.6f
    }

    override fun isOutsideTouchCancelable(): Boolean {
        return true
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return R.layout.dialog_edit_h5_views_input
    }

    /**
     * Fills the lateinit views, so it must run before setListener, which uses them without null
     * checks.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        editBack = rootView.findViewById(R.id.edit_back)
        editSave = rootView.findViewById(R.id.edit_save)

        llColorParentOne = rootView.findViewById(R.id.ll_color_parent_one)
        llColorParentTwo = rootView.findViewById(R.id.ll_color_parent_two)
        llColorParentThree = rootView.findViewById(R.id.ll_color_parent_three)

        viewBgColor = rootView.findViewById(R.id.view_bg_color)
        viewBorderColor = rootView.findViewById(R.id.view_border_color)
        viewTextColor = rootView.findViewById(R.id.view_text_color)

        llIconLayoutTwo = rootView.findViewById(R.id.ll_icon_layout_two)
        llNumberFormat = rootView.findViewById(R.id.ll_number_format)
        textIconLayout = rootView.findViewById(R.id.text_icon_layout)
        textNumberFormat = rootView.findViewById(R.id.text_number_format)

        rlSubtract = rootView.findViewById(R.id.rl_subtract)
        rlAddTimes = rootView.findViewById(R.id.rl_add_times)
        ivMinus = rootView.findViewById(R.id.iv_minus)
        ivAdd = rootView.findViewById(R.id.iv_add)
        etSetInitialTimes = rootView.findViewById(R.id.et_set_initial_times)
        ivInitTimeQuestion = rootView.findViewById(R.id.iv_init_time_question)

        keyboard = rootView.findViewById(R.id.keyboard)
        ivLoc = rootView.findViewById(R.id.iv_loc)
    }

    /**
     * Depends on element having been set through setArguments first; with no arguments every step
     * below sees null and does nothing.
     */
    override fun initData() {
        //组件数据复制一份用来还原用
        cloneElement()

        // Gives later edits such as layout, numberStyle and countBase an object to write into;
        // without it those safe-call assignments would silently do nothing.
        if (element?.properties == null) {
            element?.properties = PropertiesBean()
        }

        elementType = element?.type ?: ""
        required = element?.properties?.required

        updateLayoutText()
        updateNumberStyleText()
        updateCountBaseView()
    }

    private fun cloneElement() {
        editedElement = SerializationUtils.clone(element)
    }

    /**
     * Resets the spacer height to zero; reassigning layoutParams is what makes the view lay out
     * again.
     */
    override fun keyboardClose() {
        val layoutParams = ivLoc?.layoutParams
        if (layoutParams != null) {
            layoutParams.height = 0
        }
        ivLoc?.layoutParams = layoutParams
    }

    /**
     * Sets the spacer to the keyboard height after ViewUtils converts it, so the count field stays
     * visible.
     */
    override fun keyboardPop(keyboardHeight: Int) {
        val layoutParams = ivLoc?.layoutParams
        if (layoutParams != null) {
            layoutParams.height = ViewUtils.convertKeyboardHeight(keyboardHeight)
        }
        ivLoc?.layoutParams = layoutParams
    }

    override fun onClick(v: View) {
        // Drops a second tap that comes too quickly, so a dialog or count step is not triggered
        // twice.
        if (ViewUtils.isFastDoubleClick()) return

        when (v.id) {
            // Swaps in the copy taken in initData and reports it, so the caller receives the
            // element as it was before editing.
            R.id.edit_back -> {
                element = editedElement
                listener?.onChanged(element)
                dismiss()
            }
            R.id.edit_save -> {
                // Restores the type and required flag read in initData before reporting the kept
                // edits.
                element?.type = elementType
                element?.properties?.required = required
                restoreOnDismiss = false
                listener?.onChanged(element)
                dismiss()
            }
            R.id.ll_color_parent_one -> {
                showTextColorSelector()
            }
            R.id.ll_color_parent_three -> {
                // The two colour rows open the same selector and differ only in the last argument,
                // 1 here and 0 below.
                showBgBorderCornerSelector(1)
            }
            R.id.ll_color_parent_two -> {
                showBgBorderCornerSelector(0)
            }

            R.id.ll_number_format -> {
                showNumberFormatSelector()
            }
            R.id.ll_icon_layout_two -> {
                showLayoutSelector()
            }
            R.id.rl_subtract -> {
                decreaseCountTimes()
            }
            R.id.rl_add_times -> {
                increaseCountTimes()
                listener?.onChanged(element)
            }
            R.id.iv_init_time_question -> {
                showInitTimesHelpDialog()
                listener?.onChanged(element)
            }
        }
    }

    /**
     * Reads the element under the "element" key; the cast assumes that key holds an ElementBean
     * whenever arguments are given.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args != null) {
            element = args.getSerializable("element") as ElementBean
        }
    }

    /**
     * Besides wiring the listeners, this paints the three colour swatches, so it needs element to
     * be set already.
     */
    override fun setListener() {
        editBack.setOnClickListener(this)
        editSave.setOnClickListener(this)

        llColorParentOne.setOnClickListener(this)
        llColorParentTwo.setOnClickListener(this)
        llColorParentThree.setOnClickListener(this)

        llNumberFormat?.setOnClickListener(this)
        llIconLayoutTwo?.setOnClickListener(this)

        rlSubtract?.setOnClickListener(this)
        rlAddTimes?.setOnClickListener(this)
        ivInitTimeQuestion?.setOnClickListener(this)

        keyboard?.setKeyboardListener(this)
        etSetInitialTimes?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs on typing and also on every setText call made elsewhere in this class, so
                // it is the one place where countBase is stored.
                override fun afterTextChanged(s: Editable?) {
                    val countStr = s?.toString()?.trim()
                    if (!StringUtils.isEmpty(countStr)) {
                        // Digit-only text too long for a Long becomes Long.MAX_VALUE, so
                        // "99999999999999999999" still counts as over the limit; text such as "-"
                        // parses to null and leaves countBase unchanged.
                        val longCount = countStr?.toLongOrNull()
                            ?: countStr?.takeIf { str -> str.all { it.isDigit() } }?.let { Long.MAX_VALUE }

                        if (longCount != null) {
                            // The plus icon turns grey from 100000 up, matching the cap below.
                            if (longCount >= 100000L) {
                                ivAdd?.setImageResource(R.drawable.ic_submit_add_times_gray)
                            } else {
                                ivAdd?.setImageResource(R.drawable.ic_submit_add_times)
                            }
                        }
                        if (longCount != null) {
                            // The minus icon switches to the other image once the count is at
                            // least 1.
                            if (longCount < 1) {
                                ivMinus?.setImageResource(R.drawable.ic_submit_minus)
                            } else {
                                ivMinus?.setImageResource(R.drawable.ic_submit_minus_real)
                            }
                        }
                        if (longCount != null) {
                            // Text over 100000 is replaced with "100000"; that setText runs this
                            // watcher again, which stores 100000 and notifies, so this pass
                            // returns without storing.
                            if (longCount > 100000L) {
                                etSetInitialTimes?.setText("100000")
                                return
                            }
                            element?.properties?.countBase = longCount
                        }
                    } else {
                        element?.properties?.countBase = 0L
                        ivAdd?.setImageResource(R.drawable.ic_submit_add_times)
                        ivMinus?.setImageResource(R.drawable.ic_submit_minus)
                    }
                    listener?.onChanged(element)
                }
            }
        )
        updateTextColorView()
        updateBgColorView()
        updateBorderColorView()
    }

    /**
     * Opens the shared common dialog with the binder and button handlers for the starting-count
     * help.
     */
    private fun showInitTimesHelpDialog() {
        val dialog = EqxiuCommonDialog()
        dialog.setViewBinder(EditViewsBinder())
        dialog.setButtonListener(EditViewsButtons())
        dialog.show(childFragmentManager, "CommonDialog")
    }

    fun setEditViewsListener(listener: EditViewsListener) {
        this.listener = listener
    }

    /**
     * 显示文字布局方式选择框
     */
    private fun showLayoutSelector() {
        // Any layout other than counterLayoutLeftRight, including null, preselects the second
        // entry.
        val selectIndex: Int = if (element?.properties?.layout == counterLayoutLeftRight) {
            0
        } else {
            1
        }
        val dataList = arrayListOf<String>()
        dataList.add("左右")
        dataList.add("上下")

        SetViewsLayoutFragment().apply {
            setItems(dataList, selectIndex)
            setItemSelectListener(object : SetViewsLayoutFragment.ItemSelectListener {

                override fun onItemSelected(position: Int) {
                    if (position == 0) {
                        element?.properties?.layout = counterLayoutLeftRight
                    } else {
                        element?.properties?.layout = counterLayoutTopBottom
                        // Choosing top-bottom raises the height to at least 60: a height of 40
                        // becomes 60, while 80 is kept.
                        element?.css?.let { css ->
                            if (css.height!!.toInt() < 60) {
                                element?.css?.height = 60
                            }
                        }
                    }

                    updateLayoutText()
                    listener?.onChanged(element)
                }
            })
        }.show(childFragmentManager, "setViewsLayoutFragment")
    }

    /**
     * The label mirrors showLayoutSelector: only counterLayoutLeftRight gets the first label, and
     * anything else, even null, gets the second.
     */
    private fun updateLayoutText() {
        if (element?.properties?.layout == counterLayoutLeftRight) {
            textIconLayout?.text = "左右"
        } else {
            textIconLayout?.text = "上下"
        }
    }

    /**
     * 数字显示方式选择框
     */
    private fun showNumberFormatSelector() {
        // Only simpleNumberStyle preselects the first entry; null or any other value preselects
        // the second.
        val selectIndex: Int = if (element?.properties?.numberStyle == simpleNumberStyle) {
            0
        } else {
            1
        }
        val dataList = arrayListOf<String>()
        dataList.add("简洁")
        dataList.add("完整")

        SetNumberFormatLayoutFragment().apply {
            setItems(dataList, selectIndex)
            setItemSelectListener(object : SetNumberFormatLayoutFragment.ItemSelectListener {
                override fun onItemSelected(position: Int) {
                    if (position == 0) {
                        element?.properties?.numberStyle = simpleNumberStyle
                    } else {
                        element?.properties?.numberStyle = allNumberStyle
                    }
                    updateNumberStyleText()
                    listener?.onChanged(element)
                }
            })
        }.show(childFragmentManager, "setViewsLayoutFragment")
    }

    private fun updateNumberStyleText() {
        if (element?.properties?.numberStyle == simpleNumberStyle) {
            textNumberFormat?.text = "简洁"
        } else {
            textNumberFormat?.text = "完整"
        }
    }

    /**
     * Opens the colour picker seeded with the current css.color; the chosen colour is written into
     * css and the swatch is repainted.
     */
    private fun showTextColorSelector() {
        val color = element?.css?.color
        BottomColorSelector
            .getInstance("图标颜色", color, false)
            .apply {
                setColorSelectedCallback { color ->
                    element?.css?.apply {
                        this.color = color
                    }
                    updateTextColorView()
                    listener?.onChanged(element)
                }
            }
            .show(childFragmentManager, BottomColorSelector.TAG)
    }

    /**
     * A null colour hides the swatch with INVISIBLE, so the row keeps its space.
     */
    private fun updateTextColorView() {
        if (element?.css?.color == null) {
            viewTextColor.visibility = View.INVISIBLE
            return
        }
        element?.css?.let { css ->
            css.color?.let { color ->
                viewTextColor.visibility = View.VISIBLE
                // White is matched either as written or after a parse and re-format to hex, so
                // other spellings that parse to white also take the bordered resource.
                if ("#ffffff" == color?.lowercase() || "#ffffff" == ColorUtils.parseToHex(
                        ColorUtils.parseColor(color)
                    ).lowercase()
                ) {
                    viewTextColor.setBackgroundResource(R.drawable.base_shape_rect_white_stroke_e4e5e7_r4)
                    return@let
                }
                // Any other colour gets a fresh rounded drawable with a 4dp radius filled with the
                // parsed colour.
                val drawable = GradientDrawable()
                drawable.cornerRadius = ViewUtils.dip2px(4).toFloat()
                drawable.setColor(ColorUtils.parseColor(color))
                Logger.info("parseColor=$color----${ColorUtils.parseColor(color)}")
                viewTextColor.background = drawable
            }
        }
    }

    /**
     * Edits happen on the shared element, so the confirm callback only repaints the background and
     * border swatches and passes the selector's element to the listener.
     */
    private fun showBgBorderCornerSelector(type: Int) {
        element?.let {
            val selector = BottomBorderBgColorCornerSelector.newInstance(it, true, false, type)
            selector.confirmCallback = {
                updateBgColorView()
                updateBorderColorView()
                listener?.onChanged(selector.element)
            }
            selector.show(childFragmentManager, BottomBorderBgColorCornerSelector.TAG)
        }
    }

    /**
     * Uses the same rules as updateTextColorView but for css.backgroundColor: hidden when null, a
     * bordered resource for white, otherwise a rounded fill.
     */
    private fun updateBgColorView() {
        if (element?.css?.backgroundColor == null) {
            viewBgColor.visibility = View.INVISIBLE
            return
        }
        element?.css?.let { css ->
            css.backgroundColor?.let { color ->
                viewBgColor.visibility = View.VISIBLE
                if ("#ffffff" == color?.lowercase() || "#ffffff" == ColorUtils.parseToHex(
                        ColorUtils.parseColor(color)
                    ).lowercase()
                ) {
                    viewBgColor.setBackgroundResource(R.drawable.base_shape_rect_white_stroke_e4e5e7_r4)
                    return@let
                }
                val drawable = GradientDrawable()
                drawable.cornerRadius = ViewUtils.dip2px(4).toFloat()
                drawable.setColor(ColorUtils.parseColor(color))
                viewBgColor.background = drawable
            }
        }
    }

    /**
     * Same rules again, applied to css.borderColor and its swatch.
     */
    private fun updateBorderColorView() {
        if (element?.css?.borderColor == null) {
            viewBorderColor.visibility = View.INVISIBLE
            return
        }
        element?.css?.let { css ->
            css.borderColor?.let { color ->
                viewBorderColor.visibility = View.VISIBLE
                if ("#ffffff" == color?.lowercase() || "#ffffff" == ColorUtils.parseToHex(
                        ColorUtils.parseColor(color)
                    ).lowercase()
                ) {
                    viewBorderColor.setBackgroundResource(R.drawable.base_shape_rect_white_stroke_e4e5e7_r4)
                    return@let
                }
                val drawable = GradientDrawable()
                drawable.cornerRadius = ViewUtils.dip2px(4).toFloat()
                drawable.setColor(ColorUtils.parseColor(color))
                viewBorderColor.background = drawable
            }
        }
    }

    /**
     * Shows countBase in the field, or "0" when it is null, and moves the cursor to the end of the
     * text.
     */
    private fun updateCountBaseView() {
        val countBase = element?.properties?.countBase
        countBase?.let {
            etSetInitialTimes?.setText(it.toString())
            etSetInitialTimes?.setSelection(etSetInitialTimes?.text?.length?:0)
        } ?: kotlin.run {
            etSetInitialTimes?.setText("0")
            etSetInitialTimes?.setSelection(etSetInitialTimes?.text?.length?:0)
        }
        (countBase ?: 0L).let { base ->
            if (base > 0) {
                ivMinus?.setImageResource(R.drawable.ic_submit_minus_real)
                if (base >= 100000L) {
                    ivAdd?.setImageResource(R.drawable.ic_submit_add_times_gray)
                } else {
                    ivAdd?.setImageResource(R.drawable.ic_submit_add_times)
                }
            } else {
                ivMinus?.setImageResource(R.drawable.ic_submit_minus)
                ivAdd?.setImageResource(R.drawable.ic_submit_add_times)
            }
        }
    }

    /**
     * Reads the field, treating blank or non-numeric text as 0, and decreases it only while it is
     * above 0, so 1 becomes 0 and 0 stays 0.
     */
    private fun decreaseCountTimes() {
        etSetInitialTimes?.text?.let {
            var longCount = etSetInitialTimes?.text?.toString()?.trim()?.toLongOrNull() ?: 0L
            if (longCount > 0) {
                longCount -= 1
            }
            if (longCount > 0) {
                ivMinus?.setImageResource(R.drawable.ic_submit_minus_real)
            } else {
                ivMinus?.setImageResource(R.drawable.ic_submit_minus)
            }
            if (longCount >= 100000L) {
                ivAdd?.setImageResource(R.drawable.ic_submit_add_times_gray)
            } else {
                ivAdd?.setImageResource(R.drawable.ic_submit_add_times)
            }
            // Only the text is set here; the watcher picks up the new value, stores it in
            // countBase and notifies the listener.
            etSetInitialTimes?.setText(longCount.toString())
            etSetInitialTimes?.setSelection(etSetInitialTimes?.text?.length ?: 0)
        }
    }

    /**
     * Adds one to the number in the field, where non-numeric text counts as 0: 99999 becomes
     * 100000 with a grey plus icon.
     */
    private fun increaseCountTimes() {
        if (etSetInitialTimes?.text != null) {
            val initTime = etSetInitialTimes?.text.toString().trim().toLongOrNull()
            val aLong = (initTime ?: 0L) + 1
            // At 100000 the step would reach 100001, so the method returns and the field stays as
            // it is.
            if (aLong > 100000L) {
                return
            }
            if (aLong > 0L) {
                ivMinus?.setImageResource(R.drawable.ic_submit_minus_real)
                if (aLong >= 100000L) {
                    ivAdd?.setImageResource(R.drawable.ic_submit_add_times_gray)
                } else {
                    ivAdd?.setImageResource(R.drawable.ic_submit_add_times)
                }
            } else {
                ivMinus?.setImageResource(R.drawable.ic_submit_minus)
                ivAdd?.setImageResource(R.drawable.ic_submit_add_times)
            }
            // This setText runs the TextWatcher, which stores the new count in countBase.
            etSetInitialTimes?.setText(aLong.toString())
        } else {
            etSetInitialTimes?.setText("0")
        }
        if (etSetInitialTimes?.text != null) {
            etSetInitialTimes?.setSelection(etSetInitialTimes?.text?.length  ?: 0)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }
}
