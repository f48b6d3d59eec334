package app.res;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class LayoutIds {

    public static final int activity_change_location = R.layout.activity_change_location;

    public static final int activity_content_edit = R.layout.activity_content_edit;

    public static final int dialog_hint = R.layout.dialog_hint;

    public static final int fragment_dialog_copyright = R.layout.fragment_dialog_copyright;

    public static final int fragment_dialog_illegal_link_hint = R.layout.fragment_dialog_illegal_link_hint;

    public static final int fragment_dialog_material_unshelved = R.layout.fragment_dialog_material_unshelved;

    public static final int item_art_font = R.layout.item_art_font;

    public static final int item_form_link_page = R.layout.item_form_link_page;

    public static final int item_location_search_history = R.layout.item_location_search_history;

    public static final int item_location_search_result = R.layout.item_location_search_result;

    public static final int item_quick_pic = R.layout.item_quick_pic;

    public static final int item_quick_text = R.layout.item_quick_text;

    public static final int item_text_h5_font = R.layout.item_text_h5_font;

    public static final int layout_inset_text = R.layout.layout_inset_text;

    public static final int layout_setting_environment = R.layout.layout_setting_environment;

    public static final int menu_text_h5_font = R.layout.menu_text_h5_font;

    public static final int rv_item_copyright_font = R.layout.rv_item_copyright_font;

    public static final int rv_item_copyright_image = R.layout.rv_item_copyright_image;

    public static final int rv_item_copyright_music = R.layout.rv_item_copyright_music;

    public static final int view_color_menu = R.layout.view_color_menu;

    public static final int view_effect_bottom = R.layout.view_effect_bottom;

    public static final int view_ld_border_menu = R.layout.view_ld_border_menu;

    public static final int view_ld_character_color_menu = R.layout.view_ld_character_color_menu;

    public static final int view_ld_corner_menu = R.layout.view_ld_corner_menu;

    public static final int view_ld_fontsize_menu = R.layout.view_ld_fontsize_menu;

    public static final int view_ld_space_menu = R.layout.view_ld_space_menu;

    public static final int view_ld_text_backgorund_menu = R.layout.view_ld_text_backgorund_menu;
}
