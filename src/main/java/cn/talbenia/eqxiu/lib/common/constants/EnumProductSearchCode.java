/*
 * Pairs each content category with a fixed integer search code, returned by getSearchCode. No two
 * constants share a code, and finding the constant for a given code means comparing getSearchCode
 * against each value.
 */
package cn.talbenia.eqxiu.lib.common.constants;

/**
 * 分类的searchCode
 */
public enum EnumProductSearchCode {
    SAMPLE(42326),
    PICTURE(93041),
    LP_STYLE(93103),
    FONT(93044),
    MUSIC(93043),
    SINGLE_PAGE(93046),
    FORM(42329),
    LP(42328),
    VIDEO(42330),
    LD(42327),
    SHAPE(93048),
    HD(97054), /*互动*/
    EBOOK(97055),  /*电子书*/

    /**
     * 全部
     */
    SEARCH_ALL(42319);

    private final int searchCode;

    EnumProductSearchCode(int searchCode) {
        this.searchCode = searchCode;
    }

    public final int getSearchCode() {
        return searchCode;
    }
}
