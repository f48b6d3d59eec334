/*
 * Holds list-page search codes as strings. Most are digit strings, but INTERACTION is not, so
 * callers must compare the value as text and must not parse it as a number; no two constants share
 * a code.
 */
package cn.talbenia.eqxiu.lib.common.constants;

/**
 * 列表页的searchCode
 */
public enum EnumSearchCode {
    SAMPLE("96171"),
    PICTURE("93041"),
    FONT("93044"),
    MUSIC("93043"),
    SINGLE_PAGE("96206"),
    FORM("62010"),
    LIGHT_DESIGN("96207"),
    SHAPE("93048"),
    LP("93102"),
    LP_STYLE_LIST("93104"),
    SAMPLE_RANK("96181"),
    VIDEO("9111815"),
    INTERACTION("app_list_hd");

    private final String searchCode;

    EnumSearchCode(String searchCode) {
        this.searchCode = searchCode;
    }

    public final String getSearchCode() {
        return searchCode;
    }
}
