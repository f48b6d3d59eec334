/*
 * Seven int id constants, consecutive from 2130903040 to 2130903046 in alphabetical name order, in
 * a range of their own apart from AnimRes.
 */
package app.config2;

public final class MiscRes {
    public static final int add_picture_head = 2130903040;
    public static final int button_type = 2130903041;
    public static final int email_sufixs = 2130903042;
    public static final int entries_private_sms = 2130903043;
    public static final int input_type_new = 2130903044;
    public static final int share_items = 2130903045;
    public static final int sort_condition = 2130903046;

}
