/*
 * Enumerates the widget kinds of the H5 editor, each pairing a numeric code, 1 to 26 in
 * declaration order, with a Chinese display label.
 */
package cn.talbenia.eqxiu.module.editor.h5s.h5.menu.components;

public enum H5WidgetType {

    TYPE_SMS_VERIFICATION(1, "手机号验证"),
    TYPE_INPUT(2, "输入框"),
    TYPE_SCORE_RADIO(3, "单选"),
    TYPE_SCORE_CHECK(4, "多选"),
    TYPE_DROP_DOWN(5, "下拉框"),
    TYPE_SUBMIT(6, "提交按钮"),
    TYPE_QR_CODE_IMAGE(7, "二维码"),
    TYPE_LINK(8, "链接"),
    TYPE_PHONE(9, "电话"),
    TYPE_MAP(10, "地图"),
    TYPE_VIDEO(11, "视频"),
    WECHAT_AVATAR(12, "微信头像"),
    PORTRAIT_WALL(13, "头像墙"),
    THREE_DIMENSIONAL_MAGIC_CUBE(14, "立体魔方"),
    MESSAGE_BOARD(15, "留言板"),
    GIVE_REWARD(16, "打赏"),
    TYPE_VOTE(17, "投票"),
    TYPE_CHAT(18, "实时对话"),
    TYPE_BULLET(19, "弹幕"),
    TYPE_FORM_WORKS(20, "表单作品"),
    TYPE_WECHAT_RED(21, "微信红包"),
    TYPE_LOTTERY(22, "抽奖"),
    TYPE_VIES(23, "浏览次数"),
    /**
     * Labels are not unique: this entry and TYPE_PHONE share the same text, so only getValue tells
     * them apart.
     */
    TYPE_ADD_PHONE(24, "电话"),
    TYPE_ART_TEXT(25, "艺术字"),
    TYPE_AGREE(26, "点赞");

    private final int value;
    private final String tagName;

    H5WidgetType(int value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }

    public final String getTagName() {
        return this.tagName;
    }

    public final int getValue() {
        return this.value;
    }
}
