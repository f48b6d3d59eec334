/*
 * Edits the option list and title of a checkbox, radio or drop-down form element held in
 * elementBean. The element's choices JSON is parsed into the shared options list, and
 * SelectAdapter shows that list as editable rows. Rows can be reordered by dragging, added with a
 * per-type cap, and deleted after a confirm dialog. On confirm, the list is rebuilt into JSON and
 * the title is written into the element's properties before the listener gets the same bean.
 * Drop-downs store options under "value" with a value-0 placeholder, and the other types store
 * them under "id" with a "seq" counter.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.form.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.adapter.RecycleUniversalDivider
import cn.talbenia.eqxiu.lib.base.base.BaseDialogFragment
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.SelectItemBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormRelevant
import cn.talbenia.eqxiu.lib.common.operationdialog.ModeEnum
import cn.talbenia.eqxiu.lib.common.operationdialog.OperationDialogFragment
import cn.talbenia.eqxiu.lib.common.operationdialog.VisibleEnum
import cn.talbenia.eqxiu.lib.common.util.showToast
import cn.talbenia.eqxiu.module.editor.h5s.common.FormWidgetFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.res4.ColorRes
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.StyleRes
import app.res4.ViewIds
import app.util.KeyboardUtils
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils
import dialog.PermissionDialogListener
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections

/**
 * 表单选项编辑弹窗（支持保存回调）。
 */
class LpEditFormSelectDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {
    /**
     * Set only through setSelectListener, which ignores null. It is called only after a submit
     * that has non-empty option labels and a non-empty title.
     */
    private var listener: OnElementSavedListener? = null

    /**
     * Assigned in setArguments from the "element" key and replaced in onActivityResult. It must
     * hold a value before initData runs. submitForm changes this same object in place and then
     * passes it to the listener.
     */
    lateinit var elementBean: ElementBean

    /**
     * Length of the parsed "options" array, counting a drop-down's placeholder. Both loaders
     * iterate exactly this many entries.
     */
    private var optionCount = 0

    /**
     * The current delete confirmation. ConfirmDeleteCallback sets it to null after a deletion, so
     * the next delete builds a fresh dialog.
     */
    private var operationDialog: OperationDialogFragment? = null

    private var adapter: SelectAdapter? = null
    /**
     * Records the row that was last long-pressed.
     */
    private var selectedPosition = 0
    /**
     * Highest id handed out for radio and checkbox options, loaded from and saved back to "seq".
     * Example: seq 3 with ids 1 and 3 left means the next added option gets id 4 and the label
     * "选项4".
     */
    private var optionSeq = 0

    /**
     * Drop-down JSON carries no seq, so this field is the largest "value" seen while loading.
     * Example: values 0, 1 and 5 give 5, and the next added option is 6.
     */
    private var dropDownSeq = 0
    /**
     * Label of the value-0 entry. submitForm writes it back as the first drop-down entry.
     */
    private var placeholderLabel: String? = null

    /**
     * The same list instance is given to SelectAdapter. Every add, remove or swap here must be
     * followed by a matching notify call, and row text watchers write labels straight into it.
     */
    private val options = ArrayList<SelectItemBean>()

    // 控件
    private lateinit var addSelectView: View
    private lateinit var backButton: ImageView
    private lateinit var ensureButton: ImageView
    private lateinit var nameEditText: EditText
    private lateinit var recyclerView: RecyclerView
    private lateinit var titleTextView: TextView
    lateinit var layoutManager: LinearLayoutManager
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Read from "from_lp_edit". When true, the back button shows the cancel icon and the dialog
     * uses the plain dialog animation instead of the left-right one.
     */
    private var fromLpEdit: Boolean? = false

    override fun getRootView(): Int = LayoutIds.dialog_lp_select_editor

    /**
     * Relies on bindViews having assigned the views first. Options must be loaded before
     * setupAdapter so the first layout shows them.
     */
    override fun initData() {
        initBackIcon()
        loadChoices(elementBean)
        updateEditTitle()
        initNameField()
        initRecyclerLayout()
        setupAdapter()
        scheduleKeyboard()
    }

