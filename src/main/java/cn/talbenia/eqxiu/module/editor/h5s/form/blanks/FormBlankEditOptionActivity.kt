/*
 * Edits the option list of a form element that arrives as a serialized ElementBean under
 * "element_bean" and returns it with its choices JSON rewritten. The bean's choices JSON is parsed
 * into the shared options list, which SelectAdapter shows and edits in place through per-row text
 * watchers. Drag callbacks reorder that same list, and the add and delete handlers grow or shrink
 * it, each followed by the matching adapter notify call. seq is the counter for new option ids; it
 * is read from the JSON and written back with it. The right title button rebuilds the JSON from
 * options and finishes with RESULT_OK, while back finishes with RESULT_CANCELED.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.blanks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.eqxiu.lib.base.base.BaseActivity
import cn.talbenia.eqxiu.lib.base.base.BasePresenter
import cn.talbenia.eqxiu.lib.base.widget.TitleBar
import cn.talbenia.eqxiu.lib.common.domain.SelectItemBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog
import cn.talbenia.eqxiu.lib.common.util.createEqxCommonDialog
import cn.talbenia.eqxiu.lib.common.util.showToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.Collections
import org.json.JSONArray
import org.json.JSONObject
import resources.R
import app.util.MaxLengthInputFilter
import app.util.ViewUtils as ResourceUtils
import util.StringUtils

class FormBlankEditOptionActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    private var elementBean: ElementBean? = null
    private lateinit var titleBar: TitleBar
    private lateinit var tvAddSelect: TextView
    private lateinit var editSelectRecycleview: RecyclerView
    lateinit var layoutManger: LinearLayoutManager
    /**
     * Built once in setListener; if it already exists, a later setListener call only refreshes it
     * instead of creating a second adapter and touch helper.
     */
    var selectAdapter: SelectAdapter? = null
        private set
    /**
     * Length of the parsed "options" array; it stays 0 when the array is absent, so the parse loop
     * then adds nothing.
     */
    private var optionCount = 0
    /**
     * Last id handed out. Each add increments it first, so with seq 3 the new option gets id 4 and
     * a default label ending in 4.
     */
    private var seq = 0
    private var itemTouchHelper: ItemTouchHelper? = null
    private var selectedPosition = 0
    /**
     * True only when the element type equals "5213"; each option then reads and writes a
     * fills.css.width value.
     */
    private var widthEnabled = false
    /**
     * The adapter is given this same list, so every change made here must be followed by the
     * matching notify call on selectAdapter.
     */
    val options = mutableListOf<SelectItemBean>()
    override fun getLayoutId() = R.layout.activity_form_blank_edit_option
    /**
     * Expects an object with an "options" array of {id, label, fills} and a "seq" number. Blank
     * choices leave options empty. Labels pass through toDisplayText here, and toJsonText turns
     * them back on save.
     */
    private fun parseChoices(bean: ElementBean?) {
        if (StringUtils.isBlank(bean?.choices)) return
        val root = JSONObject(bean?.choices)
        val optionArr = root.optJSONArray("options")
        optionArr?.let { optionCount = it.length() }
        // optInt yields 0 when "seq" is missing, so new ids then start at 1.
        seq = root.optInt("seq")
        for (i in 0 until optionCount) {
            val ids = optionArr.optJSONObject(i).optInt("id")
            val labels = StringUtils.toDisplayText(optionArr.optJSONObject(i).optString("label"))
            if (widthEnabled) {
                // This chain needs every option to carry a fills object holding a css object.
                val width = optionArr.optJSONObject(i).optJSONObject("fills").optJSONObject("css").optString("width")
                options.add(SelectItemBean(ids, labels, width))
            } else {
                options.add(SelectItemBean(ids, labels))
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        elementBean = intent.getSerializableExtra("element_bean") as ElementBean?
        if (elementBean == null) {
            finish()
            return
        } else {
            // A null type compares unequal here, so it leaves widthEnabled false.
            if (elementBean?.type.equals("5213")) {
                widthEnabled = true
            }
            // Runs after widthEnabled is set, so the width branch in parseChoices sees the right
            // flag.
            parseChoices(elementBean)
        }

    }

    override fun initViews() {
        super.initViews()
        titleBar = findViewById(R.id.title_bar)
        tvAddSelect = findViewById(R.id.tv_add_select)
        editSelectRecycleview = findViewById(R.id.edit_select_recycleview)
    }

    override fun setListener() {
        tvAddSelect.setOnClickListener(this)
        titleBar.setRightImageButtonClickListener(this)
        titleBar.setBackClickListener(this)

        layoutManger = LinearLayoutManager(context)
        layoutManger.orientation = RecyclerView.VERTICAL
        editSelectRecycleview.layoutManager = layoutManger
        if (selectAdapter == null) {
            selectAdapter = SelectAdapter(
                R.layout
                    .lp_item_add_deal_select,
                options
            )
            editSelectRecycleview.adapter = selectAdapter

            // The delete icon only opens the confirm dialog while more than two options exist, so
            // this path never leaves fewer than two.
            selectAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.ic_deal_select -> {
                        if (options.size > 2) {
                            showDelSelectHint(position)

                        } else {
                            showToast("最少添加两个选项")
                        }
                    }
                }
            }
            // Returning true consumes the long press. Drag still starts, because the touch helper
            // enables long-press drag.
            selectAdapter!!.setOnItemLongClickListener { adapter, view, position ->
                selectedPosition = position
                true
            }
            setupItemTouchHelper()

        } else {
            selectAdapter?.notifyDataSetChanged()
        }
    }

    // Lets the options be reordered by dragging
    fun setupItemTouchHelper() {
        val callback = object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Only up and down drags are allowed, and only with a LinearLayoutManager; the
                // swipe flags passed are 0.
                val dragFlags = if (recyclerView.layoutManager is LinearLayoutManager) {
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN
                } else {
                    0
                }
                return makeMovementFlags(dragFlags, 0)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                // Shifts the item one adjacent swap at a time. Dragging from 1 to 3 swaps (1,2)
                // and then (2,3), so the item lands at 3 and the two items after it move up by
                // one. This matches what notifyItemMoved shows.
                if (from < to) {
                    for (i in from until to) {
                        Collections.swap(options, i, i + 1)
                    }
                } else {
                    for (i in from downTo to + 1) {
                        Collections.swap(options, i, i - 1)
                    }
                }
                selectAdapter!!.notifyItemMoved(from, to)
                return true
            }

            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper!!.attachToRecyclerView(editSelectRecycleview)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    inner class SelectAdapter(layoutResId: Int, titles: MutableList<SelectItemBean>) :
        BaseQuickAdapter<SelectItemBean, BaseViewHolder>(layoutResId, titles) {
        /**
         * Rows are recycled, so the watcher from the previous binding, kept in the view tag, is
         * removed before setText. Otherwise setText would write this label into the previously
         * bound item.
         */
        override fun convert(helper: BaseViewHolder, item: SelectItemBean) {
            var tvSelectName = helper.getView<View>(R.id.ll_deal_select_root)
                    .findViewById<EditText>(R.id.tv_select_name)

            (tvSelectName.getTag(R.id.tv_select_name) as? TextWatcher)?.let {
                tvSelectName.removeTextChangedListener(it)
            }
            tvSelectName.setText(item.label, TextView.BufferType.EDITABLE)
            tvSelectName.text?.let { tvSelectName.setSelection(it.length) }
            // Limits each option label to 100 characters.
            tvSelectName.filters = arrayOf<InputFilter>(MaxLengthInputFilter(100))

            val watcher = object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    val content = editable.toString()
                    // layoutPosition is read when the text changes, not when the row is bound, so
                    // after a drag the edit goes to the row's current index in options.
                    options[helper.layoutPosition].label = content
                }
            }
            tvSelectName.addTextChangedListener(watcher)
            tvSelectName.setTag(R.id.tv_select_name, watcher)
            helper.addOnClickListener(R.id.ic_deal_select)
        }
    }

    /**
     * Asks for confirmation before removing the option at position; cancel leaves the list
     * untouched.
     */
    private fun showDelSelectHint(position: Int) {
        val eqxCommonDialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(
                    title: TextView,
                    message: TextView,
                    leftBtn: Button,
                    betweenBtn: Button,
                    rightBtn: Button
                ) {
                    title.visibility = View.VISIBLE
                    title.text = "删除此项？"
                    message.textSize = 14f
                    message.setTextColor(ResourceUtils.getColor(R.color.c_111111))
                    message.text = "该项收集到的数据也将被删除"
                    betweenBtn.visibility = View.GONE
                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onConfirmClicked() {
                    // Guards against the list having shrunk between the click and the confirm.
                    if (position < options.size) {
                        options.removeAt(position)
                        selectAdapter?.notifyItemRemoved(position)
                    }
                }

                override fun onCancelClicked() {
                }

                override fun onBetweenClicked() {
                }
            })
        }
        eqxCommonDialog.show(supportFragmentManager, EqxiuCommonDialog.TAG)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_add_select -> {
                // At most 10 options; new ones are appended at the end with a default label.
                if (options.size < 10) {
                    seq++
                    val item = SelectItemBean(seq, "填空$seq")
                    options.add(item)
                    selectAdapter?.notifyItemInserted(options.size - 1)
                } else {
                    showToast("最多增加10个选项")
                }
            }
            // Any blank label stops the save with a toast, and nothing is returned. Each option is
            // written with a fixed score of 1, and in width mode with hLine and lLine set to 0.
            R.id.ib_right -> {
                val results = JSONArray()
                for (i in 0 until options.size) {
                    if (StringUtils.isBlank(options[i].label)) {
                        showToast("选项内容不能为空")
                        return
                    }
                    val bean = options[i]
                    val obj = JSONObject()
                    obj.put("id", bean.id)
                    obj.put("score", 1)
                    obj.put("label", StringUtils.toJsonText(bean.label))
                    if (widthEnabled) {
                        val fillsObj = JSONObject()
                        fillsObj.put("hLine", 0)
                        fillsObj.put("lLine", 0)
                        val css = JSONObject()
                        css.put("width", bean.fillWidth)
                        fillsObj.put("css", css)
                        obj.put("fills", fillsObj)
                    }
                    results.put(obj)
                }
                // This local object shadows the options field for the rest of the branch.
                val options = JSONObject()
                options.put("options", results)
                options.put("seq", seq)
                // The rebuilt JSON replaces the bean's choices, and the same bean is sent back in
                // the result intent.
                elementBean?.choices = options.toString()
                setResult(
                    Activity.RESULT_OK, Intent()
                        .putExtra("element_bean", elementBean)
                )
                finish()
            }
            R.id.ib_back -> {
                // Returns no data, so the caller keeps its unchanged bean.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            else -> {}
        }

    }
}
