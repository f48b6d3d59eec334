/*
 * Stacks one titled tag group per parent category and collects the tags picked across all groups.
 * setRowsDatas inflates a header row for each parent, fills its MultipleRowsFoldChild with that
 * parent's values, and hooks each tag tap to toggle the value's id in rightFilterCats under the
 * parent's id. confirm turns that map into a string. reset empties the map and clears every
 * group's highlights, so the map and the views stay in step.
 */
package cn.talbenia.eqxiu.lib.common.widget.wrapper

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.config2.LayoutIds
import app.config2.ViewIds
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.CatFilterBean

class MultipleRowsFolderParentView : LinearLayout {

    /**
     * Maps each attr_pid to its selected attr_ids. After every tap, no key holds an empty list,
     * because removing the last id also drops the key.
     */
    private val rightFilterCats = HashMap<Long, MutableList<Long>>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * Joins groups with commas and ids with underscores, so {5: [7, 9], 8: [2]} gives "5_7_9,8_2".
     * Group order follows HashMap iteration, not screen order.
     */
    fun confirm(): String {
        val set = rightFilterCats.entries
        var tempAttIds = ""
        set.forEach { entry ->
            if (!StringUtils.isEmpty(tempAttIds)) {
                tempAttIds += "," + entry.key
            } else {
                tempAttIds = "${entry.key}"
            }
            entry.value.forEach { subEntry ->
                tempAttIds += "_$subEntry"
            }
        }
        return tempAttIds
    }

    fun reset() {
        rightFilterCats.clear()
        // Every child is cast to LinearLayout and must contain stw_tag_container, which holds for
        // the rows added by setRowsDatas.
        for (index in 0 until childCount) {
            (getChildAt(index) as LinearLayout)
                    .apply { this.findViewById<MultipleRowsFoldChild>(ViewIds.stw_tag_container).resetSelect() }
        }
    }

    fun setRowsDatas(catParentBeans: List<CatFilterBean.CatAttParentBean>? = null) {
        rightFilterCats.clear()
        removeAllViews()
        catParentBeans?.forEachIndexed { index, catAttParentBean ->
            ViewUtils.inflate(LayoutIds.ll_cat_folder_header).apply {
                val tvTitle = findViewById<TextView>(ViewIds.tv_title)
                this as LinearLayout
                findViewById<MultipleRowsFoldChild>(ViewIds.stw_tag_container)
                    .apply {
                        setVerticalSpacing(ViewUtils.dp2px(12))
                        tvTitle.text = catAttParentBean.attr_pname
                        tvTitle.paint.isFakeBoldText = true
                        // attr_values, attr_pid and attr_id are force-unwrapped and throw if null.
                        // The third callback argument is the row index and is not used here.
                        setTags(catAttParentBean.attr_values!!, { _, item, index1 ->
                            item as CatFilterBean.CatAttChildrenBean
                            if (!rightFilterCats.containsKey(catAttParentBean.attr_pid)) {
                                rightFilterCats[catAttParentBean.attr_pid!!] = mutableListOf(item.attr_id!!)
                            } else {
                                val cats: MutableList<Long> = rightFilterCats[catAttParentBean.attr_pid]!!
                                // Adds the id when it is not yet recorded. Otherwise the else
                                // branch removes it and drops the key once the list is empty, so
                                // each tap toggles exactly one id.
                                if (cats.isEmpty() || !cats.contains(item.attr_id!!)) {
                                    cats.add(item.attr_id!!)
                                    rightFilterCats[catAttParentBean.attr_pid!!] = cats
                                } else {
                                    var tempCats = rightFilterCats[catAttParentBean.attr_pid]
                                    if (null != tempCats && tempCats.contains(item.attr_id!!)) {
                                        tempCats.remove(item.attr_id!!)
                                    } else if (null == tempCats) {
                                        tempCats = mutableListOf(item.attr_id!!)
                                    } else {
                                        tempCats.add(item.attr_id!!)
                                    }
                                    if (tempCats.isNullOrEmpty()) {
                                        rightFilterCats.remove(catAttParentBean.attr_pid)
                                    } else {
                                        rightFilterCats[catAttParentBean.attr_pid!!] = tempCats
                                    }

                                }
                            }
                        }, index)
                    }
            }.apply { this@MultipleRowsFolderParentView.addView(this as LinearLayout) }
        }
    }
}
