/*
 * Renders an editor form element for SMS verification: a title, a phone-number field, a code field
 * and a get-code button, each styled from the element's CSS and scaled by CrashReport2.maxZoom.
 * getContentView inflates the layout, binds the four TextViews, then calls setViewData, so the
 * lateinit fields can only be read after that call. adjustHeightOnLayout waits for one global
 * layout pass, writes the computed title and element heights back into the bean's CSS, reapplies
 * layout, and redraws after a short delay. Background and border drawing are turned off.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.smsverification

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.util.NumberParser
import cn.talbenia.eqxiu.module.editor.h5s.h5.widget.element.base.BaseWidget

import app.editor.CrashReport2
import app.res4.ColorRes
import app.res4.DrawableRes
import app.res4.LayoutIds
import app.res4.ViewIds

import util.ColorUtils
import util.StringUtils
import app.util.ViewUtils

class SmsVerificationWidget(context: Context, bean: ElementBean) : BaseWidget(context, bean) {

    /**
     * These are assigned only in getContentView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvTitle: TextView
    lateinit var tvInputNumber: TextView
    lateinit var tvVerification: TextView
    lateinit var tvGetVerification: TextView

    override fun drawBackground(canvas: Canvas) {
        // No background colors
    }

    override fun drawBorder(canvas: Canvas, paint: Paint) {
        // No border
    }

    override fun getContentDrawPath(): Path {
        val drawPath = Path()
        // The draw path is the whole measured area, for example 300 by 120 gives a rectangle from
        // (0,0) to (300,120).
        drawPath.addRect(RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()), Path.Direction.CW)
        return drawPath
    }

    override fun getContentView(): View {
        val view = ViewUtils.inflate(LayoutIds.sms_verification_widget_npl)

        tvTitle = view.findViewById(ViewIds.tv_title)
        tvInputNumber = view.findViewById(ViewIds.tv_input_number)
        tvVerification = view.findViewById(ViewIds.tv_verification)
        tvGetVerification = view.findViewById(ViewIds.tv_get_verification)

        // This runs after all four views are bound because setViewData writes to every one of
        // them.
        setViewData(element)
        return view
    }

    override fun onElementBound() {
        setIcons(0, DrawableRes.up_down, DrawableRes.left_right, 0)
    }

    override fun updateLayoutParams(width: Int, height: Int) {
        // contentInset is set to zero before the base class computes the layout.
        contentInset = 0
        super.updateLayoutParams(width, height)
    }

    private fun setViewData(bean: ElementBean) {
        // The base size of 14 is scaled and applied in pixels, so a maxZoom of 2 gives 28px. It is
        // set before the properties null check, so it applies even when properties is null.
        val textSize = 14 * CrashReport2.maxZoom
        tvInputNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        tvVerification.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        tvGetVerification.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        val properties = bean.properties ?: return

        properties.ownerCss?.let { leftCss ->
            val colorString = if (TextUtils.isEmpty(leftCss.color)) bean.css?.color else leftCss.color
            val textColor = ColorUtils.parseColor(colorString)
            tvInputNumber.setTextColor(textColor)
            tvVerification.setTextColor(textColor)

            // A null radius counts as 0 before scaling.
            val borderRadius = (leftCss.borderRadius ?: 0) * CrashReport2.maxZoom
            val borderWidth = (NumberParser.instance.parsePixels(leftCss.borderWidth) * CrashReport2.maxZoom).toInt()
            // An empty background color defaults to white.
            val backgroundColor = if (TextUtils.isEmpty(leftCss.backgroundColor)) Color.WHITE
            else ColorUtils.parseColor(leftCss.backgroundColor)

            tvInputNumber.background = GradientDrawable().apply {
                setColor(backgroundColor)
                cornerRadius = borderRadius
                setStroke(borderWidth, ColorUtils.parseColor(leftCss.borderColor))
                gradientType = GradientDrawable.RECTANGLE
            }

            tvVerification.background = GradientDrawable().apply {
                setColor(backgroundColor)
                cornerRadius = borderRadius
                setStroke(borderWidth, ColorUtils.parseColor(leftCss.borderColor))
                gradientType = GradientDrawable.RECTANGLE
            }

            // The get-code button uses a fixed resource color and shares the corner radius, but it
            // has no stroke.
            tvGetVerification.background = GradientDrawable().apply {
                setColor(ViewUtils.getColor(ColorRes.c_5c94fe))
                cornerRadius = borderRadius
                gradientType = GradientDrawable.RECTANGLE
            }

            // The border width is added to the padding so the text clears the stroke. For example,
            // with maxZoom 2 and a border of 2, the sides get 13*2+2=28 and the top and bottom get
            // 4*2+2=10.
            val padding = (13 * CrashReport2.maxZoom + borderWidth).toInt()
            val paddingTopBottom = (4 * CrashReport2.maxZoom + borderWidth).toInt()
            tvInputNumber.setPadding(padding, paddingTopBottom, padding, paddingTopBottom)
            tvVerification.setPadding(padding, paddingTopBottom, padding, paddingTopBottom)
        }

        // With no formRelevant or title, the method returns here and tvTitle keeps the visibility
        // set by the layout.
        val formRelevant = properties.formRelevant ?: return
        val title = formRelevant.title ?: return

        if (!TextUtils.isEmpty(title.content)) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = StringUtils.toDisplayText(title.content)
            title.css?.let { titleCss ->
                val np = NumberParser.instance
                tvTitle.setTextColor(ColorUtils.parseColor(titleCss.color))

                val fontSize = np.parsePixels(titleCss.fontSize) * CrashReport2.maxZoom
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)

                // lineHeight is read as a multiple of the font size, and the font's own line
                // height is subtracted to get the extra spacing. For example, 1.5 × 28 = 42, minus
                // a metric of 33, gives 9. A negative result is clamped to 0.
                val diff = np.parsePixels(titleCss.lineHeight) * fontSize - tvTitle.paint.getFontMetricsInt(null)
                tvTitle.setLineSpacing(if (diff < 0) 0f else diff, 1.0f)

                tvTitle.setPadding(
                    (np.parsePixels(titleCss.paddingLeft) * CrashReport2.maxZoom).toInt(),
                    (np.parsePixels(titleCss.paddingTop) * CrashReport2.maxZoom).toInt(),
                    (np.parsePixels(titleCss.paddingRight) * CrashReport2.maxZoom).toInt(),
                    (np.parsePixels(titleCss.paddingBottom) * CrashReport2.maxZoom).toInt()
                )

                // This writes back into the bean's title CSS, so the change stays with the element
                // data.
                titleCss.display = "block"
            }
        } else {
            tvTitle.visibility = View.GONE
            title.css?.let {
                // A hidden title gets zero height and display none in its CSS, and its view is
                // GONE, so adjustHeightOnLayout adds no title height.
                it.height = 0
                it.display = "none"
            }
        }
    }

    fun adjustHeightOnLayout() {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {
                    // make sure this is only called once
                    contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val np = NumberParser.instance

                    var textMarginTop = 0
                    val css = element?.properties?.formRelevant?.title?.css

                    if (tvTitle.visibility == View.VISIBLE && css != null) {
                        val fontSize = np.parsePixels(css.fontSize)
                        // This title height is not scaled by maxZoom. For example, 2 lines × (1.5
                        // × 14) plus padding 5 + 5 gives 52.
                        textMarginTop = (tvTitle.lineCount * (np.parsePixels(css.lineHeight) * fontSize) +
                                np.parsePixels(css.paddingTop) + np.parsePixels(css.paddingBottom)).toInt()

                        // 更新title的高度
                        css.height = textMarginTop
                    }

                    val borderWidth = np.parsePixels(element.css?.borderWidth).toInt()
                    val paddingTop = np.parsePixels(element.css?.paddingTop).toInt()
                    val paddingBottom = np.parsePixels(element.css?.paddingBottom).toInt()
                    // 标题高度 + 94 + padding + border
                    element.css?.let {
                        // The border is counted twice, once for the top and once for the bottom.
                        // For example, a title of 52, no padding and a border of 1 give 52 + 94 +
                        // 0 + 0 + 2 = 148.
                        it.height = textMarginTop + 94 + paddingTop + paddingBottom + (borderWidth * 2)
                    }

                    // This must run after both CSS heights are written so the layout uses the new
                    // values.
                    applyLayoutFromCssAndSize()
                    // After 100 ms the cover widget is set again and the view is redrawn from any
                    // thread.
                    ViewUtils.runDelayed(100L) {
                        setCoverWidget(coverWidget)
                        postInvalidate()
                    }
                }
            }
        )
    }

    fun refreshElement(bean: ElementBean) {
        // Current child views are cleared before the bean's data is merged into element and
        // element is assigned again.
        removeAllViews()
        element.update(bean)
        element = element
    }
}
