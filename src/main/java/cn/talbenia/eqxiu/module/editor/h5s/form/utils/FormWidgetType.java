/*
 * Maps each form widget kind to an integer code and a Chinese display label, both read through
 * getValue and getTagName. Declaration order does not follow the codes, so ordinal() cannot stand
 * in for getValue, and a code does not always pick out a single constant.
 */
package cn.talbenia.eqxiu.module.editor.h5s.form.utils;

public enum FormWidgetType {

    TYPE_TITLE(1, "标题"),
    TYPE_TEXT(2, "文字"),
    TYPE_IMAGE(3, "图片"),
    TYPE_NAME(4, "姓名"),
    TYPE_PHONE(5, "手机号"),
    TYPE_GENDER(6, "性别"),
    TYPE_WE_CHAT(7, "微信"),
    TYPE_QQ(8, "QQ"),
    TYPE_MAIL(9, "邮箱"),
    TYPE_ID_NUM(10, "身份证"),
    TYPE_PROVINCE_CITY(11, "省市区"),
    TYPE_ADDRESS(12, "详细地址"),
    TYPE_LOCATION(13, "获取位置"),
    TYPE_DATE(14, "日期"),
    TYPE_TIME(15, "时间"),
    TYPE_AGE_SCOPE(16, "年龄段"),
    TYPE_DROP_DOWN(17, "下拉框"),
    TYPE_RADIO(18, "单选"),
    TYPE_CHECK(19, "多选"),
    TYPE_VOTE_TEXT(20, "文字投票"),
    TYPE_VOTE_IMAGE(21, "图片投票"),
    TYPE_VOTE_IMAGE_BIG(22, "大图投票"),
    TYPE_SCORE(23, "评分"),
    TYPE_NOTE(24, "留言"),
    /**
     * Code 32 is also declared by TYPE_QR_CODE_IMAGE below, so a lookup by code alone can match
     * two constants; the labels here also repeat those of TYPE_RADIO and TYPE_CHECK.
     */
    TYPE_SCORE_RADIO(32, "单选"),
    TYPE_SCORE_CHECK(33, "多选"),
    TYPE_SMS_VERIFICATION(34, "手机号验证"),
    TYPE_UP_UPLOAD_FILE(35, "上传文件"),
    TYPE_VIDEO_VOTING(36, "视频投票"),
    COUNTDOWN_VOTING(37, "投票倒计时"),
    VOTING_STATISTICS(38, "投票统计"),
    TYPE_INTERACTIVE_VIDEO(39, "视频"),
    //表单商品相关
    TYPE_FORM_COMMODITY(40 ,"商品"),
    TYPE_FORM_COMMODITY_BUY_ADDRESS(41 ,"收获地址"),
    TYPE_FORM_COMMODITY_BUYER_NAME(42 ,"购买人"),
    TYPE_FORM_COMMODITY_BUY_PHONE(43 ,"手机号码"),
    TYPE_FORM_COMMODITY_ADDRESS_REMARK(44 ,"订单备注"),
    //表单主办方和客服相关
    TYPE_FORM_SPONSOR(45, "主办方"),
    TYPE_FORM_CUSTOMER_SERVICE(46, "客服"),
    /**
     * Codes 25 to 31 are declared after 46, so iterating values() reaches them after the sponsor
     * and customer-service entries.
     */
    TYPE_INPUT(25, "输入框"),
    TYPE_CUSTOMISE_INPUT(26, "自定义"),
    TYPE_PROFESSION(27, "行业"),
    TYPE_REVENUE(28, "收入"),
    TYPE_EDUCATION(29, "学历"),
    TYPE_SUBMIT(30, "提交"),
    TYPE_BACKGROUND(31, "背景"),
    TYPE_QR_CODE_IMAGE(32, "二维码"),

    /**H5S表单样式*/
    TYPE_SINGLE_BLANK_INPUT(5210,"单项填空"),
    TYPE_MULTIPLE_BLANK_INPUT(5211,"多项填空"),
    TYPE_SHORT_ANSWER_QUESTIONS(5214,"简答题"),
    /**
     * Code 5213 is declared after 5214, so the style codes are not in ascending order either.
     */
    TYPE_BLANK_HORIZONTALLY(5213,"横向填空");

    private final int value;
    private final String tagName;

    FormWidgetType(int value, String tagName) {
        this.value = value;
        this.tagName = tagName;
    }

    public final int getValue() {
        return this.value;
    }

    public final String getTagName() {
        return this.tagName;
    }
}
