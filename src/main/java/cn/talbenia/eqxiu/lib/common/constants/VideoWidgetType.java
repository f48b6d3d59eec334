/*
 * Lists video widget types, each with an integer type code and a Chinese title. The codes are
 * distinct but not contiguous (0 to 4, 55, 101, the 200s, the 1000s and 3001). Map from a code by
 * comparing getValue, never by array index or ordinal.
 */
package cn.talbenia.eqxiu.lib.common.constants;

public enum VideoWidgetType {
    TYPE_BG(0, "背景"),
    TYPE_TEXT(1, "文本"),
    TYPE_ART_TEXT(1001, "艺术字"),
    TYPE_ANIMATE_TEXT(1003, "动画字"),
    TYPE_ANIMATE_IMAGE(1004, "动画图"),
    TYPE_IMAGE(2, "图片"),
    TYPE_VIDEO(3, "模板视频"),
    TYPE_USER_VIDEO(4, "用户视频"),
    TYPE_USER_VIDEO_NEW(55, "新用户视频"),
    TYPE_TEXT_EFFECT(201, "特效字"),
    TYPE_IMAGE_EFFECT(202, "特效图片"),
    TYPE_DECORATION(203, "动态元素"),
    TYPE_DYNAMIC_ATMOSPHERE(204, "动态氛围"),
    TYPE_DECORATION_BACKGROUND(205, "背景装饰"),
    TYPE_GIF(101, "GIF动图"),
    TYPE_DIGITAL_HUMAN(3001,"数字人"),
    ;

    private final int value;
    private final String title;

    VideoWidgetType(int value, String title) {
        this.value = value;
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    public final int getValue() {
        return value;
    }
}