    /**
     * Writes into the existing properties tree, or creates default properties when the element has
     * none.
     */
    private fun applyTitle(title: String) {
        if (elementBean.properties != null) setFormRelevantTitle(title) else createPropertiesWithTitle(title)
    }

    /**
     * Each newly built dialog gets a ConfirmDeleteCallback bound to this position.
     */
    private fun showDeleteConfirm(position: Int) {
        if (operationDialog?.isVisible != true) {
            operationDialog = OperationDialogFragment.OperationDialogBuilder()
                    .setListener(ConfirmDeleteCallback(position, this))
                    .setMode(ModeEnum.DEFAULT)
                    .configureDefault(
                            VisibleEnum.VISIBLE, VisibleEnum.GONE,
                            "取消", "确定", null, "提示", "您确定删除该选项？删除后将导致该选项已收集的数据无法正确的显示。"
                    ).build()
        }
        // Only a dialog still showing is reused, so it is dismissed before it is shown again.
        if (operationDialog?.isVisible == true) operationDialog?.dismiss()
        operationDialog?.showDialog(childFragmentManager)
    }

    private fun bindAdapterListeners() {
        // The child-click and long-click handlers are registered once, because setupAdapter calls
        // this only when it creates the adapter.
        adapter!!.let { ad ->
            ad.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // The row's delete icon, which bindNameWatcher registers as a child-click
                    // target. The minimums checked here are 1 for drop-downs and 2 otherwise.
                    ViewIds.ic_deal_select -> {
                        // 下拉框至少保留 1 项，单选/多选至少保留 2 项
                        if (elementBean.type == LpWidgetType.TYPE_DROP_DOWN.value) {
                            validateMinOptions(1, position)
                        } else {
                            validateMinOptions(2, position)
                        }
                    }
                }
            }
            ad.setOnItemLongClickListener { _, _, position ->
                selectedPosition = position
                true
            }
        }
    }

    // 下拉框首项为占位提示，value 固定为 0
    private fun appendPlaceholderOption(choices: JSONArray) {
        // Runs first in submitForm, so the placeholder always sits at index 0 of a drop-down's
        // saved array.
        if (elementBean.type == LpWidgetType.TYPE_DROP_DOWN.value) {
            val first = JSONObject()
            first.put("value", 0)
            // A missing or empty placeholder label falls back to "请选择". That fallback is also kept
            // in the field.
            if (StringUtils.isEmpty(placeholderLabel)) {
                placeholderLabel = "请选择"
            }
            first.put("label", placeholderLabel)
            choices.put(first)
        }
    }

    private fun updateEditTitle() {
        // Any other element type leaves the title text as set by the layout.
        when (elementBean.type) {
            LpWidgetType.TYPE_CHECK.value -> titleTextView.text = "编辑多选"
            LpWidgetType.TYPE_RADIO.value -> titleTextView.text = "编辑单选"
            LpWidgetType.TYPE_DROP_DOWN.value -> titleTextView.text = "编辑下拉框"
        }
    }

    private fun setupItemTouchHelper() {
        itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Only vertical drag is allowed. Swipe flags are 0, so rows cannot be swiped away
                // even though isItemViewSwipeEnabled returns true.
                val dragFlags = if (recyclerView.layoutManager is LinearLayoutManager) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
                return makeMovementFlags(dragFlags, 0)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // The helper calls this for each step while a row is dragged, so options stays in
                // sync with what is on screen.
                moveOption(viewHolder, target)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            // Long-press starts the drag. The adapter's long-click listener also records
            // selectedPosition for the same gesture.
            override fun isLongPressDragEnabled(): Boolean = true

            override fun isItemViewSwipeEnabled(): Boolean = true
        })
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    private fun initBackIcon() {
        if (fromLpEdit == true) {
            backButton.setImageResource(DrawableRes.base_ic_menu_cancel)
        }
    }

    private fun initNameField() {
        // Prefills the title converted to display text and puts the cursor at the end. A missing
        // properties, formRelevant or title leaves the field empty.
        elementBean.properties?.formRelevant?.title?.content?.let { title ->
            nameEditText.setText(StringUtils.toDisplayText(title), TextView.BufferType.EDITABLE)
            nameEditText.text?.let { nameEditText.setSelection(it.length) }
        }
        nameEditText.filters = arrayOf(MaxLengthInputFilter(100))
    }

    private fun initRecyclerLayout() {
        layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        // Rows are laid out from the bottom of the list, and rows are separated by a 12 dp white
        // divider.
        layoutManager.stackFromEnd = true
        val itemDecoration = RecycleUniversalDivider(
                this.mActivity,
                RecyclerView.VERTICAL, ViewUtils.dpToPx(12),
                ViewUtils.getColor(ColorRes.white)
        )
        recyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * Uses the same keys the loaders read back: "value" for drop-downs and "id" for other types.
     * Labels are converted to stored text.
     */
    private fun appendOption(index: Int, choices: JSONArray) {
        val item = options[index]
        val option = JSONObject()
        if (elementBean.type == LpWidgetType.TYPE_DROP_DOWN.value) {
            option.put("value", item.id)
        } else {
            option.put("id", item.id)
        }
        option.put("label", StringUtils.toStoredText(item.label))
        choices.put(option)
    }

    /**
     * Rows are recycled, so the previous watcher is kept as a view tag under the tv_select_name id
     * and removed before a new one is added. Without this, one EditText would write its text into
     * several options.
     */
    private fun bindNameWatcher(nameEditText: EditText, holder: BaseViewHolder) {
        nameEditText.filters = arrayOf(MaxLengthInputFilter(100))
        (nameEditText.getTag(ViewIds.tv_select_name) as? TextWatcher)?.let { nameEditText.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                // layoutPosition is read at edit time, so after a drag the text goes to the row's
                // current index.
                options[holder.layoutPosition].label = content
            }
        }
        nameEditText.addTextChangedListener(watcher)
        nameEditText.setTag(ViewIds.tv_select_name, watcher)
        holder.addOnClickListener(ViewIds.ic_deal_select)
    }

    private fun addOption() {
        // Drop-downs are capped at 50 options and other types at 30. At the cap, only a toast is
        // shown.
        if (elementBean.type == LpWidgetType.TYPE_DROP_DOWN.value) {
            if (options.size >= 50) {
                showToast("最多增加50个选项")
            } else {
                // The counter is raised before use, so the new id and its label number are the
                // same. Example: counter 2 gives id 3 and "选项3".
                dropDownSeq++
                options.add(SelectItemBean(dropDownSeq, "选项$dropDownSeq"))
                adapter?.notifyItemInserted(options.size - 1)
            }
        } else {
            if (options.size >= 30) {
                showToast("最多增加30个选项")
            } else {
                optionSeq++
                options.add(SelectItemBean(optionSeq, "选项$optionSeq"))
                adapter?.notifyItemInserted(options.size - 1)
            }
        }
    }

    /**
     * Moving by adjacent swaps shifts the rows between the two positions by one. Example: moving
     * from 1 to 3 swaps (1,2) and then (2,3), so the old rows 2 and 3 move up to 1 and 2.
     */
    private fun moveOption(viewHolder: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?) {
        if (viewHolder == null || target == null) return
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        if (from < to) {
            for (i in from until to) {
                Collections.swap(options, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(options, i, i - 1)
            }
        }
        adapter?.notifyItemMoved(from, to)
    }

    /**
     * A missing "seq" reads as 0. A missing id reads as 0 and a missing label as an empty string.
     */
    private fun loadNonDropDownOptions(root: JSONObject, choices: JSONArray) {
        optionSeq = root.optInt("seq")
        for (i in 0 until optionCount) {
            val id = choices.getJSONObject(i).optInt("id")
            val label = choices.getJSONObject(i).optString("label")
            options += SelectItemBean(id, label)
        }
    }

    /**
     * Deleting is allowed only while the count is above the minimum. Example: a drop-down with 1
     * option gives 1 > 1, which is false, so only the toast appears. A radio element with 3
     * options passes 3 > 2 and shows the confirm dialog.
     */
    private fun validateMinOptions(minimum: Int, position: Int) {
        if (options.size > minimum) {
            showDeleteConfirm(position)
        } else {
            showToast("最少添加" + minimum + "个选项")
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        addSelectView = rootView.findViewById(ViewIds.ll_add_select)
        backButton = rootView.findViewById(ViewIds.iv_edit_back)
        ensureButton = rootView.findViewById(ViewIds.iv_edit_ensure)
        nameEditText = rootView.findViewById(ViewIds.et_name)
        recyclerView = rootView.findViewById(ViewIds.edit_select_recyclerview)
        titleTextView = rootView.findViewById(ViewIds.tv_edit_title)
    }

    /**
     * An empty choices string loads nothing. Otherwise the parsed entries are appended to options,
     * and the list is not cleared first.
     */
    private fun loadChoices(elementBean: ElementBean) {
        if (StringUtils.isEmpty(elementBean.choices)) return
        val root = JSONObject(elementBean.choices)
        val choices = root.getJSONArray("options")
        optionCount = choices.length()
        if (elementBean.type == LpWidgetType.TYPE_DROP_DOWN.value) {
            loadDropDownOptions(choices)
        } else {
            loadNonDropDownOptions(root, choices)
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.ll_add_select -> {
                addOption()
                // Scrolls to the last row, which is the newly added option unless the cap blocked
                // the add.
                recyclerView.scrollToPosition(options.size - 1)
            }
            ViewIds.iv_edit_back -> dismiss()
            ViewIds.iv_edit_ensure -> submitForm()
        }
    }

    interface OnElementSavedListener {
        fun onElementSaved(elementBean: ElementBean)
    }

    override fun onStart() {
        super.onStart()
        // Shows a full-width sheet anchored to the bottom, 120 dp shorter than the screen. Tapping
        // outside cancels it.
        dialog!!.let {
            it.setCanceledOnTouchOutside(true)
            it.setCancelable(true)
            val window = it.window!!
            if (fromLpEdit == true) {
                window.setWindowAnimations(StyleRes.animate_dialog)
            } else {
                window.setWindowAnimations(StyleRes.animate_dialog_left_right)
            }
            val wlp = window.attributes
            wlp?.let {
                it.gravity = Gravity.BOTTOM
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewUtils.getScreenHeight() - ViewUtils.dpToPx(120)
                window.attributes = wlp
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 returns an updated element under "element_bean". That element replaces
        // the current one and its choices are loaded again.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            elementBean = data?.getSerializableExtra("element_bean") as ElementBean
            loadChoices(elementBean)
        }
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // A null bundle leaves elementBean unassigned and fromLpEdit false.
        args?.let {
            elementBean = it.getSerializable("element") as ElementBean
            fromLpEdit = it.getBoolean("from_lp_edit", false)
        }
    }

    override fun setListener() {
        addSelectView.setOnClickListener(this)
        backButton.setOnClickListener(this)
        ensureButton.setOnClickListener(this)
        nameEditText.setOnClickListener(this)
        nameEditText.setOnEditorActionListener { _, _, event ->
            return@setOnEditorActionListener event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    private fun scheduleKeyboard() {
        // Shows the keyboard on the title field 250 ms after initData schedules it, rather than at
        // once.
        ViewUtils.postDelayed(250L) { KeyboardUtils.showKeyboard(activity, nameEditText) }
    }

    // ===== 内部 Adapter/回调 =====
    inner class SelectAdapter(layoutId: Int, titles: MutableList<SelectItemBean>) :
            BaseQuickAdapter<SelectItemBean, BaseViewHolder>(layoutId, titles) {
        override fun convert(helper: BaseViewHolder, item: SelectItemBean) {
            // The option's EditText is nested inside the row's root view. Its text is filled
            // first, and then the watcher and the delete click are bound.
            val nameEditText = helper.getView<View>(ViewIds.ll_deal_select_root).findViewById<View>(ViewIds.tv_select_name) as EditText
            fillOptionText(nameEditText, item)
            bindNameWatcher(nameEditText, helper)
        }
    }

    /**
     * Each delete dialog captures its position: showDeleteConfirm builds a new one unless one is
     * still showing, so a cancelled dialog never deletes the row it was opened for. The size check
     * skips positions that no longer exist.
     */
    class ConfirmDeleteCallback(private val position: Int, private val dialog: LpEditFormSelectDialogFragment) : PermissionDialogListener() {
        override fun onConfirm() {
            // The size check skips the removal when the list has since become shorter. Clearing
            // operationDialog makes the next delete build a new dialog.
            if (position < dialog.options.size) {
                dialog.options.removeAt(position)
                dialog.adapter?.notifyItemRemoved(position)
                dialog.operationDialog = null
            }
        }
    }

    private fun setupAdapter() {
        // The first call creates the adapter and attaches the listeners and drag helper. Later
        // calls only refresh the rows.
        val ad = adapter
        if (ad == null) {
            adapter = SelectAdapter(LayoutIds.lp_form_item_add_deal_select, options)
            recyclerView.adapter = adapter
            bindAdapterListeners()
            setupItemTouchHelper()
        } else {
            ad.notifyDataSetChanged()
        }
    }

    private fun submitForm() {
        // Stops at the first option with an empty label, before anything is written to
        // elementBean.
        val choices = JSONArray()
        appendPlaceholderOption(choices)
        for (i in options.indices) {
            if (StringUtils.isEmpty(options[i].label)) {
                showToast("选项内容不能为空")
                return
            }
            appendOption(i, choices)
        }
        // Choices are written to elementBean before the title is checked. An empty title therefore
        // keeps the new choices on the bean but skips the listener and dismiss.
        saveChoices(choices)
        val title = nameEditText.text.toString()
        if (!StringUtils.isEmpty(title)) {
            applyTitle(StringUtils.toStoredText(title))
            listener?.onElementSaved(elementBean)
            dismiss()
        } else {
            showToast("标题不能为空")
        }
    }

    private fun loadDropDownOptions(choices: JSONArray) {
        for (i in 0 until optionCount) {
            val value = choices.getJSONObject(i).optInt("value")
            val label = choices.getJSONObject(i).optString("label")
            // value 为 0 的项是占位提示，不作为选项
            if (value != 0) {
                options += SelectItemBean(value, label)
            } else {
                placeholderLabel = label
            }
            if (value > dropDownSeq) dropDownSeq = value
        }
    }

    private fun fillOptionText(nameEditText: EditText, selectItemBean: SelectItemBean) {
        nameEditText.setText(StringUtils.toDisplayText(selectItemBean.label), TextView.BufferType.EDITABLE)
        nameEditText.text?.let { nameEditText.setSelection(it.length) }
    }

    private fun setFormRelevantTitle(title: String) {
        // Fills in whichever level is missing: a whole formRelevant from FormWidgetFactory, or
        // just its title bean. An existing title only gets new content.
        elementBean.properties?.let { props ->
            if (props.formRelevant != null) {
                props.formRelevant?.let { relevant ->
                    if (relevant.title != null) {
                        relevant.title.content = title
                    } else {
                        relevant.title = FormRelevant.RelevantBean().apply {
                            this.content = title
                        }
                    }
                }
            } else {
                props.formRelevant = FormWidgetFactory.createRelevant(title)
            }
        }
    }

    private fun createPropertiesWithTitle(title: String) {
        // Used when the element has no properties at all. It builds defaults and attaches a
        // formRelevant that carries the title.
        val properties = FormWidgetFactory.createDefaultProperties()
        properties.formRelevant = FormWidgetFactory.createRelevant(title)
        elementBean.properties = properties
    }

    private fun saveChoices(choices: JSONArray) {
        val root = JSONObject()
        root.put("options", choices)
        // Only non-drop-down types save seq, so that later loads keep ids increasing. Drop-downs
        // rebuild their counter from the largest saved value.
        if (elementBean.type != LpWidgetType.TYPE_DROP_DOWN.value) root.put("seq", optionSeq)
        elementBean.choices = root.toString()
    }

    companion object {
        val TAG: String = LpEditFormSelectDialogFragment::class.java.simpleName
    }

    fun setSelectListener(listener: OnElementSavedListener?) {
        // A null listener leaves any earlier listener in place.
        if (listener != null) this.listener = listener
    }
}
