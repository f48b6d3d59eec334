/*
 * Date formats, each pairing a fixed pattern string of plus-prefixed tokens with a Chinese display
 * label.
 */
package cn.talbenia.eqxiu.module.editor.ldv.ld.widgets;

public enum LdDateType {
    /**
     * Combined patterns join the single tokens below with hyphens: this one is the year, month and
     * day tokens in that order.
     */
    TYPE_DATE_YEAR_MONTH_DAY("+yyyy-+mm-+dd", "年-月-日"),
    TYPE_DATE_YEAR_MONTH("+yyyy-+mm", "年-月"),
    TYPE_DATE_MONTH_DAY("+mm-+dd", "月-日"),
    TYPE_DATE_YEAR("+yyyy", "年"),
    TYPE_DATE_MONTH("+mm", "月"),
    TYPE_DATE_DAY("+dd", "日"),
    /**
     * The c-prefixed tokens are the ones labelled as lunar-calendar year, month and day.
     */
    TYPE_DATE_CYEAR("+cy", "阴历年"),
    TYPE_DATE_CMONTH("+cm", "阴历月"),
    TYPE_DATE_CDAY("+cd", "阴历日"),
    TYPE_DATE_WEEK("+zddd", "星期");

    private final String value;
    private final String title;

    LdDateType(String value, String title) {
        this.value = value;
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getValue() {
        return this.value;
    }
}
