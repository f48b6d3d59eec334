package app.res2;

/**
 * Resource ids of the app's layouts, taken from the generated R.
 */
public final class LayoutIds {

    public static final int activity_ai_down_load_preview = R.layout.activity_ai_down_load_preview;

    public static final int activity_art_qr_code = R.layout.activity_art_qr_code;

    public static final int activity_art_qr_template = R.layout.activity_art_qr_template;

    public static final int activity_batch_attendance_editor = R.layout.activity_batch_attendance_editor;

    public static final int activity_batch_business_card_editor = R.layout.activity_batch_business_card_editor;

    public static final int activity_batch_honor_editor = R.layout.activity_batch_honor_editor;

    public static final int activity_batch_water_editor = R.layout.activity_batch_water_editor;

    public static final int activity_batch_wedding_add_option = R.layout.activity_batch_wedding_add_option;

    public static final int activity_batch_wedding_editor = R.layout.activity_batch_wedding_editor;

    public static final int activity_buy_ld_sample = R.layout.activity_buy_ld_sample;

    public static final int activity_card_photo_category = R.layout.activity_card_photo_category;

    public static final int activity_card_photo_editor = R.layout.activity_card_photo_editor;

    public static final int activity_change_size = R.layout.activity_change_size;

    public static final int activity_create_ebook = R.layout.activity_create_ebook;

    public static final int activity_customise_card_photo = R.layout.activity_customise_card_photo;

    public static final int activity_day_sign_preview = R.layout.activity_day_sign_preview;

    public static final int activity_digital_human_edit = R.layout.activity_digital_human_edit;

    public static final int activity_dynamic_effect_editor_test = R.layout.activity_dynamic_effect_editor_test;

    public static final int activity_ebook_preview = R.layout.activity_ebook_preview;

    public static final int activity_editor_ldv_module_entrance = R.layout.activity_editor_ldv_module_entrance;

    public static final int activity_export_hd_image = R.layout.activity_export_hd_image;

    public static final int activity_generate_video = R.layout.activity_generate_video;

    public static final int activity_image_compress_editor = R.layout.activity_image_compress_editor;

    public static final int activity_image_cutout = R.layout.activity_image_cutout;

    public static final int activity_jigsaw_editor = R.layout.activity_jigsaw_editor;

    public static final int activity_ld_image_share = R.layout.activity_ld_image_share;

    public static final int activity_light_design_editor = R.layout.activity_light_design_editor;

    public static final int activity_light_design_template = R.layout.activity_light_design_template;

    public static final int activity_nine_block_editor = R.layout.activity_nine_block_editor;

    public static final int activity_nine_block_menu = R.layout.activity_nine_block_menu;

    public static final int activity_one_click_video_editor = R.layout.activity_one_click_video_editor;

    public static final int activity_qr_code_edit = R.layout.activity_qr_code_edit;

    public static final int activity_simple_video_editor = R.layout.activity_simple_video_editor;

    public static final int activity_sort_video_page = R.layout.activity_sort_video_page;

    public static final int activity_subscribe_sign = R.layout.activity_subscribe_sign;

    public static final int activity_take_video = R.layout.activity_take_video;

    public static final int activity_take_video_preview = R.layout.activity_take_video_preview;

    public static final int activity_video_editor = R.layout.activity_video_editor;

    public static final int activity_watermark_camera = R.layout.activity_watermark_camera;

    public static final int ai_editor_empty_view = R.layout.ai_editor_empty_view;

    public static final int batch_water_base_widget_root = R.layout.batch_water_base_widget_root;

    public static final int batch_water_signature_menu = R.layout.batch_water_signature_menu;

    public static final int batch_widget_text = R.layout.batch_widget_text;

    public static final int batrch_water_item_menu_sticker_picture = R.layout.batrch_water_item_menu_sticker_picture;

    public static final int dialog_ai_progress = R.layout.dialog_ai_progress;

    public static final int dialog_batchwater_edit_industry_water_page = R.layout.dialog_batchwater_edit_industry_water_page;

    public static final int dialog_batchwater_edit_water_page = R.layout.dialog_batchwater_edit_water_page;

    public static final int dialog_customer_watermark = R.layout.dialog_customer_watermark;

    public static final int editor_nine_block_title = R.layout.editor_nine_block_title;

    public static final int editor_title_batch_water = R.layout.editor_title_batch_water;

    public static final int editor_title_light_design = R.layout.editor_title_light_design;

    public static final int editor_title_qr_code = R.layout.editor_title_qr_code;

    public static final int editor_title_video = R.layout.editor_title_video;

    public static final int fragment_batchwater_edit_page = R.layout.fragment_batchwater_edit_page;

    public static final int fragment_card_photo_category_list = R.layout.fragment_card_photo_category_list;

