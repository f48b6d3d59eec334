/*
 * Maps six channel constants to fixed string search codes, read through getSearchCode; there is no
 * lookup from a code back to its constant.
 */
package cn.talbenia.eqxiu.lib.common.constants;

/**
 * 频道的searchCode
 */
public enum EnumChannelSearchCode {
    H5("app_floor_h5"),
    LD("app_floor_h2"),
    LP("app_floor_ls"),
    FORM("app_floor_form"),
    VIDEO("app_floor_video"),
    HD("app_floor_hd");

    private final String searchCode;

    EnumChannelSearchCode(String searchCode) {
        this.searchCode = searchCode;
    }

    public final String getSearchCode() {
        return searchCode;
    }
}
