package app.ids2;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class LayoutIds {

    public static final int activity_collected_image = R.layout.activity_collected_image;

    public static final int activity_cut_music = R.layout.activity_cut_music;

    public static final int activity_filtrate_picture = R.layout.activity_filtrate_picture;

    public static final int activity_font_mall = R.layout.activity_font_mall;

    public static final int activity_font_search = R.layout.activity_font_search;

    public static final int activity_local_video = R.layout.activity_local_video;

    public static final int activity_mall_music = R.layout.activity_mall_music;

    public static final int activity_materials_module_entrance = R.layout.activity_materials_module_entrance;

    public static final int activity_music_manage_material1 = R.layout.activity_music_manage_material1;

    public static final int activity_music_search = R.layout.activity_music_search;

    public static final int activity_my_materials = R.layout.activity_my_materials;

    public static final int activity_my_team = R.layout.activity_my_team;

    public static final int activity_picture_search = R.layout.activity_picture_search;

    public static final int activity_preview_local_picture = R.layout.activity_preview_local_picture;

    public static final int activity_preview_picture = R.layout.activity_preview_picture;

    public static final int activity_preview_video = R.layout.activity_preview_video;

    public static final int activity_select_local_audio = R.layout.activity_select_local_audio;

    public static final int activity_select_music = R.layout.activity_select_music;

    public static final int activity_select_photo = R.layout.activity_select_photo;

    public static final int activity_select_picture = R.layout.activity_select_picture;

    public static final int activity_upload_picture1 = R.layout.activity_upload_picture1;

    public static final int activity_video_edit = R.layout.activity_video_edit;

    public static final int activity_video_edittype_container = R.layout.activity_video_edittype_container;

    public static final int dialog_fragment_video_dynamic_picture = R.layout.dialog_fragment_video_dynamic_picture;

    public static final int fragment_dialog_buy_music = R.layout.fragment_dialog_buy_music;

    public static final int fragment_dialog_collected_edit_pic = R.layout.fragment_dialog_collected_edit_pic;

    public static final int fragment_dialog_cut_delete_hint = R.layout.fragment_dialog_cut_delete_hint;

    public static final int fragment_dialog_folder_select = R.layout.fragment_dialog_folder_select;

    public static final int fragment_font_lib_filter = R.layout.fragment_font_lib_filter;

    public static final int fragment_font_lib_my = R.layout.fragment_font_lib_my;

    public static final int fragment_hot_material = R.layout.fragment_hot_material;

    public static final int fragment_image_materials1 = R.layout.fragment_image_materials1;

    public static final int fragment_item_gallery = R.layout.fragment_item_gallery;

    public static final int fragment_local_picture = R.layout.fragment_local_picture;

    public static final int fragment_local_video_select = R.layout.fragment_local_video_select;

    public static final int fragment_music_cat = R.layout.fragment_music_cat;

    public static final int fragment_music_library = R.layout.fragment_music_library;

    public static final int fragment_my_picture_library = R.layout.fragment_my_picture_library;

    public static final int fragment_my_upload_video = R.layout.fragment_my_upload_video;

    public static final int fragment_my_video_library = R.layout.fragment_my_video_library;

    public static final int fragment_picture_gallery = R.layout.fragment_picture_gallery;

    public static final int fragment_picture_ld_library = R.layout.fragment_picture_ld_library;

    public static final int fragment_upload_picture = R.layout.fragment_upload_picture;

    public static final int fragment_video_bg_picture_library = R.layout.fragment_video_bg_picture_library;

    public static final int fragment_video_edittype_duration = R.layout.fragment_video_edittype_duration;

    public static final int fragment_video_edittype_size = R.layout.fragment_video_edittype_size;

    public static final int fragment_video_select = R.layout.fragment_video_select;

    public static final int fragment_work_picture = R.layout.fragment_work_picture;

    public static final int header_add_folder = R.layout.header_add_folder;

    public static final int header_font_search = R.layout.header_font_search;

    public static final int header_image_materials = R.layout.header_image_materials;

    public static final int header_picture_search = R.layout.header_picture_search;

    public static final int item_cat_music_children = R.layout.item_cat_music_children;

    public static final int item_cat_music_parent = R.layout.item_cat_music_parent;

    public static final int item_font_lib_filter = R.layout.item_font_lib_filter;

    public static final int item_font_lib_my = R.layout.item_font_lib_my;

    public static final int item_music = R.layout.item_music;

    public static final int item_music_history = R.layout.item_music_history;

    public static final int item_music_material = R.layout.item_music_material;

    public static final int item_music_new = R.layout.item_music_new;

    public static final int item_music_photo = R.layout.item_music_photo;

    public static final int item_no_dynamic_data = R.layout.item_no_dynamic_data;

    public static final int item_photo_path = R.layout.item_photo_path;

    public static final int item_preview_local_picture = R.layout.item_preview_local_picture;

    public static final int item_preview_picture = R.layout.item_preview_picture;

    public static final int item_preview_video = R.layout.item_preview_video;

    public static final int item_price_sort_filter = R.layout.item_price_sort_filter;

    public static final int item_search_history = R.layout.item_search_history;

    public static final int item_select_photo = R.layout.item_select_photo;

    public static final int item_select_picture = R.layout.item_select_picture;

    public static final int item_select_picture_mall = R.layout.item_select_picture_mall;

    public static final int item_sort_half_filter = R.layout.item_sort_half_filter;

    public static final int item_video_dynamic = R.layout.item_video_dynamic;

    public static final int item_video_dynamic_atmosphere = R.layout.item_video_dynamic_atmosphere;

    public static final int item_video_dynamic_bg_select_picture = R.layout.item_video_dynamic_bg_select_picture;

    public static final int item_video_gallery = R.layout.item_video_gallery;

    public static final int item_video_select = R.layout.item_video_select;

    public static final int item_video_thubnail = R.layout.item_video_thubnail;

    public static final int layout_action_bar_select_pic = R.layout.layout_action_bar_select_pic;

    public static final int layout_pic_search_view = R.layout.layout_pic_search_view;

    public static final int layout_search_music_history = R.layout.layout_search_music_history;

    public static final int layout_search_view = R.layout.layout_search_view;

    public static final int menu_select_pic_file = R.layout.menu_select_pic_file;

    public static final int menu_selected_music1 = R.layout.menu_selected_music1;

    public static final int menu_selected_music_history1 = R.layout.menu_selected_music_history1;

    public static final int rv_item_materials_folder_old = R.layout.rv_item_materials_folder_old;

    public static final int rv_item_tab_picture_folder = R.layout.rv_item_tab_picture_folder;

    public static final int search_filter_font_layout = R.layout.search_filter_font_layout;

    public static final int soundtrack_filter_music_layout = R.layout.soundtrack_filter_music_layout;
}