    public static final int fragment_dialog_batch_cover_progress = R.layout.fragment_dialog_batch_cover_progress;

    public static final int fragment_dialog_buy_digital_human_time = R.layout.fragment_dialog_buy_digital_human_time;

    public static final int fragment_dialog_buy_digital_human_time_hint = R.layout.fragment_dialog_buy_digital_human_time_hint;

    public static final int fragment_dialog_card_photo_quality = R.layout.fragment_dialog_card_photo_quality;

    public static final int fragment_dialog_compress_size = R.layout.fragment_dialog_compress_size;

    public static final int fragment_dialog_ebook_page_flip = R.layout.fragment_dialog_ebook_page_flip;

    public static final int fragment_dialog_generate_video = R.layout.fragment_dialog_generate_video;

    public static final int fragment_dialog_jigsaw_guide = R.layout.fragment_dialog_jigsaw_guide;

    public static final int fragment_dialog_ld_download_type_select = R.layout.fragment_dialog_ld_download_type_select;

    public static final int fragment_dialog_ld_menu_bg = R.layout.fragment_dialog_ld_menu_bg;

    public static final int fragment_dialog_ld_widget_layer = R.layout.fragment_dialog_ld_widget_layer;

    public static final int fragment_ld_edit_page = R.layout.fragment_ld_edit_page;

    public static final int fragment_nine_block_around = R.layout.fragment_nine_block_around;

    public static final int fragment_nine_block_image = R.layout.fragment_nine_block_image;

    public static final int fragment_nine_block_text = R.layout.fragment_nine_block_text;

    public static final int fragment_nine_block_together = R.layout.fragment_nine_block_together;

    public static final int fragment_one_click_video_page = R.layout.fragment_one_click_video_page;

    public static final int fragment_qr_code_work_select = R.layout.fragment_qr_code_work_select;

    public static final int fragment_simple_text = R.layout.fragment_simple_text;

    public static final int fragment_text_generate_graph = R.layout.fragment_text_generate_graph;

    public static final int fragment_video_edit_page = R.layout.fragment_video_edit_page;

    public static final int fragment_video_trans_type = R.layout.fragment_video_trans_type;

    public static final int item_art_font = R.layout.item_art_font;

    public static final int item_art_qr_code_type = R.layout.item_art_qr_code_type;

    public static final int item_art_qr_editor_template = R.layout.item_art_qr_editor_template;

    public static final int item_art_qr_template = R.layout.item_art_qr_template;

    public static final int item_batch_make_attendance_select = R.layout.item_batch_make_attendance_select;

    public static final int item_date_type = R.layout.item_date_type;

    public static final int item_edit_water_dialog_text_input = R.layout.item_edit_water_dialog_text_input;

    public static final int item_edit_water_picture = R.layout.item_edit_water_picture;

    public static final int item_ld_image_share = R.layout.item_ld_image_share;

    public static final int item_nine_block_template = R.layout.item_nine_block_template;

    public static final int item_preview_ld_sample = R.layout.item_preview_ld_sample;

    public static final int item_quick_text = R.layout.item_quick_text;

    public static final int item_simple_image_element = R.layout.item_simple_image_element;

    public static final int item_simple_image_element_container = R.layout.item_simple_image_element_container;

    public static final int item_simple_text_element_container = R.layout.item_simple_text_element_container;

    public static final int item_simple_text_material_container = R.layout.item_simple_text_material_container;

    public static final int item_simple_video_element_container = R.layout.item_simple_video_element_container;

    public static final int item_text_font = R.layout.item_text_font;

    public static final int item_text_title = R.layout.item_text_title;

    public static final int item_video_sort_page = R.layout.item_video_sort_page;

    public static final int item_video_transation = R.layout.item_video_transation;

    public static final int jigsaw_base_widget_root = R.layout.jigsaw_base_widget_root;

    public static final int layout_simple_image = R.layout.layout_simple_image;

    public static final int layout_simple_music = R.layout.layout_simple_music;

    public static final int layout_simple_text = R.layout.layout_simple_text;

    public static final int layout_simple_video = R.layout.layout_simple_video;

    public static final int ld_art_font_menu = R.layout.ld_art_font_menu;

    public static final int ld_base_widget_root = R.layout.ld_base_widget_root;

    public static final int ld_bg_widget = R.layout.ld_bg_widget;

    public static final int ld_item_menu_bg_picture = R.layout.ld_item_menu_bg_picture;

    public static final int ld_template_menu = R.layout.ld_template_menu;

    public static final int ld_widget_image = R.layout.ld_widget_image;

    public static final int ld_widget_shape = R.layout.ld_widget_shape;

    public static final int ld_widget_text = R.layout.ld_widget_text;

    public static final int ld_widget_video = R.layout.ld_widget_video;

