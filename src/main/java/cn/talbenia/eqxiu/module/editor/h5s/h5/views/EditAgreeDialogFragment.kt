/*
 * Bottom dialog that edits one element's properties and css in place: icon, layout, colours and
 * starting count. Every change goes to an EditH5ViewsListener so a preview can follow live. The
 * element arrives through setArguments, and initData snapshots it before any edit. The refresh
 * methods then paint the controls from it, while click handlers, the count text watcher and child
 * colour selectors change it and call onChanged. Save clears discardChanges so the edits stand;
 * any other dismissal makes onDismiss put the snapshot back and report it.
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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import util.ColorUtils
import app.util.Logger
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
 * A bottom-pop dialog with no presenter that is its own click handler and KeyboardPanel listener,
 * so setListener routes every control and the keyboard panel back to this instance.
 */
class EditAgreeDialogFragment : BaseBottomPopDialog<BasePresenter<*, *>>(), View.OnClickListener, KeyboardPanel.OnKeyboardListener {

    /**
     * The element edited in place; every handler writes into it and passes it to the listener. It
     * stays null until setArguments supplies one, and is replaced by the snapshot when changes are
     * discarded.
     */
    private var element: ElementBean? = null
    /**
     * Taken in initData before properties is defaulted, so if the incoming element had no
     * properties the restored copy has none either.
     */
    private var originalElement: ElementBean? = null
    /**
     * Receives onChanged for each edit and for the rollback on dismiss; while unset, edits still
     * land in element but nobody is told.
     */
    private var listener: EditH5ViewsListener? = null

    private lateinit var editBack: ImageView
    private lateinit var editSave: ImageView

    //背景颜色，边框颜色，图标颜色
    private lateinit var llColorParentOne: View
    private lateinit var llColorParentTwo: View
    private lateinit var llColorParentThree: View
    private lateinit var viewBgColor: View
    private lateinit var viewBorderColor: View
    private lateinit var viewTextColor: View

    private var rlSubtract: RelativeLayout? = null
    private var rlAddTimes: RelativeLayout? = null
    private var ivMinus: ImageView? = null
    private var ivAdd: ImageView? = null
    private var initialTimesEdit: EditText? = null
    private var ivInitTimeQuestion: ImageView? = null
    /**
     * Its show and hide reports arrive in keyboardPop and keyboardClose, which resize locView.
     */
    private var keyboardPanel: KeyboardPanel? = null

    /**
     * Spacer under the content whose height follows the keyboard: keyboardPop sets it to the
     * keyboard height and keyboardClose sets it to 0.
     */
    private var locView: View? = null

    private var llTopBottomLayout: View? = null
    private var llLeftRightLayout: View? = null
    private var ivTopBottomLayout: ImageView? = null
    private var ivLeftRightLayout: ImageView? = null

    private var llAgreeTypeRedFlag: LinearLayout? = null
    private var llAgreeTypeLove: LinearLayout? = null
    private var llAgreeTypeFlower: LinearLayout? = null
    private var llAgreeTypeFinger: LinearLayout? = null

    /**
     * Read from properties in initData and written back on save; no control in this dialog alters
     * it in between.
     */
    private var required: Boolean? = false

    /**
     * Stays true unless save was pressed; onDismiss checks it to decide whether to roll element
     * back to originalElement.
     */
    private var discardChanges = true

    companion object {
        private val tag = EditAgreeDialogFragment::class.java.simpleName
        /**
         * Lives in the companion object, so it is shared by every instance of this dialog:
         * initData overwrites it with the current element's type and save copies it back onto the
         * element.
         */
        private var elementType = ""
        /**
         * The two values written to properties.layout; refreshLayoutChecks and applyLayout compare
         * against them.
         */
        private var layoutLeftRight = "counter-lr"
        private var layoutTopBottom = "counter-tb"
        /**
         * Icon keys stored in properties.icon by applyIcon, each tied to one of the four type
         * tiles.
         */
        private var iconHeart = "eqf-heart-f"
        private var iconVote = "eqf-vote"
        private var iconFlower = "eqf-flower2"
        private var iconThumb = "eqf-zan-f"
    }

