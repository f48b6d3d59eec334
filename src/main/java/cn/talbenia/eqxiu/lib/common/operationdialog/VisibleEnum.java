package cn.talbenia.eqxiu.lib.common.operationdialog;

/**
 * Whether an optional button of the operation dialog is shown.
 */
public enum VisibleEnum {
    VISIBLE,
    GONE
}
