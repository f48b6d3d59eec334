package cn.talbenia.eqxiu.lib.common.domain.ld

/**
 * Element types of a light-design page (LdElement.type). Text is 101, as in the element
 * templates of LdElementFactory.
 */
enum class LdWidgetType(val value: Int, val title: String) {
    TYPE_TEXT(101, "文本"),
    TYPE_IMAGE(102, "图片"),
    TYPE_QR_CODE(103, "二维码"),
    TYPE_SHAPE(104, "形状"),
    TYPE_IMAGE_CONTAINER(105, "嵌入框"),
    TYPE_ART_TEXT(106, "艺术字"),
    TYPE_DATE_WIDGET(107, "日期组件"),
    TYPE_VIDEO(111, "视频")
}
