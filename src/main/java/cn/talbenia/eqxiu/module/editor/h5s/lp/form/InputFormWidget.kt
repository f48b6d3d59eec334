/*
 * Renders a landing-page form input element as a text box. The box shows the placeholder if there
 * is one, otherwise the title, otherwise nothing. It is then sized to 105dp for the multiline type
 * or 36dp for any other type, and the css text and background colours are applied. After that
 * pass, a posted task writes the same 36 or 105 back into the element's css height so the stored
 * data matches the on-screen size. inputContent is assigned only in onContentInflated, so
 * setViewData depends on that having run first.
 */
package cn.talbenia.eqxiu.module.editor.h5s.lp.form

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.lp.widget.LpWidget
import res.R
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

open class InputFormWidget(context: Context, elementBean: ElementBean?) : LpWidget(context, elementBean) {

    lateinit var inputContent: TextView
    /**
     * Pixel heights last applied by the two layout methods.
     */
    private var singleLineHeight = 0
    private var multilineHeight = 0

    override fun onContentInflated(view: View) {
        super.onContentInflated(view)
        inputContent = view.findViewById(R.id.tv_input_form_content)
    }

    override fun setViewData(elementBean: ElementBean) {
        // Placeholder wins over title; an element with neither gets empty text, which also clears
        // any text shown before.
        when {
            // 优先替换placeholder
            elementBean.properties != null && !StringUtils.isEmpty(elementBean.properties.placeholder) -> inputContent.text = elementBean.properties.placeholder
            !StringUtils.isEmpty(elementBean.title) -> inputContent.text = elementBean.title
            else -> inputContent.text = ""
        }
        // 多行
        if (elementBean.type == LpWidgetType.TYPE_INPUT_MULTILINE_TEXT.value) {
            applyMultilineLayout()
        } else {
            applySingleLineLayout()
        }
        val css = elementBean.css
        if (css != null) {
            if (!StringUtils.isEmpty(css.color)) {
                inputContent.setTextColor(ColorUtils.parseColor(css.color))
            }
            // A null background skips the recolour; otherwise the background is treated as a
            // GradientDrawable and its fill colour is set.
            if (!StringUtils.isEmpty(css.backgroundColor)) {
                (inputContent.background as GradientDrawable?)?.setColor(ColorUtils.parseColor(css.backgroundColor))
            }
        }
        // Posted to the view's queue, so the css height is written after this binding pass instead
        // of during it.
        post { applyHeightToCss() }
    }

    override fun getContentView(): View {
        return ViewUtils.inflate(R.layout.lp_widget_name_form)
    }

    /**
     * 按输入框类型把css的height设置为105(多行)或36(单行)
     */
    private fun applyHeightToCss() {
        // Local copy lets the nullable property be smart-cast.
        val assembly = elementBean
        if (assembly != null) {
            // Multiline gives 105 and any other type gives 36, the same dp values the layout
            // methods convert to pixels; css keeps the unconverted dp number.
            val height = when (assembly.type == LpWidgetType.TYPE_INPUT_MULTILINE_TEXT.value) {
                false -> 36
                true -> 105
            }
            val css = assembly.css
            if (css != null) {
                css.height = height
            }
        }
    }

    /**
     * 多行文本样式
     */
    private fun applyMultilineLayout() {
        multilineHeight = ViewUtils.dpToPx(105)
        // The cast requires the text view's parent to be a LinearLayout.
        val params = inputContent.layoutParams as LinearLayout.LayoutParams
        params.height = multilineHeight
        inputContent.layoutParams = params
        // Top gravity makes multiline text start at the top of the 105dp box instead of its
        // centre.
        inputContent.gravity = Gravity.TOP
    }

    /**
     * 单行文本样式
     */
    private fun applySingleLineLayout() {
        singleLineHeight = ViewUtils.dpToPx(36)
        val params = inputContent.layoutParams as LinearLayout.LayoutParams
        params.height = singleLineHeight
        inputContent.layoutParams = params
        inputContent.isSingleLine = true
    }
}
