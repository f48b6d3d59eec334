/*
 * Kinds of QR code content, each with a Chinese label and an integer value from 0 to 6 in
 * declaration order.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.widgets;

public enum LdQrCodeType {
    TYPE_UNKNOWN(0, "未知"),
    TYPE_WORK(1, "我的作品"),
    TYPE_LINK(2, "链接"),
    TYPE_MAP(3, "地图"),
    TYPE_CARD(4, "名片"),
    TYPE_TEXT(5, "文本"),
    TYPE_WECHAT_OFFICIAL_ACCOUNT(6, "公众号");

    /**
     * Value equals ordinal() only because the constants are declared in numeric order.
     */
    private final int value;
    private final String title;

    LdQrCodeType(int value, String title) {
        this.value = value;
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getValue() {
        return this.value;
    }
}
