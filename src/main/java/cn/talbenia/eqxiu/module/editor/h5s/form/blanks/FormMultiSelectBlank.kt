/*
 * Renders a form blank with a title, an optional hint and one tappable box per choice label, then
 * writes the element's pixel heights back into its CSS beans. setViewData drives everything: it
 * styles the title and hint, fills labels from the bean's choices JSON, rebuilds the option rows,
 * and posts recalcHeight. Posting defers the height pass until the TextViews have been laid out,
 * so their line counts are real. The option TextViews collected in setViewData are the state that
 * recalcHeight later reads.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.blanks

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import org.json.JSONObject

class FormMultiSelectBlank(context: Context, bean: ElementBean?, type: String?) : FormWidget(context, bean, type) {
    lateinit var tvTitle: TextView
    lateinit var tvHint: TextView
    lateinit var selectParent: LinearLayout
    var seq = 0
    private var labels: Array<String?> = arrayOfNulls(0)
    private lateinit var options:ArrayList<TextView>
    /**
     * Per-option box height in CSS units for the current size; defaults to the "min" value, and
     * recalcHeight adds it once per option.
     */
    private var optionHeight = 38
    override fun getContentView(): View {
        return ViewUtils.inflate(LayoutIds.lp_widget_blanck_multi_select)
    }

    /**
     * Binds the lateinit views, so it must run before setViewData or recalcHeight touch them.
     */
    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        tvTitle = view.findViewById(ViewIds.tv_title)
        tvHint = view.findViewById(ViewIds.tv_hint)
        selectParent = view.findViewById(ViewIds.tv_select_parent)
    }

    // Recomputes the element height from the laid-out line counts of title, hint and options
    private fun recalcHeight() {
        // Keeps the optionHeight field in step with the size setting; an unknown size leaves the
        // value from setViewData.
        if (null == elementBean) return
        val size = elementBean!!.properties?.formRelevant?.size
        if (null != size) {
            when (size) {
                "min" -> {
                    optionHeight = 38
                }
                "middle" -> {
                    optionHeight = 74
                }
                "max" -> {
                    optionHeight = 106
                }
            }
        }
        // This local shadows the field: it starts at 24 and accumulates the whole options block,
        // while this.optionHeight supplies each box's height.
        var optionHeight = 24
        for (option in options) {
            var line = option.lineCount
            // lineCount is 0 before layout, so an unmeasured row counts as one line.
            if (line == 0) line = 1
            // Each row adds line * 12 * 1.1 + 4, truncated, plus the box height. For example, with
            // size "middle" and two one-line options: 24 + 2 * (17 + 74) = 206, and the gap below
            // brings it to 214.
            optionHeight += (line * 12 * 1.1 + 4).toInt()+this.optionHeight
        }
        if (options.size > 0) {
            // One 8-unit gap between neighbouring options, and none when there is only one option
            // or none.
            optionHeight += (8) * (options.size - 1)
        }

        // A title without CSS keeps this default 27.
        var titleHeight = 27
        val title = elementBean!!.properties?.formRelevant?.title
        if (title != null) {
            val titleCss = title.css
            if (null != titleCss) {
                var tline = tvTitle.lineCount
                if (tline == 0) tline = 1
                val titleScale = FormInfoConverter.parseFloatPx(titleCss.lineHeight)
                // Title height is fontSize * lineHeight * lines + paddings. This assumes
                // lineHeight parses as a multiplier. The result is also stored on the title CSS.
                titleHeight = (FormInfoConverter.parseFloatPx(titleCss.fontSize) * titleScale * tline + FormInfoConverter.parseFloatPx(titleCss.paddingBottom) + FormInfoConverter.parseFloatPx(titleCss.paddingTop)).toInt()
                titleCss.height = titleHeight
            }
        }
        var hintHeight = 0

        val desc = elementBean!!.properties?.formRelevant?.des
        if (desc != null) {
            val descCss = desc.css
            if (null != descCss) {
                var content = elementBean!!.properties?.formRelevant?.des?.content
                // An empty hint contributes 0, matching setViewData hiding the hint, but the 0 is
                // still written to descCss.height.
                if (!StringUtils.isEmpty(content)) {
                    var hline = tvHint.lineCount
                    if (hline == 0) hline = 1
                    val titleScale = FormInfoConverter.parseFloatPx(descCss.lineHeight)
                    hintHeight = (FormInfoConverter.parseFloatPx(descCss.fontSize) * titleScale * hline + FormInfoConverter.parseFloatPx(descCss.paddingBottom) + FormInfoConverter.parseFloatPx(descCss.paddingTop)).toInt()
                }
                descCss.height = hintHeight
            }
        }

        val css = elementBean!!.css
        if (null != css) {
            // The element's total height is the options block plus the title and hint heights.
            css.height = optionHeight + titleHeight + hintHeight
        }
    }

    override fun setViewData(bean: ElementBean) {
        var title = bean.properties?.formRelevant?.title
        //title
        if (null != title) {
            tvTitle.text = StringUtils.toDisplayText(title.content)
            val css = title.css
            if (null != css) {
                tvTitle.setTextColor(ColorUtils.parseColor(css.color))
                // Font size is converted with scaleToWidth and applied in raw pixels.
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.scaleToWidth(css.fontSize))
            }
        }
        //hint
        var desc = bean.properties?.formRelevant?.des
        if (null != desc) {
            tvHint.text = StringUtils.toDisplayText(desc.content)
            val css = desc.css
            if (null != css) {
                tvHint.setTextColor(ColorUtils.parseColor(css.color))
                tvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.scaleToWidth(css.fontSize))
            }
        }

        var hint = bean.properties?.formRelevant?.des?.content
        // The hint view is shown only when des.content is non-empty; otherwise it is GONE, so it
        // takes no layout space.
        if (!StringUtils.isEmpty(hint)) {
            tvHint.visibility = View.VISIBLE
            tvHint.text = StringUtils.toDisplayText(hint)
        } else {
            tvHint.visibility = View.GONE
        }
        //options
        parseOptions(bean)

        // Old rows are removed and options is replaced, so repeated calls never duplicate rows.
        selectParent.removeAllViews()

        options = ArrayList()

        for (i in 0 until labels.size) {
            val label = labels[i]
            val inflate = ViewUtils.inflate(LayoutIds.form_multiple_blanck_item)
            val tvSelectContent = inflate.findViewById<TextView>(ViewIds.tv_select_content)
            val iv_select_rect = inflate.findViewById<TextView>(ViewIds.iv_select_rect)
            val formRelevant = bean.properties?.formRelevant
            if (null != formRelevant) {
                val size = formRelevant.size
                if (null != size) {
                    when (size) {
                        "min" -> {
                            optionHeight = 38
                            val params = iv_select_rect.layoutParams as LinearLayout.LayoutParams
                            // The box heights in dp (40/76/112) parallel the CSS heights 38/74/106
                            // that recalcHeight uses for the same size. An unrecognized size falls
                            // back to the "min" box.
                            params.height = ViewUtils.dpToPx(40)
                            iv_select_rect.layoutParams = params

                        }
                        "middle" -> {
                            optionHeight = 74
                            val params = iv_select_rect.layoutParams as LinearLayout.LayoutParams
                            params.height = ViewUtils.dpToPx(76)
                            iv_select_rect.layoutParams = params
                        }
                        "max" -> {
                            optionHeight = 106
                            val params = iv_select_rect.layoutParams as LinearLayout.LayoutParams
                            params.height = ViewUtils.dpToPx(112)
                            iv_select_rect.layoutParams = params
                        }
                        else -> {
                            optionHeight = 38
                            val params = iv_select_rect.layoutParams as LinearLayout.LayoutParams
                            params.height = ViewUtils.dpToPx(40)
                            iv_select_rect.layoutParams = params
                        }
                    }
                }
                var styleType = formRelevant.styleType
                if (null != styleType) {
                    when (styleType) {
                        "input" -> {
                            // The "fill" style gets the filled background, and any other style
                            // gets the stroked one. When styleType is null, the layout's own
                            // background stays.
                            iv_select_rect.setBackgroundResource(DrawableRes.shape_rect_stroke_e8eaee_r4)
                        }
                        "fill" -> {
                            iv_select_rect.setBackgroundResource(DrawableRes.shape_rect_blank_fill_bg)
                        }
                        else -> {
                            iv_select_rect.setBackgroundResource(DrawableRes.shape_rect_stroke_e8eaee_r4)
                        }
                    }
                }
            }
            tvSelectContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, FormInfoConverter.getSubtitleTextSize())
            tvSelectContent.text = StringUtils.toDisplayText(label).toString()
            // Option text reuses the title's colour, not a colour of its own.
            var color = bean.properties?.formRelevant?.title?.css?.color
            if (color != null)
                tvSelectContent.setTextColor(ColorUtils.parseColor(color))
            options.add(tvSelectContent)
            selectParent.addView(inflate)
        }
        // Runs after layout so that lineCount on the title, hint and option views reflects the
        // actual wrapping.
        post {
            recalcHeight()
        }
    }

    private fun parseOptions(bean: ElementBean) {
        // Malformed JSON, or a missing "options" array or "label" field, throws JSONException from
        // here.
        if (StringUtils.isEmpty(bean.choices)) return
        val choiceObj = JSONObject(bean.choices)
        val options = choiceObj.getJSONArray("options")
        // seq ends up equal to the number of options and sizes labels exactly.
        seq = options.length()
        labels = arrayOfNulls(seq)
        var option: JSONObject
        for (i in 0 until seq) {
            option = options.getJSONObject(i)
            labels[i] = option.getString("label")
        }
    }

    companion object {
        private var smallGap = ViewUtils.dpToPx(8)
        private var largeGap = ViewUtils.dpToPx(36)
    }
}
