/*
 * Lists the watermark widget kinds, each with an int code, a display title and a drawable id. The
 * daily-sign poster entries use codes 0 to 8 and carry their own drawable. Every other entry keeps
 * the default resId of 0.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark.widget

import app.res2.DrawableRes

/**
 * @Description: 水印元素组件类型
 */
enum class BatchWaterWidgetType(val value: Int, val title: String, val resId: Int = 0) {
    TYPE_TEXT(101, "文本"),
    TYPE_IMAGE(102, "图片"),
    TYPE_BG_IMAGE(108, "背景图片"),
    TYPE_QR_CODE(103, "二维码"),
    TYPE_SHAPE(104, "形状"),
    TYPE_EMBEDDED_BOX(105, "嵌入框"),
    TYPE_DATE_WIDGET(107, "日期组件"),
    TYPE_ART_TEXT(101, "艺术字"),
    TYPE_GROUP(109, "通用水印"),
    TYPE_NEW_IMAGE(110, "手机照片"),
    /**
     * The poster entries from here down supply a drawable id as the third argument. Several share
     * the same title and differ only in code and drawable.
     */
    TYPE_DAILY_SIGN_POSTER_ONE(0, "日签打卡", DrawableRes.ic_watermark_abn_one),
    TYPE_DAILY_SIGN_POSTER_TWO(1, "日签打卡", DrawableRes.ic_watermark_abn_two),
    TYPE_DAILY_SIGN_POSTER_THREE(2, "日签打卡", DrawableRes.ic_watermark_abn_three),
    TYPE_DAILY_SIGN_POSTER_FOUR(3, "物业管理", DrawableRes.ic_watermark_abn_four),
    TYPE_DAILY_SIGN_POSTER_FIVE(4, "幼儿园", DrawableRes.ic_watermark_abn_five),
    TYPE_DAILY_SIGN_POSTER_SIX(5, "品牌", DrawableRes.ic_watermark_abn_six),
    TYPE_DAILY_SIGN_POSTER_SEVEN(6, "节日热点-中秋节", DrawableRes.ic_watermark_abn_seven),
    TYPE_DAILY_SIGN_POSTER_EIGHT(7, "节日热点-国庆节", DrawableRes.ic_watermark_abn_eight),
    TYPE_DAILY_SIGN_POSTER_NINE(8, "扫码关注", DrawableRes.ic_watermark_abn_nine)
}
