/*
 * Renders a form element that asks the user to upload a file. setViewData copies the bean's
 * background color, title, description, upload note and upload type into the inflated views, then
 * posts updateHeight. updateHeight runs after layout, so the hint's line count is known, and
 * writes the computed heights back into the bean's description css and element css. onViewInflated
 * must run before setViewData, since it assigns the lateinit view fields.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.upfile

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.module.editor.h5s.common.FormInfoConverter
import cn.talbenia.eqxiu.module.editor.h5s.form.widgets.FormWidget
import res.R
import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

class UploadFileWidget(context: Context, bean: ElementBean?, tag: String?) : FormWidget(context, bean, tag) {
    private lateinit var tvUpTypeDes: TextView
    private lateinit var llParentTitle: View
    private lateinit var tvTitle: TextView
    private lateinit var tvHint: TextView
    private lateinit var tvUpTypeTitle: TextView

    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        tvUpTypeDes = view.findViewById(R.id.tv_up_type_des)
        llParentTitle = view.findViewById(R.id.ll_parent_title)
        tvTitle = view.findViewById(R.id.tv_title)
        tvHint = view.findViewById(R.id.tv_hint)
        tvUpTypeTitle = view.findViewById(R.id.tv_up_type_title)
    }

    override fun setViewData(elementBean: ElementBean) {
        // The tint is applied only when the bean gives a non-empty color and the title container
        // has a background drawable; otherwise the layout's own background stays.
        val isNB = StringUtils.isEmpty(elementBean.css.backgroundColor)
        if (!isNB) {
            val drawable = llParentTitle.background as GradientDrawable?
            if (drawable != null) {
                drawable.setColor(ColorUtils.parseColor(elementBean.css.backgroundColor))
            }
        }

        // Hint visibility follows the description content; its text and style are set again below
        // when a description object exists.
        if (!StringUtils.isEmpty(elementBean.properties?.formRelevant?.des?.content)) {
            tvHint.visibility = View.VISIBLE
            tvHint.text = StringUtils.toDisplayText(elementBean.properties?.formRelevant?.des?.content)
        } else {
            tvHint.visibility = View.GONE
        }

        elementBean.properties?.formRelevant?.title?.let {
            // Required fields get an asterisk before the title, so a title of Name becomes *Name.
            val prefix = if (elementBean.properties?.required == true) "*" else ""
            tvTitle.text = prefix + StringUtils.toDisplayText(it.content)
            it.css?.let { css ->
                tvTitle.setTextColor(ColorUtils.parseColor(css.color))
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        FormInfoConverter.scaleToWidth(css.fontSize))
            }
        }
        elementBean.properties?.formRelevant?.des?.let {
            tvHint.text = StringUtils.toDisplayText(it.content)
            it.css?.let { css ->
                tvHint.setTextColor(ColorUtils.parseColor(css.color))
                tvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        FormInfoConverter.scaleToWidth(css.fontSize))
            }
        }

        // The note stores line breaks as the two literal characters /n, which are turned into real
        // newlines here.
        tvUpTypeDes.text = elementBean.properties?.uploadNote?.replace("/n", "\n")

        //当前上传文件类型
        tvUpTypeTitle.text = "上传文件"
        elementBean.properties?.uploadType?.let {
            // Only a single allowed type gets a specific label; zero types, several types or an
            // unrecognised type keep the generic upload-file label.
            if (it.size == 1) {
                tvUpTypeTitle.text = when (it[0]) {
                    "image" -> "上传图片"
                    "pdf" -> "上传PDF"
                    "ppt" -> "上传PPT"
                    "word" -> "上传Word"
                    "excel" -> "上传Excel"
                    "video" -> "上传视频"
                    else -> "上传文件"
                }
            }
        }
        // Posted so that tvHint has been laid out and lineCount reflects the wrapped text before
        // the heights are computed.
        post { updateHeight() }
    }

    override fun getContentView(): View {
        return ViewUtils.inflate(R.layout.lp_widget_upfile)
    }

    // The widget height is the hint text height plus a fixed part that depends on the upload limit
    private fun updateHeight() {
        elementBean?.let { bean ->
            var height = 0
            // Without description css, the description part adds nothing and its height is not
            // written back.
            bean.properties?.formRelevant?.des?.css?.let { it ->
                val hasDesc = !StringUtils.isEmpty(bean.properties?.formRelevant?.des?.content)
                if (hasDesc) {
                    var lines = tvHint.lineCount
                    // lineCount can be 0 before layout, so at least one line is counted.
                    if (lines == 0) lines = 1
                    val lineHeight = FormInfoConverter.parseFloatPx(it.lineHeight)
                    val fontSize = FormInfoConverter.parseFloatPx(it.fontSize)
                    val paddingTop = FormInfoConverter.parseFloatPx(it.paddingTop)
                    val paddingBottom = FormInfoConverter.parseFloatPx(it.paddingBottom)
                    // Example: fontSize 14, lineHeight 1.5, 2 lines and padding 5 at top and
                    // bottom give 14*1.5*2+10 = 52.
                    height = (fontSize * lineHeight * lines + paddingBottom + paddingTop).toInt()
                }
                it.height = height
            }
            // The fixed part is 56 plus 91 when the limit is above 5, and 56 plus 35 otherwise;
            // continuing the example, 52 becomes 199 or 143. With no upload limit, the element css
            // height is left unchanged.
            bean.properties?.uploadLimit?.let { it ->
                if (it.toInt() > 5) {
                    bean.css?.let { css ->
                        height += 56 + 91
                        css.height = height
                    }
                } else {
                    bean.css?.let { css ->
                        height += 56 + 35
                        css.height = height
                    }
                }
            }
        }
    }
}
