package cn.talbenia.eqxiu.module.editor.layoutview.layout.batchwatermark.widget.industry

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.ImageLoader
import app.util.ViewUtils
import app.watermark.WatermarkSizeHelper
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.ld.LdElement
import cn.talbenia.eqxiu.lib.common.util.NumberParser.parsePixels
import cn.talbenia.eqxiu.lib.common.util.PictureUtil
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.TemperatureBean
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterBaseWidget
import cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget.BatchWaterWidgetType
import util.StringUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Industry (daily sign poster) watermark: the time, date, weather and location of the shot, then
 * the lines of its industry. Types three, four, five, six and nine carry form elements the user
 * edits (text items are type "7" with title and content, pictures type "4" with src).
 */
class IndustryWaterMarkWidget(
    context: Context,
    element: LdElement?,
    industryText: String?,
    temperature: TemperatureBean?
) : BatchWaterBaseWidget(context, element) {

    /** Location text shown on the watermark. */
    var industryText: String? = industryText

    var temperature: TemperatureBean? = temperature

    var signInCheckAndClockIn: ArrayList<ElementBean> = defaultElements(BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_THREE.value)
    var estateManagement: ArrayList<ElementBean> = defaultElements(BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FOUR.value)
    var kinderGarten: ArrayList<ElementBean> = defaultElements(BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FIVE.value)
    var brandElement: ArrayList<ElementBean> = defaultElements(BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_SIX.value)
    var qrElements: ArrayList<ElementBean> = defaultElements(BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_NINE.value)

    private lateinit var llContent: LinearLayout

    // The base class calls setViewData from its own init, before the fields above are set; the
    // content is drawn once they are (see init below).
    private var fieldsReady = false

    // Text, icon, picture and padding sizes are multiplied by this, so the content fits its element's box.
    private var fit = 1f

    init {
        fieldsReady = true
        ldElement?.let { setViewData(it) }
    }

    override fun getContentView(): View {
        llContent = LinearLayout(context)
        llContent.orientation = LinearLayout.VERTICAL
        llContent.setBackgroundColor(Color.parseColor("#66000000"))
        return llContent
    }

    override fun setViewData(element: LdElement) {
        if (!fieldsReady) return
        fit = 1f
        addContent(element)
        // The camera places the mark by its element's size in pixels: content larger than that box shrinks to fit it.
        val width = parsePixels(element.css?.width)
        val height = parsePixels(element.css?.height)
        llContent.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        val over = maxOf(llContent.measuredWidth / width, llContent.measuredHeight / height)
        if (over > 1) {
            fit = (1 / over).toFloat()
            addContent(element)
        }
    }

    private fun addContent(element: LdElement) {
        llContent.removeAllViews()
        val padding = (ViewUtils.dp2px(8) * fit).toInt()
        llContent.setPadding(padding, padding, padding, padding)
        val type = element.type
        val widgetType = BatchWaterWidgetType.values().firstOrNull { it.value == type && it.resId != 0 }
        addText(widgetType?.title, 16f, true)
        val now = Date()
        addText(SimpleDateFormat("HH:mm", Locale.CHINA).format(now), 22f, true)
        val week = temperature?.week ?: SimpleDateFormat("EEEE", Locale.CHINA).format(now)
        addText(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now) + " " + week, 12f, false)
        temperature?.let { addWeather(it) }
        if (!StringUtils.isEmpty(industryText)) {
            addText(industryText, 12f, false)
        }
        formElements(type)?.forEach { bean ->
            if (bean.type == "4") {
                addImage(bean.src)
            } else if (!StringUtils.isEmpty(bean.content)) {
                addText(bean.content, 13f, false)
            }
        }
    }

    private fun addText(text: String?, sizeSp: Float, bold: Boolean) {
        if (text == null) return
        val tv = TextView(context)
        tv.text = text
        tv.textSize = sizeSp * fit
        tv.setTextColor(Color.WHITE)
        if (bold) tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        llContent.addView(tv)
    }

    private fun addWeather(bean: TemperatureBean) {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        val icon = ImageView(context)
        icon.setImageResource(WeatherIconMapper.INSTANCE.iconForWeather(bean.wea))
        val size = (ViewUtils.dp2px(16) * fit).toInt()
        row.addView(icon, LinearLayout.LayoutParams(size, size))
        val tv = TextView(context)
        tv.text = listOfNotNull(bean.city, bean.wea, bean.tem?.let { "$it℃" }).joinToString(" ")
        tv.textSize = 12f * fit
        tv.setTextColor(Color.WHITE)
        row.addView(tv)
        llContent.addView(row)
    }

    private fun addImage(src: String?) {
        if (StringUtils.isEmpty(src)) return
        val iv = ImageView(context)
        iv.scaleType = ImageView.ScaleType.FIT_CENTER
        val size = (ViewUtils.dp2px(48) * fit).toInt()
        llContent.addView(iv, LinearLayout.LayoutParams(size, size))
        val path = if (src!!.contains("/storage/")) src else PictureUtil.toCutUrl(src)
        ImageLoader.loadImageIfNotEmpty(context, path, iv)
    }

    /** The editable elements of the given type, or null for types without any. */
    private fun formElements(type: Int?): ArrayList<ElementBean>? = when (type) {
        BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_THREE.value -> signInCheckAndClockIn
        BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FOUR.value -> estateManagement
        BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FIVE.value -> kinderGarten
        BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_SIX.value -> brandElement
        BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_NINE.value -> qrElements
        else -> null
    }

    /**
     * Switches to another industry type: the element takes the new type and that type's size,
     * keeping its position.
     */
    fun changeWaterType(type: Int) {
        val element = ldElement ?: return
        val sized = WatermarkSizeHelper.createSizedElement(type)
        element.type = type
        element.css?.width = sized.css?.width
        element.css?.height = sized.css?.height
        setElement(element)
    }

    /** Takes the edited elements of the current type; a null list changes nothing. */
    fun updateElements(elements: ArrayList<ElementBean>?) {
        elements ?: return
        val target = formElements(ldElement?.type) ?: return
        if (target !== elements) {
            target.clear()
            target.addAll(elements)
        }
        refreshWidget()
    }

    /** Redraws the content, e.g. to show the current time. */
    fun refreshWidget() {
        ldElement?.let { setElement(it) }
    }

    companion object {
        private fun text(title: String, content: String): ElementBean {
            val bean = ElementBean()
            bean.type = "7"
            bean.title = title
            bean.content = content
            return bean
        }

        private fun picture(title: String): ElementBean {
            val bean = ElementBean()
            bean.type = "4"
            bean.title = title
            return bean
        }

        /** The starting form elements of each editable type. */
        fun defaultElements(type: Int): ArrayList<ElementBean> = when (type) {
            BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_THREE.value -> arrayListOf(text("打卡类型", "上班打卡"))
            BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FOUR.value ->
                arrayListOf(text("类型", "工程管理"), text("工作内容", ""), text("备注", ""))
            BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_FIVE.value ->
                arrayListOf(text("名称", "幼儿园"), picture("LOGO"), text("内容", ""))
            BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_SIX.value -> arrayListOf(picture("LOGO"))
            BatchWaterWidgetType.TYPE_DAILY_SIGN_POSTER_NINE.value ->
                arrayListOf(picture("二维码"), text("标题", "扫码关注"), text("描述1", ""), text("描述2", ""))
            else -> arrayListOf()
        }
    }
}
