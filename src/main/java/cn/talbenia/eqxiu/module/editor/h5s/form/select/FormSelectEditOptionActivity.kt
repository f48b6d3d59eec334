/*
 * Lets the user edit the option list of a form select element that arrives as a serialized
 * ElementBean in the intent, and returns the updated bean as the activity result. On start, the
 * element's choices JSON is parsed into the shared options list. The RecyclerView adapter shows
 * that list and edits it in place through text watchers, drag reordering, deletion, and additions:
 * a single option, an "other" option, or batch lines returned from FormBatchAddOptionActivity. Two
 * numbering schemes are used: most types give options an id plus a running seq counter, while
 * types "z" and "5208" use value/label pairs with a separate value counter and a reserved value-0
 * default entry. Saving writes the options back into choices and finishes; going back first asks
 * whether to save.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.select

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
import res.R
import app.util.MaxLengthInputFilter
import util.StringUtils
import app.util.ViewUtils

/**
 * Hosts the option editor without a presenter; all state lives in the fields below and in the
 * options list.
 */
class FormSelectEditOptionActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    /**
     * Read from the intent in initData; its choices string is replaced in saveAndExit and the same
     * bean is sent back as the result.
     */
    private var elementBean: ElementBean? = null

    /**
     * Entry count of the parsed options JSON array, used only as the loop bound while parsing.
     */
    private var optionCount = 0

    /**
     * In id mode this starts from the stored "seq" and is incremented before each new option, so a
     * stored seq of 3 gives the next added option id 4; the final value is saved back as "seq".
     */
    private var seqCounter = 0

    /**
     * Set during parsing to the largest stored value, so with stored values 0, 2 and 5 the next
     * added option gets value 6.
     */
    private var valueCounter = 0 // value 模式下用于分配唯一 value

    lateinit var layoutManger: LinearLayoutManager

    /**
     * Created once in setListener; later setListener calls only refresh it.
     */
    var selectAdapter: SelectAdapter? = null

    private var touchHelper: ItemTouchHelper? = null

    /**
     * Records the adapter position of the latest long press.
     */
    private var longPressPosition: Int = 0

    // type 为 z / 5208 时的模式：选项用 value/label 存储，不使用 id/seq
    private var isValueMode = false

    // value 模式专属：value=0 的默认项的 label
    private var defaultLabel: String? = null

    /**
     * The single list shared by the adapter, the drag callback, the delete dialog and saveAndExit;
     * the adapter holds this same list, so every mutation must be followed by a matching notify
     * call.
     */
    val options = mutableListOf<SelectItemBean>()

    companion object {
        // The same extra key is used for the incoming bean and for the bean returned in the
        // result.
        const val RESULT_BEAN = "element_bean"
    }

    /**
     * The mode must be decided before parseOptions, because parsing branches on isValueMode.
     */
    override fun initData(bundle: Bundle?) {
        elementBean = intent.getSerializableExtra(RESULT_BEAN) as ElementBean?
        if (elementBean?.type == "z" || elementBean?.type == "5208") {
            // type 为 z / 5208：value/label 模式，不显示"增加其他选项"
            isValueMode = true
            // Relies on initViews having already bound tvAddOther, since it is a lateinit view.
            tvAddOther.visibility = View.GONE
        } else {
            tvAddOther.visibility = View.VISIBLE
        }
        parseOptions(elementBean)
    }

    override fun getLayoutId() = R.layout.activity_lp_select_edit_option

    private lateinit var tvBatchAdd: View
    private lateinit var tvAddOther: View
    private lateinit var tvAddSelect: View
    private lateinit var titleBar: TitleBar
    private lateinit var editSelectRecycleview: RecyclerView

    /**
     * Binds the views that setListener and initData later use.
     */
    override fun initViews() {
        super.initViews()
        tvBatchAdd = findViewById(R.id.tv_batch_add)
        tvAddOther = findViewById(R.id.tv_add_other)
        tvAddSelect = findViewById(R.id.tv_add_select)
        titleBar = findViewById(R.id.title_bar)
        editSelectRecycleview = findViewById(R.id.edit_select_recycleview)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null;
    }

    /**
     * The title bar's back and right buttons are routed to onClick, where they arrive as ib_back
     * and ib_right.
     */
    override fun setListener() {
        tvBatchAdd.setOnClickListener(this)
        tvAddOther.setOnClickListener(this)
        tvAddSelect.setOnClickListener(this)
        titleBar.setRightImageButtonClickListener(this)
        titleBar.setBackClickListener(this)

        layoutManger = LinearLayoutManager(context)
        layoutManger.orientation = LinearLayoutManager.VERTICAL
        editSelectRecycleview.layoutManager = layoutManger
        // The adapter, its listeners and the drag helper are built only on the first call, so they
        // are never attached twice.
        if (selectAdapter == null) {
            selectAdapter = SelectAdapter(R.layout.lp_item_add_deal_select, options)
            editSelectRecycleview.adapter = selectAdapter

            with(selectAdapter) {
                // Child clicks go to the delete handler; long clicks only record the position.
                this!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int -> onItemChildClick(adapter, view, i) }

                this!!.setOnItemLongClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int -> onItemLongClick(adapter, view, i) }
            }
            initItemTouchHelper()

        } else {
            selectAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 初始化拖拽控制器
     */
    fun initItemTouchHelper() {
        //实现拖动效果
        touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            //当长按选中item的时候（拖拽开始的时候）调用
            //返回int整型[int]，用来控制拖动方向和滑动回调，0代表不拖动，不滑动
            override fun getMovementFlags(recyclerView: RecyclerView,
                                          viewHolder: RecyclerView.ViewHolder): Int {
                // Only vertical dragging is allowed, and swipe flags are 0, so rows can be dragged
                // but not swiped away.
                val dragFlags = if (recyclerView.layoutManager is LinearLayoutManager) {
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN

                } else 0
                return makeMovementFlags(dragFlags, 0)
            }

            //拖拽移动时回调
            /**
             * @param recyclerView 视图
             * @param viewHolder  拖拽的itemViewHolder
             * @param target   目的地的ViewHolder
             * @return 如果viewHolder被移动到了新的位置，那就返回true
             */
            override fun onMove(recyclerView: RecyclerView,
                                viewHolder: RecyclerView.ViewHolder,
                                target: RecyclerView.ViewHolder): Boolean {
                //得到当拖拽的viewHolder的Position
                val fromPosition = viewHolder.adapterPosition
                //拿到当前拖拽到的item的Position
                val toPosition = target.adapterPosition
                // Adjacent swaps move the dragged item one slot per step and keep the others in
                // order: moving from 1 to 3 on [A,B,C,D] swaps (1,2) then (2,3), giving [A,C,D,B].
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(options, i, i + 1)
                    }
                } else {
                    var i = fromPosition
                    //往上拖动
                    while (i > toPosition) {
                        Collections.swap(options, i, i - 1)
                        i--
                    }

                }
                // The list order after the move is the order saved to JSON, and so the order that
                // scored types use for their scores.
                selectAdapter!!.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }

            override fun isLongPressDragEnabled() = true

            override fun isItemViewSwipeEnabled() = true
        })
        touchHelper!!.attachToRecyclerView(editSelectRecycleview)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 matches the batch-add launch in onClick; the entered text comes back in
        // "input_content".
        if (resultCode == Activity.RESULT_OK && requestCode == 2 && data != null) {
            val input = data.getStringExtra("input_content")
            if (!StringUtils.isEmpty(input)) {
                appendBatchOptions(input!!)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_add_other -> {
                // This button is hidden in value mode, so only the seq numbering is advanced here.
                seqCounter++
                val selectItem = SelectItemBean(seqCounter, "其他", isOtherOption = true)
                options.add(selectItem)
                selectAdapter?.notifyItemInserted(options.size - 1)
            }

            R.id.tv_add_select -> {
                // Both branches add the same placeholder label; they differ only in which counter
                // supplies the new option's number.
                if (!isValueMode) {
                    seqCounter++
                    val selectItem = SelectItemBean(seqCounter, "增加选项")
                    options.add(selectItem)
                    selectAdapter?.notifyItemInserted(options.size - 1)
                } else {
                    valueCounter++
                    val selectItem = SelectItemBean(valueCounter, "增加选项")
                    options.add(selectItem)
                    selectAdapter?.notifyItemInserted(options.size - 1)
                }
            }

            R.id.ib_back -> onBackPressed()
            R.id.tv_batch_add -> {
                // Skipping rapid repeat taps keeps two batch-add screens from opening.
                if (ViewUtils.isFastDoubleClick()) {
                    return
                }
                val intent = Intent(this, FormBatchAddOptionActivity::class.java)
                startActivityForResult(intent, 2)
            }

            R.id.ib_right -> {
                saveAndExit()
            }

        }
    }

    /**
     * Splits the text on newlines, skips empty lines and cuts each line to 100 characters, the
     * same limit the row editor enforces; "A\n\nB" yields two options, each taking the next
     * counter number.
     */
    private fun appendBatchOptions(text: String) {
        val optionContent = text.split("\n")
        for (item in optionContent) {
            if (!StringUtils.isEmpty(item)) {
                if (!isValueMode) {
                    seqCounter++
                    if (item.length > 100) {
                        val selectItem = SelectItemBean(seqCounter, item.subSequence(0, 100).toString())
                        options.add(selectItem)
                    } else {
                        val selectItem = SelectItemBean(seqCounter, item)
                        options.add(selectItem)
                    }
                } else {
                    valueCounter++
                    if (item.length > 100) {
                        val selectItem = SelectItemBean(valueCounter, item.subSequence(0, 100).toString())
                        options.add(selectItem)
                    } else {
                        val selectItem = SelectItemBean(valueCounter, item)
                        options.add(selectItem)
                    }
                }
            }
        }
        // A full refresh is used because many rows may be inserted; the scroll is delayed 300 ms
        // so that it runs after the new rows are laid out.
        selectAdapter?.notifyDataSetChanged()
        ViewUtils.postDelayed(300) {
            scrollToLast()
        }
    }

    private fun scrollToLast() {
        editSelectRecycleview.scrollToPosition(options.size -1)
    }


    /**
     * Returning true consumes the long press.
     */
    private fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, p: Int): Boolean {
        longPressPosition = p
        return true
    }

    /**
     * Value mode keeps at least one visible option, because its value-0 default is stored
     * separately; id mode keeps at least two. Otherwise only a toast is shown.
     */
    private fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        if (view.id == R.id.ic_deal_select) {
            if (isValueMode) {
                if (options.size > 1) {
                    showDelSelectHint(i)
                } else {
                    showToast(this, "最少添加一个选项")
                }
            } else {
                if (options.size > 2) {
                    showDelSelectHint(i)
                } else {
                    showToast(this, "最少添加两个选项")
                }
            }
        }
    }

    /**
     * The row is removed only when the dialog is confirmed, using the position captured when the
     * delete icon was tapped.
     */
    private fun showDelSelectHint(position: Int) {
        val msg = "该项收集到的数据也将被删除"
        val dialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    title.visibility = View.VISIBLE
                    title.text = "删除此项？"
                    message.textSize = 14f
                    message.setTextColor(ViewUtils.getColor(R.color.c_111111))
                    message.text = msg
                    betweenBtn.visibility = View.GONE

                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onConfirmClicked() {
                    // The bounds check keeps removeAt from throwing if the position is no longer
                    // inside the list.
                    if (position < options.size) {
                        options.removeAt(position)
                        selectAdapter?.notifyItemRemoved(position)
                    }
                }

                override fun onBetweenClicked() {

                }

                override fun onCancelClicked() {

                }
            })
        }
        dialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * The left button exits with RESULT_CANCELED and leaves the bean untouched; the right button
     * saves.
     */
    private fun showSaveHint() {
        val dialog = createEqxCommonDialog {
            setViewBinder(object : EqxiuCommonDialog.DialogViewBinder {
                override fun bindDialogViews(title: TextView, message: TextView, leftBtn: Button, betweenBtn: Button, rightBtn: Button) {
                    title.text = ""
                    message.text = "是否保存对选项的修改？"
                    message.setTextColor(ViewUtils.getColor(R.color.c_111111))
                    message.textSize = 16f
                    leftBtn.text = "退出"
                    rightBtn.text = "保存"
                    betweenBtn.visibility = View.GONE

                }
            })
            setButtonListener(object : EqxiuCommonDialog.OnDialogButtonListener {
                override fun onConfirmClicked() {
                    saveAndExit()
                }

                override fun onBetweenClicked() {

                }

                override fun onCancelClicked() {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            })
        }
        dialog.show(supportFragmentManager, EqxiuCommonDialog.getTag())
    }

    /**
     * Both the system back action and the title bar back button go through the save prompt.
     */
    override fun onBackPressed() {
        showSaveHint()
    }

    /**
     * Empty choices leave options empty and both counters at 0. Malformed JSON, or a missing
     * "options" array, makes org.json throw a JSONException.
     */
    private fun parseOptions(bean: ElementBean?) {
        if (StringUtils.isEmpty(bean?.choices)) {
            return
        } else {
            val jsonObj = JSONObject(bean?.choices)
            val optionsJsonArr = jsonObj.getJSONArray("options")
            optionCount = optionsJsonArr.length()

            if (!isValueMode) {
                // optInt returns 0 when "seq" is absent, so numbering then restarts from 1.
                seqCounter = jsonObj.optInt("seq")
                for (i in 0 until optionCount) {
                    val id = optionsJsonArr.getJSONObject(i).optInt("id")
                    val label = StringUtils.formatForDisplay(optionsJsonArr.getJSONObject(i).optString("label"))
                    val isOtherOption = optionsJsonArr.getJSONObject(i).optBoolean("isOtherOption", false)
                    val selectItemBean = SelectItemBean(id, label, isOtherOption = isOtherOption)
                    options.add(selectItemBean)
                }
            } else {
                // value/label 模式：从 value 字段读取
                for (i in 0 until optionCount) {
                    val value = optionsJsonArr.getJSONObject(i).optInt("value")
                    val label = optionsJsonArr.getJSONObject(i).optString("label")
                    // The value-0 entry is not shown as an editable row; its label is kept so
                    // saveAndExit can write it back first.
                    if (value == 0) {
                        // value=0 的项作为默认项
                        defaultLabel = label
                    } else {
                        val selectItemBean = SelectItemBean(value, StringUtils.formatForDisplay(label))
                        options.add(selectItemBean)
                    }
                    // Tracks the highest value seen, including the value of the default entry.
                    if (value > valueCounter) valueCounter = value
                }
            }
        }
    }

    /**
     * Builds the options array in list order. The first option with an empty label aborts with a
     * toast, and neither choices nor the result is set.
     */
    private fun saveAndExit() {
        val optionsJsonArr = JSONArray()
        // value 模式：首先插入默认项 {value:0, label: defaultLabel}
        if (isValueMode) {
            val defaultOptJsonObj = JSONObject()
            defaultOptJsonObj.put("value", 0)
            // Falls back to a fixed prompt label when no value-0 entry was parsed.
            if (StringUtils.isEmpty(defaultLabel)) {
                defaultLabel = "请选择"
            }
            defaultOptJsonObj.put("label", defaultLabel)
            optionsJsonArr.put(defaultOptJsonObj)
        }
        for (i in 0 until options.size) {
            if (StringUtils.isEmpty(options[i].label)) {
                showToast(this, "选项内容不能为空")
                return
            }
            val selectItem = options[i]
            val optJsonObj = JSONObject()
            if (isValueMode) {
                // value 模式：用 value 字段
                optJsonObj.put("value", selectItem.id)
            } else {
                optJsonObj.put("id", selectItem.id)
            }
            optJsonObj.put("label", StringUtils.formatForSave(selectItem.label))
            if (selectItem.isOtherOption == true) optJsonObj.put("isOtherOption", true)
            // For scored types each option is marked non-default and scored by its index:
            // [A,B,Other] gives A 0 and B 1, while Other gets score 0 with tag "unScore".
            if (elementBean?.type == "scoreRadio" || elementBean?.type == "scoreCheckbox") {
                optJsonObj.put("default", false)
                if (selectItem.isOtherOption != null && selectItem.isOtherOption == true) {
                    optJsonObj.put("score", 0)
                    optJsonObj.put("tag", "unScore")
                } else {
                    optJsonObj.put("score", i)
                    optJsonObj.put("tag", "custom")
                }
            }
            optionsJsonArr.put(optJsonObj)
        }

        val jsonObject = JSONObject()
        jsonObject.put("options", optionsJsonArr)
        // Only id mode keeps seq, so later edits continue numbering after the highest id issued.
        if (!isValueMode) {
            jsonObject.put("seq", seqCounter)
        }
        elementBean?.choices = jsonObject.toString()
        // The same bean instance is returned under RESULT_BEAN with its choices replaced.
        setResult(RESULT_OK, Intent().putExtra(RESULT_BEAN, elementBean))
        finish()
    }

    /**
     * An inner class, so that its text watchers can write labels straight into the activity's
     * options list.
     */
    inner class SelectAdapter(layoutResId: Int, titles: List<SelectItemBean>) : BaseQuickAdapter<SelectItemBean, BaseViewHolder>(layoutResId, titles) {

        override fun convert(helper: BaseViewHolder, item: SelectItemBean) {
            val linearAddSelect = helper.getView<View>(R.id.ll_deal_select_root)
            val editTextSelectName: EditText = linearAddSelect.findViewById(R.id.tv_select_name)
            (editTextSelectName.tag as? TextWatcher)?.let { editTextSelectName.removeTextChangedListener(it) }
            editTextSelectName.setText(item.label, TextView.BufferType.EDITABLE)
            if (editTextSelectName.text != null) {
                // Moves the cursor to the end of the label.
                editTextSelectName.setSelection(editTextSelectName.text.length) // 移动光标到文本末尾
            }
            if (item.isOtherOption != null && item.isOtherOption == true) {
                editTextSelectName.filters = arrayOf<InputFilter>(MaxLengthInputFilter(100))
            } else {
                editTextSelectName.filters = arrayOf<InputFilter>(MaxLengthInputFilter(100))
            }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    val string = editable.toString()
                    // layoutPosition is read when the text changes, so edits made after a drag
                    // land on the item now shown in that row.
                    options[helper.layoutPosition].label = string
                }
            }
            editTextSelectName.addTextChangedListener(watcher)
            editTextSelectName.tag = watcher
            // Reports taps on the delete icon to onItemChildClick.
            helper.addOnClickListener(R.id.ic_deal_select)
        }
    }

}