    public static final int menu_batch_water_art_text_edit = R.layout.menu_batch_water_art_text_edit;

    public static final int menu_batch_water_bottom_control = R.layout.menu_batch_water_bottom_control;

    public static final int menu_batch_water_replace_stickers = R.layout.menu_batch_water_replace_stickers;

    public static final int menu_change_image_ld = R.layout.menu_change_image_ld;

    public static final int menu_date_format = R.layout.menu_date_format;

    public static final int menu_edit_widget_ld = R.layout.menu_edit_widget_ld;

    public static final int menu_image_container = R.layout.menu_image_container;

    public static final int menu_image_cutout_bg = R.layout.menu_image_cutout_bg;

    public static final int menu_image_cutout_bg_color = R.layout.menu_image_cutout_bg_color;

    public static final int menu_image_cutout_bg_img = R.layout.menu_image_cutout_bg_img;

    public static final int menu_image_cutout_eraser = R.layout.menu_image_cutout_eraser;

    public static final int menu_image_cutout_size = R.layout.menu_image_cutout_size;

    public static final int menu_image_ld = R.layout.menu_image_ld;

    public static final int menu_image_new = R.layout.menu_image_new;

    public static final int menu_ld_bottom_control = R.layout.menu_ld_bottom_control;

    public static final int menu_ld_qr_code = R.layout.menu_ld_qr_code;

    public static final int menu_ld_tool_box = R.layout.menu_ld_tool_box;

    public static final int menu_quick_video_editor_pic_bottom = R.layout.menu_quick_video_editor_pic_bottom;

    public static final int menu_quick_video_editor_text_bottom = R.layout.menu_quick_video_editor_text_bottom;

    public static final int menu_set_water = R.layout.menu_set_water;

    public static final int menu_shape_new = R.layout.menu_shape_new;

    public static final int menu_stickers = R.layout.menu_stickers;

    public static final int menu_text_font = R.layout.menu_text_font;

    public static final int menu_text_ld = R.layout.menu_text_ld;

    public static final int menu_text_video = R.layout.menu_text_video;

    public static final int menu_video_bottom_control = R.layout.menu_video_bottom_control;

    public static final int menu_video_new = R.layout.menu_video_new;

    public static final int menu_video_trans = R.layout.menu_video_trans;

    public static final int rv_item_batch_production_template = R.layout.rv_item_batch_production_template;

    public static final int rv_item_card_photo_category = R.layout.rv_item_card_photo_category;

    public static final int rv_item_image_container = R.layout.rv_item_image_container;

    public static final int rv_item_jigsaw_template = R.layout.rv_item_jigsaw_template;

    public static final int rv_item_ld_sample = R.layout.rv_item_ld_sample;

    public static final int rv_item_ld_work_size = R.layout.rv_item_ld_work_size;

    public static final int rv_item_one_click_video_style = R.layout.rv_item_one_click_video_style;

    public static final int rv_item_picture_dynamic_effect_template = R.layout.rv_item_picture_dynamic_effect_template;

    public static final int rv_item_sample = R.layout.rv_item_sample;

    public static final int rv_item_take_video_template = R.layout.rv_item_take_video_template;

    public static final int rv_item_widget_layer_ld = R.layout.rv_item_widget_layer_ld;

    public static final int simple_editor_title_video = R.layout.simple_editor_title_video;

    public static final int video_backgorund_color_menu = R.layout.video_backgorund_color_menu;

    public static final int video_backgorund_img_menu = R.layout.video_backgorund_img_menu;

    public static final int video_base_widget_root = R.layout.video_base_widget_root;

    public static final int video_bg_replace_one_level_menu = R.layout.video_bg_replace_one_level_menu;

    public static final int video_item_menu_bg_picture = R.layout.video_item_menu_bg_picture;

    public static final int video_menu_editor_bottom_page = R.layout.video_menu_editor_bottom_page;

    public static final int video_widget_effect = R.layout.video_widget_effect;

    public static final int video_widget_text = R.layout.video_widget_text;

    public static final int view_card_photo_widget = R.layout.view_card_photo_widget;

    public static final int view_jigsaw_float_menu = R.layout.view_jigsaw_float_menu;

    public static final int view_ld_art_font_menu = R.layout.view_ld_art_font_menu;

    public static final int view_ld_dpad = R.layout.view_ld_dpad;

    public static final int view_ld_template_menu = R.layout.view_ld_template_menu;

    public static final int view_ld_video_layer_render_widget = R.layout.view_ld_video_layer_render_widget;

    public static final int view_pic_material_title = R.layout.view_pic_material_title;

    public static final int view_qr_code_menu_item = R.layout.view_qr_code_menu_item;

    public static final int water_industry_item = R.layout.water_industry_item;

    public static final int water_screen_item_picture = R.layout.water_screen_item_picture;
}
