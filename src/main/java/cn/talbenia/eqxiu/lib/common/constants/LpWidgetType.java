/*
 * Names page widget types; each constant carries the type code that identifies the widget and a
 * Chinese display label. The codes mix digits and letters and are all distinct. getValue must be
 * compared as a string, since the enum offers no reverse lookup from code to type.
 */
package cn.talbenia.eqxiu.lib.common.constants;

public enum LpWidgetType {
    TYPE_TEXT("7", "文字"),
    TYPE_TITLE("70", "标题"),
    TYPE_IMAGE("4", "图片"),
    TYPE_GROUP("47", "图文组"),
    TYPE_FORM("48", "表单"),
    TYPE_NAME("501", "姓名"),
    TYPE_PHONE("502", "电话"),
    TYPE_WECHAT("506", "微信"),
    TYPE_QQ("505", "QQ"),
    TYPE_MAIL("503", "邮箱"),
    TYPE_INPUT_SINGLE_LINE("507", "单行文本"),
    TYPE_LP_SMS_VERIFICATION("12", "手机号验证"),
    TYPE_WX_HEAD("401", "微信头像"),
    TYPE_INPUT_MULTILINE_TEXT("508", "多行文本"),
    TYPE_RADIO("r", "单项选择"),
    TYPE_CHECK("c", "多项选择"),
    TYPE_DROP_DOWN("z", "单下拉框"),
    TYPE_FORM_SUBMIT("6", "提交按钮"),
    TYPE_MAP("m", "地图"),
    TYPE_BG("3", "背景"),
    TYPE_QR_CODE_IMAGE("qr_code_pic", "二维码图片"),
    TYPE_VIDEO("o", "视频");

    private final String value;
    private final String tagName;

    LpWidgetType(String value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }

    public final String getTagName() {
        return tagName;
    }

    public final String getValue() {
        return value;
    }
}
