package cn.talbenia.eqxiu.lib.common.operationdialog;

/**
 * Layouts of the operation dialog: plain message, text input, image above the text, or image
 * without a title.
 */
public enum ModeEnum {
    DEFAULT,
    MODE_EDIT,
    MODE_IMAGE_UP,
    MODE_IMAGE_NO_TITLE
}
