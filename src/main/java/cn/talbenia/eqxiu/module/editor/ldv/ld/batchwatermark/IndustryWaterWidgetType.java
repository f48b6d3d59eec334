/*
 * Lists industry watermark widget kinds, each pairing a string code from "0" to "7" with a
 * readable title, both exposed through getters.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.batchwatermark;

/**
 * @description: 行业水印控件类型
 */
public enum IndustryWaterWidgetType {
    /**
     * 水印行业类型集合
     */
    TYPE_DAILY_SIGN_POSTER_ONE("0", "日签打卡类型-上班打卡-下班打卡-外勤打卡"),
    TYPE_DAILY_SIGN_POSTER_TWO("1", "物业管理类型-工程管理-物业管理-安全管理-客服管理-环境及保洁"),
    TYPE_DAILY_SIGN_POSTER_THREE("2", "物业管理类型-工作内容"),
    TYPE_DAILY_SIGN_POSTER_FOUR("3", "物业管理-备注"),
    TYPE_DAILY_SIGN_POSTER_FIVE("4", "幼儿园-名称"),
    TYPE_DAILY_SIGN_POSTER_SIX("5", "幼儿园-品牌LOGO"),
    TYPE_DAILY_SIGN_POSTER_SEVEN("6", "幼儿园-内容"),
    TYPE_DAILY_SIGN_POSTER_EIGHT("7", "品牌-LOGO");


    /**
     * A string code set per constant, not the ordinal, though here each code equals its ordinal
     * written as text; code that matches stored codes compares getValue.
     */
    private final String value;
    private final String title;

    IndustryWaterWidgetType(String value, String title) {
        this.value = value;
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }
    public final String getValue() {
        return value;
    }
}
