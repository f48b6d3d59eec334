/*
 * Edits one form select element, either single or multiple choice (type "r" or "c") or a drop-down
 * (type "z"), and writes the result back into the same ElementBean. setArguments supplies the
 * element, and initData turns its choices JSON into selectItems, the list behind a draggable
 * RecyclerView. confirmAndSave rebuilds the choices JSON from that list and passes the element to
 * OnSaveListener. Colour and required-flag edits change element.css and element.properties at
 * once. onDismiss therefore puts those two fields back from a deep clone unless a save cleared
 * restoreOnDismiss first.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.radio

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.eqxiu.lib.base.adapter.RecycleUniversalDivider
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.util.SerializationUtils
import cn.talbenia.eqxiu.lib.base.widget.BottomColorSelector
import cn.talbenia.eqxiu.lib.base.widget.selector.BottomItemSelector
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.SelectItemBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.operationdialog.ModeEnum
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum
import cn.talbenia.eqxiu.lib.common.util.showToast
import cn.talbenia.eqxiu.module.editor.h5s.common.BottomBorderBgColorCornerSelector

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import res.ColorRes
import res.DrawableRes
import app.res4.LayoutIds
import app.res4.StyleRes
import app.res4.ViewIds

import util.ColorUtils
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils

import java.util.Collections

import dialog.PermissionDialogListener

import org.json.JSONArray
import org.json.JSONObject

/**
 * Runs without a presenter, and every clickable view in the layout sends its clicks to the single
 * onClick handler below.
 */
