/*
 * Pairs each main-channel constant with a distinct integer search code. Most of these codes equal
 * the product search enum's codes, but HD's code differs from it.
 */
package cn.talbenia.eqxiu.lib.common.constants;

public enum EnumMainChannelSearchCode {
    ALL(42319),  //全部
    ALL_PREFERENCE(97175), //个人兴趣
    H5(42326),
    LD(42327),
    LP(42328),
    FORM(42329),
    VIDEO(42330),
    HD(97168), //互动
    EBOOK(97055);  //电子书

    private final int searchCode;

    EnumMainChannelSearchCode(int searchCode) {
        this.searchCode = searchCode;
    }

    public final int getSearchCode() {
        return searchCode;
    }
}