    /**
     * The bundle must carry an ElementBean under "element", because casting a missing entry to the
     * non-null type throws. A null bundle leaves element unset.
     */
    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        bundle?.let { element = it.getSerializable("element") as ElementBean }
    }

    /**
     * Wrap content so the sheet is only as tall as its layout.
     */
    override fun getContentHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDimAmount(): Float {
        return 0.6f
    }

    /**
     * No presenter: all editing happens directly on element inside this fragment.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getRootView(): Int {
        return LayoutIds.dialog_edit_h5_agree
    }

    /**
     * Looks up every control once. The lateinit views must exist in the layout or later access
     * throws, while the nullable ones are only used through safe calls.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        editBack =  rootView.findViewById(ViewIds.edit_back)
        editSave =  rootView.findViewById(ViewIds.edit_save)

        llColorParentOne = rootView.findViewById(ViewIds.ll_color_parent_one)
        llColorParentTwo = rootView.findViewById(ViewIds.ll_color_parent_two)
        llColorParentThree = rootView.findViewById(ViewIds.ll_color_parent_three)
        viewBgColor = rootView.findViewById(ViewIds.view_bg_color)
        viewBorderColor = rootView.findViewById(ViewIds.view_border_color)
        viewTextColor = rootView.findViewById(ViewIds.view_text_color)
        rlSubtract = rootView.findViewById(ViewIds.rl_subtract)
        rlAddTimes = rootView.findViewById(ViewIds.rl_add_times)
        ivMinus = rootView.findViewById(ViewIds.iv_minus)
        ivAdd = rootView.findViewById(ViewIds.iv_add)
        initialTimesEdit = rootView.findViewById(ViewIds.et_set_initial_times)
        ivInitTimeQuestion = rootView.findViewById(ViewIds.iv_init_time_question)
        keyboardPanel = rootView.findViewById(ViewIds.keyboard)

        locView = rootView.findViewById(ViewIds.iv_loc)
        llLeftRightLayout = rootView.findViewById(ViewIds.ll_left_right_layout)
        llTopBottomLayout = rootView.findViewById(ViewIds.ll_top_bottom_layout)
        ivTopBottomLayout = rootView.findViewById(ViewIds.iv_top_bottom_layout)
        ivLeftRightLayout = rootView.findViewById(ViewIds.iv_left_right_layout)

        llAgreeTypeRedFlag = rootView.findViewById(ViewIds.ll_agree_type_red_flag)
        llAgreeTypeLove = rootView.findViewById(ViewIds.ll_agree_type_love)
        llAgreeTypeFlower = rootView.findViewById(ViewIds.ll_agree_type_flower)
        llAgreeTypeFinger = rootView.findViewById(ViewIds.ll_agree_type_finger)
    }

    /**
     * Order matters. The backup is taken first so it reflects the element as received, then
     * properties is defaulted so the refreshes and handlers can write through it.
     */
    override fun initData() {
        backupElement()

        if (element?.properties == null) {
            element?.properties = PropertiesBean()
        }
        element?.let {
            elementType = it.type
        }
        required = element?.properties?.required
        refreshLayoutChecks()
        refreshCounter()
    }

    /**
     * Shows countBase in the field, or 0 when it is null, and puts the cursor at the end. Minus is
     * active above 0 and plus is greyed from 100000 up. For example, countBase 100000 gives an
     * active minus and a grey plus, while null shows "0" with both buttons plain.
     */
    private fun refreshCounter() {
        val countBase = element?.properties?.countBase
        var times: Long = 0
        if (countBase != null) {
            times = countBase
            initialTimesEdit?.setText("" + times, TextView.BufferType.EDITABLE)
        } else {
            initialTimesEdit?.setText("" + times, TextView.BufferType.EDITABLE)
        }
        initialTimesEdit?.apply { setSelection(text.length) }

        if (times > 0L) {
            ivMinus?.setImageResource(DrawableRes.ic_submit_minus_real)

            if (times >= 100000) {
                ivAdd?.setImageResource(DrawableRes.ic_submit_add_times_gray)
            } else {
                ivAdd?.setImageResource(DrawableRes.ic_submit_add_times)
            }
        } else {
            ivMinus?.setImageResource(DrawableRes.ic_submit_minus)
            ivAdd?.setImageResource(DrawableRes.ic_submit_add_times)
        }
    }

    /**
     * Ticks the option matching properties.layout. Any other value, null included, leaves both
     * images as the layout inflated them.
     */
    private fun refreshLayoutChecks() {
        val layout = element?.properties?.layout
        if (layout == layoutLeftRight) {
            ivLeftRightLayout?.setImageResource(DrawableRes.ic_check_18dp)
            ivTopBottomLayout?.setImageResource(DrawableRes.ic_cb_unselected)
        } else if (layout == layoutTopBottom) {
            ivLeftRightLayout?.setImageResource(DrawableRes.ic_cb_unselected)
            ivTopBottomLayout?.setImageResource(DrawableRes.ic_check_18dp)
        }
    }

    /**
     * Besides wiring the clicks, installs the watcher through which typed or button-set counts
     * reach countBase, then paints the three colour swatches from the element.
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
        llTopBottomLayout?.setOnClickListener(this)
        llLeftRightLayout?.setOnClickListener(this)
        llAgreeTypeRedFlag?.setOnClickListener(this)
        llAgreeTypeLove?.setOnClickListener(this)
        llAgreeTypeFlower?.setOnClickListener(this)
        llAgreeTypeFinger?.setOnClickListener(this)
        keyboardPanel?.setKeyboardListener(this)

        initialTimesEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit, including setText from the plus and minus buttons and from
            // the clamp below, so each count change is stored and reported here.
            override fun afterTextChanged(s: Editable?) {
                val timeStr = s?.toString()?.trim()
                if (!StringUtils.isEmpty(timeStr)) {
                    // Text that does not parse as a Long, for example digits too long for a Long,
                    // becomes Long.MAX_VALUE and is then clamped like any other large number.
                    val times = timeStr?.toLongOrNull() ?: Long.MAX_VALUE
                    if (times!! >= 100000) {
                        ivAdd?.setImageResource(DrawableRes.ic_submit_add_times_gray)
                    } else {
                        ivAdd?.setImageResource(DrawableRes.ic_submit_add_times)
                    }
                    // Minus is shown disabled below 1 and active from 1 up.
                    if (times < 1) {
                        ivMinus?.setImageResource(DrawableRes.ic_submit_minus)
                    } else {
                        ivMinus?.setImageResource(DrawableRes.ic_submit_minus_real)
                    }
                    // Clamp example: "250000" is replaced with "100000", and the return skips
                    // storing the oversize value. That setText fires this watcher again, which
                    // stores 100000 and notifies the listener.
                    if (times > 100000) {
                        initialTimesEdit?.setText("100000")
                        return
                    }
                    element?.properties?.countBase = times
                } else {
                    // An empty or blank field counts as 0, with both buttons shown plain.
                    element?.properties?.countBase = 0
                    ivAdd?.setImageResource(DrawableRes.ic_submit_add_times)
                    ivMinus?.setImageResource(DrawableRes.ic_submit_minus)
                }
                listener?.onChanged(element)
            }
        })

        refreshTextColorView()
        refreshBgColorView()
        refreshBorderColorView()
    }

    /**
     * Each branch edits element directly and most notify the listener at once; the count buttons
     * instead go through setText, so the text watcher stores and reports the value.
     */
    override fun onClick(v: View) {
        // Returns early whenever isFastClick reports true, dropping a quick repeated tap on any
        // control.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.edit_back -> {
                // Back drops all edits: onDismiss hands the listener the deep copy taken in
                // initData, not the edited element.
                dismiss()
            }
            ViewIds.edit_save -> {
                // Restores the type kept from initData and the required flag, then clears
                // discardChanges before dismiss so onDismiss keeps the edits; the listener hears
                // the final element first.
                element?.type = elementType
                element?.properties?.setRequired(required)
                discardChanges = false
                listener?.onChanged(element)
                dismiss()
            }
            // One opens the icon colour picker; two and three open the same border and background
            // selector, differing only in the index passed to it.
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
            // The setText inside increaseCount already reaches the listener through the text
            // watcher, so an add notifies twice. At the 100000 cap increaseCount returns early and
            // only this call fires.
            ViewIds.rl_add_times -> {
                increaseCount()
                listener?.onChanged(element)
            }
            // Besides showing the help dialog, this also sends the unchanged element to the
            // listener.
            ViewIds.iv_init_time_question -> {
                showInitTimesHelp()
                listener?.onChanged(element)
            }
            ViewIds.ll_left_right_layout -> {
                // The tick images are set here because applyLayout only updates the model and
                // notifies.
                ivLeftRightLayout?.setImageResource(DrawableRes.ic_check_18dp)
                ivTopBottomLayout?.setImageResource(DrawableRes.ic_cb_unselected)
                applyLayout(layoutLeftRight)
            }
            ViewIds.ll_top_bottom_layout -> {
                ivLeftRightLayout?.setImageResource(DrawableRes.ic_cb_unselected)
                ivTopBottomLayout?.setImageResource(DrawableRes.ic_check_18dp)
                applyLayout(layoutTopBottom)
            }
            ViewIds.ll_agree_type_red_flag -> {
                applyIcon(iconVote)
            }
            ViewIds.ll_agree_type_love -> {
                applyIcon(iconHeart)
            }
            ViewIds.ll_agree_type_flower -> {
                applyIcon(iconFlower)
            }
            ViewIds.ll_agree_type_finger -> {
                applyIcon(iconThumb)
            }
        }
    }

    /**
     * Any value other than the left-right key is written as top-bottom. For example, a css height
     * of 40 becomes 60 when switching to top-bottom, a null height is left alone, and switching
     * back to left-right does not shrink it.
     */
    private fun applyLayout(layout: String) {
        if (layout == layoutLeftRight) {
            element?.properties?.layout = layoutLeftRight
        } else {
            element?.properties?.layout = layoutTopBottom
            // top-bottom layout needs at least 60 height
            val height = element?.css?.height
            if (height != null && height < 60) {
                element?.css?.height = 60
            }
        }
        listener?.onChanged(element)
    }

    /**
     * Resets all four tiles to the plain background, then highlights the one matching icon, so for
     * the four known keys exactly one tile stays selected.
     */
    private fun applyIcon(icon: String) {
        llAgreeTypeLove?.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_r4)
        llAgreeTypeRedFlag?.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_r4)
        llAgreeTypeFinger?.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_r4)
        llAgreeTypeFlower?.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_r4)

        if (icon == iconHeart) {
            llAgreeTypeLove?.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_blue_r4)
        } else if (icon == iconThumb) {
            llAgreeTypeFinger?.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_blue_r4)
        } else if (icon == iconFlower) {
            llAgreeTypeFlower?.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_blue_r4)
        } else if (icon == iconVote) {
            llAgreeTypeRedFlag?.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_blue_r4)
        }
        element?.properties?.icon = icon
        listener?.onChanged(element)
    }

    /**
     * Hands element to the child selector. On confirm both swatches are redrawn from element.css
     * and the selector's element is reported. The index i is forwarded unchanged to newInstance.
     */
    private fun showBgColorSelector(i: Int) {
        element?.let {
            val selector = BottomBorderBgColorCornerSelector.newInstance(it, true, false, i)
            selector.confirmCallback = {
                refreshBgColorView()
                refreshBorderColorView()
                listener?.onChanged(selector.element)
            }
            selector.show(childFragmentManager, BottomBorderBgColorCornerSelector.TAG)
        }
    }

    /**
     * Subtracts one but never goes below 0: "5" becomes "4", while "0" or unparseable text stays
     * 0. The resulting setText fires the watcher, which stores countBase and notifies the
     * listener.
     */
    private fun decreaseCount() {
        if (initialTimesEdit?.text != null) {
            val times: Long = initialTimesEdit?.text.toString().trim().toLongOrNull() ?: 0
            val finalTimes = if (times > 0) {
                times -1
            } else {
                times
            }

            if (finalTimes > 0) {
                ivMinus?.setImageResource(DrawableRes.ic_submit_minus_real)
            } else {
                ivMinus?.setImageResource(DrawableRes.ic_submit_minus)
            }

            if (finalTimes >= 100000) {
                ivAdd?.setImageResource(DrawableRes.ic_submit_add_times_gray)
            } else {
                ivAdd?.setImageResource(DrawableRes.ic_submit_add_times)
            }
            initialTimesEdit?.setText(finalTimes.toString(), TextView.BufferType.EDITABLE)
            if (initialTimesEdit?.text != null) {
                initialTimesEdit?.apply { setSelection(text.length) }
            }
        }
    }

    /**
     * Adds one up to the 100000 cap. "99999" becomes "100000" with plus greyed, while "100000"
     * returns before touching anything. Unparseable text counts as 0 and so becomes "1".
     */
    private fun increaseCount() {
        if (initialTimesEdit?.text != null) {
            val times: Long? = initialTimesEdit?.text.toString().trim().toLongOrNull()
            val finalTime: Long = (times ?: 0) + 1
            if (finalTime > 100000) {
                return
            }
            if (finalTime > 0) {
                ivMinus?.setImageResource(DrawableRes.ic_submit_minus_real)
                if (finalTime >= 100000) {
                    ivAdd?.setImageResource(DrawableRes.ic_submit_add_times_gray)
                } else {
                    ivAdd?.setImageResource(DrawableRes.ic_submit_add_times)
                }
            } else {
                ivMinus?.setImageResource(DrawableRes.ic_submit_minus)
                ivAdd?.setImageResource(DrawableRes.ic_submit_add_times)
            }
            initialTimesEdit?.setText(finalTime.toString(), TextView.BufferType.EDITABLE)
        } else {
            initialTimesEdit?.setText("" + 0, TextView.BufferType.EDITABLE)
        }
        if (initialTimesEdit?.text != null) {
            initialTimesEdit?.apply { setSelection(text.length) }
        }
    }

    /**
     * Opens the colour picker seeded with properties.color. The chosen value is written straight
     * into properties.color, then the icon-colour swatch is redrawn and the listener notified.
     */
    private fun showTextColorSelector() {
        val color = element?.properties?.color
        val selector = BottomColorSelector.getInstance("图标颜色", color, false)
        selector.setColorSelectedCallback {
            element?.properties?.color = it
            refreshTextColorView()
            listener?.onChanged(element)
        }
        selector.show(childFragmentManager, BottomColorSelector.TAG)
    }

    /**
     * Informational only: shows a dialog with the cancel button hidden, a title and an explanation
     * of the initial count, and changes no state.
     */
    private fun showInitTimesHelp() {
        val commonDialog = EqxiuCommonDialog()
        commonDialog.run {
            setViewBinder(EqxiuCommonDialog.DialogViewBinder { title, message, cancelButton, _, confirmButton ->
                cancelButton.visibility = View.GONE
                confirmButton.text = "确定"
                title.text = "如何设置初始次数"
                message.text = "初始次数作为元素的初始显示数字，需要结合【数字自动增加】功能时，这里设置的数字为增长基数"
            })
            setButtonListener(object : EqxiuCommonDialog.OnButtonClickListener() {
                override fun leftClick() {}

                override fun rightClick() {
                    dismiss()
                }
            })
        }
        commonDialog.show(childFragmentManager, "CommonDialog")
    }

    /**
     * Set this before the dialog runs, or edits made before it is set are not reported.
     */
    fun setEditH5ViewsListener(editH5ViewsListener: EditH5ViewsListener) {
        this.listener = editH5ViewsListener
    }

    /**
     * The snapshot put back by onDismiss unless save was pressed.
     */
    private fun backupElement() {
        originalElement = SerializationUtils.deepClone(element)
    }

    /**
     * Hides the swatch when properties.color is null. Pure white is drawn as a white rectangle
     * with a grey stroke so it stays visible, and other colours fill a drawable with 4dp corners.
     * For example, "#FFFFFF" lowercases to "#ffffff" and skips parsing; any other string whose
     * parsed hex comes out as "#ffffff" takes the same white path.
     */
    private fun refreshTextColorView() {
        val color = element?.properties?.color
        if (color == null) {
            viewTextColor.visibility = View.INVISIBLE
            return
        } else {
            viewTextColor.visibility = View.VISIBLE
        }
        val colorLower = color.lowercase()
        val hexColor = if ("#ffffff" != colorLower) {
            ColorUtils.parseToHex(ColorUtils.parseColor(color)).lowercase()
        } else null

        if (hexColor == null || "#ffffff" == hexColor) {
            viewTextColor.setBackgroundResource(DrawableRes.base_shape_rect_white_stroke_e4e5e7_r4)
        } else {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = ViewUtils.dpToPx(4).toFloat()
            gradientDrawable.setColor(ColorUtils.parseColor(color))
            Logger.info("parseColor=$color----${ColorUtils.parseColor(color)}")
            viewTextColor.setBackgroundDrawable(gradientDrawable)
        }
        
        // Also highlights the tile for the current icon; since setListener calls this once at
        // start, this is what shows the initial icon selection.
        val icon = element?.properties?.icon
        if (icon == iconHeart) {
            llAgreeTypeLove?.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_blue_r4)
        } else if (icon == iconThumb) {
            llAgreeTypeFinger?.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_blue_r4)
        } else if (icon == iconFlower) {
            llAgreeTypeFlower?.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_blue_r4)
        } else if (icon == iconVote) {
            llAgreeTypeRedFlag?.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_blue_r4)
        }
    }

    /**
     * Same swatch rule as refreshTextColorView, applied to css.backgroundColor.
     */
    private fun refreshBgColorView() {
        val color = element?.css?.backgroundColor
        if (color == null) {
            viewBgColor.visibility = View.INVISIBLE
            return
        } else {
            viewBgColor.visibility = View.VISIBLE
        }
        val colorLower = color.lowercase()
        val hexColor = if ("#ffffff" != colorLower) {
            ColorUtils.parseToHex(ColorUtils.parseColor(color)).lowercase()
        } else null
        if (hexColor == null || "#ffffff" == hexColor) {
            viewBgColor.setBackgroundResource(DrawableRes.base_shape_rect_white_stroke_e4e5e7_r4)
        } else {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = ViewUtils.dpToPx(4).toFloat()
            gradientDrawable.setColor(ColorUtils.parseColor(color))
            viewBgColor.setBackgroundDrawable(gradientDrawable)
        }
    }

    /**
     * Same rule again for css.borderColor; this and the background swatch are redrawn together
     * after the border and background selector confirms.
     */
    private fun refreshBorderColorView() {
        val color = element?.css?.borderColor
        if (color == null) {
            viewBorderColor.visibility = View.INVISIBLE
            return
        } else {
            viewBorderColor.visibility = View.VISIBLE
        }
        val hexColor = if ("#ffffff" != color.lowercase()) {
            ColorUtils.parseToHex(ColorUtils.parseColor(color)).lowercase()
        } else null
        if (hexColor == null || "#ffffff" == hexColor) {
            viewBorderColor.setBackgroundResource(DrawableRes.base_shape_rect_white_stroke_e4e5e7_r4)
        } else {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = ViewUtils.dpToPx(4).toFloat()
            gradientDrawable.setColor(ColorUtils.parseColor(color))
            viewBorderColor.setBackgroundDrawable(gradientDrawable)
        }
    }

    /**
     * Collapses the spacer so the sheet returns to its content height.
     */
    override fun keyboardClose() {
        val layoutParams = locView?.layoutParams
        layoutParams?.height = 0
        locView?.layoutParams = layoutParams
    }

    /**
     * Grows the spacer to the keyboard height, converted by toLayoutHeight, lifting the controls
     * above the keyboard panel.
     */
    override fun keyboardPop(keyboardHeight: Int) {
        val layoutParams = locView?.layoutParams
        layoutParams?.height = ViewUtils.toLayoutHeight(keyboardHeight)
        locView?.layoutParams = layoutParams
    }

    /**
     * Runs for every dismissal, including the back button. Unless save cleared discardChanges,
     * element is swapped for the snapshot and the listener receives it so the preview reverts.
     * After save nothing further is sent.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (discardChanges) {
            element = originalElement
            listener?.onChanged(originalElement)
        }
        super.onDismiss(dialog)
    }

    /**
     * Lets a touch outside close the sheet; like back, that path leaves discardChanges true.
     */
    override fun isOutsideTouchCancelable(): Boolean = true

    /**
     * Receives every live edit and, after a discarded dismissal, the restored snapshot; the
     * argument is null when no element was supplied.
     */
    interface EditH5ViewsListener {
        fun onChanged(element: ElementBean?)
    }
}