class H5EditFormSelectDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * Called from confirmAndSave after the choices JSON has been written into the element; the
     * argument is null when no element was passed in the arguments.
     */
    interface OnSaveListener {
        fun onSave(element: ElementBean?)
    }

    /**
     * Deep clone made at the start of initData, before any edit; onDismiss reads only its css and
     * properties.
     */
    private var originalElement: ElementBean? = null
    private var listener: OnSaveListener? = null
    private var fromLpEdit: Boolean = false
    /**
     * Length of the options array read by loadChoices; it bounds the parse loops only and does not
     * follow later adds or deletes.
     */
    private var optionCount: Int = 0
    /**
     * For drop-downs, this is a position where 0 means the value-0 placeholder entry and i means
     * selectItems[i - 1]. parseOptions and showDefaultSelector both keep that meaning, and
     * addDefaultOption marks the placeholder as selected only when this is 0.
     */
    private var selectedOption: Int = 0
    /**
     * Label of the drop-down entry with value 0; it is shown as the drop-down's name, and
     * confirmAndSave replaces it with the typed name.
     */
    private var defaultLabel: String? = null
    /**
     * Cleared only by a successful confirmAndSave, so every other way of closing the dialog
     * reverts style edits.
     */
    private var restoreOnDismiss = true

    /**
     * Scratch list rebuilt on each showDefaultSelector call; index 0 holds the name and the option
     * labels follow.
     */
    private val labels = mutableListOf<String>()

    var element: ElementBean? = null
        private set

    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Single source of option data: the adapter is built on it, and text watchers, swaps, deletes
     * and the default selector all change it in place before confirmAndSave serialises it.
     */
    private val selectItems = mutableListOf<SelectItemBean>()

    /**
     * Highest drop-down value seen so far, so the next added option takes idCounter + 1. With
     * stored values 0, 3 and 7 it becomes 7, and the next option gets value 8 and label "选项8".
     */
    private var idCounter = 0

    /**
     * Restored from the "seq" field of choice-type JSON and bumped for each added option, so new
     * ids continue past every id ever handed out.
     */
    private var seqCounter = 0

    private var selectAdapter: SelectAdapter? = null

    private var longClickPosition = 0

    private var operationDialog: OperationDialogFragment? = null

    /**
     * Stored in a field so that the confirm listener, built only once, still reads the position of
     * the most recent delete request.
     */
    private var deletePosition = 0

    lateinit var layoutManger: LinearLayoutManager

    private lateinit var tvNameDefault:TextView

    private lateinit var viewBorderColor: View

    /**
     * Layout inflated by the base dialog class; bindViews looks up its children.
     */
    override fun getRootView(): Int {
        return LayoutIds.dialog_h5_select_editor
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * Fills every lateinit view field; initData, setListener and the adapter helpers use them, so
     * it must run before any of those.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        llColorParentThree = rootView.findViewById(ViewIds.ll_color_parent_three)
        llSingleChoice = rootView.findViewById(ViewIds.ll_single_choice)
        llMultipleChoice = rootView.findViewById(ViewIds.ll_multiple_choice)
        llAddSelect = rootView.findViewById(ViewIds.ll_add_select)
        ivEditBack = rootView.findViewById(ViewIds.iv_edit_back)
        ivEditEnsure = rootView.findViewById(ViewIds.iv_edit_ensure)
        rlDefaultOption = rootView.findViewById(ViewIds.rl_default_option)
        ivSelectMustFillCheckbox = rootView.findViewById(ViewIds.iv_select_must_fill_checkbox)
        llColorParentTwo = rootView.findViewById(ViewIds.ll_color_parent_two)
        llColorParentOne = rootView.findViewById(ViewIds.ll_color_parent_one)
        etName = rootView.findViewById(ViewIds.et_name)
        editSelectRecyclerview = rootView.findViewById(ViewIds.edit_select_recyclerview)
        tvEditTitle = rootView.findViewById(ViewIds.tv_edit_title)
        ivMultipleChoice = rootView.findViewById(ViewIds.iv_multiple_choice)
        ivSingleChoice = rootView.findViewById(ViewIds.iv_single_choice)
        viewSubjectColor = rootView.findViewById(ViewIds.view_subject_color)
        viewTitleColor = rootView.findViewById(ViewIds.view_title_color)
        llDropParent = rootView.findViewById(ViewIds.ll_drop_parent)
        llChoiceParent = rootView.findViewById(ViewIds.ll_choice_parent)
        tvNameDefault = rootView.findViewById(ViewIds.tv_name_default)
        viewBorderColor = rootView.findViewById(ViewIds.view_border_color)
        tvSelectOption = rootView.findViewById(ViewIds.tv_select_option)
    }

    private lateinit var llColorParentThree: View

    private lateinit var llSingleChoice: View

    private lateinit var llMultipleChoice: View

    private lateinit var llAddSelect: View

    private lateinit var ivEditBack: ImageView

    private lateinit var ivEditEnsure: ImageView

    private lateinit var rlDefaultOption: View

    private lateinit var ivSelectMustFillCheckbox: ImageView

    private lateinit var llColorParentTwo: View

    private lateinit var llColorParentOne: View

    private lateinit var etName: EditText

    private lateinit var editSelectRecyclerview: RecyclerView

    private lateinit var tvEditTitle:TextView

    private lateinit var ivMultipleChoice:ImageView

    private lateinit var ivSingleChoice: ImageView

    private lateinit var viewSubjectColor:View

    private lateinit var viewTitleColor:View

    private lateinit var llDropParent:View

    private lateinit var llChoiceParent:View

    private lateinit var tvSelectOption:TextView

    /**
     * The order matters. The clone comes first so it holds the state before any edit. loadChoices
     * must run before initName because it sets defaultLabel, and before setupAdapter so the
     * adapter starts with the parsed options.
     */
    override fun initData() {
        // 拷贝原始数据
        copyOriginalElement()
        //加载所有选项
        loadChoices(element)
        //设置类型
        refreshTypeUi()
        //初始化名称
        initName()
        //初始化选项列表
        initRecyclerView()
        //初始化适配器
        setupAdapter()

        //设置必填
        val properties = element?.properties
        // The switch changes only when both properties and required are present; otherwise it
        // keeps its layout state.
        properties?.required?.let {
            ivSelectMustFillCheckbox.isSelected = it
            if (it) {
                ivSelectMustFillCheckbox.setImageResource(DrawableRes.switch_on_o)
            } else {
                ivSelectMustFillCheckbox.setImageResource(DrawableRes.switch_off_o)
            }
        }
        //边框颜色
        updateBorderColorView()
        //主题颜色
        updateSubjectColorView()
        //标题颜色
        updateTitleColorView()
    }

    /**
     * Only the three known type codes change the header; any other type leaves the title and
     * choice icons as the layout defines them.
     */
    private fun refreshTypeUi() {
        when (element?.type) {
            "r" -> {//单选
                tvEditTitle.text = "编辑单/多选"
                ivMultipleChoice.setImageResource(DrawableRes.ic_oval_white_stroke_e8eaee)
                ivSingleChoice.setImageResource(DrawableRes.base_ic_checked_20dp)
            }
            "c" -> {//多选
                tvEditTitle.text = "编辑单/多选"
                ivMultipleChoice.setImageResource(DrawableRes.base_ic_checked_20dp)
                ivSingleChoice.setImageResource(DrawableRes.ic_oval_white_stroke_e8eaee)
            }
            "z" -> {//下拉单选
                tvEditTitle.text = "编辑下拉框"
            }
        }
    }

    /**
     * Drop-downs take their name from defaultLabel, capped at 20 characters. The other types use
     * element.title, capped at 40. Both are passed through StringUtils.decode, and the cursor is
     * placed at the end.
     */
    private fun initName() {
        if (element?.type == "z") {
            defaultLabel?.let {
                etName.setText(StringUtils.decode(it), TextView.BufferType.EDITABLE)
                etName.setSelection(etName.text.length)
            }
            etName.filters = arrayOf<InputFilter>(
                MaxLengthInputFilter(
                    20
                )
            )
            return
        }

        element?.let {
            it.title?.let { str ->
                etName.setText(StringUtils.decode(str), TextView.BufferType.EDITABLE)
                etName.text?.let {
                    etName.setSelection(it.length)
                }
            }
        }
        etName.filters = arrayOf<InputFilter>(MaxLengthInputFilter(40))
    }

    /**
     * stackFromEnd makes the list fill from the bottom, and the divider adds 12dp of white between
     * rows.
     */
    private fun initRecyclerView() {
        layoutManger = LinearLayoutManager(mActivity)
        layoutManger.orientation = RecyclerView.VERTICAL
        editSelectRecyclerview.layoutManager = layoutManger
        layoutManger.stackFromEnd = true
        val divider = RecycleUniversalDivider(
            mActivity,
            LinearLayoutManager.VERTICAL, ViewUtils.dp2px(12),
            ViewUtils.getColor(ColorRes.white)
        )
        editSelectRecyclerview.addItemDecoration(divider)
    }

    /**
     * Does nothing for choice types. For drop-downs it adds the value-0 placeholder entry, using
     * "请选择" when no label is known. confirmAndSave calls it before adding any option, so the
     * placeholder always sits at index 0.
     */
    private fun addDefaultOption(array: JSONArray) {
        if (element?.type == "z") {
            val `object` = JSONObject()
            `object`.put("value", 0)
            if (StringUtils.isEmpty(defaultLabel)) {
                defaultLabel = "请选择"
            }
            `object`.put("label", defaultLabel)
            if (selectedOption == 0) {
                `object`.put("selected", true)
            } else {
                `object`.put("selected", false)
            }
            array.put(`object`)
        }
    }

    /**
     * Makes sure a drop-down always has exactly one default. If no entry is marked, the entry at
     * index 0 (the placeholder added just before by addDefaultOption) becomes selected.
     */
    private fun ensureSelectedOption(array: JSONArray){
        if ("z" == element?.type) {
            var hasSelected = false
            for (i in 0 until array.length()) {
                val optionObj = array[i] as JSONObject
                if (optionObj.optBoolean("selected")) {
                    hasSelected = true
                    break
                }
            }
            if (!hasSelected) {
                val firstOptionObj = array[0] as JSONObject
                firstOptionObj.put("selected", true)
            }
        }
    }

    /**
     * Uses SerializationUtils.deepClone so that later edits to the live element do not reach the
     * copy; a null element gives a null copy.
     */
    private fun copyOriginalElement() {
        originalElement = element?.let { SerializationUtils.deepClone(it) }
    }

    /**
     * Skips everything when the element or its choices string is empty. Otherwise the JSON must
     * contain an "options" array, because getJSONArray throws when the key is missing. The
     * drop-down and choice panels are shown or hidden by type.
     */
    private fun loadChoices(element: ElementBean?) {
        if (element != null && !StringUtils.isEmpty(element.choices)) {
            val choicesObj = JSONObject(element.choices)
            val options = choicesObj.getJSONArray("options")
            optionCount = options.length()
            if (element.type == "z") {//下拉框
                llDropParent.visibility = View.VISIBLE
                llChoiceParent.visibility = View.GONE
                tvNameDefault.text = "默认名称"
                parseOptions(options)
            } else {//单多选
                llChoiceParent.visibility = View.VISIBLE
                llDropParent.visibility = View.GONE
                tvNameDefault.text = "名称"
                loadOptions(choicesObj, options)
            }
        }
    }

    /**
     * Entries with value 0 become defaultLabel, and all other entries go into selectItems. With
     * options [{0,"请选择"}, {3,"A"}, {5,"B",selected}], selectedOption becomes 2, the
     * selected-option text becomes "B", selectItems holds A(3) and B(5), and idCounter ends at 5.
     */
    private fun parseOptions(options: JSONArray) {
        for (i in 0 until optionCount) {
            val value = options.getJSONObject(i).optInt("value")
            val label = options.getJSONObject(i).optString("label")
            val selected = options.getJSONObject(i).optBoolean("selected")
            if (selected) {
                selectedOption = i
                tvSelectOption.text = label
            }
            if (value != 0) {
                selectItems.add(SelectItemBean(value, label, selected = selected))
            } else {
                defaultLabel = label
            }
            if (value > idCounter){
                idCounter = value
            }
        }

        // When a real option is the default, the name field is disabled and dimmed, matching what
        // showDefaultSelector does for the same choice.
        if (selectedOption != 0) {
            etName.isEnabled = false
            etName.alpha = 0.3f
        }
    }

    /**
     * Only the first call creates the adapter and attaches the click and drag helpers; later calls
     * just refresh the rows. This keeps a second ItemTouchHelper or listener from being attached.
     */
    private fun setupAdapter() {
        if (selectAdapter == null) {
            selectAdapter = SelectAdapter(LayoutIds.lp_form_item_add_deal_select, selectItems)
            editSelectRecyclerview.adapter = selectAdapter
            setupItemListeners()
            setupItemTouchHelper()
        } else {
            selectAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The delete icon needs more than one remaining option for the drop-down type and more than
     * two for every other type.
     */
    private fun setupItemListeners() {
        selectAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == ViewIds.ic_deal_select) {
                if (element?.type == LpWidgetType.TYPE_DROP_DOWN.value) { //下拉框
                    requestDeleteOption(1, position)
                } else {
                    requestDeleteOption(2, position)
                }
            }
        }
        // Returning true consumes the long press at the adapter level.
        selectAdapter?.setOnItemLongClickListener { _, _, position ->
            longClickPosition = position
            true
        }
    }

    /**
     * Choice options carry "id" rather than "value". Restoring "seq" keeps new ids unique: with
     * seq 4, the next added option gets id 5 and label "选项5".
     */
    private fun loadOptions(choicesObj: JSONObject, options: JSONArray) {
        seqCounter = choicesObj.optInt("seq")
        for (i in 0 until optionCount) {
            val id = options.getJSONObject(i).optInt("id")
            val label = options.getJSONObject(i).optString("label")
            selectItems.add(SelectItemBean(id, label))
        }
    }

    /**
     * min is the count that must be exceeded. With min 2 and two options, only a toast appears and
     * no dialog opens.
     */
    private fun requestDeleteOption(min: Int, position: Int) {
        if (selectItems.size > min) {
            showDeleteConfirm(position)
        } else {
            showToast(context, "最少添加${min}个选项")
        }
    }

    /**
     * The dialog is built once and reused until a delete succeeds. At that point it is set to
     * null, so the next request builds a fresh one. A copy already on screen is dismissed before
     * showing it again.
     */
    private fun showDeleteConfirm(position: Int) {
        deletePosition = position
        if (operationDialog == null) {
            operationDialog = OperationDialogFragment.OperationDialogBuilder()
                    .setListener(object : PermissionDialogListener() {
                        override fun onConfirm() {
                            // The position is updated on each request. This check
                            // keeps removeAt within the current list size.
                            if (deletePosition < selectItems.size) {
                                // setNewData with the same list redraws every row, so later rows
                                // show their shifted positions.
                                selectItems.removeAt(deletePosition)
                                selectAdapter?.setNewData(selectItems)
                                operationDialog = null
                            }
                        }
                    })
                    .setMode(ModeEnum.DEFAULT)
                    .configureDefault(VisibleEnum.VISIBLE, VisibleEnum.GONE, "取消", "确定",
                            null, "提示", "您确定删除该选项？删除后将导致该选项已收集的数据无法正确的显示。")
                    .build()
        }
        if (null != operationDialog && operationDialog!!.isVisible) {
            operationDialog!!.dismiss()
        }
        operationDialog?.showDialog(this.childFragmentManager)
    }

    /**
     * Only vertical drag is allowed, and the swipe direction passed to makeMovementFlags is 0.
     * Long press starts a drag, and each step of a drag is applied at once through swapItems.
     */
    private fun setupItemTouchHelper() {
        itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val dragFlags: Int = if (recyclerView.layoutManager is LinearLayoutManager) {
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN
                } else {
                    0
                }
                return makeMovementFlags(dragFlags, 0)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                swapItems(viewHolder, target)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return true
            }

            override fun isLongPressDragEnabled(): Boolean {
                return true
            }
        })
        itemTouchHelper?.attachToRecyclerView(editSelectRecyclerview)
    }

    /**
     * Moves one item by swapping neighbours, which keeps the relative order of the others. From 1
     * to 3, swaps (1,2) and (2,3) put the item at 3 and shift the old items 2 and 3 up by one.
     * Null holders are ignored.
     */
    private fun swapItems(srcHolder: RecyclerView.ViewHolder?, tarHolder: RecyclerView.ViewHolder?) {
        if (srcHolder != null && tarHolder != null) {
            val srcPos = srcHolder.adapterPosition
            val tarPos = tarHolder.adapterPosition
            // 更新数据
            if (srcPos < tarPos) {
                for (i in srcPos until tarPos) {
                    Collections.swap(selectItems, i, i + 1)
                }
            } else {
                for (i in srcPos downTo tarPos + 1) {
                    Collections.swap(selectItems, i, i - 1)
                }
            }
            // 更新ItemView
            selectAdapter?.notifyItemMoved(srcPos, tarPos)
        }
    }

    /**
     * Reads the element as soon as arguments are attached, so it is available to initData; a
     * missing "element" key leaves element null.
     */
    override fun setArguments(arguments: Bundle?) {
        super.setArguments(arguments)
        if (arguments != null) {
            element = arguments.getSerializable("element") as ElementBean?
            fromLpEdit = arguments.getBoolean("from_lp_edit", false)
        }
    }

    /**
     * Every view here is handled by onClick below.
     */
    override fun setListener() {
        llColorParentThree.setOnClickListener(this)
        llSingleChoice.setOnClickListener(this)
        llMultipleChoice.setOnClickListener(this)
        llAddSelect.setOnClickListener(this)
        ivEditBack.setOnClickListener(this)
        ivEditEnsure.setOnClickListener(this)
        rlDefaultOption.setOnClickListener(this)
        ivSelectMustFillCheckbox.setOnClickListener(this)
        llColorParentTwo.setOnClickListener(this)
        llColorParentOne.setOnClickListener(this)
        etName.setOnClickListener(this)
    }

    /**
     * The dialog sits at the bottom, fills the width, and leaves 50dp of screen height above it.
     * Tapping outside cancels it, which also passes through onDismiss and so reverts unsaved style
     * edits.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val window = dialog.window
        window!!.setWindowAnimations(StyleRes.animate_dialog)
        val attrs = window.attributes
        if (attrs != null) {
            attrs.gravity = Gravity.BOTTOM
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT
            attrs.height = ViewUtils.getScreenHeight() - ViewUtils.dp2px(50)
            window.attributes = attrs
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Scrolls to the last row so a newly added option is visible; when addOption refuses,
            // this still scrolls to the existing last row.
            ViewIds.ll_add_select -> {
                addOption()
                editSelectRecyclerview.scrollToPosition(selectItems.size - 1)
            }
            ViewIds.iv_edit_back -> dismiss()
            ViewIds.iv_edit_ensure -> {
                confirmAndSave()
            }
            // The type is written to the element at once, and putOption and saveChoices later use
            // it to choose between the "id" and "value" keys.
            ViewIds.ll_single_choice -> {
                element?.type = "r"
                ivMultipleChoice.setImageResource(DrawableRes.ic_oval_white_stroke_e8eaee)
                ivSingleChoice.setImageResource(DrawableRes.base_ic_checked_20dp)
            }
            ViewIds.ll_multiple_choice -> {
                element?.type = "c"
                ivSingleChoice.setImageResource(DrawableRes.ic_oval_white_stroke_e8eaee)
                ivMultipleChoice.setImageResource(DrawableRes.base_ic_checked_20dp)
            }
            ViewIds.rl_default_option -> {
                showDefaultSelector()
            }
            ViewIds.ll_color_parent_three -> {
                showColorSelector(0)
            }
            ViewIds.ll_color_parent_two -> {
                showTitleColorSelector()
            }
            ViewIds.ll_color_parent_one -> {
                showSubjectColorSelector()
            }
            // The switch's isSelected state gives the current value. A missing PropertiesBean is
            // created with the new flag, so toggling always leaves properties non-null.
            ViewIds.iv_select_must_fill_checkbox -> {
                element?.let {
                    if (ivSelectMustFillCheckbox.isSelected) {
                        it.properties?.let { properties ->

                            properties.required = false
                        } ?: kotlin.run {
                            it.properties = PropertiesBean().apply { required = false }
                        }
                        ivSelectMustFillCheckbox.isSelected = false
                        ivSelectMustFillCheckbox.setImageResource(DrawableRes.switch_off_o)
                    } else {
                        it.properties?.let { properties ->

                            properties.required = true
                        } ?: kotlin.run {
                            it.properties = PropertiesBean().apply { required = true }
                        }

                        ivSelectMustFillCheckbox.isSelected = true
                        ivSelectMustFillCheckbox.setImageResource(DrawableRes.switch_on_o)
                    }
                }
            }
        }
    }

    /**
     * Drop-downs allow at most 50 options and other types at most 8. The two types use separate
     * counters, and neither counter goes down on delete, so an id is not handed out twice while
     * the dialog is open.
     */
    private fun addOption() {
        // 下拉框限制50个选项,其他限制8个选项
        if (element?.type == "z") { // 下拉框
            if (selectItems.size >= 50) {
                showToast(context, "最多增加50个选项")
                return
            }
            idCounter++
            val bean = SelectItemBean(idCounter, "选项$idCounter")
            selectItems.add(bean)
            selectAdapter?.notifyItemInserted(selectItems.size - 1)
        } else { // 其他单多选
            if (selectItems.size >= 8) {
                showToast(context, "最多增加8个选项")
                return
            }
            seqCounter++
            val bean = SelectItemBean(seqCounter, "选项$seqCounter")
            selectItems.add(bean)
            selectAdapter?.notifyItemInserted(selectItems.size - 1)
        }
    }

    /**
     * An empty name only shows a toast and keeps the dialog open. Otherwise the placeholder
     * (drop-downs only) is added first, then each option in list order. The first empty label
     * stops the save with a toast, before the listener is called.
     */
    private fun confirmAndSave() {
        val name = etName.getText().toString()
        val options = JSONArray()
        if (!StringUtils.isEmpty(name)) {
            element?.title = name
            if ("z" == element?.type) {
                defaultLabel = name
            }
            //添加一个默认选项
            addDefaultOption(options)
            run {
                var i = 0
                val n = selectItems.size
                while (i < n) {
                    if (StringUtils.isEmpty(selectItems[i].label)) {
                        showToast(context, "选项内容不能为空")
                        return
                    }
                    putOption(i, options)
                    i++
                }
            }

            ensureSelectedOption(options)
            saveChoices(options)
           //已确认保存
            restoreOnDismiss = false
            listener?.onSave(element)
            dismiss()
            return
        }
        showToast(context, "名称不能为空")
    }

    /**
     * Drop-down entries get "value" and an explicit "selected" (false when unset), while choice
     * entries get only "id". Labels are stored through StringUtils.encode, and bindName and
     * initName decode them again.
     */
    private fun putOption(i: Int, options: JSONArray) {
        var selectItem = selectItems[i]
        var option = JSONObject()
        if ("z" == element?.type) {
            option.put("value", selectItem.id)
            if (selectItem.selected != null ) {
                if (selectItem.selected!!) {
                    option.put("selected", true)
                } else {
                    option.put("selected", false)
                }
            } else {
                option.put("selected", false)
            }
        } else {
            option.put("id", selectItem.id)
        }
        option.put("label", StringUtils.encode(selectItem.label))
        options.put(option)
    }

    /**
     * For choice types, "seq" is saved and css height is set to 105 for two options plus 34 for
     * each extra one. Five options give 105 + 3 × 34 = 207, and one option gives 71. Drop-down
     * height is left as it is.
     */
    private fun saveChoices(options: JSONArray) {
        val choices = JSONObject()
        choices.put("options", options)

        if ("z" != element?.type) {
            choices.put("seq", seqCounter)

            //修改高度
            val size = options.length() //两项时高度为105
            val addH = size - 2 //每增加一项 高度增加34
            val targetH = 105 + addH * 34
            element?.css?.height = targetH
        }
        element?.choices = choices.toString()
    }

    /**
     * With no title colour, the swatch is hidden. White, whether typed that way or once it is
     * passed through ColorUtils.parseColor and parseToHex, falls back to the
     * base_shape_rect_white_stroke_e4e5e7_r4 resource. Any other colour becomes a rounded 4dp
     * fill.
     */
    private fun updateTitleColorView() {
        val titleColor = element?.properties?.titleStyle?.color
        if (titleColor == null) {
            viewTitleColor.visibility = View.INVISIBLE
            return
        }

        val backgroundColor = element?.properties?.titleStyle?.color
        if (backgroundColor != null) {
            viewTitleColor.visibility = View.VISIBLE
            if ("#ffffff" != backgroundColor.lowercase()) {
                val textBlack = ColorUtils.parseToHex(ColorUtils.parseColor(backgroundColor))
                if ("#ffffff" != textBlack.lowercase()) {
                    //边框
                    val drawable = GradientDrawable()
                    drawable.cornerRadius = ViewUtils.dp2px(4).toFloat()
                    //填充色
                    drawable.setColor(ColorUtils.parseColor(backgroundColor))
                    viewTitleColor.setBackgroundDrawable(drawable)
                    return
                }
            }

            viewTitleColor.setBackgroundResource(DrawableRes.base_shape_rect_white_stroke_e4e5e7_r4)
        }
    }

    /**
     * The picked colour is stored only when properties and titleStyle already exist; otherwise it
     * is dropped and the swatch stays unchanged.
     */
    private fun showTitleColorSelector() {
        val titleStyle = element?.properties?.titleStyle
        val titleColor = titleStyle?.color
        BottomColorSelector.getInstance("标题颜色", titleColor, false).apply {
            setColorSelectedCallback {
                element?.properties?.titleStyle?.color = it
                updateTitleColorView()
            }

        }.show(this@H5EditFormSelectDialogFragment.childFragmentManager, BottomColorSelector.TAG)
    }

    /**
     * Works like the title swatch, but reads titleStyle.backgroundColor.
     */
    private fun updateSubjectColorView() {

        val subjectColor = element?.properties?.titleStyle?.backgroundColor
        if (subjectColor == null) {
            viewSubjectColor.visibility = View.INVISIBLE
            return
        }

        val backgroundColor = element?.properties?.titleStyle?.backgroundColor
        if (backgroundColor != null) {
            viewSubjectColor.visibility = View.VISIBLE
            if ("#ffffff" != backgroundColor.lowercase()) {
                val textBlack = ColorUtils.parseToHex(ColorUtils.parseColor(backgroundColor))
                if ("#ffffff" != textBlack.lowercase()) {
                    //边框
                    val drawable = GradientDrawable()
                    drawable.cornerRadius = ViewUtils.dp2px(4).toFloat()
                    //填充色
                    drawable.setColor(ColorUtils.parseColor(backgroundColor))
                    viewSubjectColor.setBackgroundDrawable(drawable)
                    return
                }
            }

            viewSubjectColor.setBackgroundResource(DrawableRes.base_shape_rect_white_stroke_e4e5e7_r4)
        }
    }

    /**
     * Inner class so that its helpers can write straight into selectItems.
     */
    inner class SelectAdapter(layoutResId: Int, titles: List<SelectItemBean>) : BaseQuickAdapter<SelectItemBean, BaseViewHolder>(layoutResId, titles) {
        override fun convert(helper: BaseViewHolder, item: SelectItemBean) {
            val editSelect = helper.getView<View>(ViewIds.ll_deal_select_root).findViewById<EditText>(ViewIds.tv_select_name)
            bindName(editSelect, item)
            bindEditText(editSelect, helper)
        }
    }

    /**
     * Shows the decoded form of the stored label and puts the cursor at the end.
     */
    private fun bindName(editSelect: EditText, item: SelectItemBean) {
        editSelect.setText(StringUtils.decode(item.label), TextView.BufferType.EDITABLE)
        editSelect.text?.let {
            editSelect.setSelection(it.length)
        }
    }

    /**
     * Recycled rows keep their previous watcher in a tag keyed by tv_select_name. It is removed
     * first so that typing in one row cannot also rewrite the item the view showed before. The
     * watcher reads layoutPosition at edit time, so after a drag it writes to the row's current
     * item.
     */
    private fun bindEditText(editSelect: EditText, helper: BaseViewHolder) {
        editSelect.filters = arrayOf<InputFilter>(MaxLengthInputFilter(41))
        (editSelect.getTag(ViewIds.tv_select_name) as? TextWatcher)?.let { editSelect.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                selectItems[helper.layoutPosition].label = s.toString()
            }
        }
        editSelect.addTextChangedListener(watcher)
        editSelect.setTag(ViewIds.tv_select_name, watcher)
        // Routes taps on the delete icon to the item child click listener set in
        // setupItemListeners.
        helper.addOnClickListener(ViewIds.ic_deal_select)
    }

    /**
     * Hands the live element to the selector, and its confirm callback redraws the border swatch;
     * nothing opens when element is null.
     */
    private fun showColorSelector(index: Int) {
        element?.let {
            val dialog = BottomBorderBgColorCornerSelector.newInstance(it, false, false, index)
            dialog.confirmCallback = {
                updateBorderColorView()
            }
            dialog.show(this.childFragmentManager, BottomBorderBgColorCornerSelector.TAG)
        }
    }

    /**
     * Like the title picker, but writes titleStyle.backgroundColor, and only when both properties
     * and titleStyle exist.
     */
    private fun showSubjectColorSelector() {
        val titleStyle = element?.properties?.titleStyle
        val backgroundColor = titleStyle?.backgroundColor
        BottomColorSelector.getInstance("主题颜色", backgroundColor, false).apply {
            setColorSelectedCallback {
                element?.properties?.titleStyle?.backgroundColor = it
                updateSubjectColorView()
            }

        }.show(this@H5EditFormSelectDialogFragment.childFragmentManager, BottomColorSelector.TAG)
    }

    /**
     * Works like the title swatch, but reads css.borderColor.
     */
    private fun updateBorderColorView() {
        val borderColor = element?.css?.borderColor
        if (borderColor == null) {
            viewBorderColor.visibility = View.INVISIBLE
            return
        }

        val backgroundColor = element?.css?.borderColor
        if (backgroundColor != null) {
            viewBorderColor.visibility = View.VISIBLE
            if ("#ffffff" != backgroundColor.lowercase()) {
                val textBlack = ColorUtils.parseToHex(ColorUtils.parseColor(backgroundColor))
                if ("#ffffff" != textBlack.lowercase()) {
                    //边框
                    val drawable = GradientDrawable()
                    drawable.cornerRadius = ViewUtils.dp2px(4).toFloat()
                    //填充色
                    drawable.setColor(ColorUtils.parseColor(backgroundColor))
                    viewBorderColor.setBackgroundDrawable(drawable)
                    return
                }
            }

            viewBorderColor.setBackgroundResource(DrawableRes.base_shape_rect_white_stroke_e4e5e7_r4)
        }
    }

    /**
     * Builds the list from the current name followed by each option label. The preselected row is
     * one past the last selected item, or 0 when none is selected. With options A and B where B is
     * selected, the labels are [name, A, B] and row 2 is checked.
     */
    private fun showDefaultSelector() {
        labels.clear()
        val name = etName.text.toString()
        labels.add(name)
        var n = selectItems.size
        var i = 0;
        var checkedIndex = 0
        while (i < n) {
            if (selectItems[i].selected == true) {
                checkedIndex = i + 1
            }
            labels.add(selectItems[i].label)
            i++
        }

        BottomItemSelector.getInstance("默认选中", labels.toTypedArray(),
                checkedIndex).apply {
            setOnItemSelectedListener(object : BottomItemSelector.OnItemSelectedListener {
                override fun onItemSelected(index: Int) {

                    // 第0项为名称本身
                    selectedOption = index

                    // Falls back to "请选择" when the picked row is out of range or its label is
                    // empty.
                    if (index < labels.size && !StringUtils.isEmpty(labels[index])) {
                        tvSelectOption.text = labels[index]
                    } else {
                        tvSelectOption.text = "请选择"
                    }

                    for (i in selectItems.indices) {
                        selectItems[i].selected = false
                    }

                    // Only one item stays selected, since all flags were cleared just above.
                    // Picking a real option locks the name field, and picking row 0 unlocks it.
                    if (index != 0) {
                        selectItems[index - 1].selected = true
                        etName.isEnabled = false
                        etName.alpha = 0.3f
                    } else {
                        etName.isEnabled = true
                        etName.alpha = 1f
                    }

                }
            })

        }.show(this@H5EditFormSelectDialogFragment.childFragmentManager,
                BottomItemSelector.TAG)
    }

    /**
     * A result with request code 1 that carries "element_bean" replaces the element and parses its
     * choices into selectItems again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    if (data?.getSerializableExtra("element_bean") != null) {
                        element = data.getSerializableExtra("element_bean") as ElementBean
                        loadChoices(element)
                    }
                }
            }
        }
    }

    /**
     * Unless a save happened, only css and properties are put back from the clone; the title, type
     * and choices on the element are left as they are.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (restoreOnDismiss) {
            element?.css = originalElement?.css
            element?.properties = originalElement?.properties
        }
        super.onDismiss(dialog)
    }

    /**
     * A null argument is ignored, so any listener set earlier stays in place.
     */
    fun setOnSaveListener(listener: OnSaveListener?) {
        if (listener != null) {
            this.listener = listener
        }
    }

    companion object {

        /**
         * Simple class name, available as a fragment tag for callers that show this dialog.
         */
        val TAG: String = H5EditFormSelectDialogFragment::class.java.simpleName
    }
}
