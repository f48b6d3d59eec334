/*
 * Renders a form select element from an ElementBean: a title, an optional hint and one row per
 * option parsed from the element's JSON choices, then writes estimated pixel heights back into the
 * bean's css. setViewData fills the parallel arrays labels, otherHeight and isOther, inflates a
 * row per label (an "other" row with a WrapLayout for options flagged isOtherOption) and keeps
 * each row's TextView so its line count can feed the height sums. When an "other" row exists and
 * the type is neither "z" nor "5208", updateHeights runs at once and again on each layout of each
 * wrap, so those rows add their extra height. Otherwise updateHeightsDeferred is posted so line
 * counts are read after layout. onViewInflated must bind tvTitle, tvHint and selectParent before
 * setViewData runs.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.select

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.widget.wrapper.WrapLayout
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import org.json.JSONObject
import res.R
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

@SuppressLint("ViewConstructor")
class SelectWidget(
    context: Context,
    element: ElementBean?,
    pageId: String?
) : FormWidget(context, element, pageId) {

    // 选项数量，根据json数据判断
    var seq = 0
    /**
     * Decoded option texts, indexed the same as otherHeight and isOther; all three are reallocated
     * together to length seq in parseChoices.
     */
    private var labels: Array<String?> = arrayOfNulls(0)
    /**
     * Extra height per option, 0 or 20, set by the wrap layout listener and summed only by
     * updateHeights.
     */
    private var otherHeight: Array<Int?> = arrayOfNulls(0)
    /**
     * Stays null at every index for types "z" and "5208", so those types never build an "other"
     * row.
     */
    private var isOther: Array<Boolean?> = arrayOfNulls(0)
    /**
     * The option TextViews whose lineCount drives the label height sum. It is lateinit and first
     * assigned in setViewData, so calling either height method earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var options: ArrayList<TextView>
    lateinit var tvTitle: TextView
    lateinit var tvHint: TextView
    lateinit var selectParent: LinearLayout

    companion object {
        /**
         * Computed once when the companion is initialised and shared by every instance.
         */
        private var itemTopMargin = ViewUtils.dp2px(8)
        private var itemHeight = ViewUtils.dp2px(36)
    }

    /**
     * Estimates the element height from line counts. The label part starts at 15 and each option
     * adds (15 + lines * 14 * 1.4 + 0.5) truncated: a one-line option gives 15 + 19.6 + 0.5 =
     * 35.1, so 35, and three one-line options total 15 + 3 * 35 = 120.
     */
    private fun updateHeights() {
        val bean = elementBean ?: return

        var sumLabelHeight = 15
        options.forEach { textView ->
            sumLabelHeight += (15 + (if (textView.lineCount == 0) 1 else textView.lineCount) * 14 * 1.4 + 0.5).toInt()
        }
        var sumTitleHeight = 0
        bean.properties?.formRelevant?.title?.css?.let {
            // lineCount is 0 before the view has been laid out, so an unmeasured title is counted
            // as one line.
            val titleLineCount = if (tvTitle.lineCount == 0) 1 else tvTitle.lineCount
            val lineHeight = FormInfoConverter.parseFloatPx(it.lineHeight)
            // Example: if parseFloatPx yields fontSize 16, lineHeight 1.5 and paddings of 4 and 4,
            // two lines give 16 * 1.5 * 2 + 8 = 56.
            sumTitleHeight = (FormInfoConverter.parseFloatPx(it.fontSize) * lineHeight * titleLineCount +
                    FormInfoConverter.parseFloatPx(it.paddingBottom) + FormInfoConverter.parseFloatPx(it.paddingTop)).toInt()
            // Writes the title height back into the title css as a side effect, not only into the
            // total.
            it.height = sumTitleHeight
        }
        var desDesHeight = 0
        bean.properties?.formRelevant?.des?.css?.let {
            val noTip = StringUtils.isEmpty(bean.properties?.formRelevant?.des?.content)
            // With empty des content the hint contributes 0 and its css height is also reset to 0,
            // even though the css object exists.
            desDesHeight = if (noTip) {
                0
            } else {
                val desLineCount = if (tvHint.lineCount == 0) 1 else tvHint.lineCount
                val lineHeight = FormInfoConverter.parseFloatPx(it.lineHeight)
                (FormInfoConverter.parseFloatPx(it.fontSize) * lineHeight * desLineCount +
                        FormInfoConverter.parseFloatPx(it.paddingBottom) + FormInfoConverter.parseFloatPx(it.paddingTop)).toInt()
            }
            it.height = desDesHeight
        }
        var sumOtherHeight = 0
        // Null entries are skipped; parseChoices sets each entry to 0, so nulls appear only before
        // any choices are parsed.
        otherHeight.forEach {
            if (it != null) {
                sumOtherHeight += it
            }
        }
        bean.css?.height = sumLabelHeight + sumTitleHeight + desDesHeight + sumOtherHeight
    }

    /**
     * 更新高度延迟高度包含了tip的高度
     */
    private fun updateHeightsDeferred() {
        val bean = elementBean ?: return

        var sumLabelHeight = 15
        options.forEach { textView ->
            sumLabelHeight += (15 + (if (textView.lineCount == 0) 1 else textView.lineCount) * 14 * 1.4 + 0.5).toInt()
        }
        var sumTitleHeight = 0
        bean.properties?.formRelevant?.title?.css?.let {
            val titleLineCount = if (tvTitle.lineCount == 0) 1 else tvTitle.lineCount
            val lineHeight = FormInfoConverter.parseFloatPx(it.lineHeight)
            sumTitleHeight = (FormInfoConverter.parseFloatPx(it.fontSize) * lineHeight * titleLineCount +
                    FormInfoConverter.parseFloatPx(it.paddingBottom) + FormInfoConverter.parseFloatPx(it.paddingTop)).toInt()
            it.height = sumTitleHeight
        }

        var desDesHeight = 0
        bean.properties?.formRelevant?.des?.css?.let {
            val noTip = StringUtils.isEmpty(bean.properties?.formRelevant?.des?.content)
            desDesHeight = if (noTip) {
                0
            } else {
                val desLineCount = if (tvHint.lineCount == 0) 1 else tvHint.lineCount
                val lineHeight = FormInfoConverter.parseFloatPx(it.lineHeight)
                (FormInfoConverter.parseFloatPx(it.fontSize) * lineHeight * desLineCount +
                        FormInfoConverter.parseFloatPx(it.paddingBottom) + FormInfoConverter.parseFloatPx(it.paddingTop)).toInt()
            }
            it.height = desDesHeight
        }

        // Same sums as updateHeights except that otherHeight is left out, which matches the posted
        // path taken when no "other" row adds height.
        bean.css?.height = sumLabelHeight + sumTitleHeight + desDesHeight
    }

    private fun parseChoices(bean: ElementBean) {
        // Empty choices leave seq and the three arrays as they were.
        if (StringUtils.isEmpty(bean.choices)) {
            return
        }
        // Malformed JSON, a missing "options" array or a missing "label" makes org.json throw a
        // JSONException, which escapes setViewData.
        val choices = JSONObject(bean.choices)
        val options = choices.getJSONArray("options")
        seq = options.length()
        labels = arrayOfNulls(seq)
        otherHeight = arrayOfNulls(seq)
        isOther = arrayOfNulls(seq)
        for (i in 0 until seq) {
            labels[i] = options.getJSONObject(i).getString("label")
            otherHeight[i] = 0
            if (bean.type != "z" && bean.type != "5208") {
                isOther[i] = options.getJSONObject(i).optBoolean("isOtherOption", false)
            }
        }
    }

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        // These views are read by setViewData and the height methods, so this binding has to
        // happen first.
        tvTitle = view.findViewById(R.id.tv_title)
        tvHint = view.findViewById(R.id.tv_hint)
        selectParent = view.findViewById(R.id.tv_select_parent)
    }

    override fun setViewData(element: ElementBean) {
        element.properties?.formRelevant?.title?.apply {
            tvTitle.text = StringUtils.decode(content)
            css?.let {
                tvTitle.setTextColor(ColorUtils.parseColor(it.color))
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.scaleToWidth(it.fontSize))
            }

        }
        element.properties?.formRelevant?.des?.apply {
            tvHint.text = StringUtils.decode(content)
            css?.let {
                tvHint.setTextColor(ColorUtils.parseColor(it.color))
                tvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.scaleToWidth(it.fontSize))
            }

        }

        // Parsing comes before building rows because the loop below iterates labels and reads
        // isOther by the same index.
        parseChoices(element)
        // Old rows are removed and options is replaced so that repeated calls do not duplicate
        // rows or count stale TextViews.
        selectParent.removeAllViews()
        options = ArrayList()
        labels.forEachIndexed { i, item ->
            val isOtherItem = element.type != "z" && element.type != "5208" && isOther[i] == true
            val container = if (isOtherItem) {
                ViewUtils.inflate(R.layout.form_multi_select_other_item)
            } else {
                ViewUtils.inflate(R.layout.lp_select_item)
            }
            val tvSelectContent = container.findViewById<TextView>(R.id.tv_select_content)
            val ovalImg = container.findViewById<ImageView>(R.id.iv_select_oval)

            // "其他"选项只按 "c" 显示方框
            if (element.type == "c" || (!isOtherItem && element.type == "scoreCheckbox")) {
                ovalImg.setImageResource(R.drawable.ic_rect_lp_select_gray_97)
            } else {
                ovalImg.setImageResource(R.drawable.ic_oval_lp_select_gray_97)
            }
            tvSelectContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.getContentTextSize())
            // The leading spaces are part of the text, so they count toward lineCount and
            // therefore toward the height estimate.
            tvSelectContent.text = "     ${StringUtils.decode(item)}"
            options.add(tvSelectContent)
            element.css?.let { css ->
                if (!StringUtils.isEmpty(css.backgroundColor)) {
                    (container.background as GradientDrawable?)?.apply {
                        setColor(ColorUtils.parseColor(css.backgroundColor))
                    }
                }
            }
            // The row is added before its layoutParams are read, so the parent can supply
            // LinearLayout params when the inflated view has none. Reassigning them applies the
            // margin and height.
            selectParent.addView(container)
            (container.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = itemTopMargin
                height = LinearLayout.LayoutParams.WRAP_CONTENT
                container.layoutParams = this
            }
            if (isOtherItem) {
                // i is captured per row, so each listener updates only its own otherHeight slot.
                val wrapLayout = container.findViewById<WrapLayout>(R.id.wrap)
                // This runs whenever the wrap is laid out. A wrap taller than 25dp adds 20 to the height,
                // and a single row adds nothing.
                wrapLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    val height = wrapLayout.measuredHeight
                    if (height > ViewUtils.dp2px(25)) {
                        // The check guards an index that no longer fits after the arrays were
                        // reallocated.
                        if (i < otherHeight.size) otherHeight[i] = 20
                        updateHeights()
                    } else {
                        if (i < otherHeight.size) otherHeight[i] = 0

                        updateHeights()
                    }

                }
            }
        }
        // Stays false for types "z" and "5208" because their isOther entries remain null.
        val hasOther = isOther.any { it == true }
        val content = element.properties?.formRelevant?.des?.content
        // Hint visibility follows the same empty check that makes updateHeights count a zero hint
        // height.
        if (!StringUtils.isEmpty(content)) {
            tvHint.visibility = View.VISIBLE
            tvHint.text = StringUtils.decode(element.properties?.formRelevant?.des?.content)
        } else {
            tvHint.visibility = View.GONE
        }

        // Without "other" rows the height waits for a post so the TextViews are laid out and
        // lineCount is real. With them, updateHeights runs now and is corrected later by the wrap
        // listeners.
        if ((element.type == "z" || element.type == "5208")|| hasOther == false) {
            post { updateHeightsDeferred() }
        } else {
            updateHeights()
        }
    }

    override fun getContentView(): View {
        // The inflated layout has to contain tv_title, tv_hint and tv_select_parent for
        // onViewInflated to bind.
        return ViewUtils.inflate(R.layout.lp_widget_select)
    }
}
