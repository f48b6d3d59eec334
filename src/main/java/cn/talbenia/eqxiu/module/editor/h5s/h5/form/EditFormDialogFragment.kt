/*
 * Shows a bottom dialog for editing one form input element: its name (placeholder and title), the
 * required switch, the input type code, and the text, background and border colors. The element
 * arrives in the arguments, and initData backs it up through SerializationUtils.deepClone before
 * any edit. The color pickers write straight into element.css and repaint the swatches. Saving
 * writes name, type and required into the element, passes it to the listener and turns off
 * restoring, while any other dismissal puts the backed-up css back. The selected type code and
 * chip width live in the companion object, so the static adapter can read them when it binds.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.form

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res4.ColorRes
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.StringIds
import app.res4.StyleRes
import app.res4.ViewIds
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.module.editor.h5s.common.BottomBorderBgColorCornerSelector
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

class EditFormDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var editBack: ImageView
    private lateinit var editSave: ImageView
    private lateinit var requiredValue: ImageView
    private lateinit var llColorParentOne: View
    private lateinit var llColorParentTwo: View
    private lateinit var llColorParentThree: View
    private lateinit var viewBgColor: View
    private lateinit var viewBorderColor: View
    private lateinit var viewTextColor: View
    private lateinit var typeWrapper: View
    private lateinit var etName: EditText
    private lateinit var rvFormType: RecyclerView


    /**
     * The element being edited. Color pickers change its css in place, so those edits reach the
     * caller's object before save.
     */
    private var element: ElementBean? = null
    /**
     * The backup taken in initData. Only its css is used, when restoring on dismiss.
     */
    private var elementCopy: ElementBean? = null
    private var typeAdapter: CheckTypeAdapter? = null
    /**
     * Mirrors requiredFlag to choose the switch image. The two are always flipped together in
     * onClick.
     */
    private var isRequired = false
    private var listener: ElementChangeListener? = null
    private var hideTypes: Boolean = false
    private val typeItems = ArrayList<TypeItem>()
    private val typeNames = ArrayList<String>()

    /**
     * Holds properties.required, which may be null. The `== true` check in initData treats null as
     * off.
     */
    private var requiredFlag:Boolean? = false

    /** 是否需要在dismiss时恢复 更改css属性前的状态 */
    private var restoreOnDismiss = true

    override fun getRootView(): Int = LayoutIds.dialog_edit_h5_form_input

    override fun createPresenter(): BasePresenter<*, *>? = null

    /**
     * Anchors the window at the bottom, full width, with height equal to the screen height minus
     * 123dp. For example, a 2000px screen at density 3 gives 2000 - 369 = 1631px.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window
        window!!.setWindowAnimations(StyleRes.animate_dialog)
        val layoutParams = window.attributes
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewUtils.getScreenHeight() - ViewUtils.dip2px(123)
            window.attributes = layoutParams
        }
    }

    /**
     * The element is read as soon as arguments are attached, so it is already set when initData
     * runs.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.apply {
            element = getSerializable("element") as ElementBean
        }
    }

    /**
     * backupElement runs first, so the copy holds the css from before any color edit. itemWidth
     * splits the screen width, minus 32dp padding on each side, into five chips. For example,
     * 1080px at density 3 gives (1080 - 192) / 5 = 177px.
     */
    override fun initData() {
        backupElement()
        itemWidth = (ViewUtils.getScreenWidth() - ViewUtils.dip2px(32 * 2)) / 5
        if (hideTypes) {
            typeWrapper.visibility = View.GONE
        } else {
            initTypeList()
        }
        element?.run {
            if (properties == null) {
                properties = PropertiesBean()
            }
            // The placeholder is preferred, and the title is the fallback when the placeholder is
            // empty.
            var value = properties?.placeholder
            if (TextUtils.isEmpty(value)) {
                value = getTitle()
            }
            etName.setText(value)
            // Puts the cursor after the prefilled text.
            if (!StringUtils.isEmpty(etName.text.toString())) {
                etName.setSelection(etName.text.length)
            }
            requiredFlag = properties?.required
        }

        if(requiredFlag == true){
            isRequired = true
            requiredValue.setImageResource(DrawableRes.switch_on_o)
        }else{
            isRequired = false
            requiredValue.setImageResource(DrawableRes.switch_off_o)
        }

        // Sets the shared currentType, which the adapter compares against each chip to highlight
        // the element's current type.
        element?.let {
            currentType = it.getType()
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        editBack = rootView.findViewById(ViewIds.edit_back) as ImageView
        editSave = rootView.findViewById(ViewIds.edit_save) as ImageView
        requiredValue = rootView.findViewById(ViewIds.required_value) as ImageView
        llColorParentOne = rootView.findViewById(ViewIds.ll_color_parent_one)
        llColorParentTwo = rootView.findViewById(ViewIds.ll_color_parent_two)
        llColorParentThree = rootView.findViewById(ViewIds.ll_color_parent_three)
        viewBgColor = rootView.findViewById(ViewIds.view_bg_color) as View
        viewBorderColor = rootView.findViewById(ViewIds.view_border_color) as View
        viewTextColor = rootView.findViewById(ViewIds.view_text_color) as View
        etName = rootView.findViewById(ViewIds.et_name) as EditText
        typeWrapper = rootView.findViewById(ViewIds.type_wrapper)
        rvFormType = rootView.findViewById(ViewIds.rv_form_type) as RecyclerView
    }

    /**
     * Also paints the three color swatches from the element's current css.
     */
    override fun setListener() {
        editBack.setOnClickListener(this)
        editSave.setOnClickListener(this)
        requiredValue.setOnClickListener(this)
        llColorParentOne.setOnClickListener(this)
        llColorParentTwo.setOnClickListener(this)
        llColorParentThree.setOnClickListener(this)
        refreshTextColor()
        refreshBgColor()
        refreshBorderColor()
    }

    override fun onClick(v: View) {
        // Drops rapid repeated taps.
        if (ViewUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.edit_back -> {
                dismiss()
            }
            ViewIds.edit_save -> {
                if (StringUtils.isEmpty(etName.text.toString())) {
                    ViewUtils.showToast(StringIds.no_component_name)
                    return
                }
                // The same trimmed text becomes both the placeholder and the title.
                element?.properties?.setPlaceholder(etName.text.toString().trim { it <= ' ' })
                element?.setTitle(etName.text.toString().trim { it <= ' ' })
                element?.setType(currentType)
                element?.properties?.setRequired(requiredFlag)
                // Cleared before dismiss(), so onDismiss keeps the css edits instead of restoring
                // the backup.
                restoreOnDismiss = false
                listener?.onElementChanged(element)
                dismiss()
            }
            ViewIds.required_value -> {
                // Flips isRequired, requiredFlag and the switch image together. The element itself
                // is only updated on save.
                if (isRequired) {
                    isRequired = false
                    requiredValue.setImageResource(DrawableRes.switch_off_o)
                    requiredFlag = false
                } else {
                    isRequired = true
                    requiredValue.setImageResource(DrawableRes.switch_on_o)
                    requiredFlag = true
                }
            }
            ViewIds.ll_color_parent_one -> {
                showTextColorPicker()
            }
            ViewIds.ll_color_parent_two -> {
                // Both rows open the same selector on the same element. Only the index passed
                // differs: 0 for this row, 1 for the next.
                showBgColorCornerSelector(0)
            }
            ViewIds.ll_color_parent_three -> {
                showBgColorCornerSelector(1)
            }
        }
    }

    /**
     * The picked color goes straight into element.css.color and is repainted. It is rolled back on
     * dismiss unless the user saves.
     */
    private fun showTextColorPicker() {
        val currentColor = element?.css?.color
        val instance = BottomColorSelector.getInstance("文字颜色", currentColor, false)
        instance.setColorSelectedCallback { color ->
            element?.css?.color = color
            refreshTextColor()
        }
        instance.show(childFragmentManager, BottomColorSelector.TAG)
    }

    /**
     * The selector receives the element itself. On confirm, both the background and border
     * swatches are repainted.
     */
    private fun showBgColorCornerSelector(index: Int) {
        element?.let {
            val bottomWheel = BottomBorderBgColorCornerSelector.newInstance(it, true, false, index)
            bottomWheel.confirmCallback = {
                refreshBgColor()
                refreshBorderColor()
            }
            bottomWheel.show(childFragmentManager, BottomBorderBgColorCornerSelector.TAG)
        }
    }

    /**
     * A null color hides the swatch with INVISIBLE, which keeps its layout space. White is matched
     * either literally, with any letter case, or after parsing and converting back to hex. It gets
     * the stroked drawable resource, while every other color gets a 4dp-rounded fill.
     */
    private fun refreshTextColor() {
        val currentColor = element?.css?.getColor()
        if (currentColor == null) {
            viewTextColor.visibility = View.INVISIBLE
        } else {
            viewTextColor.visibility = View.VISIBLE
            if ("#ffffff" == currentColor.toLowerCase()
                    || ColorUtils.parseToHex(ColorUtils.parseColor(currentColor)).toLowerCase() == "#ffffff") {
                viewTextColor.setBackgroundResource(DrawableRes.base_shape_rect_white_stroke_e4e5e7_r4)
            } else {
                val drawable = GradientDrawable()
                drawable.cornerRadius = ViewUtils.dip2px(4).toFloat()
                drawable.setColor(ColorUtils.parseColor(currentColor))
                viewTextColor.setBackgroundDrawable(drawable)
            }
        }
    }

    /**
     * Same rule as refreshTextColor, applied to the background color.
     */
    private fun refreshBgColor() {
        val currentBgColor = element?.css?.getBackgroundColor()
        if (currentBgColor == null) {
            viewBgColor.visibility = View.INVISIBLE
        } else {
            viewBgColor.visibility = View.VISIBLE
            if ("#ffffff" == currentBgColor.toLowerCase()
                    || ColorUtils.parseToHex(ColorUtils.parseColor(currentBgColor)).toLowerCase() == "#ffffff") {
                viewBgColor.setBackgroundResource(DrawableRes.base_shape_rect_white_stroke_e4e5e7_r4)
            } else {
                val bgDrawable = GradientDrawable()
                bgDrawable.cornerRadius = ViewUtils.dip2px(4).toFloat()
                bgDrawable.setColor(ColorUtils.parseColor(currentBgColor))
                viewBgColor.setBackgroundDrawable(bgDrawable)
            }
        }
    }

    /**
     * Same rule as refreshTextColor, applied to the border color.
     */
    private fun refreshBorderColor() {
        val currentBorderColor = element?.css?.getBorderColor()
        if (currentBorderColor == null) {
            viewBorderColor.visibility = View.INVISIBLE
        } else {
            viewBorderColor.visibility = View.VISIBLE
            if ("#ffffff" == currentBorderColor.toLowerCase()
                    || ColorUtils.parseToHex(ColorUtils.parseColor(currentBorderColor)).toLowerCase() == "#ffffff") {
                viewBorderColor.setBackgroundResource(DrawableRes.base_shape_rect_white_stroke_e4e5e7_r4)
            } else {
                val drawable = GradientDrawable()
                drawable.cornerRadius = ViewUtils.dip2px(4).toFloat()
                drawable.setColor(ColorUtils.parseColor(currentBorderColor))
                viewBorderColor.setBackgroundDrawable(drawable)
            }
        }
    }

    private fun backupElement() {
        elementCopy = SerializationUtils.deepClone(element)
    }

    /**
     * Only css is rolled back, because name, type and required reach the element only on save.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (restoreOnDismiss) {//没保存点的 恢复更改css前的属性
            element?.css = elementCopy?.css
        }
        super.onDismiss(dialog)
    }

    /**
     * A null callback is ignored, and any earlier listener stays in place.
     */
    fun setCallback(callback: ElementChangeListener?) {
        if (callback != null) {
            listener = callback
        }
    }

    /**
     * Builds five chips, each pairing a name with a code. typeNames holds the same names in the
     * same order, so a click can tell whether the name field still shows a default.
     */
    private fun initTypeList() {
        val nameItem = TypeItem("姓名", "501")
        val dhItem = TypeItem("电话", "502")
        val emailItem = TypeItem("邮箱", "503")
        val dateItem = TypeItem("日期", "505")
        val textItem = TypeItem("文本", "504")
        typeItems.add(nameItem)
        typeItems.add(dhItem)
        typeItems.add(emailItem)
        typeItems.add(dateItem)
        typeItems.add(textItem)
        typeNames.add("姓名")
        typeNames.add("电话")
        typeNames.add("邮箱")
        typeNames.add("日期")
        typeNames.add("文本")

        rvFormType.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        // The adapter and touch listener are created only once per fragment.
        if (typeAdapter == null) {
            typeAdapter = CheckTypeAdapter(LayoutIds.item_h5_check_form_type, typeItems)
            rvFormType.adapter = typeAdapter
            rvFormType.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    if (ViewUtils.isFastClick()) {
                        return
                    }
                    // The tapped position picks the code stored in currentType.
                    currentType = typeItems[position].getCode()
                    // A custom name is kept; only empty or default type names get replaced
                    if (StringUtils.isEmpty(etName.text.toString()).not() && !typeNames.contains(etName.text.toString())) {
                        // Refreshes the list even when the name is kept, so the highlight moves to
                        // the new chip.
                        typeAdapter!!.notifyDataSetChanged()
                        return
                    }
                    // Runs only when the field is empty or holds one of the five defaults. For
                    // example, "电话" becomes "邮箱" when the 邮箱 chip is tapped, while a custom name
                    // stays.
                    etName.setText(typeItems[position].getName())
                    etName.setSelection(etName.text.length)
                    typeAdapter!!.notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * A static nested adapter, so it reads the chip width and the selected code from the companion
     * object rather than from the fragment.
     */
    class CheckTypeAdapter(layout: Int, data: ArrayList<TypeItem>) : BaseQuickAdapter<TypeItem, BaseViewHolder>(layout, data) {

        override fun convert(helper: BaseViewHolder?, item: TypeItem) {
            val view = helper?.getView(ViewIds.tv_check_item) as TextView?
            val params = view?.layoutParams as LinearLayout.LayoutParams
            // Forces each chip to itemWidth so that five chips share the row.
            params.width = itemWidth
            view.layoutParams = params

            view.text = item.getName()

            // A code outside the five defined ones leaves no chip highlighted.
            if (item.getCode() == (currentType)) {
                view.setTextColor(ViewUtils.getColor(ColorRes.white))
                view.setBackgroundResource(DrawableRes.base_round_blue_r18)
            } else {
                view.setTextColor(ViewUtils.getColor(ColorRes.c_111111))
                view.setBackgroundResource(DrawableRes.base_round_gray_f5f6f8_r18)
            }
        }
    }

    /**
     * Called on save with the edited element.
     */
    interface ElementChangeListener {
        fun onElementChanged(element: ElementBean?)
    }

    /**
     * Pairs a chip label with the type code written to the element.
     */
    inner class TypeItem(private val name: String, private val code: String) {

        fun getName(): String {
            return name
        }

        fun getCode(): String {
            return code
        }

    }

    companion object {

        private val TAG = EditFormDialogFragment::class.java.simpleName

        /**
         * Shared by all instances and kept between dialogs. initData overwrites it only when an
         * element is present.
         */
        var currentType: String? = ""
        /**
         * Starts at 62dp and is replaced by the computed width in initData. Only this class can
         * set it.
         */
        var itemWidth = ViewUtils.dip2px(62)
            private set


    }
}
