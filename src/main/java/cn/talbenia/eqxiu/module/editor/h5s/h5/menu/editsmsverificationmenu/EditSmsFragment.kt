/*
 * Edits one form element for SMS verification inside a bottom dialog, writing every change
 * straight into the `ElementBean` it parsed from the "form_elements" argument. The changes cover
 * the input box, text, background and border colors, the required switch and, in premium mode, a
 * title of at most 10 characters. `initData` seeds the two color lists and the selection fields
 * from that element, then refreshes the four swatch views, so `premium` and the arguments must be
 * set before it runs. The confirm button hands the same mutated element to `OnConfirmListener`,
 * while back only dismisses, so edits stay in the element either way. The presenter's SMS count
 * comes back through `showCountdown`, and a finished purchase asks the presenter for it again.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.editsmsverificationmenu

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import res.R
import util.ColorUtils
import app.util.JsonUtils
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils

import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector
import cn.talbenia.eqxiu.lib.common.buy.smsverification.BuySmsFragment
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.module.editor.h5s.common.BottomBorderBgColorCornerSelector

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import org.json.JSONObject

import shop.goods.PayResultCallback

class EditSmsFragment : BaseDialogFragment<SmsVerificationMenu>(), EditSmsVerificationView,
    View.OnClickListener {
    private lateinit var llBorderColor: View
    private lateinit var llName: View
    private lateinit var etName: EditText
    private lateinit var ivFormMustFillCheckbox: ImageView
    /**
     * Null until `setArguments` receives a non-empty "form_elements" string; while null every `?.`
     * write below does nothing and confirm passes null to the listener.
     */
    var element: ElementBean? = null
        private set
    private lateinit var rvStrokeColors: RecyclerView
    private lateinit var rvTvColors: RecyclerView
    private lateinit var tvRemain: TextView
    private lateinit var ivEditFormConfirm: ImageView
    private lateinit var tvGoBuySms: Button
    private lateinit var ivEditFormBack: ImageView
    /**
     * The two selection fields decide which swatch shows the check mark in `ColorAdapter` and
     * `TextColorAdapter`; `initData` seeds them from the element and list clicks replace them.
     */
    private var selectedBorderColor: String? = null
    private var selectedTextColor: String? = null
    private lateinit var strokeColorAdapter: ColorAdapter
    private lateinit var textColorAdapter: TextColorAdapter
    /**
     * Filled by `initData` with one leading color followed by the 31 palette entries, so the
     * stroke list holds 33 items and the text list holds 32.
     */
    private val strokeColors = ArrayList<String>()
    private val textColors = ArrayList<String>()

    private lateinit var llInputBoxColorParent: View

    private lateinit var llColorParentOne: View
    private lateinit var llColorParentTwo: View
    private lateinit var llColorParentThree: View

    private lateinit var viewInputBoxColor: View
    private lateinit var viewTextColor: View
    private lateinit var viewBgColorRect: View
    private lateinit var viewBorderColor: View

    /**
     * Read by `initData`, the background picker, `updateBgColorView` and `openBuySms`, so it has
     * to be set before the dialog builds its views to take full effect.
     */
    var premium = false

    interface OnConfirmListener {
        fun onConfirm(element: ElementBean?)
    }

    private var confirmListener: OnConfirmListener? = null

    companion object {
        val TAG = EditSmsFragment::class.java.simpleName

        /**
         * Shared tail of both color lists; each entry must be a string `Color.parseColor` accepts,
         * or the adapters throw while binding.
         */
        private val colorPalette = arrayOf(
            "#FFFFFF", "#000000", "#E01E36", "#EE3D42", "#FC532B", "#F97F2D", "#FFB243",
            "#F7DF00", "#F4F47A", "#DDB208", "#A37121", "#7DC142", "#17A53C", "#00AB66", "#009B7C", "#00AD9B",
            "#21D4D8", "#40E2C3", "#69CEF5", "#00BEF2", "#0099D8", "#1292B3", "#0062B8", "#2E49B2", "#6666FF",
            "#7749F5", "#9621C1", "#CC29B1", "#F41484", "#FF42A7", "#F28FBF"
        )
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llBorderColor = rootView.findViewById(R.id.ll_border_color)
        llName = rootView.findViewById(R.id.ll_name)
        etName = rootView.findViewById(R.id.et_name)
        ivFormMustFillCheckbox = rootView.findViewById(R.id.iv_form_must_fill_checkbox)
        rvStrokeColors = rootView.findViewById(R.id.rv_stroke_colors)
        rvTvColors = rootView.findViewById(R.id.rv_tv_colors)
        tvRemain = rootView.findViewById(R.id.tv_remain)
        ivEditFormConfirm = rootView.findViewById(R.id.iv_edit_form_confirm)
        tvGoBuySms = rootView.findViewById(R.id.tv_go_buy_sms)
        ivEditFormBack = rootView.findViewById(R.id.iv_edit_form_back)

        llInputBoxColorParent = rootView.findViewById(R.id.ll_input_box_color_parent)
        llColorParentOne = rootView.findViewById(R.id.ll_color_parent_one)
        llColorParentTwo = rootView.findViewById(R.id.ll_color_parent_two)
        llColorParentThree = rootView.findViewById(R.id.ll_color_parent_three)

        viewInputBoxColor = rootView.findViewById(R.id.view_input_box_color)
        viewTextColor = rootView.findViewById(R.id.view_text_color)
        viewBgColorRect = rootView.findViewById(R.id.view_bg_color_rect)
        viewBorderColor = rootView.findViewById(R.id.view_border_color)
    }

    /**
     * Order matters here: the lists and selection fields are filled before the adapters are
     * created, and the swatch refresh runs last so it sees the seeded element values.
     */
    override fun initData() {
        if (premium) {
            llBorderColor.visibility = View.GONE
            llName.visibility = View.VISIBLE
            // A missing title at any level yields null, and `setText(null)` leaves the field
            // empty; `moveCursorToEnd` then places the cursor after any existing text.
            val title = element?.properties?.formRelevant?.title?.content
            etName.setText(title, TextView.BufferType.EDITABLE)
            ViewUtils.moveCursorToEnd(etName)
            etName.requestFocus()
        }
        // Only asks for the count; the number is shown later when the presenter calls
        // `showCountdown`.
        presenter(this).loadSmsBenefitCount()
        textColors.add("#666666")
        textColors.addAll(colorPalette)
        strokeColors.add("#58C8F9")
        strokeColors.add("#E4E5E7")
        strokeColors.addAll(colorPalette)
        element?.css?.let {
            selectedTextColor = it.color
        }
        element?.properties?.let {
            it.ownerCss?.let { ownerCss ->
                selectedBorderColor = ownerCss.borderColor
            }
            // When `required` is null the switch keeps whatever state and image the layout gave
            // it.
            it.required?.let { required ->
                ivFormMustFillCheckbox.isSelected = required
                if (required) {
                    ivFormMustFillCheckbox.setImageResource(R.drawable.switch_on_o)
                } else {
                    ivFormMustFillCheckbox.setImageResource(R.drawable.switch_off_o)
                }
            }
        }
        rvStrokeColors.apply {
            layoutManager = LinearLayoutManager(this@EditSmsFragment.context, RecyclerView.HORIZONTAL, false)
            strokeColorAdapter = ColorAdapter(R.layout.base_ld_item_color_select, strokeColors)
            adapter = strokeColorAdapter
            // A click stores the color in both the selection field and `ownerCss.borderColor`.
            // `notifyDataSetChanged` rebinds every row so the old check mark clears. If `ownerCss`
            // is null only the check mark moves, and `updateInputBoxColorView` hides the swatch.
            addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
                    selectedBorderColor = adapter.getItem(i) as String
                    element?.properties?.ownerCss?.borderColor = selectedBorderColor
                    adapter.notifyDataSetChanged()
                    updateInputBoxColorView()
                }
            })
        }
        rvTvColors.apply {
            layoutManager = LinearLayoutManager(this@EditSmsFragment.context, RecyclerView.HORIZONTAL, false)
            textColorAdapter = TextColorAdapter(R.layout.base_ld_item_color_select, textColors)
            adapter = textColorAdapter
            addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
                    // Same flow as the stroke list, but writes `css.color` and refreshes the text
                    // swatch instead.
                    selectedTextColor = adapter.getItem(i) as String
                    element?.css?.color = selectedTextColor
                    adapter.notifyDataSetChanged()
                    updateTextColorView()
                }
            })
        }

        updateInputBoxColorView()
        updateTextColorView()
        updateBgColorView()
        updateBorderColorView()
    }

    override fun onClick(view: View?) {
        // Drops taps that `ViewUtils.isFastClick` treats as too quick, so a double tap cannot
        // confirm or open a picker twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        view?.let { v ->
            when (v.id) {
                R.id.iv_edit_form_confirm -> {
                    // The listener receives the instance edited in place, not a copy, and
                    // `dismiss` follows it.
                    confirmListener?.onConfirm(element)
                    dismiss()
                }
                R.id.iv_edit_form_back -> dismiss()
                R.id.tv_go_buy_sms -> openBuySms()
                R.id.ll_input_box_color_parent -> showInputBoxColorPicker()
                R.id.ll_color_parent_one -> showTextColorPicker()
                R.id.ll_color_parent_two -> showBgColorPicker()
                R.id.ll_color_parent_three -> showBorderColorSelector(0)
                // The current state is read from the view's `isSelected` and flipped. A
                // `PropertiesBean` is created when the element has none, so the flag is never
                // lost. Nothing happens when `element` is null.
                R.id.iv_form_must_fill_checkbox -> {
                    element?.let {
                        if (ivFormMustFillCheckbox.isSelected) {
                            if (it.properties == null) {
                                val p = PropertiesBean()
                                p.required = false
                                it.properties = p
                            } else {
                                it.properties?.required = false
                            }
                            ivFormMustFillCheckbox.isSelected = false
                            ivFormMustFillCheckbox.setImageResource(R.drawable.switch_off_o)
                        } else {
                            if (it.properties == null) {
                                val p = PropertiesBean()
                                p.required = true
                                it.properties = p
                            } else {
                                it.properties?.required = true
                            }
                            ivFormMustFillCheckbox.isSelected = true
                            ivFormMustFillCheckbox.setImageResource(R.drawable.switch_on_o)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun showInputBoxColorPicker() {
        val bcs = element?.properties?.ownerCss?.borderColor
        // Opens the picker on the stored border color. The chosen value goes to
        // `ownerCss.borderColor` but not to `selectedBorderColor`, so the list's check mark is not
        // moved.
        BottomColorSelector.getInstance("输入框颜色", bcs, false).apply {
            setColorSelectedCallback { t ->
                element?.properties?.ownerCss?.borderColor = t
                updateInputBoxColorView()
            }
        }.show(childFragmentManager, BottomColorSelector.TAG)
    }

    private fun showTextColorPicker() {
        val color = element?.css?.color
        BottomColorSelector.getInstance("文字颜色", color, false).apply {
            setColorSelectedCallback { t ->
                element?.css?.color = t
                updateTextColorView()
            }
        }.show(childFragmentManager, BottomColorSelector.TAG)
    }

    private fun showBorderColorSelector(type: Int) {
        element?.let {
            // The selector receives the element itself; `confirmCallback` only redraws the border
            // swatch from `element.css.borderColor`.
            BottomBorderBgColorCornerSelector.newInstance(it, false, false, type)
                .apply {
                    confirmCallback = { updateBorderColorView() }
                }.show(childFragmentManager, BottomBorderBgColorCornerSelector.TAG)
        }
    }

    private fun showBgColorPicker() {
        // Premium elements keep their background in `backgroundColor` and others in `bgColor`;
        // `updateBgColorView` reads the same field, so the two must stay in step.
        val bc = if (premium) {
            element?.properties?.ownerCss?.backgroundColor
        } else {
            element?.properties?.ownerCss?.bgColor
        }
        BottomColorSelector.getInstance("背景颜色", bc, false).apply {
            setColorSelectedCallback { color ->
                element?.properties?.ownerCss?.let {
                    if (premium) {
                        it.backgroundColor = color
                    } else {
                        it.bgColor = color
                    }
                }
                // `ownBg` is set in both modes. When `ownerCss` is null it is the only field that
                // changes.
                element?.properties?.ownBg = color
                updateBgColorView()
            }
        }.show(childFragmentManager, BottomColorSelector.TAG)
    }

    override fun onStart() {
        super.onStart()

        // Both `!!` throw if the fragment has no dialog or window yet; `onStart` is where both
        // exist.
        val dialog: Dialog = dialog!!
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window: Window = dialog.window!!
        window.setWindowAnimations(R.style.animate_dialog)
        val lp: WindowManager.LayoutParams? = window.attributes
        if (lp != null) {
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The dialog sits at the bottom, spans the full width and stops 110 dp, converted by
            // `ViewUtils.dip2px`, short of the screen height.
            lp.height = ViewUtils.getScreenHeight() - ViewUtils.dip2px(110)
            window.attributes = lp
        }
    }

    /**
     * Parsing happens as the arguments are attached, so `element` is ready before any view code
     * reads it. An empty or missing string leaves it null.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        val formElements = args?.getString("form_elements")
        if (!StringUtils.isEmpty(formElements)) {
            element = JsonUtils.fromJsonType<ElementBean>(formElements, ElementBeanTypeToken().type)
        }
    }

    override fun setListener() {
        ivEditFormConfirm.setOnClickListener(this)
        tvGoBuySms.setOnClickListener(this)
        ivEditFormBack.setOnClickListener(this)
        ivFormMustFillCheckbox.setOnClickListener(this)
        llInputBoxColorParent.setOnClickListener(this)
        llColorParentOne.setOnClickListener(this)
        llColorParentTwo.setOnClickListener(this)
        llColorParentThree.setOnClickListener(this)
        // `MaxLengthInputFilter(10)` caps the title length, and the watcher copies each change
        // into `formRelevant.title.content`.
        etName.filters = arrayOf(MaxLengthInputFilter(10))
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every keystroke, including the initial `setText`. If `formRelevant` or
                // `title` is null the text is not stored.
                element?.properties?.formRelevant?.title?.content = s?.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    override fun createPresenter(): SmsVerificationMenu {
        return SmsVerificationMenu()
    }

    override fun getRootView(): Int {
        return R.layout.form_edit_sms_verification_dialog
    }

    /**
     * Binds one swatch. An empty string shows the clear icon, white in any case gets a stroked
     * shape so it stays visible, and any other value is parsed into a rounded fill.
     */
    inner class ColorAdapter(layoutResId: Int, data: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val view = helper.getView<View>(R.id.view_bg_color)
            if (item == "") {
                view.setBackgroundResource(R.drawable.base_ic_clear_bg)
            } else {
                if ("#ffffff" == item.toLowerCase()) {
                    view.setBackgroundResource(R.drawable.base_shape_rect_white_stroke_e4e5e7_r4)
                } else {
                    val gd = GradientDrawable()
                    gd.cornerRadius = ViewUtils.dip2px(4).toFloat()
                    gd.setColor(Color.parseColor(item))
                    view.background = gd
                }
            }
            // The check mark compares case-insensitively. A null selection becomes "", which only
            // an empty item would match; for example "#e01e36" matches "#E01E36".
            helper.setVisible(R.id.iv_selected, item.toLowerCase() == (selectedBorderColor ?: "").toLowerCase())
        }
    }

    /**
     * Identical to `ColorAdapter` except the check mark follows `selectedTextColor`.
     */
    inner class TextColorAdapter(layoutResId: Int, data: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val view = helper.getView<View>(R.id.view_bg_color)
            if (item == "") {
                view.setBackgroundResource(R.drawable.base_ic_clear_bg)
            } else {
                if ("#ffffff" == item.toLowerCase()) {
                    view.setBackgroundResource(R.drawable.base_shape_rect_white_stroke_e4e5e7_r4)
                } else {
                    val gd = GradientDrawable()
                    gd.cornerRadius = ViewUtils.dip2px(4).toFloat()
                    gd.setColor(Color.parseColor(item))
                    view.background = gd
                }
            }
            helper.setVisible(R.id.iv_selected, item.toLowerCase() == (selectedTextColor ?: "").toLowerCase())
        }
    }

    /**
     * Formats the count into the pink middle span with `%d` and renders the markup through
     * `Html.fromHtml`; a count of 5 shows the number 5 between the two grey labels.
     */
    override fun showCountdown(count: Int) {
        val remainFormat =
            "<font color='#333333' size='14'>剩余短信条数</font><font color='#FF5A89' size='14'>%d</font><font color='#333333' size='14'>条</font>"
        val remainText = String.format(remainFormat, count)
        tvRemain.text = Html.fromHtml(remainText)
    }

    private fun openBuySms() {
        val buySms = BuySmsFragment()
        val bundle = Bundle()
        // `sms_type` and `product_type` both depend on `premium`, so both must change together
        // when the modes change.
        bundle.putString("sms_type", if (premium) "37" else "29")
        bundle.putInt("product_type", if (premium) 10 else 2)
        buySms.arguments = bundle
        buySms.setPayCallback(object : PayResultCallback {
            override fun onPayResult(data: JSONObject?) {
                // Any pay result, whatever its data, triggers a fresh count load that ends in
                // `showCountdown`.
                presenter(this@EditSmsFragment).loadSmsBenefitCount()
            }
        })
        buySms.show(childFragmentManager, BuySmsFragment.TAG)
    }

    fun setConfirmListener(listener: OnConfirmListener?) {
        confirmListener = listener
    }

    /**
     * A null border color hides the swatch with `INVISIBLE`, which keeps its layout space.
     * Otherwise it draws a stroked white shape or a 4 dp rounded fill.
     */
    private fun updateInputBoxColorView() {
        val bc = element?.properties?.ownerCss?.borderColor
        if (null == bc) {
            viewInputBoxColor.visibility = View.INVISIBLE
            return
        }
        viewInputBoxColor.visibility = View.VISIBLE
        // White swatches get a stroked background so they stay visible
        if ("#ffffff" == bc.toLowerCase() || ColorUtils.parseToHex(ColorUtils.parseColor(bc)).toLowerCase() == "#ffffff") {
            viewInputBoxColor.setBackgroundResource(R.drawable.base_shape_rect_white_stroke_e4e5e7_r4)
        } else {
            val gd = GradientDrawable()
            gd.cornerRadius = ViewUtils.dip2px(4).toFloat()
            gd.setColor(ColorUtils.parseColor(bc))
            viewInputBoxColor.background = gd
        }
    }

    /**
     * Same drawing rules as the input box swatch, applied to `css.color`.
     */
    private fun updateTextColorView() {
        val bc = element?.css?.color
        if (null == bc) {
            viewTextColor.visibility = View.INVISIBLE
            return
        }
        viewTextColor.visibility = View.VISIBLE
        if ("#ffffff" == bc.toLowerCase() || ColorUtils.parseToHex(ColorUtils.parseColor(bc)).toLowerCase() == "#ffffff") {
            viewTextColor.setBackgroundResource(R.drawable.base_shape_rect_white_stroke_e4e5e7_r4)
        } else {
            val gd = GradientDrawable()
            gd.cornerRadius = ViewUtils.dip2px(4).toFloat()
            gd.setColor(ColorUtils.parseColor(bc))
            viewTextColor.background = gd
        }
    }

    /**
     * Reads the same mode-dependent field that `showBgColorPicker` writes.
     */
    private fun updateBgColorView() {
        val bc = if (premium) {
            element?.properties?.ownerCss?.backgroundColor
        } else {
            element?.properties?.ownerCss?.bgColor
        }
        if (null == bc) {
            viewBgColorRect.visibility = View.INVISIBLE
            return
        }
        viewBgColorRect.visibility = View.VISIBLE
        if ("#ffffff" == bc.toLowerCase() || ColorUtils.parseToHex(ColorUtils.parseColor(bc)).toLowerCase() == "#ffffff") {
            viewBgColorRect.setBackgroundResource(R.drawable.base_shape_rect_white_stroke_e4e5e7_r4)
        } else {
            val gd = GradientDrawable()
            gd.cornerRadius = ViewUtils.dip2px(4).toFloat()
            gd.setColor(ColorUtils.parseColor(bc))
            viewBgColorRect.background = gd
        }
    }

    /**
     * Reads `css.borderColor`, the value the border, background and corner selector is expected to
     * change before its callback fires.
     */
    private fun updateBorderColorView() {
        val bc = element?.css?.borderColor
        if (null == bc) {
            viewBorderColor.visibility = View.INVISIBLE
            return
        }
        viewBorderColor.visibility = View.VISIBLE
        if ("#ffffff" == bc.toLowerCase() || ColorUtils.parseToHex(ColorUtils.parseColor(bc)).toLowerCase() == "#ffffff") {
            viewBorderColor.setBackgroundResource(R.drawable.base_shape_rect_white_stroke_e4e5e7_r4)
        } else {
            val gd = GradientDrawable()
            gd.cornerRadius = ViewUtils.dip2px(4).toFloat()
            gd.setColor(ColorUtils.parseColor(bc))
            viewBorderColor.background = gd
        }
    }

}
