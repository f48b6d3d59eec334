/*
 * Helpers for widget data. They turn size strings with px or em units into numbers and check
 * whether a widget type name belongs to an input type.
 */
package app.layout

import app.util.ViewUtils
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import kotlin.text.trim

object WidgetUtils {
    private val contentWidth = ViewUtils.getScreenWidth() - ViewUtils.dp2px(80)

    /**
     * 解析尺寸
     *
     * @param size lp中的值，支持px、em
     * @return 去掉单位后的数值，解析失败时为0
     */
    fun parseDimension(size: String?): Float {
        // For example, " 12PX " is trimmed and lower-cased to "12px", and dropping the unit gives
        // 12f. A null value, or text such as "auto" that toFloat rejects, returns 0f.
        return try {
            size?.trim()?.toLowerCase()?.replace("px", "")?.replace("em", "")?.toFloat()
                    ?: 0f
        } catch (e: Exception) {
            0f
        }
    }

    fun isInputWidget(typeName: String?): Boolean {
        // True only when typeName equals one of these ten LpWidgetType values. Any other name
        // returns false.
        return typeName == LpWidgetType.TYPE_NAME.value
                || typeName == LpWidgetType.TYPE_PHONE.value
                || typeName == LpWidgetType.TYPE_WECHAT.value
                || typeName == LpWidgetType.TYPE_QQ.value
                || typeName == LpWidgetType.TYPE_MAIL.value
                || typeName == LpWidgetType.TYPE_INPUT_SINGLE_LINE.value
                || typeName == LpWidgetType.TYPE_RADIO.value
                || typeName == LpWidgetType.TYPE_CHECK.value
                || typeName == LpWidgetType.TYPE_DROP_DOWN.value
                || typeName == LpWidgetType.TYPE_INPUT_MULTILINE_TEXT.value
    }
}
